/*
 * Lets the user decorate a picture passed in by file path, either with a frame overlay or with a
 * new background made by cutting the person out of the image and laying them over a chosen pattern
 * or solid colour. Button clicks call selectPanel, which switches layouts and records the active
 * panel in currentPanel. The shared item adapter reports picks through onSelected, which reads
 * currentPanel to decide which overlay to change. The background needs a cut-out, so the first
 * background click runs segmentation asynchronously and opens the panel only from its success
 * callback. Saving renders the visible container to a PNG; unless hide-image mode or a stored
 * remove-ads flag applies, a rewarded-ad dialog comes first and its callbacks do the saving.
 */
package com.jalsavan.advancesecuregallery.activities

import listeners.AdLoadCallback
import app.listener.CompletionListener
import app.listener.DpMakerListener
import listeners.ImageTouchListener
import palette.ColorPalette
import app.adapter.DpMakerItemAdapter
import app.dialog.AdHelper
import app.dialog.AnalyticsLogger
import app.dialog.decodeSampledBitmap
import app.dialog.AppConstants.getExtraDpMakerImagePath
import app.dialog.AppConstants.getFrameResourceNames
import app.dialog.AppConstants.getPatternResourceNames
import app.dialog.AppConstants.isHideImageMode
import app.dialog.isNetworkAvailable
import app.dialog.saveBitmapToFolder
import app.dialog.AppConstants.setAppLocked
import app.dialog.AppConstants.setPrivateFolderOpened
import app.dialog.showOkDialog
import app.dialog.showPremiumPromoDialog
import app.dialog.showRewardAdsDialog
import app.dialog.viewToBitmap
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import com.jalsavan.advancesecuregallery.R.string as StringIds
import app.ui.binding.ActivityDpMakerBinding
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.huawei.hms.mlsdk.MLAnalyzerFactory
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting
import androidx.appcompat.content.res.AppCompatResources as DrawableUtils
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import java.io.File

/**
 * Acts as its own DpMakerListener for adapter picks, its own CompletionListener returned by
 * getCompletionCallback, and the reward listener passed to AdHelper.showRewardAd.
 */
class DpMakerActivity :
    BaseActivity<ActivityDpMakerBinding>(ActivityDpMakerBinding::inflate),
    DpMakerListener,
    CompletionListener,
    OnUserEarnedRewardListener {

    /**
     * Holds the dialog from showPremiumPromoDialog while an ad loads; it is dismissed when the ad
     * shows, fails to show or fails to load, and before a new one replaces it.
     */
    private var loadingDialog: Dialog? = null
    /**
     * True while any editing panel is open; shouldFinishOnBack reads it so back closes the panel
     * instead of the screen.
     */
    private var panelOpen = false
    /**
     * Body cut-out from segmentation; while it is null every background click runs segmentation
     * again, and once set it is reused.
     */
    private var foregroundBitmap: Bitmap? = null
    /**
     * Stays null when the intent lacks the path extra; segmentForeground then shows the
     * load-failed message.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * Set by onUserEarnedReward and cleared in onAdDismissedFullScreenContent, so only a dismissal
     * after an earned reward saves.
     */
    private var isAdEarned = false

    /**
     * Holds FRAME_BTN, PATTERN_BTN, COLOR_BTN or null; null means the main options are showing,
     * and onSelected then ignores picks.
     */
    private var currentPanel: String? = null

    /**
     * Selected indices are handed back to the adapter when a tab reopens, so the earlier pick
     * stays marked; index 0 means no overlay.
     */
    private var selectedPatternIndex = 0
    private var selectedColor = 0

    override fun onComplete() {
        prepareState()
    }

    override fun getCompletionCallback(): CompletionListener = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun setUpClickListeners() {
        binding.frameButton.setOnClickListener(::onFrameButtonClick)
        binding.backgroundButton.setOnClickListener(::onBackgroundButtonClick)
        binding.patternButton.setOnClickListener(::onPatternButtonClick)
        binding.colorButton.setOnClickListener(::onColorButtonClick)
        binding.includedBinding.backButton.setOnClickListener(::onBackArrowClick)
        binding.includedBinding.subtitleText.setOnClickListener(::onSaveButtonClick)

        // Each image view gets its own listener instance.
        binding.sourceImage.setOnTouchListener(ImageTouchListener(this, true))
        binding.foregroundImage.setOnTouchListener(ImageTouchListener(this, true))
    }

    private fun onFrameButtonClick(view: View) {
        selectPanel(FRAME_BTN)
    }

    private fun onBackgroundButtonClick(view: View) {
        // Segmentation runs only while no cut-out is cached; the callbacks undo the spinner and
        // hidden content set here.
        if (foregroundBitmap == null) {
            binding.loadingIndicator.visibility = View.VISIBLE
            binding.contentPanel.visibility = View.GONE
            segmentForeground(sourceBitmap)
        } else {
            // The cached cut-out is re-applied and the panel opens at once, with no analysis.
            binding.foregroundImage.setImageBitmap(foregroundBitmap)
            selectPanel(BACKGROUND_BTN)
        }
    }

    private fun onPatternButtonClick(view: View) {
        selectPanel(PATTERN_BTN)
    }

    private fun onColorButtonClick(view: View) {
        selectPanel(COLOR_BTN)
    }

    private fun onBackArrowClick(view: View) {
        // Goes through the dispatcher like the system back key, so this button, which turns into a
        // close icon inside panels, behaves the same way.
        onBackPressedDispatcher.onBackPressed()
    }

    private fun init() {
        // The source image loads before the click listeners are set, so sourceBitmap is in place
        // before any background click can happen.
        prepareState()
        loadSourceImage()
        // The frame overlay stays hidden until the frame panel sets a drawable.
        binding.frameImage.visibility = View.GONE

        setUpToolbar()
        setUpClickListeners()

        AnalyticsLogger.logScreen("Dp maker screen")
    }

    private fun prepareState() {
    }

    private fun onSaveButtonClick(view: View) {
        // Hide-image mode and the stored remove-ads flag both save at once; any other case shows
        // the ad dialog, and saving then happens in the ad callbacks.
        if (isHideImageMode()) {
            saveImageAndFinish()
        } else {
            val isRemoveAds =
                AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            if (isRemoveAds) {
                saveImageAndFinish()
            } else {
                showRemoveAdsDialog("")
            }
        }
    }

    // Cuts the person out of the source image to place it over a background
    private fun segmentForeground(bitmap: Bitmap?) {
        // Asks for body segmentation, so the result's foreground is the person cut out of the
        // frame.
        val setting = MLImageSegmentationSetting.Factory()
            .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
            .create()

        val analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting)

        if (bitmap != null) {
            val frame = MLFrame.Creator().setBitmap(bitmap).create()
            // Both listeners stop the analyzer before handling the outcome, so it is released
            // after success and after failure.
            analyzer?.asyncAnalyseFrame(frame)
                ?.addOnSuccessListener { segmentation -> analyzer.stop(); onSegmentationSuccess(segmentation) }
                ?.addOnFailureListener { e -> analyzer.stop(); onSegmentationFailure(e) }
        } else {
            // With no bitmap there is nothing to analyse; the views hidden by
            // onBackgroundButtonClick are restored and a message is shown.
            analyzer?.stop()
            binding.loadingIndicator.visibility = View.GONE
            binding.contentPanel.visibility = View.VISIBLE
            val message = getString(StringIds.imageLoadFailed)
            showToast(message, true)
        }
    }

    private fun onSegmentationSuccess(segmentation: MLImageSegmentation?) {
        // Spinner and content are restored first, so every outcome below leaves the screen usable.
        binding.loadingIndicator.visibility = View.GONE
        binding.contentPanel.visibility = View.VISIBLE

        segmentation?.let { result ->
            foregroundBitmap = result.foreground
            // A success can still carry no foreground; the field then stays null, so the next
            // background click retries, and return leaves onSegmentationSuccess without opening
            // the panel.
            if (foregroundBitmap == null) {
                val message = getString(StringIds.segmentationFailed)
                showToast(message, true)
                return
            }
            binding.foregroundImage.setImageBitmap(foregroundBitmap)
            selectPanel(BACKGROUND_BTN)
        } ?: run {
            val message = getString(StringIds.segmentationFailed)
            showToast(message, true)
        }
    }

    private fun onSegmentationFailure(e: Exception) {
        // The exception is not inspected; the user gets the same message as for an empty result.
        binding.loadingIndicator.visibility = View.GONE
        binding.contentPanel.visibility = View.VISIBLE
        val message = getString(StringIds.segmentationFailed)
        showToast(message, true)
    }

    private fun loadSourceImage() {
        // If the extras or the path are missing, nothing is decoded and the source view stays
        // empty.
        intent.extras?.let { extras ->
            extras.getString(getExtraDpMakerImagePath())?.let { path ->
                sourceBitmap = decodeSampledBitmap(Uri.fromFile(File(path)))
                binding.sourceImage.setImageBitmap(sourceBitmap)
            }
        }
    }

    private fun saveImageAndFinish() {
        // The frame container is visible on the main screen and in the frame panel, so those save
        // the frame; the background and tab panels hide it, so the background composition is saved
        // instead.
        val bitmap = if (binding.slFrame.visibility == View.VISIBLE) {
            viewToBitmap(binding.slFrame)
        } else {
            viewToBitmap(binding.slBackGround)
        }
        // The current time in milliseconds keeps file names apart when saves happen in different
        // milliseconds.
        val fileName = getString(StringIds.savedImagePrefix) + System.currentTimeMillis() + ".png"
        val relativePath = getString(StringIds.savedImageFolder)
        // If the view cannot be rendered, nothing is written and savedPath stays null, yet the
        // result is still RESULT_OK with that null extra.
        val savedPath = bitmap?.let {
            saveBitmapToFolder(it, relativePath, fileName)
        }
        val intent = Intent()
        intent.putExtra(SAVED_IMAGE_PATH_PREVIEW, savedPath)
        // Marks the result so the caller can tell it came from this screen.
        intent.putExtra("IS_COME_FROM_DPMAKER", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Only sets a flag; the save waits for the dismissal callback.
        isAdEarned = true
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    private fun showLoadingAndLoadAd() {
        dismissLoadingDialog()
        // The old dialog is dismissed before its reference is replaced, so no earlier dialog is
        // left showing.
        loadingDialog = showPremiumPromoDialog()
    }

    private fun showRemoveAdsDialog(message: String) {
        // Offline, only a plain dialog appears and nothing is saved.
        if (isNetworkAvailable()) {
            showRewardAdsDialog(
                { view -> onWatchAdClick(view) },
                { view -> onGoPremiumClick(view) },
                message
            )
        } else {
            showOkDialog()
        }
    }

    private fun onWatchAdClick(view: View) {
        // The loading dialog stays up until the ad shows or fails.
        showLoadingAndLoadAd()
        AdHelper.showRewardAd(
            this,
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // Every ending callback resets the lock that onAdShowedFullScreenContent turns
                    // on while the ad covers the screen.
                    setAppLocked(false)
                    // Closing the ad without earning the reward leaves the screen open and
                    // unsaved.
                    if (isAdEarned) {
                        isAdEarned = false
                        setPrivateFolderOpened(true)
                        saveImageAndFinish()
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    setAppLocked(false)
                    // Skips UI work and saving once the activity is finishing.
                    if (!isFinishing) {
                        dismissLoadingDialog()
                        // Any error code other than 3 still saves, so a failure to show does not
                        // block the user; code 3 leaves the screen open.
                        if (adError.code != 3) {
                            saveImageAndFinish()
                        }
                    }
                }

                override fun onAdShowedFullScreenContent() {
                    // The loading dialog is removed before the ad takes over the screen.
                    loadingDialog?.dismiss()
                    super.onAdShowedFullScreenContent()
                    setAppLocked(true)
                }
            },
            object : AdLoadCallback {
                override fun onAdLoadFailed(loadAdError: LoadAdError) {
                    // A failed load saves without an ad, again only if the activity is not
                    // finishing.
                    setAppLocked(false)
                    if (!isFinishing) {
                        dismissLoadingDialog()
                        saveImageAndFinish()
                    }
                }
            },
            this
        )
    }


    private fun onGoPremiumClick(view: View) {
        navigateToDifferentScreen(Intent(this, PremiumBuyActivity::class.java))
    }

    private fun setUpToolbar() {
        // subtitleText is the save control (see setUpClickListeners), hidden on the main screen
        // and shown by each panel branch of selectPanel.
        binding.includedBinding.menuButton.visibility = View.GONE
        binding.includedBinding.titleText.visibility = View.GONE
        binding.includedBinding.searchButton.visibility = View.GONE
        binding.includedBinding.subtitleText.visibility = View.GONE
        binding.includedBinding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
            DrawableIds.drawableToolbarStart,
            0,
            DrawableIds.drawableToolbarEnd,
            0
        )
        val backIcon = binding.includedBinding.backButton
        backIcon.visibility = View.VISIBLE
        backIcon.setImageResource(DrawableIds.drawableBackArrow)
        backIcon.setBackgroundResource(DrawableIds.drawableButtonBackground)
    }

    /**
     * Each branch sets currentPanel, panelOpen and which of slFrame and slBackGround is visible;
     * those choices decide what onSelected changes and what saveImageAndFinish renders.
     */
    private fun selectPanel(panel: String) {
        when (panel) {
            FRAME_BTN -> {
                currentPanel = FRAME_BTN
                binding.includedBinding.subtitleText.visibility = View.VISIBLE
                binding.mainOptionsLayout.visibility = View.GONE
                binding.backgroundTabsLayout.visibility = View.GONE
                binding.frameOptionsLayout.visibility = View.VISIBLE
                binding.frameTitleText.text = getString(StringIds.frameTitle)
                val backIcon = binding.includedBinding.backButton
                backIcon.setImageResource(DrawableIds.drawableCloseIcon)
                backIcon.setBackgroundResource(DrawableIds.drawableButtonBackground)
                binding.frameImage.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(DrawableUtils.getDrawable(this@DpMakerActivity, DrawableIds.drawableFrame))
                }
                binding.slBackGround.visibility = View.GONE
                binding.slFrame.visibility = View.VISIBLE
                panelOpen = true
                // The frame list always opens at index 0, since no frame index is stored.
                binding.frameRecyclerView.adapter = DpMakerItemAdapter(
                    this,
                    getFrameResourceNames().toList(),
                    0,
                    false,
                    this
                )
            }

            BACKGROUND_BTN -> {
                // The background panel records PATTERN_BTN as current, so picks from its list go
                // through the pattern branch of onSelected. BACKGROUND_BTN is never stored
                // in currentPanel.
                currentPanel = PATTERN_BTN
                binding.includedBinding.subtitleText.visibility = View.VISIBLE
                binding.mainOptionsLayout.visibility = View.GONE
                binding.backgroundTabsLayout.visibility = View.VISIBLE
                val backIcon = binding.includedBinding.backButton
                backIcon.setImageResource(DrawableIds.drawableCloseIcon)
                backIcon.setBackgroundResource(DrawableIds.drawableButtonBackground)
                panelOpen = true
                binding.frameImage.visibility = View.GONE
                binding.slBackGround.visibility = View.VISIBLE
                binding.slFrame.visibility = View.GONE
                // Entering the background panel hides both overlays and marks index 0 in the list,
                // while selectedPatternIndex and selectedColor keep their old values.
                binding.patternImage.visibility = View.GONE
                binding.colorImage.visibility = View.GONE
                binding.backgroundOptionsLayout.visibility = View.VISIBLE
                binding.backgroundRecyclerView.adapter = DpMakerItemAdapter(
                    this,
                    getPatternResourceNames().toList(),
                    0,
                    false,
                    this
                )
            }

            // This tab does not touch backgroundTabsLayout or backgroundOptionsLayout; it relies
            // on the background panel having shown them.
            PATTERN_BTN -> {
                currentPanel = PATTERN_BTN
                binding.backgroundRecyclerView.adapter = DpMakerItemAdapter(
                    this,
                    getPatternResourceNames().toList(),
                    selectedPatternIndex,
                    false,
                    this
                )
                binding.includedBinding.subtitleText.visibility = View.VISIBLE
                binding.mainOptionsLayout.visibility = View.GONE
                val backIcon = binding.includedBinding.backButton
                backIcon.setImageResource(DrawableIds.drawableCloseIcon)
                backIcon.setBackgroundResource(DrawableIds.drawableButtonBackground)
                binding.frameImage.visibility = View.GONE
                binding.slBackGround.visibility = View.VISIBLE
                binding.slFrame.visibility = View.GONE
                panelOpen = true
                binding.patternButton.setBackgroundResource(DrawableIds.drawableTabActive)
                binding.colorButton.setBackgroundResource(DrawableIds.drawableTabInactive)
            }

            COLOR_BTN -> {
                currentPanel = COLOR_BTN
                // Colour values are passed with the fourth argument true, where the drawable-name
                // lists pass false.
                binding.backgroundRecyclerView.adapter = DpMakerItemAdapter(
                    this,
                    ColorPalette.getColors().toList(),
                    selectedColor,
                    true,
                    this
                )
                binding.includedBinding.subtitleText.visibility = View.VISIBLE
                binding.mainOptionsLayout.visibility = View.GONE
                val backIcon = binding.includedBinding.backButton
                backIcon.setImageResource(DrawableIds.drawableCloseIcon)
                backIcon.setBackgroundResource(DrawableIds.drawableButtonBackground)
                binding.frameImage.visibility = View.GONE
                binding.slBackGround.visibility = View.VISIBLE
                binding.slFrame.visibility = View.GONE
                panelOpen = true
                binding.patternButton.setBackgroundResource(DrawableIds.drawableTabInactive)
                binding.colorButton.setBackgroundResource(DrawableIds.drawableTabActive)
            }

            else -> {
                currentPanel = null
                binding.includedBinding.subtitleText.visibility = View.GONE
                binding.mainOptionsLayout.visibility = View.VISIBLE
                binding.backgroundTabsLayout.visibility = View.GONE
                binding.frameOptionsLayout.visibility = View.GONE
                val backIcon = binding.includedBinding.backButton
                backIcon.setImageResource(DrawableIds.drawableBackArrow)
                backIcon.setBackgroundResource(DrawableIds.drawableButtonBackground)
                binding.frameImage.visibility = View.GONE
                binding.slBackGround.visibility = View.GONE
                binding.slFrame.visibility = View.VISIBLE
                binding.backgroundOptionsLayout.visibility = View.GONE
                panelOpen = false
                binding.patternButton.setBackgroundResource(DrawableIds.drawableTabActive)
                binding.colorButton.setBackgroundResource(DrawableIds.drawableTabInactive)
            }
        }
    }

    /**
     * Which list a pick came from is known only through currentPanel, so it must match the adapter
     * currently attached.
     */
    override fun onSelected(resourceName: Any, selectedIndex: Int) {
        currentPanel?.let { panel ->
            when (panel) {
                COLOR_BTN -> {
                    // Index 0 clears the colour overlay; any other index treats the item as a
                    // colour int, and the index is stored so the colour tab reopens on it.
                    if (selectedIndex == 0) {
                        binding.colorImage.visibility = View.GONE
                    } else {
                        binding.colorImage.visibility = View.VISIBLE
                        binding.colorImage.setBackgroundColor((resourceName as Int))
                    }
                    selectedColor = selectedIndex
                }

                PATTERN_BTN -> {
                    if (selectedIndex == 0) {
                        binding.patternImage.visibility = View.GONE
                    } else {
                        binding.patternImage.visibility = View.VISIBLE
                        // Pattern items are drawable resource names, resolved to ids at runtime.
                        val resId = resources.getIdentifier(resourceName.toString(), "drawable", packageName)
                        binding.patternImage.setImageDrawable(DrawableUtils.getDrawable(this, resId))
                    }
                    selectedPatternIndex = selectedIndex
                }

                // Frame picks have no index-0 case and store no index, so each pick just swaps the
                // frame drawable.
                FRAME_BTN -> {
                    val resId = resources.getIdentifier(resourceName.toString(), "drawable", packageName)
                    binding.frameImage.setImageDrawable(DrawableUtils.getDrawable(this, resId))
                }
            }
        }
    }

    // Back first closes an open editing panel
    override fun shouldFinishOnBack(): Boolean {
        // With a panel open, back closes it and returns false so the screen stays; otherwise true
        // lets the screen finish.
        return if (panelOpen) {
            selectPanel("")
            false
        } else {
            true
        }
    }

    companion object {
        /**
         * These strings are only keys compared in selectPanel and onSelected.
         */
        private const val BACKGROUND_BTN = "llBackgroundBtn"
        private const val PATTERN_BTN = "llPatternBtn"
        private const val FRAME_BTN = "llFrameBtn"
        private const val COLOR_BTN = "llColorBtn"
        /**
         * Extra key under which the saved file path is returned to the caller.
         */
        private const val SAVED_IMAGE_PATH_PREVIEW = "SAVED_IMAGE_PATH_PREVIEW"
    }
}
