/*
 * Tests PhotoCollageActivity from the photo list it receives through to the saved PNG.
 * collagePhotos writes solid-colour PNGs into the cache and serialises matching ImageModel entries
 * as the COLLAGE_PHOTO_LIST extra, and launch starts the activity with them. Each test taps
 * layout, background, spacing and ratio controls, then hits the toolbar save text. What follows
 * depends on the flags set first: an ad dialog when online, an immediate save when REMOVE_ADS_KEY
 * is set, and only an explanation when offline. savedPng waits for the finish and decodes the file
 * named in SAVED_IMAGE_PATH_PREVIEW, so pixel colours and aspect ratio can be asserted.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import com.google.gson.Gson
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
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
import java.io.File

/** The COLLAGE_PHOTO_LIST the gallery sends: one solid-colour photo per colour. */
fun collagePhotos(vararg colors: Int): String = Gson().toJson(colors.mapIndexed { i, color ->
    val file = File(app.cacheDir, "photo$i.png")
    // Each photo is 40×30 and filled with a single colour, saved as lossless PNG, so any collage
    // pixel inside a cell maps back to exactly one source colour.
    file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    // The index gives both the id and the file name suffix. fileSize is read after the write, so
    // it is the real PNG length.
    ImageModel(i, file.name, "", file.path, albumName = "Camera", fileSize = file.length())
})

/**
 * NATIVE graphics mode makes Bitmap compress, decode and getPixel work on real pixels, which the
 * colour assertions below need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoCollageActivityTest {
    @Before
    fun setUp() = TestSupport.reset()

    private fun launch(vararg colors: Int): PhotoCollageActivity = Robolectric.buildActivity(
        PhotoCollageActivity::class.java,
        Intent(app, PhotoCollageActivity::class.java).putExtra("COLLAGE_PHOTO_LIST", collagePhotos(*colors))
    ).setup().get().also { idle() }

    // The !! fails the test outright when the latest dialog has no view with that id.
    private fun tapInDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()

    private fun savedPng(collage: PhotoCollageActivity): Bitmap {
        // Saving completes after the click returns, so this polls until the activity finishes
        // instead of checking at once.
        assertTrue(TestSupport.waitFor { collage.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(collage).resultCode)
        val file = File(shadowOf(collage).resultIntent.getStringExtra("SAVED_IMAGE_PATH_PREVIEW")!!)
        // Requiring a non-empty .png rules out an empty or wrongly typed output before it is
        // decoded.
        assertTrue(file.name.endsWith(".png") && file.length() > 0)
        return BitmapFactory.decodeFile(file.path)
    }

    @Test
    fun layoutPictureSpacingAndRatioGoIntoTheSavedPngAfterTheAdGate() {
        TestSupport.setOnline(true)
        val collage = launch(Color.RED, Color.BLUE)
        with(collage.binding) {
            listTwo.getChildAt(1).performClick() // the photos one above the other
            iconThree.performClick()
            idle()
            listOne.getChildAt(0).performClick() // the first background picture
            seekBarTwo.progress = 300 // the widest spacing
            labelFive.performClick() // 16:9
            idle()
            toolbar.subtitleText.performClick()
        }
        // Watching the ad: none fills, so the code's own no-ad branch saves.
        tapInDialog(R.id.adsButton)
        val png = savedPng(collage)
        // The aspect ratio must be 16:9 within 0.02. For example, 1600×900 gives 1.777…, which
        // passes.
        assertEquals(16f / 9, png.width.toFloat() / png.height, 0.02f)
        // With the widest spacing, pixel (2,2) falls in the outer margin, so it must show the
        // first background picture's colour and not a photo.
        assertEquals(Color.parseColor("#FFCDD2"), png.getPixel(2, 2))
        // With the photos stacked, a point a quarter across and three quarters down lies in the
        // lower cell, which holds the second photo (blue).
        assertEquals(Color.BLUE, png.getPixel(png.width / 4, png.height * 3 / 4))
    }

    @Test
    fun aPremiumUserSavesAtOnceWithThePickedColourInNineBySixteen() {
        // Setting REMOVE_ADS_KEY before launch means the save tap writes the file with no ad
        // dialog in between.
        TestSupport.prefs().setValue("REMOVE_ADS_KEY", true)
        val collage = launch(Color.RED, Color.BLUE)
        collage.binding.iconTwo.performClick()
        idle()
        // Progress 120 sets the hue. The expected colour below is #ADCBFD with its hue replaced by
        // 120 degrees, and saturation and value are kept.
        ShadowDialog.getLatestDialog().findViewById<SeekBar>(R.id.sbColorPicker)!!.progress = 120
        tapInDialog(R.id.okButton)
        collage.binding.seekBarTwo.progress = 300
        collage.binding.labelFour.performClick()
        collage.binding.toolbar.subtitleText.performClick()
        val png = savedPng(collage)
        assertEquals(9f / 16, png.width.toFloat() / png.height, 0.02f)
        val hsv = FloatArray(3).also { Color.colorToHSV(Color.parseColor("#ADCBFD"), it) }
        hsv[0] = 120f
        assertEquals(Color.HSVToColor(hsv), png.getPixel(2, 2))
    }

    @Test
    fun offlineSavingOnlyExplainsAndDiscardingAsksFirst() {
        TestSupport.setOnline(false)
        val collage = launch(Color.RED, Color.BLUE)
        collage.binding.toolbar.subtitleText.performClick()
        // Offline, the dialog that appears has no adsButton, and the screen stays open, so nothing
        // is saved.
        assertNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.adsButton))
        assertFalse(collage.isFinishing)

        assertEquals(View.VISIBLE, collage.binding.toolbar.moreButton.visibility)
        collage.binding.toolbar.moreButton.performClick()
        // closeButton dismisses the discard dialog and keeps editing. Only doneButton finishes,
        // with RESULT_CANCELED.
        tapInDialog(R.id.closeButton)
        assertFalse(collage.isFinishing)
        collage.binding.toolbar.moreButton.performClick()
        tapInDialog(R.id.doneButton)
        assertTrue(collage.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(collage).resultCode)
        // The toolbar's back arrow leaves as Back does.
        val other = launch(Color.RED, Color.BLUE)
        other.binding.toolbar.backButton.performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun withNoLayoutForThePhotoCountTheScreenCloses() {
        // Eleven photos have no matching layout, so the activity closes as soon as it starts, with
        // RESULT_CANCELED.
        val collage = launch(*IntArray(11) { Color.GRAY })
        assertTrue(collage.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(collage).resultCode)
    }
}
