package com.jalsavan.advancesecuregallery.activities

import android.view.View

/**
 * Clears the selection state. The actions bar is hidden only once no items remain.
 */
internal fun resetSelectionTask(activity: DuplicateImageActivity) {
    activity.apply {
        this.groupedImageAdapter?.setItems(galleryItems)
        binding.section1.visibility = View.GONE
        isAllSelected = false
        checkedCount = 0
        if (galleryItems.isEmpty()) {
            binding.includedBinding.actionsLayout.visibility = View.GONE
        }
        progressDialog?.cancel()
    }
}
