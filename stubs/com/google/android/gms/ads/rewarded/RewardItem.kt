// Stands in for RewardItem of the Google Mobile Ads SDK, which no registry serves. Rewarded ads
// never fill here, so no reward is ever earned.
package com.google.android.gms.ads.rewarded

interface RewardItem {
    val amount: Int
    val type: String
}
