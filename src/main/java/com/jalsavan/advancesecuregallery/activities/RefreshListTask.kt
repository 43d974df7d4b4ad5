package com.jalsavan.advancesecuregallery.activities

/**
 * Rebinds the grouped items and leaves btnDelete visibility unchanged, unlike
 * refreshListAndHideTask.
 */
internal fun refreshListTask(activity: DuplicateImageActivity) {
    activity.groupedAdapter?.updateItems(activity.galleryItems)
    activity.updateSelectAllIcon()
}
