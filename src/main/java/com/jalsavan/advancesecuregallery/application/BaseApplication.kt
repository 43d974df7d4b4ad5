/*
 * Sets up the app process. On create it initializes shared helpers, preferences, window
 * dimensions, Firebase, analytics and the app-open ad manager. It also registers itself on the
 * process lifecycle, so whenever the whole app stops, activities are flagged to refresh on resume
 * unless private mode is on.
 */
package com.jalsavan.advancesecuregallery.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.dialog.AnalyticsLogger
import app.dialog.AppOpenAdManager
import app.dialog.AppConstants
import com.common.module.storage.AppPref
import com.common.module.utils.setBaseWindowDimensions
import com.google.firebase.FirebaseApp
import com.jalsavan.advancesecuregallery.activities.BaseActivity
import base.AppHelper
import base.BaseApp
import java.util.Date
import java.util.Random

class BaseApplication : BaseApp(),LifecycleEventObserver {



    /**
     * Receives process-wide events, not per-activity ones, because onCreate registers it with
     * ProcessLifecycleOwner.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {

                if (!AppConstants.isPrivateModeOn()) {
                    BaseActivity.setRefreshOnResume(true)
                }

            }
            else -> {}
        }
    }


    override fun onCreate() {
        super.onCreate()
        // Assigned first so code run by the initializers below can already read instance.
        instance = this
        AppHelper.initialize(this)
        AppPref.initialize(this)
        setBaseWindowDimensions(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        FirebaseApp.initializeApp(this)
        AnalyticsLogger.initialize(this)
        AppOpenAdManager.getInstance(this)
    }

    companion object {
        lateinit var instance: BaseApplication
        var lastStopTime: Long = 0
    }
    fun generateUniqueId(): Int {
        return try {
            (Date().time / 1000L % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback values fall between 10 and 9008.
            Random().nextInt(8999) + 10
        }
    }
}
