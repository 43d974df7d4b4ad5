/*
 * When an ad fails to load, clears the app lock, closes the ad dialog and still runs the pending
 * action, which it picks by comparing the action string with localized resource strings. Nothing
 * runs if the screen is finishing, and unmatched actions move items to trash.
 */
package com.jalsavan.advancesecuregallery.activities

import listeners.AdLoadCallback
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R
import com.google.android.gms.ads.LoadAdError

class LoadAdFailureCallback(
    private val activity: DuplicateImageActivity,
    private val action: String,
) : AdLoadCallback {
    override fun onAdLoadFailed(loadAdError: LoadAdError) {
        AppConstants.setAppLocked(false)
        if (!activity.isFinishing) {
            activity.dismissAdDialog()

            when (action) {
                activity.getString(R.string.duplicate) -> activity.deleteDuplicates()

                activity.getString(R.string.recycle_bin) -> activity.deletePermanently()

                activity.getString(R.string.restore) -> activity.restoreSelected()

                activity.getString(R.string.large_videos) -> activity.moveToTrash()

                else -> activity.moveToTrash()
            }
        }
    }
}
