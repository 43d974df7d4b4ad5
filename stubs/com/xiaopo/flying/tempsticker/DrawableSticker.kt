// Stands in for DrawableSticker of the template editor's sticker view (com.xiaopo.flying.tempsticker,
// a locally modified sticker library that no registry serves): a drawable of a given size that a
// StickerView draws where its matrix puts it.
package com.xiaopo.flying.tempsticker

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * [drawable] is drawn into a [width] x [height] box; with [cropToFill] it keeps its proportions
 * and fills the box, cut at the sides (as a centre-cropped photo), otherwise it is stretched.
 */
class DrawableSticker(
    private val drawable: Drawable?,
    @Suppress("UNUSED_PARAMETER") tag: String,
    private val cropToFill: Boolean,
    val width: Int,
    val height: Int,
) {
    /** Places the box on the StickerView. */
    val matrix = Matrix()

    /** A locked sticker is not moved by StickerView.dragStickerAuto. */
    var isLocked = false

    private var relativeSticker: TextSticker? = null

    fun setRelativeSticker(sticker: TextSticker): DrawableSticker {
        relativeSticker = sticker
        return this
    }

    /** The centre of the box, on the StickerView. */
    val mappedCenterPoint: PointF
        get() {
            val point = floatArrayOf(width / 2f, height / 2f)
            matrix.mapPoints(point)
            return PointF(point[0], point[1])
        }

    fun draw(canvas: Canvas) {
        val d = drawable ?: return
        // The drawable may be shown elsewhere too (a photo lifted from its slot): keep its bounds.
        val oldBounds = d.copyBounds()
        canvas.save()
        canvas.concat(matrix)
        canvas.clipRect(0, 0, width, height)
        if (cropToFill && d.intrinsicWidth > 0 && d.intrinsicHeight > 0) {
            val scale = max(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
            val w = (d.intrinsicWidth * scale).roundToInt()
            val h = (d.intrinsicHeight * scale).roundToInt()
            d.setBounds((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        } else {
            d.setBounds(0, 0, width, height)
        }
        d.draw(canvas)
        canvas.restore()
        d.bounds = oldBounds
    }
}
