package com.jalsavan.advancesecuregallery.activities

internal fun GalleryActivity.clearSelectionAndDismiss() {
    // Selection mode is cleared before setItems, so items rebind outside selection mode.
    adapter?.isSelectionMode = false
    adapter?.setItems(dataItems)
    applySelectionBar(false)
    dialog?.cancel()
}
