/*
 * Rebinds the grouped list as it stands and clears selection; it matches deleteSelectedTask except
 * that selected items are not removed first.
 */
package com.jalsavan.advancesecuregallery.activities

import android.view.View

internal fun resetSelectionTask(activity: DuplicateImageActivity) {
    activity.apply {
        this.groupedAdapter?.updateItems(galleryItems)
        binding.btnDelete.visibility = View.GONE
        allSelected = false
        checkedCount = 0
        if (galleryItems.isEmpty()) {
            binding.constHeader.actionsLayout.visibility = View.GONE
        }
        progressDialog?.cancel()
    }
}
