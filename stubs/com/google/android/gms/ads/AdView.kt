// Stands in for AdView of the Google Mobile Ads SDK, which no registry serves: an empty banner
// view that never fills; loadAd answers on the main thread with onAdFailedToLoad (no fill).
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var adUnitId: String? = null
    var adListener: AdListener? = null

    fun setAdSize(adSize: AdSize) {}

    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            adListener?.onAdFailedToLoad(
                LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN)
            )
        }
    }

    fun destroy() {}
}
