package com.jalsavan.advancesecuregallery.activities

import android.view.View

/**
 * Shows the actions bar and hides panel2 before rebinding the grouped items.
 */
internal fun showEmptyStateTask(activity: DuplicateImageActivity) {
    activity.apply {
        binding.includedBinding.actionsLayout.visibility = View.VISIBLE
        binding.panel2.visibility = View.GONE
        this.groupedImageAdapter?.setItems(galleryItems)
        trashSelectedLegacy()
    }
}
