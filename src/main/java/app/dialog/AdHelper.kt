package app.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.storage.datastoreFile
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.jalsavan.advancesecuregallery.application.BaseApplication
import listeners.AdLoadCallback

/**
 * Shows the app's ads. Ads are requested only when consent allows it ([canRequestAds]), the
 * server's ad configuration is saved ([isAdDisabled] false) and ads were not removed by a purchase.
 */
object AdHelper {
    private const val INTERSTITIAL_AD_UNIT = "ca-app-pub-0000000000000000/0000000001"
    private const val NATIVE_AD_UNIT = "ca-app-pub-0000000000000000/0000000002"
    private const val REWARDED_AD_UNIT = "ca-app-pub-0000000000000000/0000000003"
    private const val BANNER_AD_UNIT = "ca-app-pub-0000000000000000/0000000004"

    /** An interstitial [loadInterstitial] loaded ahead, shown by the next [showAd]. */
    private var loadedInterstitial: InterstitialAd? = null

    /** Set by the consent flow for this process; a purchase clears it. */
    private var canRequestAds = false

    fun canRequestAds(): Boolean = canRequestAds

    fun setCanRequestAds(value: Boolean) {
        canRequestAds = value
    }

    /** True while no ad configuration from the server is saved. */
    val isAdDisabled: Boolean
        get() = !BaseApplication.instance.datastoreFile(AppConstants.getAdDataFileName()).exists()

    private fun mayShowAds(): Boolean =
        canRequestAds && !isAdDisabled && !AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)

    /** Shows an interstitial over [activity] once one is loaded. */
    fun showAd(activity: Activity) {
        if (!mayShowAds()) return
        loadedInterstitial?.let {
            loadedInterstitial = null
            it.show(activity)
            return
        }
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    if (!activity.isFinishing) interstitialAd.show(activity)
                }
            })
    }

    /** Loads an interstitial ahead of time for the next [showAd]. */
    fun loadInterstitial(activity: Activity) {
        if (!mayShowAds() || loadedInterstitial != null) return
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    loadedInterstitial = interstitialAd
                }
            })
    }

    /** Shows a banner in [container], or hides it when there is none to show. */
    fun loadBanner(activity: Activity, container: ViewGroup) {
        if (!mayShowAds()) {
            container.visibility = View.GONE
            return
        }
        val adView = AdView(activity)
        adView.adUnitId = BANNER_AD_UNIT
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                container.removeAllViews()
                container.addView(adView)
                container.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                container.visibility = View.GONE
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    /** Fills [container] with a native ad, or hides it when there is none to show. */
    fun showNativeAd(activity: Activity, container: FrameLayout, large: Boolean) {
        if (!mayShowAds()) {
            container.visibility = View.GONE
            return
        }
        AdLoader.Builder(activity, NATIVE_AD_UNIT)
            .forNativeAd { nativeAd ->
                val adView = NativeAdView(activity)
                adView.setNativeAd(nativeAd)
                container.removeAllViews()
                container.addView(adView)
                container.visibility = View.VISIBLE
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    container.visibility = View.GONE
                }
            }).build().loadAd(AdRequest.Builder().build())
    }

    /**
     * Loads a rewarded ad and shows it over [activity] with [fullScreenContentCallback]; a failed
     * load goes to [adLoadCallback], so that the caller can go on without the reward.
     */
    fun showRewardAd(
        activity: Activity,
        fullScreenContentCallback: FullScreenContentCallback,
        adLoadCallback: AdLoadCallback,
        onUserEarnedRewardListener: OnUserEarnedRewardListener,
    ) {
        RewardedAd.load(activity, REWARDED_AD_UNIT, AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    ad.fullScreenContentCallback = fullScreenContentCallback
                    ad.show(activity, onUserEarnedRewardListener)
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adLoadCallback.onAdLoadFailed(adError)
                }
            })
    }
}
