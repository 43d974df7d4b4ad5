package imaging

import android.content.Context
import android.util.TypedValue
import kotlin.math.max
import kotlin.math.roundToInt

object DimensionUtils {
    /** The longer side of a saved collage, in pixels. */
    private const val OUTPUT_SIZE = 1080f

    fun dp(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    /** The scale from an on-screen box of [width] x [height] to the saved collage. */
    fun fitScale(width: Int, height: Int): Float =
        if (max(width, height) > 0) OUTPUT_SIZE / max(width, height) else 1f
}
