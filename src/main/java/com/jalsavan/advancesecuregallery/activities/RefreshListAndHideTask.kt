package com.jalsavan.advancesecuregallery.activities

import android.view.View

/**
 * Same as refreshListTask, but also hides section1 before the icon refresh.
 */
internal fun refreshListAndHideTask(activity: DuplicateImageActivity) {
    activity.apply {
        groupedImageAdapter?.setItems(galleryItems)
        binding.section1.visibility = View.GONE
        updateSelectAllIcon()
    }
}
