/*
 * Mirrors a model's current favourite flag into removedItems and the favourites store; the flag is
 * read, not changed.
 */
package com.jalsavan.advancesecuregallery.activities

import com.jalsavan.advancesecuregallery.datalayers.models.FavoritesFilesModel
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

private fun isSamePath(model: ImageModel, delete: ImageModel): Boolean {
    return delete.path == model.path
}

internal fun DuplicateImageActivity.toggleFavoriteTask(model: ImageModel) = this.apply {
    if (model.isFavourite) {
        // Matching is by path, so every entry with this path is dropped, not only this instance.
        removedItems.removeIf { isSamePath(model, it) }
        this.galleryInfoDao?.insertFavorites(FavoritesFilesModel(model.path))
    } else {
        removedItems.add(model)
        this.galleryInfoDao?.deleteFavorites(model.path)
    }
}
