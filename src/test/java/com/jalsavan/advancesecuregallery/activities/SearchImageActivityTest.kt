/*
 * Tests the photo search screen as the album screen's search icon opens it, with a geocoder shadow
 * that names every coordinate Goa. setUp stores beach.jpg in a Trips folder on DAY2 with GPS 15.5,
 * 73.8, and cat.jpg with defaults; the tests count on that giving two year cards and one place.
 * Place lookups run from the home screen and end up in the DAO's location list, which the search
 * shows. Typing filters years and names, and each card or result button starts a screen for a
 * result with the query in an extra.
 */
package com.jalsavan.advancesecuregallery.activities

import android.location.Address
import android.location.Geocoder
import android.view.View
import com.jalsavan.advancesecuregallery.activities.GalleryMedia.DAY2
import com.jalsavan.advancesecuregallery.activities.TestSupport.idle
import com.jalsavan.advancesecuregallery.activities.TestSupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SearchImageActivityTest.PlaceGeocoder::class])
class SearchImageActivityTest {
    /** The device's geocoder: every place it is asked about is in Goa. */
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        /**
         * Answers at once with one Address whose locality is Goa, whatever the coordinates or
         * maxResults.
         */
        @Implementation
        protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) =
            listener.onGeocode(listOf(Address(Locale.US).apply { locality = "Goa" }))
    }

    @Before
    fun setUp() {
        GalleryMedia.setUp()
        TestSupport.setOnline(true)
        GalleryMedia.add("beach.jpg", folder = File(GalleryMedia.pictures, "Trips"), day = DAY2, latLong = 15.5 to 73.8)
        GalleryMedia.add("cat.jpg")
    }

    /** The search screen as the album screen's search icon opens it, with its years and places shown. */
    private fun search(): SearchImageActivity {
        val search = org.robolectric.Robolectric.buildActivity(SearchImageActivity::class.java, searchIntent()).setup().get()
        // The loading animation goes away once the years and places are shown.
        assertTrue(waitFor { search.binding.animation.visibility == View.GONE })
        return search
    }

    private fun searchIntent(): android.content.Intent {
        val home = GalleryMedia.home()
        // cardView2 opens the album screen, whose search button sends the Intent used here.
        home.binding.headerBinding.cardView2.performClick()
        val albums = GalleryMedia.open<AlbumActivity>(home).get()
        albums.binding.includedLayoutTwo.searchButton.performClick()
        return shadowOf(albums).nextStartedActivityForResult.intent
    }

    private fun SearchImageActivity.card(list: androidx.recyclerview.widget.RecyclerView, position: Int): View {
        // Gives the list time to bind its rows; the !! fails the test if the row is not there.
        idle(100)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun photosAreTaggedWithTheirPlaceWhichTheSearchOffers() {
        // The home screen loads the media and looks their GPS places up.
        GalleryMedia.home()
        // One photo has GPS, so exactly one place, Goa, is stored.
        assertTrue(waitFor { GalleryMedia.withDao { it.getListOfLocations() } == listOf("Goa") })
        val search = search()
        assertEquals(1, search.binding.recyclerSecond.adapter!!.itemCount)
        search.card(search.binding.recyclerSecond, 0).performClick()
        val place = shadowOf(search).nextStartedActivityForResult.intent
        assertEquals(AllItemPreViewActivity::class.java.name, place.component?.className)
        assertEquals("Goa", place.getStringExtra("SEARCH_LOCATION"))
    }

    @Test
    fun typingFiltersYearsPlacesAndPhotosWhichOpenTheirResults() {
        val search = search()
        // Two year cards, and typing 2020 leaves one, so one photo falls in 2020 and the other in
        // another year.
        assertEquals(2, search.binding.recyclerFirst.adapter!!.itemCount)
        search.binding.includedFooter.searchInput.setText("2020")
        assertEquals(1, search.binding.recyclerFirst.adapter!!.itemCount)
        search.card(search.binding.recyclerFirst, 0).performClick()
        assertEquals("2020", shadowOf(search).nextStartedActivityForResult.intent.getStringExtra("SEARCH_YEAR"))

        search.binding.includedFooter.searchInput.setText("BEA")
        assertEquals(0, search.binding.recyclerFirst.adapter!!.itemCount)
        // BEA matches no year but one photo name, beach.jpg, so name matching ignores case and
        // hintText shows the count.
        assertEquals("1", search.binding.hintText.text.toString())
        search.binding.image.performClick()
        val byName = shadowOf(search).nextStartedActivityForResult.intent
        assertTrue(byName.getBooleanExtra("IS_COME_FROM_SEARCH_SCREEN", false))
        assertEquals("BEA", byName.getStringExtra("SEARCH_NAME"))

        search.binding.includedFooter.searchInput.setText("zzz")
        // A query that matches nothing shows controls.
        assertEquals(View.VISIBLE, search.binding.controls.visibility)
    }

    @Test
    fun aQueryTypedWhileThePlacesLoadLeavesEveryYearToFind() {
        // Only created and started, so resume and the place loading it leads to have not run.
        val screen = org.robolectric.Robolectric.buildActivity(SearchImageActivity::class.java, searchIntent()).create().start()
        val search = screen.get()
        // The screen's queued steps run one at a time until the years are grouped; the places
        // are not read yet.
        while (search.binding.recyclerFirst.adapter!!.itemCount == 0) shadowOf(android.os.Looper.getMainLooper()).runOneTask()
        // The query is typed after the years are grouped but before the places finish loading.
        search.binding.includedFooter.searchInput.setText("2020")
        screen.resume().visible()
        assertTrue(waitFor { search.binding.animation.visibility == View.GONE })
        search.binding.includedFooter.searchInput.setText("")
        // Clearing the query brings back both years, so the list kept is the full one, not the one
        // filtered for 2020.
        assertEquals(2, search.binding.recyclerFirst.adapter!!.itemCount)
    }
}
