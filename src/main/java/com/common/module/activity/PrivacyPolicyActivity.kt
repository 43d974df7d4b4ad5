/*
 * The header title is always the privacy policy string, whatever page is loaded. The header icon
 * finishes the screen, and with no url extra the web view loads nothing.
 */
package com.common.module.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.common.module.databinding.CommanActivityWebviewAllBinding
import com.jalsavan.advancesecuregallery.R

/**
 * Shows the web page given in the extra "url".
 */
class PrivacyPolicyActivity : AppCompatActivity() {
    private lateinit var binding: CommanActivityWebviewAllBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CommanActivityWebviewAllBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvToolbarTitle.text = getString(R.string.privacyPolicy)
        binding.ivSettings.setOnClickListener { finish() }
        intent.getStringExtra("url")?.let { binding.wvAll.loadUrl(it) }
    }
}
