/*
 * Supplies the inflate function that builds this screen's binding from a LayoutInflater, passed to
 * QuickReviewActivity's base class.
 */
package com.jalsavan.advancesecuregallery.activities

import android.view.LayoutInflater
import app.ui.binding.RecyclerLayoutBinding as ActivityQuickReviewBinding

internal object QuickReviewBindingInflater: (LayoutInflater) -> ActivityQuickReviewBinding {
    override fun invoke(inflater: LayoutInflater): ActivityQuickReviewBinding = ActivityQuickReviewBinding.inflate(inflater)
}
