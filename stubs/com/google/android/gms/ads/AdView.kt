// Stands in for AdView (the banner) of the Google Mobile Ads SDK, which no registry serves. It
// never fills: loadAd answers on the main thread with onAdFailedToLoad (no fill).
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null

    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            adListener?.onAdFailedToLoad(noFillError())
        }
    }
}
