package com.jalsavan.advancesecuregallery.activities

import android.os.Bundle
import app.listener.CompletionListener
import app.ui.binding.ActivitySplashBinding
import com.jalsavan.advancesecuregallery.R

/**
 * Shown by the splash screen, instead of the app, when the device is offline and the server has
 * changed the app's status.
 */
class DemoActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {

    override fun getCompletionCallback(): CompletionListener? = null

    override fun shouldFinishOnBack(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.labelText.text = getString(R.string.demoMessage)
    }
}
