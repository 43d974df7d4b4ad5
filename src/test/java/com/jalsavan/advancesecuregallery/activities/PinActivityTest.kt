/*
 * Tests the vault PIN flows across PinActivity, SecurityQuestionActivity and
 * PrivateSettingActivity. Outcomes are read from the SAFE_FOLDER_PASSWORD, SECURITY_QUESTION and
 * SECURITY_ANSWER preferences. storePin writes those keys directly so a test can start from an
 * existing vault. VaultTestSupport helpers open the PIN screen from home and type digits; child
 * and next take the screen a given one started, so nested steps run in order. The flows are first
 * setup, unlock, recovery through the question, changing the PIN or question from private
 * settings, and a PIN check that only returns a result.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.prefs
import com.jalsavan.advancesecuregallery.activities.VaultTestSupport.child
import com.jalsavan.advancesecuregallery.activities.VaultTestSupport.next
import com.jalsavan.advancesecuregallery.activities.VaultTestSupport.pickQuestion
import com.jalsavan.advancesecuregallery.activities.VaultTestSupport.pinFromHome
import com.jalsavan.advancesecuregallery.activities.VaultTestSupport.pref
import com.jalsavan.advancesecuregallery.activities.VaultTestSupport.start
import com.jalsavan.advancesecuregallery.activities.VaultTestSupport.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PinActivityTest {
    @Before
    fun setUp() = TestSupport.reset()

    /**
     * question is 1-based into questions, so the default 2 stores security_question_2 with the
     * answer "Rex".
     */
    private fun storePin(pin: String, question: Int = 2, answer: String = "Rex") {
        prefs().setValue("SAFE_FOLDER_PASSWORD", pin)
        // The question is stored as its display text, not an index, so assertions compare against
        // getString.
        prefs().setValue("SECURITY_QUESTION", app.getString(questions[question - 1]))
        prefs().setValue("SECURITY_ANSWER", answer)
    }

    private val questions = listOf(R.string.security_question_1, R.string.security_question_2,
        R.string.security_question_3, R.string.security_question_4, R.string.security_question_5)

    /**
     * This gives the class name of the activity the screen started, or null when it started none.
     */
    private fun opened(screen: Activity) = VaultTestSupport.opened(screen)?.component?.className

    @Test
    fun firstPinTwiceThenAQuestionAndAnswerOpensTheVault() {
        val first = pinFromHome()
        assertEquals(app.getString(R.string.setPinTitle), first.binding.toolbar.titleText.text)
        // During first setup there is nothing to recover, so the forgot button is gone.
        assertEquals(View.GONE, first.binding.forgotButton.visibility)
        type(first, "1234")
        child<PinActivity>(first) { confirm ->
            type(confirm, "1299")
            assertNull("a different PIN asks again", opened(confirm))
            type(confirm, "1234")
            child<SecurityQuestionActivity>(confirm) { sq ->
                sq.binding.searchInput.setText("  Rex ")
                // Tapping before a question is picked saves nothing and leaves priceText shown.
                sq.binding.card.performClick()
                assertEquals("no question picked yet", View.VISIBLE, sq.binding.priceText.visibility)
                pickQuestion(sq, 2)
                sq.binding.card.performClick()
            }
            // Only after the question is saved does the confirm screen open the image list.
            assertEquals(ImageListActivity::class.java.name, opened(confirm))
        }
        assertTrue(first.isFinishing)
        assertEquals("1234", pref("SAFE_FOLDER_PASSWORD"))
        assertEquals(app.getString(R.string.security_question_2), pref("SECURITY_QUESTION"))
        // The answer typed as "  Rex " was stored as "Rex".
        assertEquals("Rex", pref("SECURITY_ANSWER"))
    }

    @Test
    fun storedPinUnlocksTheVaultAndAWrongOneShakesAndClears() {
        storePin("2580")
        val pin = pinFromHome()
        assertEquals(app.getString(R.string.enterPin), pin.binding.toolbar.titleText.text)
        assertEquals(View.VISIBLE, pin.binding.forgotButton.visibility)
        type(pin, "1111")
        // A wrong PIN starts an animation on the dots and opens nothing. The screen stays for
        // another try.
        assertTrue(shadowOf(pin.binding.pinDots).animations.isNotEmpty())
        assertNull(opened(pin))
        assertFalse(pin.isFinishing)
        type(pin, "2580")
        assertEquals(ImageListActivity::class.java.name, opened(pin))
        assertTrue(pin.isFinishing)
    }

    @Test
    fun forgotPinAsksTheSavedQuestionAndTheRightAnswerSetsANewPin() {
        storePin("2580")
        val pin = pinFromHome()
        pin.binding.forgotButton.performClick()
        child<SecurityQuestionActivity>(pin) { sq ->
            assertEquals(app.getString(R.string.security_question_2), sq.binding.dateText.text)
            assertEquals(View.GONE, sq.binding.image.visibility)
            sq.binding.searchInput.setText("Max")
            sq.binding.card.performClick()
            // A wrong answer shows the wrongAnswer message in subtitleText and opens nothing.
            assertEquals(View.VISIBLE, sq.binding.subtitleText.visibility)
            assertEquals(app.getString(R.string.wrongAnswer), sq.binding.subtitleText.text)
            assertNull(opened(sq))
            // The answer was saved trimmed; typed with spaces it still matches.
            sq.binding.searchInput.setText(" Rex ")
            sq.binding.card.performClick()
            // A right answer opens a new PIN entry. Its confirm screen must receive the same
            // digits before the PIN is replaced.
            child<PinActivity>(sq) { newPin ->
                type(newPin, "1357")
                child<PinActivity>(newPin) { type(it, "1357") }
            }
        }
        assertEquals("1357", pref("SAFE_FOLDER_PASSWORD"))
        // The original PIN screen finishes once recovery completes.
        assertTrue(pin.isFinishing)
    }

    private fun settings(): PrivateSettingActivity {
        // Private settings are reached through the image list's more button, and next returns the
        // screen it opened.
        val list = start(ImageListActivity::class.java, Intent(app, ImageListActivity::class.java))
        list.binding.includedBinding.moreButton.performClick()
        return next(list)
    }

    @Test
    fun changePinFromPrivateSettings() {
        storePin("2580")
        val settings = settings()
        assertEquals(app.getString(R.string.privateSettingTitle), settings.binding.includedControls.titleText.text)
        // linearSecondary opens the PIN change. Entering the new PIN twice saves it and shows
        // pinUpdatedMessage.
        settings.binding.linearSecondary.performClick()
        val change = next<PinActivity>(settings)
        type(change, "4321")
        child<PinActivity>(change) { type(it, "4321") }
        assertEquals("4321", pref("SAFE_FOLDER_PASSWORD"))
        assertEquals(app.getString(R.string.pinUpdatedMessage), ShadowToast.getTextOfLatestToast())
        assertTrue(change.isFinishing)
    }

    @Test
    fun changeQuestionFromPrivateSettings() {
        storePin("2580")
        val settings = settings()
        settings.binding.linearTertiary.performClick()
        val sq = next<SecurityQuestionActivity>(settings)
        pickQuestion(sq, 5)
        sq.binding.searchInput.setText("Dune")
        sq.binding.card.performClick()
        // Changing the question saves the new question and answer and leaves the stored PIN as it
        // was.
        assertTrue(sq.isFinishing)
        assertEquals(app.getString(R.string.security_question_5), pref("SECURITY_QUESTION"))
        assertEquals("Dune", pref("SECURITY_ANSWER"))
        assertEquals("2580", pref("SAFE_FOLDER_PASSWORD"))
    }

    @Test
    fun hidingAsksThePinOnlyForAResult() {
        storePin("2580")
        // With the hide-image extra, a correct PIN only sets RESULT_OK and finishes, and opens no
        // vault screen.
        val intent = Intent(app, PinActivity::class.java).putExtra(AppConstants.getExtraHideImage(), true)
        val pin = start(PinActivity::class.java, intent)
        type(pin, "2580")
        assertEquals(Activity.RESULT_OK, shadowOf(pin).resultCode)
        assertNull(opened(pin))
        assertTrue(pin.isFinishing)
    }
}
