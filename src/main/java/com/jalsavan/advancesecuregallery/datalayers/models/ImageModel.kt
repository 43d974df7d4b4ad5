/*
 * Holds one gallery media entry, an image or a video when videoFlag is set, with its path, album,
 * optional location and size, and is Serializable so it can be passed whole.
 */
package com.jalsavan.advancesecuregallery.datalayers.models

import androidx.room.Ignore
import java.io.Serializable

data class ImageModel(
    val id: Int,
    val name: String,
    var date: String,
    var path: String,
    var videoFlag: Boolean = false,
    var videoDuration: String? = null,
    var albumName: String,
    var latLang: LatLang? = null,
    var address: String = "",
    var fileSize: Long,
    var dateInLong: Long = Long.MIN_VALUE,
    @Ignore
    var isSelected: Boolean = false,

    @Ignore
    var isFavourite: Boolean = false,
) : GalleryDataItem(), Serializable
