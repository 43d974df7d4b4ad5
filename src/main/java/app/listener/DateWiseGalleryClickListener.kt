package app.listener

import com.jalsavan.advancesecuregallery.datalayers.models.GalleryDataItem
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

/**
 * Taps in a date-grouped grid: on a date header, and on an image with the grid's selection mode
 * and whether the tap was on the item's selection area.
 */
interface DateWiseGalleryClickListener {
    fun onHeaderClick(headerDate: GalleryDataItem.HeaderDate)

    fun onImageClick(imageModel: ImageModel, position: Int, selectionMode: Boolean, onSelectionArea: Boolean = false)
}
