/*
 * Tests the cleaner list screens (duplicates, downloads, recycle bin and favourites) against the
 * media store that GalleryMedia sets up. Each test adds files, opens a list with Cleaner.list,
 * selects items and presses an action. The activity then sends a delete or trash request to the
 * store. The test reads that request from provider.requests, applies it with provider.confirm()
 * and feeds the matching request code back through onActivityResult. The assertions check both the
 * list's in-memory items and the store's rows or the files on disk.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.ContentUris
import android.os.Environment
import android.view.View
import app.adapter.ImageAdapter
import app.dialog.AppConstants
import app.ui.binding.ImageItemBinding
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import com.jalsavan.advancesecuregallery.activities.TestSupport.waitFor
import com.jalsavan.advancesecuregallery.datalayers.models.FavoritesFilesModel
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DuplicateImageActivityTest {
    /**
     * A getter rather than a stored value, because setUp installs a new provider before every
     * test.
     */
    private val requests get() = GalleryMedia.provider.requests

    @Before
    fun setUp() = GalleryMedia.setUp()

    /**
     * Waits until the row is bound, then casts its holder to the adapter's ImageViewHolder to
     * reach the item binding.
     */
    private fun DuplicateImageActivity.tile(position: Int): ImageItemBinding {
        assertTrue(waitFor { binding.recyclerView.findViewHolderForAdapterPosition(position) != null })
        return (binding.recyclerView.findViewHolderForAdapterPosition(position) as ImageAdapter.ImageViewHolder).binding
    }

    /** The newest request's kind and the names of the files it names. */
    private fun asked(): Pair<String, List<String>> = requests.last().let { (method, uris) ->
        method to uris.map { uri -> GalleryMedia.provider.db.query("files", arrayOf("title"), "_id = ?", arrayOf("${ContentUris.parseId(uri)}"), null, null, null).use { it.moveToFirst(); it.getString(0) } }
    }

    /**
     * Returns the titles of trashed rows, sorted by title. The cursor's count sizes the list, and
     * each element advances the cursor by one row.
     */
    private fun trashedNames(): List<String> =
        GalleryMedia.provider.db.query("files", arrayOf("title"), "is_trashed = 1", null, null, null, "title").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    @Test
    fun duplicatesAreGroupedByContentAndAllButTheFirstDeletedThroughTheRewardGate() {
        GalleryMedia.add("a.jpg")
        GalleryMedia.add("b.jpg", folder = GalleryMedia.pictures)
        GalleryMedia.add("clip.mp4", video = true)
        val list = Cleaner.list(R.string.duplicate)
        // The two photos have the same bytes; the video has no twin.
        assertTrue(waitFor { list.galleryItems.size == 3 })
        // The two ImageModels come in list order: the first is the one kept, the second is the
        // copy. The destructuring throws if there are fewer than two.
        val (kept, copy) = list.galleryItems.filterIsInstance<ImageModel>()
        // For a duplicate group, this button selects every item except the first, as the next
        // assertion checks.
        list.binding.constHeader.clearButton.performClick()
        assertTrue(waitFor { list.binding.btnDelete.visibility == View.VISIBLE })
        assertTrue(copy.isSelected && !kept.isSelected)

        // Offline, no ad can be offered and nothing is deleted.
        TestSupport.setOnline(false)
        list.binding.btnDelete.performClick()
        // Nothing reached the media store while offline.
        assertTrue(requests.isEmpty())
        // Online and unpaid, the rewarded ad is offered; none loads here, so the delete goes on.
        TestSupport.setOnline(true)
        list.binding.btnDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.adsButton)!!.performClick()
        assertTrue(waitFor { requests.isNotEmpty() })
        // The delete request names only the copy; the kept file never appears in it.
        assertEquals("create_delete_request" to listOf(copy.name), asked())
        GalleryMedia.provider.confirm()
        // confirm has already deleted the row and the file. The result code makes the activity
        // drop the items and the now single-item group.
        shadowOf(list).callOnActivityResult(AppConstants.getDuplicateDeleteRequestCode(), Activity.RESULT_OK, null)
        // The group is down to one file, so it leaves the list.
        assertTrue(list.galleryItems.isEmpty())
        assertTrue(File(kept.path).exists())
        assertFalse(File(copy.path).exists())
    }

    @Test
    fun downloadsGoToTheTrashWhichRestoresOrDeletesForGood() {
        // With premium set, there is no ad gate, so delete goes straight to the store.
        TestSupport.prefs().setValue("REMOVE_ADS_KEY", true)
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        GalleryMedia.add("doc.jpg", folder = downloads)
        GalleryMedia.add("page.jpg", folder = downloads)
        // a.jpg is in the camera folder, so the downloads list holds only two items.
        GalleryMedia.add("a.jpg")
        val list = Cleaner.list(R.string.downloads)
        assertTrue(waitFor { list.images.size == 2 })
        list.binding.constHeader.clearButton.performClick()
        list.binding.btnDelete.performClick()
        assertTrue(waitFor { requests.isNotEmpty() })
        // Downloads are trashed, not deleted. The names are sorted because the request's order
        // follows the list.
        assertEquals("create_trash_request" to listOf("doc", "page"), asked().let { it.first to it.second.sorted() })
        GalleryMedia.provider.confirm()
        shadowOf(list).callOnActivityResult(AppConstants.getTrashRequestCode(), Activity.RESULT_OK, null)
        assertTrue(list.images.isEmpty())
        // confirm applied the content values sent with the request, which marked both rows as
        // trashed.
        assertEquals(listOf("doc", "page"), trashedNames())

        val bin = Cleaner.list(R.string.recycle_bin)
        assertTrue(waitFor { bin.images.size == 2 })
        val first = bin.images[0].name
        // Tapping the tile's favouriteLayout selects it in the bin, and the restore button
        // appears.
        bin.tile(0).favouriteLayout.performClick()
        assertEquals(View.VISIBLE, bin.binding.btnRestore.visibility)
        bin.binding.btnRestore.performClick()
        assertTrue(waitFor { requests.size == 2 })
        // A cancelled restore leaves Back working; the selection stays for another try.
        shadowOf(bin).callOnActivityResult(AppConstants.getRestoreRequestCode(), Activity.RESULT_CANCELED, null)
        assertFalse(bin.loading)
        bin.binding.btnRestore.performClick()
        assertTrue(waitFor { requests.size == 3 })
        // The restore reaches the store as a trash request too. Only its content values differ
        // from the earlier trash request, and confirm applies those values.
        assertEquals("create_trash_request" to listOf(first), asked())
        GalleryMedia.provider.confirm()
        shadowOf(bin).callOnActivityResult(AppConstants.getRestoreRequestCode(), Activity.RESULT_OK, null)
        // One item stays in the bin, and only its row is still trashed.
        assertEquals(1, bin.images.size)
        assertEquals(listOf(bin.images[0].name), trashedNames())

        bin.tile(0).favouriteLayout.performClick()
        bin.binding.btnDelete.performClick()
        // With premium there is no dialog, so an idle is enough before reading the request.
        idle()
        assertEquals("create_delete_request" to listOf(bin.images[0].name), asked())
        GalleryMedia.provider.confirm()
        shadowOf(bin).callOnActivityResult(AppConstants.getDeleteRequestCode(), Activity.RESULT_OK, null)
        assertTrue(bin.images.isEmpty())
        assertEquals(emptyList<String>(), trashedNames())
        // Only the restored file is left in Downloads; confirm deleted the other file from disk.
        assertEquals(listOf(first), downloads.list()!!.map { File(it).nameWithoutExtension })
    }

    @Test
    fun favouritesComeFromTheTableAndLeaveItOnceUnmarked() {
        val fav = GalleryMedia.add("fav.jpg")
        GalleryMedia.add("other.jpg")
        // Marks fav.jpg in the app's own favourites table, which the favourites list reads
        // alongside the media store.
        GalleryMedia.withDao { it.insertFavorites(FavoritesFilesModel(fav.path)) }
        val list = Cleaner.list(R.string.favourites)
        assertTrue(waitFor { list.images.size == 1 })
        assertTrue(list.images[0].isFavourite)
        // The favourites list shows no bottom action bar.
        assertEquals(View.GONE, list.binding.bottomActions.visibility)

        list.tile(0).favouriteLayout.performClick()
        // Unmarking removes the row from the table in the background, hence the waitFor.
        assertTrue(waitFor { GalleryMedia.withDao { it.getAllFavourites() }.isEmpty() })
        assertEquals(View.VISIBLE, list.binding.constHeader.closeButton.visibility)
        // The item leaves the list only when the close button is pressed, not at the moment it is
        // unmarked.
        list.binding.constHeader.closeButton.performClick()
        assertTrue(list.images.isEmpty())
    }
}
