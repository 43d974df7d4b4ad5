package com.jalsavan.advancesecuregallery.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import databinding.ActivityPrivateSettingBinding
import app.ids.DrawableIds
import ids.StringIds
import interfaces.CompletionListener
import app.dialog.AdHelper
import utils.extraUpdatePinInfo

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
            intent.putExtra(extraUpdatePinInfo, true)
            startActivityWithTransition(intent)
        }
        binding.linearTertiary.setOnClickListener {
            val intent = Intent(this, SecurityQuestionActivity::class.java)
            intent.putExtra(extraUpdatePinInfo, true)
            startActivityWithTransition(intent)
        }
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
        AdHelper.loadNativeAd(this, binding.flNativeAd, true)
    }
}
