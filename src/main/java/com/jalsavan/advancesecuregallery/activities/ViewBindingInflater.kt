package com.jalsavan.advancesecuregallery.activities

import android.view.LayoutInflater
import com.jalsavan.advancesecuregallery.databinding.ActivityQuickReviewBinding

/**
 * Handed to BaseActivity so it can inflate this screen's view binding.
 */
internal object ViewBindingInflater: (LayoutInflater) -> ActivityQuickReviewBinding {
    override fun invoke(inflater: LayoutInflater): ActivityQuickReviewBinding = ActivityQuickReviewBinding.inflate(inflater)
}
