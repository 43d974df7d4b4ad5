/*
 * Sends the user to the system app-details settings page so media access can be granted there,
 * then reports back once access exists. The single button launches that page through
 * settingsLauncher. On return, onPermissionResult checks for image or video read permission. If
 * either is held, the activity finishes with RESULT_OK, carrying the go-to-setting-screen value it
 * was started with. Otherwise the screen stays open for another attempt.
 */
package com.jalsavan.advancesecuregallery.activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.dialog.AnalyticsLogger
import app.dialog.AppConstants
import app.dialog.PermissionHelper
import app.listener.CompletionListener
import app.ui.binding.SingleButtonBinding as ActivityPermissionBinding

class PermissionActivity :
    BaseActivity<ActivityPermissionBinding>(ActivityPermissionBinding::inflate),
    CompletionListener {

    /* -------------------------------------------------------------------------
     * BACK / COMPLETION HANDLING
     * ---------------------------------------------------------------------- */

    override fun shouldFinishOnBack(): Boolean {
        return true
    }

    /**
     * Registers this activity as its own CompletionListener, and onComplete does nothing with the
     * signal.
     */
    override fun getCompletionCallback(): CompletionListener? = this

    override fun onComplete() {
        // no-op
    }

    /* -------------------------------------------------------------------------
     * ACTIVITY RESULT LAUNCHER
     * ---------------------------------------------------------------------- */

    private val settingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onPermissionResult(result)
        }

    /* -------------------------------------------------------------------------
     * LIFECYCLE
     * ---------------------------------------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /* -------------------------------------------------------------------------
     * INITIALIZATION
     * ---------------------------------------------------------------------- */

    private fun init() {
        AnalyticsLogger.logScreen("Permission screen")
        setClickListeners()
    }

    /* -------------------------------------------------------------------------
     * CLICK LISTENERS
     * ---------------------------------------------------------------------- */

    private fun setClickListeners() {
        binding.button.setOnClickListener {
            onSettingsClick(it)
        }
    }

    /* -------------------------------------------------------------------------
     * CLICK HANDLERS
     * ---------------------------------------------------------------------- */

    private fun onSettingsClick(view: android.view.View) {
        openAppSettings()
    }

    /* -------------------------------------------------------------------------
     * ACTIONS
     * ---------------------------------------------------------------------- */

    private fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package-scheme Uri built from this app's packageName opens the details page for
            // this app specifically.
            data = Uri.fromParts("package", packageName, null)
        }

        settingsLauncher.launch(intent)
    }

    /* -------------------------------------------------------------------------
     * ACTIVITY RESULT HANDLER
     * ---------------------------------------------------------------------- */

    private fun onPermissionResult(result: ActivityResult) {
        // Runs on every return from settings. The result code is never checked; the permission
        // state is queried directly below.
        BaseActivity.setRefreshOnResume(false)

        // Either permission on its own is enough, so granting only images or only video still
        // counts as success.
        if (
            PermissionHelper.hasPermissions(
                this,
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            ) ||
            PermissionHelper.hasPermissions(
                this,
                arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
            )
        ) {
            // Echoes back the incoming int extra under the same key, defaulting to 0 when the
            // starter did not supply it. setResult has to come before finish for the caller to
            // receive it.
            setResult(
                RESULT_OK,
                Intent().putExtra(
                    AppConstants.getExtraGoToSettingScreen(),
                    intent.getIntExtra(
                        AppConstants.getExtraGoToSettingScreen(),
                        0
                    )
                )
            )
            finish()
        }
    }
}
