package listeners

import com.google.android.gms.ads.LoadAdError

/** Told when a rewarded ad could not be loaded (AdHelper.showRewardAd). */
interface AdLoadCallback {
    fun onAdLoadFailed(loadAdError: LoadAdError)
}
