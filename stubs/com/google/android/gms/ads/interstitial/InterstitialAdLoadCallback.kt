// Stands in for InterstitialAdLoadCallback of the Google Mobile Ads SDK, which no registry
// serves. Interstitials never fill here, so only onAdFailedToLoad is called.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.AdLoadCallback

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
