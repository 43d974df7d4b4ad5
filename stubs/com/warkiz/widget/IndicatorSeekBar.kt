// Stands in for IndicatorSeekBar of the IndicatorSeekBar library, which no registry serves: a
// seek bar over 0..100 with the ticks and tick texts its layout gives (isb_ticks_count,
// isb_tick_texts_array); the thumb stops on ticks, and the indicator above it shows the
// indicator text format with ${TICK_TEXT} replaced by the current tick's text.
package com.warkiz.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

class IndicatorSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {
    private var tickTexts: List<String> = emptyList()
    private var listener: OnSeekChangeListener? = null
    private var indicatorTextFormat: String? = null
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 12 * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
        color = Color.WHITE
    }
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFF4081.toInt() }

    init {
        var ticks = 0
        for (i in 0 until (attrs?.attributeCount ?: 0)) {
            when (attrs!!.getAttributeName(i)) {
                "isb_ticks_count" -> ticks = attrs.getAttributeIntValue(i, 0)
                "isb_tick_texts_array" -> tickTexts =
                    resources.getTextArray(attrs.getAttributeResourceValue(i, 0)).map { it.toString() }
            }
        }
        // With ticks each step of the bar is one tick.
        max = if (ticks > 1) ticks - 1 else 100
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                listener?.onSeeking(SeekParams(tickTexts.getOrNull(progress)))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                listener?.onStartTrackingTouch(this@IndicatorSeekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                listener?.onStopTrackingTouch(this@IndicatorSeekBar)
            }
        })
    }

    fun setOnSeekChangeListener(listener: OnSeekChangeListener) {
        this.listener = listener
    }

    /** [progress] is on the 0..100 scale; with ticks the thumb goes to the nearest tick. */
    fun setProgress(progress: Float) {
        this.progress = Math.round(progress * max / 100f)
    }

    fun setIndicatorTextFormat(format: String) {
        indicatorTextFormat = format
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val text = indicatorTextFormat?.replace("\${TICK_TEXT}", tickTexts.getOrNull(progress) ?: "") ?: return
        val x = (paddingLeft - thumbOffset + (thumb?.bounds?.centerX() ?: 0)).toFloat()
        val y = paddingTop - 2 * indicatorPaint.descent()
        val half = indicatorPaint.measureText(text) / 2 + indicatorPaint.descent()
        canvas.drawRect(x - half, y + indicatorPaint.ascent(), x + half, y + indicatorPaint.descent(), bubblePaint)
        canvas.drawText(text, x, y, indicatorPaint)
    }
}
