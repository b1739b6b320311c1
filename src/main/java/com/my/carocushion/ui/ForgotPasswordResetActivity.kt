package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.listeners.ForgotPasswordClickListener3
import app.viewmodel.RefreshViewModel
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.response.ApiMessageResponse
import com.my.carocushion.databinding.ActivityForgotPasswordResetBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Last step of a forgotten password: the new password is sent with the verified OTP; once the
 * server has set it, the user logs in again from a fresh login screen.
 */
@AndroidEntryPoint
class ForgotPasswordResetActivity : Hilt_ForgotPasswordResetActivity() {

    @Inject lateinit var alertDialogService: AlertDialogHelper

    private val authViewModel: RefreshViewModel by viewModels()
    private lateinit var binding: ActivityForgotPasswordResetBinding
    private lateinit var loader: AlertDialog

    private lateinit var email: String
    private lateinit var otp: String
    private var companySlug: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityForgotPasswordResetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            view.setPadding(bars.left, bars.top, bars.right, maxOf(bars.bottom, ime.bottom))
            insets
        }

        email = intent.getStringExtra("extra_email").orEmpty()
        otp = intent.getStringExtra("extra_otp").orEmpty()
        companySlug = intent.getStringExtra("extra_company_slug")
        // The reset needs the email and the verified OTP; without them there is nothing to send.
        if (email.isBlank() || otp.isBlank()) {
            finish()
            return
        }

        loader = AppUtils.createLoaderDialog(this)
        binding.resetPasswordBtn.setOnClickListener(ForgotPasswordClickListener3(this, 0))
        binding.resetToolbar.setNavigationOnClickListener(ForgotPasswordClickListener3(this, 1))
        authViewModel.repository.resetPasswordLiveData.observe(this) { observeResetState(it) }
    }

    fun onResetClick(view: View) {
        // Passwords are sent as typed: spaces may be part of a password.
        val password = binding.newPasswordInput.text?.toString().orEmpty()
        val confirmPassword = binding.confirmPasswordInput.text?.toString().orEmpty()

        // Only the first failing check is shown, in the registration form's order.
        if (password.isEmpty() || confirmPassword.isEmpty()) {
            alertDialogService.showAnimatedAlert(this, getString(R.string.emptyTextField), R.raw.failed)
            return
        }
        if (password.length < 8) {
            alertDialogService.showAnimatedAlert(this, getString(R.string.password_min_length), R.raw.failed)
            return
        }
        if (password != confirmPassword) {
            alertDialogService.showAnimatedAlert(this, getString(R.string.password_mismatch), R.raw.failed)
            return
        }

        authViewModel.resetPassword(email, otp, password, confirmPassword, companySlug)
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun observeResetState(state: ApiResult<ApiMessageResponse>) {
        when (state) {
            is ApiResult.Loading -> AppUtils.showLoader(this, loader)
            is ApiResult.Success -> {
                AppUtils.hideLoader(this, loader)
                alertDialogService.showCustomAlert(
                    this,
                    getString(R.string.forgot_password_reset_title),
                    getString(R.string.forgot_password_reset_success),
                    getString(R.string.go_to_login),
                ) { navigateToLogin() }
            }
            is ApiResult.Error -> {
                AppUtils.hideLoader(this, loader)
                alertDialogService.showAnimatedAlert(
                    this,
                    state.message ?: getString(R.string.forgot_password_generic_error),
                    R.raw.failed,
                )
            }
            is ApiResult.Idle -> AppUtils.hideLoader(this, loader)
        }
    }

    /** A fresh login screen: back cannot return to the forgot-password steps. */
    fun navigateToLogin() {
        startActivity(Intent(this, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }
}
