package com.jalsavan.advancesecuregallery.activities

import android.view.View
import app.dialog.AppConstants
import app.ids.AppStrings

fun DuplicateImageActivity.updateImagesView() {

    imageAdapter?.setItems(images)

    // The content layout stays as it was when the intent came for hiding content or deleting
    // files.
    if (intent.getStringExtra(AppConstants.extraFromAllImageActivityFor) != getString(AppStrings.hideContentFor) && intent.getStringExtra(AppConstants.extraFromAllImageActivityFor) != getString(
            AppStrings.deleteFilesAction,
        )
    ) {
        binding.includedContent.contentLayout.visibility = View.VISIBLE
    }

    trashSelectedLegacy()
}
