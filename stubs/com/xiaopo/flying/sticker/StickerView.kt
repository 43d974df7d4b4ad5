// Stands in for StickerView of the com.xiaopo.flying.sticker sticker view, which no registry
// serves: a layer that draws its stickers, lets a touch pick one and drag it while unlocked, and
// renders them into a bitmap.
package com.xiaopo.flying.sticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    interface OnStickerOperationListener {
        fun onStickerAdded(sticker: Sticker)
        fun onStickerClicked(sticker: Sticker)
        fun onStickerDeleted(sticker: Sticker)
        fun onStickerDragFinished(sticker: Sticker)
        fun onStickerTouchedDown(sticker: Sticker)
        fun onStickerZoomFinished(sticker: Sticker)
        fun onStickerFlipped(sticker: Sticker)
        fun onStickerDoubleTapped(sticker: Sticker)
    }

    private val stickers = mutableListOf<Sticker>()
    private var listener: OnStickerOperationListener? = null
    private var handling: Sticker? = null
    private var locked = false
    private var constrained = false
    private var lastX = 0f
    private var lastY = 0f
    private var moved = false

    init {
        setWillNotDraw(false)
    }

    fun setOnStickerOperationListener(listener: OnStickerOperationListener?): StickerView = apply { this.listener = listener }
    fun setLocked(locked: Boolean): StickerView = apply { this.locked = locked }

    /** Keeps dragged stickers inside the view. */
    fun setConstrained(constrained: Boolean): StickerView = apply { this.constrained = constrained }

    /** Puts the sticker in the middle of the view and tells the listener at once. */
    fun addSticker(sticker: Sticker): StickerView = apply {
        sticker.matrix.setTranslate((width - sticker.width) / 2f, (height - sticker.height) / 2f)
        stickers.add(sticker)
        handling = sticker
        listener?.onStickerAdded(sticker)
        invalidate()
    }

    fun remove(sticker: Sticker?): Boolean {
        if (sticker == null || !stickers.remove(sticker)) return false
        if (handling === sticker) handling = null
        listener?.onStickerDeleted(sticker)
        invalidate()
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        stickers.forEach { it.draw(canvas) }
    }

    /** The stickers as they stand on the view, on a transparent bitmap of the view's size. */
    fun createBitmap(): Bitmap {
        handling = null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        return bitmap
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (locked) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                handling = stickers.lastOrNull { it.contains(event.x, event.y) } ?: return false
                lastX = event.x
                lastY = event.y
                moved = false
                listener?.onStickerTouchedDown(handling!!)
            }
            MotionEvent.ACTION_MOVE -> handling?.let {
                var dx = event.x - lastX
                var dy = event.y - lastY
                if (constrained) {
                    val box = it.bound()
                    dx = dx.coerceIn(-box.left, width - box.right)
                    dy = dy.coerceIn(-box.top, height - box.bottom)
                }
                it.matrix.postTranslate(dx, dy)
                lastX = event.x
                lastY = event.y
                moved = true
                invalidate()
            }
            MotionEvent.ACTION_UP -> handling?.let {
                if (moved) listener?.onStickerDragFinished(it) else listener?.onStickerClicked(it)
            }
        }
        return true
    }
}
