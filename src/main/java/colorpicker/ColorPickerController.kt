/*
 * Keeps one HSV triple that a hue seek bar and touches on a colour area both write into, and after
 * each write redraws the area, moves the cursor and reports the colour. setInitialColor and
 * setColorCallback only store values and return the controller for chaining. show must come after
 * them, since it copies the hue into the seek bar, installs the listeners and runs the first
 * update.
 */
package colorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

/**
 * A colour picker over three views: the hue comes from [seekBar] (0 to 360), saturation and
 * brightness from a touch on [colorView] (left to right, top to bottom over [areaHeight] pixels),
 * and [cursor] marks the picked point. Every change is reported to the callback.
 */
class ColorPickerController(
    context: Context,
    private val cursor: ImageView,
    private val colorView: View,
    private val seekBar: SeekBar,
    private val areaHeight: Int,
) {
    interface ColorPickerCallback {
        fun onColorChanged(colorCode: Int)
    }

    private val hsv = floatArrayOf(0f, 1f, 1f)
    private var callback: ColorPickerCallback? = null

    fun setInitialColor(color: Int): ColorPickerController {
        Color.colorToHSV(color, hsv)
        return this
    }

    fun setColorCallback(callback: ColorPickerCallback): ColorPickerController {
        this.callback = callback
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    fun show() {
        seekBar.max = 360
        seekBar.progress = hsv[0].toInt()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                hsv[0] = progress.toFloat()
                update()
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        colorView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                // Saturation grows left to right and brightness falls top to bottom, both clamped
                // to 0..1. For example, a touch at x 150 on a 300 px wide area, with y 50 and
                // areaHeight 200, gives saturation 0.5 and brightness 0.75. The coerceAtLeast(1)
                // keeps a zero size before layout from dividing by zero.
                hsv[1] = (event.x / colorView.width.coerceAtLeast(1)).coerceIn(0f, 1f)
                hsv[2] = 1f - (event.y / areaHeight.coerceAtLeast(1)).coerceIn(0f, 1f)
                update()
            }
            // Returning true consumes the down event, so the following move events keep reaching
            // this listener.
            true
        }
        update()
    }

    private fun update() {
        val hue = Color.HSVToColor(floatArrayOf(hsv[0], 1f, 1f))
        colorView.background = LayerDrawable(arrayOf(
            GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.WHITE, hue)),
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.TRANSPARENT, Color.BLACK)),
        ))
        cursor.x = colorView.x + hsv[1] * colorView.width - cursor.width / 2f
        cursor.y = colorView.y + (1f - hsv[2]) * areaHeight - cursor.height / 2f
        callback?.onColorChanged(Color.HSVToColor(hsv))
    }
}
