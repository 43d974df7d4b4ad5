/*
 * Robolectric tests of the album screen. Each test seeds the same three media items, then opens
 * the screen through albumsExtras, which either taps the home screen's Albums card or builds the
 * screen directly with a caller's extras, and waits until its list has rows. The tests cover the
 * rows, the intents a tapped row starts, the results the screen returns to a picker, and what
 * selecting, sharing, trashing and creating albums do.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.activities.GalleryMedia.DAY2
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import com.jalsavan.advancesecuregallery.activities.TestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AlbumActivityTest {
    @Before
    fun setUp() {
        // Runs before the adds so that each test starts from only the three items seeded below.
        GalleryMedia.setUp()
        GalleryMedia.add("a.jpg")
        // The second date gives the years row two pages, which the home test counts.
        GalleryMedia.add("b.jpg", folder = File(GalleryMedia.pictures, "Trips"), day = DAY2)
        // The video counts like a photo: All photos shows three items and sharing Trips sends two
        // streams.
        GalleryMedia.add("c.mp4", folder = File(GalleryMedia.pictures, "Trips"), video = true)
    }

    /** The album screen from the home screen's Albums card, or opened by another screen with [extras]. */
    private fun albums(extras: Intent? = null): AlbumActivity {
        val home = GalleryMedia.home()
        val albums = if (extras == null) {
            home.binding.headerBinding.cardView2.performClick()
            GalleryMedia.open<AlbumActivity>(home).get().also {
                // Opened from the home card, the screen receives this flag; the direct branch
                // below does not set it.
                assertTrue(it.intent.getBooleanExtra("IS_COME_FROM_HOME", false))
            }
        } else {
            // The caller's intent is reused with its target set to the album screen, so only the
            // extras differ between callers.
            Robolectric.buildActivity(AlbumActivity::class.java, extras.setClass(home, AlbumActivity::class.java)).setup().get()
        }
        // The list fills asynchronously; waitFor fails the test if no row ever appears.
        assertTrue(waitFor { (albums.binding.recyclerView.adapter?.itemCount ?: 0) > 0 })
        return albums
    }

    /**
     * Idling before the scroll lets pending layout finish, and idling after lets the holder bind;
     * the !! throws if the row is still not laid out.
     */
    private fun AlbumActivity.row(position: Int) = binding.recyclerView.let {
        idle(100)
        it.scrollToPosition(position)
        idle(100)
        it.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun AlbumActivity.rowName(position: Int) = row(position).requireViewById<TextView>(R.id.albumName).text.toString()

    @Test
    fun homeShowsAllPhotosCameraTheYearsAndTheAlbumsAndOpensThem() {
        val albums = albums()
        // Four rows: All photos, Camera, the years row and the Trips album.
        assertEquals(4, albums.binding.recyclerView.adapter!!.itemCount)
        assertEquals(listOf("All photos", "Camera"), listOf(albums.rowName(0), albums.rowName(1)))
        assertEquals("Trips", albums.rowName(3))
        // The years row pages through the years, newest first; a page opens that year's photos.
        val years = albums.row(2).requireViewById<ViewPager>(R.id.viewPager)
        assertEquals(2, years.adapter!!.count)
        // The indicator has one dot per year page.
        assertEquals(2, albums.row(2).requireViewById<com.tbuonomo.viewpagerdotsindicator.DotsIndicator>(R.id.dotsIndicator).childCount)
        years.getChildAt(0).performClick()
        // nextStartedActivity removes the intent it returns, so the later checks only see intents
        // started afterwards.
        val year = shadowOf(albums).nextStartedActivity
        assertEquals(AllItemPreViewActivity::class.java.name, year.component?.className)
        assertTrue(year.getBooleanExtra("IS_COME_FROM_SEARCH_SCREEN", false))
        assertEquals("2023", year.getStringExtra("SEARCH_YEAR"))

        albums.row(3).requireViewById<android.view.View>(R.id.albumContainer).performClick()
        // Album rows start their screen for a result, so the intent is read from the for-result
        // queue.
        val album = shadowOf(albums).nextStartedActivityForResult.intent
        assertEquals(AllItemPreViewActivity::class.java.name, album.component?.className)
        assertEquals("Trips", album.getStringExtra("ALBUM_NAME"))

        albums.row(0).requireViewById<android.view.View>(R.id.albumContainer).performClick()
        // The intent the row actually sent is used to build the next screen, which must then show
        // all three seeded items.
        val all = Robolectric.buildActivity(AllItemPreViewActivity::class.java, shadowOf(albums).nextStartedActivityForResult.intent).setup().get()
        assertTrue(waitFor { all.binding.recyclerView.adapter?.itemCount == 3 })
    }

    @Test
    fun pickersAnswerWithTheAlbumFolderAndName() {
        val trips = File(GalleryMedia.pictures, "Trips").path
        // As a picker, the screen drops the All photos row and the years row.
        val forGallery = albums(Intent().putExtra(AppConstants.extraIsFromGalleryScreen, true))
        // Only albums are offered: no All photos, Camera first as a folder under DCIM.
        assertEquals(listOf("Camera", "Trips"), (0..1).map { forGallery.rowName(it) })
        forGallery.row(1).requireViewById<android.view.View>(R.id.albumContainer).performClick()
        // The chosen row's folder path and name go back in the result.
        assertEquals(Activity.RESULT_OK, shadowOf(forGallery).resultCode)
        assertEquals(trips, shadowOf(forGallery).resultIntent.getStringExtra(AppConstants.extraSendAlbumPath))
        assertEquals("Trips", shadowOf(forGallery).resultIntent.getStringExtra(AppConstants.extraBucketName))

        // The preview's pick is answered with 401, also for an album made on the spot.
        val forPreview = albums(Intent().putExtra(AppConstants.extraIsFromPreviewScreen, true))
        // The menu button opens the new-album dialog.
        forPreview.binding.includedLayoutTwo.menuButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<EditText>(R.id.addTextInput).setText("Holidays")
        dialog.requireViewById<TextView>(R.id.addTextDone).performClick()
        // The picker answers with 401 and the new name rather than with RESULT_OK.
        assertEquals(401, shadowOf(forPreview).resultCode)
        assertEquals("Holidays", shadowOf(forPreview).resultIntent.getStringExtra(AppConstants.extraBucketName))
    }

    @Test
    fun selectedAlbumsAreSharedAndTrashed() {
        val albums = albums()
        // The more button enters selection mode, which shows the action bar checked below.
        albums.binding.includedLayoutTwo.moreButton.performClick()
        assertEquals(android.view.View.VISIBLE, albums.binding.linearLayoutThird.visibility)
        // Select leaves every album selected; Camera is unselected by a tap, Trips stays.
        albums.row(1).requireViewById<android.view.View>(R.id.albumContainer).performClick()
        // The share action wraps its send intent in a chooser; EXTRA_INTENT holds the inner send
        // intent.
        albums.binding.linearLayoutFourth.performClick()
        assertTrue(waitFor { shadowOf(albums).peekNextStartedActivityForResult() != null })
        val send = shadowOf(albums).nextStartedActivityForResult.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("*/*", send.type)
        // Two streams: with Camera deselected, only Trips' photo and video are sent.
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.size)

        // Selection mode is entered again and Camera is tapped off again, so the same two items
        // are trashed.
        albums.binding.includedLayoutTwo.moreButton.performClick()
        albums.row(1).requireViewById<android.view.View>(R.id.albumContainer).performClick()
        albums.binding.linearLayoutFirst.performClick()
        // Trashing goes through a system confirmation, seen here as an IntentSender request.
        assertTrue(waitFor { shadowOf(albums).lastIntentSenderRequest != null })
        // The recorded request carries both of Trips' items.
        assertEquals(2, GalleryMedia.provider.requests.last().second.size)
        // Approving the confirmation under the trash request code lets the screen reload.
        shadowOf(albums).callOnActivityResult(AppConstants.trashRequestCode, Activity.RESULT_OK, null)
        // With Trips emptied, its row goes and three rows remain.
        assertTrue(waitFor { albums.binding.recyclerView.adapter!!.itemCount == 3 })
    }

    @Test
    fun aNewAlbumIsCheckedAndMadeThenOpenedToCopyOrMoveInto() {
        val albums = albums()
        albums.binding.includedLayoutTwo.menuButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.requireViewById<EditText>(R.id.addTextInput)
        val error = dialog.requireViewById<TextView>(R.id.addTextError)
        val create = dialog.requireViewById<TextView>(R.id.addTextDone)
        // A slash is rejected, and so is an empty name, each with its own message.
        name.setText("a/b")
        create.performClick()
        assertEquals(app.getString(R.string.albumNameInvalid), error.text.toString())
        name.setText("")
        create.performClick()
        assertEquals(app.getString(R.string.albumNameEmpty), error.text.toString())
        name.setText("Holidays")
        create.performClick()
        // A valid name creates the folder under the app's secure photos directory.
        val folder = File(AppConstants.securePhotosDirectory, "Holidays")
        assertTrue(folder.isDirectory)
        // The screen then opens the item screen in copy/move mode aimed at the new folder.
        val copyMove = shadowOf(albums).nextStartedActivityForResult.intent
        assertEquals(AllItemPreViewActivity::class.java.name, copyMove.component?.className)
        assertTrue(copyMove.getBooleanExtra("IS_FOR_COPY_MOVE", false))
        assertEquals(folder.path, copyMove.getStringExtra("PATH_FOR_COPY_MOVE"))
    }
}
