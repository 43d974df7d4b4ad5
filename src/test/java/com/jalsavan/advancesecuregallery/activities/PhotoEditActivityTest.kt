/*
 * Exercises PhotoEditActivity under Robolectric, with GPUImage's OpenGL work replaced by the two
 * shadows below. setUp reports an OpenGL ES 2 device and writes a 40×20 PNG whose left 20 columns
 * are red and whose other columns are transparent. It then launches the editor on that image.
 * Tests pick tools by adapter position in editToolsList (0 crop, 1 filter, 2 text, 3 adjust) and
 * apply or cancel through the bottom bar or Back. They read results from the crop view, the
 * GPUImageFilterGroup on gpuView, a recording Canvas, or the file returned in PHOTO_EDITED_PATH.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FontAdapter
import app.dialog.AppConstants
import app.ui.binding.EditorBinding
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import palette.ColorPalette
import java.io.File

/** OpenGL is absent here: what GPUImage hands to its GL thread runs on the calling thread. */
@Implements(GPUImage::class, isInAndroidSdk = false)
class NoGlThread {
    /**
     * Running the runnable inline applies filter changes before the click returns, so the filter
     * chain can be asserted straight after.
     */
    @Implementation
    fun runOnGLThread(runnable: Runnable) = runnable.run()
}

/** OpenGL is absent here: nothing was rendered, so a captured frame stays empty. */
@Implements(GPUImageNativeLibrary::class, isInAndroidSdk = false)
class NoGlReadback {
    companion object {
        /**
         * An empty replacement for the class's static initializer means none of its static setup
         * runs in the JVM.
         */
        @JvmStatic @Implementation
        fun __staticInitializer__() {}

        /**
         * With adjustBitmap doing nothing, a captured bitmap keeps the pixels it was created with.
         */
        @JvmStatic @Implementation
        fun adjustBitmap(bitmap: Bitmap) {}
    }
}

/**
 * instrumentedPackages lets Robolectric apply these shadows to GPUImage classes, which are outside
 * the Android SDK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NoGlThread::class, NoGlReadback::class], instrumentedPackages = ["jp.co.cyberagent.android.gpuimage"])
class PhotoEditActivityTest {
    private lateinit var editor: PhotoEditActivity
    /**
     * The getter re-reads editor on each use, so it follows the new activity when a test
     * relaunches.
     */
    private val b: EditorBinding get() = editor.binding

    /** A device with OpenGL ES 2 (GPUImage asks) and a 40×20 photo, red on the left half. */
    @Before
    fun setUp() {
        TestSupport.reset()
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val photo = File(app.cacheDir, "photo.png")
        val bmp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        // Only columns 0–19 are painted. Columns 20–39 stay 0 (transparent), which the flip test
        // relies on.
        for (x in 0 until 20) for (y in 0 until 20) bmp.setPixel(x, y, Color.RED)
        photo.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        editor = launch(photo.path)
    }

    private fun launch(path: String) = Robolectric.buildActivity(PhotoEditActivity::class.java,
        Intent(app, PhotoEditActivity::class.java).putExtra(AppConstants.getExtraEditScreenImagePath(), path)
    ).setup().visible().get().also { idle() }

    private fun tap(list: RecyclerView, position: Int) {
        idle()
        // The !! fails the test when the row at that position has not been bound.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * The cast assumes gpuView's filter is a group. The filter test looks at its list, where the
     * chosen preset is expected last.
     */
    private fun chain() = (b.gpuView.filter as GPUImageFilterGroup).filters

    private fun addText(text: String) {
        // Position 2 opens the add-text dialog. Its Done button places the text on the sticker
        // view.
        tap(b.editToolsList, 2)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.addTextInput)!!.setText(text)
        dialog.findViewById<View>(R.id.addTextDone)!!.performClick()
        idle()
    }

    /**
     * The editor sets gpuView's dimensionRatio as width:height of the current image, so this shows
     * the size after a crop is applied.
     */
    private fun ratioOfImage() = (b.gpuView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio

    @Test
    fun cropRotatesThenCropsAgainFromTheResult() {
        tap(b.editToolsList, 0)
        assertEquals(View.VISIBLE, b.cropPanel.visibility)
        b.rotateButton.performClick()
        b.bottomBar.confirmButton.performClick()
        // A quarter turn of the 40×20 image gives 20×40, hence "20:40".
        assertEquals("20:40", ratioOfImage())
        tap(b.editToolsList, 0)
        // Reopening crop loads the rotated result, so the crop view now holds 20×40, with the red
        // half at the top where (10,2) lies.
        val turned = b.cropView.getCroppedImage()!!
        assertEquals(20 to 40, turned.width to turned.height)
        assertEquals(Color.RED, turned.getPixel(10, 2))
    }

    @Test
    fun flipsMirrorTheImage() {
        tap(b.editToolsList, 0)
        b.flipHorizontalButton.performClick()
        val mirrored = b.cropView.getCroppedImage()!!
        // After the horizontal flip, the transparent half moves left (pixel value 0) and the red
        // half moves right.
        assertEquals(0, mirrored.getPixel(2, 10))
        assertEquals(Color.RED, mirrored.getPixel(38, 10))
    }

    @Test
    fun ratioListFixesTheCropRatio() {
        tap(b.editToolsList, 0)
        // Ratio entry 1, confirmed on the 40×20 image, leaves a 20 by 20 result while the filter
        // panel stays hidden.
        tap(b.aspectRatioList, 1)
        assertEquals(View.VISIBLE, b.cropPanel.visibility)
        assertEquals(View.INVISIBLE, b.filterPanel.visibility)
        b.bottomBar.confirmButton.performClick()
        assertEquals("20:20", ratioOfImage())
    }

    /** The preset thumbnails need OpenGL, so the list stays empty here; its tap calls onFilterSelected. */
    @Test
    fun filterPresetIsKeptOnApplyAndDroppedOnCancel() {
        // assertSame compares against this list, so the chain must hold the same filter objects
        // that onFilterSelected picks by index.
        val presets = AppConstants.getGpuImageFilters()
        tap(b.editToolsList, 1)
        b.bottomBar.confirmButton.performClick()
        tap(b.editToolsList, 1)
        editor.onFilterSelected(5)
        assertSame(presets[5], chain().last())
        b.bottomBar.confirmButton.performClick()
        tap(b.editToolsList, 1)
        editor.onFilterSelected(6)
        editor.onBackPressedDispatcher.onBackPressed()
        // Back discards pick 6. The chain keeps its size of 8 and still ends with the applied
        // preset 5.
        assertEquals(8, chain().size)
        assertSame(presets[5], chain().last())
        // Applying the tool later, with no new pick, keeps the applied preset, not the cancelled one.
        tap(b.editToolsList, 1)
        b.bottomBar.confirmButton.performClick()
        tap(b.editToolsList, 1)
        editor.onBackPressedDispatcher.onBackPressed()
        assertSame(presets[5], chain().last())
    }

    @Test
    fun adjustListPicksWhatTheSliderChanges() {
        tap(b.editToolsList, 3)
        tap(b.adjustList, 1)
        // Each adjustment keeps its own slider value: adjustment 1 is set to 80, adjustment 0
        // shows 50, and returning to 1 restores 80 and its "80%" label.
        b.seekBar.progress = 80
        tap(b.adjustList, 0)
        assertEquals(50, b.seekBar.progress)
        tap(b.adjustList, 1)
        assertEquals(80, b.seekBar.progress)
        assertEquals("80%", b.progressText.text.toString())
    }

    @Test
    fun textToolDrawsTheTextInTheChosenColourAndBoldFont() {
        addText("Hello")
        b.colorButton.performClick()
        // Colour row 2 corresponds to ColorPalette.getColors()[2], which the paint colour is
        // checked against.
        tap(b.colorList, 2)
        b.boldButton.performClick()
        // Robolectric's Canvas records draw calls, so the first text event shows the string and
        // paint the sticker drew.
        val canvas = Canvas()
        b.stickerView.draw(canvas)
        val drawn = shadowOf(canvas).getDrawnTextEvent(0)
        assertEquals("Hello", drawn.text)
        assertEquals(Color.parseColor(ColorPalette.getColors()[2]), drawn.paint.color)
        // Bold is confirmed through the typeface's font file name, not through a style flag.
        assertEquals("font/roboto_bold.ttf", shadowOf(drawn.paint.typeface).fontDescription.familyName)
    }

    /** The font rows' sizes are pixels, taken once, on a screen of density 2. */
    @Test
    @Config(qualifiers = "xhdpi")
    fun fontRowsKeepTheirSizeOnADenseScreen() {
        addText("Hello")
        b.fontButton.performClick()
        idle()
        val row = (b.fontList.findViewHolderForAdapterPosition(0) as FontAdapter.FontViewHolder).binding.textView
        // getDimension already returns pixels. Equality therefore shows the row's text size was
        // not scaled by density a second time.
        assertEquals(editor.resources.getDimension(R.dimen.fontSizeSelected), row.textSize)
    }

    @Test
    fun saveWritesAPngIntoTheSecureFolderAndReturnsItsPath() {
        addText("Hello")
        // Confirming applies the text before Done saves, so the sticker becomes part of the
        // written image.
        b.bottomBar.confirmButton.performClick()
        b.bottomBar.doneText.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val path = shadowOf(editor).resultIntent.getStringExtra("PHOTO_EDITED_PATH")!!
        val file = File(path)
        assertTrue(file.exists())
        // The file must sit directly in the secure photos directory and be named img_ followed by
        // digits and .png.
        assertEquals(AppConstants.getSecurePhotosDirectory(), file.parent)
        assertTrue(file.name.matches(Regex("img_\\d+\\.png")))
        val saved = BitmapFactory.decodeFile(path)
        // The saved bitmap matches gpuView's on-screen size, not the 40×20 source.
        assertEquals(b.gpuView.width to b.gpuView.height, saved.width to saved.height)
        // The path must also be passed to the media scanner.
        assertTrue(path in ShadowMediaScannerConnection.getSavedPaths())
        assertTrue(editor.isFinishing)
    }

    @Test
    fun leavingAsksFirstOnlyWhenSomethingChanged() {
        // With nothing changed, Back finishes at once.
        editor.onBackPressedDispatcher.onBackPressed()
        assertTrue(editor.isFinishing)
        // The first editor has finished, so a fresh one is launched on the same photo.
        editor = launch(File(app.cacheDir, "photo.png").path)
        tap(b.editToolsList, 0)
        // Once a tool has been opened, neither Back finishes the screen. Only the discard dialog's
        // doneButton does.
        editor.onBackPressedDispatcher.onBackPressed()
        assertFalse(editor.isFinishing)
        editor.onBackPressedDispatcher.onBackPressed()
        assertFalse(editor.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.doneButton)!!.performClick()
        assertTrue(editor.isFinishing)
    }
}
