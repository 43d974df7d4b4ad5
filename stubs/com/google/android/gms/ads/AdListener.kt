// Stands in for AdListener of the Google Mobile Ads SDK, which no registry serves. The stand-ins
// never fill an ad, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(adError: LoadAdError) {}

    open fun onAdLoaded() {}
}
