/*
 * Keeps one app-open ad cached and shows it over whichever activity is in front. The init block
 * registers the manager for activity lifecycle callbacks, and those callbacks keep currentActivity
 * pointing at the activity most recently started or resumed. loadAd requests a new ad only when
 * all three flags are true and no fresh ad is cached. showAdIfAvailable either displays the cached
 * ad or falls back to loadAd. The cached ad and the showing flag live in the companion object, so
 * every instance shares them.
 */
package app.dialog

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.jalsavan.advancesecuregallery.application.BaseApplication
import java.util.Date

class AppOpenAdManager(myApplication: BaseApplication) :
    Application.ActivityLifecycleCallbacks {
    private val application: BaseApplication
    /**
     * Set on every start and resume and cleared when any activity is destroyed, so it can be null
     * while another activity is still on screen.
     */
    private var currentActivity: Activity? = null


    /**
     * Wall-clock milliseconds when the cached ad arrived; it stays 0 until the first successful
     * load, which makes wasLoadedWithin false before then.
     */
    private var loadTime: Long = 0

    private var expirationHours: Long = 4

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }


    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null

    }

    private val isAdAvailable: Boolean
        get() = appOpenAd != null && wasLoadedWithin(expirationHours)

    /**
     * With the 4-hour limit the threshold is 3,600,000 × 4 = 14,400,000 ms, so an ad loaded 3 h 59
     * min ago is fresh and one loaded exactly 4 h ago is not.
     */
    private fun wasLoadedWithin(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return (dateDifference < (numMilliSecondsPerHour * numHours))
    }

    /**
     * Only onAdLoaded is overridden, so a failed load leaves the cache and loadTime unchanged and
     * the next call simply requests again.
     */
    fun loadAd(premiumApp: Boolean, inInternetConnection: Boolean, isAppOpen: Boolean) {
        if (premiumApp && inInternetConnection && isAppOpen) {
            if (!isAdAvailable) {
                val loadCallback: AppOpenAd.AppOpenAdLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        super.onAdLoaded(ad)
                        appOpenAd = ad
                        loadTime = Date().time
                    }
                }
                val request = AdRequest.Builder().build()
                AppOpenAd.load(
                    application,
                    "ca-app-pub-0000000000000000/0000000000",
                    request,
                    loadCallback
                )
            }
        }
    }

    fun showAdIfAvailable(premiumApp: Boolean, networkConnection: Boolean, isAppOpen: Boolean) {
        if (premiumApp && networkConnection && isAppOpen) {
            // If an ad is already on screen or none is fresh, the else branch calls loadAd, which
            // itself skips the request while a fresh ad is still cached.
            if (!isShowing && isAdAvailable) {

                val fullScreenContentCallback: FullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        // Clearing the shared ad and flag before reloading lets the following
                        // loadAd pass its availability check and fetch a replacement.
                        override fun onAdDismissedFullScreenContent() {
                            appOpenAd = null
                            isShowing = false
                            loadAd(premiumApp, networkConnection, isAppOpen)

                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                        }

                        override fun onAdShowedFullScreenContent() {
                            isShowing = true
                        }
                    }
                // Without a tracked activity nothing is shown and the ad stays cached for a later
                // call.
                if (currentActivity != null) {
                    appOpenAd?.show(currentActivity!!)
                }
                appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            } else {
                loadAd(premiumApp, networkConnection, isAppOpen)
            }
        }
    }


    companion object {
        private var appOpenAd: AppOpenAd? = null
        private var isShowing = false
        private var instance: AppOpenAdManager? = null

        /**
         * Creates the manager on first call; later calls return the same instance and ignore their
         * argument.
         */
        fun getInstance(baseApplication: BaseApplication): AppOpenAdManager? {
            if (instance == null) {
                instance = AppOpenAdManager(baseApplication)
            }
            return instance
        }

    }

    /**
     * Activities started before construction are not tracked until they start or resume again.
     */
    init {
        application = myApplication
        application.registerActivityLifecycleCallbacks(this)
    }
}
