/*
 * Drives a four-digit PIN keypad that either unlocks against the PIN saved under
 * "SAFE_FOLDER_PASSWORD" or sets a new PIN in two passes. Intent extras read in init choose the
 * mode, and verifyPin branches on those flags once the fourth digit is in or confirm is tapped. To
 * set a PIN, the screen launches a second PinActivity in confirm mode that carries the first
 * entry. On a match, that copy moves on, to SecurityQuestionActivity on a first-time set. A
 * RESULT_OK coming back through pinLauncher is where pendingPin gets written to preferences.
 * addDigit, removeLastDigit and clearEntry keep enteredPin, digitCount and the four dots in step.
 */
package com.jalsavan.advancesecuregallery.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.common.module.storage.AppPref
import com.jalsavan.advancesecuregallery.databinding.ActivityPinBinding
import com.jalsavan.advancesecuregallery.R.anim as AnimIds
import com.jalsavan.advancesecuregallery.R.drawable as DrawableIds
import com.jalsavan.advancesecuregallery.R.string as StringIds
import app.listener.CompletionListener
import app.dialog.AnalyticsLogger
import app.dialog.AppConstants.getExtraEnteredPassword
import app.dialog.AppConstants.getExtraHideImage
import app.dialog.AppConstants.getExtraIsConfirmPin
import app.dialog.AppConstants.getExtraIsForSetNewPassword
import app.dialog.AppConstants.getExtraIsForgetPassword
import app.dialog.AppConstants.getExtraSetPasswordHideImage
import app.dialog.AppConstants.getExtraUpdatePinInfo

/**
 * Primary pin entry screen used for first-time set, entry confirmation, reset, and forgot-password flow.
 */
class PinActivity : BaseActivity<ActivityPinBinding>(PinBindingInflater), CompletionListener {

    // Whether the screen was opened only to hand a result back to its caller.
    private var isResetFlow = false

    // Tracks whether the active flow opened from Private Settings.
    private var isPrivateSettingFlow = false

    // Animation played on the PIN dots when the entered PIN does not match.
    private lateinit var shakeAnimation: Animation

    // Keeps track of how many PIN digits have been entered.
    private var digitCount = 0

    // Tracks whether the screen is in PIN-confirmation mode.
    private var isAskMode = false

    // Tracks whether the screen is changing an existing PIN.
    private var isChangeMode = false

    // Digits entered so far in the current step.
    private var enteredPin = ""

    // Copy of the entry once the fourth digit is in; cleared together with it.
    private var maskedPin = ""

    // Stores the PIN that should be compared against in the current flow step.
    private var storedPin = ""
    /**
     * Forgot-PIN result: RESULT_OK from the security-question screen is passed up to this screen's
     * caller and this screen closes, while any other result leaves the keypad open. It is
     * registered as a field because AndroidX requires registration before the activity is started.
     */
    private val securityQuestionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    // Holds the newly entered PIN until the final result callback is processed.
    private var pendingPin = ""

    // Handles results from the confirm-PIN and security-question screens.
    private val pinLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (isAskMode || isChangeMode || isPrivateSettingFlow) {
                // With any mode flag set, only RESULT_OK does anything; a cancelled child leaves
                // this screen open with nothing saved.
                if (result.resultCode == Activity.RESULT_OK) {
                    if (isPrivateSettingFlow) {
                        val message = getString(StringIds.pinUpdatedMessage)
                        showToast(message, true)
                    }
                    // When the caller passed the set-password-hide-image extra, the PIN is not
                    // written here and the result is only handed back.
                    if (intent.getBooleanExtra(getExtraSetPasswordHideImage(), false)) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        // pendingPin was filled by clearEntry just before the child was launched,
                        // so it holds the PIN entered on this screen: "1234" typed here and
                        // confirmed in the child is what gets saved.
                        AppPref.getInstance().setValue("SAFE_FOLDER_PASSWORD", pendingPin)
                        setResult(Activity.RESULT_OK)
                        finish()
                        // The image list opens only outside the private-settings and change flows,
                        // and only when the hide-image extra was present and false; its default
                        // here is true, so a missing extra skips it.
                        if (!isPrivateSettingFlow && !intent.getBooleanExtra(
                                getExtraHideImage(),
                                true
                            ) && !isChangeMode
                        ) {
                            navigateToDifferentScreen(Intent(this, ImageListActivity::class.java))
                        }
                    }
                }
            } else if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // Otherwise the saved PIN is blanked, so storedPin reads empty on the next launch
                // and the set-PIN flow starts again.
                AppPref.getInstance().setValue("SAFE_FOLDER_PASSWORD", "")
            }
        }

    override fun shouldFinishOnBack(): Boolean = true

    override fun getCompletionCallback(): CompletionListener = this

    /**
     * Empties the entry whenever the completion callback fires, keeping any pendingPin.
     */
    override fun onComplete() {
        resetState()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Validates the entered PIN and routes the user to the next step for the current flow.
     */
    private fun verifyPin(fromConfirmButton: Boolean) {
        // Same test as setUpToolbar: no saved PIN or any mode flag means set or confirm; otherwise
        // the entry is checked against the saved PIN.
        if (storedPin.isEmpty() || isAskMode || isChangeMode || isPrivateSettingFlow) {
            if (isAskMode) {
                // In confirm mode storedPin is the first entry handed over in the extras, not the
                // saved PIN.
                if (enteredPin == storedPin) {
                    // Change flow: nothing is saved here; RESULT_OK lets the parent screen's
                    // pinLauncher save its own pendingPin, which is the same PIN.
                    if (isChangeMode) {
                        if (isResetFlow) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            navigateToDifferentScreen(Intent(this, ImageListActivity::class.java))
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    } else if (isPrivateSettingFlow) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        // First-time set: the PIN goes on to security questions. clearEntry copies
                        // it into pendingPin, which pinLauncher saves once that screen returns
                        // RESULT_OK.
                        val intent = Intent(this, SecurityQuestionActivity::class.java)
                        intent.putExtra(getExtraHideImage(), isResetFlow)
                        clearEntry()
                        pinLauncher.launch(intent)
                    }
                } else {
                    // Only a tap on confirm dims the button again here; after an automatic check
                    // the alpha stays as addDigit left it.
                    if (fromConfirmButton) {
                        binding.confirmButton.alpha = 0.5f
                        binding.confirmLabel.alpha = 0.5f
                    }
                    binding.pinDots.startAnimation(shakeAnimation)
                    clearEntry()
                }
            } else if (enteredPin.length == 4) {
                binding.confirmButton.alpha = 1.0f
                binding.confirmLabel.alpha = 1.0f
                // Opens a second copy of this screen in confirm mode, carrying the first entry
                // plus the reset, change and private-settings flags so the copy follows the same
                // flow.
                val intent = Intent(this, PinActivity::class.java)
                intent.putExtra(getExtraIsConfirmPin(), true)
                intent.putExtra(getExtraEnteredPassword(), enteredPin)
                intent.putExtra(getExtraHideImage(), isResetFlow)
                intent.putExtra(getExtraIsForSetNewPassword(), isChangeMode)
                intent.putExtra(getExtraUpdatePinInfo(), isPrivateSettingFlow)
                // Must follow the putExtra calls: clearEntry empties enteredPin after moving it
                // into pendingPin for the result callback.
                clearEntry()
                pinLauncher.launch(intent)
            }
        } else {
            // Unlock: the entry is compared with the PIN saved in preferences.
            if (enteredPin == storedPin) {
                binding.confirmButton.alpha = 1.0f
                binding.confirmLabel.alpha = 1.0f
                // A plain unlock goes to the image list; the reset and private-settings flows only
                // report RESULT_OK to their caller.
                if (!isResetFlow && !isPrivateSettingFlow) {
                    clearEntry()
                    navigateToDifferentScreen(Intent(this, ImageListActivity::class.java))
                    finish()
                } else {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                if (fromConfirmButton) {
                    binding.confirmButton.alpha = 0.5f
                    binding.confirmLabel.alpha = 0.5f
                }
                binding.pinDots.startAnimation(shakeAnimation)
                clearEntry()
            }
        }
    }

    /**
     * Clears the current pin entry state after a successful step or mismatch.
     */
    private fun clearEntry() {
        // pendingPin takes the entry before it is wiped. verifyPin relies on this to carry a PIN
        // into the pinLauncher callback, and resetState undoes it. This also runs on every
        // mismatch, so pendingPin then holds the rejected entry until the next clear.
        digitCount = 0
        pendingPin = enteredPin
        enteredPin = ""
        maskedPin = ""
        binding.dot1.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.dotEmpty))
        binding.dot1.setBackgroundResource(DrawableIds.dotBackgroundEmpty)
        binding.dot2.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.dotEmpty))
        binding.dot2.setBackgroundResource(DrawableIds.dotBackgroundEmpty)
        binding.dot3.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.dotEmpty))
        binding.dot3.setBackgroundResource(DrawableIds.dotBackgroundEmpty)
        binding.dot4.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.dotEmpty))
        binding.dot4.setBackgroundResource(DrawableIds.dotBackgroundEmpty)
    }

    /**
     * Attaches click handlers for the keypad and helper actions.
     */
    private fun bindClickListeners() {
        binding.digit0Button.setOnClickListener {
            addDigit(0)
        }
        binding.digit1Button.setOnClickListener {
            addDigit(1)
        }
        binding.digit2Button.setOnClickListener {
            addDigit(2)
        }
        binding.digit3Button.setOnClickListener {
            addDigit(3)
        }
        binding.digit4Button.setOnClickListener {
            addDigit(4)
        }
        binding.digit5Button.setOnClickListener {
            addDigit(5)
        }
        binding.digit6Button.setOnClickListener {
            addDigit(6)
        }
        binding.digit7Button.setOnClickListener {
            addDigit(7)
        }
        binding.digit8Button.setOnClickListener {
            addDigit(8)
        }
        binding.digit9Button.setOnClickListener {
            addDigit(9)
        }
        // Runs the same check as the automatic one after the fourth digit, but can also dim the
        // button on a mismatch.
        binding.confirmButton.setOnClickListener {
            verifyPin(true)
        }
        binding.backspaceButton.setOnClickListener {
            removeLastDigit()
        }
        binding.forgotButton.setOnClickListener {
            openSecurityQuestion()
        }
        // Toolbar back goes through the dispatcher, so it behaves like system back.
        binding.toolbar.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Reads launch flags, prepares transient PIN state, and wires the screen interactions.
     */
    private fun init() {
        // Runs before the flags are read; with nothing pending it only empties the entry and the
        // dots.
        resetState()
        shakeAnimation = AnimationUtils.loadAnimation(this@PinActivity, AnimIds.shake)
        isChangeMode = intent.getBooleanExtra(getExtraIsForSetNewPassword(), false)
        // The hide-image extra is read as the reset flag and is passed on to the confirm and
        // security-question screens this one opens.
        isResetFlow = intent.getBooleanExtra(getExtraHideImage(), false)
        // Empty when no PIN has been saved, which selects the set-PIN flow; the !! throws if the
        // read comes back null.
        storedPin =
            AppPref.getInstance().sharedPreferences.getString("SAFE_FOLDER_PASSWORD", "")!!
        isAskMode = intent.getBooleanExtra(getExtraIsConfirmPin(), false)
        isPrivateSettingFlow = intent.getBooleanExtra(getExtraUpdatePinInfo(), false)
        // In confirm mode the saved PIN is replaced by the first entry from the caller; a missing
        // extra becomes the text "null", which no digit entry matches.
        if (isAskMode) {
            storedPin = intent.getStringExtra(getExtraEnteredPassword()).toString()
        }
        AnalyticsLogger.logScreen("Pin ask screen")
        // Runs after every flag and storedPin are set, since the title, label and forgot button
        // depend on them.
        setUpToolbar()
        bindClickListeners()
    }

    /**
     * Applies the copy and actions that match the current PIN flow mode.
     */
    private fun setUpToolbar() {
        binding.toolbar.backButton.visibility = View.VISIBLE
        binding.toolbar.backButton.setImageResource(DrawableIds.backIcon)
        binding.toolbar.titleText.visibility = View.VISIBLE
        // Forgot is offered only when unlocking against a saved PIN; the set, confirm and change
        // screens hide it.
        if (storedPin.isEmpty() || isAskMode || isChangeMode || isPrivateSettingFlow) {
            binding.toolbar.titleText.text =
                getString(if (isAskMode) StringIds.confirmPinTitle else StringIds.setPinTitle)
            binding.confirmLabel.text =
                getString(if (isAskMode) StringIds.confirmPinLabel else StringIds.setPinLabel)
            binding.forgotButton.visibility = View.GONE
        } else {
            binding.toolbar.titleText.text = getString(StringIds.enterPin)
            binding.confirmLabel.text = getString(StringIds.enterPin)
            binding.forgotButton.visibility = View.VISIBLE
        }
    }

    // Starts the entry over: no digit typed and every dot empty. A PIN waiting for its
    // confirmation stays.
    private fun resetState() {
        // clearEntry copies enteredPin into pendingPin, so enteredPin is blanked first and the
        // waiting PIN is put back afterwards.
        val waitingPin = pendingPin
        enteredPin = ""
        clearEntry()
        pendingPin = waitingPin
    }

    /**
     * Opens the forgot-password security-question flow.
     */
    private fun openSecurityQuestion() {
        val intent = Intent(this, SecurityQuestionActivity::class.java)
        // Marks the security-question screen as the forgot-password case; its RESULT_OK comes back
        // through securityQuestionLauncher.
        intent.putExtra(getExtraIsForgetPassword(), true)
        intent.putExtra(getExtraHideImage(), isResetFlow)
        securityQuestionLauncher.launch(intent)
    }

    /**
     * Removes one digit from the current pin entry and updates the indicator dots.
     */
    private fun removeLastDigit() {
        var _digitCount = digitCount
        // Taps after the fourth digit push digitCount past 4, so it is clamped to clear dot 4
        // first; for example, count 6 with "1234" becomes count 3 with "123".
        if (_digitCount > 4) {
            _digitCount = 4
        }
        var _enteredPin = enteredPin
        when (_digitCount) {
            4 -> {
                digitCount = _digitCount - 1
                _enteredPin = _enteredPin.substring(0, _enteredPin.length - 1)
                binding.dot4.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.dotEmpty))
                binding.dot4.setBackgroundResource(DrawableIds.dotBackgroundEmpty)
            }

            3 -> {
                digitCount = _digitCount - 1
                _enteredPin = _enteredPin.substring(0, _enteredPin.length - 1)
                binding.dot3.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.dotEmpty))
                binding.dot3.setBackgroundResource(DrawableIds.dotBackgroundEmpty)
            }

            2 -> {
                digitCount = _digitCount - 1
                _enteredPin = _enteredPin.substring(0, _enteredPin.length - 1)
                binding.dot2.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.dotEmpty))
                binding.dot2.setBackgroundResource(DrawableIds.dotBackgroundEmpty)
            }

            1 -> {
                digitCount = _digitCount - 1
                _enteredPin = _enteredPin.substring(0, _enteredPin.length - 1)
                binding.dot1.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.dotEmpty))
                binding.dot1.setBackgroundResource(DrawableIds.dotBackgroundEmpty)
            }

            // Nothing to remove: the state is zeroed again and no dot changes.
            0 -> {
                digitCount = 0
                _enteredPin = ""
                maskedPin = ""
            }
        }
        enteredPin = _enteredPin

        // Confirm stays bright only while four digits are in.
        if (digitCount < 4) {
            binding.confirmButton.alpha = 0.5f
            binding.confirmLabel.alpha = 0.5f
        } else {
            binding.confirmButton.alpha = 1.0f
            binding.confirmLabel.alpha = 1.0f
        }
    }

    /**
     * Adds one digit to the pin entry and triggers verification after the fourth digit.
     */
    private fun addDigit(digit: Int) {
        val _digitCount = digitCount
        // digitCount picks the next dot, from 0 filling dot 1 to 3 filling dot 4; for example,
        // keys 1, 2, 3, 4 give enteredPin "1234" and a count of 4.
        when (_digitCount) {
            3 -> {
                digitCount = _digitCount + 1
                enteredPin += digit
                // maskedPin is set only here, as a copy of the full four-digit entry.
                maskedPin = enteredPin
                binding.dot4.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.dotFilled))
                binding.dot4.background = ContextCompat.getDrawable(this, DrawableIds.dotBackgroundFilled)
            }

            2 -> {
                digitCount = _digitCount + 1
                enteredPin += digit
                binding.dot3.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.dotFilled))
                binding.dot3.background = ContextCompat.getDrawable(this, DrawableIds.dotBackgroundFilled)
            }

            1 -> {
                digitCount = _digitCount + 1
                enteredPin += digit
                binding.dot2.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.dotFilled))
                binding.dot2.background = ContextCompat.getDrawable(this, DrawableIds.dotBackgroundFilled)
            }

            0 -> {
                digitCount = _digitCount + 1
                enteredPin += digit
                binding.dot1.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.dotFilled))
                binding.dot1.background = ContextCompat.getDrawable(this, DrawableIds.dotBackgroundFilled)
            }

            else -> digitCount = _digitCount + 1
        }
        // Extra taps while a check is pending fall to the else branch, raising digitCount to 5 and
        // beyond without changing enteredPin; counts above 4 leave the confirm alpha as it is.
        if (digitCount == 4) {
            binding.confirmButton.alpha = 1.0f
            binding.confirmLabel.alpha = 1.0f
            // The check runs 300 ms later on this thread's looper, so the filled fourth dot is
            // drawn before a mismatch shakes and clears it; click handlers run on the main thread,
            // which has a looper.
            val handler = Handler(Looper.myLooper()!!)
            handler.postDelayed({ verifyPin(false) }, 300L)
        } else if (digitCount <= 4) {
            binding.confirmButton.alpha = 0.5f
            binding.confirmLabel.alpha = 0.5f
        }
    }
}
