package rangeseekbar

import com.jalsavan.advancesecuregallery.utils.trimview.CustomRangeSeekBar

/**
 * Told about the thumbs of a [CustomRangeSeekBar]: index 0 is the start thumb, 1 the end thumb;
 * percent is the thumb's place on the bar, 0 to 100.
 */
interface RangeChangeListener {
    /** A finger went down on the thumb. */
    fun onRangeTouchDown(view: CustomRangeSeekBar?, indexPressed: Int, percent: Float)

    /** The thumb was placed by code (setThumbValue). */
    fun onRangeAdjusted(view: CustomRangeSeekBar?, indexPressed: Int, percent: Float)

    /** The finger moved the thumb. */
    fun onRangeChanged(view: CustomRangeSeekBar?, indexPressed: Int, percent: Float)

    /** The finger was lifted. */
    fun onRangeTouchUp(view: CustomRangeSeekBar?, indexPressed: Int, percent: Float)
}
