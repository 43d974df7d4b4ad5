package com.common.module.utils

import android.content.Context

/** Width of the screen in pixels, set when the app starts; dialogs size themselves from it. */
var SCREEN_WIDTH = 0

fun setBaseWindowDimensions(context: Context) {
    SCREEN_WIDTH = context.resources.displayMetrics.widthPixels
}
