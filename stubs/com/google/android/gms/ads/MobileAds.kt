// Stands in for MobileAds of the Google Mobile Ads SDK, which no registry serves: only its error
// domain, which the other stand-ins' "no fill" errors carry.
package com.google.android.gms.ads

class MobileAds private constructor() {
    companion object {
        const val ERROR_DOMAIN = "com.google.android.gms.ads"
    }
}
