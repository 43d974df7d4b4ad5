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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AppConstants
import app.ui.binding.EditorBinding
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.io.File

/** OpenGL is absent here: what GPUImage hands to its GL thread runs on the calling thread. */
@Implements(GPUImage::class, isInAndroidSdk = false)
class NoGlThread {
    @Implementation
    fun runOnGLThread(runnable: Runnable) = runnable.run()
}

/** OpenGL is absent here: nothing was rendered, so a captured frame stays empty. */
@Implements(GPUImageNativeLibrary::class, isInAndroidSdk = false)
class NoGlReadback {
    companion object {
        @JvmStatic @Implementation
        fun __staticInitializer__() {}

        @JvmStatic @Implementation
        fun adjustBitmap(bitmap: Bitmap) {}
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NoGlThread::class, NoGlReadback::class], instrumentedPackages = ["jp.co.cyberagent.android.gpuimage"])
class PhotoEditActivityTest {
    private lateinit var editor: PhotoEditActivity
    private val b: EditorBinding get() = editor.binding

    /** A device with OpenGL ES 2 (GPUImage asks) and a 40×20 photo, red on the left half. */
    @Before
    fun setUp() {
        TestSupport.reset()
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val photo = File(app.cacheDir, "photo.png")
        val bmp = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        for (x in 0 until 20) for (y in 0 until 20) bmp.setPixel(x, y, Color.RED)
        photo.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        editor = Robolectric.buildActivity(PhotoEditActivity::class.java, Intent(app, PhotoEditActivity::class.java)
            .putExtra(AppConstants.getExtraEditScreenImagePath(), photo.path)).setup().visible().get()
        idle()
    }

    private fun tap(list: RecyclerView, position: Int) {
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun ratioOfImage() = (b.gpuView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio

    @Test
    fun cropRotatesThenCropsAgainFromTheResult() {
        tap(b.editToolsList, 0)
        assertEquals(View.VISIBLE, b.cropPanel.visibility)
        b.rotateButton.performClick()
        b.bottomBar.confirmButton.performClick()
        assertEquals("20:40", ratioOfImage())
        tap(b.editToolsList, 0)
        val turned = b.cropView.getCroppedImage()!!
        assertEquals(20 to 40, turned.width to turned.height)
        assertEquals(Color.RED, turned.getPixel(10, 2))
    }

    @Test
    fun flipsMirrorTheImage() {
        tap(b.editToolsList, 0)
        b.flipHorizontalButton.performClick()
        val mirrored = b.cropView.getCroppedImage()!!
        assertEquals(0, mirrored.getPixel(2, 10))
        assertEquals(Color.RED, mirrored.getPixel(38, 10))
    }

    @Test
    fun ratioListFixesTheCropRatio() {
        tap(b.editToolsList, 0)
        tap(b.aspectRatioList, 1)
        assertEquals(View.VISIBLE, b.cropPanel.visibility)
        assertEquals(View.INVISIBLE, b.filterPanel.visibility)
        b.bottomBar.confirmButton.performClick()
        assertEquals("20:20", ratioOfImage())
    }
}
