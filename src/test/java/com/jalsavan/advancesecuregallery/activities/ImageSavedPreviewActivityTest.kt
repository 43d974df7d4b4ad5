/*
 * Checks ImageSavedPreviewActivity on a PNG that setUp writes at the path its MediaStore row
 * reports. launch passes the saved path and the gallery-only flag, plus an optional DP-maker flag,
 * and runs the screen through setup. The tests then press its buttons: share through a
 * FileProvider URI, return to the gallery with a result, go home, and Use As for a DP result,
 * which points at the MediaStore row. GraphicsMode NATIVE lets the bitmap be encoded and shown for
 * real.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageSavedPreviewActivityTest {
    /**
     * The image on disk and its MediaStore row; the Use As test expects the row's Uri, not the
     * file.
     */
    private lateinit var saved: File
    private lateinit var row: Uri

    @Before
    fun setUp() {
        TestSupport.reset()
        // Each test has its own storage; FileProvider keeps the roots it read first.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // A saved image, media-scanned as the editors leave it.
        row = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // The DATA column read just below gives the file path that goes with this name and
            // relative path.
            put(MediaStore.MediaColumns.DISPLAY_NAME, "Collage_Image_1.png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Secure Photos")
        })!!
        // The image is written wherever the row says it lives, so the preview's path and the row
        // refer to one file.
        saved = File(app.contentResolver.query(row, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) })
        // The folder may not exist yet, and without it the output stream would fail to open.
        saved.parentFile!!.mkdirs()
        // A 20 by 20 PNG is enough for the image view to get a drawable, which the first test
        // checks.
        saved.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * With fromDpMaker false, linearLayout1 is hidden; with it true, linearLayout2 is hidden
     * instead, as the tests check.
     */
    private fun launch(fromDpMaker: Boolean = false): ImageSavedPreviewActivity = Robolectric.buildActivity(
        ImageSavedPreviewActivity::class.java,
        Intent(app, ImageSavedPreviewActivity::class.java).putExtra("SAVED_IMAGE_PATH_PREVIEW", saved.path)
            .putExtra("IS_ONLY_FROM_GALLERY", true).putExtra("IS_COME_FROM_DPMAKER", fromDpMaker)
    ).setup().get()

    @Test
    fun showsTheImageSharesItAndGoesBackToTheGallery() {
        val preview = launch()
        assertNotNull(preview.binding.imageView.drawable)
        assertEquals(View.GONE, preview.binding.linearLayout1.visibility)

        preview.binding.includedBinding.shareButton.performClick()
        val chooser = shadowOf(preview).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${app.packageName}.provider", stream.authority)
        // Reading the shared URI through the resolver shows that the provider maps it to the saved
        // file: the byte count must equal the file's length.
        assertEquals(saved.length(), app.contentResolver.openInputStream(stream)!!.use { it.readBytes().size.toLong() })

        // linearLayout2 returns to the gallery: the screen finishes with RESULT_OK and the
        // gallery-clicked flag set.
        preview.binding.linearLayout2.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        assertTrue(shadowOf(preview).resultIntent.getBooleanExtra(AppConstants.getExtraIsGalleryClicked(), false))
        assertTrue(preview.isFinishing)
    }

    @Test
    fun homeOpensTheHomeScreenAndClosesTheTask() {
        val preview = launch()
        preview.binding.includedBinding.homeButton.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(preview).nextStartedActivity.component?.className)
        assertTrue(preview.isFinishing)
    }

    @Test
    fun aDpResultOffersUseAs() {
        val preview = launch(fromDpMaker = true)
        assertEquals(View.GONE, preview.binding.linearLayout2.visibility)
        // linearLayout1 starts ATTACH_DATA on the MediaStore row, not on the FileProvider URI used
        // for sharing.
        preview.binding.linearLayout1.performClick()
        val useAs = shadowOf(preview).nextStartedActivity
        assertEquals("android.intent.action.ATTACH_DATA", useAs.action)
        assertEquals(row, useAs.data)
    }
}
