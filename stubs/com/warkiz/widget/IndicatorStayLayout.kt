// Stands in for IndicatorStayLayout of the IndicatorSeekBar library, which no registry serves: the
// layout that holds an IndicatorSeekBar whose indicator always shows.
package com.warkiz.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class IndicatorStayLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
