/*
 * Tests the storage-cleaner overview reached from home: each card's label sums a list's sizes and
 * file count, and each card or strip picture starts DuplicateImageActivity for a result, named
 * after its list. The Cleaner object is shared with the preview tests. It writes the provider's
 * files table directly to make a file large or trashed. It reaches the overview and each list as a
 * user would, from home, so every list it returns comes from a fresh overview.
 */
package com.jalsavan.advancesecuregallery.activities

import android.os.Environment
import app.dialog.AppConstants
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.activities.TestSupport.app
import com.jalsavan.advancesecuregallery.activities.TestSupport.waitFor
import com.jalsavan.advancesecuregallery.datalayers.models.FavoritesFilesModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QuickReviewActivityTest {
    @Before
    fun setUp() = GalleryMedia.setUp()

    @Test
    fun overviewSumsEachListAndOpensItsCleanerScreen() {
        val doc = GalleryMedia.add("doc.jpg", folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
        GalleryMedia.add("small.mp4", video = true)
        // Only big.mp4 gets 150 MiB; small.mp4 keeps its real size and stays out of the
        // large-video sum.
        Cleaner.sized(GalleryMedia.add("big.mp4", video = true), 150L shl 20)
        val fav = GalleryMedia.add("fav.jpg")
        // One favourite points at a real file and one at a path with no file.
        GalleryMedia.withDao { it.insertFavorites(FavoritesFilesModel(fav.path)); it.insertFavorites(FavoritesFilesModel("/gone.jpg")) }
        Cleaner.trashed(GalleryMedia.add("old.jpg"))
        val overview = Cleaner.overview()

        val labels = overview.binding
        // Labels fill in as background work ends, so the test waits for label5, label2 and label4
        // before reading any.
        assertTrue(waitFor { labels.label5.text.toString() == "1 file" && labels.label2.text.isNotEmpty() && labels.label4.text.isNotEmpty() })
        // Small sizes show in KB as bytes / 1024 with two decimals; 157,286,400 / 1,048,576 gives
        // 150.00 MB.
        assertEquals(String.format("%.2f KB, 1 file", doc.length() / 1024.0), labels.label1.text.toString())
        assertEquals("only videos over the large-video size count", String.format("%.2f MB, 1 file", 150.0), labels.label4.text.toString())
        assertEquals(String.format("%.2f KB, 1 file", fav.length() / 1024.0), labels.label2.text.toString())
        // A favourite whose file is gone leaves the favourites table.
        assertTrue(waitFor { GalleryMedia.withDao { it.getAllFavourites() }.map { it.filePath } == listOf(fav.path) })

        // Each card must start DuplicateImageActivity with its list's screen string as the extra.
        for ((screen, card) in Cleaner.cards(overview)) {
            card.performClick()
            val list = shadowOf(overview).nextStartedActivityForResult.intent
            assertEquals(DuplicateImageActivity::class.java.name, list.component?.className)
            assertEquals(app.getString(screen), list.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()))
        }
        // A picture of a strip opens that strip's list.
        assertTrue(waitFor { labels.recyclerPrimary.childCount == 1 })
        labels.recyclerPrimary.getChildAt(0).performClick()
        assertEquals(app.getString(R.string.downloads), shadowOf(overview).nextStartedActivityForResult.intent.getStringExtra(AppConstants.getExtraFromAllImageActivityFor()))
    }
}

/** The cleaner's surroundings: files made large or trashed in the media store, and the way in. */
object Cleaner {
    /**
     * The overview reports this _size value, not the file's length on disk.
     */
    fun sized(file: File, bytes: Long) = GalleryMedia.provider.db.execSQL("UPDATE files SET _size = ? WHERE _data = ?", arrayOf(bytes, file.path))

    /**
     * A row with is_trashed = 1 appears in the recycle-bin list.
     */
    fun trashed(file: File) = GalleryMedia.provider.db.execSQL("UPDATE files SET is_trashed = 1 WHERE _data = ?", arrayOf(file.path))

    /** Home → the storage cleaner row, which opens the overview. */
    fun overview(): QuickReviewActivity {
        val home = GalleryMedia.home()
        // sectionFourLayout is the home row that starts the overview.
        home.binding.sectionFourLayout.performClick()
        return GalleryMedia.open<QuickReviewActivity>(home).get()
    }

    /** The overview's way into each list, by the list's screen name. */
    fun cards(overview: QuickReviewActivity) = with(overview.binding) {
        // Keys are screen-name string ids, as the list's Intent extra carries them.
        mapOf(R.string.duplicate to linearPrimary, R.string.downloads to cardSecondary, R.string.large_videos to cardQuinary,
            R.string.favourites to cardQuaternary, R.string.recycle_bin to cardSenary)
    }

    /** The list the overview opens for [screen], started from the Intent the overview sent. */
    fun list(screen: Int): DuplicateImageActivity {
        // Each call opens a new home and overview before picking the card.
        val overview = overview()
        cards(overview).getValue(screen).performClick()
        val intent = shadowOf(overview).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(DuplicateImageActivity::class.java, intent).setup().get()
    }
}
