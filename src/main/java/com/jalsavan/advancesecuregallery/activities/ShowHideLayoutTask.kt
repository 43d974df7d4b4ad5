package com.jalsavan.advancesecuregallery.activities

import android.view.View
import app.dialog.AppConstants
import ids.ResourceIds

/**
 * Hides panel2 and rebinds the flat list. This method only ever sets actionsLayout to visible and
 * never hides it, so for the excluded sources it keeps its earlier state.
 */
internal fun showHideLayoutTask(activity: DuplicateImageActivity) {
    activity.binding.panel2.visibility = View.GONE
    activity.imageAdapter?.items = activity.images
    // The actions stay hidden for screens opened from these two sources
    if (activity.intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) != activity.getString(
            ResourceIds.sourceWithoutActions
        ) && activity.intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) != activity.getString(
            ResourceIds.otherSourceWithoutActions
        )
    ) {
        activity.binding.includedBinding.actionsLayout.visibility = View.VISIBLE
    }
    activity.trashSelectedLegacy()
}
