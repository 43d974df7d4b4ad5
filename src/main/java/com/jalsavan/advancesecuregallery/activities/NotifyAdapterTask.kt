/*
 * Redraws all grouped adapter rows; does nothing when the adapter is null.
 */
package com.jalsavan.advancesecuregallery.activities

internal fun notifyAdapterTask(activity: DuplicateImageActivity) {
    activity.groupedAdapter?.notifyDataSetChanged()
}
