/*
 * Redraws all flat image adapter rows; does nothing when the adapter is null.
 */
package com.jalsavan.advancesecuregallery.activities

internal fun notifyOtherAdapterTask(activity: DuplicateImageActivity) {
    activity.imageAdapter?.notifyDataSetChanged()
}
