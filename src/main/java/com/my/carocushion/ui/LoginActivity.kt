/*
 * Runs the login screen: it checks the typed email and password and passes them, with an optional
 * company slug, to the auth view model. It then reacts to the login results that the view model's
 * repository publishes through LiveData. On success it saves the token, user id, user row and last
 * company slug, then picks a next screen from the company status and access flags. On error it
 * either shows an alert or sends the user to the blocked-company screen. A second LiveData shows
 * the slug field when one is needed, and two force-update checks at startup can replace this
 * screen with the update screen.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.Database.DataModel.User
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityLoginBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.language.LocalizedStrings
import app.language.PreferenceStore
import app.update.AppUpdateManager
import app.update.AppUpdateResult.ForceUpdateRequired
import app.viewmodel.RefreshViewModel
import app.viewmodel.UserViewModel

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    @Inject lateinit var alertDialogService: AlertDialogHelper
    @Inject lateinit var tokenManager: AuthTokenStore
    @Inject lateinit var sharedPrefManager: PreferenceStore
    @Inject lateinit var tenantSessionManager: TenantSessionManager
    @Inject lateinit var appLanguageManager: LocalizedStrings
    @Inject lateinit var appUpdateChecker: AppUpdateManager

    /**
     * The viewModels delegates scope both view models to this activity, so they and their
     * coroutine scopes outlive configuration changes.
     */
    private val authViewModel: RefreshViewModel by viewModels()
    private val userDataViewModel: UserViewModel by viewModels()
    /**
     * Created once in onCreate. It is shown on Loading and hidden on Success, Error and Idle.
     */
    private lateinit var loader: AlertDialog
    private lateinit var binding: ActivityLoginBinding
    /**
     * Holds the popup that the language helper hands back through its callback, so a later click
     * can reuse it and onDestroy can dismiss it.
     */
    private var languagePopup: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = getColor(R.color.login_background)
        window.navigationBarColor = getColor(R.color.login_background)

        WindowInsetsControllerCompat(window, window.decorView).apply {
            // false asks for light bar icons, drawn over the login background colour set just
            // above.
            isAppearanceLightStatusBars = false
            isAppearanceLightNavigationBars = false
        }

        // Keeps the language button and the scroll content clear of the system bars and the keyboard.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val insets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars(),
            )
            // Keyboard insets are read apart from the system bars so the bottom padding can follow
            // whichever is taller.
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            val density = resources.displayMetrics.density

            val languageButtonParams =
                binding.loginLanguageBtn.layoutParams
                        as android.widget.FrameLayout.LayoutParams
            // 8dp is turned into pixels and added below the status bar, e.g. a density of 2.75
            // gives 22px, so a 66px inset becomes an 88px margin.
            languageButtonParams.topMargin =
                insets.top + (8f * density).toInt()
            binding.loginLanguageBtn
                .layoutParams = languageButtonParams

            // The bottom padding takes the larger of the two, e.g. navigation bar 48 and keyboard
            // 800 gives 800, so the lower fields can scroll above an open keyboard.
            binding.loginScroll.setPadding(
                insets.left,
                insets.top,
                insets.right,
                maxOf(insets.bottom, imeInsets.bottom),
            )

            // The insets are returned unconsumed, so child views still receive them.
            windowInsets
        }

        loader = AppUtils.createLoaderDialog(this)
        AppUtils.updateLanguageButton(binding.loginLanguageBtn, appLanguageManager)
        // Raised so it draws above the scroll content in the shared FrameLayout parent.
        binding.loginLanguageBtn.bringToFront()

        // The stored-state check runs at once, and the network check resumes later. Each opens the
        // update screen, and the isFinishing guards keep a second launch from happening after the
        // first has already finished this activity.
        maybeEnforceCachedForceUpdate()
        maybeCheckForceUpdateFromNetwork()

        // Both observers use this activity as owner, so they only receive values while it is
        // started and are removed on destroy.
        loginListener()
        observeRequiresCompanySlug()

        binding.loginLanguageBtn.setOnClickListener {
            AppUtils.showBlockedLanguagePopup(
                this,
                binding.loginLanguageBtn,
                appLanguageManager,
                languagePopup,
            ) {
                languagePopup = it as PopupWindow?
            }
        }
        binding.forgotPasswordLink.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordEmailActivity::class.java))
        }

        binding.loginBtn.setOnClickListener {
            attemptLogin()
        }
        binding.registerLink.setOnClickListener {
            startActivity(Intent(this, RegistrationActivity::class.java))
        }
    }

    override fun onDestroy() {
        languagePopup?.dismiss()
        languagePopup = null
        super.onDestroy()
    }

    /**
     * Validation stops at the first failing field, and both field errors are cleared first so no
     * error from an earlier attempt remains. The email is trimmed but the password is not, so
     * spaces in it are kept. The slug is read only while its section is visible, and a blank slug
     * becomes null.
     */
    private fun attemptLogin() {
        val email = binding.emailText.text?.toString()?.trim().orEmpty()
        val password = binding.passwordText.text?.toString()?.toString() ?: ""
        val slugFromField = binding.companySlugText.takeIf { binding.companySlugSection.isVisible }
            ?.text
            ?.toString()
            ?.trim()
            ?.takeIf { it.isNotBlank() }

        binding.emailTextField.error = null
        binding.passwordTextField.error = null

        if (email.isEmpty()) {
            binding.emailTextField.error = getString(R.string.emptyTextField)
            return
        } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailTextField.error = "Please enter valid email"
            return
        }

        if (password.isEmpty()) {
            binding.passwordTextField.error = getString(R.string.emptyTextField)
            return
        }

        // The result is not returned here. It arrives through loginLiveData and is handled by
        // loginListener.
        authViewModel.viewModelScope.launch {
            authViewModel.pushSignInPayload(
                email,
                password,
                slugFromField,
            )
        }
    }

    private fun loginListener() {
        authViewModel.repository.loginLiveData.observe(this) { state ->
            when (state) {
                is ApiResult.Success -> {
                    AppUtils.hideLoader(this, loader)
                    val data = state.data
                    // A Success without a loginResponse is shown as an invalid login, and the user
                    // stays on this screen.
                    if (data?.loginResponse == null) {
                        alertDialogService.showAnimatedAlert(
                            this,
                            getString(R.string.error_invalid_login),
                            R.raw.failed,
                        )
                        return@observe
                    }

                    // Stores auth token in shared preferences.
                    tokenManager.storeToken(data.loginResponse.authToken)

                    // Saves user ID in shared preferences.
                    val userData = data.loginResponse.userData
                    sharedPrefManager.putInt(userData.userId, "user_id")

                    // Stores user data in local database asynchronously.
                    val userModel = User(
                        userId = userData.userId,
                        userName = userData.userName,
                        userEmail = userData.userEmail,
                    )
                    // The database insert runs on the IO dispatcher, and navigation below does not
                    // wait for it.
                    userDataViewModel.viewModelScope.launch(Dispatchers.IO) {
                        userDataViewModel.insertInDB(userModel)
                    }

                    // Only a non-blank slug is saved. observeRequiresCompanySlug later reads it to
                    // prefill the field.
                    data.loginResponse.company.slug
                        ?.takeIf { it.isNotBlank() }
                        ?.let { lastLoginCompanySlug ->
                            tenantSessionManager.prefs
                                .putString("last_login_company_slug", lastLoginCompanySlug)
                        }

                    val requiresVerification = data.loginResponse.verificationPending
                    val canAccessBusiness = data.loginResponse.businessAccess
                    val status = data.loginResponse.company.status
                    // A null flag counts as not expired.
                    val expired = data.loginResponse.company.subscriptionExpired == true

                    // Branch order sets priority: a rejected or suspended company wins over
                    // pending verification. For example, status "approved", no business access and
                    // not expired leads to SubscriptionExpiredActivity. Status "pending", no
                    // access and no verification falls through to CompanyBlockedActivity.
                    val destinationClass = when {
                        status.equals("rejected", ignoreCase = true) ||
                                status.equals("suspended", ignoreCase = true) ->
                            CompanyBlockedActivity::class.java

                        requiresVerification ->
                            VerificationPendingActivity::class.java

                        expired || (!canAccessBusiness &&
                                status.equals("approved", ignoreCase = true)) ->
                            SubscriptionExpiredActivity::class.java

                        canAccessBusiness ->
                            MainActivity::class.java

                        else ->
                            CompanyBlockedActivity::class.java
                    }

                    // The activity finishes so Back does not return to the login form.
                    startActivity(Intent(this, destinationClass))
                    finish()
                }

                is ApiResult.Error -> {
                    AppUtils.hideLoader(this, loader)

                    // A null message becomes empty, so the contains checks below simply fail.
                    val message = state.message ?: ""
                    val status = state.data?.loginResponse?.company?.status
                        ?.takeIf { it.isNotBlank() }

                    // equals on a nullable String gives false for a null status, so only the
                    // message keywords can then mark the account as blocked.
                    val isBlockedAccount =
                        status.equals("suspended", true) ||
                                status.equals("rejected", true) ||
                                message.contains("not permitted", true) ||
                                message.contains("suspended", true) ||
                                message.contains("rejected", true)

                    if (!isBlockedAccount) {
                        alertDialogService.showAnimatedAlert(
                            this,
                            message,
                            R.raw.failed,
                        )
                    } else {
                        startActivity(
                            Intent(this, CompanyBlockedActivity::class.java).apply {
                                // Clearing the task leaves the blocked screen as the only
                                // activity.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                                // With no status, the extra falls back to a keyword from the
                                // message. For example, "Account suspended" gives "suspended",
                                // while a "not permitted" message gives an empty string.
                                putExtra(
                                    "extra_company_status",
                                    status
                                        ?: when {
                                            message.contains("suspended", true) -> "suspended"
                                            message.contains("rejected", true) -> "rejected"
                                            else -> ""
                                        },
                                )
                            },
                        )
                        finish()
                    }
                }

                is ApiResult.Loading -> AppUtils.showLoader(this, loader)

                is ApiResult.Idle -> AppUtils.hideLoader(this, loader)
            }
        }
    }

    private fun maybeCheckForceUpdateFromNetwork() {
        lifecycleScope.launch {

            // This suspends until the refresh finishes, and lifecycleScope cancels it if the
            // activity is destroyed first.
            val state = appUpdateChecker.refresh(force = true)

            // isFinishing covers the cases where the stored-state check or a login has already
            // left this screen.
            if (state !is ForceUpdateRequired || isFinishing) {
                return@launch
            }

            openForceUpdate()
        }
    }

    private fun maybeEnforceCachedForceUpdate() {
        val cached = appUpdateChecker.loadStoredState()

        // The stored state is read synchronously, so a known forced update is shown before any
        // network result comes in.
        if (cached is ForceUpdateRequired && !isFinishing) {
            openForceUpdate()
        }
    }

    private fun observeRequiresCompanySlug() {
        // Only an emitted true acts. False or null leaves the field as it is, and a shown field is
        // never hidden here.
        authViewModel.repository.loginCompanySlugRequired.observe(this) { requiresSlug ->
            if (requiresSlug != true) return@observe

            // A missing or blank saved slug becomes an empty string, and showCompanySlugField then
            // skips it.
            val prefill = tenantSessionManager.prefs
                .getString("last_login_company_slug", "")
                ?.trim()
                ?.takeIf { it.isNotBlank() }
                .orEmpty()

            showCompanySlugField(prefill)

            // The warning appears on every true emission, even when the field was already visible.
            alertDialogService.showAnimatedAlert(
                this,
                getString(R.string.requires_company_slug_message),
                R.raw.warning,
            )
        }
    }

    private fun showCompanySlugField(prefill: String = "") {
        binding.companySlugSection.visibility = View.VISIBLE

        // The prefill only goes into an empty field, so text the user typed is never overwritten.
        if (prefill.isNotBlank() &&
            binding.companySlugText.text.isNullOrBlank()
        ) {
            binding.companySlugText.setText(prefill)
        }
    }

    /**
     * The new and cleared task removes this activity and anything below it, so Back cannot skip
     * the update screen.
     */
    fun openForceUpdate() {
        val intent = Intent(this, ForceUpdateActivity::class.java)

        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        )

        startActivity(intent)
        finish()
    }

}
