package com.jalsavan.advancesecuregallery.activities

import android.view.View
import app.dialog.AppConstants
import ids.ResourceIds

/**
 * Points the flat adapter at images and clears the selection. The counts are zeroed before
 * updateSelectionUI, so it shows nothing selected.
 */
internal fun setupViewTask(activity: DuplicateImageActivity) {
    activity.apply {
        imageAdapter?.items = images
        binding.section1.visibility = View.GONE
        // Screens opened from this source have no second section
        if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(ResourceIds.sourceWithoutBottomBar)) {
            binding.section2.visibility = View.GONE
        }
        selectedCount = 0
        isAllSelected = false
        updateSelectionUI()
        progressDialog?.cancel()
    }
}
