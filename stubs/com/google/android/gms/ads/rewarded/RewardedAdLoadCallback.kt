// Stands in for RewardedAdLoadCallback of the Google Mobile Ads SDK, which no registry serves.
// Rewarded ads never fill here, so only onAdFailedToLoad is called.
package com.google.android.gms.ads.rewarded

import com.google.android.gms.ads.AdLoadCallback

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
