// Stands in for AdLoadCallback of the Google Mobile Ads SDK, which no registry serves. The
// stand-ins never fill an ad, so only onAdFailedToLoad is ever called.
package com.google.android.gms.ads

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}

    open fun onAdFailedToLoad(adError: LoadAdError) {}
}
