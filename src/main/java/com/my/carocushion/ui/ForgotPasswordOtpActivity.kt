/*
 * Runs the code step of a password reset: the user types a six-digit code for the email passed in
 * the intent, and the screen sends it to RefreshViewModel with that email and an optional company
 * slug. Six single-character boxes form one code. A text watcher on each box moves focus forward,
 * spreads pasted or autofilled text over the grid and submits once the last box fills, while a key
 * listener steps back on backspace. The flags isVerifying and isResending keep one request of each
 * kind in flight. LiveData observers drive the loader and alerts, and on success open
 * ForgotPasswordResetActivity with the email, slug and code.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ForgotOtpBinding
import extensions.clearObservers
import app.viewmodel.RefreshViewModel
import javax.inject.Inject

@AndroidEntryPoint
class ForgotPasswordOtpActivity : Hilt_ForgotPasswordOtpActivity() {

    /**
     * Shows the animated success and failure alerts for both verify and resend results.
     */
    @Inject lateinit var alertDialogService: AlertDialogHelper

    private val authViewModel: RefreshViewModel by viewModels()
    lateinit var binding: ForgotOtpBinding
    private lateinit var loader: AlertDialog
    /**
     * Holds the six boxes in on-screen order; index i is digit i of the code, and the watchers and
     * the key listener move focus by stepping this index.
     */
    lateinit var otpDigits: List<EditText>

    private lateinit var email: String
    private var companySlug: String? = null
    /**
     * Set just before a verify request is sent and cleared by every verify result, so repeated
     * submits from the watchers or the button send only one request.
     */
    var isVerifying = false
    /**
     * True only between a resend tap and its result; the resend observer ignores states while it
     * is false.
     */
    private var isResending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ForgotOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar stays below the status bar; the form clears the navigation bar and the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(binding.forgotOtpRoot) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            binding.forgotToolbar.setPadding(bars.left, bars.top, bars.right, 0)
            // The bottom padding takes the larger inset, so the form clears whichever is taller:
            // with a 48px navigation bar and an 800px keyboard it gets 800px.
            binding.forgotScroll.setPadding(bars.left, 0, bars.right, maxOf(bars.bottom, ime.bottom))
            insets
        }

        // A missing extra becomes an empty string, so the blank check below closes the screen
        // instead of sending requests without an email.
        email = intent.getStringExtra("extra_email").orEmpty()
        companySlug = intent.getStringExtra("extra_company_slug")
        if (email.isBlank()) {
            finish()
            return
        }

        binding.otpSubtitle.text = getString(R.string.forgot_password_otp_subtitle, email)
        loader = AppUtils.createLoaderDialog(this)

        setupOtpBoxes()
        observeVerifyOtp()
        observeResend()

        binding.forgotToolbar.setNavigationOnClickListener { finish() }
        binding.verifyOtpBtn.setOnClickListener { submitOtp() }
        binding.resendOtpLink.setOnClickListener {
            // A resend tap is ignored while either request is running; otherwise the boxes are
            // cleared so the old code cannot be submitted against the new one.
            if (isResending || isVerifying) return@setOnClickListener
            isResending = true
            clearOtpBoxes()
            authViewModel.resendOtp(email = email, slug = companySlug)
        }
    }

    /* --------------------------- OTP grid handling ---------------------------- */

    private fun setupOtpBoxes() {
        otpDigits = listOf(
            binding.otpDigit1,
            binding.otpDigit2,
            binding.otpDigit3,
            binding.otpDigit4,
            binding.otpDigit5,
            binding.otpDigit6,
        )

        otpDigits.forEachIndexed { index, digit ->
            digit.addTextChangedListener(OtpTextWatcher(this, index))
            // Backspace on an empty box moves to the previous box and clears it.
            digit.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    // Only an empty box steps back; returning true consumes the key, while false
                    // lets a box that holds a digit delete it the normal way.
                    if (digit.text.isNullOrEmpty() && index > 0) {
                        otpDigits[index - 1]
                            .also { it.requestFocus() }
                            .text?.clear()
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }
        // With its filters gone the first box can hold a whole code, and its watcher then sees
        // more than one character and spreads them over the grid.
        binding.otpDigit1.apply {
            // Remove all input filters from the first box.
            filters = emptyArray()
            // The first box takes a code offered by autofill.
            setAutofillHints("smsOTPCode")
        }
        binding.otpDigit1.requestFocus()
    }

    /**
     * Each box adds its trimmed text and empty boxes add nothing, so a partly filled grid gives a
     * string shorter than six.
     */
    fun collectedOtp(): String = otpDigits.joinToString(separator = "") { digit ->
        digit.text?.toString()?.trim().orEmpty()
    }

    private fun clearOtpBoxes() {
        otpDigits.forEach { it.text?.clear() }
        binding.otpError.visibility = View.GONE
        binding.otpDigit1.requestFocus()
    }

    private class OtpTextWatcher(
        private val activity: ForgotPasswordOtpActivity,
        private val index: Int,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString().orEmpty()
            if (text.isEmpty()) return

            // More than one character means pasted or autofilled text: it is spread over all boxes
            // and then submitted.
            if (text.length > 1) {
                activity.distributeOtp(text)
                activity.submitOtp()
            } else {
                val digit = activity.otpDigits[index]
                val singleValue = text.take(1)
                if (digit.text.toString() != singleValue) {
                    digit.setText(singleValue)
                    digit.setSelection(singleValue.length)
                }
                // A single digit advances focus; the last box has no next box, so filling it
                // submits the code.
                if (index < activity.otpDigits.lastIndex) {
                    activity.otpDigits[index + 1].requestFocus()
                } else {
                    // Reached last digit; attempt verification.
                    activity.submitOtp()
                }
            }
        }
    }

    /**
     * Keeps at most six characters, one per box, and empties boxes past the end of the input.
     */
    fun distributeOtp(digits: String) {
        val sanitised = digits.take(6)
        // Each setText runs that box's watcher, so filling the sixth box may already submit; the
        // isVerifying check in submitOtp stops the later call from sending a second request.
        otpDigits.forEachIndexed { index, field ->
            field.setText(sanitised.getOrNull(index)?.toString().orEmpty())
        }
        // Focus goes to the first unfilled box, capped at the last: "1234" focuses the fifth box,
        // while "123456" stays on the sixth.
        val target = sanitised.length.coerceAtMost(otpDigits.lastIndex)
        otpDigits[target].requestFocus()
        otpDigits[target].setSelection(otpDigits[target].text?.length ?: 0)
    }

    /* --------------------------- Submit & observers --------------------------- */

    fun submitOtp() {
        if (isVerifying) return
        // Non-digits are dropped before the length check, so "12a456" becomes "12456", five
        // characters, and shows the invalid-code message without a request.
        val otp = collectedOtp().filter { it.isDigit() }
        binding.otpError.visibility = View.GONE
        if (otp.length != 6) {
            binding.otpError.text = getString(R.string.forgot_password_otp_invalid)
            binding.otpError.visibility = View.VISIBLE
            return
        }
        isVerifying = true
        authViewModel.verifyOtp(email = email, otp = otp, slug = companySlug)
    }

    private fun observeVerifyOtp() {
        authViewModel.verifyState.observe(this) { state ->
            when (state) {
                is ApiResult.Loading -> AppUtils.showLoader(this, loader)
                is ApiResult.Success -> {
                    AppUtils.hideLoader(this, loader)
                    authViewModel.verifyState.clearObservers()
                    // The code is read back from the boxes, which still hold the sent code because
                    // they are cleared only on error or resend and resend is blocked while
                    // verifying.
                    val otpValue = collectedOtp().filter { it.isDigit() }
                    isVerifying = false
                    val intent = Intent(this, ForgotPasswordResetActivity::class.java).apply {
                        putExtra("extra_email", email)
                        putExtra("extra_company_slug", companySlug)
                        putExtra("extra_otp", otpValue)
                    }
                    startActivity(intent)
                }
                is ApiResult.Error -> {
                    AppUtils.hideLoader(this, loader)
                    authViewModel.verifyState.clearObservers()
                    isVerifying = false
                    // After a failed verification the boxes are emptied and focus returns to the
                    // first box, so the user can type a new code.
                    clearOtpBoxes()
                    alertDialogService.showAnimatedAlert(
                        this,
                        state.message ?: getString(R.string.forgot_password_generic_error),
                        R.raw.failed,
                    )
                }
                else -> {
                    // Any other state hides the loader and clears the flag, so the user can submit
                    // again.
                    AppUtils.hideLoader(this, loader)
                    isVerifying = false
                }
            }
        }
    }

    private fun observeResend() {
        authViewModel.resendState.observe(this) { state ->
            if (!isResending) return@observe
            when (state) {
                is ApiResult.Loading -> AppUtils.showLoader(this, loader)
                is ApiResult.Success -> {
                    AppUtils.hideLoader(this, loader)
                    // The resend state is reset through the view model before the flag is cleared,
                    // and the same order is kept on error.
                    authViewModel.resetResendState()
                    isResending = false
                    alertDialogService.showAnimatedAlert(
                        this,
                        getString(R.string.forgot_password_otp_resent),
                        R.raw.success,
                        getString(R.string.forgot_password_otp_resent_title),
                    )
                }
                is ApiResult.Error -> {
                    AppUtils.hideLoader(this, loader)
                    authViewModel.resetResendState()
                    isResending = false
                    alertDialogService.showAnimatedAlert(
                        this,
                        state.message ?: getString(R.string.forgot_password_generic_error),
                        R.raw.failed,
                    )
                }
                else -> {
                    AppUtils.hideLoader(this, loader)
                    isResending = false
                }
            }
        }
    }
}
