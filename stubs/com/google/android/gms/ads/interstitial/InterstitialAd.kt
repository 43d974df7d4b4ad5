// Stands in for InterstitialAd of the Google Mobile Ads SDK, which no registry serves. It never
// fills: load answers on the main thread with onAdFailedToLoad (no fill), so no ad is shown.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.noFillError

abstract class InterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            loadCallback: InterstitialAdLoadCallback,
        ) {
            Handler(Looper.getMainLooper()).post {
                loadCallback.onAdFailedToLoad(noFillError())
            }
        }
    }
}
