package com.jalsavan.advancesecuregallery.activities

import android.view.View
import app.dialog.AppConstants
import app.ids.AppStrings

fun DuplicateImageActivity.showInitialImages() {
    binding.panel2.visibility = View.GONE
    imageAdapter?.setItems(images)
            // Shown unless the intent's purpose extra is hide-content or delete-files; a missing
            // extra also shows it.
            if (intent.getStringExtra(AppConstants.extraFromAllImageActivityFor) != getString(AppStrings.hideContentFor) && intent.getStringExtra(AppConstants.extraFromAllImageActivityFor) != getString(
            AppStrings.deleteFilesAction,
        )
    ) {
        binding.includedContent.contentLayout.visibility = View.VISIBLE
    }
    trashSelectedLegacy()
}
