package listeners

import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

/**
 * Told of touches on the home slider, so that its host can pause paging while a finger is down,
 * and of taps on the home spotlight rows, each reported with its first image and its position.
 */
interface SpotlightClickListener {
    fun onTouchAction(action: Int)

    fun onSpotlightClick(image: ImageModel, position: Int)
}
