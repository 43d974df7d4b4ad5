/*
 * Restores the flat image list and clears selection, hiding the delete button and closing any
 * progress dialog.
 */
package com.jalsavan.advancesecuregallery.activities

import android.view.View

internal fun cancelSelectionTask(activity: DuplicateImageActivity) {
    activity.apply {
        imageAdapter?.setItems(images)
        binding.btnDelete.visibility = View.GONE
        allSelected = false
        loading = false
        updateSelectionState()
        progressDialog?.cancel()
    }
}
