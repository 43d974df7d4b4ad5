/*
 * Tests PhotoVideoPreviewActivity as the gallery opens it. GalleryMedia seeds two photos and a
 * video. preview() goes from home to the gallery, clicks the named tile, and builds the preview
 * from the intent the gallery started. answer hands a result back to the preview and yields the
 * intent it had started. callOnActivityResult delivers the reply to a pending write request. The
 * tests cover the editor hand-off, with the list growing by the saved file; favourites reaching
 * the cleaner screens; and moving and hiding, each done only after its request is granted.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import app.dialog.AppConstants
import com.google.gson.Gson
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.activities.GalleryMedia.DAY2
import com.jalsavan.advancesecuregallery.activities.GalleryMedia.answer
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PhotoVideoPreviewActivityTest {
    @Before
    fun setUp() {
        GalleryMedia.setUp()
        GalleryMedia.add("a.jpg")
        GalleryMedia.add("b.jpg", day = DAY2)
        GalleryMedia.add("v.mp4", video = true)
    }

    /** The preview as the gallery opens it on the tile of [name]. */
    private fun preview(name: String): PhotoVideoPreviewActivity {
        val home = GalleryMedia.home()
        home.binding.headerBinding.cardView1.performClick()
        val gallery = GalleryMedia.open<GalleryActivity>(home).get()
        // The gallery loads its items in the background, so this waits until the list is filled.
        assertTrue(waitFor { gallery.dataItems.isNotEmpty() })
        // Item names carry no extension, so "a" finds a.jpg.
        val model = gallery.dataItems.filterIsInstance<ImageModel>().first { it.name == name }
        // idle(100) gives the recycler time to bind holders before one is looked up by adapter
        // position.
        TestSupport.idle(100)
        gallery.binding.recyclerView2.findViewHolderForAdapterPosition(gallery.dataItems.indexOf(model))!!.itemView.performClick()
        val intent = shadowOf(gallery).nextStartedActivityForResult.intent
        // Building the preview from the captured intent passes it exactly the extras the gallery
        // sends.
        val preview = Robolectric.buildActivity(PhotoVideoPreviewActivity::class.java, intent).setup().get()
        assertTrue(waitFor { preview.binding.pager.adapter != null })
        return preview
    }

    @Test
    fun opensOnTheTappedItemAndItsEditorThenShowsTheFileSaved() {
        val video = preview("v")
        // The pager holds all three seeded items, not just the tapped one.
        assertEquals(3, video.binding.pager.adapter!!.count)
        assertEquals("v", video.binding.title.text.toString())
        video.binding.editButton.performClick()
        // The file must exist at the returned path for the preview to add it. Its 64 bytes only
        // give it a length.
        val saved = File(GalleryMedia.pictures, "video_1.mp4").apply { writeBytes(ByteArray(64)) }
        val videoEditor = answer(video, Activity.RESULT_OK, Intent().putExtra("PHOTO_EDITED_PATH", saved.path))
        assertEquals(VideoEditActivity::class.java.name, videoEditor.component?.className)
        assertTrue(videoEditor.getStringExtra(AppConstants.getExtraEditScreenImagePath())!!.endsWith("v.mp4"))
        // The edited file becomes a fourth page and the shown one, titled by its name without
        // extension.
        assertEquals(4, video.binding.pager.adapter!!.count)
        assertEquals("video_1", video.binding.title.text.toString())

        val photo = preview("b")
        assertEquals("b", photo.binding.title.text.toString())
        // Paging to the last item before editing checks that the editor receives the path of the
        // page on screen, not the one first opened.
        photo.binding.pager.currentItem = photo.binding.pager.adapter!!.count - 1
        photo.binding.editButton.performClick()
        val photoEditor = shadowOf(photo).nextStartedActivityForResult.intent
        assertEquals(PhotoEditActivity::class.java.name, photoEditor.component?.className)
        assertEquals(photo.binding.title.text.toString(), File(photoEditor.getStringExtra(AppConstants.getExtraEditScreenImagePath())!!).nameWithoutExtension)
    }

    @Test
    fun aFavouriteMarkedHereShowsInTheCleanersFavourites() {
        val preview = preview("a")
        // createdFromResId shows which drawable the button holds: the outline before the tap, the
        // filled one after.
        assertEquals(R.drawable.favouriteOutline, shadowOf(preview.binding.favouriteButton.drawable).createdFromResId)
        preview.binding.favouriteButton.performClick()
        assertEquals(R.drawable.favouriteFilled, shadowOf(preview.binding.favouriteButton.drawable).createdFromResId)
        // The favourite is stored in the background, so this polls the DAO until a.jpg is the only
        // favourite.
        assertTrue(waitFor { GalleryMedia.withDao { it.getAllFavourites() }.map { File(it.filePath).name } == listOf("a.jpg") })
        val overview = Cleaner.overview()
        // The cleaner overview's favourites label must count the single file.
        assertTrue(waitFor { overview.binding.label2.text.endsWith("1 file") })
        val favourites = Cleaner.list(R.string.favourites)
        assertTrue(waitFor { favourites.images.map { it.name } == listOf("a") })
    }

    @Test
    fun movesTheItemToThePickedAlbumAndHidesItInTheVault() {
        val preview = preview("a")
        val trips = File(GalleryMedia.pictures, "Trips").apply { mkdirs() }
        preview.binding.albumButton.performClick()
        val pick = answer(preview, 401, Intent().putExtra(AppConstants.extraSendAlbumPath, trips.path).putExtra(AppConstants.extraBucketName, "Trips"))
        // The picker must be told it was started from the preview.
        assertTrue(pick.getBooleanExtra(AppConstants.extraIsFromPreviewScreen, false))
        // The file moves once its write request is granted.
        assertEquals("create_write_request", GalleryMedia.provider.requests.last().first)
        // Until the request is granted, the file stays in the camera folder.
        assertTrue(File(GalleryMedia.camera, "a.jpg").exists())
        // Answering editRequestCode with RESULT_OK grants the write, and only then does the file
        // move to Trips.
        shadowOf(preview).callOnActivityResult(AppConstants.editRequestCode, Activity.RESULT_OK, null)
        assertTrue(File(trips, "a.jpg").exists())
        assertFalse(File(GalleryMedia.camera, "a.jpg").exists())

        preview.binding.hideButton.performClick()
        // Hiding first asks for confirmation and then records a second request. The
        // galleryRequestCode grant below completes it.
        assertTrue(answer(preview, Activity.RESULT_OK).getBooleanExtra(AppConstants.extraHideImage, false))
        assertEquals(2, GalleryMedia.provider.requests.size)
        shadowOf(preview).callOnActivityResult(AppConstants.galleryRequestCode, Activity.RESULT_OK, null)
        // The hidden item leaves the pager, so the count drops from 3 to 2.
        assertTrue(waitFor { preview.binding.pager.adapter!!.count == 2 })
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        // HideItemListType gives Gson the List<ImageModel> type, so the result can be read back as
        // models.
        val hidden: List<ImageModel> = Gson().fromJson(shadowOf(preview).resultIntent.getStringExtra("IMAGE_HIDE_FROM_PREVIEW"), HideItemListType().type)
        assertEquals(listOf("a"), hidden.map { it.name })
        // The hidden file no longer remains in the album it was moved to.
        assertFalse(File(trips, "a.jpg").exists())
    }
}
