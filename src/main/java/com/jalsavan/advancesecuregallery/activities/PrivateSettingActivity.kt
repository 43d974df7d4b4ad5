/*
 * Shows the private-settings menu with a native ad and two entries that hand off to other screens.
 * Both launches pass the update-pin-info extra as true. The first opens PinActivity, where that
 * flag runs the entry through set and confirm steps, shows a PIN-updated toast and saves the new
 * PIN. The second opens SecurityQuestionActivity. The ad is requested in init and again whenever
 * the completion callback fires.
 */
package com.jalsavan.advancesecuregallery.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.SheetBinding as ActivityPrivateSettingBinding
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import com.jalsavan.advancesecuregallery.R.string as StringIds
import app.listener.CompletionListener
import app.dialog.AdHelper
import app.dialog.AppConstants.getExtraUpdatePinInfo

class PrivateSettingActivity : BaseActivity<ActivityPrivateSettingBinding>(PrivateSettingBindingInflater), CompletionListener {

    override fun shouldFinishOnBack(): Boolean = true

    override fun getCompletionCallback(): CompletionListener = this

    override fun onComplete() {
        loadNativeAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()
    }

    private fun init() {
        loadNativeAd()
        setupToolbar()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.linearSecondary.setOnClickListener {
            val intent = Intent(this@PrivateSettingActivity, PinActivity::class.java)
            intent.putExtra(getExtraUpdatePinInfo(), true)
            navigateToDifferentScreen(intent)
        }
        binding.linearTertiary.setOnClickListener {
            val intent = Intent(this, SecurityQuestionActivity::class.java)
            intent.putExtra(getExtraUpdatePinInfo(), true)
            navigateToDifferentScreen(intent)
        }
        // The back arrow goes through the dispatcher, matching system back.
        binding.includedControls.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupToolbar() {
        binding.includedControls.backButton.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.backIcon))
        binding.includedControls.titleText.visibility = View.VISIBLE
        binding.includedControls.titleText.text = getString(StringIds.privateSettingTitle)
    }

    private fun loadNativeAd() {
        // The ad is placed into framePrimary.
        AdHelper.showNativeAd(this, binding.framePrimary, true)
    }
}
