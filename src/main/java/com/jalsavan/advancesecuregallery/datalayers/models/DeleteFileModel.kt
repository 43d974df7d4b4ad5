/*
 * Room row in delete_files, keyed by original path, that pairs the file's original path with its
 * deleted path.
 */
package com.jalsavan.advancesecuregallery.datalayers.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "delete_files")
class DeleteFileModel(
    @PrimaryKey var oldImagePath: String,
    var deletedImagePath: String,
)
