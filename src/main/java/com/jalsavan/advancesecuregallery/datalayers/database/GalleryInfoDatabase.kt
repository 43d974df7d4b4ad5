/*
 * Declares the app's Room database, with tables for saved locations, favorite files, hidden images
 * and deleted files. It hands out one shared instance through getDatabase, and callers reach the
 * tables through its DAO.
 */
package com.jalsavan.advancesecuregallery.datalayers.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.jalsavan.advancesecuregallery.datalayers.models.DeleteFileModel
import com.jalsavan.advancesecuregallery.datalayers.models.FavoritesFilesModel
import com.jalsavan.advancesecuregallery.datalayers.models.HideImageModel
import com.jalsavan.advancesecuregallery.datalayers.models.SavedLocation

@Database(
    entities = [SavedLocation::class,FavoritesFilesModel::class,HideImageModel::class,DeleteFileModel::class],
    version = 1,
    exportSchema = false
)
abstract class GalleryInfoDatabase: RoomDatabase()
{
    /**
     * Room generates the implementation; callers reach queries through this after getDatabase.
     */
    abstract val galleryInfoDao: GalleryInfoDao

    companion object {
        /**
         * Volatile lets the unlocked first read see an instance another thread just stored, so
         * once one is built the lock is skipped.
         */
        @Volatile
        private var instanceDatabase: GalleryInfoDatabase? = null
        fun getDatabase(context: Context): GalleryInfoDatabase {
            return instanceDatabase ?: synchronized(this) {
                // Uses applicationContext so the cached singleton never keeps an Activity alive. A
                // thread that waited for the lock takes the instance the first one built.
                val instance = instanceDatabase ?: Room.databaseBuilder(
                    context.applicationContext,
                    GalleryInfoDatabase::class.java,
                    "GALLERY_INFO_DATABASE"
                ).build()
                Companion.instanceDatabase = instance
                instance
            }
        }
    }
}
