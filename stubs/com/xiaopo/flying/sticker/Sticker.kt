// Stands in for Sticker of the com.xiaopo.flying.sticker sticker view, which no registry serves:
// one item of a StickerView, drawn through its own matrix (position on the view).
package com.xiaopo.flying.sticker

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF

abstract class Sticker {
    val matrix = Matrix()

    abstract val width: Int
    abstract val height: Int

    /** Draws the sticker's content in its own box, (0, 0) to (width, height). */
    protected abstract fun drawContent(canvas: Canvas)

    fun draw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrix)
        drawContent(canvas)
        canvas.restore()
    }

    /** The sticker's box on the view. */
    fun bound(): RectF = RectF(0f, 0f, width.toFloat(), height.toFloat()).also { matrix.mapRect(it) }

    fun contains(x: Float, y: Float): Boolean = bound().contains(x, y)
}
