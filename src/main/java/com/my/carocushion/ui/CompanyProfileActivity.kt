/*
 * Shows the signed-in company's profile and lets the user edit its name, phone and address. The
 * screen first binds the company model kept by the session manager, then calls loadCompany, and
 * each successful profile result is bound again through bindCompany. bindCompany merges each model
 * into cachedCompany and fills blank fields from session values. Saving sets awaitingUpdateResult
 * before calling the ViewModel, and the update observer acts only while that flag is set.
 * refreshEditableState locks the form when verification is pending or the demo guard reports
 * read-only, and the insets listener pads the header and bottom bar.
 */
package com.my.carocushion.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.DemoAccountGuard
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.showAnimatedAlert
import com.my.carocushion.data.response.CompanyModel
import com.my.carocushion.data.response.mergeWith
import dagger.hilt.android.AndroidEntryPoint
import databinding.CompanyProfileBinding
import javax.inject.Inject
import app.viewmodel.CompanyViewModel

@AndroidEntryPoint
class CompanyProfileActivity : Hilt_CompanyProfileActivity() {

    private lateinit var binding: CompanyProfileBinding
    private lateinit var loader: AlertDialog
    private val companyViewModel: CompanyViewModel by viewModels()
    /**
     * Last merged model; it is the merge base for the next bindCompany call and the default input
     * of refreshEditableState.
     */
    private var cachedCompany: CompanyModel? = null
    /**
     * Set only by a save tap on this screen; the update observer ignores Success and Error while
     * it is false, so a result LiveData redelivers to a new observer does not show a second alert.
     */
    private var awaitingUpdateResult = false
    @Inject lateinit var alertDialogService: AlertDialogHelper
    @Inject lateinit var tenantSessionManager: TenantSessionManager
    @Inject lateinit var demoAccountGuard: DemoAccountGuard
    /**
     * Profile errors are ignored until a Loading or Success state has been seen.
     */
    private var profileFetchStarted = false
    /**
     * Layout paddings of the bottom bar, captured once so each insets pass adds to the original
     * values instead of to padding already grown by an earlier pass.
     */
    private var bottomBarPaddingHorizontal = 0
    private var bottomBarPaddingTop = 0
    private var bottomBarPaddingBottomBase = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = CompanyProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bottomBarPaddingHorizontal = binding.profileBottomBar.paddingLeft
        bottomBarPaddingTop = binding.profileBottomBar.paddingTop
        bottomBarPaddingBottomBase = binding.profileBottomBar.paddingBottom
        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.white)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        val ph = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val pt = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val pb = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)
        ViewCompat.setOnApplyWindowInsetsListener(binding.profileContainer) { _, insets ->
            applyWindowInsets(insets, ph, pt, pb)
        }

        loader = AppUtils.createLoaderDialog(this)
        binding.profileBackBtn.setOnClickListener { finish() }

        // cachedCompany is still null here, so only the session's pending flag and the demo guard
        // decide the locked state.
        refreshEditableState()

        // Fills the form from session data so it is not empty while the network fetch runs.
        bindCompany(tenantSessionManager.getCompanyModel())
        clearFormFocus()

        observeProfile()
        observeUpdate()

        binding.saveProfileBtn.setOnClickListener {
            // The save button stays enabled for demo accounts, so this guard is what stops their
            // save.
            if (demoAccountGuard.blockIfReadOnly(this)) return@setOnClickListener
            val name = binding.profileNameInput.text?.toString()?.trim().orEmpty()
            // A blank name aborts with an alert; phone and address may be blank and are sent as
            // null.
            if (name.isBlank()) {
                alertDialogService.showAnimatedAlert(this, getString(R.string.emptyTextField), R.raw.failed)
                return@setOnClickListener
            }
            clearFormFocus()
            awaitingUpdateResult = true
            companyViewModel.updateCompanyProfile(
                name = name,
                phone = binding.profilePhoneInput.text?.toString()?.trim()?.takeIf { it.isNotBlank() },
                address = binding.profileAddressInput.text?.toString()?.trim()?.takeIf { it.isNotBlank() },
            )
        }

        // Runs after both observers are registered, so the Loading state reaches observeProfile.
        companyViewModel.loadCompany()
    }

    fun applyWindowInsets(
        insets: WindowInsetsCompat,
        ph: Int,
        pt: Int,
        pb: Int,
    ): WindowInsetsCompat {
        val statusInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // Only the top padding grows with the status bar; the side and bottom header paddings stay
        // at their dimension values.
        binding.profileHeader.setPadding(ph, pt + statusInsets.top, ph, pb)
        binding.profileContainer.setPadding(
            statusInsets.left,
            0,
            statusInsets.right,
            0,
        )
        // The larger of the two is used, so the bar sits above the keyboard when it is open and
        // above the navigation bar otherwise. Example: base 16 px, navigation bar 48, keyboard 800
        // gives bottom padding 816; with the keyboard closed it is 64.
        val extraBottom = maxOf(statusInsets.bottom, imeInsets.bottom)
        binding.profileBottomBar.setPadding(
            bottomBarPaddingHorizontal,
            bottomBarPaddingTop,
            bottomBarPaddingHorizontal,
            bottomBarPaddingBottomBase + extraBottom,
        )
        return insets
    }

    private fun observeProfile() {
        companyViewModel.profile.observe(this) { state ->
            when (state) {
                is ApiResult.Loading -> {
                    profileFetchStarted = true
                    AppUtils.showLoader(this, loader)
                }
                is ApiResult.Success -> {
                    profileFetchStarted = true
                    AppUtils.hideLoader(this, loader)
                    state.data?.data?.let { bindCompany(it) }
                    // Focus is left alone while a save is pending; the update observer clears it
                    // when the result arrives.
                    if (!awaitingUpdateResult) {
                        clearFormFocus()
                    }
                }
                is ApiResult.Error -> {
                    // Skips an error that arrives before any fetch state was seen, so no alert
                    // appears before loading has begun.
                    if (!profileFetchStarted) return@observe
                    AppUtils.hideLoader(this, loader)
                    val message = state.message?.trim().orEmpty()
                    if (message.isNotEmpty()) {
                        alertDialogService.showAnimatedAlert(this, message, R.raw.failed)
                    }
                }
                is ApiResult.Idle -> {
                    AppUtils.hideLoader(this, loader)
                }
            }
        }
    }

    private fun observeUpdate() {
        companyViewModel.profileUpdate.observe(this) { state ->
            when (state) {
                is ApiResult.Loading -> {
                    // The loader is shown only for a save started by this screen.
                    if (awaitingUpdateResult) {
                        AppUtils.showLoader(this, loader)
                    }
                }
                is ApiResult.Success -> {
                    if (!awaitingUpdateResult) return@observe
                    // The flag is cleared before the ViewModel state is reset, so any later
                    // delivery of this result is ignored.
                    awaitingUpdateResult = false
                    AppUtils.hideLoader(this, loader)
                    state.data?.data?.let { bindCompany(it) }
                    clearFormFocus()
                    companyViewModel.resetProfileUpdate()
                    alertDialogService.showAnimatedAlert(
                        this,
                        getString(R.string.profile_updated_message),
                        R.raw.success,
                        title = getString(R.string.profile_updated),
                        onDismiss = { clearFormFocus() },
                    )
                }
                is ApiResult.Error -> {
                    if (!awaitingUpdateResult) return@observe
                    awaitingUpdateResult = false
                    AppUtils.hideLoader(this, loader)
                    companyViewModel.resetProfileUpdate()
                    val message = state.message?.trim().orEmpty()
                    if (message.isNotEmpty()) {
                        alertDialogService.showAnimatedAlert(this, message, R.raw.failed)
                    }
                }
                is ApiResult.Idle -> {
                    AppUtils.hideLoader(this, loader)
                }
            }
        }
    }

    private fun bindCompany(company: CompanyModel) {
        val merged = company.mergeWith(cachedCompany)
        cachedCompany = merged

        // Fallback chain: model name, then the text in the name field, then the session name, then
        // a dash. Example: model name blank and field " Acme " gives "Acme" and initial "A".
        val displayName = merged.name.ifBlank {
            binding.profileNameInput.text?.toString()?.trim().orEmpty()
        }.ifBlank { tenantSessionManager.getCompanyName() }.ifBlank { "—" }
        binding.profileHeaderName.text = displayName
        binding.profileCompanyInitial.text = displayName.firstOrNull()?.uppercaseChar()?.toString() ?: "C"

        val companyStatus = merged.status.ifBlank { tenantSessionManager.getCompanyStatus() }
        // "approved" always shows the badge. Any other status shows it only if neither the model
        // nor the session marks verification pending and the status is neither blank nor
        // "pending". Example: "active" with no pending flags shows it, and a blank status hides
        // it.
        val isVerified = companyStatus.equals("approved", ignoreCase = true) || !(
            merged.verificationPending == true ||
                tenantSessionManager.isVerificationPending() ||
                companyStatus.isBlank() ||
                companyStatus.equals("pending", ignoreCase = true)
            )
        binding.profileVerifiedIcon.visibility = if (isVerified) View.VISIBLE else View.GONE
        binding.profileVerifiedLabel.visibility = if (isVerified) View.VISIBLE else View.GONE

        binding.profileCompanySlug.text = merged.slug.ifBlank { tenantSessionManager.getCompanySlug().orEmpty() }.ifBlank { "—" }
        binding.profileCompanyEmail.text = merged.email?.trim().orEmpty().ifBlank { "—" }

        // The name field is overwritten only by a non-blank name, so typed text survives a model
        // without one; phone and address are always replaced, using session values when the
        // model's are blank.
        if (merged.name.isNotBlank()) {
            binding.profileNameInput.setText(merged.name)
        }
        binding.profilePhoneInput.setText(merged.phone?.trim().orEmpty().ifBlank { tenantSessionManager.getCompanyPhone() })
        binding.profileAddressInput.setText(merged.address?.trim().orEmpty().ifBlank { tenantSessionManager.getCompanyAddress() })

        // Recomputed with the merged model so a pending flag in the response locks the form.
        refreshEditableState(merged)
    }

    private fun clearFormFocus() {
        binding.profileNameInput.clearFocus()
        binding.profilePhoneInput.clearFocus()
        binding.profileAddressInput.clearFocus()
        // Moving focus to the container keeps the system from focusing the first input again.
        binding.profileContainer.requestFocus()
        currentFocus?.clearFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * The default is read at each call, so it uses whatever cachedCompany holds then.
     */
    private fun refreshEditableState(company: CompanyModel? = cachedCompany) {
        val readOnly = tenantSessionManager.isVerificationPending() || company?.verificationPending == true
        val demoLocked = demoAccountGuard.isReadOnlyDemo()
        applyReadOnlyMode(readOnly || demoLocked, demoLocked)
        // The banner text names the demo block when that applies, and otherwise the generic
        // read-only hint.
        binding.profileReadonlyHint.text = if (demoLocked) {
            getString(R.string.demo_account_action_blocked_message)
        } else {
            getString(R.string.profile_readonly_hint)
        }
    }

    /**
     * Inputs are disabled whenever readOnly is true. The save button is disabled only when the
     * lock is not from demo mode. Example: pending company, not demo, gives a disabled button at
     * half opacity. Demo account gives disabled inputs but an enabled button, whose tap reaches
     * blockIfReadOnly.
     */
    private fun applyReadOnlyMode(readOnly: Boolean, demoLocked: Boolean = false) {
        binding.profileReadonlyBanner.visibility = if (readOnly) View.VISIBLE else View.GONE
        binding.saveProfileBtn.isEnabled = !readOnly || demoLocked
        binding.saveProfileBtn.alpha = if (binding.saveProfileBtn.isEnabled) 1f else 0.5f
        binding.profileNameInput.isEnabled = !readOnly
        binding.profilePhoneInput.isEnabled = !readOnly
        binding.profileAddressInput.isEnabled = !readOnly
    }
}
