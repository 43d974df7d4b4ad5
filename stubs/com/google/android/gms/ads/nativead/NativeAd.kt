// Stands in for NativeAd of the Google Mobile Ads SDK, which no registry serves. Native ads never
// fill here (AdLoader answers no fill), so no instance is ever made.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract fun destroy()

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}
