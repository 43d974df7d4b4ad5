/*
 * Tests the main gallery grid: date grouping, selection, delete, share, copy and move into an
 * album, hiding into the vault, and the collage, profile-picture and preview handoffs. Every test
 * goes through gallery(), which builds MainActivity, clicks a card or menu row, and then builds
 * the activity that was started with that same intent. Results of screens the gallery starts are
 * returned with GalleryMedia.answer or with callOnActivityResult and a request code. The system's
 * consent steps show up as requests in the fake media store. Assertions read dataItems, the grid's
 * view holders and the intents the gallery launched.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.dialog.AppConstants
import com.google.gson.Gson
import com.jalsavan.advancesecuregallery.activities.GalleryMedia.DAY2
import com.jalsavan.advancesecuregallery.activities.GalleryMedia.answer
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import com.jalsavan.advancesecuregallery.activities.TestSupport.waitFor
import com.jalsavan.advancesecuregallery.datalayers.models.FavoritesFilesModel
import com.jalsavan.advancesecuregallery.datalayers.models.GalleryDataItem
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {
    @Before
    fun setUp() = GalleryMedia.setUp()

    /** The gallery from the home screen's Gallery card, or in a picker mode from the [row] of the home menu. */
    private fun gallery(row: (MainActivity) -> View = { it.binding.headerBinding.cardView1 }): GalleryActivity {
        val home = GalleryMedia.home()
        row(home).performClick()
        val gallery = GalleryMedia.open<GalleryActivity>(home).get()
        assertTrue(gallery.intent.getBooleanExtra("IS_COME_FROM_HOME", false))
        // Waits until the items are loaded and the adapter count equals dataItems.size. After
        // that, an index into dataItems is also the grid's adapter position.
        assertTrue(waitFor { gallery.dataItems.isNotEmpty() && gallery.galleryAdapter?.itemCount == gallery.dataItems.size })
        return gallery
    }

    /**
     * Finds the first ImageModel with that name; the tests pass names without the extension, such
     * as "a" for a.jpg.
     */
    private fun GalleryActivity.model(name: String) = dataItems.filterIsInstance<ImageModel>().first { it.name == name }

    /** Taps (or long-presses) the tile of [name] in the grid. */
    private fun GalleryActivity.tap(name: String, long: Boolean = false) {
        val grid = binding.recyclerView2
        idle(100)
        // Date headers and tiles share the one list, so indexOf gives the adapter position
        // directly.
        val tile = grid.findViewHolderForAdapterPosition(dataItems.indexOf(model(name)))!!.itemView
        if (long) tile.performLongClick() else tile.performClick()
    }

    /**
     * Each call consumes the next activity started for a result, so two calls read two starts in
     * order.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivityForResult.intent

    @Test
    fun homeOpensTheGalleryGroupedByDateNewestFirst() {
        // DAY2 is older than the default day, so a.jpg falls under the second header.
        GalleryMedia.add("a.jpg", day = DAY2)
        GalleryMedia.add("b.jpg")
        GalleryMedia.add("c.mp4", video = true)
        val gallery = gallery()
        val headers = gallery.dataItems.filterIsInstance<GalleryDataItem.HeaderDate>()
        assertEquals(2, headers.size)
        // Positions 1 and 2 hold the two newest items. They are sorted because their order within
        // a date is not checked.
        assertEquals(listOf("b", "c"), gallery.dataItems.subList(1, 3).map { (it as ImageModel).name }.sorted())
        // The older date's header follows at position 3, ahead of a.
        assertEquals(headers[1], gallery.dataItems[3])
        // A date header spans the grid's four columns, a tile one.
        assertEquals(4, gallery.layoutManager.spanSizeLookup.getSpanSize(0))
        assertEquals(1, gallery.layoutManager.spanSizeLookup.getSpanSize(1))
    }

    @Test
    fun selectionByTileDateAndAllIsClearedByBack() {
        GalleryMedia.add("a.jpg", day = DAY2)
        GalleryMedia.add("b.jpg")
        GalleryMedia.add("v.mp4", video = true)
        val gallery = gallery()
        gallery.tap("a", long = true)
        // A long press starts selection, and the title counts the selected items.
        assertEquals("1 selected", gallery.binding.includedBinding2.titleText.text.toString())
        // The newest date's check selects its photo and video; a video keeps the collage off.
        idle(100)
        // Position 0 is the newest date's header. Its check adds b and v to the already selected
        // a, giving 3.
        gallery.binding.recyclerView2.findViewHolderForAdapterPosition(0)!!.itemView
            .requireViewById<View>(com.jalsavan.advancesecuregallery.R.id.headerCheckIcon).performClick()
        assertEquals("3 selected", gallery.binding.includedBinding2.titleText.text.toString())
        assertEquals(0.5f, gallery.binding.linearLayout2.alpha)
        // Select-all clears everything when all is selected, then selects all again.
        gallery.binding.includedBinding2.clearButton.performClick()
        // With everything selected, the first press clears it all and the action bar hides.
        assertEquals(View.GONE, gallery.binding.linearLayout8.visibility)
        gallery.binding.includedBinding2.clearButton.performClick()
        // The second press selects every item again.
        assertTrue(gallery.dataItems.filterIsInstance<ImageModel>().all { it.isSelected })
        gallery.onBackPressedDispatcher.onBackPressed()
        assertTrue(gallery.dataItems.filterIsInstance<ImageModel>().none { it.isSelected })
        // Back only cleared the selection; the activity stays open.
        assertFalse(gallery.isFinishing)
    }

    @Test
    fun deleteAsksTheSystemTrashThenDropsTheItems() {
        GalleryMedia.add("a.jpg")
        GalleryMedia.add("b.jpg")
        val gallery = gallery()
        gallery.tap("a", long = true)
        assertEquals(View.VISIBLE, gallery.binding.linearLayout8.visibility)
        gallery.binding.linearLayout3.performClick()
        // The delete action goes through a system trash request rather than deleting the file
        // itself.
        assertTrue(waitFor { shadowOf(gallery).lastIntentSenderRequest != null })
        val (method, uris) = GalleryMedia.provider.requests.last()
        assertEquals("create_trash_request", method)
        // The request names only the selected item, by its MediaStore images URI with its id
        // appended.
        assertEquals(listOf(Uri.withAppendedPath(MediaStore.Images.Media.getContentUri("external"), "${gallery.model("a").id}")), uris)

        // confirm is never called, so the store row stays untrashed. Dropping a from the list is
        // the activity's own response to the result.
        shadowOf(gallery).callOnActivityResult(AppConstants.trashRequestCode, Activity.RESULT_OK, null)
        assertTrue(waitFor { gallery.dataItems.filterIsInstance<ImageModel>().map { it.name } == listOf("b") })
        assertEquals(View.GONE, gallery.binding.linearLayout8.visibility)
    }

    @Test
    fun sharingSendsTheSelectionWithVideosAsVideos() {
        GalleryMedia.add("a.jpg")
        GalleryMedia.add("b.mp4", video = true)
        val gallery = gallery()
        gallery.tap("a", long = true)
        // While selection is active, a plain tap adds b to it.
        gallery.tap("b")
        gallery.binding.linearLayout7.performClick()
        // Sharing goes through a chooser, and the actual send intent is its EXTRA_INTENT.
        val send = started(gallery).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        // A mix of a photo and a video gives the wildcard type.
        assertEquals("*/*", send.type)
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.size)
    }

    @Test
    fun moveAndCopyToAnAlbumPickedOnTheAlbumScreen() {
        val a = GalleryMedia.add("a.jpg")
        GalleryMedia.add("b.jpg")
        // a is a favourite, so moving it must carry the favourite's path along too.
        GalleryMedia.withDao { it.insertFavorites(FavoritesFilesModel(a.path)) }
        val trips = File(GalleryMedia.pictures, "Trips").apply { mkdirs() }
        val album = Intent().putExtra(AppConstants.extraSendAlbumPath, trips.path).putExtra(AppConstants.extraBucketName, "Trips")
        val gallery = gallery()

        // Copy: the copy keeps its extension beside a time stamp.
        gallery.tap("b", long = true)
        // The answered album intent carries the Trips path and bucket name that the copy uses.
        gallery.binding.imageView2.performClick()
        gallery.binding.linearLayout10.performClick()
        assertTrue(answer(gallery, Activity.RESULT_OK, album).getBooleanExtra(AppConstants.extraIsFromGalleryScreen, false))
        // The copy is named b_<digits>.jpg, keeping its extension.
        assertTrue(waitFor { trips.list()!!.any { it.matches(Regex("b_\\d+\\.jpg")) } })

        // Move: after the system's write consent, with the favourite moved along.
        assertTrue(waitFor { gallery.binding.linearLayout8.visibility == View.GONE })
        gallery.tap("a", long = true)
        gallery.binding.imageView2.performClick()
        gallery.binding.linearLayout9.performClick()
        answer(gallery, Activity.RESULT_OK, album)
        // The move needs write consent, which is asked of the store as a write request. The result
        // then comes back with galleryRequestCode.
        assertTrue(waitFor { GalleryMedia.provider.requests.lastOrNull()?.first == "create_write_request" })
        shadowOf(gallery).callOnActivityResult(AppConstants.galleryRequestCode, Activity.RESULT_OK, null)
        assertTrue(waitFor { File(trips, "a.jpg").exists() })
        // The model's album name is updated in place, without a reload.
        assertTrue(waitFor { gallery.model("a").albumName == "Trips" })
        assertFalse(a.exists())
        // The favourite now points at the file's new path.
        assertEquals(listOf(File(trips, "a.jpg").path), GalleryMedia.withDao { dao -> dao.getAllFavourites().map { it.filePath } })
    }

    @Test
    fun hideTakesThePinThenMovesTheFilesIntoTheVault() {
        val a = GalleryMedia.add("a.jpg")
        GalleryMedia.add("b.jpg")
        val gallery = gallery()
        gallery.tap("a", long = true)
        gallery.binding.imageView2.performClick()
        gallery.binding.imageView4.performClick()
        // answer returns the intent that was started, so its target and extras can be checked
        // after it is answered.
        val pin = answer(gallery, Activity.RESULT_OK)
        assertEquals(PinActivity::class.java.name, pin.component?.className)
        assertTrue(pin.getBooleanExtra(AppConstants.extraHideImage, false))
        // After the PIN, write consent is requested, and that request is answered with
        // hideRequestCode.
        assertTrue(waitFor { GalleryMedia.provider.requests.lastOrNull()?.first == "create_write_request" })
        shadowOf(gallery).callOnActivityResult(AppConstants.hideRequestCode, Activity.RESULT_OK, null)
        assertTrue(waitFor { gallery.dataItems.filterIsInstance<ImageModel>().map { it.name } == listOf("b") })
        assertFalse(a.exists())
        // The file sits in hiddenFilesDirectory under the same name, and the original is gone.
        assertTrue(File(AppConstants.hiddenFilesDirectory, "a.jpg").exists())
    }

    @Test
    fun collagePickerHandsThePickedPhotosToTheCollageEditors() {
        GalleryMedia.add("a.jpg")
        GalleryMedia.add("b.jpg")
        GalleryMedia.add("v.mp4", video = true)
        // The collage row of the home menu opens the gallery as a collage picker.
        val gallery = gallery { it.binding.sectionNineLayout }
        // Videos are not offered.
        assertEquals(listOf("a", "b"), gallery.dataItems.filterIsInstance<ImageModel>().map { it.name }.sorted())
        gallery.tap("a")
        gallery.tap("b")
        gallery.binding.textView3.performClick()
        val free = started(gallery)
        assertEquals(PhotoCollageActivity::class.java.name, free.component?.className)
        // The picks travel as Gson JSON, read back here with HideItemListType's type.
        assertEquals(2, Gson().fromJson<List<ImageModel>>(free.getStringExtra("COLLAGE_PHOTO_LIST"), HideItemListType().type).size)

        // The one-photo template wants exactly one.
        idle(100)
        // Position 1 in recyclerView1 picks the one-photo template, which is sent as
        // CLICKED_CUSTOM_TEMPLATES 0.
        gallery.binding.recyclerView1.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        gallery.tap("b")
        gallery.binding.textView3.performClick()
        val template = started(gallery)
        assertEquals(CustomTemplatesEditActivity::class.java.name, template.component?.className)
        assertEquals(0, template.getIntExtra("CLICKED_CUSTOM_TEMPLATES", -1))
    }

    @Test
    fun dpPickerOpensTheDpMakerAndPassesItsFlagToTheSavedImage() {
        val a = GalleryMedia.add("a.jpg")
        // From the DP row, a single tap on a photo starts the DP maker for a result.
        val gallery = gallery { it.binding.sectionTenLayout }
        gallery.tap("a")
        // The DP maker is answered with a saved path and the DP flag.
        val dp = answer(gallery, Activity.RESULT_OK,
            Intent().putExtra("SAVED_IMAGE_PATH_PREVIEW", "/saved.png").putExtra("IS_COME_FROM_DPMAKER", true))
        assertEquals(DpMakerActivity::class.java.name, dp.component?.className)
        assertEquals(a.path, dp.getStringExtra(AppConstants.extraDpMakerImagePath))
        val saved = started(gallery)
        assertEquals(ImageSavedPreviewActivity::class.java.name, saved.component?.className)
        // The gallery passes the DP flag on to the saved-image preview.
        assertTrue(saved.getBooleanExtra("IS_COME_FROM_DPMAKER", false))
    }

    @Test
    fun tilesOpenThePreviewAndTheToolbarTheSearchAndTheCamera() {
        GalleryMedia.add("a.jpg")
        val v = GalleryMedia.add("v.mp4", video = true)
        val gallery = gallery()
        // Without any selection, a tap opens the preview.
        gallery.tap("v")
        val preview = started(gallery)
        assertEquals(PhotoVideoPreviewActivity::class.java.name, preview.component?.className)
        // The preview gets the file path under the image id key, plus the video and from-gallery
        // flags.
        assertEquals(v.path, preview.getStringExtra(AppConstants.extraPreviewImageIdKey))
        assertTrue(preview.getBooleanExtra(AppConstants.extraVideoFlag, false))
        assertTrue(preview.getBooleanExtra("IS_FROM_GALLERY", false))

        gallery.binding.linearLayout4.performClick()
        // Both linearLayout4 and the toolbar camera button start the still-image camera.
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, started(gallery).action)
        gallery.binding.includedBinding2.cameraButton.performClick()
        assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, started(gallery).action)
        gallery.binding.includedBinding2.searchButton.performClick()
        // Search is started without asking for a result, hence nextStartedActivity here.
        assertEquals(SearchImageActivity::class.java.name, shadowOf(gallery).nextStartedActivity.component?.className)
    }
}
