/*
 * Singleton function object that inflates MultiRecyclerLayoutBinding, so it can be passed wherever
 * a (LayoutInflater) -> binding factory is expected.
 */
package com.jalsavan.advancesecuregallery.activities

import android.view.LayoutInflater
import app.ui.binding.MultiRecyclerLayoutBinding as ActivityGalleryBinding

internal object GalleryBindingInflater : (LayoutInflater) -> ActivityGalleryBinding {
    override fun invoke(inflater: LayoutInflater): ActivityGalleryBinding {
        return ActivityGalleryBinding.inflate(inflater)
    }

}
