package com.jalsavan.advancesecuregallery.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.widget.RelativeLayout

/**
 * A RelativeLayout that is square: as wide as it may be, or as tall where the height it is given is
 * the smaller side. The DP maker's picture layers sit in it.
 */
class SquareLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var side = MeasureSpec.getSize(widthMeasureSpec)
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = minOf(side, MeasureSpec.getSize(heightMeasureSpec))
        }
        val spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY)
        super.onMeasure(spec, spec)
    }
}
