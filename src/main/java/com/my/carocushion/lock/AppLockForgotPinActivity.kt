/*
 * Sends the forgot-PIN OTP request and moves the user on to the OTP screen. onCreate builds the
 * view, the loader and the click wiring, and raises the shared activeLockScreens count. onDestroy
 * lowers that count again, so it matches the lock screens that are alive. sendOtp runs on
 * lifecycleScope, so a request still pending when the activity is destroyed is cancelled with it.
 */
package com.my.carocushion.lock

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import app.api.CompanyApi
import app.coroutine.fetchForgotPinCompany
import app.coroutine.messageOr
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.databinding.ActivityAppLockForgotPinBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import lock.otp.AppLockCoordinator
import lock.otp.ForgotPinClickListener

/**
 * Forgot PIN: asks the server to send an OTP to the company's email, then opens the OTP screen.
 * Counted in the shared lock-screen counter, like the OTP and success screens.
 */
@AndroidEntryPoint
class AppLockForgotPinActivity : Hilt_AppLockForgotPinActivity() {
    @Inject
    lateinit var companyApi: CompanyApi

    @Inject
    lateinit var appLockCoordinator: AppLockCoordinator

    lateinit var binding: ActivityAppLockForgotPinBinding
    /**
     * Built in onCreate and used by both sendOtp and onDestroy, so neither of them can run safely
     * before onCreate has.
     */
    lateinit var loader: AlertDialog

    /** Set by ForgotPinClickListener while the request runs; cleared when it ends. */
    @JvmField
    var isSubmitting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppLockForgotPinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loader = AppUtils.createLoaderDialog(this)
        // Balanced by the decrement in onDestroy.
        appLockCoordinator.activeLockScreens.incrementAndGet()
        // Lets the layout draw under the system bars, which is why the inset listener below has to
        // push the content down.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Top padding is the status bar plus 8dp.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top is changed: a 63px status bar at density 2.0 gives 63 + 16 = 79px of
            // top padding.
            view.updatePadding(top = bars.top + (resources.displayMetrics.density * 8f).toInt())
            insets
        }

        binding.forgotBackBtn.setOnClickListener(ForgotPinClickListener(this, 0))
        binding.forgotCancel.setOnClickListener(ForgotPinClickListener(this, 1))
        binding.submitButton.setOnClickListener(ForgotPinClickListener(this, 2))
    }

    override fun onDestroy() {
        loader.takeIf { it.isShowing }?.dismiss()
        // Clamped at zero, so a decrement with no matching increment cannot drive the shared count
        // negative: 1 becomes 0, and 0 stays 0.
        appLockCoordinator.activeLockScreens.updateAndGet { count -> if (count > 0) count - 1 else 0 }
        super.onDestroy()
    }

    /**
     * Sends the OTP (ForgotPinClickListener has set isSubmitting, disabled the button and shown the
     * loader). On success the OTP screen replaces this one; otherwise the server's message shows and
     * the button works again.
     */
    fun sendOtp() {
        lifecycleScope.launch {
            // getOrNull turns a failed call into a null response, which then falls through to the
            // toast branch below.
            val response = fetchForgotPinCompany(this@AppLockForgotPinActivity).getOrNull()
            // The busy state is undone before the result is checked, so the button works again on
            // every path, including the one that finishes the screen.
            AppUtils.hideLoader(this@AppLockForgotPinActivity, loader)
            isSubmitting = false
            binding.submitButton.isEnabled = true
            val body = response?.body()
            // Both the HTTP status and the body's success flag must pass. A successful response
            // whose body reports failure still shows the toast.
            if (response?.isSuccessful == true && body?.success == true) {
                startActivity(
                    Intent(this@AppLockForgotPinActivity, AppLockPinOtpActivity::class.java)
                        .putExtra(AppLockPinOtpActivity.EXTRA_EMAIL_MASKED, body.data?.emailMasked)
                )
                // Finishing takes this screen off the back stack, so going back from the OTP
                // screen does not return here.
                finish()
            } else {
                Toast.makeText(
                    this@AppLockForgotPinActivity,
                    response.messageOr(getString(R.string.app_lock_temp_error)),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
