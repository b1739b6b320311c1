/*
 * Shows a screen that tells the user their company can no longer use the app, choosing its wording
 * from the company status in the launching intent or, failing that, the one kept in the tenant
 * session. onCreate inflates the layout, colours the system bars, pads the root for window insets,
 * fills the texts through bindBlockedCopy and wires the language, support and logout buttons. The
 * open language popup is kept in languagePopup so each click can hand the current one to AppUtils,
 * and onDestroy dismisses it. Logout asks UserViewModel first and only opens the login screen from
 * its callback.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.databinding.ActivityCompanyBlockedBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.language.LocalizedStrings
import app.viewmodel.UserViewModel

@AndroidEntryPoint
class CompanyBlockedActivity : Hilt_CompanyBlockedActivity() {

    companion object {
        /**
         * Extra keys read by bindBlockedCopy; a missing or blank status extra makes it use the
         * status stored in the tenant session instead.
         */
        const val EXTRA_COMPANY_STATUS = "extra_company_status"
        const val EXTRA_STATUS_MESSAGE = "extra_status_message"
    }

    private lateinit var binding: ActivityCompanyBlockedBinding
    private val userViewModel: UserViewModel by viewModels()

    @Inject
    lateinit var tenantSessionManager: TenantSessionManager

    @Inject
    lateinit var appLanguageManager: LocalizedStrings

    /**
     * The language popup currently shown, if any; it is replaced through the callback of
     * showBlockedLanguagePopup and cleared in onDestroy.
     */
    @JvmField
    var languagePopup: PopupWindow? = null

    /**
     * Fills the title, message and support texts for the company status taken from the intent,
     * falling back to the status stored in the tenant session. For an unknown status a
     * server-provided message is shown unless it is blank or a "not permitted" message.
     */
    private fun bindBlockedCopy() {
        val companyStatus = intent.getStringExtra(EXTRA_COMPANY_STATUS)?.takeIf { it.isNotBlank() }
            ?: tenantSessionManager.getCompanyStatus()
        // A message that mentions "not permitted" in any letter case, such as "Access NOT
        // PERMITTED", is dropped, so the default blocked message string is shown instead.
        val statusMessage = intent.getStringExtra(EXTRA_STATUS_MESSAGE)
            ?.takeIf { it.isNotBlank() }
            ?.takeUnless { it.contains("not permitted", ignoreCase = true) }

        when {
            // equals with ignoreCase accepts a null receiver, so a null status matches neither
            // branch and ends in the generic blocked texts.
            companyStatus.equals("suspended", ignoreCase = true) -> {
                binding.blockedTitle.setText(R.string.company_suspended_title)
                binding.blockedMessage.setText(R.string.company_suspended_message)
                binding.blockedSupport.setText(R.string.company_suspended_support)
            }
            companyStatus.equals("rejected", ignoreCase = true) -> {
                binding.blockedTitle.setText(R.string.company_rejected_title)
                binding.blockedMessage.setText(R.string.company_rejected_message)
                binding.blockedSupport.setText(R.string.company_rejected_support)
            }
            else -> {
                binding.blockedTitle.setText(R.string.company_blocked_title)
                // Only this generic branch uses the intent's message; suspended and rejected
                // always show their fixed string resources.
                if (statusMessage != null) {
                    binding.blockedMessage.text = statusMessage
                } else {
                    binding.blockedMessage.setText(R.string.company_blocked_message)
                }
                binding.blockedSupport.setText(R.string.company_blocked_support)
            }
        }
        // Button labels are the same for every status, so they are set after the when.
        binding.contactSupportBtn.setText(R.string.company_blocked_contact_support)
        binding.logoutBtn.setText(R.string.settings_logout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityCompanyBlockedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both system bars take the login background colour and keep light icons.
        window.statusBarColor = getColor(R.color.login_background)
        window.navigationBarColor = getColor(R.color.login_background)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }
        // Converts 20 dp to pixels; at density 2.0 this is 40 px, added to the left, right and
        // bottom insets but not the top.
        val horizontalPadding = (20 * resources.displayMetrics.density).toInt()
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(519)
            view.setPadding(
                horizontalPadding + systemBars.left,
                systemBars.top,
                horizontalPadding + systemBars.right,
                systemBars.bottom + horizontalPadding
            )
            // Returning the insets unchanged leaves them available to the child views.
            insets
        }

        bindBlockedCopy()
        AppUtils.updateLanguageButton(binding.blockedLanguageBtn, appLanguageManager)

        // Registered disabled, so back presses are not intercepted by this callback.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() = Unit
        })

        binding.blockedLanguageBtn.setOnClickListener {
            // The current popup is passed in and the new one comes back through the lambda, so
            // languagePopup always tracks the latest popup.
            AppUtils.showBlockedLanguagePopup(
                this@CompanyBlockedActivity,
                binding.blockedLanguageBtn,
                appLanguageManager,
                languagePopup
            ) { popup ->
                languagePopup = popup as PopupWindow?
            }
        }

        // The support screen opens through AppUtils with a 1000 ms interval rather than a plain
        // click listener.
        AppUtils.setDebouncedClickListener(binding.contactSupportBtn, 1000L) {
            SupportCenterActivity.start(this@CompanyBlockedActivity)
        }

        binding.logoutBtn.setOnClickListener {
            // Log out, then open the login screen as a fresh task.
            userViewModel.refreshTenantAuth(false) {
                // This runs only inside the view model callback; the new task flags clear this
                // activity's task, so back cannot return to the blocked screen.
                val intent = Intent(this, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                startActivity(intent)
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the popup is not left attached to a window that is
        // going away.
        languagePopup?.dismiss()
        languagePopup = null
        super.onDestroy()
    }
}
