/*
 * Room row in hide_images_path, keyed by original path, that maps each original path to its hidden
 * file's path.
 */
package com.jalsavan.advancesecuregallery.datalayers.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "hide_images_path")
data class HideImageModel(
    @PrimaryKey var oldImagePath: String,
    var hiddenFilePath: String,
)
