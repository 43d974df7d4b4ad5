package com.jalsavan.advancesecuregallery.activities

import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DuplicateImageActivity.loadFavourites() {
    val imageList = viewModel?.getImages()?.value ?: ArrayList()
    val favouritePathList = galleryInfoDao?.getAllFavourites()
    val favourites = ArrayList<ImageModel>()

    // Each favourite row appends its matching images, marked as favourites, so repeated paths
    // append duplicates; a null DAO result adds nothing.
    favouritePathList?.forEach { favouriteItem ->
        favourites.addAll(imageList.filter { it.path == favouriteItem.filePath }
            .map { it.apply { isFavourite = true } }
        )
    }

    // Adapter, its list and views are only touched on Main.
    withContext(Dispatchers.Main) {
        images.addAll(favourites)

        imageAdapter?.setItems(images)

        with(binding.recyclerView) {
            setEmptyView(binding.layoutEmpty.root)
            setEmptyData(getString(R.string.no_data_found), R.drawable.empty_icon, false)
        }
    }

}
