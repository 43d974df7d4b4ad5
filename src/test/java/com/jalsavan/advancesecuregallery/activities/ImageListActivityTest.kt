/*
 * Drives the vault screen, ImageListActivity, under Robolectric against real files in the
 * hidden-files folder and rows in the Room database. The tests check that hidden items are listed,
 * previewed in private mode, deleted or restored, and that leaving selection mode clears every
 * tile. Each test seeds files with hiddenFile and may record original paths through onWorker. It
 * then opens the screen with vault, which waits until loading ends, and reads tiles through tile,
 * which idles before it looks up a view holder. setUp wipes the vault folder's parent first, so no
 * test sees files that another left behind.
 */
package com.jalsavan.advancesecuregallery.activities

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.view.View
import app.adapter.ImageAdapter
import app.dialog.AppConstants
import app.dialog.moveSelectedFiles
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import com.jalsavan.advancesecuregallery.activities.TestSupport.waitFor
import com.jalsavan.advancesecuregallery.activities.VaultTestSupport.opened
import com.jalsavan.advancesecuregallery.activities.VaultTestSupport.start
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDao
import com.jalsavan.advancesecuregallery.datalayers.database.GalleryInfoDatabase
import com.jalsavan.advancesecuregallery.datalayers.models.HideImageModel
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaScannerConnection
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ImageListActivityTest {
    /**
     * JUnit builds a new instance for each test, so this path is read from AppConstants once per
     * test; setUp and hiddenFile both work on this one folder.
     */
    private val hiddenDir = File(AppConstants.getHiddenFilesDirectory())

    @Before
    fun setUp() {
        TestSupport.reset()
        // The vault's folder and its parent are the app's to make; the app's external files
        // folder, which the path was built on once per process, is the system's.
        hiddenDir.parentFile!!.deleteRecursively()
        // Only the grandparent is made again, so the vault folder does not exist until hiddenFile
        // creates it, and every test starts with an empty vault.
        hiddenDir.parentFile!!.parentFile!!.mkdirs()
    }

    /** Room refuses the main thread, as the app's callers do. */
    private fun <T> onWorker(block: (GalleryInfoDao) -> T): T = Executors.newSingleThreadExecutor()
        .submit<T> { block(GalleryInfoDatabase.getDatabase(app).galleryInfoDao) }.get()

    /**
     * Creates the vault folder on demand and writes the file's own name as its content, so a
     * restored file can later be matched to its source by reading it back.
     */
    private fun hiddenFile(name: String) = File(hiddenDir.apply { mkdirs() }, name).apply { writeText(name) }

    /** The vault as PinActivity opens it, once its list is loaded. */
    private fun vault(): ImageListActivity =
        start(ImageListActivity::class.java, Intent(app, ImageListActivity::class.java)).also {
            // linearLayout4 turning GONE is taken as the sign that loading has ended; the extra
            // 100 ms gives the grid time to bind its first tiles before tile() looks them up.
            assertTrue(waitFor { it.binding.linearLayout4.visibility == View.GONE })
            idle(100)
        }

    /**
     * Counts what the adapter holds rather than what is drawn, so waitFor on it follows the list
     * through deletions and restores.
     */
    private fun count(list: ImageListActivity) = list.binding.recyclerView.adapter!!.itemCount

    /** A tile of the grid once the grid has been laid out anew. */
    private fun tile(list: ImageListActivity, position: Int) = idle(50).let {
        (list.binding.recyclerView.findViewHolderForAdapterPosition(position) as ImageAdapter.ImageViewHolder).binding
    }

    /**
     * A photo and a video are hidden. The video's duration is given to the shadow retriever in
     * milliseconds: 65000 ms is 65 s, which shows as 01:05. Only the video's tile may show its
     * duration layout, so filtering both tiles yields exactly one string.
     */
    @Test
    fun listsHiddenFilesWithVideoDurationAndATapOpensThePrivatePreview() {
        hiddenFile("a.jpg")
        val clip = hiddenFile("clip.mp4")
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        val list = vault()
        assertEquals(2, count(list))
        val tiles = (0..1).map { tile(list, it) }
        assertEquals(listOf("01:05"),
            tiles.filter { it.videoLayout.visibility == View.VISIBLE }.map { it.durationText.text.toString() })

        // Tile 0 may be either file, so the checks below take the expected flag and date from the
        // model passed to the preview rather than from a fixed name.
        tiles[0].imageView.performClick()
        val preview = opened(list)!!
        assertEquals(QuickFilePreviewActivity::class.java.name, preview.component?.className)
        assertTrue(preview.getBooleanExtra(AppConstants.getExtraIsForPrivate(), false))
        // Both flags default to false here, so a missing extra makes the assertion fail.
        assertTrue(preview.getBooleanExtra(AppConstants.getExtraForDuplicateFile(), false))
        val model = preview.getSerializableExtra(AppConstants.getExtraShareImageModel(), ImageModel::class.java)!!
        assertEquals(model.path.endsWith(".mp4"), model.videoFlag)
        // Both sides run the file's last-modified time through the app's own date format, so they
        // use the same pattern.
        assertEquals(AppConstants.getDateFormat().format(File(model.path).lastModified()), model.date)

        // Private mode: the file shows, its path does not, and it cannot be deleted from here.
        val quick = start(QuickFilePreviewActivity::class.java, preview).binding
        // Which view shows depends on videoFlag: cropVideoView for a clip, imageSecondary for a
        // photo.
        assertEquals(View.VISIBLE, (if (model.videoFlag) quick.cropVideoView else quick.imageSecondary).visibility)
        assertEquals(View.VISIBLE, quick.includedControls.counterText.visibility)
        assertEquals("", quick.includedControls.counterText.text.toString())
        assertEquals(View.GONE, quick.linearSecondary.visibility)
    }

    /**
     * Three files are hidden, each with a row that records an origin in DCIM/Trip. The first file
     * is deleted through the confirm dialog. The other two are then restored one at a time, each
     * after a fresh long-press. Each must return to Trip with its content, lose its database row
     * and be media-scanned, and the vault must end empty.
     */
    @Test
    fun selectedFilesAreDeletedForGoodAfterConfirmingAndTheOthersRestored() {
        val trip = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Trip")
        val files = listOf("a.jpg", "b.jpg", "c.jpg").map { hiddenFile(it) }
        // Each row pairs the path in Trip with the hidden path; the restore checks below expect
        // the files to go back to those Trip paths.
        files.forEach { f -> onWorker { it.insertHideImage(HideImageModel(File(trip, f.name).path, f.path)) } }
        val list = vault()
        tile(list, 0).imageView.performClick()
        // The preview's model tells which file sits in tile 0, since the test does not fix the
        // grid's order.
        val first = File(opened(list)!!.getSerializableExtra(AppConstants.getExtraShareImageModel(), ImageModel::class.java)!!.path)

        // A long-press enters selection mode with that tile chosen, which shows linearLayout1.
        tile(list, 0).imageView.performLongClick()
        assertEquals(View.VISIBLE, list.binding.linearLayout1.visibility)
        // With one of three files selected, the first press selects all and the second clears all,
        // which leaves selection mode.
        list.binding.includedBinding.clearButton.performClick()
        list.binding.includedBinding.clearButton.performClick()
        assertEquals("select all twice selects none", View.GONE, list.binding.linearLayout1.visibility)
        tile(list, 0).imageView.performLongClick()
        list.binding.linearLayout2.performClick()
        // Closing the dialog must leave the file in place; only doneButton deletes it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.closeButton)!!.performClick()
        assertTrue(first.exists())
        list.binding.linearLayout2.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.doneButton)!!.performClick()
        // Polled, because the count drops from 3 to 2 only once the deletion has finished.
        assertTrue(waitFor { count(list) == 2 })
        assertFalse(first.exists())

        tile(list, 0).imageView.performLongClick()
        // linearLayout3 restores the selection: the count drops, and the files must reappear in
        // Trip below.
        list.binding.linearLayout3.performClick()
        assertTrue(waitFor { count(list) == 1 })
        // The count starts again from none: a long-press selects the one left, and select-all
        // then clears the selection.
        tile(list, 0).imageView.performLongClick()
        list.binding.includedBinding.clearButton.performClick()
        assertEquals(View.GONE, list.binding.linearLayout1.visibility)
        tile(list, 0).imageView.performLongClick()
        list.binding.linearLayout3.performClick()
        assertTrue(waitFor { count(list) == 0 })
        // Removing first leaves the two files that were restored rather than deleted.
        for (f in files - first) {
            val back = File(trip, f.name)
            assertEquals(f.name, back.readText())
            assertNull(onWorker { it.getHideImage(f.path) })
            assertTrue(back.path in ShadowMediaScannerConnection.getSavedPaths())
        }
        // No deleted or restored file may remain in the vault folder.
        assertEquals(0, hiddenDir.list()!!.size)
    }

    /**
     * Two files both named x.jpg, from DCIM/Trip and DCIM/Party, are hidden by calling
     * moveSelectedFiles directly. Both must leave their folders, stay apart in the vault with
     * their contents intact, each have a row pointing to its own original path, and be
     * media-scanned. A new Trip/x.jpg is written before the restore, so the hidden copy must go
     * back beside it rather than over it.
     */
    @Test
    fun hiddenFilesOfOneNameFromTwoFoldersGoBackWhereTheyWereWithoutOverwriting() {
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val trip = File(dcim, "Trip/x.jpg").apply { parentFile!!.mkdirs(); writeText("trip") }
        val party = File(dcim, "Party/x.jpg").apply { parentFile!!.mkdirs(); writeText("party") }
        val models = listOf(trip, party).map { ImageModel(0, it.name, "", it.path, albumName = "", fileSize = 4) }
        // moveSelectedFiles is suspending and uses Room, so it runs blocking on the worker thread.
        onWorker { runBlocking { moveSelectedFiles(models, app, null) } }

        assertFalse(trip.exists() || party.exists())
        val hidden = hiddenDir.listFiles()!!.toList()
        // Vault names need not be x.jpg, so files are matched by content, which is the name of the
        // folder they came from.
        assertEquals(setOf("trip", "party"), hidden.map { it.readText() }.toSet())
        assertEquals(setOf(trip.path, party.path), hidden.map { f -> onWorker { it.getHideImage(f.path)!!.oldImagePath } }.toSet())
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().containsAll(listOf(trip.path, party.path)))

        // The new file at the old path forces a name clash when the hidden copy returns.
        trip.writeText("new")
        val list = vault()
        tile(list, 0).imageView.performLongClick()
        // With one of two selected, clearButton selects all, so the restore acts on both files.
        list.binding.includedBinding.clearButton.performClick()
        list.binding.linearLayout3.performClick()
        assertTrue(waitFor { count(list) == 0 })
        assertEquals("party", party.readText())
        assertEquals("new", trip.readText())
        // Besides x.jpg, Trip must hold exactly one other file, the returned copy under another
        // name, which reads back as "trip".
        assertEquals(listOf("trip"), trip.parentFile!!.listFiles()!!.filter { it != trip }.map { it.readText() })
        hidden.forEach { f -> assertNull(onWorker { it.getHideImage(f.path) }) }
    }

    /**
     * Pressing back in selection mode must hide the selection bar and also drop the overlay from
     * the tile, which tile() reads after a fresh layout.
     */
    @Test
    fun leavingSelectionLeavesNoTileDimmed() {
        hiddenFile("a.jpg")
        val list = vault()
        tile(list, 0).imageView.performLongClick()
        assertEquals(View.VISIBLE, tile(list, 0).selectedOverlay.visibility)
        list.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, list.binding.linearLayout1.visibility)
        assertEquals(View.GONE, tile(list, 0).selectedOverlay.visibility)
    }
}
