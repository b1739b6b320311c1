/*
 * Blocks the app behind an expired-subscription screen that offers a status recheck and a way to
 * the subscription screen. onCreate fills the subtitle from a stored date label, sends back
 * presses to finishAffinity and observes companyStatus from CompanyViewModel. A recheck press sets
 * waitingForRecheck and asks the view model to load. handleCompanyStatus acts only while that flag
 * is set: it shows or hides the loader, then opens MainActivity if tenantSessionManager reports
 * business access, or stays here with a message.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.TenantAuthHandler
import com.my.carocushion.data.response.CompanyModel
import com.my.carocushion.data.response.CompanyStatusResponse
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ActivitySubscriptionExpiredBinding
import javax.inject.Inject
import app.viewmodel.CompanyViewModel

/**
 * Shown when business access is blocked by an expired subscription.
 * Users can recheck the status or open the subscription screen.
 */
@AndroidEntryPoint
class SubscriptionExpiredActivity : Hilt_SubscriptionExpiredActivity() {

    private lateinit var binding: ActivitySubscriptionExpiredBinding

    @Inject
    lateinit var tenantSessionManager: TenantSessionManager

    @Inject
    lateinit var tenantAuthHandler: TenantAuthHandler

    /**
     * Created once in onCreate and shown or hidden only from handleCompanyStatus.
     */
    private lateinit var loader: AlertDialog

    /**
     * Set by a recheck press and cleared by the first Success, Error or Idle that follows;
     * LiveData replays its last value to a new observer, so without this flag a stale status would
     * act as soon as the screen opens.
     */
    private var waitingForRecheck = false

    private val companyViewModel: CompanyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        binding = ActivitySubscriptionExpiredBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.white)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        // Edge-to-edge drawing places content under the system bars, so the root is padded by
        // their insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        loader = AppUtils.createLoaderDialog(this)

        bindExpiryCopy()

        // Back closes this activity and the ones below it in the task, so the user cannot step
        // back past the block.
        val onBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishAffinity()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBack)

        // Both buttons ignore repeat taps that come within 1000 ms.
        AppUtils.setDebouncedClickListener(
            binding.subscriptionExpiredUpgradeBtn,
            1000L,
        ) { onUpgradeClicked(it as android.view.View) }
        AppUtils.setDebouncedClickListener(
            binding.subscriptionExpiredDashboardBtn,
            1000L,
        ) { recheckSubscription(it as android.view.View) }

        companyViewModel.companyStatus.observe(this) { result -> handleCompanyStatus(result) }
    }

    /**
     * Uses the stored date label only when it has text after trimming; a missing or blank label
     * falls back to the subtitle without a date.
     */
    private fun bindExpiryCopy() {
        val dateLabel = tenantSessionManager.prefs
            .getString("subscription_valid_until_label", "")
            ?.trim()
            .orEmpty()
        binding.subscriptionExpiredSubtitle.text = if (dateLabel.isNotBlank()) {
            getString(R.string.subscription_expired_subtitle_with_date, dateLabel)
        } else {
            getString(R.string.subscription_expired_subtitle)
        }
    }

    /**
     * Only raises the flag and triggers loading; the outcome arrives through the companyStatus
     * observer.
     */
    private fun recheckSubscription(v: android.view.View) {
        waitingForRecheck = true
        companyViewModel.updateLoading(true)
    }

    private fun onUpgradeClicked(v: android.view.View) {
        val company = tenantSessionManager.getCompanyModel()
        // Rewrites the stored company: id, name, slug, status, status label, verification flag,
        // business type and tenant config carry over, while the other positions get fixed null,
        // false or true values.
        tenantSessionManager.saveCompany(
            CompanyModel(
                company.id,
                company.name,
                company.slug,
                null,
                null,
                null,
                company.status,
                company.statusLabel,
                company.verificationPending,
                false,
                true,
                true,
                null,
                null,
                company.businessTypeSlug,
                company.tenantConfig,
            ),
        )
        startActivity(Intent(this, SubscriptionActivity::class.java))
    }

    /**
     * Every branch but Loading clears waitingForRecheck and hides the loader, so each recheck
     * handles only the first result that follows it.
     */
    private fun handleCompanyStatus(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Loading -> {
                // The loader appears only for a recheck the user started.
                if (waitingForRecheck) {
                    AppUtils.showLoader(this, loader)
                }
            }

            is ApiResult.Success -> {
                if (!waitingForRecheck) return
                waitingForRecheck = false
                AppUtils.hideLoader(this, loader)
                // A null body or missing company leaves the stored company as it was before access
                // is checked.
                val body = result.data as CompanyStatusResponse?
                body?.data?.company?.let { company ->
                    tenantSessionManager.saveCompany(company)
                }
                // Access is read after the save, so the company returned by this recheck decides
                // the branch.
                if (tenantSessionManager.getBusinessAccess()) {
                    // MainActivity is restarted in a fresh task with nothing behind it.
                    startActivity(
                        Intent(this, MainActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        },
                    )
                    finish()
                } else {
                    // Rebinds the subtitle from preferences in case the stored date label has
                    // changed.
                    bindExpiryCopy()
                    Toast.makeText(
                        this,
                        getString(R.string.subscription_expired_still_locked),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            is ApiResult.Error -> {
                if (!waitingForRecheck) return
                waitingForRecheck = false
                AppUtils.hideLoader(this, loader)
                // Shows the server message when there is one, otherwise the same still-locked text
                // used when access is still denied.
                Toast.makeText(
                    this,
                    result.message ?: getString(R.string.subscription_expired_still_locked),
                    Toast.LENGTH_SHORT,
                ).show()
            }

            is ApiResult.Idle -> {
                // Idle ends the wait without any message.
                if (!waitingForRecheck) return
                waitingForRecheck = false
                AppUtils.hideLoader(this, loader)
            }
        }
    }
}
