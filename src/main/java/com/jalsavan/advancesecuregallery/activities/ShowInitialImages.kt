package com.jalsavan.advancesecuregallery.activities

import android.view.View
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R

fun DuplicateImageActivity.showInitialImages() {
    binding.progressLayout.visibility = View.GONE
    imageAdapter?.setItems(images)
            // Shown unless the screen was opened for favourites or duplicates; a missing
            // extra also shows it.
            if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) != getString(R.string.favourites) && intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) != getString(
            R.string.duplicate,
        )
    ) {
        binding.includedContent.contentLayout.visibility = View.VISIBLE
    }
    updateSelectionState()
}
