package collage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import items.PhotoItem
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A grid collage: each slot of [photoItems] shows its photo, centre-cropped, with [spacing] px
 * between the slots and around them and corners rounded by [cornerRadius] px.
 */
class CollageView(context: Context, private val photoItems: List<PhotoItem>) : View(context) {
    private var boxWidth = 0
    private var boxHeight = 0
    private var scale = 1f
    private var spacing = 0f
    private var cornerRadius = 0f
    private val photos = ArrayList<Bitmap?>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /** Lays the photos out in a [width] x [height] px box; the saved collage is that box times [scale]. */
    fun layout(width: Int, height: Int, scale: Float, spacing: Float, cornerRadius: Float) {
        boxWidth = width
        boxHeight = height
        this.scale = scale
        this.spacing = spacing
        this.cornerRadius = cornerRadius
        val maxSide = (max(width, height) * scale).roundToInt()
        photos.clear()
        photoItems.forEach { item -> photos.add(item.imagePath?.let { decode(it, maxSide) }) }
        invalidate()
    }

    fun applySpacingAndCorners(spacing: Float, cornerRadius: Float) {
        this.spacing = spacing
        this.cornerRadius = cornerRadius
        invalidate()
    }

    /** The collage at its saved size. */
    fun renderBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(
            max(1, (boxWidth * scale).roundToInt()), max(1, (boxHeight * scale).roundToInt()), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.scale(scale, scale)
        drawPhotos(canvas)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        drawPhotos(canvas)
    }

    private fun drawPhotos(canvas: Canvas) {
        val half = spacing / 2
        val areaWidth = boxWidth - spacing
        val areaHeight = boxHeight - spacing
        photoItems.forEachIndexed { index, item ->
            val photo = photos.getOrNull(index) ?: return@forEachIndexed
            val slot = RectF(
                half + item.bound.left * areaWidth + half, half + item.bound.top * areaHeight + half,
                half + item.bound.right * areaWidth - half, half + item.bound.bottom * areaHeight - half
            )
            if (slot.width() <= 0 || slot.height() <= 0) return@forEachIndexed
            // The part of the photo with the slot's proportions, about the photo's centre.
            val cut = minOf(photo.width / slot.width(), photo.height / slot.height())
            val cutWidth = (slot.width() * cut).roundToInt()
            val cutHeight = (slot.height() * cut).roundToInt()
            val src = Rect(
                (photo.width - cutWidth) / 2, (photo.height - cutHeight) / 2,
                (photo.width + cutWidth) / 2, (photo.height + cutHeight) / 2
            )
            canvas.save()
            canvas.clipPath(Path().apply { addRoundRect(slot, cornerRadius, cornerRadius, Path.Direction.CW) })
            canvas.drawBitmap(photo, src, slot, paint)
            canvas.restore()
        }
    }

    /** The photo at [path], decoded at no more than twice [maxSide] on its longer side. */
    private fun decode(path: String, maxSide: Int): Bitmap? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        var sample = 1
        while (max(options.outWidth, options.outHeight) / (sample * 2) >= max(1, maxSide)) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
