package com.jalsavan.advancesecuregallery.activities

internal fun GalleryActivity.resetSelectionAndDismissAlt() {
    // Skips the cancel when no dialog is shown, then still resets selection.
    loadingDialog?.cancel()
    resetSelection()
}
