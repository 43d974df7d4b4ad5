package com.common.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows an empty view (set with [setEmptyView]) while its adapter has no
 * items, and hides it otherwise.
 */
class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private var emptyView: View? = null
    private var isLoading = false

    private val emptyObserver = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(emptyObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        updateEmptyView()
    }

    fun setEmptyView(view: View) {
        emptyView = view
        updateEmptyView()
    }

    /**
     * Puts [message] in the empty view's first text view and [imageRes] in its first image view.
     * While [isLoading] is true the empty view stays hidden, since the list is not known yet.
     */
    fun setEmptyData(message: String, imageRes: Int, isLoading: Boolean) {
        this.isLoading = isLoading
        emptyView?.let { view ->
            firstOf(view, TextView::class.java)?.text = message
            firstOf(view, ImageView::class.java)?.setImageResource(imageRes)
        }
        updateEmptyView()
    }

    private fun updateEmptyView() {
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView?.visibility = if (empty && !isLoading) View.VISIBLE else View.GONE
    }

    private fun <T : View> firstOf(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view !is ViewGroup) return null
        return (0 until view.childCount).firstNotNullOfOrNull { firstOf(view.getChildAt(it), type) }
    }
}
