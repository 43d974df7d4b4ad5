/*
 * Binds the flat image list with nothing selected, hiding the delete button and closing any
 * progress dialog.
 */
package com.jalsavan.advancesecuregallery.activities

import android.view.View
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R

internal fun setupViewTask(activity: DuplicateImageActivity) {
    activity.apply {
        imageAdapter?.setItems(images)
        binding.btnDelete.visibility = View.GONE
        // Screens opened from this source have no second section
        if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(R.string.recycle_bin)) {
            binding.btnRestore.visibility = View.GONE
        }
        selectedCount = 0
        allSelected = false
        updateSelectionState()
        progressDialog?.cancel()
    }
}
