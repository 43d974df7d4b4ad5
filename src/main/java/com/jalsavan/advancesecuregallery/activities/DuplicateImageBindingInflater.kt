/*
 * Holds the binding's inflate function as a value that builds the screen binding from a
 * LayoutInflater.
 */
package com.jalsavan.advancesecuregallery.activities

import android.view.LayoutInflater
import app.ui.binding.RecyclerScreenBinding as ActivityDuplicateImageBinding

internal object DuplicateImageBindingInflater {
    val instance: (LayoutInflater) -> ActivityDuplicateImageBinding = ActivityDuplicateImageBinding::inflate
}
