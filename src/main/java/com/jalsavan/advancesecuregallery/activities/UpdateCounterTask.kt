/*
 * Writes progress to tvProgress; loadedCount 3 and total 10 show "3 / 10".
 */
package com.jalsavan.advancesecuregallery.activities

internal fun updateCounterTask(activity: DuplicateImageActivity, total: Int) = activity.apply {
    binding.tvProgress.text = "$loadedCount / $total"
}
