// Stands in for MobileAds of the Google Mobile Ads SDK, which no registry serves: initialize
// does nothing, as no ad is ever filled.
package com.google.android.gms.ads

import android.content.Context

class MobileAds private constructor() {
    companion object {
        const val ERROR_DOMAIN = "com.google.android.gms.ads"

        @JvmStatic
        fun initialize(context: Context) {}
    }
}
