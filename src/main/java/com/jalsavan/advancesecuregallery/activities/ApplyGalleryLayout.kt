package com.jalsavan.advancesecuregallery.activities

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jalsavan.advancesecuregallery.datalayers.models.GalleryDataItem

internal fun GalleryActivity.applyGalleryLayout() {
    binding.lottieView.visibility = View.GONE
    binding.constraintLayout.visibility = View.VISIBLE
    if (dataItems.isNotEmpty()) {
        binding.includedBinding2.searchButton.visibility = View.VISIBLE
    } else {
        binding.includedBinding2.searchButton.visibility = View.GONE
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


    galleryAdapter?.setItems(dataItems)
    // This only shows actionsLayout and never hides it, so it keeps its current state in DP maker
    // or collage mode.
    if (!isDpMaker && !isCollageMode) {
        binding.includedBinding2.actionsLayout.visibility = View.VISIBLE
    }
    updateEmptyView()

}
