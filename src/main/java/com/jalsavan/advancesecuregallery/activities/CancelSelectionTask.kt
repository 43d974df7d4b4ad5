package com.jalsavan.advancesecuregallery.activities

import android.view.View

/**
 * Restores the flat list, clears the selection and loading flags, then refreshes the selection UI.
 */
internal fun cancelSelectionTask(activity: DuplicateImageActivity) {
    activity.apply {
        imageAdapter?.items = images
        binding.section1.visibility = View.GONE
        isAllSelected = false
        isLoading = false
        updateSelectionUI()
        progressDialog?.cancel()
    }
}
