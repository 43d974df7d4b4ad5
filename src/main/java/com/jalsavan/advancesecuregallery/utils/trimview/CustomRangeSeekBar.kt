package com.jalsavan.advancesecuregallery.utils.trimview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import rangeseekbar.RangeChangeListener

/**
 * Two thumbs over the frame strip that mark the start and end of a trim, each held as a percent
 * of the bar's width; the start thumb never passes the end thumb.
 */
class CustomRangeSeekBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val thumbs = floatArrayOf(0f, 100f)
    private var listener: RangeChangeListener? = null
    private var pressed = -1
    private val thumbWidth = 8 * resources.displayMetrics.density
    private val thumbPaint = Paint().apply { color = Color.WHITE }
    private val outsidePaint = Paint().apply { color = 0x99000000.toInt() }

    fun setRangeChangeListener(listener: RangeChangeListener) {
        this.listener = listener
    }

    fun setThumbValue(thumbIndex: Int, percent: Float) {
        thumbs[thumbIndex] = percent.coerceIn(0f, 100f)
        listener?.onRangeAdjusted(this, thumbIndex, thumbs[thumbIndex])
    }

    fun refresh() = invalidate()

    private fun percentAt(x: Float) = if (width == 0) 0f else (x / width * 100).coerceIn(0f, 100f)

    private fun xOf(percent: Float) = percent * width / 100

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val percent = percentAt(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer thumb is taken; on a tie the one on the side of the touch.
                pressed = if (Math.abs(percent - thumbs[0]) < Math.abs(percent - thumbs[1]) ||
                    (thumbs[0] == thumbs[1] && percent < thumbs[0])) 0 else 1
                listener?.onRangeTouchDown(this, pressed, thumbs[pressed])
            }
            MotionEvent.ACTION_MOVE -> if (pressed >= 0) {
                thumbs[pressed] = if (pressed == 0) Math.min(percent, thumbs[1]) else Math.max(percent, thumbs[0])
                listener?.onRangeChanged(this, pressed, thumbs[pressed])
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pressed >= 0) {
                listener?.onRangeTouchUp(this, pressed, thumbs[pressed])
                pressed = -1
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val start = xOf(thumbs[0])
        val end = xOf(thumbs[1])
        canvas.drawRect(0f, 0f, start, height.toFloat(), outsidePaint)
        canvas.drawRect(end, 0f, width.toFloat(), height.toFloat(), outsidePaint)
        canvas.drawRect(start, 0f, start + thumbWidth, height.toFloat(), thumbPaint)
        canvas.drawRect(end - thumbWidth, 0f, end, height.toFloat(), thumbPaint)
    }
}
