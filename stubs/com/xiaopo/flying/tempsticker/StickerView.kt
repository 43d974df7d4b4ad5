// Stands in for StickerView of the template editor's sticker view (com.xiaopo.flying.tempsticker, a
// locally modified sticker library that no registry serves): a FrameLayout that draws background
// stickers under its child views and the other stickers over them, drags the sticker taken in
// hand, and renders itself with its children into a bitmap.
package com.xiaopo.flying.tempsticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val backgroundStickers = ArrayList<DrawableSticker>()
    private val stickers = ArrayList<DrawableSticker>()
    private var handlingSticker: DrawableSticker? = null
    private val downMatrix = Matrix()

    /**
     * Puts [sticker]'s top-left corner at [left], [top], turned by [rotation] degrees about its
     * centre. Background stickers are drawn under the child views, the others over them. The
     * canvas size is the editor's; stickers here are drawn where they are put.
     */
    @Suppress("UNUSED_PARAMETER")
    fun addSticker(
        sticker: DrawableSticker?, left: Float, top: Float, canvasWidth: Float, canvasHeight: Float,
        rotation: Double, isBackground: Boolean,
    ) {
        sticker ?: return
        sticker.matrix.setTranslate(left, top)
        sticker.matrix.postRotate(rotation.toFloat(), left + sticker.width / 2f, top + sticker.height / 2f)
        (if (isBackground) backgroundStickers else stickers).add(sticker)
        invalidate()
    }

    /** Takes [sticker] in hand: later drags move it from where it is now. */
    fun setDownMatrix(sticker: DrawableSticker?) {
        handlingSticker = sticker
        sticker?.let { downMatrix.set(it.matrix) }
    }

    fun remove(sticker: DrawableSticker?): Boolean {
        if (sticker == null) return false
        if (handlingSticker === sticker) handlingSticker = null
        val removed = stickers.remove(sticker) or backgroundStickers.remove(sticker)
        invalidate()
        return removed
    }

    /** Moves the sticker in hand by the distance of [event] from the down point [downX], [downY]. */
    fun dragStickerAuto(event: MotionEvent, downX: Float, downY: Float) {
        val sticker = handlingSticker ?: return
        if (sticker.isLocked) return
        sticker.matrix.set(downMatrix)
        sticker.matrix.postTranslate(event.x - downX, event.y - downY)
    }

    /** This view as laid out, with its stickers and child views. */
    fun createBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }

    override fun dispatchDraw(canvas: Canvas) {
        backgroundStickers.forEach { it.draw(canvas) }
        super.dispatchDraw(canvas)
        stickers.forEach { it.draw(canvas) }
    }
}
