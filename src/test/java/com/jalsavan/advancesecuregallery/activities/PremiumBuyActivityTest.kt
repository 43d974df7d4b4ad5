/*
 * Tests PremiumBuyActivity. The selected plan is shown by a larger scale on its card. The "don't
 * show again" checkbox appears only on the splash route, and PREMIUM_SCREEN_COUNT counts visits. A
 * purchase with no billing store must fail visibly. The subscription and privacy-policy buttons
 * open their pages only while TestSupport reports the device online. launch passes IS_FROM_SPLASH,
 * which decides whether the checkbox shows.
 */
package com.jalsavan.advancesecuregallery.activities

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.common.module.activity.PrivacyPolicyActivity
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumBuyActivityTest {
    @Before
    fun setUp() = TestSupport.reset()

    private fun launch(fromSplash: Boolean = false): PremiumBuyActivity = Robolectric.buildActivity(
        PremiumBuyActivity::class.java,
        Intent(app, PremiumBuyActivity::class.java).putExtra("IS_FROM_SPLASH", fromSplash)
    ).setup().get()

    @Test
    fun lifetimeIsTheDefaultPlanAndATapSelectsAnother() {
        val premium = launch()
        // The lifetime card starts at scale 1.05. A tapped card becomes 1.10, and the previous one
        // returns to 1.
        assertEquals(1.05f, premium.binding.llPlan4.scaleX)
        premium.binding.llPlan2.performClick()
        assertEquals(1.10f, premium.binding.llPlan2.scaleX)
        assertEquals(1f, premium.binding.llPlan4.scaleX)
    }

    @Test
    fun dontShowAgainFromSplashThenBackGoesHome() {
        prefs().setValue("PREMIUM_SCREEN_COUNT", 1)
        val premium = launch(fromSplash = true)
        assertEquals(View.VISIBLE, premium.binding.checkBox.visibility)
        // Opening the screen from the splash raised the count from 1 to 2.
        assertEquals(2, prefs().getValue("PREMIUM_SCREEN_COUNT", 0))

        premium.binding.checkBox.isChecked = true
        premium.onBackPressedDispatcher.onBackPressed()
        // Back with the box checked writes PREMIUM_SCREEN_SHOW false, then opens MainActivity and
        // finishes.
        assertFalse(prefs().getValue("PREMIUM_SCREEN_SHOW", true))
        assertEquals(MainActivity::class.java.name, shadowOf(premium).nextStartedActivity?.component?.className)
        assertTrue(premium.isFinishing)
    }

    @Test
    fun counterStopsAtTwoAndTheCheckBoxIsOnlyForTheSplashRoute() {
        prefs().setValue("PREMIUM_SCREEN_COUNT", 2)
        val premium = launch()
        // A count already at 2 stays at 2 after another launch.
        assertEquals(2, prefs().getValue("PREMIUM_SCREEN_COUNT", 0))
        assertEquals(View.GONE, premium.binding.checkBox.visibility)
    }

    @Test
    fun buyingWithoutAStoreLeavesTheAppUnpaidAndSaysSo() {
        TestSupport.setOnline(true)
        val premium = launch()
        premium.binding.label5.performClick()
        // The billing query answers in the background, so this waits for the toast. REMOVE_ADS_KEY
        // must stay false after the failure.
        assertTrue(TestSupport.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(premium.getString(R.string.purchaseQueryFailed), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs().getValue("REMOVE_ADS_KEY", false))
    }

    @Test
    fun offlineButtonsOnlyExplain() {
        val premium = launch()
        premium.binding.label19.performClick()
        // Offline, the button only shows a dialog and starts no activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, shadowOf(premium).nextStartedActivity)
    }

    @Test
    fun manageSubscriptionAndPrivacyPolicyOpenTheirPages() {
        TestSupport.setOnline(true)
        val premium = launch()
        premium.binding.label19.performClick()
        val store = shadowOf(premium).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Online, label19 opens the Play Store subscriptions page with ACTION_VIEW.
        assertEquals("https://play.google.com/store/account/subscriptions", store.dataString)

        premium.binding.label18.performClick()
        val policy = shadowOf(premium).nextStartedActivity
        assertEquals(PrivacyPolicyActivity::class.java.name, policy.component?.className)
        // Building the policy screen from the captured intent checks that its WebView loads
        // PRIVACY_URL.
        val page = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, policy).setup().get()
        val webView = page.findViewById<WebView>(R.id.wvAll)
        assertNotNull(webView)
        assertEquals(PremiumBuyActivity.PRIVACY_URL, shadowOf(webView).lastLoadedUrl)
    }
}
