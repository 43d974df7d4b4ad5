package com.jalsavan.advancesecuregallery.activities

import android.view.View
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R

/**
 * Hides progressLayout and rebinds the flat list. This method only ever sets actionsLayout to visible and
 * never hides it, so for the excluded sources it keeps its earlier state.
 */
internal fun showHideLayoutTask(activity: DuplicateImageActivity) {
    activity.binding.progressLayout.visibility = View.GONE
    activity.imageAdapter?.setItems(activity.images)
    // The actions stay hidden for screens opened from these two sources
    if (activity.intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) != activity.getString(
            R.string.favourites
        ) && activity.intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) != activity.getString(
            R.string.duplicate
        )
    ) {
        activity.binding.constHeader.actionsLayout.visibility = View.VISIBLE
    }
    activity.updateSelectionState()
}
