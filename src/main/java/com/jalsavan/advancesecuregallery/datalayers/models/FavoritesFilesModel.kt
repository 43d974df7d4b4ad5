/*
 * Room row in Favorites_files; the path is the key, so each file is stored once.
 */
package com.jalsavan.advancesecuregallery.datalayers.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Favorites_files")
data class FavoritesFilesModel(
    @PrimaryKey var filePath: String,
)
