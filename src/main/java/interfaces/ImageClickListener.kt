package interfaces

import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

/** Told of taps and long presses on the tiles of an image grid (ImageAdapter). */
interface ImageClickListener {
    fun onItemClick(imageModel: ImageModel, position: Int)

    fun onItemLongClick(imageModel: ImageModel, position: Int)
}
