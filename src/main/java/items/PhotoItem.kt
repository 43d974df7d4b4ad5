package items

import android.graphics.RectF

/**
 * One photo slot of a grid collage: its place in the layout, as fractions of the collage's width
 * and height, and the photo shown in it.
 */
class PhotoItem(val bound: RectF) {
    var imagePath: String? = null
}
