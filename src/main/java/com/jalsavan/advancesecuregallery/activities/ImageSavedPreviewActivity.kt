/*
 * Displays a saved image, whose path comes in through the intent, and offers actions on it. The
 * actions are sharing it through the system chooser, returning to the caller with a gallery flag,
 * or going home to MainActivity. onCreate runs init, which reads the extras first and then sets up
 * the toolbar, the click listeners and which action row is visible. Both share paths run through
 * launchers registered at construction. Their result handlers ignore the result and only call
 * BaseActivity.setRefreshOnResume(false).
 */
package com.jalsavan.advancesecuregallery.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import app.dialog.AnalyticsLogger
import app.dialog.AppConstants
import app.dialog.shareImage
import com.jalsavan.advancesecuregallery.R.drawable as AppDrawables
import com.jalsavan.advancesecuregallery.R.string as AppStrings
import app.listener.CompletionListener
import app.ui.binding.ToolbarLayoutBinding as ActivityImageSavedPreviewBinding
import java.io.File

class ImageSavedPreviewActivity :
    BaseActivity<ActivityImageSavedPreviewBinding>(ActivityImageSavedPreviewBinding::inflate),
    CompletionListener {

    /* -------------------------------------------------------------------------
     * BACK / COMPLETION HANDLING
     * ---------------------------------------------------------------------- */

    override fun shouldFinishOnBack(): Boolean = true

    /**
     * Hands this activity to the base class as its CompletionListener, so completion signals from
     * BaseActivity arrive at onComplete.
     */
    override fun getCompletionCallback(): CompletionListener? = this

    override fun onComplete() {
        clearState()
    }

    /* -------------------------------------------------------------------------
     * STATE
     * ---------------------------------------------------------------------- */

    private var savedImagePath: String? = null
    /**
     * Picks the action row that updateActionButtons shows. It is false when the extra is absent or
     * there are no extras at all.
     */
    private var isFromDpMaker: Boolean = false

    /* -------------------------------------------------------------------------
     * ACTIVITY RESULT LAUNCHERS
     * ---------------------------------------------------------------------- */

    private val saveLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleSaveResult(result)
        }

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, as the Activity Result API requires. saveLauncher follows the same rule.
     */
    private var shareLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleShareResult(result)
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
        // readIntentExtras must run before updateActionButtons, because the visibility choice
        // reads isFromDpMaker, which readIntentExtras sets.
        clearState()
        readIntentExtras()
        setUpToolbar()
        setClickListeners()
        updateActionButtons()

        AnalyticsLogger.logScreen("Image saved preview screen")
    }

    private fun clearState() {
    }

    private fun readIntentExtras() {
        val extras = intent.extras

        // The same string is parsed as a Uri here and later wrapped in a File for FileProvider, so
        // it has to work as a plain file path. A missing extra leaves the image view unset.
        savedImagePath = extras?.getString("SAVED_IMAGE_PATH_PREVIEW")
        isFromDpMaker =
            extras?.getBoolean("IS_COME_FROM_DPMAKER") ?: false

        savedImagePath?.let {
            binding.imageView.setImageURI(Uri.parse(it))
        }
    }

    private fun updateActionButtons() {
        // Exactly one of the two rows is visible: linearLayout1 in the DpMaker flow, linearLayout2
        // otherwise.
        if (isFromDpMaker) {
            binding.linearLayout1.visibility = android.view.View.VISIBLE
            binding.linearLayout2.visibility = android.view.View.GONE
        } else {
            binding.linearLayout1.visibility = android.view.View.GONE
            binding.linearLayout2.visibility = android.view.View.VISIBLE
        }
    }

    /* -------------------------------------------------------------------------
     * TOOLBAR
     * ---------------------------------------------------------------------- */

    private fun setUpToolbar() {
        with(binding.includedBinding) {
            menuButton.visibility = android.view.View.GONE
            searchButton.visibility = android.view.View.GONE
            moreButton.visibility = android.view.View.GONE
            closeButton.visibility = android.view.View.GONE

            homeButton.visibility = android.view.View.VISIBLE

            backButton.apply {
                visibility = android.view.View.VISIBLE
                setImageResource(AppDrawables.backIcon)
                setBackgroundResource(AppDrawables.backIconBackground)
            }

            shareButton.visibility = android.view.View.VISIBLE
        }
    }

    /* -------------------------------------------------------------------------
     * CLICK LISTENERS
     * ---------------------------------------------------------------------- */

    private fun setClickListeners() {
        binding.includedBinding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.includedBinding.homeButton.setOnClickListener {
            navigateToMain()
        }

        binding.linearLayout1.setOnClickListener {
            // With two arguments this call resolves to the imported app.dialog shareImage, not to
            // this class's no-argument shareImage. A null path is passed as an empty string, and
            // the result returns through handleSaveResult.
            shareImage(
                savedImagePath.orEmpty(),
                saveLauncher
            )
        }

        binding.linearLayout2.setOnClickListener {
            // Sends RESULT_OK back to the caller with the gallery-clicked extra set to true, then
            // closes. The caller decides what that flag triggers.
            setResult(
                RESULT_OK,
                Intent().putExtra(
                    AppConstants.getExtraIsGalleryClicked(),
                    true
                )
            )
            finish()
        }

        binding.includedBinding.shareButton.setOnClickListener {
            shareImage()
        }
    }

    /* -------------------------------------------------------------------------
     * ACTIONS
     * ---------------------------------------------------------------------- */

    private fun navigateToMain() {
        navigateToDifferentScreen(Intent(this, MainActivity::class.java))
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, so back from MainActivity does not lead here.
        finishAffinity()
    }

    private fun shareImage() {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/*"
        }

        // With no saved path, both the file and the uri stay null, and the chooser still opens
        // with a null EXTRA_STREAM and only the text extra.
        val imageFile: File? = savedImagePath?.let { File(it) }

        val uri: Uri? =
            imageFile?.let {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for this authority. The authority, packageName plus
                // ".provider", must match the provider declared in the manifest.
                FileProvider.getUriForFile(
                    this,
                    "$packageName.provider",
                    it
                )
            }

        shareIntent.apply {
            putExtra(
                Intent.EXTRA_TEXT,
                "${getString(AppStrings.shareAppMessage)}\n\nhttps://play.google.com/store/apps/details?id=$packageName"
            )
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the app chosen in the chooser read the content Uri without holding storage
            // permission itself.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        shareLauncher.launch(
            Intent.createChooser(shareIntent, "Share Images")
        )
    }

    /* -------------------------------------------------------------------------
     * ACTIVITY RESULT HANDLERS
     * ---------------------------------------------------------------------- */

    private fun handleSaveResult(result: ActivityResult) {
        // The result object is not read. Each return from the external app only switches off
        // BaseActivity's refresh-on-resume flag.
        BaseActivity.setRefreshOnResume(false)
    }

    private fun handleShareResult(result: ActivityResult) {
        BaseActivity.setRefreshOnResume(false)
    }
}
