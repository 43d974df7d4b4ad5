/*
 * Tests the video editor on a real clip, because Robolectric's media classes read no files: ffmpeg
 * makes the input and ffprobe measures every edit. know hands each file's width, height, rotation
 * and duration to the shadow retriever and player once per path, so the screen sees the clip as a
 * device would. The editor writes into edited_video under the external cache while child processes
 * run; settle waits for them to end, registers new edits and idles until the range panel closes.
 * Tests then check the length or frame size of the edit whose name sorts last.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The video editor on a 2 s, 160x120 clip that ffmpeg makes; ffprobe reads what it writes. */
@RunWith(RobolectricTestRunner::class)
class VideoEditActivityTest {
    /**
     * Paths already registered with the shadows, so each file's metadata is added only once.
     */
    private val known = HashSet<String>()
    /**
     * The newest player the screen created, caught by the create listener set in setUp.
     */
    private var player: MediaPlayer? = null

    @Before
    fun setUp() {
        TestSupport.reset()
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
    }

    private fun run(vararg cmd: String): String {
        // stderr is merged into stdout so a failing command's messages become the assertion
        // message.
        val process = ProcessBuilder(*cmd).redirectErrorStream(true).start()
        val out = process.inputStream.bufferedReader().readText()
        assertEquals(out, 0, process.waitFor())
        return out
    }

    /** Width, height and seconds of a finished video, or null while ffmpeg still writes it. */
    private fun probe(file: File): Triple<Int, Int, Double>? {
        // Prints key=value lines for the first video stream's width and height and the container's
        // duration; nw=1 drops section headers.
        val p = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
            "stream=width,height:format=duration", "-of", "default=nw=1", file.path).start()
        // E.g. "width=160", "height=120", "duration=2.000000" become a map of three strings.
        val info = p.inputStream.bufferedReader().readLines().associate { it.substringBefore('=') to it.substringAfter('=') }
        // A nonzero exit or no duration means the file is not yet complete, so it is left for a
        // later pass.
        if (p.waitFor() != 0 || info["duration"] == null) return null
        return Triple(info["width"]!!.toInt(), info["height"]!!.toInt(), info["duration"]!!.toDouble())
    }

    /** Tells the platform's media reader and player (shadows here) what ffprobe finds in [file]. */
    private fun know(file: File, rotation: Int = 0): Boolean {
        if (file.path in known) return true
        val (w, h, seconds) = probe(file) ?: return false
        // E.g. 2.0 s becomes 2000 ms for both the retriever's duration key and the player's media
        // info.
        val ms = (seconds * 1000).toInt()
        mapOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to w, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to h,
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to rotation, MediaMetadataRetriever.METADATA_KEY_DURATION to ms)
            .forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(file.path, key, "$value") }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(ms, 0))
        // The path is new at this point, so this returns true.
        return known.add(file.path)
    }

    private fun open(rotation: Int = 0): VideoEditActivity {
        // Both files live in the cache dir and -y overwrites them on each open.
        val made = File(app.cacheDir, "made.mp4")
        val clip = File(app.cacheDir, "clip.mp4")
        // testsrc and sine make 2 s of 160x120 video at 25 fps with a tone; -shortest ends the
        // output with the shorter stream.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:duration=2", "-f", "lavfi",
            "-i", "sine=duration=2", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-preset", "ultrafast", "-c:a", "aac",
            "-shortest", "-y", made.path)
        // A phone's rotation tag: the picture is stored 160x120 and shown 120x160 when it is 90.
        run("ffmpeg", "-v", "error", "-i", made.path, "-c", "copy", "-metadata:s:v:0", "rotate=$rotation", "-y", clip.path)
        know(clip, rotation)
        // The full-screen preview's edit action opens the editor this way.
        val intent = Intent(app, VideoEditActivity::class.java)
            .putExtra(AppConstants.getExtraEditScreenImagePath(), clip.path)
        // The screen is idled once after setup so its first posted work has run.
        return Robolectric.buildActivity(VideoEditActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Empty when the folder does not exist yet, as before the first edit.
     */
    private fun edits(screen: Activity) = File(screen.externalCacheDir, "edited_video").listFiles().orEmpty()

    /** Runs the screen until no encode is left; edits are read while no ffmpeg runs, as finished. */
    private fun settle(screen: VideoEditActivity) {
        // An encode gets up to 60 s before the test fails.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            // Edits are probed only when no child process is alive, so a half-written file is
            // never registered.
            if (ProcessHandle.current().children().noneMatch { it.isAlive }) {
                edits(screen).forEach { know(it) }
                idle()
                // The range container goes away once the edit is done, which ends the wait.
                if (screen.binding.rangeContainer.visibility == View.GONE) return
            }
            Thread.sleep(20)
        }
        fail("the encode did not end")
    }

    /**
     * The edit whose name sorts last; the !! fails if ffprobe cannot read it.
     */
    private fun lastEdit(screen: Activity) = probe(edits(screen).maxBy { it.name })!!

    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        // A down at the start point, one move and an up at the end point, all with time 0.
        for ((action, x, y) in listOf(Triple(MotionEvent.ACTION_DOWN, x0, y0),
                Triple(MotionEvent.ACTION_MOVE, x1, y1), Triple(MotionEvent.ACTION_UP, x1, y1))) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }

    /** Opens the trim tool and moves the start thumb to the middle: 1 s to 2 s is to be kept. */
    private fun moveTrimStartToMiddle(screen: VideoEditActivity) {
        // muteButton opens the trim tool, whose range bar is then dragged.
        screen.binding.muteButton.performClick()
        idle()
        val bar = screen.binding.trimRangeBar
        // From x 0 to half the width: on the 2 s clip the start thumb lands at 1 s.
        drag(bar, 0f, 1f, bar.width / 2f, 1f)
        idle()
    }

    @Test
    fun opensAndPlaysTheVideoWithItsPositionBar() {
        val screen = open()
        // Before playback the label shows the clip's full length, 2 s.
        assertEquals("00:02", screen.binding.startTimeText.text.toString())
        // nextButton starts playback; after 500 ms of looper time the position bar reads about
        // 500, in ms.
        screen.binding.nextButton.performClick()
        idle(500)
        assertTrue(player!!.isPlaying)
        assertEquals(500f, screen.binding.volumeBar.progress.toFloat(), 100f)
    }

    @Test
    fun trimKeepsWhatLiesBetweenTheThumbsAndStopsAtTheEndThumb() {
        val screen = open()
        moveTrimStartToMiddle(screen)
        // The trim now starts at 1 s and ends at 2 s.
        assertEquals("00:01", screen.binding.currentTimeText.text.toString())
        assertEquals("00:02", screen.binding.durationText.text.toString())
        // Letting go shows where the trim ends (2000 ms), not its length.
        assertEquals(2000, player!!.currentPosition)
        screen.binding.trimControls.applyButton.performClick()
        settle(screen)
        // 2 s minus the first 1 s leaves 1.0 s, within 0.1 s.
        assertEquals(1.0, lastEdit(screen).third, 0.1)
    }

    /** Crops the video (turned by [rotation]) to its lower right quarter; the edit's width and height. */
    private fun cropLowerRightQuarter(rotation: Int = 0): Pair<Int, Int> {
        val screen = open(rotation = rotation)
        // playButton opens the crop tool, whose frame is the container's first child.
        screen.binding.playButton.performClick()
        val view = screen.binding.container.getChildAt(0)
        // The top-left corner of the frame goes to the middle: the lower right quarter is kept.
        drag(view, 0f, 0f, view.width / 2f, view.height / 2f)
        screen.binding.trimControls.applyButton.performClick()
        settle(screen)
        val (w, h) = lastEdit(screen)
        return w to h
    }

    @Test
    fun cropCutsTheFramedRectangle() {
        // The lower right quarter of 160x120 is 80x60.
        assertEquals(80 to 60, cropLowerRightQuarter())
    }

    @Test
    fun cropOfARotatedVideoCutsTheUprightPicture() {
        // Turned by 90 the picture is 120x160 upright, so its quarter is 60x80, not 80x60.
        assertEquals(60 to 80, cropLowerRightQuarter(rotation = 90))
    }

    @Test
    fun speedTwiceAsFastHalvesTheLength() {
        val screen = open()
        // previousButton opens the speed tool; progress 100 is twice as fast, so 2 s becomes about
        // 1 s.
        screen.binding.previousButton.performClick()
        screen.binding.progressBar.setProgress(100f)
        screen.binding.trimControls.applyButton.performClick()
        settle(screen)
        assertEquals(1.0, lastEdit(screen).third, 0.15)
    }

    @Test
    fun exportSavesTheEditedVideoToTheSecureFolderAndLeaves() {
        val screen = open()
        moveTrimStartToMiddle(screen)
        screen.binding.trimControls.applyButton.performClick()
        settle(screen)
        screen.binding.trimControls.exportButton.performClick()
        settle(screen)
        // Exactly one file must be in the secure folder, named video_ and digits.
        val saved = File(AppConstants.getSecurePhotosDirectory()).listFiles()!!.single()
        assertTrue(saved.name, saved.name.matches(Regex("video_\\d+.mp4")))
        // The export is made from the trimmed clip.
        assertEquals(1.0, probe(saved)!!.third, 0.1)
        // The saved file is handed to the media scanner, the edit folder is removed, and the path
        // goes back as PHOTO_EDITED_PATH with RESULT_OK.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.path))
        assertFalse(File(screen.externalCacheDir, "edited_video").exists())
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(saved.path, shadowOf(screen).resultIntent.getStringExtra("PHOTO_EDITED_PATH"))
    }

    @Test
    fun aSaveThatFailedIsNotFinishedByTheNextEdit() {
        val screen = open()
        moveTrimStartToMiddle(screen)
        screen.binding.trimControls.applyButton.performClick()
        settle(screen)
        // The secure folder cannot be made, so the export fails.
        File(AppConstants.getSecurePhotosDirectory()).apply { deleteRecursively(); writeText("") }
        screen.binding.trimControls.exportButton.performClick()
        settle(screen)
        // The blocking file is removed so it does not affect the next edit.
        File(AppConstants.getSecurePhotosDirectory()).delete()
        assertFalse(screen.isFinishing)
        screen.binding.previousButton.performClick()
        // Twice as fast on the 1 s trimmed clip gives 0.5 s; the screen must stay open, as that
        // edit's end does not complete the failed save.
        screen.binding.progressBar.setProgress(100f)
        screen.binding.trimControls.applyButton.performClick()
        settle(screen)
        assertFalse(screen.isFinishing)
        assertEquals(0.5, lastEdit(screen).third, 0.15)
    }

    @Test
    fun backClosesAnOpenToolAndIsIgnoredWhileEncoding() {
        val screen = open()
        val controls = screen.binding.trimControls
        screen.binding.previousButton.performClick()
        // Back with the speed tool open closes the tool, leaving export shown, and keeps the
        // screen open.
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, controls.applyButton.visibility)
        assertEquals(View.VISIBLE, controls.exportButton.visibility)
        screen.binding.previousButton.performClick()
        controls.applyButton.performClick()
        // Back during an encode is ignored, so the screen does not finish.
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)
        settle(screen)
        // The encode's progress reached the screen.
        assertTrue(screen.binding.progressText.text.toString().matches(Regex(".* \\d+%")))
        // Once the encode has ended, back closes the screen.
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }
}
