package app.listener

import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

/** A picked photo's remove control was tapped. */
interface RemoveImageListener {
    fun onRemoveImage(imageModel: ImageModel, position: Int)
}
