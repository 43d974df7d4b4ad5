/*
 * Lets the user either set a security question and answer or, when the forget-password extra is
 * true, check the stored pair before opening PinActivity to choose a new PIN. init reads the
 * intent extras that pick the mode, then wires the listeners that drive everything else. The
 * answer watcher enables the submit card through its alpha, and the popup fills in the question.
 * submit then checks or saves the values under the SECURITY_QUESTION and SECURITY_ANSWER keys in
 * AppPref. In check mode the outcome returns through pinLauncher, which passes RESULT_OK upward.
 */
package com.jalsavan.advancesecuregallery.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.listener.CompletionListener as ActivityCallback
import app.listener.MenuItemClickListener
import com.common.module.storage.AppPref
import app.ui.binding.SearchCardBinding as ActivitySecurityQuestionBinding
import com.jalsavan.advancesecuregallery.R.layout as LayoutIds
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import com.jalsavan.advancesecuregallery.R.string as StringIds
import app.dialog.AnalyticsLogger as AnalyticsTracker
import app.dialog.showMenuPopup
import app.dialog.AppConstants.getExtraHideImage
import app.dialog.AppConstants.getExtraIsForSetNewPassword
import app.dialog.AppConstants.getExtraIsForgetPassword
import app.dialog.AppConstants.getExtraSetPasswordHideImage
import app.dialog.AppConstants.getExtraUpdatePinInfo

class SecurityQuestionActivity : BaseActivity<ActivitySecurityQuestionBinding>(
    ActivitySecurityQuestionBinding::inflate
), MenuItemClickListener, ActivityCallback {

    /**
     * True means an existing pair is being checked, so the question popup is blocked and the
     * picker image is hidden.
     */
    private var isChangeMode = false
    /**
     * Only matters in setup mode when the hide-image extra is false: the activity then finishes
     * without setting RESULT_OK, so the caller gets the default RESULT_CANCELED.
     */
    private var finishOnSave = false

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. Only RESULT_OK is forwarded; if the PIN screen is cancelled, this
     * screen stays open.
     */
    private val pinLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun shouldFinishOnBack(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        AnalyticsTracker.logScreen("Pin security question screen")

        isChangeMode = intent.getBooleanExtra(getExtraIsForgetPassword(), false)
        finishOnSave = intent.getBooleanExtra(getExtraUpdatePinInfo(), false)

        setupToolbar()
        setListeners()
        loadSecurityQuestion()
    }

    private fun setupToolbar() {
        binding.includedFooter.backButton.setImageResource(DrawableIds.toolbarIcon)
    }

    private fun setListeners() {
        binding.searchInput.addTextChangedListener(answerTextWatcher)

        binding.rightPanel.setOnClickListener { view ->
            if (!isChangeMode) {
                showSpinner(view)
            }
        }

        binding.card.setOnClickListener {
            // The card's alpha works as its enabled flag. answerTextWatcher sets it to 1.0 only
            // for a non-blank answer, so taps at 0.5 are ignored.
            if (binding.card.alpha == 1.0f) {
                submit()
            }
        }

        binding.includedFooter.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun loadSecurityQuestion() {
        if (isChangeMode) {
            // In check mode the saved question is shown instead of being picked. If nothing is
            // saved, the empty-string default is shown.
            binding.dateText.text = AppPref.getInstance().sharedPreferences.getString("SECURITY_QUESTION", "") as String
            binding.image.visibility = View.GONE
        }
    }

    private fun showSpinner(view: View) {
        showMenuPopup(view, LayoutIds.securityQuestions, this, binding.image, "")
    }

    /**
     * position is unused; the chosen text becomes the question, and any earlier "no question"
     * error is hidden.
     */
    override fun onMenuItemClick(position: Int, question: String) {
        binding.dateText.text = question
        binding.priceText.visibility = View.GONE
    }

    override fun getCompletionCallback(): ActivityCallback {
        return this
    }

    override fun onComplete() {}

    private fun submit() {
        if (isChangeMode) {
            val enteredQuestion = binding.dateText.text.toString()
            val correctQuestion = AppPref.getInstance().sharedPreferences.getString("SECURITY_QUESTION", "") as String
            if (enteredQuestion != correctQuestion) {
                binding.priceText.visibility = View.VISIBLE
                binding.priceText.text = getString(StringIds.wrongQuestion)
                return
            }

            // Trimmed the same way the answer is trimmed when saved, so " blue " matches a saved
            // "blue". The match is case-sensitive, so "Blue" fails.
            val enteredAnswer = binding.searchInput.text?.trim().toString()
            val correctAnswer = AppPref.getInstance().sharedPreferences.getString("SECURITY_ANSWER", "") as String
            if (enteredAnswer != correctAnswer) {
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = getString(StringIds.wrongAnswer)
                return
            }

            binding.priceText.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE

            // The caller's hide-image flag is forwarded unchanged to PinActivity.
            val pinIntent = Intent(this, PinActivity::class.java).apply {
                putExtra(getExtraIsForSetNewPassword(), true)
                putExtra(getExtraHideImage(), intent.getBooleanExtra(getExtraHideImage(), false))
            }
            pinLauncher.launch(pinIntent)
            return
        }

        // setup mode
        val question = binding.dateText.text.toString()
        // The placeholder text means no question was picked yet.
        if (question == getString(StringIds.selectQuestion)) {
            binding.priceText.visibility = View.VISIBLE
            return
        }

        // An answer that is only whitespace counts as missing.
        if (binding.searchInput.text?.let { it.trim().isEmpty() } == true) {
            binding.subtitleText.visibility = View.VISIBLE
            return
        }

        AppPref.getInstance().setValue("SECURITY_QUESTION", binding.dateText.text.toString())
        AppPref.getInstance().setValue("SECURITY_ANSWER", binding.searchInput.text?.trim().toString())

        // Three exits. A hide-image caller gets RESULT_OK with the set-password-hide-image extra
        // set to false. An update-PIN caller gets no result. Any other caller gets plain
        // RESULT_OK.
        if (intent.getBooleanExtra(getExtraHideImage(), false)) {
            val intentResult = Intent()
            intentResult.putExtra(getExtraSetPasswordHideImage(), false)
            setResult(RESULT_OK, intentResult)
            finish()
        } else if (finishOnSave) {
            finish()
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Property initializers run during construction, so this is ready when setListeners uses it in
     * onCreate, even though it is declared last.
     */
    private val answerTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(editable: Editable) {}

        // Any edit hides the answer error. Non-blank text enables the card and also hides the
        // question error.
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            binding.subtitleText.visibility = View.GONE
            if (charSequence.toString().trim().isNotEmpty()) {
                binding.card.alpha = 1.0f
                binding.statusText.alpha = 1.0f
                binding.priceText.visibility = View.GONE
            } else {
                binding.card.alpha = 0.5f
                binding.statusText.alpha = 0.5f
            }
        }
    }
}
