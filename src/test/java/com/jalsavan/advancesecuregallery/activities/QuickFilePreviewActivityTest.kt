/*
 * Robolectric tests of the single-file preview that the cleaner's lists open, checking trash
 * versus permanent delete, selection after a delete, video controls and seek-bar polling after
 * teardown. A tap on a list row starts the preview for a result. The test builds the preview from
 * that Intent, drives it, and hands its result back to the list by hand. Deletes are read from
 * GalleryMedia's provider, whose requests are pairs of a kind string and the files asked about;
 * confirm stands for the user's consent before the preview gets its result.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.media.MediaPlayer
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import app.adapter.ImageAdapter
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import com.jalsavan.advancesecuregallery.activities.TestSupport.waitFor
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QuickFilePreviewActivityTest {
    @Before
    fun setUp() {
        GalleryMedia.setUp()
        // Every test in this class sees a validated network.
        TestSupport.setOnline(true)
        TestSupport.prefs().setValue("REMOVE_ADS_KEY", true)
    }

    /** A tap on the list's first file opens its preview, which [use] drives before its result goes back. */
    private fun preview(list: DuplicateImageActivity, use: (QuickFilePreviewActivity) -> Unit): ImageModel {
        // The list loads off the main thread, so waitFor idles the looper until row 0 is bound.
        assertTrue(waitFor { list.binding.recyclerView.findViewHolderForAdapterPosition(0) != null })
        (list.binding.recyclerView.findViewHolderForAdapterPosition(0) as ImageAdapter.ImageViewHolder).binding.imageView.performClick()
        // The preview is started for a result, so its Intent is read from
        // nextStartedActivityForResult; Robolectric only records it, and the next line builds the
        // screen from it.
        val asked = shadowOf(list).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(QuickFilePreviewActivity::class.java, asked.intent).setup().get()
        use(screen)
        // The result goes back only after use has run, so the list reacts to whatever the preview
        // did, such as deleting its file.
        shadowOf(list).receiveResult(asked.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        // The ImageModel the list put in the Intent tells which file was previewed; the !! fails
        // the test if the extra is missing.
        return asked.intent.getSerializableExtra(AppConstants.getExtraShareImageModel(), ImageModel::class.java)!!
    }

    /** Delete on the preview, confirmed by the user; the kind of request it made. */
    private fun delete(screen: QuickFilePreviewActivity, code: Int, request: Int): String {
        screen.binding.linearSecondary.performClick()
        // request counts all requests since setUp, so a second delete in the same test waits for
        // 2.
        assertTrue(waitFor { GalleryMedia.provider.requests.size == request })
        assertEquals(1, GalleryMedia.provider.requests.last().second.size)
        // The consent comes first, then RESULT_OK for the caller's request code, which must make
        // the preview finish.
        GalleryMedia.provider.confirm()
        shadowOf(screen).callOnActivityResult(code, Activity.RESULT_OK, null)
        assertTrue(screen.isFinishing)
        // The kind of the newest request, e.g. create_trash_request from a normal list or
        // create_delete_request from the recycle bin.
        return GalleryMedia.provider.requests.last().first
    }

    @Test
    fun aListedFileIsTrashedOrDeletedForGoodAsItsListSaysAndLeavesTheList() {
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val doc = GalleryMedia.add("doc.jpg", folder = downloads)
        val list = Cleaner.list(R.string.downloads)
        assertTrue(waitFor { list.images.size == 1 })
        val shown = preview(list) { screen ->
            assertEquals(View.VISIBLE, screen.binding.imageSecondary.visibility)
            // The downloads list's preview answers on the camera request code and makes the test's
            // first request.
            assertEquals("create_trash_request", delete(screen, AppConstants.getCameraRequestCode(), 1))
        }
        assertEquals(doc.path, shown.path)
        assertTrue("the list drops the file its preview deleted", list.images.isEmpty())
        // is_trashed is read straight from the provider's files table, on the row whose _data is
        // the file's path.
        val trashed = GalleryMedia.provider.db.query("files", arrayOf("is_trashed"), "_data = ?", arrayOf(doc.path), null, null, null).use { it.moveToFirst(); it.getInt(0) }
        assertEquals(1, trashed)

        val bin = Cleaner.list(R.string.recycle_bin)
        assertTrue(waitFor { bin.images.size == 1 })
        preview(bin) { screen ->
            assertTrue(screen.intent.getBooleanExtra(AppConstants.getExtraForRecycleFile(), false))
            // Second request of the test, answered on the filter request code.
            assertEquals("create_delete_request", delete(screen, AppConstants.getFilterRequestCode(), 2))
        }
        assertTrue(bin.images.isEmpty())
        // Only the recycle bin's delete removes the file from disk.
        assertFalse(doc.exists())
    }

    @Test
    fun aFileDeletedInItsPreviewLeavesTheOtherSelectedFilesSelected() {
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        for (name in listOf("a.jpg", "b.jpg", "c.jpg", "d.jpg")) GalleryMedia.add(name, folder = downloads)
        val list = Cleaner.list(R.string.downloads)
        assertTrue(waitFor { list.binding.recyclerView.findViewHolderForAdapterPosition(2) != null })
        // favouriteLayout selects rows 1 and 2; row 0 stays unselected and is the one previewed
        // and deleted.
        for (i in 1..2) (list.binding.recyclerView.findViewHolderForAdapterPosition(i) as ImageAdapter.ImageViewHolder).binding.favouriteLayout.performClick()
        preview(list) { screen -> delete(screen, AppConstants.getCameraRequestCode(), 1) }
        // Four files less the deleted one leave three, and both selections survive, so the delete
        // button stays shown.
        assertEquals(3, list.images.size)
        assertEquals(2, list.selectedCount)
        assertEquals(View.VISIBLE, list.binding.btnDelete.visibility)
    }

    @Test
    fun aVideoPlaysPausesAndMutes() {
        val clip = GalleryMedia.add("clip.mp4", video = true)
        // 150 shl 20 is 157,286,400 bytes, enough to list the clip under large videos.
        Cleaner.sized(clip, 150L shl 20)
        // The shadow player needs media info for a path before it accepts it as a data source;
        // here 5000 ms long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.path), ShadowMediaPlayer.MediaInfo(5000, 0))
        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        val list = Cleaner.list(R.string.large_videos)
        assertTrue(waitFor { list.images.size == 1 })
        preview(list) { screen ->
            assertEquals(View.VISIBLE, screen.binding.cropVideoView.visibility)
            // Lets the preview's delayed player setup run before the controls are tapped.
            idle(100)
            // imageTertiary toggles play and pause; imagePrimary then toggles mute, left volume 0
            // then 1.
            screen.binding.imageTertiary.performClick()
            assertTrue(player!!.isPlaying)
            screen.binding.imageTertiary.performClick()
            assertFalse(player!!.isPlaying)
            screen.binding.imagePrimary.performClick()
            assertEquals(0f, shadowOf(player).leftVolume)
            screen.binding.imagePrimary.performClick()
            assertEquals(1f, shadowOf(player).leftVolume)
        }
    }

    @Test
    fun aSeekThenATurnOfTheDeviceLeavesNoPollingBehind() {
        val clip = GalleryMedia.add("clip.mp4", video = true)
        Cleaner.sized(clip, 150L shl 20)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.path), ShadowMediaPlayer.MediaInfo(5000, 0))
        val list = Cleaner.list(R.string.large_videos)
        assertTrue(waitFor { list.binding.recyclerView.findViewHolderForAdapterPosition(0) != null })
        (list.binding.recyclerView.findViewHolderForAdapterPosition(0) as ImageAdapter.ImageViewHolder).binding.imageView.performClick()
        // The controller is kept so the preview's lifecycle can be driven to destroy later.
        val preview = Robolectric.buildActivity(QuickFilePreviewActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent).setup()
        idle(100)
        val seekBar = preview.get().binding.seekBar
        // A right-arrow key moves the seek bar one step, which seeks the player.
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        idle(100)
        assertTrue(seekBar.progress > 0)
        // After destroy the bar is set back to 0; if a polling task still ran, 100 ms of looper
        // time would move it again.
        preview.pause().stop().destroy()
        seekBar.progress = 0
        idle(100)
        assertEquals(0, seekBar.progress)
    }
}
