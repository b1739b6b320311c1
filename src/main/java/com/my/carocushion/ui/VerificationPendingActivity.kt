/*
 * Shows a company's pending verification state and sends the user to the next screen once the
 * status changes. The status arrives through the observer on companyViewModel.companyStatus,
 * whether a timed poll asks for it or the refresh button does. The manualStatusRefresh flag links
 * the button to that observer, so the loader and error alerts appear only for checks the user
 * started. An approved company with business access goes to MainActivity after a dialog. A
 * rejected or suspended company goes to CompanyBlockedActivity, and each of these moves clears the
 * task.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import binding.ActivityVerificationPendingBinding
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.Utils.ApiResult
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.PreferenceStore
import app.viewmodel.CompanyViewModel
import app.viewmodel.UserViewModel

@AndroidEntryPoint
class VerificationPendingActivity : Hilt_VerificationPendingActivity() {

    @Inject
    lateinit var sharedPrefManager: PreferenceStore

    @Inject
    lateinit var alertDialogService: AlertDialogHelper

    @Inject
    lateinit var tenantSessionManager: TenantSessionManager

    private lateinit var binding: ActivityVerificationPendingBinding
    private lateinit var loader: AlertDialog

    /**
     * Set by refreshStatus and cleared on Success or Error, so a poll that lands during a manual
     * check also hides the loader and resets the flag.
     */
    private var manualStatusRefresh = false

    val companyViewModel: CompanyViewModel by viewModels()

    private val userViewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerificationPendingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = getColor(R.color.login_background)
        window.navigationBarColor = getColor(R.color.login_background)

        // Built once here because the observer shows and hides this same dialog on later results.
        loader = AppUtils.createLoaderDialog(this)

        bindCompanyInfo()
        updateLastChecked()
        observeStatus()

        binding.companyProfileBtn.setOnClickListener { openCompanyProfile() }
        binding.refreshStatusBtn.setOnClickListener { refreshStatus() }
        binding.logoutBtn.setOnClickListener { logout() }

        // Re-check the company status periodically while the activity is alive
        lifecycleScope.launch {
            // lifecycleScope cancels this loop when the activity is destroyed, so the loop needs
            // no exit condition.
            while (true) {
                delay(STATUS_POLL_INTERVAL_MS)
                companyViewModel.updateLoading(false)
            }
        }
    }

    private fun bindCompanyInfo(statusLabel: String? = null) {
        // A blank stored name shows as a dash instead of an empty field.
        val companyName = tenantSessionManager.companyName.ifBlank { "—" }
        binding.companyNameText.text = companyName

        // Prefer the given label, then the stored status (capitalized), then the default title
        val statusOneLiner = (statusLabel?.takeIf { it.isNotBlank() } ?:
        tenantSessionManager.companyStatus.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }).ifBlank { getString(R.string.verification_pending_title) }
        binding.companyStatusText.text = statusOneLiner

        // A missing, null or whitespace-only email also falls back to the dash.
        val email = sharedPrefManager.getString("user_email", "")?.trim().orEmpty().ifBlank { "—" }
        binding.userEmailText.text = email
        binding.userEmailText.isVisible = true
    }

    private fun updateLastChecked() {
        // A 12-hour clock with an AM/PM marker, so 14:05 shows as "02:05 PM" in an English locale.
        val timestamp =
            SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date())
        binding.lastCheckedText.text = getString(R.string.verification_last_checked, timestamp)
    }

    private fun observeStatus() {
        // LiveData hands results to this observer only while the activity is at least started, so
        // results are not handled while it is in the background.
        companyViewModel.companyStatus.observe(this) { result ->
            when (result) {
                is ApiResult.Loading -> {
                    // A background poll that starts loading shows no spinner.
                    if (manualStatusRefresh) {
                        AppUtils.showLoader(this, loader)
                    }
                }

                is ApiResult.Success -> {
                    if (manualStatusRefresh) {
                        AppUtils.hideLoader(this, loader)
                    }
                    manualStatusRefresh = false
                    updateLastChecked()
                    val statusResponse = result.data
                    // A response without a company still refreshes the checked time but keeps the
                    // old labels.
                    val company = statusResponse?.data?.company ?: return@observe
                    // A blank label falls back to the raw status, so the screen always shows the
                    // newest server value.
                    val label = company.statusLabel.ifBlank { company.status }
                    bindCompanyInfo(label)

                    // A businessAccess of null or false keeps the user on this screen even when
                    // the status is approved.
                    if (company.status.equals("approved", ignoreCase = true) &&
                        company.businessAccess == true
                    ) {
                        alertDialogService.showCustomAlert(
                            this,
                            getString(R.string.verification_approved_title),
                            getString(R.string.verification_approved_message, company.name),
                            getString(R.string.okay)
                        ) { navigateToMain() }
                        return@observe
                    }
                    if (company.status.equals("rejected", ignoreCase = true) ||
                        company.status.equals("suspended", ignoreCase = true)
                    ) {
                        // The message extra is added only when the server sent non-blank text.
                        val message = statusResponse?.message?.takeIf { it.isNotBlank() }
                        startActivity(
                            Intent(this, CompanyBlockedActivity::class.java).apply {
                                // Clearing the task stops Back from returning to this pending
                                // screen.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                putExtra("extra_company_status", company.status); message?.let { putExtra("extra_status_message", it) }
                            }
                        )
                        finish()
                        return@observe
                    }
                }

                is ApiResult.Error -> {
                    // Failed background polls stay silent and leave the last shown status in
                    // place.
                    if (manualStatusRefresh) {
                        AppUtils.hideLoader(this, loader)
                        alertDialogService.showAnimatedAlert(this, result.message.toString(), R.raw.failed)
                    }
                    manualStatusRefresh = false
                }

                is ApiResult.Idle -> {
                    // Idle does not reset the flag, so a later Success or Error still hides the
                    // loader.
                    if (manualStatusRefresh) {
                        AppUtils.hideLoader(this, loader)
                    }
                }
            }
        }
    }

    private fun refreshStatus() {
        manualStatusRefresh = true
        // A check the user asks for goes to the server even right after the last one.
        companyViewModel.updateLoading(true)
    }

    private fun openCompanyProfile() {
        startActivity(Intent(this, CompanyProfileActivity::class.java))
    }

    /**
     * The new task replaces the whole back stack, so this screen cannot be reached again with
     * Back.
     */
    private fun navigateToMain() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }

    private fun logout() {
        // Navigation waits for the callback passed here, so the login screen opens only after the
        // view model calls it.
        userViewModel.refreshTenantAuth(false) { navigateToLogin() }
    }

    private fun navigateToLogin() {
        startActivity(Intent(this, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }

    companion object {
        /**
         * 60 seconds between automatic status checks.
         */
        private const val STATUS_POLL_INTERVAL_MS = 60_000L
    }
}
