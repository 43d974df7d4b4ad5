// Stands in for NativeAdView of the Google Mobile Ads SDK, which no registry serves: a plain
// FrameLayout, since native ads never fill here.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /** Registers the ad shown in this view; no ad is ever loaded here. */
    fun setNativeAd(nativeAd: NativeAd) {}
}
