/*
 * Room generates the implementation of this abstract class, one query or insert per method, over
 * four tables: delete_files, Favorites_files, Saved_Locations and hide_images_path. Every insert
 * uses REPLACE, so a row clashing on a key overwrites the stored one instead of failing.
 */
package com.jalsavan.advancesecuregallery.datalayers.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.jalsavan.advancesecuregallery.datalayers.models.DeleteFileModel
import com.jalsavan.advancesecuregallery.datalayers.models.FavoritesFilesModel
import com.jalsavan.advancesecuregallery.datalayers.models.HideImageModel
import com.jalsavan.advancesecuregallery.datalayers.models.SavedLocation

/**
 * Favourites, trash records, hidden-file records and saved image locations. Callers run these
 * off the main thread.
 */
@Dao
abstract class GalleryInfoDao {
    @Query("SELECT * FROM delete_files")
    abstract fun getAllDeleteFile(): List<DeleteFileModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertDeleteFile(deleteFileModel: DeleteFileModel)

    /** Drops the trash record of a file, given either its original or its trash path. */
    @Query("DELETE FROM delete_files WHERE oldImagePath = :path OR deletedImagePath = :path")
    abstract fun removeDeleteFile(path: String)

    @Query("SELECT * FROM Favorites_files")
    abstract fun getAllFavourites(): List<FavoritesFilesModel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertFavorites(favoritesFilesModel: FavoritesFilesModel)

    @Query("DELETE FROM Favorites_files WHERE filePath = :path")
    abstract fun deleteFavorites(path: String)

    /**
     * An empty list means the path is not marked as a favourite.
     */
    @Query("SELECT * FROM Favorites_files WHERE filePath = :path")
    abstract fun checkFavorites(path: String): List<FavoritesFilesModel>

    /**
     * Room runs this in one transaction; marking a path already marked replaces its row, and
     * unmarking one not marked deletes nothing.
     */
    @Transaction
    open fun updateFavourite(path: String, isFavourite: Boolean) {
        if (isFavourite) insertFavorites(FavoritesFilesModel(path)) else deleteFavorites(path)
    }

    /**
     * Returns the imagePath of each saved location.
     */
    @Query("SELECT imagePath FROM Saved_Locations")
    abstract fun getAllIds(): List<String>

    @Query("DELETE FROM Saved_Locations WHERE imagePath = :path")
    abstract fun deleteImageData(path: String)

    @Query("SELECT * FROM Saved_Locations")
    abstract fun getAllStoredLocation(): List<SavedLocation>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addNewImageData(savedLocation: SavedLocation)

    /**
     * The whole list goes in with one call, each clashing row replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAllImageData(savedLocations: List<SavedLocation>)

    /**
     * Zero when no location is saved.
     */
    @Query("SELECT COUNT(*) FROM Saved_Locations")
    abstract fun getLocationTableSize(): Int

    /**
     * Each address once, however many images share it.
     */
    @Query("SELECT DISTINCT address FROM Saved_Locations")
    abstract fun getListOfLocations(): List<String>

    /**
     * Exact match on the stored address text.
     */
    @Query("SELECT * FROM Saved_Locations WHERE address = :location")
    abstract fun getPathsByLocation(location: String): List<SavedLocation>

    /**
     * Matches on the hidden path, the same column getHideImage searches.
     */
    @Query("DELETE FROM hide_images_path WHERE hiddenFilePath = :path")
    abstract fun deleteRestoreImage(path: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertHideImage(hideImageModel: HideImageModel)

    /** The record of a hidden file, found by its path in the hidden folder. */
    @Query("SELECT * FROM hide_images_path WHERE hiddenFilePath = :path")
    abstract fun getHideImage(path: String): HideImageModel?
}
