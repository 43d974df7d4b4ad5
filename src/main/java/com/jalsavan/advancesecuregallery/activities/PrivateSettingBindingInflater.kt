/*
 * Supplies inflation of SheetBinding, imported under the ActivityPrivateSettingBinding alias, as a
 * function object for PrivateSettingActivity's BaseActivity constructor.
 */
package com.jalsavan.advancesecuregallery.activities

import android.view.LayoutInflater
import app.ui.binding.SheetBinding as ActivityPrivateSettingBinding

/**
 * Inflates [ActivityPrivateSettingBinding] for [PrivateSettingActivity].
 */
object PrivateSettingBindingInflater : (LayoutInflater) -> ActivityPrivateSettingBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityPrivateSettingBinding.inflate(inflater)
}
