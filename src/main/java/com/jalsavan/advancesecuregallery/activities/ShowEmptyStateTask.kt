package com.jalsavan.advancesecuregallery.activities

import android.view.View

/**
 * Shows the actions bar and hides progressLayout before rebinding the grouped items.
 */
internal fun showEmptyStateTask(activity: DuplicateImageActivity) {
    activity.apply {
        binding.constHeader.actionsLayout.visibility = View.VISIBLE
        binding.progressLayout.visibility = View.GONE
        this.groupedAdapter?.updateItems(galleryItems)
        updateSelectionState()
    }
}
