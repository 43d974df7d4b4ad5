/*
 * Tests the home screen, MainActivity, under Robolectric. It checks that the screen watches the
 * image and video media store only while alive, sends users without media access to the permission
 * screen, opens each drawer row and card, pages its slider, and builds a spotlight list of places
 * and albums. setUp grants media access and starts a screen through controller, which most tests
 * use directly. Tests that need their own photos tear that screen down in freshHome, rebuild the
 * device with GalleryMedia and open a new home. Several tests then check the shared
 * ImageLocationCache and the Room location rows after a media change.
 */
package com.jalsavan.advancesecuregallery.activities

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import app.dialog.AppConstants
import app.gallery.location.ImageLocationCache
import com.common.module.activity.PrivacyPolicyActivity
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import com.jalsavan.advancesecuregallery.datalayers.models.FavoritesFilesModel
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Reads through controller on every access, so it always gives the activity of the current
     * controller.
     */
    private val home get() = controller.get()

    @Before
    fun setUp() {
        TestSupport.reset()
        TestSupport.grantMedia()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Each call consumes the launch it returns, so successive calls see successive launches.
     */
    private fun opened(): Intent? = shadowOf(home).nextStartedActivity

    /**
     * One observer each is expected for images and video, so 2 means both are registered and 0
     * means both are gone.
     */
    private fun observers() =
        shadowOf(app.contentResolver).getContentObservers(MediaStore.Images.Media.EXTERNAL_CONTENT_URI).size +
            shadowOf(app.contentResolver).getContentObservers(MediaStore.Video.Media.EXTERNAL_CONTENT_URI).size

    @Test
    fun watchesMediaStoreWhileAlive() {
        // Polled at first, then checked once after pause, stop and destroy: the count must already
        // be 0.
        assertTrue(TestSupport.waitFor { observers() == 2 })
        controller.pause().stop().destroy()
        assertEquals(0, observers())
    }

    @Test
    fun withoutMediaAccessAsksThroughThePermissionScreen() {
        // The denial comes after setUp, so only this second screen sees it. It must start
        // PermissionActivity for a result, carrying the storage request code in the go-to-settings
        // extra.
        shadowOf(app).denyPermissions(*TestSupport.mediaPermissions)
        val other = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val asked = shadowOf(other).nextStartedActivityForResult
        assertEquals(PermissionActivity::class.java.name, asked.intent.component?.className)
        assertEquals(AppConstants.getStorageRequestCode(),
            asked.intent.getIntExtra(AppConstants.getExtraGoToSettingScreen(), 0))
    }

    @Test
    fun drawerAndCardsOpenTheirScreens() {
        home.binding.toolbarBinding.menuButton.performClick()
        // Frames of the drawer's slide; nothing draws here.
        repeat(40) { home.binding.drawer.computeScroll(); idle(20) }
        assertTrue(home.binding.drawer.isDrawerOpen(GravityCompat.START))

        // sectionFiveLayout and cardView5 both lead to PremiumBuyActivity; opened() is consumed
        // after each click, so each assertion sees its own launch.
        home.binding.sectionFiveLayout.performClick()
        assertEquals(PremiumBuyActivity::class.java.name, opened()?.component?.className)
        home.binding.headerBinding.cardView5.performClick()
        assertEquals(PremiumBuyActivity::class.java.name, opened()?.component?.className)
        home.binding.rowFourLayout.performClick()
        assertEquals(LicenseDetailActivity::class.java.name, opened()?.component?.className)
        home.binding.sectionSixLayout.performClick()
        // The privacy row opens the common module's policy screen with the premium screen's
        // PRIVACY_URL in the url extra.
        val policy = opened()!!
        assertEquals(PrivacyPolicyActivity::class.java.name, policy.component?.className)
        assertEquals(PremiumBuyActivity.PRIVACY_URL, policy.getStringExtra("url"))
    }

    @Test
    fun sharingTheAppSendsItsStoreLink() {
        home.binding.headerBinding.cardView6.performClick()
        val chooser = opened()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // Only the end of the text is fixed: the link must end with the app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + app.packageName))
    }

    @Test
    fun rateUpdateAndInfoDialogsDoWhatTheirButtonsSay() {
        // The rate and update dialogs open the store's market URI and close; the info dialog
        // closes when its title view is tapped.
        home.binding.rowOneLayout.performClick()
        val rate = ShadowDialog.getLatestDialog()
        rate.findViewById<android.view.View>(com.jalsavan.advancesecuregallery.R.id.storeButton)!!.performClick()
        assertEquals("market://details?id=" + app.packageName, opened()?.dataString)
        assertFalse(rate.isShowing)

        home.binding.rowTwoLayout.performClick()
        val update = ShadowDialog.getLatestDialog()
        update.findViewById<android.view.View>(com.jalsavan.advancesecuregallery.R.id.sizeText)!!.performClick()
        assertEquals("market://details?id=" + app.packageName, opened()?.dataString)
        assertFalse(update.isShowing)

        home.binding.rowThreeLayout.performClick()
        val info = ShadowDialog.getLatestDialog()
        assertTrue(info.isShowing)
        info.findViewById<android.view.View>(com.jalsavan.advancesecuregallery.R.id.itemTitleText)!!.performClick()
        assertFalse(info.isShowing)
    }

    @Test
    fun sliderPagesOnItsOwnAndHoldsUnderAFinger() {
        // Three pages. After 3100 ms the slider has moved once, to page 1. A touch down through
        // onTouchAction holds it, so 6000 ms later it is still on page 1.
        assertEquals(3, home.binding.pager.adapter?.itemCount)
        idle(3100)
        assertEquals(1, home.binding.pager.currentItem)
        home.onTouchAction(android.view.MotionEvent.ACTION_DOWN)
        idle(6000)
        assertEquals(1, home.binding.pager.currentItem)
    }

    /**
     * Uses the search test's place geocoder to name the tagged photos; the expected rows are the
     * place Goa first, then Camera, then Trips.
     */
    @Test
    @Config(shadows = [SearchImageActivityTest.PlaceGeocoder::class])
    fun spotlightListsAPlaceThenEachAlbumAndATapOpensTheAlbum() {
        assertTrue(TestSupport.waitFor { observers() == 2 })
        // The setUp screen is destroyed before GalleryMedia rebuilds the device, so only the new
        // home built below watches the store.
        controller.pause().stop().destroy()
        GalleryMedia.setUp()
        TestSupport.setOnline(true)
        val trips = File(GalleryMedia.pictures, "Trips")
        // Both Trips photos share one day and position; cat.jpg uses the defaults and, by the
        // expected row names, falls under Camera.
        GalleryMedia.add("beach.jpg", folder = trips, day = GalleryMedia.DAY2, latLong = 15.5 to 73.8)
        GalleryMedia.add("sea.jpg", folder = trips, day = GalleryMedia.DAY2, latLong = 15.5 to 73.8)
        GalleryMedia.add("cat.jpg")
        val list = GalleryMedia.home().binding.recyclerView
        assertTrue(TestSupport.waitFor { list.adapter?.itemCount == 3 })
        idle(100)
        val rows = (0..2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("Goa", "Camera", "Trips"), rows.map { it.findViewById<TextView>(R.id.cardTextView)!!.text.toString() })
        // Tapping the Trips row opens AllItemPreViewActivity, whose title and two items must be
        // those of the album.
        rows[2].performClick()
        val album = GalleryMedia.open<AllItemPreViewActivity>(list.context as MainActivity).get()
        assertTrue(TestSupport.waitFor { album.binding.recyclerView.visibility == View.VISIBLE })
        assertEquals("Trips", album.binding.controlsBinding.titleText.text.toString())
        assertEquals(2, album.binding.recyclerView.adapter!!.itemCount)
    }

    /** The home screen again, on a fresh device that has [media]. */
    private fun freshHome(media: () -> Unit): MainActivity {
        // Waits for the first home's observers before destroying it. It then builds a new home
        // once media() has placed its files, and waits again so the new observers exist before the
        // test acts.
        assertTrue(TestSupport.waitFor { observers() == 2 })
        controller.pause().stop().destroy()
        GalleryMedia.setUp()
        media()
        return GalleryMedia.home().also { assertTrue(TestSupport.waitFor { observers() == 2 }) }
    }

    /** A photo is added on the device and the media store says so; the shared list takes it in. */
    private fun addAndSync(name: String) {
        GalleryMedia.add(name)
        // The explicit notify is what reports the change to the home's observers. The cache is
        // then polled until it holds as many images as the provider's files table has rows.
        app.contentResolver.notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null)
        val rows = GalleryMedia.provider.db.query("files", null, null, null, null, null, null).use { it.count }
        assertTrue(TestSupport.waitFor { ImageLocationCache.getOrCreate().images.value?.size == rows })
    }

    @Test
    fun aMediaChangeKeepsThePlaceOfAFavouriteThatStays() {
        // Runs offline, and the favourite's place row is inserted directly through the DAO.
        TestSupport.setOnline(false)
        freshHome {
            val fav = GalleryMedia.add("fav.jpg")
            GalleryMedia.withDao { it.insertFavorites(FavoritesFilesModel(fav.path)); it.addNewImageData(SavedLocation(fav.path, "Goa")) }
        }
        addAndSync("new.jpg")
        // The favourites' clean-up runs after the list is taken in; it drops places of deleted files only.
        assertFalse(TestSupport.waitFor(3000) { GalleryMedia.withDao { it.getAllIds() }.isEmpty() })
    }

    /** The media store as on a device, noting each set of rows it hands out. */
    class NotedMediaStore : ContentProvider() {
        /**
         * Every cursor handed out is kept, so the test can check afterwards that each one was
         * closed.
         */
        val cursors = mutableListOf<Cursor>()
        override fun onCreate() = true
        /**
         * Each call is passed on to GalleryMedia's provider; only queries are recorded.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?) =
            GalleryMedia.provider.query(uri, projection, selection, args, sortOrder).also { cursors += it }
        override fun insert(uri: Uri, values: ContentValues?) = GalleryMedia.provider.insert(uri, values)
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) =
            GalleryMedia.provider.update(uri, values, selection, args)
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = GalleryMedia.provider.delete(uri, selection, args)
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun aMediaChangeClosesTheRowsItReadsTheNewPhotoFrom() {
        freshHome { GalleryMedia.add("a.jpg") }
        // Registered under the media authority after the first home has loaded, so it notes the
        // reads made while b.jpg is synced.
        val store = Robolectric.setupContentProvider(NotedMediaStore::class.java, MediaStore.AUTHORITY)
        addAndSync("b.jpg")
        // At least two reads are expected, and every one must be closed.
        assertTrue(store.cursors.size >= 2)
        assertTrue(store.cursors.all { it.isClosed })
    }

    /** The device's geocoder: Goa on the coast; out at sea a place with no town. */
    @Implements(Geocoder::class)
    class SeaGeocoder {
        /**
         * Answers through the listener form. A longitude above 70, such as beach.jpg's 73.8, gives
         * the locality Goa; the boat's 65.0 gives an address with no locality.
         */
        @Implementation
        protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) =
            listener.onGeocode(listOf(Address(Locale.US).apply { if (longitude > 70) locality = "Goa" }))
    }

    @Test
    @Config(shadows = [SeaGeocoder::class])
    fun aPhotoTakenAtSeaLeavesThePlacesOfTheOthers() {
        // Of the two tagged photos only beach.jpg gets a town, and the stored locations must be
        // exactly Goa, with no entry for the boat.
        TestSupport.setOnline(true)
        freshHome {
            GalleryMedia.add("beach.jpg", day = GalleryMedia.DAY2, latLong = 15.5 to 73.8)
            GalleryMedia.add("boat.jpg", day = GalleryMedia.DAY2, latLong = 15.0 to 65.0)
            GalleryMedia.add("cat.jpg")
        }
        assertTrue(TestSupport.waitFor { GalleryMedia.withDao { it.getListOfLocations() } == listOf("Goa") })
    }

    @Test
    fun aSpotlightRowBoundAgainToALargerGroupShowsItsPhotos() {
        // Four photos in Trips and one in Camera give two rows.
        val list = freshHome {
            val trips = File(GalleryMedia.pictures, "Trips")
            (1..4).forEach { GalleryMedia.add("t$it.jpg", folder = trips) }
            GalleryMedia.add("cat.jpg")
        }.binding.recyclerView
        assertTrue(TestSupport.waitFor { list.adapter?.itemCount == 2 })
        idle(100)
        // Rows are found by their text because their order is not asserted; four takes the
        // position of the Trips row.
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it) as app.adapter.ImageGroupAdapter.GroupViewHolder }
        val one = rows.first { it.binding.textView.text.toString() == "Camera" }
        val four = rows.first { it.binding.textView.text.toString() == "Trips" }.absoluteAdapterPosition
        // The one-photo row is bound to the four-photo group, as a recycled row is.
        (list.adapter as app.adapter.ImageGroupAdapter).bindViewHolder(one, four)
        assertEquals("Trips", one.binding.textView.text.toString())
        // After the one-photo row is bound again to the four-photo group, all three of these views
        // must be visible.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf(one.binding.imageView2, one.binding.linearLayout2, one.binding.imageView4).map { it.visibility })
    }
}
