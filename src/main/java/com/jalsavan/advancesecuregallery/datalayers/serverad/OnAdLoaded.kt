package com.jalsavan.advancesecuregallery.datalayers.serverad

/** Told whether the server's ad configuration was loaded and saved. */
interface OnAdLoaded {
    fun adLoad(loaded: Boolean)
}
