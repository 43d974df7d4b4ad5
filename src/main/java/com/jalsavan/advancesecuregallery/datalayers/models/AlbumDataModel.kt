/*
 * Row types for album lists: an image group, a year group of gallery images, and an ad slot.
 */
package com.jalsavan.advancesecuregallery.datalayers.models

import media.GalleryImage

sealed class AlbumDataModel{
    data class AlbumData(val lstImages : ArrayList<ImageModel>) : AlbumDataModel(){
        /**
         * Declared in the body, so it is left out of equals, hashCode and copy.
         */
        var isSelected : Boolean = false
    }
    data class YearModel(val lstImages: ArrayList<GalleryImage> = ArrayList()) : AlbumDataModel()
    data class LoadAds(val i : Int) : AlbumDataModel()
}
