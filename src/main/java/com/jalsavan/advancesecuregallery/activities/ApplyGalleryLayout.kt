package com.jalsavan.advancesecuregallery.activities

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jalsavan.advancesecuregallery.datalayers.models.GalleryDataItem

internal fun GalleryActivity.applyGalleryLayout() {
    binding.lottieView.visibility = View.GONE
    binding.constraintLayout.visibility = View.VISIBLE
    if (dataItems.isNotEmpty()) {
        binding.includedBinding2.linearLayout1.visibility = View.VISIBLE
    } else {
        binding.includedBinding2.linearLayout1.visibility = View.GONE
    }

    layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
        // Date headers span 4 columns, all other items take one.
        override fun getSpanSize(position: Int): Int {
            if (dataItems.isEmpty()) return 1
            // Out-of-range positions get one column instead of throwing an index exception.
            if (position < 0 || position >= dataItems.size || dataItems[position] !is GalleryDataItem.HeaderDate) return 1
            return 4
        }
    })


    adapter?.setItems(dataItems)
    // This only shows linearLayout6 and never hides it, so it keeps its current state in DP maker
    // or collage mode.
    if (!isDpMakerMode() && !isCollageModeOn()) {
        binding.includedBinding2.linearLayout6.visibility = View.VISIBLE
    }
    refreshEmptyView()

}
