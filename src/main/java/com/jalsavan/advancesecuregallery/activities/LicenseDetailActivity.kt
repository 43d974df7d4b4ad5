/*
 * Shows the bundled license text by loading HTML files from the assets license folder into a
 * WebView below a titled toolbar. onCreate runs init, which sets the title, adds side margins to
 * the WebView, colours the status bar, and then configures the WebView and loads the files. The
 * toolbar's settings icon serves as the back control.
 */
package com.jalsavan.advancesecuregallery.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jalsavan.advancesecuregallery.R.color as AppColorResources
import com.jalsavan.advancesecuregallery.R.string as AppStrings
import app.listener.CompletionListener
import com.common.module.databinding.CommanActivityWebviewAllBinding

class LicenseDetailActivity :
    BaseActivity<CommanActivityWebviewAllBinding>(
        CommanActivityWebviewAllBinding::inflate
    ) {

    /* -------------------------------------------------------------------------
     * BACK / COMPLETION HANDLING
     * ---------------------------------------------------------------------- */

    override fun shouldFinishOnBack(): Boolean {
        return true
    }

    override fun getCompletionCallback(): CompletionListener? = null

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
        setUpToolbar()

        // Apply horizontal margins (left & right = 20px)
        val layoutParams =
            binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.setMargins(20, 0, 20, 0)
        binding.wvAll.layoutParams = layoutParams

        window.statusBarColor =
            ContextCompat.getColor(
                this,
                AppColorResources.statusBarColor
            )

        loadUrl()
    }

    /* -------------------------------------------------------------------------
     * WEBVIEW CONFIGURATION
     * ---------------------------------------------------------------------- */

    private fun loadUrl() {
        with(binding.wvAll) {
            // Passing true also clears disk-cached files, so the content is read fresh from assets
            // on each load.
            clearCache(true)

            settings.builtInZoomControls = true

            // Together with built-in zoom, overview mode and wide viewport, this initial scale
            // decides how the page first fits and how the user can zoom it.
            setInitialScale(2)

            settings.apply {
                loadWithOverviewMode = true
                useWideViewPort = true
            }

            try {
                // assets is the activity's AssetManager here, since WebView has no such property.
                // A null listing is skipped by the safe call.
                val files = assets.list("license")

                files?.forEach { fileName ->
                    if (
                        !TextUtils.isEmpty(fileName) &&
                        fileName.endsWith(".html")
                    ) {
                        // Inside with(binding.wvAll), this call resolves to
                        // WebView.loadUrl(String), not the activity's no-argument loadUrl. Each
                        // name ending in .html starts a load, in the order that list returns the
                        // names.
                        loadUrl("file:///android_asset/license/$fileName")
                    }
                }
            } catch (e: Exception) {
                // Any exception while listing or loading is only printed, and the WebView keeps
                // whatever it already shows.
                e.printStackTrace()
            }
        }
    }

    /* -------------------------------------------------------------------------
     * TOOLBAR
     * ---------------------------------------------------------------------- */

    private fun setUpToolbar() {
        binding.tvToolbarTitle.text =
            getString(AppStrings.licenseTitle)

        binding.ivSettings.apply {
            visibility = View.VISIBLE
            // The settings icon is repurposed as a back button: it is made visible and forwards
            // clicks to the back-press dispatcher.
            setOnClickListener {
                onBackClick(it)
            }
        }
    }

    /* -------------------------------------------------------------------------
     * CLICK HANDLERS
     * ---------------------------------------------------------------------- */

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }
}
