/*
 * Plays a video chosen by the caller and lets the user trim it, crop it or change its speed, then
 * saves a re-encoded copy. init reads the source path, builds the player and registers the
 * listeners; the tool buttons call selectTool to enter a tool mode, and the apply button hands the
 * choice to trimVideo, changeSpeed or cropVideo, which build ffmpeg arguments for runFfmpeg. Each
 * edit writes a new file under the cache folder, and on success inputPath moves to that file, so
 * later edits work on the edited result. playbackSpeed is shared by every position display and
 * seek. Saving sets isSavePending, so the ffmpeg success callback also registers the exported file
 * and finishes with a result.
 */
package com.jalsavan.advancesecuregallery.activities

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import app.listener.CompletionListener
import com.jalsavan.advancesecuregallery.R
import app.ui.binding.VideoTrimBinding as ActivityVideoEditBinding
import com.jalsavan.advancesecuregallery.utils.trimview.CustomRangeSeekBar
import com.jalsavan.advancesecuregallery.videocrop.cropview.window.CropVideoView
import com.mobile.ffmpeg.util.FFmpegAsyncUtils
import com.mobile.ffmpeg.util.FFmpegExecuteCallback
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import cropmodels.CropParams
import cropmodels.CropRatio
import cropper.VideoCropper
import rangeseekbar.RangeChangeListener
import app.dialog.AnalyticsLogger
import app.dialog.AppConstants
import app.dialog.formatDuration
import app.dialog.formatElapsed
import app.dialog.loadImageModel
import app.dialog.scaleValue
import app.dialog.setLightStatusBar
import videoplayer.VideoPlayerManager
import app.viewmodel.AlbumViewModel
import java.io.File

/**
 * Tool tags stored in currentTool; selectTool treats any other string, including "", as leaving
 * tool mode.
 */
private const val TAG_TRIM_MEDIA = "VIDEO_TRIM_TOOL"
private const val TAG_CROP_MEDIA = "VIDEO_CROP_TOOL"
private const val TAG_FAST_FORWARD_VIDEO = "VIDEO_FAST_FORWARD_TOOL"

/**
 * Trim, speed and crop each run as a separate pass, and only one tool is active at a time.
 */
class VideoEditActivity :
    BaseActivity<ActivityVideoEditBinding>(ActivityVideoEditBinding::inflate) {

    /**
     * Registers listeners on the position bar (volumeBar), on the player and on the speed picker
     * (progressBar); the player must already exist, since listeners on a null player are skipped.
     */
    private fun setupPlaybackListeners() {
        binding.volumeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser && progress >= 1) {
                    seekBar?.let {
                        // The bar holds player time divided by playbackSpeed, so multiplying maps
                        // it back: at 2x, progress 3000 seeks to 6000 ms.
                        player?.getVideoPlayer()?.seekTo((progress * playbackSpeed).toLong())
                        // A drag holds the bar pressed; its polling restarts when the drag ends.
                        if (!it.isPressed) startProgressUpdates()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Stops the 10 ms polling so it does not overwrite the bar while the finger moves
                // it.
                handler.removeCallbacks(progressRunnable)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                handler.removeCallbacks(progressRunnable)
                if (player != null) {
                    val videoDuration = player?.getVideoPlayer()?.getDuration()?.toInt() ?: 0
                    val progressMs = seekBar?.progress ?: 0
                    this@VideoEditActivity.progressMs = scaleValue(
                        progressMs,
                        videoDuration
                    )
                }
                // Polling resumes only if the video is still playing; a paused player keeps the
                // dragged position.
                if (player?.getVideoPlayer()?.isPlaying() == true) {
                    startProgressUpdates()
                }
            }
        })

        player?.setPlaybackListener(object : VideoPlayerManager.PlaybackListener {

            // startTimeText ends up showing the total length and endTimeText the current position.
            override fun onDurationUpdated(duration: Long, position: Long) {
                binding.endTimeText.text =
                    formatDuration(position)

                binding.volumeBar.max = duration.toInt()

                binding.startTimeText.text =
                    formatElapsed(duration)

                durationMs = duration
                // Making the limit equal to the duration makes updateTrimUi take its first branch,
                // which puts the thumbs at 0 and 100 percent.
                trimLimitMs = duration.toInt()

                updateTrimUi()
            }

            override fun onPositionChanged(
                position: Long,
                bufferedPosition: Long,
                bufferedPercentage: Long
            ) {

                val speed = playbackSpeed

                // Same scaling as the polling loop: at 0.5x a 4000 ms position is shown as 8000.
                val scaledPosition = (position / speed).toLong()

                binding.endTimeText.text =
                    formatDuration(scaledPosition)

                binding.volumeBar.progress = scaledPosition.toInt()
            }

            override fun onPlaybackStateChanged(state: Int) {
                // 4: playback ended
                if (state == 4) {
                    // Rewinds to the trim start, so the next play begins inside the chosen range.
                    player?.getVideoPlayer()?.seekTo(trimStartMs.toLong())
                }
            }
        })
        binding.progressBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                // Each tick sets the preview speed and its reciprocal, videoPtsScale, which
                // changeSpeed later uses as the setpts factor; 1.5x gives setpts=0.6667*PTS with
                // atempo=1.5. A tick text matching no case leaves the speed unchanged but still
                // runs the rest.
                when (seekParams?.tickText) {
                    "0.2x" -> {
                        videoPtsScale = 5.0f
                        playbackSpeed = 0.2f
                        setPlayerSpeed(0.2f)
                    }

                    "0.5x" -> {
                        videoPtsScale = 2.0f
                        playbackSpeed = 0.5f
                        setPlayerSpeed(0.5f)
                    }

                    "1x" -> {
                        videoPtsScale = 1f
                        playbackSpeed = 1f
                        setPlayerSpeed(1f)
                    }

                    "1.5x" -> {
                        videoPtsScale = 0.6667f
                        playbackSpeed = 1.5f
                        setPlayerSpeed(1.5f)
                    }

                    "2x" -> {
                        videoPtsScale = 0.5f
                        playbackSpeed = 2f
                        setPlayerSpeed(2f)
                    }
                }

                // Total length at the chosen speed: 10000 ms at 2x shows as 5000; with no player
                // it shows 1 ms.
                binding.startTimeText.text =
                    formatElapsed(
                        player?.getVideoPlayer()?.getDuration()?.div(playbackSpeed)?.toLong()
                            ?: 1L
                    )

                binding.volumeBar.max =
                    player?.getVideoPlayer()?.getDuration()?.div(playbackSpeed)?.toInt() ?: 0

                // Every speed change stops playback and returns to the start, so the preview
                // restarts at the new rate.
                if (player?.getVideoPlayer()?.isPlaying() == true) {
                    player?.getVideoPlayer()?.pause()
                    binding.nextButton.setImageResource(R.drawable.play_icon)
                }

                player?.getVideoPlayer()?.seekTo(0)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
            }
        })
    }

    /**
     * Divisor applied to player positions for display; reset to 1 whenever selectTool enters the
     * speed tool or leaves tool mode.
     */
    private var playbackSpeed = 1f

    /**
     * Refreshes the position text and bar, then reposts itself every 10 ms until the activity is
     * finishing or the callbacks are removed.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            if (!isFinishing) {
                val videoPlayer = player?.getVideoPlayer()
                progressMs = videoPlayer?.getCurrentPosition()
                    ?.div(playbackSpeed)
                    ?.toInt()
                    ?: 0
                binding.endTimeText.text =
                    formatDuration(progressMs.toLong())
                binding.volumeBar.progress = progressMs
                handler.postDelayed(this, 10)
            }
        }
    }

    /**
     * Removes every intermediate file made by createEditedFilePath; called only after a save
     * succeeds.
     */
    private fun deleteTempFiles() {
        val tempDirectory = File(externalCacheDir, "edited_video/")
        if (tempDirectory.exists()) {
            tempDirectory.deleteRecursively()
        }
    }

    /**
     * Buttons are wired by what their handlers do: nextButton toggles playback, muteButton opens
     * trim, playButton opens crop and previousButton opens speed.
     */
    private fun setupClickListeners() {
        binding.trimControls.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.nextButton.setOnClickListener { togglePlayback() }
        binding.muteButton.setOnClickListener {
            selectTool(
                TAG_TRIM_MEDIA
            )
        }
        binding.playButton.setOnClickListener {
            selectTool(
                TAG_CROP_MEDIA
            )
        }
        binding.previousButton.setOnClickListener {
            selectTool(
                TAG_FAST_FORWARD_VIDEO
            )
        }

        binding.trimControls.exportButton.setOnClickListener { exportVideo() }
        binding.trimControls.applyButton.setOnClickListener { applyCurrentTool() }
        // An empty click listener makes the container clickable, so while it is shown during
        // processing, taps stop on it instead of reaching the controls below.
        binding.rangeContainer.setOnClickListener { }
    }

    /**
     * Every call reloads the player from inputPath, then sets the tool mode; the else branch
     * restores the normal bar, back icon and 1x speed.
     */
    private fun selectTool(tag: String) {
        binding.trimControls.exportButton.visibility = View.GONE
        binding.trimControls.applyButton.visibility = View.VISIBLE
        binding.trimControls.backButton.setImageResource(R.drawable.close_icon)
        player?.load(this, inputPath)

        when (tag) {
            TAG_TRIM_MEDIA -> {
                currentTool = TAG_TRIM_MEDIA
                toolActive = true
                binding.timeLeftPanel.visibility = View.VISIBLE
                binding.timeRightPanel.visibility = View.GONE
            }

            TAG_FAST_FORWARD_VIDEO -> {
                currentTool = TAG_FAST_FORWARD_VIDEO
                toolActive = true

                // Initial reset (1x)
                binding.progressBar.setProgress(50f)

                binding.timeRightPanel.visibility = View.GONE
                binding.indicatorLayout.visibility = View.VISIBLE
                // Show text
                binding.progressBar.setIndicatorTextFormat("\${TICK_TEXT}")

                videoPtsScale = 1f
                playbackSpeed = 1f
                player?.getVideoPlayer()?.setSpeed(1f)
            }

            TAG_CROP_MEDIA -> {
                currentTool = TAG_CROP_MEDIA
                toolActive = true
                cropView?.setCropVisible(true)
                binding.timeRightPanel.visibility = View.GONE
            }

            else -> {
                currentTool = null
                toolActive = false
                cropView?.setCropVisible(false)
                binding.timeRightPanel.visibility = View.VISIBLE
                binding.timeLeftPanel.visibility = View.GONE
                binding.indicatorLayout.visibility = View.INVISIBLE
                binding.trimControls.exportButton.visibility = View.VISIBLE
                binding.trimControls.applyButton.visibility = View.GONE
                binding.trimControls.backButton.setImageResource(R.drawable.back_icon)

                videoPtsScale = 1f
                playbackSpeed = 1f
                player?.getVideoPlayer()?.setSpeed(1f)
            }
        }
    }

    private var resolution = ""
    private var rotation = 0
    /**
     * Reads the size and rotation of inputPath and replaces the contents of the container with a
     * new CropVideoView that uses the layout params of the binding's crop view. If metadata cannot
     * be read, width and height stay 0; a missing or non-numeric rotation makes Integer.valueOf
     * throw NumberFormatException, which leaves rotation at 0.
     */
    private fun setupCropView(inputPath: String?) {
        val metadataRetriever = MediaMetadataRetriever()

        var width = 0
        var height = 0
        try {
            metadataRetriever.setDataSource(inputPath)
            width =
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?.toInt() ?: 0
            height =
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        rotation = 0
        try {
            rotation = Integer.valueOf(
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            )
        } catch (e: NumberFormatException) {
            e.printStackTrace()

        } finally {
            metadataRetriever.release()
        }
        // Kept as "width:height", for example "1920:1080".
        resolution = width.toString() + ":" + height
        var param: ViewGroup.LayoutParams? = binding.cropView.layoutParams
        binding.container.removeAllViews()
        cropView = CropVideoView(this).apply {
            setPlayer(player?.getVideoPlayer())

            player?.load(this@VideoEditActivity, inputPath)
            setCropVisible(false)//by default false

            setLayoutParams(param)
            binding.container.addView(this)
            videoHeight = height
            videoWidth = width
            setVideoInfo(width, height, width, height, this@VideoEditActivity.rotation)
        }
    }

    /**
     * Returns the size as displayed: a 1920x1080 stream tagged with rotation 90 gives Size(1080,
     * 1920).
     */
    private fun getVideoSize(videoPath: String?): Size {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(videoPath)

        val width =
            Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
        val height =
            Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))

        retriever.release()

        // 🔁 If rotated 90 or 270 → swap width and height
        val rotation = getVideoRotation(videoPath)
        return if (rotation == 90 || rotation == 270) {
            Size(height, width)
        } else {
            Size(width, height)
        }
    }


    private fun getVideoRotation(videoPath: String?): Int {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(videoPath)

        val rotation =
            Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))

        retriever.release()

        return rotation // 0, 90, 180, or 270
    }


    /**
     * Pauses playback, then runs the command on an async task held in ffmpegTask so that onDestroy
     * can cancel it. The callbacks return early once the activity is finishing, so views are not
     * touched after that.
     */
    private fun runFfmpeg(cmd: Array<String>) {
        pausePlayback()
        try {
            ffmpegTask = FFmpegAsyncUtils().setCallback(object : FFmpegExecuteCallback {
                override fun onFFmpegStart() {
                    // The preview flag is cleared here and set back on success, failure, cancel
                    // and in onDestroy.
                    AppConstants.setPreviewOpened(false)
                    setProcessingVisible(true)
                }

                override fun onFFmpegSucceed(str: String) {
                    if (isFinishing) return
                    // After any successful pass, the player and crop view switch to editedPath and
                    // inputPath follows, so edits chain.
                    player?.load(
                        this@VideoEditActivity,
                        editedPath
                    )
                    setupCropView(editedPath)
                    setProcessingVisible(false)

                    inputPath = editedPath
                    binding.volumeBar.max =
                        player?.getVideoPlayer()?.getDuration()?.toInt()
                            ?: 0
                    binding.startTimeText.text =
                        formatDuration(
                            player?.getVideoPlayer()?.getDuration() ?: 0L
                        )

                    // Only exportVideo sets this flag, so trim, speed and crop passes stop after
                    // refreshing the views.
                    if (isSavePending) {
                        isSavePending = false
                        deleteTempFiles()
                        // MediaStore knows the file only once the scan is done, so the model is
                        // read then.
                        MediaScannerConnection.scanFile(
                            this@VideoEditActivity,
                            arrayOf(exportPath),
                            arrayOf("video/*")
                        ) { path, _ ->
                            val imageModel = loadImageModel(path)
                            if (imageModel != null) {
                                viewModel?.addImageModel(imageModel)
                            }
                        }
                        finishWithResult()
                    }

                    AppConstants.setPreviewOpened(true)
                }

                override fun onFFmpegFailed(str: String) {
                    showToast("Something wrong, Please try again...", true)
                    AppConstants.setPreviewOpened(true)
                    // Clearing the flag on failure and on cancel stops a later edit from being
                    // treated as a save.
                    isSavePending = false
                    if (isFinishing) return
                    setProcessingVisible(false)
                }

                override fun onFFmpegProgress(i: Int) {
                    if (isFinishing) return
                    binding.progressText.text = getString(R.string.video_processing, i)
                }

                override fun onFFmpegCancel() {
                    AppConstants.setPreviewOpened(true)
                    isSavePending = false
                    if (isFinishing) return
                    setProcessingVisible(false)
                }
            }).execute(cmd)
        } catch (e: Exception) {
        }
    }

    /**
     * Re-encodes the current inputPath, which already holds every applied edit, into the secure
     * photos directory under a timestamped name. The output uses libx264 at CRF 30 with the
     * ultrafast preset and one thread per available processor.
     */
    private fun exportVideo() {
        val name = "video_${System.currentTimeMillis()}.mp4"
        exportPath = AppConstants.getSecurePhotosDirectory() + "/" + name
        isSavePending = true
        if (inputPath.isNullOrBlank() || exportPath.isNullOrBlank()) return
        File(AppConstants.getSecurePhotosDirectory()).mkdirs()
        runFfmpeg(
            arrayOf(
                "-threads", "${Runtime.getRuntime().availableProcessors()}",
                "-i", inputPath!!,
                "-vcodec", "libx264",
                "-crf", "30",
                "-preset", "ultrafast",
                "-strict", "experimental",
                "-async", "1",
                "-y", exportPath!!
            )
        )
    }

    /**
     * The player is built only when the intent has extras; without them player stays null and
     * every player?. call does nothing.
     */
    private fun readIntentData() {
        val bundle = intent.extras
        if (bundle != null) {
            sourceUri = bundle.getString(AppConstants.getExtraEditScreenImagePath())
            player = VideoPlayerManager(this@VideoEditActivity)
            cropView?.setPlayer(player?.getVideoPlayer())
            player?.load(this@VideoEditActivity, sourceUri)
            inputPath = sourceUri
            setCropVideoInfo(inputPath)
            cropView?.setCropVisible(false)
        }
    }

    /**
     * True while a tool mode is open; back then leaves the tool instead of closing the screen.
     */
    private var toolActive = false
    private var progressMs = 0
    private val handler = Handler()
    private var sourceUri: String? = null
    private var inputPath: String? = null
    private var editedPath: String? = null
    private var currentTool: String? = null
    private var player: VideoPlayerManager? = null
    /**
     * Set by setProcessingVisible; shouldFinishOnBack blocks back while it is true.
     */
    private var processing = false
    private var isSavePending = false
    private var exportPath: String? = null
    private var ffmpegTask: AsyncTask<*, *, *>? = null
    /**
     * Reciprocal of playbackSpeed, used as the setpts factor: 0.2x gives 5.0, so each frame's
     * timestamp is multiplied by 5.
     */
    private var videoPtsScale = 1f

    /**
     * Passes the text of the two trim labels to ffmpeg as -ss and -to unchanged, so their format
     * comes from formatDuration in updateTrimRange or updateTrimUi.
     */
    private fun trimVideo() {
        editedPath = createEditedFilePath()
        if (inputPath.isNullOrBlank() || editedPath.isNullOrBlank()) return

        val startTime = binding.currentTimeText.text.toString()
        val endTime = binding.durationText.text.toString()

        runFfmpeg(
            arrayOf(
                "-threads", "${Runtime.getRuntime().availableProcessors()}",
                "-i", inputPath!!,
                "-ss", startTime,
                "-to", endTime,
                "-vcodec", "libx264",
                "-crf", "30",
                "-preset", "ultrafast",
                "-strict", "experimental",
                "-async", "1",
                "-y", editedPath!!
            )
        )
    }


    /**
     * videoSpeed scales the video timestamps and audioSpeed sets atempo, so picture and sound
     * change length by the same factor; at 2x this gives setpts=0.5*PTS and atempo=2.0.
     */
    private fun changeSpeed(videoSpeed: Float, audioSpeed: Float) {
        editedPath = createEditedFilePath()
        if (inputPath.isNullOrBlank() || editedPath.isNullOrBlank()) return

        // 0.2x audio speed is built from chained atempo filters
        val atempoFilter = if (audioSpeed == 0.2f) {
            "atempo=0.5,atempo=0.5,atempo=0.8" // 0.5 * 0.5 * 0.8 = 0.2
        } else {
            "atempo=${audioSpeed}"
        }

        runFfmpeg(
            arrayOf(
                "-threads", Runtime.getRuntime().availableProcessors().toString(),
                "-y",
                "-i", inputPath!!,
                "-crf", "30",
                "-preset", "ultrafast",
                "-vf", "setpts=${videoSpeed}*PTS",
                "-af", atempoFilter,
                editedPath!!
            )
        )
    }

    /**
     * Crops inputPath to the rectangle currently drawn in cropView. In the rotated path it runs
     * again on the output of VideoCropper.
     */
    private fun cropVideo() {
        editedPath = createEditedFilePath()
        val rect = cropView?.getCropRect()

        // ffmpeg reads crop=w:h:x:y; the rect's width and height fill the size slots, left and top
        // the offset. With no crop view every slot formats as "null".
        val cropFilter = String.format(
            "crop=%d:%d:%d:%d",
            rect?.width(),
            rect?.height(),
            rect?.left,
            rect?.top
        )

        if (inputPath.isNullOrBlank() || editedPath.isNullOrBlank()) return
        runFfmpeg(
            arrayOf(
                "-y",
                "-i", inputPath!!,        // Input video path
                "-c:v", "libx264",      // Video codec
                "-vf", cropFilter,    // Crop filter
                "-crf", "30",
                "-preset", "ultrafast",
                "-strict", "experimental",
                "-async", "1",
                editedPath!!
            )
        )
    }

    /**
     * Starts the chosen edit, then leaves tool mode at once while ffmpeg runs in the background.
     * The export button, disabled in init, is enabled only from here.
     */
    private fun applyCurrentTool() {
        val tool = currentTool
        if (tool != null) {
            when (tool) {
                TAG_TRIM_MEDIA -> {
                    trimVideo()
                }

                TAG_FAST_FORWARD_VIDEO -> {
                    changeSpeed(videoPtsScale, playbackSpeed)
                }

                TAG_CROP_MEDIA -> {
                    // A rotation tag read from metadata sends crop through cropRotatedVideo first,
                    // which then calls cropVideo on its output.
                    if (rotation != 0) {
                        cropRotatedVideo()
                    } else {
                        cropVideo()
                    }
                }
            }
        }
        selectTool("")
        val btn = binding.trimControls.exportButton
        btn.isClickable = true
        btn.alpha = 1.0f
    }

    private fun finishWithResult() {
        // The caller shows the saved file, read under the photo editor's key.
        this.setResult(RESULT_OK, Intent().putExtra("PHOTO_EDITED_PATH", exportPath))
        this.onBackPressedDispatcher.onBackPressed()
    }

    override fun getCompletionCallback(): CompletionListener? = null

    /**
     * First back press in a tool mode closes the tool; outside tool mode back is refused while a
     * pass is running.
     */
    override fun shouldFinishOnBack(): Boolean {
        if (toolActive) {
            selectTool("")
            return false
        }
        return !processing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private var viewModel: AlbumViewModel? = null
    private var cropView: CropVideoView? = null

    /**
     * Order matters: cropView is taken from the binding before readIntentData gives it the player,
     * and readIntentData creates the player before setupPlaybackListeners registers on it.
     */
    private fun init() {
        AnalyticsLogger.logScreen("Video edit screen")

        viewModel = ViewModelProvider(this).get(AlbumViewModel::class.java)

        cropView = binding.cropView
        setLightStatusBar(window, false)

        readIntentData()
        scheduleVideoLoad()
        setUpToolbar()
        setupClickListeners()
        setupPlaybackListeners()
        setupRangeSeekBar()
        val btn = binding.trimControls.exportButton
        // Export starts disabled; applyCurrentTool enables it after the first edit.
        btn.isClickable = false
        btn.alpha = 0.5f
        binding.progressBar.setIndicatorTextFormat("\${TICK_TEXT}")

    }

    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var trimLength = 0

    /**
     * Same metadata reads as setupCropView, but it updates the existing crop view instead of
     * building a new one; it also refreshes rotation, which decides the crop path.
     */
    private fun setCropVideoInfo(inputPath: String?) {

        val metadataRetriever = MediaMetadataRetriever()
        var width = 0
        var height = 0
        try {
            metadataRetriever.setDataSource(inputPath)
            width =
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    ?.toInt() ?: 0
            height =
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    ?.toInt() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        rotation = 0
        try {
            rotation = Integer.valueOf(
                metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            )
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } finally {
            metadataRetriever.release()
        }
        resolution = width.toString() + ":" + height
        cropView?.setVideoInfo(width, height, width, height, rotation)
    }

    /**
     * Trim values are in player milliseconds; trimStartMs and trimEndMs come from the range bar's
     * percentages.
     */
    private var durationMs = 0L
    private var trimStartMs = 0
    private var trimEndMs = 0
    private var trimLimitMs = 0
    /**
     * Only changes and touch-up are handled: changes move the trim values, and release shows the
     * end frame.
     */
    private fun setupRangeSeekBar() {
        binding.trimRangeBar.setRangeChangeListener(object : RangeChangeListener {
            override fun onRangeTouchDown(
                view: CustomRangeSeekBar?,
                indexPressed: Int,
                percent: Float
            ) {
            }

            override fun onRangeAdjusted(
                view: CustomRangeSeekBar?,
                indexPressed: Int,
                percent: Float
            ) {
            }

            override fun onRangeChanged(
                view: CustomRangeSeekBar?,
                indexPressed: Int,
                percent: Float
            ) {
                updateTrimRange(indexPressed, percent)
            }

            override fun onRangeTouchUp(
                view: CustomRangeSeekBar?,
                indexPressed: Int,
                percent: Float
            ) {
                pauseAtTrimEnd()
            }
        })
    }

    /**
     * Removing first keeps only one polling chain running, whatever the number of calls.
     */
    private fun startProgressUpdates() {
        handler.removeCallbacks(progressRunnable)
        handler.postDelayed(progressRunnable, 10L)
    }
    private fun setVideoUri(uri: Uri) {
        binding.tileStrip.setVideo(uri)
    }

    /**
     * The range container serves as the processing overlay; the flag and its visibility always
     * change together.
     */
    private fun setProcessingVisible(visible: Boolean) {
        if (visible) {
            binding.rangeContainer.visibility = View.VISIBLE
            processing = true
        } else {
            processing = false
            binding.rangeContainer.visibility = View.GONE
        }
    }

    private fun setPlayerSpeed(speed: Float) {
        player?.getVideoPlayer()?.setSpeed(speed)
    }

    /**
     * Thumb 0 sets the start and thumb 1 the end, as a percentage of durationMs: with 20000 ms, 25
     * percent gives 5000. Either way the player seeks to the start and both labels are rewritten.
     */
    private fun updateTrimRange(indexPressed: Int, percent: Float) {

        when (indexPressed) {
            0 -> {
                trimStartMs = (durationMs * percent / 100).toInt()
                player?.getVideoPlayer()?.seekTo(trimStartMs.toLong())
            }

            1 -> {
                trimEndMs = (durationMs * percent / 100).toInt()
            }
        }

        try {
            trimLength = trimEndMs - trimStartMs
            player?.getVideoPlayer()?.seekTo(trimStartMs.toLong())
            val start = "" + trimStartMs
            // A value under 10 gets a leading zero, and toLong reads it back as the same number.
            val paddedStart = if (trimStartMs < 10) "0$trimStartMs" else start
            val end = "" + trimEndMs
            val paddedEnd = if (trimEndMs < 10) "0$trimEndMs" else end

            binding.currentTimeText.text =
                formatDuration(paddedStart.toLong())
            binding.durationText.text = formatDuration(paddedEnd.toLong())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets the trim to the whole clip when the duration arrives; thumb values are ms times 100
     * over durationMs, so 0 and trimLimitMs map to 0 and 100.
     */
    private fun updateTrimUi() {
        if (durationMs >= trimLimitMs) {
            trimStartMs = 0
            trimEndMs = trimLimitMs
            binding.trimRangeBar.setThumbValue(0, (trimStartMs * 100 / durationMs).toFloat())
            binding.trimRangeBar.setThumbValue(1, (trimEndMs * 100 / durationMs).toFloat())
        } else {
            trimStartMs = 0
            trimEndMs = durationMs.toInt()
        }

        trimLength = durationMs.toInt()

        binding.trimRangeBar.refresh()

        player?.getVideoPlayer()?.seekTo(trimStartMs.toLong())

        val start = "" + trimStartMs
        val paddedStart = if (trimStartMs < 10) "0$trimStartMs" else start

        val end = "" + trimEndMs
        val paddedEnd = if (trimEndMs < 10) "0$trimEndMs" else end

        binding.currentTimeText.text =
            formatDuration(paddedStart.toLong())
        binding.durationText.text = formatDuration(paddedEnd.toLong())
    }

    /**
     * On release the player seeks to the trim end and pauses, so the chosen end frame stays on
     * screen.
     */
    private fun pauseAtTrimEnd() {
        handler.removeCallbacks(progressRunnable)
        player?.getVideoPlayer()?.seekTo(trimEndMs.toLong())
        player?.getVideoPlayer()?.pause()
        binding.nextButton.setImageResource(R.drawable.play_icon)
    }

    private fun pausePlayback() {
        if (player?.getVideoPlayer()?.isPlaying() == true) {
            player?.getVideoPlayer()?.pause()
            binding.nextButton.setImageResource(R.drawable.play_icon)
        }
    }

    private fun togglePlayback() {
        val videoPlayer = player?.getVideoPlayer()
        if (videoPlayer?.isPlaying() == true) {
            videoPlayer.pause()
            binding.nextButton.setImageResource(R.drawable.play_icon)
        } else {
            videoPlayer?.play()
            binding.nextButton.setImageResource(R.drawable.pause_icon)
        }
    }

    /**
     * Timestamped names in the cache folder keep each pass from overwriting the file it reads.
     */
    private fun createEditedFilePath(): String {

        val dir = File(externalCacheDir, "edited_video/")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, "video_${System.currentTimeMillis()}.mp4").path

    }

    /**
     * Posted, so the thumbnail strip gets the uri only after it is attached.
     */
    private fun scheduleVideoLoad() {
        binding.tileStrip.post { loadVideoUri() }
    }

    private fun loadVideoUri() {
        sourceUri?.let {
            val uri = Uri.parse(it)
            setVideoUri(uri)
        }
    }

    private fun setUpToolbar() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = getColor(R.color.status_bar)
        binding.trimControls.exportButton.visibility = View.VISIBLE
        binding.trimControls.exportButton.text = getString(R.string.save)
    }

    /**
     * Runs VideoCropper over the full displayed frame (width and height swapped for 90 or 270),
     * writing to a new cache file. On success that file becomes inputPath, its metadata is
     * re-read, and cropVideo applies the drawn rectangle.
     */
    private fun cropRotatedVideo() {

        val videoSize = getVideoSize(inputPath)
        val cropParams = CropParams(1F, 0F, 0F, 0F, videoSize.width.toFloat(), videoSize.height.toFloat())

        setProcessingVisible(true)
        editedPath = createEditedFilePath()
        VideoCropper(inputPath!!, editedPath!!)
            .setOutputSize(videoSize.width, videoSize.height)
            .setRatio(CropRatio.CUSTOM)
            .setParams(cropParams)
            .setCallback(object : VideoCropper.CropCallback {
                override fun onFractionUpdated(fraction: Double) {
                }

                override fun onBytesWritten(bytes: Long) {
                }

                override fun onSuccess() {
                    // The cropper callbacks are moved onto the UI thread with runOnUiThread before
                    // they touch the player or views.
                    runOnUiThread {
                        player?.load(this@VideoEditActivity, editedPath)
                        setProcessingVisible(false)
                        inputPath = editedPath
                        setCropVideoInfo(inputPath)
                        cropVideo()
                    }
                }

                override fun onError(exception: Exception) {
                    runOnUiThread {
                        setProcessingVisible(false)
                        showToast("Something wrong, Please try again...", true)
                    }
                }

                override fun onCanceled() {
                    runOnUiThread { setProcessingVisible(false) }
                }
            }).start()
    }

    override fun onDestroy() {

        AppConstants.setPreviewOpened(true)
        // A running encode is stopped; its onFFmpegCancel follows.
        ffmpegTask?.cancel(true)
        // Releases the player last, after any encode has been told to stop.
        if (player != null) player!!.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground; it does not resume by itself
        // on return.
        pausePlayback()
    }

}
