package com.jalsavan.advancesecuregallery.activities

import android.view.LayoutInflater
import databinding.ActivityPrivateSettingBinding

/**
 * Inflates [ActivityPrivateSettingBinding] for [PrivateSettingActivity].
 */
object PrivateSettingBindingInflater : (LayoutInflater) -> ActivityPrivateSettingBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityPrivateSettingBinding.inflate(inflater)
}
