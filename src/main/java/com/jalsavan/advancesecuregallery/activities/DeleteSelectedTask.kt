package com.jalsavan.advancesecuregallery.activities

import android.view.View

internal fun deleteSelectedTask(activity: DuplicateImageActivity) {
    activity.apply {
        // Removes the selected items before rebinding. The actions bar is hidden if nothing
        // remains.
        galleryItems.removeAll(selectedItems)
        groupedImageAdapter?.setItems(galleryItems)
        binding.section1.visibility = View.GONE
        isAllSelected = false
        checkedCount = 0
        if (galleryItems.isEmpty()) {
            binding.includedBinding.actionsLayout.visibility = View.GONE
        }
        progressDialog?.cancel()
    }
}
