// Stands in for DotsIndicator of the viewpagerdotsindicator library, which Maven cannot read: a row
// of dots, one per page of the pager it is attached to, the current page's dot solid.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.database.DataSetObserver
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var pager: ViewPager? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun attachTo(viewPager: ViewPager) {
        pager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = refreshDots()
        })
        viewPager.adapter?.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() = refreshDots()
        })
        refreshDots()
    }

    private fun refreshDots() {
        val pager = pager ?: return
        val count = pager.adapter?.count ?: 0
        while (childCount < count) addView(View(context), LayoutParams(DOT_SIZE, DOT_SIZE).apply {
            setMargins(DOT_SIZE / 2, 0, DOT_SIZE / 2, 0)
        })
        while (childCount > count) removeViewAt(childCount - 1)
        for (i in 0 until count) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                // The colours and the 16-pixel dot size are fixed in this stub, while the
                // library's DotsIndicator takes them from layout attributes such as dotsColor and
                // dotsSize.
                setColor(if (i == pager.currentItem) 0xFF1E88E5.toInt() else 0xFFB0BEC5.toInt())
            }
        }
    }

    private companion object {
        const val DOT_SIZE = 16
    }
}
