package com.jalsavan.advancesecuregallery.activities

import com.jalsavan.advancesecuregallery.datalayers.models.FavoritesFilesModel
import java.io.File

// Moves a favorite entry from the old file path to the new one.
internal fun GalleryActivity.updateFavorites(file: File, newFile: File) {
    galleryInfoDao?.apply {
        val isFavorite = checkFavorites(file.path)
        // Non-favorites get no entry; for a favorite, the old-path row is deleted before the new
        // path is inserted.
        if (!isFavorite.isNullOrEmpty()) {
            galleryInfoDao?.deleteFavorites(file.path)
            galleryInfoDao?.insertFavorites(FavoritesFilesModel(newFile.path))
        }
    }
}
