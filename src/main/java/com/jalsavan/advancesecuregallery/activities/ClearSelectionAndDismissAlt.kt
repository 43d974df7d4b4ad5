package com.jalsavan.advancesecuregallery.activities

internal fun GalleryActivity.clearSelectionAndDismissAlt() {
    // Selection mode is cleared before setItems, so items rebind outside selection mode.
    galleryAdapter?.setSelectionMode(false)
    galleryAdapter?.setItems(dataItems)
    setSelectionBarVisible(false)
    loadingDialog?.cancel()
}
