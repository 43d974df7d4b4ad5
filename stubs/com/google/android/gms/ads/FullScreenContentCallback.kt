// Stands in for FullScreenContentCallback of the Google Mobile Ads SDK, which no registry serves.
// The stand-ins never fill or show an ad, so none of these is ever called.
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdImpression() {}

    open fun onAdShowedFullScreenContent() {}
}
