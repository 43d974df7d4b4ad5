/*
 * Robolectric tests of the screen that lists a search result or an album's items. Each test seeds
 * one photo in the default folder and a photo and a video in Trips, then screenExtras opens the
 * home screen first, builds this screen with the caller's extras and waits for its grid. names
 * reads the screen's private items list by reflection, and shown cuts it to what the adapter
 * reports. The tests drive selection, share, trash, copy, move, hide and the preview, and answer
 * the system confirmations and pickers those actions start.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialog.AppConstants
import com.google.gson.Gson
import com.jalsavan.advancesecuregallery.activities.GalleryMedia.DAY2
import com.jalsavan.advancesecuregallery.activities.GalleryMedia.answer
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import com.jalsavan.advancesecuregallery.activities.TestSupport.waitFor
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import com.jalsavan.advancesecuregallery.datalayers.models.SavedLocation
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
class AllItemPreViewActivityTest {
    /**
     * The seeded files are kept so the tests can check that moves and hides delete the originals.
     */
    private lateinit var a: File
    private lateinit var b: File
    /**
     * A getter, so GalleryMedia.pictures is read after setUp has run rather than when the test
     * object is built.
     */
    private val trips get() = File(GalleryMedia.pictures, "Trips")

    @Before
    fun setUp() {
        GalleryMedia.setUp()
        a = GalleryMedia.add("a.jpg")
        b = GalleryMedia.add("beach.jpg", folder = trips, day = DAY2)
        GalleryMedia.add("clip.mp4", folder = trips, video = true)
    }

    /** The album or search screen, opened after the home screen loaded the media as its callers do. */
    private fun screen(extras: Intent): AllItemPreViewActivity {
        val home = GalleryMedia.home()
        val screen = Robolectric.buildActivity(AllItemPreViewActivity::class.java, extras.setClass(home, AllItemPreViewActivity::class.java)).setup().get()
        assertTrue(waitFor { screen.binding.recyclerView.visibility == View.VISIBLE })
        return screen
    }

    /**
     * Only the first itemCount names are taken, since the adapter count is what the grid shows.
     */
    private fun AllItemPreViewActivity.shown(): List<String> = names().take(binding.recyclerView.adapter!!.itemCount)

    private fun AllItemPreViewActivity.names(): List<String> {
        // The tests depend on the private field being named items; renaming it breaks them.
        val field = AllItemPreViewActivity::class.java.getDeclaredField("items").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(this) as List<ImageModel>).map { it.name }
    }

    /** A selection job has ended when its selection bar is gone. */
    private fun AllItemPreViewActivity.jobDone() = binding.linearLayout8.visibility == View.GONE

    /**
     * No scroll is done, so the position must already be laid out; the idle lets its holder bind.
     */
    private fun AllItemPreViewActivity.tile(position: Int): View {
        idle(100)
        return binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun searchShowsThePhotosOfANameAYearOrAPlace() {
        // A partial name matches, and names are compared without their extension.
        assertEquals(listOf("clip"), screen(Intent().putExtra("IS_COME_FROM_SEARCH_SCREEN", true).putExtra("SEARCH_NAME", "cli")).shown())
        val year = screen(Intent().putExtra("IS_COME_FROM_SEARCH_SCREEN", true).putExtra("SEARCH_YEAR", "2020"))
        assertEquals(listOf("beach"), year.shown())
        assertEquals("2020", year.binding.controlsBinding.titleText.text.toString())
        // Saving a place for the beach photo's path is what lets the location search find it.
        GalleryMedia.withDao { it.addNewImageData(SavedLocation(b.path, "Goa")) }
        assertEquals(listOf("beach"), screen(Intent().putExtra("IS_COME_FROM_SEARCH_SCREEN", true).putExtra("SEARCH_LOCATION", "Goa")).shown())
    }

    @Test
    fun anAlbumsItemsAreSelectedSharedAndTrashed() {
        val album = screen(Intent().putExtra("ALBUM_NAME", "Trips"))
        assertEquals(listOf("beach", "clip"), album.shown().sorted())
        // A long press starts selection with the first tile; a plain tap then adds the second, so
        // both are selected.
        album.tile(0).performLongClick()
        album.tile(1).performClick()
        assertEquals(View.VISIBLE, album.binding.linearLayout8.visibility)
        // This action shares both selected items through a chooser.
        album.binding.linearLayout10.performClick()
        val send = shadowOf(album).nextStartedActivityForResult.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("*/*", send.type)
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.size)

        // Trashing asks the provider for a trash request, which the system must confirm.
        album.binding.linearLayout4.performClick()
        assertTrue(waitFor { shadowOf(album).lastIntentSenderRequest != null })
        assertEquals("create_trash_request", GalleryMedia.provider.requests.last().first)
        // The confirmation is approved under the request code this screen uses for it.
        shadowOf(album).callOnActivityResult(AppConstants.cameraRequestCode, Activity.RESULT_OK, null)
        // Emptied, the album closes and tells the album screen to reload.
        assertTrue(waitFor { album.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(album).resultCode)
    }

    @Test
    fun selectedItemsMoveCopyOrHideThroughTheirScreens() {
        // All lists every item, so positions come from the names list and not from fixed numbers.
        val album = screen(Intent().putExtra("ALBUM_NAME", "All"))
        val beach = album.names().indexOf("beach")
        // Stands in for the album picker's answer, choosing the pictures folder.
        val pictures = Intent().putExtra(AppConstants.extraSendAlbumPath, GalleryMedia.pictures.path)
            .putExtra(AppConstants.extraBucketName, GalleryMedia.pictures.name)

        album.tile(beach).performLongClick()
        album.binding.linearLayout5.performClick()
        album.binding.linearLayout2.performClick()
        // The picker is asked in gallery mode; the copy then appears in pictures with a numeric
        // suffix while the selection bar closes.
        assertTrue(answer(album, Activity.RESULT_OK, pictures).getBooleanExtra(AppConstants.extraIsFromGalleryScreen, false))
        assertTrue(waitFor { GalleryMedia.pictures.list()!!.any { it.matches(Regex("beach_\\d+\\.jpg")) } && album.jobDone() })

        // The index is looked up again because the copy changed the list.
        album.tile(album.names().indexOf("beach")).performLongClick()
        album.binding.linearLayout5.performClick()
        // Moving asks for a write request, which is approved under editRequestCode; afterwards the
        // file sits in pictures and is gone from Trips.
        album.binding.linearLayout7.performClick()
        answer(album, Activity.RESULT_OK, pictures)
        assertTrue(waitFor { GalleryMedia.provider.requests.lastOrNull()?.first == "create_write_request" })
        shadowOf(album).callOnActivityResult(AppConstants.editRequestCode, Activity.RESULT_OK, null)
        assertTrue(waitFor { File(GalleryMedia.pictures, "beach.jpg").exists() && album.jobDone() })
        assertFalse(b.exists())

        // Hiding opens a confirmation that carries extraHideImage; the request count is taken
        // first so the wait can detect the new one.
        album.tile(album.names().indexOf("a")).performLongClick()
        album.binding.linearLayout5.performClick()
        album.binding.linearLayout9.performClick()
        val writes = GalleryMedia.provider.requests.size
        assertTrue(answer(album, Activity.RESULT_OK).getBooleanExtra(AppConstants.extraHideImage, false))
        assertTrue(waitFor { GalleryMedia.provider.requests.size > writes })
        shadowOf(album).callOnActivityResult(AppConstants.galleryRequestCode, Activity.RESULT_OK, null)
        // After approval the photo leaves the list and its original file is deleted.
        assertTrue(waitFor { "a" !in album.names() })
        assertFalse(a.exists())
    }

    @Test
    fun aNewAlbumIsFilledByCopyOrMove() {
        // The folder is created up front, as the album screen does before opening copy/move mode.
        val holidays = File(AppConstants.securePhotosDirectory, "Holidays").apply { mkdirs() }
        val forCopy = screen(Intent().putExtra("IS_FOR_COPY_MOVE", true).putExtra("ALBUM_NAME", "All").putExtra("PATH_FOR_COPY_MOVE", holidays.path))
        // In copy/move mode a plain tap selects and shows the copy/move bar; no long press is
        // needed.
        forCopy.tile(forCopy.names().indexOf("a")).performClick()
        assertEquals(View.VISIBLE, forCopy.binding.linearLayout3.visibility)
        // Copy finishes the screen with RESULT_OK and keeps the original in place.
        forCopy.binding.cardView.performClick()
        assertTrue(waitFor { forCopy.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(forCopy).resultCode)
        assertTrue(File(holidays, "a.jpg").exists() && a.exists())

        val forMove = screen(Intent().putExtra("IS_FOR_COPY_MOVE", true).putExtra("ALBUM_NAME", "All").putExtra("PATH_FOR_COPY_MOVE", holidays.path))
        forMove.tile(forMove.names().indexOf("beach")).performClick()
        // Move needs a write request, approved under deleteRequestCode; then the file is in the
        // new folder and gone from Trips.
        forMove.binding.cardView2.performClick()
        assertTrue(waitFor { GalleryMedia.provider.requests.lastOrNull()?.first == "create_write_request" })
        shadowOf(forMove).callOnActivityResult(AppConstants.deleteRequestCode, Activity.RESULT_OK, null)
        assertTrue(waitFor { forMove.isFinishing })
        assertTrue(File(holidays, "beach.jpg").exists())
        assertFalse(b.exists())
    }

    @Test
    fun aTileOpensThePreviewWhichHandsBackTheHiddenItems() {
        val album = screen(Intent().putExtra("ALBUM_NAME", "Trips"))
        val position = album.names().indexOf("beach")
        // A tap opens the preview for a result, passing the tapped position, the album name and a
        // flag naming this screen as the caller.
        album.tile(position).performClick()
        val preview = shadowOf(album).nextStartedActivityForResult.intent
        assertEquals(PhotoVideoPreviewActivity::class.java.name, preview.component?.className)
        assertEquals(position, preview.getIntExtra(AppConstants.extraImagePreviewPosition, -1))
        assertEquals("Trips", preview.getStringExtra("ALBUM_NAME"))
        assertTrue(preview.getBooleanExtra("IS_COME_FROM_ALL_ITEM_PREVIEW_SCREEN", false))
        val hidden = AllItemPreViewActivity::class.java.getDeclaredField("items").apply { isAccessible = true }.get(album) as List<*>
        // The preview hands back the beach item as JSON, as if it had been hidden there, and the
        // screen must drop it, leaving only the video.
        shadowOf(album).receiveResult(preview, Activity.RESULT_OK, Intent().putExtra("IMAGE_HIDE_FROM_PREVIEW", Gson().toJson(listOf(hidden[position]))))
        assertTrue(waitFor { album.names() == listOf("clip") })
    }
}
