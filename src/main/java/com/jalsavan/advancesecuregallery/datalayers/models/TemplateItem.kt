package com.jalsavan.advancesecuregallery.datalayers.models

import android.graphics.Bitmap
import items.PhotoItem

/** One grid-collage layout: its photo slots and a small picture of it for the layout list. */
class TemplateItem(val photoItemList: ArrayList<PhotoItem>, val preview: Bitmap) {
    var selected: Boolean = false
}
