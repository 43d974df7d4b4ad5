package com.jalsavan.advancesecuregallery.activities

import app.dialog.AppConstants
import app.ids.AppStrings
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenAdCallback(
    private val activity: DuplicateImageActivity,
    private val action: String,
) :
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // The pending action runs only after a reward; the flag is cleared first so a later
        // dismissal doesn't repeat it.
        if (activity.isRewarded) {
            activity.isRewarded = false
            AppConstants.isAppLocked = false

            when (action) {
                activity.getString(AppStrings.deleteFilesAction) -> {
                    AppConstants.isAppLocked2 = true
                    activity.triggerDeleteFiles()
                }

                activity.getString(AppStrings.trashSelectedAction) -> {
                    AppConstants.isPreviewOpened2 = true
                    activity.trashSelectedFrom()
                }

                activity.getString(AppStrings.trashMediaAction) -> {
                    AppConstants.isHideImageMode = true
                    activity.requestTrashMediaFrom()
                }

                else -> {
                    AppConstants.isPrivateFolderOpened2 = true
                    activity.requestTrashMediaFrom()
                }
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        AppConstants.isAppLocked = false
        // A finishing activity gets no dialog dismissal or action.
        if (!activity.isFinishing) {
            activity.dismissAdDialog()

            // Error code 3 skips the pending action; any other failure runs it as if no ad was
            // needed.
            if (adError.code != 3) {
                when (action) {
                    activity.getString(AppStrings.deleteFilesAction) -> activity.triggerDeleteFiles()

                    activity.getString(AppStrings.trashSelectedAction) -> activity.trashSelectedFrom()

                    activity.getString(AppStrings.trashMediaAction) -> activity.requestTrashMediaFrom()

                    else -> activity.requestTrashMediaFrom()
                }

            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        activity.adDialog?.dismiss()
        super.onAdShowedFullScreenContent()
        // Held true while the ad is on screen; dismissal clears it only when rewarded.
        AppConstants.isAppLocked = true
    }
}
