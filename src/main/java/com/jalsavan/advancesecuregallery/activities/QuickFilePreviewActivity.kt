/*
 * Shows one image or video passed in as an ImageModel extra, with play/pause, mute and a seek bar
 * for videos, and a delete action that can require a rewarded ad or premium before it runs. init
 * reads the intent extras first, because the toolbar, the media view and the visibility checks all
 * depend on them. It then builds the player before any listener is attached to it. The seek bar is
 * updated both by the player's playback listener and by a polling runnable on progressHandler.
 * Deletion uses a system MediaStore trash or delete request on Android 11 and later, with the
 * answer arriving in onActivityResult. Below that it uses a confirm dialog and a background
 * coroutine. Both paths return the model to the caller with RESULT_OK and finish.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Dialog
import android.content.ContentUris
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.annotation.RequiresApi
import androidx.lifecycle.ViewModelProvider
import app.dialog.AdHelper
import app.dialog.AnalyticsLogger
import app.dialog.AppConstants
import app.dialog.deleteImage
import app.dialog.formatElapsed
import app.dialog.isNetworkAvailable
import app.dialog.moveToTrash
import app.dialog.scaleValue
import app.dialog.setLightStatusBar
import app.dialog.showDoneDialog
import app.dialog.showDoneDialog as showDeleteDialog
import app.dialog.showOkDialog
import app.dialog.showPremiumPromoDialog
import app.dialog.showRewardAdsDialog as showUnlockOptionsDialog
import com.jalsavan.advancesecuregallery.R.color as AppColorResources
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import com.jalsavan.advancesecuregallery.R.string as StringIds
import app.listener.CompletionListener as ActivityCallback
import listeners.AdLoadCallback
import com.common.module.storage.AppPref
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import app.ui.binding.VideoCropBinding as ActivityQuickFilePreviewBinding
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import videoplayer.VideoPlayerManager
import app.viewmodel.AlbumViewModel

class QuickFilePreviewActivity :
    BaseActivity<ActivityQuickFilePreviewBinding>(ActivityQuickFilePreviewBinding::inflate),
    ActivityCallback, OnUserEarnedRewardListener {

    // Fields
    private var viewModel: AlbumViewModel? = null
    /**
     * Set from the favourites extra. When true, it hides the delete control (linearSecondary).
     */
    private var hideControls = false
    /**
     * Set by onUserEarnedReward and used once in onAdDismissedFullScreenContent, so a delete only
     * follows an ad that granted its reward.
     */
    private var rewardEarned = false
    /**
     * Holds at most one dialog: showAdLoadingDialog dismisses the old one before storing a new
     * one.
     */
    private var progressDialog: Dialog? = null
    /**
     * Read from the intent in init and returned to the caller in the result intent once a delete
     * completes.
     */
    private var imageModel: ImageModel? = null
    /**
     * Set from the recycle-file extra. On Android 11+ it makes media load through a MediaStore URI
     * instead of a path, and it selects the permanent delete request.
     */
    private var isMediaStoreItem = false
    /**
     * Set from the duplicate-file extra. It shows the file path in the toolbar and gates delete
     * behind AppConstants.isAppLocked().
     */
    private var showPathInfo = false
    /**
     * Created only for videos. For images it stays null, so every videoPlayer?. call becomes a
     * no-op.
     */
    private var videoPlayer: VideoPlayerManager? = null
    private var currentPosition = 0
    /**
     * Tracks the mute state toggled by toggleVolume; the volume icon follows it.
     */
    private var isVolumeOn = true
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread here, so the runnable can touch views.
     */
    private val progressHandler = Handler()

    /**
     * Polls the player every 10 ms and re-posts itself, but only while the activity is not
     * finishing, so the loop ends once finish() has run, or onDestroy removes it. Only
     * restartProgressUpdates() and this run() post it.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (!isFinishing) {
                // With no player, the position falls back to 0, so the bar resets rather than
                // keeping a stale value.
                currentPosition = videoPlayer?.getVideoPlayer()?.getCurrentPosition()?.toInt() ?: 0
                binding.seekBar.progress = currentPosition
                progressHandler.postDelayed(this, 10)
            }
        }
    }

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All setup happens after the base class has run, since init reads binding and intent.
        init()
    }

    /**
     * The player is paused before super.onPause() when it is playing.
     */
    override fun onPause() {
        val player = videoPlayer?.getVideoPlayer()
        if (player?.isPlaying() == true) {
            player.pause()
        }
        super.onPause()
    }

    /**
     * Polling stops here too, for a screen destroyed without finishing (a turn of the device),
     * before the player it reads is released.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressHandler.removeCallbacks(progressRunnable)
        videoPlayer?.release()
    }

    override fun onComplete() {
        // The completion callback only delegates to resetState.
        resetState()
    }

    override fun getCompletionCallback(): ActivityCallback {
        // Hands the base class this activity as its completion listener, so onComplete above
        // receives the callback.
        return this
    }

    override fun shouldFinishOnBack(): Boolean {
        return true
    }

    // Init
    private fun init() {
        // Order matters from here on: extras are read before setUpToolbar and setUpMediaView, and
        // the player exists before setUpPlaybackListeners attaches to it.
        resetState()
        viewModel = ViewModelProvider(this).get(AlbumViewModel::class.java)
        setLightStatusBar(window, false)

        isMediaStoreItem = intent.getBooleanExtra(AppConstants.getExtraForRecycleFile(), false)

        // On API 33+ the typed getSerializableExtra is used. Older versions use the untyped call
        // with a nullable cast, so a missing extra yields null instead of throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            imageModel = intent.getSerializableExtra(
                AppConstants.getExtraShareImageModel(),
                ImageModel::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            imageModel = intent.getSerializableExtra(AppConstants.getExtraShareImageModel()) as ImageModel?
        }

        showPathInfo = intent.getBooleanExtra(AppConstants.getExtraForDuplicateFile(), false)
        hideControls = intent.getBooleanExtra(AppConstants.getExtraForFavourites(), false)

        setUpToolbar()
        setUpMediaView()

        // The delete control is hidden for both duplicate-file and favourites launches.
        if (showPathInfo || hideControls) {
            binding.linearSecondary.visibility = View.GONE
        }
        // The source section is matched by comparing the extra against localized string resources,
        // so the caller must send the same resource text.
        if (showPathInfo || isMediaStoreItem || intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(
                StringIds.downloads
            ) || intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(
                StringIds.large_videos
            )
        ) {
            binding.imageQuaternary.visibility = View.VISIBLE
        }

        setUpClickListeners()
        setUpPlaybackListeners()

        AnalyticsLogger.logEvent("One file preview screen")
    }

    // Playback Listeners
    private fun setUpPlaybackListeners() {
        // For images videoPlayer is null, so no playback listener is registered, though the seek
        // bar listener below is still attached.
        videoPlayer?.setPlaybackListener(object : VideoPlayerManager.PlaybackListener {
            override fun onPlaybackStateChanged(state: Int) {}

            override fun onDurationUpdated(duration: Long, timeBar: Long) {
                // The bar's range is the duration in milliseconds cut to Int, and the label first
                // shows the total length.
                binding.seekBar.max = duration.toInt()
                binding.label1.text = formatElapsed(duration)
            }

            override fun onPositionChanged(position: Long, duration: Long, timeBar: Long) {
                // The label counts down: with duration 90,000 and position 30,000 it shows
                // formatElapsed(60,000).
                binding.label1.text = formatElapsed(duration - position)
                binding.seekBar.progress = position.toInt()
            }
        })

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek. Progress set by the runnable or the playback listener has
                // fromUser false, so it cannot feed back into seekTo(). A drag to 0 is ignored.
                if (fromUser && progress >= 1 && seekBar != null) {
                    videoPlayer?.getVideoPlayer()?.seekTo(seekBar.progress.toLong())
                    restartProgressUpdates()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Polling pauses during a drag so the runnable does not pull the thumb back while
                // the user moves it.
                progressHandler.removeCallbacks(progressRunnable)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                progressHandler.removeCallbacks(progressRunnable)
                if (videoPlayer != null) {
                    val progress = seekBar?.progress ?: 0
                    val total = videoPlayer?.getVideoPlayer()?.getDuration()?.toInt() ?: 0
                    // currentPosition is recomputed from the bar's progress and the video's
                    // duration through scaleValue.
                    currentPosition = scaleValue(progress, total)
                }
                // Polling resumes after a drag only while the video plays. Otherwise the bar stays
                // where the user left it.
                if (videoPlayer?.getVideoPlayer()?.isPlaying() == true) {
                    restartProgressUpdates()
                }
            }
        })
    }

    // Delete
    @RequiresApi(Build.VERSION_CODES.R)
    private fun buildDeleteRequest(code: Int) {
        val uris = ArrayList<Uri>()

        val uri = if (imageModel?.videoFlag == true) {
            imageModel?.id?.let { id -> ContentUris.withAppendedId(MediaStore.Video.Media.getContentUri("external"), id.toLong()) }
        } else {
            imageModel?.id?.let { id -> ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), id.toLong()) }
        }

        uri?.let { uris.add(it) }
        requestMediaStoreDelete(uris, code)
    }

    private fun deleteMediaFile(isDeleteRequested: Boolean = false) {
        // File work runs on the IO dispatcher. setResult and finish are switched back to Main.
        CoroutineScope(Dispatchers.IO).launch {
            // The selection flag is saved here and written back after the delete helpers run, so
            // the returned model keeps its original value; a null becomes false.
            val isSelected = imageModel?.isSelected

            // true calls deleteImage. false calls moveToTrash only below Android 11. On 11+ with
            // false, neither runs and only the result is sent.
            if (isDeleteRequested) {
                deleteImage(imageModel!!, this@QuickFilePreviewActivity)
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val list = arrayListOf(imageModel!!)
                moveToTrash(list, this@QuickFilePreviewActivity, viewModel)
            }

            imageModel?.isSelected = isSelected == true

            withContext(Dispatchers.Main) {
                // The intent only carries the deleted model back through setResult; nothing is
                // started with it.
                val resultIntent = Intent(this@QuickFilePreviewActivity, AllItemPreViewActivity::class.java)
                resultIntent.putExtra(AppConstants.getExtraDeletedFile(), imageModel)
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }
    }

    private fun deleteCurrentItem() {
        // Android 11+ delegates to a system request. Recycle items use the filter request code,
        // which leads to a permanent delete request, and the rest use the camera code, which leads
        // to a trash request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isMediaStoreItem) {
                buildDeleteRequest(AppConstants.getFilterRequestCode())
            } else {
                buildDeleteRequest(AppConstants.getCameraRequestCode())
            }
        } else {
            if (isMediaStoreItem) {
                // Below Android 11, both branches call the same imported showDoneDialog; only
                // recycle items pass true and choose the permanent deleteImage path.
                showDoneDialog({
                    deleteMediaFile(true)
                }, true)
            } else {
                showDeleteDialog({
                    deleteMediaFile(false)
                })
            }
        }
    }

    // Ad controls
    private fun showAdLoadingDialog() {
        // Dismissing first ensures an earlier progress dialog is not left on screen when the
        // reference is replaced.
        dismissProgressDialog()
        progressDialog = showPremiumPromoDialog()
    }

    private fun showUnlockDialog(text: String) {
        // When offline, neither the ad nor the premium option is offered; showOkDialog is shown
        // instead.
        if (isNetworkAvailable()) {
            // The first lambda runs the watch-ad flow, the second opens PremiumBuyActivity, and
            // text names the section being unlocked.
            showUnlockOptionsDialog({
                // Watch ad
                showAdLoadingDialog()
                AdHelper.showRewardAd(this, object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        if (rewardEarned) {
                            rewardEarned = false
                            // After a rewarded view, AppLocked is cleared and then one flag is set
                            // for the section text. Each flag is the one setUpClickListeners
                            // checks for that section, so later deletes there skip the ad.
                            AppConstants.setAppLocked(false)
                            when (text) {
                                getString(StringIds.duplicateFiles) -> AppConstants.setAppLocked(true)
                                getString(StringIds.downloads) -> AppConstants.setPrivateFolderOpened(true)
                                getString(StringIds.large_videos) -> AppConstants.setHideImageMode(true)
                                getString(StringIds.recycleBin) -> AppConstants.setPreviewOpened(true)
                            }
                            deleteCurrentItem()
                        }
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        AppConstants.setAppLocked(false)
                        // The isFinishing guard avoids touching dialogs or starting a delete once
                        // the screen is closing.
                        if (!isFinishing) {
                            dismissProgressDialog()
                            // An error code of 3 ends the flow without deleting; any other show
                            // failure still goes on to delete.
                            if (adError.code != 3) {
                                deleteCurrentItem()
                            }
                        }
                    }

                    override fun onAdShowedFullScreenContent() {
                        progressDialog?.dismiss()
                        super.onAdShowedFullScreenContent()
                        // AppLocked is true while the ad is on screen; dismissal or failure sets
                        // it false again.
                        AppConstants.setAppLocked(true)
                    }
                }, object : AdLoadCallback {
                    // If the ad fails to load, the delete still goes ahead.
                    override fun onAdLoadFailed(loadAdError: LoadAdError) {
                        AppConstants.setAppLocked(false)
                        if (!isFinishing) {
                            dismissProgressDialog()
                            deleteCurrentItem()
                        }
                    }
                }, this)
            }, {
                // Buy premium
                navigateToDifferentScreen(Intent(this, PremiumBuyActivity::class.java))
            }, text)
        } else {
            showOkDialog()
        }
    }

    private fun restartProgressUpdates() {
        // Removing before posting keeps a single pending runnable. Otherwise each seek would start
        // another loop, and polling would run at a multiple of its rate.
        progressHandler.removeCallbacks(progressRunnable)
        progressHandler.postDelayed(progressRunnable, 10)
    }

    // Click listeners
    private fun setUpClickListeners() {
        // The four section checks are separate ifs, each evaluated in turn. In each one, an
        // already-set unlock flag or a true REMOVE_ADS_KEY preference deletes directly; otherwise
        // the unlock dialog opens. For example, a downloads launch with isPrivateFolderOpened
        // false and no ads-removed preference calls showUnlockDialog(downloads).
        binding.linearSecondary.setOnClickListener {
            if (isNetworkAvailable()) {
                if (isMediaStoreItem) {
                    if (!AppConstants.isPreviewOpened()) {
                        val removeAdServiceEnabled = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
                        if (!removeAdServiceEnabled) {
                            showUnlockDialog(getString(StringIds.recycleBin))
                        } else {
                            deleteCurrentItem()
                        }
                    } else {
                        deleteCurrentItem()
                    }
                }
                if (showPathInfo) {
                    if (!AppConstants.isAppLocked()) {
                        val removeAdServiceEnabled = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
                        if (!removeAdServiceEnabled) {
                            showUnlockDialog(getString(StringIds.duplicateFiles))
                        } else {
                            deleteCurrentItem()
                        }
                    } else {
                        deleteCurrentItem()
                    }
                }
                if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(
                        StringIds.downloads
                    )
                ) {
                    if (!AppConstants.isPrivateFolderOpened()) {
                        val removeAdServiceEnabled = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
                        if (!removeAdServiceEnabled) {
                            showUnlockDialog(
                                getString(StringIds.downloads)
                            )
                        } else {
                            deleteCurrentItem()
                        }
                    } else {
                        deleteCurrentItem()
                    }
                }
                if (intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()) == getString(
                        StringIds.large_videos
                    )
                ) {
                    if (!AppConstants.isHideImageMode()) {
                        val removeAdServiceEnabled = AppPref.getInstance().sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
                        if (!removeAdServiceEnabled) {
                            showUnlockDialog(
                                getString(StringIds.large_videos)
                            )
                        } else {
                            deleteCurrentItem()
                        }
                    } else {
                        deleteCurrentItem()
                    }
                }
            } else {
                showOkDialog()
            }
        }

        // Back goes through the dispatcher, so the base activity's back handling applies.
        binding.includedControls.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Play and pause only change player state and the icon; the playback listener keeps moving
        // the bar.
        binding.imageTertiary.setOnClickListener { togglePlayback() }
        binding.imagePrimary.setOnClickListener { toggleVolume() }
    }

    // Media View
    private fun setUpMediaView() {
        if (imageModel != null && imageModel!!.videoFlag) {
            // The crop overlay is hidden, so the crop view serves as a plain player surface.
            binding.cropVideoView.setCropVisible(false)
            binding.cropVideoView.visibility = View.VISIBLE
            binding.linearPrimary.visibility = View.VISIBLE
            videoPlayer = VideoPlayerManager(this)
            binding.cropVideoView.setPlayer(videoPlayer?.getVideoPlayer())

            // Recycle items on Android 11+ are loaded by id through the MediaStore Files
            // collection; all others are loaded by their stored path.
            if (isMediaStoreItem && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val collection: Uri = MediaStore.Files.getContentUri("external")
                val uri = ContentUris.withAppendedId(collection, imageModel!!.id.toLong())
                videoPlayer?.load(this, uri.toString())
            } else {
                videoPlayer?.load(this, imageModel?.path)
            }
            // After loading, the player is positioned at 1 ms.
            videoPlayer?.getVideoPlayer()?.seekTo(1L)
        } else {
            binding.imageSecondary.visibility = View.VISIBLE
            // Images follow the same source rule as videos: a MediaStore URI for recycle items on
            // 11+, otherwise the parsed path.
            if (isMediaStoreItem && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val collection: Uri = MediaStore.Files.getContentUri("external")
                val uri = ContentUris.withAppendedId(collection, imageModel!!.id.toLong())
                binding.imageSecondary.setImageURI(uri)
            } else {
                binding.imageSecondary.setImageURI(Uri.parse(imageModel?.path))
            }
        }
    }

    // Toolbar
    private fun setUpToolbar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = getColor(AppColorResources.colorStatusBar)

        val backButton = binding.includedControls.backButton
        backButton.visibility = View.VISIBLE
        backButton.setImageResource(DrawableIds.iconBack)
        backButton.setBackgroundResource(DrawableIds.toolbarBackground)

        if (showPathInfo) {
            // In private mode the path text is not filled in, but the counter view is still made
            // visible.
            if (!intent.getBooleanExtra(AppConstants.getExtraIsForPrivate(), false)) {
                binding.includedControls.counterText.text = imageModel?.path
            }
            binding.includedControls.counterText.visibility = View.VISIBLE
            // Selecting the TextView lets a marquee-ellipsized label scroll a path too long to
            // fit.
            binding.includedControls.counterText.isSelected = true
        }
    }

    // Playback controls
    private fun togglePlayback() {
        // The icon shows what the next tap will do: pause shows the play icon, and play shows the
        // pause icon.
        if (videoPlayer?.getVideoPlayer()?.isPlaying() == true) {
            videoPlayer?.getVideoPlayer()?.pause()
            binding.imageTertiary.setImageResource(DrawableIds.iconPlay)
        } else {
            videoPlayer?.getVideoPlayer()?.play()
            binding.imageTertiary.setImageResource(DrawableIds.iconPause)
        }
    }

    private fun toggleVolume() {
        // The flag and icon change even when there is no player; for videos, the volume is set on
        // both channels of the underlying mediaPlayer.
        if (isVolumeOn) {
            isVolumeOn = false
            videoPlayer?.getVideoPlayer()?.mediaPlayer?.setVolume(0f, 0f)
            binding.imagePrimary.setImageResource(DrawableIds.iconVolumeOff)
        } else {
            isVolumeOn = true
            videoPlayer?.getVideoPlayer()?.mediaPlayer?.setVolume(1f, 1f)
            binding.imagePrimary.setImageResource(DrawableIds.iconVolumeOn)
        }
    }

    // MediaStore delete
    @RequiresApi(Build.VERSION_CODES.R)
    private fun requestMediaStoreDelete(uris: ArrayList<Uri>, code: Int) {
        // The camera code builds a trash request (value true); any other code builds a permanent
        // delete request. Either way the system shows its own confirmation and reports back to
        // onActivityResult with the same code.
        if (code == AppConstants.getCameraRequestCode()) {
            val intent = MediaStore.createTrashRequest(contentResolver, uris, true)
            try {
                val sender = intent.intentSender
                startIntentSenderForResult(sender, code, null, 0, 0, 0, null)
            } catch (e: IntentSender.SendIntentException) {
                // The request could not be started; nothing is deleted
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val intent = MediaStore.createDeleteRequest(contentResolver, uris)
            val sender = intent.intentSender
            try {
                startIntentSenderForResult(sender, code, null, 0, 0, 0, null)
            } catch (e: IntentSender.SendIntentException) {
                // The request could not be started; nothing is deleted
            }
        }
    }

    // Result handling
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request returning RESULT_OK is treated as a finished delete and sends the model
        // back. A cancelled confirmation leaves the screen open.
        if (resultCode == RESULT_OK) {
            val i = Intent(this, AllItemPreViewActivity::class.java)
            i.putExtra(AppConstants.getExtraDeletedFile(), imageModel)
            setResult(RESULT_OK, i)
            finish()
        }
    }

    // Utils
    fun dismissProgressDialog() {
        // The reference is kept after dismiss; showAdLoadingDialog replaces it on the next ad.
        progressDialog?.dismiss()
    }

    override fun onUserEarnedReward(p0: RewardItem) {
        // Only records the reward. The unlock and delete wait until the ad is dismissed.
        rewardEarned = true
    }

    private fun resetState() {
    }
}
