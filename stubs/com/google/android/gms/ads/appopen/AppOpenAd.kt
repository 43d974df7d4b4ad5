// Stands in for AppOpenAd of the Google Mobile Ads SDK, which no registry serves. It never
// fills: load answers on the main thread with onAdFailedToLoad (no fill), so no ad is shown.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.noFillError

abstract class AppOpenAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity)

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            adRequest: AdRequest,
            loadCallback: AppOpenAdLoadCallback,
        ) {
            Handler(Looper.getMainLooper()).post {
                loadCallback.onAdFailedToLoad(noFillError())
            }
        }
    }
}
