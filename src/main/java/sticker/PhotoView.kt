package sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The layer over a grid collage, the size of the collage. Nothing is placed on it, so it is saved
 * as a transparent layer.
 */
class PhotoView(context: Context) : View(context) {
    /** This layer drawn at [scale] times its size. */
    fun renderPhoto(scale: Float): Bitmap? {
        val bitmap = Bitmap.createBitmap(
            max(1, (width * scale).roundToInt()), max(1, (height * scale).roundToInt()), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.scale(scale, scale)
        draw(canvas)
        return bitmap
    }
}
