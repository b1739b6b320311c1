package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.ApiResult.Error
import com.my.carocushion.Utils.ApiResult.Idle
import com.my.carocushion.Utils.ApiResult.Loading
import com.my.carocushion.Utils.ApiResult.Success
import com.my.carocushion.data.request.RegisterRequest
import com.my.carocushion.data.response.BusinessTypeItem
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityRegistrationBinding
import javax.inject.Inject
import app.language.LocalizedStrings
import app.viewmodel.RefreshViewModel

/**
 * Registration screen that keeps its form disabled until the business-type list loads, checks the
 * form locally, then sends a register request through the view model. It shows one of two
 * outcomes: an alert on failure, or a success dialog that leads to the login screen.
 */
@AndroidEntryPoint
class RegistrationActivity : Hilt_RegistrationActivity() {

    private var businessTypes: List<BusinessTypeItem> = emptyList()
    /**
     * Set to true only after a successful registration. From then on the back callback ignores
     * presses, so the success dialog's button is the intended way to leave.
     */
    private var registrationCompleted = false
    /**
     * True only after a Success list has been bound; an Error resets it. submitRegistration
     * refuses to send anything while it is false.
     */
    private var businessTypesLoaded = false
    private lateinit var binding: ActivityRegistrationBinding
    private val authViewModel: RefreshViewModel by viewModels()
    /**
     * Seeded with the default entry when the list is bound, then replaced on each dropdown pick.
     * It becomes the request's business_type.
     */
    private var selectedBusinessTypeSlug: String? = null


    @Inject
    lateinit var alertDialogService: AlertDialogHelper
    @Inject
    lateinit var appLanguageManager: LocalizedStrings

    /**
     * Built once in onCreate; the register observer shows it on Loading and hides it on every
     * other state.
     */
    private lateinit var loader: AlertDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        binding = ActivityRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = getColor(R.color.login_background)
        window.navigationBarColor = getColor(R.color.login_background)
        WindowCompat
            .getInsetsController(window, window.decorView)
            .apply {
                // False asks for light system-bar icons, which suit the login_background colour
                // painted behind both bars.
                isAppearanceLightStatusBars = false
                isAppearanceLightNavigationBars = false
            }


        // Edge-to-edge padding; the bottom also leaves room for the keyboard
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            // The keyboard inset usually already spans the navigation bar, so taking the larger
            // value avoids adding both. For example, a bar of 48 and a keyboard of 800 gives 800
            // of bottom padding.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, maxOf(systemBars.bottom, ime.bottom))
            insets
        }

        loader = AppUtils.createLoaderDialog(this@RegistrationActivity)

        // The observers are attached and the form is disabled before the load starts, so the
        // result of loadBusinessTypes is handled and nothing can be submitted early.
        observeRegister()
        observeBusinessTypes()
        setupClicks()
        setRegistrationFormEnabled(false)
        authViewModel.loadBusinessTypes()
        setupBackNavigation()
    }

    private fun observeBusinessTypes() {
        // Loading and Error both keep the form disabled; only bindBusinessTypes turns it back on.
        authViewModel.repository.businessTypesLiveData.observe(this) { state ->
            when (state) {
                is Loading -> setRegistrationFormEnabled(false)
                is Success -> {
                    bindBusinessTypes(state.data.orEmpty())
                }

                is Error -> {
                    businessTypesLoaded = false
                    setRegistrationFormEnabled(false)
                    alertDialogService.showAnimatedAlert(
                        this,
                        state.message?.takeUnless { it.isBlank() }
                            ?: getString(R.string.register_business_types_load_failed),
                        R.raw.failed
                    )
                }

                is Idle -> {}
            }
        }
    }

    /**
     * Labels are built in the same order as items, so a dropdown position indexes both lists
     * alike; isHindi picks which name each item shows.
     */
    private fun bindBusinessTypes(items: List<BusinessTypeItem>) {
        businessTypes = items
        businessTypesLoaded = true

        val isHindi = appLanguageManager.isHindi()
        val labels = items.map { it.displayName(isHindi) }
        // With slugs [a, seat_cover, b] the index is 1. With no match, indexOfFirst gives -1,
        // which takeIf turns into null, and the elvis falls back to 0.
        val selectedIndex = items.indexOfFirst { it.slug == DEFAULT_BUSINESS_TYPE_SLUG }
            .takeIf { it >= 0 }
            ?: 0

        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_dropdown_item_1line,
            labels
        )
        binding.businessTypeInput.setAdapter(adapter)
        binding.businessTypeInput.setOnItemClickListener { _, _, position, _ ->
            selectedBusinessTypeSlug = items.getOrNull(position)?.slug
        }

        // Both branches of the index lookup end in an index that is in range only when items is
        // non-empty; for an empty Success list getOrNull leaves the slug null, which validation rejects.
        selectedBusinessTypeSlug = items.getOrNull(selectedIndex)?.slug
        // The false argument sets the text without running the dropdown filter, so setting the
        // default does not pop up a filtered list.
        binding.businessTypeInput.setText(labels.getOrNull(selectedIndex).orEmpty(), false)
        // Called for every Success, including an empty list; validation then catches the missing
        // slug.
        setRegistrationFormEnabled(true)
    }

    private fun setupClicks() {
        binding.registerToolbar.setNavigationOnClickListener {
            goToLogin()
        }

        binding.registerButton.setOnClickListener {
            submitRegistration()
        }

        binding.loginLink.setOnClickListener {
            goToLogin()
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows an alert and returns. The loaded
     * list, the business type, the required text fields, the password length and the confirmation
     * are checked in that order.
     */
    private fun submitRegistration() {
        val companyName = binding.companyNameInput.text?.toString()?.trim().orEmpty()
        val ownerName = binding.ownerNameInput.text?.toString()?.trim().orEmpty()
        val ownerEmail = binding.ownerEmailInput.text?.toString()?.trim().orEmpty()
        // The passwords are not trimmed, so leading or trailing spaces count toward the length and
        // the match.
        val password = binding.passwordInput.text?.toString().orEmpty()
        val confirmPassword = binding.confirmPasswordInput.text?.toString().orEmpty()
        // A slug that is blank after trimming becomes null, so the next check treats it as
        // unselected.
        val businessTypeSlug = selectedBusinessTypeSlug?.trim()?.ifBlank { null }

        if (!businessTypesLoaded) {
            alertDialogService.showAnimatedAlert(
                this,
                getString(R.string.register_business_types_load_failed),
                R.raw.failed
            )
            return
        }

        if (businessTypeSlug.isNullOrBlank()) {
            alertDialogService.showAnimatedAlert(
                this,
                getString(R.string.register_business_type_required),
                R.raw.failed
            )
            return
        }

        if (companyName.isBlank() || ownerName.isBlank() || ownerEmail.isBlank()) {
            alertDialogService.showAnimatedAlert(
                this,
                getString(R.string.emptyTextField),
                R.raw.failed
            )
            return
        }

        // Length is in characters: a 7-character password is rejected, and an 8-character one
        // passes.
        if (password.length < 8) {
            alertDialogService.showAnimatedAlert(this, getString(R.string.password_min_length), R.raw.failed)
            return
        }

        if (password != confirmPassword) {
            alertDialogService.showAnimatedAlert(this, getString(R.string.password_mismatch), R.raw.failed)
            return
        }

        authViewModel.register(
            RegisterRequest(
                company_name = companyName,
                company_email = binding.companyEmailInput.text?.toString()?.trim()?.ifBlank { null },
                company_phone = binding.companyPhoneInput.text?.toString()?.trim()?.ifBlank { null },
                company_address = binding.companyAddressInput.text?.toString()?.trim()?.ifBlank { null },
                name = ownerName,
                email = ownerEmail,
                password = password,
                password_confirmation = confirmPassword,
                business_type = businessTypeSlug
            )
        )
    }

    private fun observeRegister() {
        authViewModel.repository.registerLiveData.observe(this, Observer { state ->
            when (state) {

                is Loading -> {
                    AppUtils.showLoader(this@RegistrationActivity, loader)
                }

                is Success -> {
                    AppUtils.hideLoader(this@RegistrationActivity, loader)

                    // The flag is set and the form disabled before the dialog opens, so neither
                    // back nor a second tap on the button can start another registration.
                    registrationCompleted = true
                    setRegistrationFormEnabled(false)

                    // Missing message or company data become empty strings, which
                    // showRegistrationSuccessDialog treats as absent.
                    val apiMessage = state.data?.message.orEmpty()
                    val companyName = state.data?.data?.company?.name.orEmpty()

                    showRegistrationSuccessDialog(apiMessage, companyName)
                }

                is Error -> {
                    AppUtils.hideLoader(this@RegistrationActivity, loader)

                    alertDialogService.showAnimatedAlert(
                        this,
                        state.message.toString(),
                        R.raw.failed
                    )
                }

                is Idle -> {
                    // Idle also hides the loader, so a reset state cannot leave it on screen.
                    AppUtils.hideLoader(this@RegistrationActivity, loader)
                }
            }
        })
    }

    /**
     * Switches every input, the toolbar, the login link and the register button together.
     */
    private fun setRegistrationFormEnabled(enabled: Boolean) {
        binding.registerButton.isEnabled = enabled
        binding.registerToolbar.isEnabled = enabled
        binding.loginLink.isEnabled = enabled
        binding.businessTypeLayout.isEnabled = enabled
        binding.businessTypeInput.isEnabled = enabled
        binding.companyNameInput.isEnabled = enabled
        binding.companyEmailInput.isEnabled = enabled
        binding.companyPhoneInput.isEnabled = enabled
        binding.companyAddressInput.isEnabled = enabled
        binding.ownerNameInput.isEnabled = enabled
        binding.ownerEmailInput.isEnabled = enabled
        binding.passwordInput.isEnabled = enabled
        binding.confirmPasswordInput.isEnabled = enabled
    }

    private fun showRegistrationSuccessDialog(apiMessage: String, companyName: String) {
        // With a blank API message and company "Acme", the text is the default success string, a
        // blank line, the company line, a blank line and the next-step line. Only the next-step
        // line is always present.
        val dialogMessage = buildString {
            if (apiMessage.isNotBlank()) {
                append(apiMessage)
            } else {
                append(getString(R.string.registration_success))
            }

            if (companyName.isNotBlank()) {
                append("\n\n")
                append(getString(R.string.registration_success_company, companyName))
            }

            append("\n\n")
            append(getString(R.string.registration_success_next_step))
        }

        alertDialogService.showCustomAlert(
            this,
            getString(R.string.registration_success_title),
            dialogMessage,
            getString(R.string.go_to_login),
            {
                goToLogin()
            }
        )
    }

    /**
     * Finishing removes this screen, so going back from login does not return to a filled-in form.
     */
    fun goToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    private fun setupBackNavigation() {
        // The callback stays enabled, so the system's own back handling never runs here. Before
        // registration, back goes to login; after it, the press does nothing.
        onBackPressedDispatcher.addCallback(this) {
            if (!registrationCompleted) {
                goToLogin()
            }
        }
    }

    companion object {
        /**
         * Preselected when present in the loaded list; otherwise the first entry is used.
         */
        private const val DEFAULT_BUSINESS_TYPE_SLUG = "seat_cover"
    }
}
