/*
 * Exercises the Room DAO of GalleryInfoDatabase under Robolectric, covering favourites, trash
 * records, hidden-file records and saved locations. Each DAO call runs inside withDao, which hands
 * the block to a new single-thread executor and waits on get(). A failed assertion therefore comes
 * back wrapped in an ExecutionException. The hidden-file test reaches the table by raw SQL through
 * the open helper, on the same worker path.
 */
package com.jalsavan.advancesecuregallery.datalayers.database

import com.jalsavan.advancesecuregallery.datalayers.models.DeleteFileModel
import com.jalsavan.advancesecuregallery.datalayers.models.FavoritesFilesModel
import com.jalsavan.advancesecuregallery.datalayers.models.SavedLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class GalleryInfoDatabaseTest {
    /** Room refuses the main thread, as the app's callers do, so each check runs on a worker. */
    private fun <T> withDao(block: (GalleryInfoDao) -> T): T {
        val db = GalleryInfoDatabase.getDatabase(RuntimeEnvironment.getApplication())
        // get() blocks the test thread until the block finishes, so the assertions inside it still
        // decide the test's outcome.
        return Executors.newSingleThreadExecutor().submit<T> { block(db.galleryInfoDao) }.get()
    }

    @Test
    fun favouritesAreAddedFoundAndRemovedByPath() = withDao { dao ->
        dao.insertFavorites(FavoritesFilesModel("/pics/a.jpg"))
        // Passing true adds b as a favourite even though it was never inserted, so the set below
        // holds both paths.
        dao.updateFavourite("/pics/b.jpg", true)
        assertEquals(1, dao.checkFavorites("/pics/a.jpg").size)
        assertEquals(setOf("/pics/a.jpg", "/pics/b.jpg"), dao.getAllFavourites().map { it.filePath }.toSet())
        dao.deleteFavorites("/pics/a.jpg")
        // Passing false removes b, which is why the favourites list ends empty.
        dao.updateFavourite("/pics/b.jpg", false)
        assertTrue(dao.checkFavorites("/pics/a.jpg").isEmpty())
        assertTrue(dao.getAllFavourites().isEmpty())
    }

    @Test
    fun trashRecordIsRemovedByItsOriginalOrItsTrashPath() = withDao { dao ->
        dao.insertDeleteFile(DeleteFileModel("/pics/a.jpg", "/trash/a.jpg"))
        dao.insertDeleteFile(DeleteFileModel("/pics/b.jpg", "/trash/b.jpg"))
        assertEquals("/trash/a.jpg", dao.getAllDeleteFile().first { it.oldImagePath == "/pics/a.jpg" }.deletedImagePath)
        dao.removeDeleteFile("/pics/a.jpg")
        // b is removed by its trash path and a by its original path, and the empty list shows both
        // calls matched.
        dao.removeDeleteFile("/trash/b.jpg")
        assertTrue(dao.getAllDeleteFile().isEmpty())
    }

    @Test
    fun hiddenFileRecordIsFoundByItsHiddenPath() {
        val db = GalleryInfoDatabase.getDatabase(RuntimeEnvironment.getApplication())
        withDao {
            // VALUES is positional, so the original path fills the table's first column and the
            // hidden path its second.
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO hide_images_path VALUES (?, ?)", arrayOf("/pics/a.jpg", "/vault/a.jpg"))
            it.deleteRestoreImage("/pics/a.jpg")
        }
        val count = { withDao { db.openHelper.readableDatabase.query("SELECT * FROM hide_images_path").use { c -> c.count } } }
        // The row survives the earlier call with the original path.
        assertEquals("the original path is not the key deleteRestoreImage uses", 1, count())
        withDao { it.deleteRestoreImage("/vault/a.jpg") }
        assertEquals(0, count())
    }

    @Test
    fun savedLocationsAreListedAndGroupedByAddress() = withDao { dao ->
        dao.insertAllImageData(arrayListOf(SavedLocation("/pics/a.jpg", "Pune"), SavedLocation("/pics/b.jpg", "Goa")))
        dao.addNewImageData(SavedLocation("/pics/c.jpg", "Pune"))
        // b is added again with Pune and the count stays at 3, so b's Goa row is replaced, not
        // kept beside it.
        dao.addNewImageData(SavedLocation("/pics/b.jpg", "Pune"))
        assertEquals(3, dao.getLocationTableSize())
        // Goa no longer appears, because b now has Pune as its only address.
        assertEquals(listOf("Pune"), dao.getListOfLocations())
        assertEquals(setOf("/pics/a.jpg", "/pics/b.jpg", "/pics/c.jpg"), dao.getAllIds().toSet())
        assertEquals(3, dao.getPathsByLocation("Pune").size)
        dao.deleteImageData("/pics/a.jpg")
        assertEquals(listOf("/pics/b.jpg", "/pics/c.jpg"), dao.getAllStoredLocation().map { it.imagePath }.sorted())
    }
}
