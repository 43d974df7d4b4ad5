package com.jalsavan.advancesecuregallery.activities

import android.view.View

/**
 * Same as refreshListTask, but also hides btnDelete before the icon refresh.
 */
internal fun refreshListAndHideTask(activity: DuplicateImageActivity) {
    activity.apply {
        groupedAdapter?.updateItems(galleryItems)
        binding.btnDelete.visibility = View.GONE
        updateSelectAllIcon()
    }
}
