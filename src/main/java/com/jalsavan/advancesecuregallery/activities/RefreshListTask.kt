package com.jalsavan.advancesecuregallery.activities

/**
 * Rebinds the grouped items and leaves section1 visibility unchanged, unlike
 * refreshListAndHideTask.
 */
internal fun refreshListTask(activity: DuplicateImageActivity) {
    activity.groupedImageAdapter?.setItems(activity.galleryItems)
    activity.updateSelectAllIcon()
}
