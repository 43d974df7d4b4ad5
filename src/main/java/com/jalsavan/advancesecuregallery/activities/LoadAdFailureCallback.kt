package com.jalsavan.advancesecuregallery.activities

import app.ads.AdLoadListener
import app.dialog.AppConstants
import app.ids.AppStrings
import com.google.android.gms.ads.LoadAdError

class LoadAdFailureCallback(
    private val activity: DuplicateImageActivity,
    private val action: String,
) : AdLoadListener {
    /**
     * A load failure runs the pending action without an ad whatever the error code, unlike a show
     * failure.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AppConstants.isAppLocked = false
        // Nothing runs once the activity is finishing.
        if (!activity.isFinishing) {
            activity.dismissAdDialog()

            when (action) {
                activity.getString(AppStrings.deleteFilesAction) -> activity.triggerDeleteFiles()

                activity.getString(AppStrings.trashSelectedAction) -> activity.trashSelectedFrom()

                activity.getString(AppStrings.trashMediaAction) -> activity.requestTrashMediaFrom()

                else -> activity.requestTrashMediaFrom()
            }
        }
    }
}
