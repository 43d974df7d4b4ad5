package com.jalsavan.advancesecuregallery.activities

import android.view.View
import app.dialog.AppConstants
import app.ids.AppStrings

fun DuplicateImageActivity.refreshImagesView()
{
    imageAdapter?.setItems(images)

    // A null extra compares unequal to both strings, so the layout is shown.
    if (intent.getStringExtra(AppConstants.extraFromAllImageActivityFor) != getString(AppStrings.hideContentFor) && intent.getStringExtra(AppConstants.extraFromAllImageActivityFor) != getString(
            AppStrings.deleteFilesAction,
        )
    ) {
        binding.includedContent.contentLayout.visibility = View.VISIBLE
    }

    trashSelectedLegacy()
}
