/*
 * Supplies ActivityPinBinding inflation as a plain function object, which PinActivity hands to its
 * BaseActivity constructor.
 */
package com.jalsavan.advancesecuregallery.activities

import android.view.LayoutInflater
import com.jalsavan.advancesecuregallery.databinding.ActivityPinBinding

/**
 * Inflates [ActivityPinBinding] for [PinActivity].
 */
object PinBindingInflater : (LayoutInflater) -> ActivityPinBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityPinBinding.inflate(inflater)
}
