/*
 * Runs the six-digit code screen of the app-lock flow. onCreate secures the window, counts itself
 * in the shared lock-screen counter and wires six single-digit boxes: typing moves focus forward,
 * and backspace on an empty box moves it back. Every edit checks whether all boxes are filled; if
 * they are, the joined code is sent once through verifyPinOtp, and verifyInProgress blocks repeat
 * sends. The resend button goes through PinOtpClickListener to resendOtp, which on success clears
 * the boxes and restarts the cooldown. onDestroy cancels the timer, dismisses the loader and
 * lowers the counter.
 */
package com.my.carocushion.lock

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.coroutine.fetchPinOtpCompany
import app.coroutine.messageOr
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import app.api.CompanyApi
import com.my.carocushion.databinding.ActivityAppLockPinOtpBinding
import lock.otp.AppLockCoordinator
import lock.otp.PinOtpClickListener
import lock.otp.ResendCountdownTimer
import lock.otp.verifyPinOtp
import com.my.carocushion.ui.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AppLockPinOtpActivity : Hilt_AppLockPinOtpActivity() {
    @Inject
    lateinit var companyApi: CompanyApi

    @Inject
    lateinit var appLockCoordinator: AppLockCoordinator

    lateinit var binding: ActivityAppLockPinOtpBinding
    lateinit var loader: AlertDialog
    private lateinit var digits: List<EditText>

    private var resendTimer: CountDownTimer? = null
    /**
     * While true, a completed code is not sent again; it is set just before the loader is shown
     * and the request launched.
     */
    var verifyInProgress: Boolean = false

    // Set while the digits are cleared programmatically so the text watchers ignore those changes.
    private var clearingDigits: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the code out of screenshots and the recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE,
        )
        binding = ActivityAppLockPinOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loader = AppUtils.createLoaderDialog(this)
        // Paired with the clamped decrement in onDestroy, so the count reflects open lock screens.
        appLockCoordinator.activeLockScreens.incrementAndGet()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(
            window,
            window.decorView,
        ).isAppearanceLightStatusBars = true
        // The window draws edge to edge, so only the top is padded by the system-bar height; the
        // insets are passed on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = bars.top)
            insets
        }

        val maskedEmail = intent.getStringExtra(EXTRA_EMAIL_MASKED).orEmpty()
        binding.otpEmailMasked.text = maskedEmail

        digits = listOf(
            binding.otpDigit1, binding.otpDigit2, binding.otpDigit3,
            binding.otpDigit4, binding.otpDigit5, binding.otpDigit6,
        )

        digits.forEachIndexed { index, editText ->
            editText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        if (clearingDigits) return
                        // Focus moves forward only when the box gained text and isn't the last; a
                        // digit typed into box 6 (index 5) leaves focus there and goes straight to
                        // the completeness check.
                        if (!s.isNullOrEmpty() && index < digits.lastIndex) {
                            digits[index + 1].requestFocus()
                        }
                        // Runs after every edit, deletions included, and returns early unless all
                        // six boxes are filled.
                        verifyWhenComplete()
                    }
                }
            )
            editText.setOnKeyListener { _, keyCode, event ->
                // Backspace on an empty box moves focus to the previous digit.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN &&
                    editText.text.isNullOrEmpty() && index > 0
                ) {
                    digits[index - 1].requestFocus()
                    // Returning true consumes the key so the empty box doesn't also handle it.
                    true
                } else {
                    false
                }
            }
        }
        digits.first().requestFocus()
        // Resend stays disabled for 45 s from when the screen opens.
        startResendCountdown()
        binding.otpBackBtn.setOnClickListener {
            finish()
        }
        // Asks the server for a new code; the digits are cleared and the cooldown restarts once it
        // is sent (resendOtp).
        binding.resendButton.setOnClickListener(PinOtpClickListener(this, 1))
    }

    override fun onDestroy() {
        resendTimer?.cancel()
        loader.takeIf { it.isShowing }?.dismiss()
        // Clamped at zero, so an unmatched destroy leaves a count of 0 at 0 instead of going
        // negative.
        appLockCoordinator.activeLockScreens.updateAndGet { count -> if (count > 0) count - 1 else 0 }
        super.onDestroy()
    }

    companion object {
        private const val RESEND_COOLDOWN_MS: Long = 45_000L
        const val EXTRA_EMAIL_MASKED: String = "extra_email_masked"
    }

    fun clearDigits() {
        clearingDigits = true
        // The flag makes each of the six watcher callbacks return at once instead of moving focus
        // or checking for a full code.
        digits.forEach { it.text = null }
        clearingDigits = false
        digits.first().requestFocus()
    }

    /** Once all six boxes hold a digit, the code goes to the server (verifyPinOtp), one at a time. */
    private fun verifyWhenComplete() {
        val otp = digits.joinToString("") { it.text.toString() }
        // Boxes "1","2","3","","","" join to "123"; its length of 3 is below 6, so nothing is
        // sent.
        if (otp.length < digits.size || verifyInProgress) return
        verifyInProgress = true
        AppUtils.showLoader(this, loader)
        lifecycleScope.launch { verifyPinOtp(otp) }
    }

    /** Sends a new code (PinOtpClickListener has disabled the button and shown the loader). */
    fun resendOtp() {
        lifecycleScope.launch {
            // A failed call becomes null through getOrNull and falls into the error branch below.
            val response = fetchPinOtpCompany(this@AppLockPinOtpActivity).getOrNull()
            AppUtils.hideLoader(this@AppLockPinOtpActivity, loader)
            // Both an HTTP success and success == true in the body are required; anything else
            // shows the server's message or a generic error.
            if (response?.isSuccessful == true && response.body()?.success == true) {
                Toast.makeText(this@AppLockPinOtpActivity, R.string.forgot_password_otp_resent, Toast.LENGTH_SHORT).show()
                clearDigits()
                startResendCountdown()
            } else {
                Toast.makeText(this@AppLockPinOtpActivity, response.messageOr(getString(R.string.app_lock_temp_error)), Toast.LENGTH_SHORT).show()
                // Re-enabled for an immediate retry; the cooldown is not restarted on failure.
                binding.resendButton.isEnabled = true
            }
        }
    }

    /**
     * Each read yields a lambda. Calling it cancels any running timer first, so only one countdown
     * drives the button, then disables the button and starts a fresh 45 s timer.
     */
    private val AppLockPinOtpActivity.startResendCountdown: () -> Unit get() = {
        resendTimer?.cancel()
        val resendControl = binding.resendButton
        resendControl.isEnabled = false
        resendTimer = ResendCountdownTimer(this, RESEND_COOLDOWN_MS).also { it.start() }
    }
}
