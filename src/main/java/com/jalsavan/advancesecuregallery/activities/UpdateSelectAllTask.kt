package com.jalsavan.advancesecuregallery.activities

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * btnDelete is shown only while hideSelection.element is false. The icon refreshes in both cases.
 */
internal fun updateSelectAllTask(activity: DuplicateImageActivity, hideSelection: Ref.BooleanRef) = activity.apply {
    if (hideSelection.element) {
        binding.btnDelete.visibility = View.GONE
    } else {
        binding.btnDelete.visibility = View.VISIBLE
    }
    updateSelectAllIcon()
}
