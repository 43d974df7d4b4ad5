/*
 * Tests the profile-picture maker by launching it on a 60×60 test photo, drawing its frame and
 * background panels into bitmaps and sampling known pixels. The helpers share the work: photo()
 * writes the input, launch() starts the activity the way the gallery does, drawn() renders a
 * panel, and pick() clicks a row of a list once it is bound. Each test starts from
 * TestSupport.reset(), so a premium flag or online state set in one test does not carry into the
 * next. The tests cover frame choice and dragging, the cut-out over patterns and colours, saving
 * with and without premium, Back, a missing photo, and the input file being closed after reading.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import com.jalsavan.advancesecuregallery.activities.TestSupport.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DpMakerActivityTest {
    /**
     * An exact pure blue, so a panel's centre pixel can be compared with assertEquals. Any
     * blending or scaling of the person square would change it.
     */
    private val blue = Color.rgb(0, 0, 255)

    @Before
    fun setUp() = TestSupport.reset()

    /** A white photo with a blue square, the "person", in its middle third. */
    private fun photo(): String {
        // The square covers 20 to 40 on both axes, which is the middle third. So the centre (30,
        // 30) is blue, and a corner such as (3, 3) stays white.
        val bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); clipRect(20, 20, 40, 40); drawColor(blue) }
        val file = File(app.cacheDir, "photo.png")
        // PNG at quality 100 is lossless, so the exact blue survives the round trip through the
        // file.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /** As the gallery starts it in DP-maker mode, with the picked photo. */
    private fun launch(path: String? = photo()): DpMakerActivity {
        val intent = Intent(app, DpMakerActivity::class.java)
        // With a null path no extra is added at all, which is the case
        // withoutAPhotoNothingIsCutOut needs.
        path?.let { intent.putExtra(AppConstants.getExtraDpMakerImagePath(), it) }
        return Robolectric.buildActivity(DpMakerActivity::class.java, intent).setup().get().also { idle(100) }
    }

    /**
     * Renders the view at its laid-out size into a fresh ARGB bitmap. Assertions therefore see
     * exactly what draw() produces, including children and transparency.
     */
    private fun drawn(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    private fun pick(list: RecyclerView, position: Int) {
        idle(100)
        // findViewHolderForAdapterPosition returns null for a row that is not bound yet, hence the
        // idle before it. The !! fails the test instead of silently skipping the click.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(100)
    }

    private fun DpMakerActivity.openBackground() {
        binding.backgroundButton.performClick()
        // The loading indicator must already show on the click itself, before idle lets the
        // cut-out finish.
        assertEquals(View.VISIBLE, binding.loadingIndicator.visibility)
        idle(100)
    }

    @Test
    fun aFrameGoesOverThePhotoWhichMoves() {
        val dm = launch()
        val side = dm.binding.slFrame.width
        // With no frame chosen yet, the corner shows the photo's white background.
        assertEquals(Color.WHITE, drawn(dm.binding.slFrame).getPixel(3, 3))

        dm.binding.frameButton.performClick()
        idle(100)
        assertEquals(View.VISIBLE, dm.binding.frameOptionsLayout.visibility)
        // Opening the frame panel applies a frame at once: the corner changes from white to the
        // first frame's colour.
        assertEquals(Color.parseColor("#E53935"), drawn(dm.binding.slFrame).getPixel(3, 3))
        pick(dm.binding.frameRecyclerView, 2)
        val framed = drawn(dm.binding.slFrame)
        assertEquals(Color.parseColor("#3949AB"), framed.getPixel(3, 3))
        // The centre still shows the blue person, so the frame covers only the border.
        assertEquals(blue, framed.getPixel(side / 2, side / 2))

        // One timestamp serves all three events. The move goes from (10, 10) to (40, 40), so the
        // photo should shift by 40 − 10 = 30 on each axis.
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_UP to 40f)) {
            dm.binding.sourceImage.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, x, 0))
        }
        assertEquals(30f, dm.binding.sourceImage.translationX)
        assertEquals(30f, dm.binding.sourceImage.translationY)
    }

    @Test
    fun thePersonIsCutOutAndPutOverAPatternOrAColour() {
        val dm = launch()
        dm.openBackground()
        assertEquals(View.VISIBLE, dm.binding.slBackGround.visibility)
        // The background panel replaces the frame panel, so only one of the two is visible.
        assertEquals(View.GONE, dm.binding.slFrame.visibility)
        val side = dm.binding.slBackGround.width
        val cutOut = drawn(dm.binding.slBackGround)
        // Outside the person the cut-out is fully transparent, while the blue square at the centre
        // is kept.
        assertEquals(Color.TRANSPARENT, cutOut.getPixel(3, 3))
        assertEquals(blue, cutOut.getPixel(side / 2, side / 2))

        pick(dm.binding.backgroundRecyclerView, 1)
        // The pattern at position 1 puts a known colour at (side / 5, side / 2), a point outside
        // the person square.
        assertEquals(Color.parseColor("#546E7A"), drawn(dm.binding.slBackGround).getPixel(side / 5, side / 2))

        dm.binding.colorButton.performClick()
        // colorButton switches the same list to colours, so position 3 is now a colour rather than
        // a pattern.
        pick(dm.binding.backgroundRecyclerView, 3)
        val coloured = drawn(dm.binding.slBackGround)
        assertEquals(Color.parseColor("#F44336"), coloured.getPixel(3, 3))
        // The corner takes the colour while the pattern pixel at side / 5 is unchanged, so
        // choosing a colour keeps the pattern chosen earlier.
        assertEquals(Color.parseColor("#546E7A"), coloured.getPixel(side / 5, side / 2))
        assertEquals(blue, coloured.getPixel(side / 2, side / 2))

        // The first colour is "no colour".
        pick(dm.binding.backgroundRecyclerView, 0)
        assertEquals(View.GONE, dm.binding.colorImage.visibility)
    }

    @Test
    fun savingWritesThePictureShownAndReturnsItsPath() {
        // With premium set, saving skips the ad dialog and finishes at once.
        prefs().setValue("REMOVE_ADS_KEY", true)
        val dm = launch()
        dm.openBackground()
        dm.binding.colorButton.performClick()
        pick(dm.binding.backgroundRecyclerView, 3)
        dm.binding.includedBinding.subtitleText.performClick()

        // The save finishes within the click: isFinishing is checked without any idle.
        assertTrue(dm.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(dm).resultCode)
        val result = shadowOf(dm).resultIntent
        assertTrue(result.getBooleanExtra("IS_COME_FROM_DPMAKER", false))
        val file = File(result.getStringExtra("SAVED_IMAGE_PATH_PREVIEW")!!)
        // The file goes into the saved-image folder under the secure photos directory, and its
        // name carries the saved-image prefix and ends in .png.
        assertEquals(File(AppConstants.getSecurePhotosDirectory(), dm.getString(R.string.savedImageFolder)), file.parentFile)
        assertTrue(file.name.startsWith(dm.getString(R.string.savedImagePrefix)) && file.name.endsWith(".png"))
        val saved = BitmapFactory.decodeByteArray(file.readBytes(), 0, file.length().toInt())
        // The saved image is as wide as the background panel. Its corner and centre match the
        // colour and the person chosen above.
        assertEquals(dm.binding.slBackGround.width, saved.width)
        assertEquals(Color.parseColor("#F44336"), saved.getPixel(3, 3))
        assertEquals(blue, saved.getPixel(saved.width / 2, saved.height / 2))
    }

    @Test
    fun withoutPremiumSavingWaitsForTheAdOrPremium() {
        val dm = launch()
        dm.binding.includedBinding.subtitleText.performClick()
        assertFalse(dm.isFinishing) // offline: only the notice
        // While offline, the dialog offers no ad button.
        assertNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.adsButton))

        TestSupport.setOnline(true)
        dm.binding.includedBinding.subtitleText.performClick()
        // Once online, the same click shows a dialog with a buy button and an ad button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buyButton)!!.performClick()
        assertEquals(PremiumBuyActivity::class.java.name, shadowOf(dm).nextStartedActivity.component?.className)
        // Buying only starts the premium screen; nothing is saved and the activity stays open.
        assertFalse(dm.isFinishing)

        // The ad never fills: a failed load saves anyway.
        dm.binding.includedBinding.subtitleText.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.adsButton)!!.performClick()
        // The idle lets the ad load fail, after which the activity saves anyway and finishes with
        // a file that exists.
        idle(100)
        assertTrue(dm.isFinishing)
        assertTrue(File(shadowOf(dm).resultIntent.getStringExtra("SAVED_IMAGE_PATH_PREVIEW")!!).exists())
    }

    @Test
    fun backClosesAnOpenPanelFirst() {
        val dm = launch()
        dm.binding.frameButton.performClick()
        // The toolbar back button only closes the open frame panel and brings the main options
        // back.
        dm.binding.includedBinding.backButton.performClick()
        assertFalse(dm.isFinishing)
        assertEquals(View.VISIBLE, dm.binding.mainOptionsLayout.visibility)
        assertEquals(View.GONE, dm.binding.frameOptionsLayout.visibility)
        // With no panel open, system Back finishes without setting a result, so the caller gets no
        // saved image.
        dm.onBackPressedDispatcher.onBackPressed()
        assertTrue(dm.isFinishing)
        assertNull(shadowOf(dm).resultIntent)
    }

    @Test
    fun withoutAPhotoNothingIsCutOut() {
        val dm = launch(path = null)
        dm.binding.backgroundButton.performClick()
        // Without a path the background button shows the load-failed toast. The main content
        // stays, and no cut-out panel appears.
        assertEquals(dm.getString(R.string.imageLoadFailed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, dm.binding.contentPanel.visibility)
        assertEquals(View.GONE, dm.binding.slBackGround.visibility)
    }

    @Test
    fun thePickedPhotoIsNotLeftOpenOnceRead() {
        // Uses the canonical path so it can match the resolved targets of the /proc/self/fd
        // entries, which are links to the open files.
        val path = File(photo()).canonicalPath
        launch(path)
        // The files this process holds open, as the system lists them.
        val open = File("/proc/self/fd").listFiles()!!.mapNotNull { runCatching { it.canonicalPath }.getOrNull() }
        assertFalse(path in open)
    }
}
