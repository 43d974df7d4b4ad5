package com.jalsavan.advancesecuregallery.activities

import app.ids.AppDrawables
import app.ids.AppStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DuplicateImageActivity.loadFavourites() {
    val imageList = viewModel?.allImages?.value ?: ArrayList()
    val favouritePathList = galleryInfoDao2?.allFavourites

    // Each favourite row appends its matching images, so repeated paths append duplicates; a null
    // DAO result adds nothing.
    favouritePathList?.forEach { favouriteItem ->
        images.addAll(imageList.map { it.apply { isFavourite = true } }
            .filter { it.path == favouriteItem.filePath }
        )
    }

    // Adapter and views are only touched on Main.
    withContext(Dispatchers.Main) {

        imageAdapter?.setItems(images)

        with(binding.recyclerView) {
            setEmptyView(binding.emptyState.root)
            setEmptyData(getString(AppStrings.emptyListMessage), AppDrawables.emptyListIcon, false)
        }
    }

}
