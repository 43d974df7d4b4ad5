/*
 * Serializable list item type whose only case is a date header string.
 */
package com.jalsavan.advancesecuregallery.datalayers.models

import java.io.Serializable

sealed class GalleryDataItem : Serializable {
    data class HeaderDate(val date: String) : GalleryDataItem()
}
