package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import app.listeners.ForgotPasswordClickListener
import app.viewmodel.RefreshViewModel
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.response.ApiMessageResponse
import com.my.carocushion.databinding.ActivityForgotPasswordEmailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * First step of a forgotten password: the server sends an OTP to the account's email, then the OTP
 * screen opens with that email (and the company slug, when the email belongs to several companies).
 */
@AndroidEntryPoint
class ForgotPasswordEmailActivity : Hilt_ForgotPasswordEmailActivity() {

    @Inject lateinit var alertDialogService: AlertDialogHelper

    private val authViewModel: RefreshViewModel by viewModels()
    private lateinit var binding: ActivityForgotPasswordEmailBinding
    private lateinit var loader: AlertDialog

    // What the last request sent, handed on to the OTP screen.
    private var submittedEmail = ""
    private var submittedSlug: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityForgotPasswordEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            view.setPadding(bars.left, bars.top, bars.right, maxOf(bars.bottom, ime.bottom))
            insets
        }

        loader = AppUtils.createLoaderDialog(this)
        bindUi()
        authViewModel.repository.forgotPasswordLiveData.observe(this) { handleForgotPasswordState(it) }
        authViewModel.repository.forgotCompanySlugRequired.observe(this) { handleRequiresCompanySlug(it) }
    }

    private fun bindUi() {
        binding.apply {
            forgotToolbar.setNavigationOnClickListener(ForgotPasswordClickListener(this@ForgotPasswordEmailActivity, 0))
            sendOtpBtn.setOnClickListener(ForgotPasswordClickListener(this@ForgotPasswordEmailActivity, 1))
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onSendClick(view: View) {
        val email = binding.emailText.text?.toString()?.trim().orEmpty()
        // The slug is sent only while its field is shown and filled.
        val slug = binding.companySlugText.takeIf { binding.companySlugSection.isVisible }
            ?.text
            ?.toString()
            ?.trim()
            ?.takeIf { it.isNotBlank() }

        binding.emailTextField.error = null
        if (email.isEmpty()) {
            binding.emailTextField.error = getString(R.string.emptyTextField)
            return
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailTextField.error = getString(R.string.forgot_password_email_invalid)
            return
        }

        submittedEmail = email
        submittedSlug = slug
        authViewModel.forgotPassword(email, slug)
    }

    fun handleForgotPasswordState(state: ApiResult<ApiMessageResponse>) {
        when (state) {
            is ApiResult.Loading -> AppUtils.showLoader(this, loader)
            is ApiResult.Success -> {
                AppUtils.hideLoader(this, loader)
                // The result is consumed, so coming back from the OTP screen does not open it
                // again.
                authViewModel.refresh()
                startActivity(Intent(this, ForgotPasswordOtpActivity::class.java).apply {
                    putExtra("extra_email", submittedEmail)
                    putExtra("extra_company_slug", submittedSlug)
                })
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

    /** The email belongs to several companies: the company slug is asked for. */
    fun handleRequiresCompanySlug(required: Boolean) {
        if (!required) return
        binding.companySlugSection.visibility = View.VISIBLE
        binding.companySlugText.requestFocus()
    }
}
