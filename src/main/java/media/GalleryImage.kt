package media

import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

/**
 * A year and the images taken in it.
 */
typealias GalleryImage = Pair<String, ArrayList<ImageModel>>
