/*
 * Pushes the current image list to the adapter, shows the content layout unless the screen was
 * opened for favourites or duplicates (a missing extra also shows it), then refreshes the
 * selection state.
 */
package com.jalsavan.advancesecuregallery.activities

import android.view.View
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R

fun DuplicateImageActivity.refreshImagesView()
{
    imageAdapter?.setItems(images)

    if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) != getString(R.string.favourites) && intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) != getString(
            R.string.duplicate,
        )
    ) {
        binding.includedContent.contentLayout.visibility = View.VISIBLE
    }

    updateSelectionState()
}
