package com.jalsavan.advancesecuregallery.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The gallery grid's layout manager: a grid whose span lookup the gallery sets. */
class WrapContentLinearLayoutManager(
    context: Context,
    spanCount: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout)
