/*
 * Removes the selected items from the grouped list, rebinds it, resets selection counters and
 * closes any progress dialog.
 */
package com.jalsavan.advancesecuregallery.activities

import android.view.View

internal fun deleteSelectedTask(activity: DuplicateImageActivity) {
    activity.apply {
        galleryItems.removeAll(selectedItems)
        groupedAdapter?.updateItems(galleryItems)
        binding.btnDelete.visibility = View.GONE
        allSelected = false
        checkedCount = 0
        // The actions bar is hidden only when nothing remains.
        if (galleryItems.isEmpty()) {
            binding.constHeader.actionsLayout.visibility = View.GONE
        }
        progressDialog?.cancel()
    }
}
