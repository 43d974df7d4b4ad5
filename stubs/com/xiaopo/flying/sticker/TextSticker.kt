// Stands in for TextSticker of the com.xiaopo.flying.sticker sticker view, which no registry
// serves: text drawn in a box, line by line with the chosen colour, typeface and alignment, its
// size fitted to the box by resizeText.
package com.xiaopo.flying.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.util.TypedValue
import models.TextLayoutSize

class TextSticker(context: Context, size: TextLayoutSize?) : Sticker() {
    private val maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32f, context.resources.displayMetrics)
    private val minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6f, context.resources.displayMetrics)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = maxTextSize }
    private var text: String? = null
    private var alignment = Layout.Alignment.ALIGN_CENTER
    private val boxWidth = size?.width
    private val boxHeight = size?.height

    constructor(context: Context) : this(context, null)

    /** Without a given box: as wide as the longest line, one line high per line (at least one). */
    override val width: Int get() = boxWidth ?: lines().maxOfOrNull { paint.measureText(it) }?.toInt()?.coerceAtLeast(1) ?: 1
    override val height: Int get() = boxHeight ?: (lineHeight() * lines().size.coerceAtLeast(1)).toInt()

    fun setText(text: String?): TextSticker = apply { this.text = text }
    fun setTextColor(color: Int): TextSticker = apply { paint.color = color }
    fun setTypeface(typeface: Typeface?): TextSticker = apply { paint.typeface = typeface }
    fun setTextAlign(alignment: Layout.Alignment): TextSticker = apply { this.alignment = alignment }

    /** Shrinks the text size from its largest until every line fits the box. */
    fun resizeText(): TextSticker = apply {
        paint.textSize = maxTextSize
        if (boxWidth == null || boxHeight == null) return@apply
        while (paint.textSize > minTextSize && !fits(boxWidth, boxHeight)) paint.textSize -= 1f
    }

    private fun fits(w: Int, h: Int) =
        lines().all { paint.measureText(it) <= w } && lineHeight() * lines().size <= h

    private fun lines(): List<String> = text?.split("\n") ?: emptyList()

    private fun lineHeight(): Float = paint.fontSpacing

    override fun drawContent(canvas: Canvas) {
        var y = -paint.ascent()
        for (line in lines()) {
            val free = width - paint.measureText(line)
            val x = when (alignment) {
                Layout.Alignment.ALIGN_NORMAL -> 0f
                Layout.Alignment.ALIGN_OPPOSITE -> free
                else -> free / 2
            }
            canvas.drawText(line, x, y, paint)
            y += lineHeight()
        }
    }
}
