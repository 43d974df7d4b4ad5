/*
 * Runs the launch screen: after optional billing setup and an ad configuration load, a one-second
 * timer checks runtime permissions and then sends the user once to a demo, premium purchase or
 * main screen. The timer starts either straight from onCreate or later through onComplete on the
 * listener this activity returns. Permission results, the rationale dialog and the settings page
 * all lead into navigateNext, which a flag limits to one run. Until a route is chosen, leaving the
 * screen ends the whole process.
 */
package com.jalsavan.advancesecuregallery.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Process
import android.view.View
import app.dialog.AdHelper
import app.dialog.AppConstants
import app.dialog.isInstalledFromStore
import app.dialog.isNetworkAvailable
import app.dialog.openAppSettings
import app.dialog.PermissionHelper
import app.dialog.ReminderReceiver
import com.jalsavan.advancesecuregallery.R.string as StringIds
import app.listener.CompletionListener
import app.ui.binding.ActivitySplashBinding
import com.common.module.storage.AppPref
import com.jalsavan.advancesecuregallery.application.BaseApplication
import com.jalsavan.advancesecuregallery.datalayers.serverad.OnAdLoaded
import kotlin.system.exitProcess

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate), CompletionListener {

    // --- Fields ---
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set on the first navigateNext call, so later calls from the timer, a permission result or
     * the dialog return at once.
     */
    private var isNavigating = false

    // --- Initialization ---
    private fun init() {
        setRefreshOnResume(false)

        setupVersionInfo()
        configureDelay()

        // Only onFinish acts, so with delayMillis at 1000 the permission check runs about one
        // second after init.
        countDownTimer = object : CountDownTimer(delayMillis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                checkPermissionsAndProceed()
            }
        }.start()
    }

    private var delayMillis: Int = 0
    /**
     * True once a next screen or the settings page is opened; while false, onStop and back press
     * kill the process.
     */
    private var isNavigated: Boolean = false
    /**
     * Keeps the timer path from sending a second permission request.
     */
    private var isPermissionRequested: Boolean = false

    private fun setupVersionInfo() {
        binding.apply {
            // The label joins the localized prefix with a fixed version text, not one read from
            // the package.
            labelText.text = this@SplashActivity.getString(StringIds.versionPrefix) + "1.1.1"
        }
    }

    private fun configureDelay() {
        val prefs = AppPref.getInstance().sharedPreferences
        val isRemoveAdsEnabled = prefs.getBoolean("REMOVE_ADS_KEY", false)
        // Each branch below also writes 1000, so the delay stays one second whether offline or not
        // installed from the store.
        delayMillis = 1000

        if (!isNetworkAvailable()) {
            delayMillis = 1000
        }

        if (!prefs.getBoolean("IS_FROM_PLAY_STORE", false)) {
            delayMillis = 1000
        }
    }

    private fun checkPermissionsAndProceed() {
        if (isPermissionRequested) return

        // With no permissions to ask for, routing goes on at once.
        if (permissions.isEmpty()) {
            navigateNext()
            return
        }

        if (PermissionHelper.hasPermissions(this, permissions)) {
            navigateNext()
        } else {
            isPermissionRequested = true
            PermissionHelper.reset()

            requestAppPermissions()
        }
    }

    override fun getCompletionCallback(): CompletionListener {
        return this
    }

    override fun onComplete() {
        // Second way into init, used when onCreate skipped the direct call because ads are on and
        // not removed.
        init()
    }

    private fun disableFeatureFlags() {
        AppConstants.setAppLocked(false)
        AppConstants.setPreviewOpened(false)
        AppConstants.setPrivateFolderOpened(false)
        AppConstants.setGalleryRefreshed(false)
        AppConstants.setPrivateFolderOpened(false)
        AppConstants.setHideImageMode(false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = AppPref.getInstance().sharedPreferences
        if (prefs.getBoolean("REMOVE_ADS_KEY", false)) {
            connectBillingClient()
        } else if (prefs.getBoolean("IS_PURCHASE_PENDING", false)) {
            connectBillingClient()
        }
        AppPref.getInstance().setValue(
            "IS_FROM_PLAY_STORE",
            isInstalledFromStore()
        )
        // Offline or ads disabled starts init now; with ads on it starts here only if ads were
        // removed, else init waits for onComplete.
        if (!isNetworkAvailable()) {
            init()
        } else if (!AdHelper.isAdDisabled) {
            if (prefs.getBoolean("REMOVE_ADS_KEY", false)) {
                init()
            }
        } else {
            init()
        }
        BaseApplication.lastStopTime = 0
        disableFeatureFlags()
        ReminderReceiver.schedule(this)
        // Only a saved ad configuration keeps the server's status flag for offline starts.
        loadServerAds(object : OnAdLoaded {
            override fun adLoad(loaded: Boolean) {
                if (!loaded) AppPref.getInstance().setValue("isStatusChanged", false)
            }
        })
    }

    /** Back from the system settings page: routing goes on with or without access. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) navigateNext()
    }

    // --- Lifecycle & Events ---
    override fun onResume() {
        setRefreshOnResume(false)
        super.onResume()
    }

    override fun onStop() {
        if (!isNavigated) {
            exitApp()
        }
        super.onStop()
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == this.requestCode) {
            val grantedPermissions = ArrayList<String>()
            grantResults.forEachIndexed { index, grantResult ->
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[index])
                }
            }
            // Routing needs every result granted; for example, 2 of 3 granted shows the dialog,
            // while an empty result array does neither.
            if (grantedPermissions.size == grantResults.size) {
                if (grantResults.isNotEmpty()) {
                    navigateNext()
                }
            } else {
                showPermissionDialog(
                    requestCode,
                    getString(StringIds.permissionRequired),
                    ""
                )
            }
        }
    }

    private fun showPermissionDialog(requestCode: Int, title: String, message: String) {
        PermissionHelper.reset()
        // The first action asks again or opens settings; the second routes onward without the
        // permissions.
        PermissionHelper.showDialog(
            this,
            title,
            message,
            "",
            "",
            { view: View ->
                if (PermissionHelper.isPermanentlyDenied(this, permissions)) {
                    openAppSettings(requestCode)
                    // Marks navigation so the onStop caused by opening settings does not kill the
                    // process; onActivityResult then resumes routing.
                    isNavigated = true
                } else {
                    PermissionHelper.requestPermissions(this, permissions, requestCode)
                }
            },
            { view: View -> navigateNext() }
        )
    }


    override fun shouldFinishOnBack(): Boolean {
        if (!isNavigated) {
            exitApp()
        }
        return true
    }

    private fun exitApp() {
        moveTaskToBack(true)
        finish()
        // Kills the app's own process after finishing and sending the task back, so the app fully
        // exits rather than staying in the background.
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    // --- Navigation Logic ---
    private fun navigateNext() {
        if (isNavigating) return
        isNavigating = true

        val prefs = AppPref.getInstance().sharedPreferences

        // Offline with a stored true isStatusChanged goes to DemoActivity; otherwise routing falls
        // through to the premium check.
        if (!isNetworkAvailable()) {
            if (prefs.getBoolean("isStatusChanged", false)) {
                val i4 = Intent(this, DemoActivity::class.java)
                startActivity(i4)
                finish()
                isNavigated = true
                finish()
                return
            }
        }

        val count = prefs.getInt("PREMIUM_SCREEN_COUNT", 0)

        // The premium screen shows only for store installs when fewer than two views are counted
        // or the show flag is true, which is its default; for example, count 3 with the flag false
        // goes to MainActivity.
        if (count < 2 || prefs.getBoolean("PREMIUM_SCREEN_SHOW", true)) {
            if (prefs.getBoolean("IS_FROM_PLAY_STORE", false)) {
                val intent1 = Intent(this, PremiumBuyActivity::class.java)
                intent1.putExtra("IS_FROM_SPLASH", true)
                navigateToDifferentScreen(intent1)
                // Set before the coming onStop so finishing here does not trigger exitApp.
                isNavigated = true
                finish()
                return
            }
        }
        val intent = Intent(this, MainActivity::class.java)
        navigateToDifferentScreen(intent)
        // Non-store installs and all remaining cases end here on MainActivity.
        isNavigated = true
        finish()
    }
}
