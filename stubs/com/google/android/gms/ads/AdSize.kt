// Stands in for AdSize of the Google Mobile Ads SDK, which no registry serves: a width and a
// height in dp. Banners never fill here, so the adaptive size is simply banner-high.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize =
            AdSize(width, 50)
    }
}
