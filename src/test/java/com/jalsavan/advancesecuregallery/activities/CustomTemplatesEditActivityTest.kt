/*
 * Runs the collage template editor end to end with native graphics. The test launches it with a
 * red and a blue photo, swaps the two slots with a press, hold and drag on the sticker canvas,
 * then saves and decodes the JPEG the activity returns. The swap is checked in two places: by
 * drawable identity in the views, and by the pixel colour at the left slot's centre in the saved
 * file. That second check shows the swap reached the written image and not only the views.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomTemplatesEditActivityTest {
    @Test
    fun photosFillTheSlotsALongPressDragSwapsTwoAndSaveWritesAJpeg() {
        File(AppConstants.getSecurePhotosDirectory()).parentFile!!.mkdirs() // the device's DCIM folder
        // Two photos: the gallery sends template 3.
        val editor = Robolectric.buildActivity(
            CustomTemplatesEditActivity::class.java,
            Intent(app, CustomTemplatesEditActivity::class.java).putExtra("CLICKED_CUSTOM_TEMPLATES", 3)
                .putExtra("COLLAGE_PHOTO_LIST", collagePhotos(Color.RED, Color.BLUE))
        ).setup().get()
        // Gives the editor time to decode both photos and lay out its slots before its children
        // are read.
        idle(1000)
        val canvas = editor.binding.stickerView
        val save = editor.binding.controlsBinding.subtitleText
        assertEquals(View.VISIBLE, save.visibility)
        val left = canvas.getChildAt(0) as ImageView
        val right = canvas.getChildAt(1) as ImageView
        // Keeps the Drawable objects themselves, because the swap is checked with assertSame: a
        // freshly decoded copy of the same photo would fail.
        val (red, blue) = left.drawable to right.drawable

        // Builds one touch event at the centre of a slot in canvas coordinates. A child's left,
        // right, top and bottom are relative to the canvas, so (left + right) / 2 is its midpoint
        // inside it. The down and event times are both 0, so the hold comes from the idle after
        // DOWN, not from the event times.
        fun touch(action: Int, on: View) = canvas.dispatchTouchEvent(
            MotionEvent.obtain(0, 0, action, (on.left + on.right) / 2f, (on.top + on.bottom) / 2f, 0)
        )
        touch(MotionEvent.ACTION_DOWN, left)
        idle(1000) // held: the photo is lifted
        touch(MotionEvent.ACTION_MOVE, right)
        touch(MotionEvent.ACTION_UP, right)
        assertSame(blue, left.drawable)
        assertSame(red, right.drawable)

        save.performClick()
        assertTrue(TestSupport.waitFor { editor.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val path = shadowOf(editor).resultIntent.getStringExtra("SAVED_IMAGE_PATH_PREVIEW")!!
        // The saved copy goes to the images directory as a .jpg, and its path is what the caller
        // receives.
        assertTrue(path.startsWith(AppConstants.imagesDirectory) && path.endsWith(".jpg"))
        val jpeg = BitmapFactory.decodeFile(path)
        assertEquals(editor.binding.contentLayout.width, jpeg.width)
        assertEquals(jpeg.width, jpeg.height) // the template is square
        // Samples the JPEG at the left slot's centre, which now holds the blue photo. The 200 and
        // 60 thresholds leave room for JPEG compression moving the pure colours.
        val pixel = jpeg.getPixel((left.left + left.right) / 2, (left.top + left.bottom) / 2)
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 60)
    }
}
