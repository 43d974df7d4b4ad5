// Stands in for OnUserEarnedRewardListener of the Google Mobile Ads SDK, which no registry
// serves. The stand-ins never fill a rewarded ad, so it is never called.
package com.google.android.gms.ads

import com.google.android.gms.ads.rewarded.RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}
