/*
 * Runs a pending action on the duplicate-image screen once a full-screen ad ends. The action
 * string is compared with localized resource strings to choose deleting duplicates, permanent
 * deletion, restore or moving to trash, with trash as the fallback. Showing the ad sets the app
 * lock, and dismissal or failure clears it before the action runs.
 */
package com.jalsavan.advancesecuregallery.activities

import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenAdCallback(
    private val activity: DuplicateImageActivity,
    private val action: String,
) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // A dismissal without a reward runs nothing, and the flag is reset first so a later
        // dismissal of this callback sees it cleared.
        if (activity.rewarded) {
            activity.rewarded = false
            AppConstants.setAppLocked(false)

            when (action) {
                activity.getString(R.string.duplicate) -> {
                    // This branch sets the lock back on right after it was cleared above.
                    AppConstants.setAppLocked(true)
                    activity.deleteDuplicates()
                }

                activity.getString(R.string.recycle_bin) -> {
                    AppConstants.setPreviewOpened(true)
                    activity.deletePermanently()
                }

                activity.getString(R.string.restore) -> {
                    AppConstants.setPreviewOpened(true)
                    activity.restoreSelected()
                }

                activity.getString(R.string.large_videos) -> {
                    AppConstants.setHideImageMode(true)
                    activity.moveToTrash()
                }

                else -> {
                    AppConstants.setPrivateFolderOpened(true)
                    activity.moveToTrash()
                }
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        AppConstants.setAppLocked(false)
        if (!activity.isFinishing) {
            activity.dismissAdDialog()

            // Any error code other than 3 still runs the action, while code 3 only closes the
            // dialog.
            if (adError.code != 3) {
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

    override fun onAdShowedFullScreenContent() {
        activity.adDialog?.dismiss()
        super.onAdShowedFullScreenContent()
        AppConstants.setAppLocked(true)
    }
}
