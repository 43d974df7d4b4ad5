package com.common.module.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalsavan.advancesecuregallery.R

/**
 * The in-house module's RecyclerView, the list of the home screen. Given an empty view, it shows
 * that view instead of itself while its adapter has no items.
 */
class CustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    private var emptyView: View? = null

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

    /** Shows [view] in place of the list whenever the list is empty. */
    fun setEmptyView(view: View) {
        emptyView = view
        updateEmptyView()
    }

    /** The empty view's message and image (layout_recycler_emptyview); [hideImage] leaves only the message. */
    fun setEmptyData(message: String, imageRes: Int, hideImage: Boolean) {
        emptyView?.findViewById<TextView>(R.id.emptyText)?.text = message
        emptyView?.findViewById<ImageView>(R.id.emptyImage)?.apply {
            setImageResource(imageRes)
            visibility = if (hideImage) GONE else VISIBLE
        }
    }

    private fun updateEmptyView() {
        val view = emptyView ?: return
        val empty = (adapter?.itemCount ?: 0) == 0
        view.visibility = if (empty) VISIBLE else GONE
        visibility = if (empty) GONE else VISIBLE
    }
}
