package com.jalsavan.advancesecuregallery.activities

import android.view.View
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R

fun DuplicateImageActivity.updateImagesView() {

    imageAdapter?.setItems(images)

    // The content layout stays as it was when the screen was opened for favourites or
    // duplicates.
    if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) != getString(R.string.favourites) && intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) != getString(
            R.string.duplicate,
        )
    ) {
        binding.includedContent.contentLayout.visibility = View.VISIBLE
    }

    updateSelectionState()
}
