/*
 * Runs the screen where a company manages how it pays: saved payment methods, the billing address,
 * recent invoices, and a manual QR/UPI payment flow for a plan passed in through the launch
 * extras. CompanyViewModel supplies all data as ApiResult states. Each observer turns Loading into
 * shimmer skeletons, Success into freshly inflated rows, and Error or Idle into empty or
 * placeholder views. Bottom sheets collect new or edited payment methods and the proof of a QR
 * payment, and the activity keeps references to the open sheets so the result observers can close
 * them. Two flags gate onResume so that reloads happen only on real returns to the screen, not
 * right after creation or after the image picker or the UPI app hands control back.
 */
package com.my.carocushion.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.my.carocushion.R
import com.my.carocushion.Utils.AlertDialogHelper
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.showOverflowMenuWithActions
import com.my.carocushion.data.request.PaymentMethodCreateRequest
import com.my.carocushion.data.response.CompanyModel
import com.my.carocushion.data.response.InvoiceModel
import com.my.carocushion.data.response.PaymentMethodModel
import com.my.carocushion.data.response.PaymentQrConfigModel
import com.my.carocushion.data.response.QrPaymentSubmissionModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityManagePaymentBinding
import databinding.BottomSheetAddPaymentMethodBinding
import databinding.BottomSheetPaymentMethodDetailsBinding
import databinding.BottomSheetQrPaymentProofBinding
import databinding.ItemManagePaymentInvoiceBinding
import databinding.ItemQrPaymentHistoryBinding
import databinding.ItemSavedPaymentMethodBinding
import java.io.File
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ledger.ui.PaymentMethodOption
import app.ledger.ui.PaymentMethodAdapter
import app.listeners.ActionCoroutine2
import app.listeners.CardNumberFormatWatcher
import app.viewmodel.CompanyViewModel

/**
 * Hilt injects the lateinit fields below during super.onCreate, so they are set before any later
 * line of onCreate reads them.
 */
@AndroidEntryPoint
class ManagePaymentActivity : Hilt_ManagePaymentActivity() {
    /**
     * Supplies the fallback company name and receives each loaded company in bindAddress.
     */
    @Inject
    lateinit var tenantSessionManager: TenantSessionManager

    @Inject
    lateinit var alertDialogService: AlertDialogHelper

    /**
     * Obtained with by viewModels(), so it survives configuration changes. Its managePaymentLoaded
     * flag is what stops onCreate from starting every load again after a recreation.
     */
    private val companyViewModel: CompanyViewModel by viewModels()

    private lateinit var binding: ActivityManagePaymentBinding
    /**
     * One blocking loader dialog shared by the payment-method action observer and the QR
     * submission observer. It is created in onCreate before any observer can show it.
     */
    private lateinit var loader: AlertDialog

    /**
     * Filled from EXTRA_PLAN_ID. Any value of 0 or below means no plan was chosen, which hides the
     * QR card and blocks both the proof form and the UPI-app launch.
     */
    private var selectedPlanId = -1
    private var selectedPlanName = ""
    /**
     * Plan price in rupees. It is shown and prefilled truncated to whole rupees, but sent to the
     * UPI app with two decimals.
     */
    private var selectedPlanPrice = 0.0

    /**
     * Last loaded invoices. Each list field is replaced by its observer and then re-rendered from,
     * and a non-empty list stops Loading from covering the old rows with a skeleton.
     */
    private var allInvoices: List<InvoiceModel> = emptyList()
    /**
     * Becomes true on the first loaded company and never goes back, so later profile reloads keep
     * the card in view instead of showing the skeleton again.
     */
    private var hasBillingAddress = false
    private var allPaymentMethods: List<PaymentMethodModel> = emptyList()
    private var allQrHistory: List<QrPaymentSubmissionModel> = emptyList()
    /**
     * The open details sheet. It is cleared by its own dismiss listener or when a save succeeds,
     * and it is used to re-enable the save button after a failed save.
     */
    private var addPaymentDetailsDialog: BottomSheetDialog? = null
    private var qrProofDialog: BottomSheetDialog? = null
    /**
     * Binding of the open proof sheet, needed when the picker returns because the callback has no
     * other way to reach the sheet's views. It is null once that sheet is dismissed.
     */
    private var qrProofSheetBinding: BottomSheetQrPaymentProofBinding? = null
    /**
     * Upload copies of the chosen screenshots. They are reset to null each time a new proof sheet
     * opens and are passed as they stand, possibly null, with the submission.
     */
    private var screenshot1File: File? = null
    private var screenshot2File: File? = null
    /**
     * Latest QR config, or null after an error or Idle state. It is read by the proof form check
     * and by the UPI-app launch.
     */
    private var paymentQrConfig: PaymentQrConfigModel? = null
    /**
     * Set just before launching the image picker or the UPI app, so that the onResume following
     * their return skips one refresh.
     */
    private var suppressNextResumeRefresh = false
    /**
     * Starts true so that the onResume directly after onCreate does not repeat the loads that
     * onCreate has just started.
     */
    private var skipResumeRefresh = true

    /**
     * Toast text for the next successful create, update or delete. It is set before the view-model
     * call and cleared on either success or error.
     */
    private var pendingActionMessage: String? = null
    /**
     * Whether the QR history lists every entry instead of the first COLLAPSED_QR_HISTORY_COUNT. It
     * resets to collapsed on each successful history load.
     */
    private var qrHistoryExpanded = false
    /**
     * True when the screen opens with a plan, so the first bindQrConfig that shows the QR card
     * also scrolls to it, once.
     */
    private var scrollToQrPending = false

    /**
     * The result code is ignored; only the extras of the returned data decide which message the
     * user sees.
     */
    private val phonePePayLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        handlePhonePeReturn(result.data)
    }

    /**
     * Which screenshot slot, 1 or 2, the pending pick is for. It is read back in the picker
     * callback because that contract returns only the Uri.
     */
    private var pendingScreenshotSlot = 1

    /**
     * The Uri is null when the user backs out of the picker, and in that case the slot keeps
     * whatever it showed before.
     */
    private val pickQrScreenshot = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        val slot = pendingScreenshotSlot
        if (uri != null) {
            applyQrScreenshot(slot, uri)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityManagePaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.white)
        // Light bar appearance gives dark system icons, which keeps them readable on the white
        // bars set just above.
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
        insetsController.isAppearanceLightNavigationBars = true

        val padHorizontal = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val padTop = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val padBottom = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)
        // The header takes the top system-bar inset as extra top padding, and the root takes the
        // left, right and bottom insets. For example, a 24px status bar with a 16px padTop gives
        // the header 40px of top padding. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.managePaymentHeader.setPadding(padHorizontal, bars.top + padTop, padHorizontal, padBottom)
            v.setPadding(bars.left, 0, bars.right, bars.bottom)
            insets
        }

        loader = AppUtils.createLoaderDialog(this)
        // A missing extra yields -1, so opening the screen without a plan leaves the QR section
        // hidden.
        selectedPlanId = intent.getIntExtra(EXTRA_PLAN_ID, -1)
        selectedPlanName = intent.getStringExtra(EXTRA_PLAN_NAME).orEmpty()
        selectedPlanPrice = intent.getDoubleExtra(EXTRA_PLAN_PRICE, 0.0)
        // The auto-scroll is armed only when a real plan id came in.
        scrollToQrPending = selectedPlanId > 0

        binding.managePaymentBackBtn.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.currentPaymentCard.setOnClickListener { openCurrentPaymentDetails() }
        binding.addCardBtn.setOnClickListener { showAddPaymentBottomSheet() }
        binding.editAddressBtn.setOnClickListener { openProfile() }
        binding.billingAddressCard.setOnClickListener { openProfile() }
        binding.contactSupportBtn.setOnClickListener { openSupport() }
        binding.qrPaidBtn.setOnClickListener { prepareQrProofForm() }
        binding.qrPhonepeBtn.setOnClickListener { openPhonePePayment() }
        binding.billingHistoryHeader.setOnClickListener { BillingHistoryActivity.start(this) }
        binding.viewAllInvoicesBtn.setOnClickListener { BillingHistoryActivity.start(this) }
        binding.viewAllQrHistoryBtn.setOnClickListener {
            qrHistoryExpanded = !qrHistoryExpanded
            renderQrHistory()
        }

        // Shows the no-default placeholder until payment methods arrive.
        bindCurrentPayment(null)
        bindSelectedPlanBanner()
        // Skeletons go up only when this view model has not yet started the loads further below.
        if (!companyViewModel.managePaymentLoaded) {
            showPaymentMethodsSkeleton(true)
            showBillingAddressSkeleton(true)
            showQrHistorySkeleton(true)
            showInvoicesSkeleton(true)
        }

        // Observers are registered on every creation because they are bound to this activity
        // instance, while the loads run only once per view model.
        observeProfile()
        observeInvoices()
        observePaymentMethods()
        observePaymentMethodAction()
        observePaymentQrConfig()
        observeQrPaymentSubmit()
        observeQrPaymentHistory()

        if (companyViewModel.managePaymentLoaded) {
            return
        }
        // The flag is set before the calls, so a recreation while they are still running does not
        // start a second round.
        companyViewModel.managePaymentLoaded = true
        companyViewModel.loadCompany()
        companyViewModel.loadPaymentMethods()
        companyViewModel.loadPaymentQrConfig()
        companyViewModel.loadInvoices()
        companyViewModel.loadQrPaymentHistory()

    }

    /**
     * On a return to the screen, for example from the profile or billing history, only the company
     * and the QR history are reloaded. Payment methods, invoices and the QR config are not
     * refreshed here.
     */
    override fun onResume() {
        super.onResume()
        // Consumes the one-time skip set at construction for the resume that immediately follows
        // onCreate.
        if (skipResumeRefresh) {
            skipResumeRefresh = false
            return
        }
        // Consumes the skip armed before the picker or UPI app was launched, so coming back from
        // them keeps the sheet state and does not refetch.
        if (suppressNextResumeRefresh) {
            suppressNextResumeRefresh = false
            return
        }
        companyViewModel.loadCompany()
        companyViewModel.loadQrPaymentHistory()
    }

    /**
     * Besides filling the card, this stores the company in the session, whose name then serves as
     * the fallback when a later load returns no name.
     */
    private fun bindAddress(company: CompanyModel) {
        showBillingAddressSkeleton(false)
        hasBillingAddress = true
        tenantSessionManager.saveCompany(company)
        // Name falls back to the session's company name, then to a dash.
        binding.billingNameText.text = company.name.orEmpty().ifBlank { tenantSessionManager.companyName }.ifBlank {
            getString(R.string.subscription_dash)
        }
        // The address line falls back to the email, then to the no-address text. For example, a
        // blank address with an email set shows the email.
        val address = company.address.orEmpty().trim()
        val email = company.email.orEmpty().trim()
        binding.billingAddressText.text = address.ifBlank { email.ifBlank { getString(R.string.manage_payment_no_address) } }

        val phone = company.phone.orEmpty().trim()
        // The phone row is hidden rather than left empty when the trimmed phone is blank.
        binding.billingPhoneText.isVisible = phone.isNotBlank()
        if (phone.isNotBlank()) {
            binding.billingPhoneText.text = phone
        }
    }

    /**
     * Used when there is no company to show. Only the name can still come from the session.
     */
    private fun bindAddressPlaceholder() {
        binding.billingNameText.text = tenantSessionManager.companyName.ifBlank { getString(R.string.subscription_dash) }
        binding.billingAddressText.text = getString(R.string.manage_payment_no_address)
        binding.billingPhoneText.isVisible = false
    }

    private fun observeInvoices() {
        companyViewModel.invoices.observe(this) { resultState ->
            when (resultState) {
                is ApiResult.Loading -> {
                    // A skeleton only covers an empty section. On a reload, the old rows stay in
                    // view until the new result arrives.
                    if (allInvoices.isEmpty()) {
                        showInvoicesSkeleton(true)
                    }
                }

                is ApiResult.Success -> {
                    // A success with no body or no data list counts as an empty list and shows the
                    // no-invoices text.
                    allInvoices = resultState.data?.data.orEmpty()
                    renderInvoices()
                }

                is ApiResult.Error -> {
                    // An error clears the rows and shows the empty text, not an error message.
                    allInvoices = emptyList()
                    renderInvoices()
                }

                is ApiResult.Idle -> {
                    allInvoices = emptyList()
                    renderInvoices()
                }
            }
        }
    }

    private fun observeProfile() {
        companyViewModel.profile.observe(this) { resultState ->
            when (resultState) {
                is ApiResult.Loading -> {
                    // After one company has been bound, reloads keep the old card instead of a
                    // skeleton.
                    if (!hasBillingAddress) {
                        showBillingAddressSkeleton(true)
                    }
                }

                is ApiResult.Success -> {
                    // A success without a company body falls back to the placeholder, the same as
                    // an error does.
                    val company = resultState.data?.data
                    if (company != null) {
                        bindAddress(company)
                    } else {
                        showBillingAddressSkeleton(false)
                        bindAddressPlaceholder()
                        binding.billingAddressCard.isVisible = true
                    }
                }

                is ApiResult.Error,
                is ApiResult.Idle -> {
                    showBillingAddressSkeleton(false)
                    bindAddressPlaceholder()
                    binding.billingAddressCard.isVisible = true
                }
            }
        }
    }

    private fun observePaymentMethods() {
        companyViewModel.paymentMethods.observe(this) { resultState ->
            when (resultState) {
                is ApiResult.Loading -> {
                    // Skeleton only when nothing is listed yet, so a reload does not blank out
                    // existing rows.
                    if (allPaymentMethods.isEmpty()) {
                        showPaymentMethodsSkeleton(true)
                    }
                }

                is ApiResult.Success -> {
                    // Empty or missing data also resets the current-payment card to its no-default
                    // state, inside renderSavedMethods.
                    allPaymentMethods = resultState.data?.data.orEmpty()
                    renderSavedMethods()
                }

                is ApiResult.Error -> {
                    allPaymentMethods = emptyList()
                    renderSavedMethods()
                }

                is ApiResult.Idle -> {
                    allPaymentMethods = emptyList()
                    renderSavedMethods()
                }
            }
        }
    }

    /**
     * Shared by create, update and delete, so the toast text comes from pendingActionMessage,
     * which whichever call started the action has set.
     */
    private fun observePaymentMethodAction() {
        companyViewModel.paymentMethodAction.observe(this) { resultState ->
            when (resultState) {
                is ApiResult.Loading -> AppUtils.showLoader(this, loader)
                is ApiResult.Success -> {
                    AppUtils.hideLoader(this, loader)
                    // Closes only the details sheet. A delete opens no sheet, so this step then
                    // does nothing.
                    addPaymentDetailsDialog?.dismiss()
                    addPaymentDetailsDialog = null
                    pendingActionMessage?.let { message ->
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    }
                    pendingActionMessage = null
                }

                is ApiResult.Error -> {
                    AppUtils.hideLoader(this, loader)
                    // Re-enables the save button that submitPaymentDetails disabled, so the user
                    // can correct and retry with the sheet still open.
                    addPaymentDetailsDialog?.findViewById<MaterialButton>(R.id.payment_details_save_btn)
                        ?.isEnabled = true
                    pendingActionMessage = null
                    Toast.makeText(
                        this,
                        resultState.message ?: getString(R.string.something_went_wrong),
                        Toast.LENGTH_LONG
                    ).show()
                }

                is ApiResult.Idle -> AppUtils.hideLoader(this, loader)
            }
        }
    }

    /**
     * Loading leaves the section as it is. Error and Idle hide it by binding a null config.
     */
    private fun observePaymentQrConfig() {
        companyViewModel.qrConfig.observe(this) { resultState ->
            when (resultState) {
                is ApiResult.Loading -> Unit
                is ApiResult.Success -> bindQrConfig(resultState.data?.data)
                is ApiResult.Error,
                is ApiResult.Idle -> bindQrConfig(null)
            }
        }
    }

    private fun observeQrPaymentSubmit() {
        companyViewModel.qrSubmit.observe(this) { resultState ->
            when (resultState) {
                is ApiResult.Loading -> AppUtils.showLoader(this, loader)
                is ApiResult.Success -> {
                    AppUtils.hideLoader(this, loader)
                    // Closing the sheet also clears qrProofSheetBinding through its dismiss
                    // listener.
                    qrProofDialog?.dismiss()
                    qrProofDialog = null
                    Toast.makeText(this, R.string.manage_payment_qr_submitted, Toast.LENGTH_LONG).show()
                    // Reloads the history so the new submission appears. It comes back collapsed.
                    companyViewModel.loadQrPaymentHistory()
                }

                is ApiResult.Error -> {
                    // On error the sheet stays open with everything the user typed.
                    AppUtils.hideLoader(this, loader)
                    Toast.makeText(
                        this,
                        resultState.message ?: getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                is ApiResult.Idle -> AppUtils.hideLoader(this, loader)
            }
        }
    }

    private fun observeQrPaymentHistory() {
        companyViewModel.qrHistory.observe(this) { resultState ->
            when (resultState) {
                is ApiResult.Loading -> {
                    // Skeleton only when no history is listed yet.
                    if (allQrHistory.isEmpty()) {
                        showQrHistorySkeleton(true)
                    }
                }

                is ApiResult.Success -> {
                    allQrHistory = resultState.data?.data.orEmpty()
                    // Every fresh history result starts collapsed, even if the user had expanded
                    // the old one.
                    qrHistoryExpanded = false
                    renderQrHistory()
                }

                is ApiResult.Error,
                is ApiResult.Idle -> {
                    allQrHistory = emptyList()
                    renderQrHistory()
                }
            }
        }
    }

    private fun bindQrConfig(config: PaymentQrConfigModel?) {
        paymentQrConfig = config
        // The card needs an enabled config with a non-blank QR image URL and also a selected plan.
        // For example, an enabled config with a blank URL keeps the section hidden.
        val hasQr = config?.enabled == true && !config.qrImageUrl.isNullOrBlank()
        val showQrCard = hasQr && hasSelectedPlan()
        binding.qrPaymentSection.isVisible = showQrCard
        if (!showQrCard) {
            return
        }

        // config is non-null here because showQrCard requires config?.enabled == true.
        Glide.with(this)
            .load(config!!.qrImageUrl)
            .into(binding.qrPaymentImage)

        // Each optional line hides itself when its trimmed value is blank.
        binding.qrAccountNameText.isVisible = !config.accountName.orEmpty().trim().isBlank()
        binding.qrAccountNameText.text = config.accountName.orEmpty().trim()
        binding.qrUpiIdText.isVisible = !config.upiId.orEmpty().trim().isBlank()
        binding.qrUpiIdText.text = config.upiId.orEmpty().trim()
        binding.qrInstructionsText.isVisible = !config.instructions.orEmpty().trim().isBlank()
        binding.qrInstructionsText.text = config.instructions.orEmpty().trim()
        val hasUpi = !config.upiId.orEmpty().trim().isBlank()
        // The UPI-app button needs both a UPI ID and a positive price, the same conditions
        // openPhonePePayment checks again.
        binding.qrPhonepeBtn.isVisible = hasUpi && selectedPlanPrice > 0.0
        // Refreshes the plan banner whenever the card is shown.
        bindSelectedPlanBanner()

        // post defers the scroll until the section has been laid out, so its top offsets hold real
        // values.
        if (scrollToQrPending) {
            scrollToQrPending = false
            binding.qrPaymentSection.post { scrollToQrSection() }
        }
    }

    /**
     * Adds up the top offsets from the section through each parent until the NestedScrollView is
     * reached. For example, a section at top 40 inside a column at top 300 scrolls to y 340. With
     * no such ancestor, nothing scrolls.
     */
    private fun scrollToQrSection() {
        var y = binding.qrPaymentSection.top
        var parent = binding.qrPaymentSection.parent
        while (parent is View && parent !is NestedScrollView) {
            y += parent.top
            parent = parent.parent
        }
        (parent as? NestedScrollView)?.smoothScrollTo(0, y)
    }

    /**
     * Plan ids of 0 or below, including the -1 default, count as no plan.
     */
    private fun hasSelectedPlan(): Boolean = selectedPlanId > 0

    private fun bindSelectedPlanBanner() {
        if (!hasSelectedPlan()) {
            binding.qrSelectedPlanText.isVisible = false
            return
        }
        binding.qrSelectedPlanText.isVisible = true
        // A blank plan name shows as a dash in the banner text.
        val planName = selectedPlanName.ifBlank { getString(R.string.subscription_dash) }
        binding.qrSelectedPlanText.text = getString(
            R.string.manage_payment_qr_selected_plan,
            planName,
            selectedPlanPriceLabel(),
        )
    }

    /**
     * Truncates to whole rupees, so 499.99 shows as ₹499. A price of 0 or below shows the free
     * label.
     */
    private fun selectedPlanPriceLabel(): String {
        return if (selectedPlanPrice > 0.0) {
            "₹${selectedPlanPrice.toInt()}"
        } else {
            getString(R.string.plan_price_free)
        }
    }

    private fun renderInvoices() {
        showInvoicesSkeleton(false)
        // Rows are rebuilt from scratch on every result, so the old views are removed first to
        // avoid duplicates.
        binding.invoicesContainer.removeAllViews()
        // View all stays visible even with no invoices, and it opens billing history rather than
        // expanding this list.
        binding.viewAllInvoicesBtn.isVisible = true
        binding.viewAllInvoicesText.text = getString(R.string.manage_payment_view_all)

        if (allInvoices.isEmpty()) {
            binding.invoicesContainer.isVisible = false
            binding.noInvoicesText.isVisible = true
            return
        }

        binding.noInvoicesText.isVisible = false
        binding.invoicesContainer.isVisible = true
        // At most COLLAPSED_INVOICE_COUNT (2) invoices are shown here. The full list lives in
        // billing history.
        val display = allInvoices.take(COLLAPSED_INVOICE_COUNT)
        val inflater = LayoutInflater.from(this)
        display.forEachIndexed { index, invoice ->
            val item = inflater.inflate(R.layout.item_manage_payment_invoice, binding.invoicesContainer, false)
            val row = ItemManagePaymentInvoiceBinding.bind(item)
            row.invoiceDateText.text = invoice.issuedAt.ifBlank {
                getString(R.string.subscription_dash)
            }
            // A blank plan label falls back to the due-date text when dueAt is set, and otherwise
            // to a dash.
            row.invoicePlanText.text = invoice.planLabel.orEmpty().trim().ifBlank {
                invoice.dueAt?.let { getString(R.string.invoice_due, it) }
                    ?.takeIf { it.isNotBlank() }
                    ?: getString(R.string.subscription_dash)
            }
            row.invoiceAmountText.text = invoice.displayAmount().ifBlank { getString(R.string.subscription_dash) }
            row.root.setOnClickListener { BillingHistoryActivity.start(this) }
            // The display label falls back to the raw status, then to a dash. The style still keys
            // off the raw status.
            val statusText = invoice.statusLabel.ifBlank { invoice.status }
            row.invoiceStatusText.text = statusText.ifBlank { getString(R.string.subscription_dash) }
            applyInvoiceStatusStyle(row, invoice.status)
            binding.invoicesContainer.addView(row.root)
            // Dividers go only between rows, so two rows get one divider.
            if (index < display.lastIndex) {
                binding.invoicesContainer.addView(historyDividerView())
            }
        }
    }

    private fun renderQrHistory() {
        showQrHistorySkeleton(false)
        // Rows are rebuilt on every render, including each expand or collapse toggle.
        binding.qrHistoryContainer.removeAllViews()
        if (allQrHistory.isEmpty()) {
            binding.qrHistoryContainer.isVisible = false
            binding.noQrHistoryText.isVisible = true
            binding.viewAllQrHistoryBtn.isVisible = false
            return
        }

        binding.noQrHistoryText.isVisible = false
        binding.qrHistoryContainer.isVisible = true
        // With 5 entries, the collapsed view shows 2 and expanded shows 5. With 2 or fewer, all
        // are shown and the toggle button is hidden.
        val canCollapse = allQrHistory.size > COLLAPSED_QR_HISTORY_COUNT
        binding.viewAllQrHistoryBtn.isVisible = canCollapse
        binding.viewAllQrHistoryText.text = getString(
            if (qrHistoryExpanded) R.string.manage_payment_show_less else R.string.manage_payment_view_all,
        )

        val display = if (qrHistoryExpanded || !canCollapse) {
            allQrHistory
        } else {
            allQrHistory.take(COLLAPSED_QR_HISTORY_COUNT)
        }
        val inflater = LayoutInflater.from(this)
        display.forEachIndexed { index, submission ->
            val item = inflater.inflate(R.layout.item_qr_payment_history, binding.qrHistoryContainer, false)
            val row = ItemQrPaymentHistoryBinding.bind(item)
            // A null or blank submittedAt shows a dash.
            row.qrHistoryDateText.text = submission.submittedAt?.trim()?.ifBlank {
                getString(R.string.subscription_dash)
            } ?: getString(R.string.subscription_dash)
            val planLabel = submission.planName?.trim().orEmpty()
            val utr = submission.utrNumber.trim()
            // Plan and UTR both set use the combined text, a UTR alone uses the UTR-only text, a
            // plan alone is shown as is, and neither shows a dash.
            row.qrHistoryPlanText.text = when {
                planLabel.isNotBlank() && utr.isNotBlank() ->
                    getString(R.string.manage_payment_qr_history_plan_utr, planLabel, utr)
                utr.isNotBlank() -> getString(R.string.manage_payment_qr_history_utr_only, utr)
                planLabel.isNotBlank() -> planLabel
                else -> getString(R.string.subscription_dash)
            }
            // A blank amountLabel falls back to the amount truncated to whole rupees, so 499.9
            // shows ₹499. An amount of 0 or below shows a dash.
            row.qrHistoryAmountText.text = submission.amountLabel.ifBlank {
                if (submission.amount > 0) {
                    "₹${submission.amount.toInt()}"
                } else {
                    getString(R.string.subscription_dash)
                }
            }
            // A blank statusLabel falls back to the raw status with its first letter raised, so
            // pending becomes Pending.
            val statusLabel = submission.statusLabel.ifBlank {
                submission.status.replaceFirstChar { ch ->
                    ch.uppercase(Locale.ROOT)
                }
            }
            row.qrHistoryStatusText.text = statusLabel.ifBlank { getString(R.string.subscription_dash) }
            applyQrHistoryStatusStyle(row, submission.status)
            val note = submission.reviewNote?.trim().orEmpty()
            // A note line appears only for a rejected entry with a review note, shown in red, or
            // for an approved entry with a reviewedAt value. Every other row hides it.
            when {
                submission.status.equals("rejected", ignoreCase = true) && note.isNotBlank() -> {
                    row.qrHistoryNoteText.isVisible = true
                    row.qrHistoryNoteText.setTextColor(getColor(R.color.seat_stock_red))
                    row.qrHistoryNoteText.text = getString(
                        R.string.manage_payment_qr_history_rejected_note,
                        note,
                    )
                }
                submission.status.equals("approved", ignoreCase = true) &&
                    !submission.reviewedAt.isNullOrBlank() -> {
                    row.qrHistoryNoteText.isVisible = true
                    row.qrHistoryNoteText.setTextColor(getColor(R.color.brand_status_text))
                    row.qrHistoryNoteText.text = getString(
                        R.string.manage_payment_qr_history_approved_note,
                        " · " + submission.reviewedAt,
                    )
                }
                else -> row.qrHistoryNoteText.isVisible = false
            }
            binding.qrHistoryContainer.addView(row.root)
            if (index < display.lastIndex) {
                binding.qrHistoryContainer.addView(historyDividerView())
            }
        }
    }

    /**
     * Hiding the list, the empty text and the toggle keeps them from showing under the shimmer.
     * When hiding the skeleton, renderQrHistory sets them itself.
     */
    private fun showQrHistorySkeleton(show: Boolean) {
        setSkeletonVisible(binding.qrHistorySkeleton, show)
        if (show) {
            binding.qrHistoryContainer.isVisible = false
            binding.noQrHistoryText.isVisible = false
            binding.viewAllQrHistoryBtn.isVisible = false
        }
    }

    private fun applyQrHistoryStatusStyle(row: ItemQrPaymentHistoryBinding, status: String) {
        // Trimmed and lowercased before matching. Any other status, including pending or blank,
        // gets the orange pending look.
        when (status.lowercase(Locale.ROOT).trim()) {
            "approved" -> {
                row.qrHistoryStatusText.setBackgroundResource(R.drawable.payment_status_paid_bg)
                row.qrHistoryStatusText.setTextColor(getColor(R.color.plan_feature_icon_solid))
                row.qrHistoryIcon.setColorFilter(getColor(R.color.plan_feature_icon_solid))
            }
            "rejected" -> {
                row.qrHistoryStatusText.setBackgroundResource(R.drawable.payment_status_rejected_bg)
                row.qrHistoryStatusText.setTextColor(getColor(R.color.seat_stock_red))
                row.qrHistoryIcon.setColorFilter(getColor(R.color.seat_stock_red))
            }
            else -> {
                row.qrHistoryStatusText.setBackgroundResource(R.drawable.payment_status_pending_bg)
                row.qrHistoryStatusText.setTextColor(getColor(R.color.brand_orange))
                row.qrHistoryIcon.setColorFilter(getColor(R.color.brand_orange))
            }
        }
    }

    private fun historyDividerView(): View {
        val insetDp = 8
        // An 8dp inset in pixels. For example, a density of 2.75 gives 22px on each side of a
        // 1px-tall line.
        val insetPx = (insetDp * resources.displayMetrics.density).toInt()
        return View(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1,
            ).apply {
                marginStart = insetPx
                marginEnd = insetPx
            }
            setBackgroundColor(getColor(R.color.brand_menu_divider))
        }
    }

    private fun applyInvoiceStatusStyle(row: ItemManagePaymentInvoiceBinding, status: String) {
        // Lowercased but not trimmed. paid gets the paid style, the three failure states get the
        // red pill, and everything else gets the pending style.
        when (status.lowercase(Locale.ROOT)) {
            "paid" -> {
                row.invoiceStatusText.setBackgroundResource(R.drawable.payment_status_paid_bg)
                row.invoiceStatusText.setTextColor(getColor(R.color.plan_feature_icon_solid))
            }
            "failed", "overdue", "cancelled" -> {
                row.invoiceStatusText.setBackgroundResource(R.drawable.seat_status_pill_red)
                row.invoiceStatusText.setTextColor(getColor(R.color.white))
            }
            else -> {
                row.invoiceStatusText.setBackgroundResource(R.drawable.payment_status_pending_bg)
                row.invoiceStatusText.setTextColor(getColor(R.color.brand_orange))
            }
        }
    }

    private fun openCurrentPaymentDetails() {
        // Picks the first default method, otherwise the first method. With none saved, the tap
        // opens the add sheet instead.
        val defaultMethod = allPaymentMethods.firstOrNull { it.isDefault }
            ?: allPaymentMethods.firstOrNull()
        if (defaultMethod == null) {
            showAddPaymentBottomSheet()
            return
        }
        // The method is handed to the details screen as Gson JSON under that extra key.
        startActivity(
            Intent(this, PaymentMethodDetailsActivity::class.java)
                .putExtra("extra_payment_method_json", Gson().toJson(defaultMethod))
        )
    }

    private fun renderSavedMethods() {
        showPaymentMethodsSkeleton(false)
        // Rows are rebuilt from scratch on every result.
        binding.savedMethodsContainer.removeAllViews()
        if (allPaymentMethods.isEmpty()) {
            binding.savedMethodsContainer.isVisible = false
            binding.savedEmptyText.isVisible = true
            // With no methods, the current-payment card returns to its no-default placeholder.
            bindCurrentPayment(null)
            return
        }

        binding.savedEmptyText.isVisible = false
        binding.savedMethodsContainer.isVisible = true
        // Same choice as openCurrentPaymentDetails, so the card and the details screen show the
        // same method.
        val currentMethod = allPaymentMethods.firstOrNull { it.isDefault } ?: allPaymentMethods.first()
        bindCurrentPayment(currentMethod)

        val inflater = LayoutInflater.from(this)
        allPaymentMethods.forEachIndexed { index, method ->
            val item = inflater.inflate(R.layout.item_saved_payment_method, binding.savedMethodsContainer, false)
            val row = ItemSavedPaymentMethodBinding.bind(item)
            row.savedMethodIcon.setImageResource(iconForType(method.type))
            row.savedMethodTitle.text = savedMethodTitle(method)
            row.savedMethodSubtitle.text = savedMethodSubtitle(method)
            row.savedMethodMenuBtn.setOnClickListener { anchor -> showSavedMethodMenu(anchor, method) }
            binding.savedMethodsContainer.addView(row.root)

            if (index < allPaymentMethods.lastIndex) {
                // A 12dp inset, wider than the 8dp used for history dividers.
                val insetPx = (12 * resources.displayMetrics.density).toInt()
                val divider = View(this).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1,
                    ).apply {
                        marginStart = insetPx
                        marginEnd = insetPx
                    }
                    setBackgroundColor(getColor(R.color.brand_menu_divider))
                }
                binding.savedMethodsContainer.addView(divider)
            }
        }
    }

    /**
     * Last four digits win, then the UPI title for upi, then the server display title, then the
     * type label.
     */
    private fun savedMethodTitle(method: PaymentMethodModel): String {
        // A blank typeLabel falls back to the raw type with its first letter raised, so google_pay
        // becomes Google_pay.
        val typeLabel = method.typeLabel.ifBlank { method.type.replaceFirstChar { it.uppercase() } }
        val lastFour = method.lastFour?.trim().orEmpty()
        return when {
            lastFour.isNotBlank() -> getString(R.string.manage_payment_ending_in, typeLabel, lastFour)
            method.type.equals("upi", ignoreCase = true) -> getString(R.string.manage_payment_upi_title)
            method.displayTitle.isNotBlank() -> method.displayTitle
            else -> typeLabel
        }
    }

    /**
     * Priority is expiry, then account id, then the server subtitle, then the encrypted text.
     */
    private fun savedMethodSubtitle(method: PaymentMethodModel): String {
        val expiry = method.expiryLabel?.trim().orEmpty()
        if (expiry.isNotBlank()) {
            return getString(R.string.manage_payment_expires, expiry)
        }
        val accountId = method.accountId?.trim().orEmpty()
        if (accountId.isNotBlank()) {
            return accountId
        }
        if (method.displaySubtitle.isNotBlank()) {
            return method.displaySubtitle
        }
        return getString(R.string.manage_payment_encrypted)
    }

    /**
     * Edit reopens the details sheet with the matching option and prefilled fields. Delete asks
     * for confirmation first.
     */
    fun showSavedMethodMenu(anchor: View, method: PaymentMethodModel) {
        showOverflowMenuWithActions(
            anchor = anchor,
            showEdit = true,
            showDelete = true,
            showReminders = false,
            showCompanySelect = false,
            onEdit = { showPaymentDetailsBottomSheet(optionForType(method.type), method) },
            onDelete = { confirmDeleteSavedMethod(method) },
            onReminders = null,
            onCompanySelect = null,
        )
    }

    /**
     * Nothing is sent unless the user taps delete.
     */
    private fun confirmDeleteSavedMethod(method: PaymentMethodModel) {
        AlertDialog.Builder(this)
            .setMessage(R.string.manage_payment_delete_confirm)
            .setPositiveButton(R.string.delete) { _, _ -> deleteSavedMethod(method) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun deleteSavedMethod(method: PaymentMethodModel) {
        // Set before the call so the shared action observer shows the deleted toast on success.
        pendingActionMessage = getString(R.string.manage_payment_deleted)
        companyViewModel.deletePaymentMethod(method.id)
    }

    /**
     * A null method shows the base card icon, the no-default texts and no badge.
     */
    private fun bindCurrentPayment(method: PaymentMethodModel?) {
        if (method == null) {
            binding.currentPaymentIcon.setImageResource(R.drawable.ic_pay_card_base)
            binding.currentPaymentTitle.text = getString(R.string.manage_payment_no_default)
            binding.currentPaymentSubtitle.text = getString(R.string.manage_payment_no_default_hint)
            binding.currentPaymentDefaultBadge.isVisible = false
            return
        }
        binding.currentPaymentIcon.setImageResource(iconForType(method.type))
        binding.currentPaymentTitle.text = savedMethodTitle(method)
        binding.currentPaymentSubtitle.text = savedMethodSubtitle(method)
        // The badge shows only when the method is really marked default, not when it was picked
        // only for being first.
        binding.currentPaymentDefaultBadge.isVisible = method.isDefault
    }

    private fun iconForType(type: String): Int {
        // Exact, case-sensitive match. Unknown types, including card, use the base card icon.
        return when (type) {
            "visa" -> R.drawable.ic_pay_visa
            "mastercard" -> R.drawable.ic_pay_mastercard
            "rupay" -> R.drawable.ic_pay_rupay
            "amex" -> R.drawable.ic_pay_amex
            "discover" -> R.drawable.ic_pay_discover
            "upi" -> R.drawable.ic_pay_upi
            "google_pay" -> R.drawable.ic_pay_google_pay
            "paypal" -> R.drawable.ic_pay_paypal
            "apple_pay" -> R.drawable.ic_pay_apple_pay
            "amazon_pay" -> R.drawable.ic_pay_amazon_pay
            "diners" -> R.drawable.ic_pay_diners
            "skrill" -> R.drawable.ic_pay_skrill
            else -> R.drawable.ic_pay_card_base
        }
    }

    /**
     * While shown, the skeleton also hides the card and disables and dims the edit button. Hiding
     * it restores all three.
     */
    private fun showBillingAddressSkeleton(show: Boolean) {
        setSkeletonVisible(binding.billingAddressSkeleton, show)
        binding.billingAddressCard.isVisible = !show
        binding.editAddressBtn.isEnabled = !show
        binding.editAddressBtn.alpha = if (show) 0.4f else 1f
    }

    private fun showInvoicesSkeleton(show: Boolean) {
        setSkeletonVisible(binding.invoicesSkeleton, show)
        // The list, the empty text and the View all button are hidden only when showing the
        // skeleton. renderInvoices sets them when hiding.
        if (show) {
            binding.invoicesContainer.isVisible = false
            binding.noInvoicesText.isVisible = false
            binding.viewAllInvoicesBtn.isVisible = false
        }
    }

    private fun showPaymentMethodsSkeleton(show: Boolean) {
        setSkeletonVisible(binding.currentPaymentSkeleton, show)
        setSkeletonVisible(binding.savedMethodsSkeleton, show)
        // The add button is disabled and dimmed while methods load.
        binding.currentPaymentCard.isVisible = !show

        if (show) {
            binding.savedMethodsContainer.isVisible = false
            binding.savedEmptyText.isVisible = false
            binding.addCardBtn.isEnabled = false
            binding.addCardBtn.alpha = 0.4f
        } else {
            binding.addCardBtn.isEnabled = true
            binding.addCardBtn.alpha = 1f
        }
    }

    /**
     * Checks the plan, then only that the config is enabled. A QR image URL is not required to
     * open the form.
     */
    private fun prepareQrProofForm() {
        if (!hasSelectedPlan()) {
            Toast.makeText(this, R.string.manage_payment_qr_select_plan, Toast.LENGTH_LONG).show()
            return
        }
        val config = paymentQrConfig
        if (config?.enabled != true) {
            Toast.makeText(this, R.string.manage_payment_qr_choose_plan_first, Toast.LENGTH_SHORT).show()
            return
        }
        showQrProofBottomSheet()
    }

    private fun showQrProofBottomSheet() {
        if (!hasSelectedPlan()) {
            Toast.makeText(this, R.string.manage_payment_qr_select_plan, Toast.LENGTH_SHORT).show()
            return
        }
        // Each call builds a fresh sheet and binding and replaces the references to any earlier
        // one.
        val dialog = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_qr_payment_proof, null, false)
        dialog.setContentView(sheetView)

        val binding = BottomSheetQrPaymentProofBinding.bind(sheetView)
        qrProofDialog = dialog
        qrProofSheetBinding = binding
        // Screenshots from an earlier sheet are dropped so they are never sent with a new proof.
        screenshot1File = null
        screenshot2File = null

        val planName = selectedPlanName.ifBlank { getString(R.string.subscription_dash) }
        binding.qrSelectedPlanLabel.text = getString(
            R.string.manage_payment_qr_selected_plan,
            planName,
            selectedPlanPriceLabel(),
        )

        // When the price is 0, the field stays empty and disabled, so the amount check in
        // submitQrProof refuses the form.
        if (selectedPlanPrice > 0.0) {
            binding.qrAmountInput.setText(selectedPlanPrice.toInt().toString())
        }
        // The amount is fixed to the plan price and cannot be edited.
        binding.qrAmountInput.apply {
            isEnabled = false
            isFocusable = false
            isClickable = false
        }

        // The slot number and the resume skip are set before launch because the picker callback
        // only receives the Uri.
        binding.qrScreenshot1Slot.setOnClickListener {
            pendingScreenshotSlot = 1
            suppressNextResumeRefresh = true
            pickQrScreenshot.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        binding.qrScreenshot2Slot.setOnClickListener {
            pendingScreenshotSlot = 2
            suppressNextResumeRefresh = true
            pickQrScreenshot.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
        // Clears the references only if this sheet is still the current one, so a late dismiss of
        // an older sheet cannot null a newer sheet's binding.
        dialog.setOnDismissListener {
            if (qrProofDialog === dialog) {
                qrProofDialog = null
                qrProofSheetBinding = null
            }
        }
        binding.qrSubmitBtn.setOnClickListener {
            submitQrProof(binding)
        }

        dialog.show()
    }

    fun submitQrProof(binding: BottomSheetQrPaymentProofBinding) {
        // Errors from a previous attempt are cleared first, so only the current problems are
        // shown.
        inputLayoutOf(binding.qrUtrInput)?.error = null
        inputLayoutOf(binding.qrPayerNameInput)?.error = null

        val utr = binding.qrUtrInput.text?.toString()?.trim().orEmpty()
        val payerName = binding.qrPayerNameInput.text?.toString()?.trim().orEmpty()
        val notes = binding.qrNotesInput.text?.toString()?.trim().orEmpty()
        // The plan price wins. The field is read only when the price is 0 or below.
        val amount = selectedPlanPrice.takeIf { it > 0.0 }
            ?: binding.qrAmountInput.text?.toString()?.trim()?.toDoubleOrNull()

        var hasError = false
        // A UTR shorter than 6 characters after trimming is refused, so 12345 fails and 123456
        // passes. All three checks run, so every problem is shown in one pass.
        if (utr.length < 6) {
            inputLayoutOf(binding.qrUtrInput)?.error = getString(R.string.manage_payment_qr_utr_required)
            hasError = true
        }
        if (payerName.isBlank()) {
            inputLayoutOf(binding.qrPayerNameInput)?.error = getString(R.string.manage_payment_qr_payer_required)
            hasError = true
        }
        if (amount == null || amount < 1.0) {
            Toast.makeText(this, R.string.manage_payment_qr_amount_required, Toast.LENGTH_SHORT).show()
            hasError = true
        }
        if (hasError) {
            return
        }

        // amount is non-null here because the check above returns when it is null or below 1.
        // Blank notes are sent as null.
        companyViewModel.submitQrProof(
            planId = selectedPlanId,
            utrNumber = utr,
            payerName = payerName,
            amount = amount!!,
            notes = notes.ifBlank { null },
            screenshot1File = screenshot1File,
            screenshot2File = screenshot2File,
        )
    }

    private fun applyQrScreenshot(slot: Int, uri: Uri) {
        // Returns when the proof sheet has already been dismissed, so a late pick is dropped.
        val binding = qrProofSheetBinding ?: return
        // Hands the Uri, slot and sheet binding to the helper on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            ActionCoroutine2().shareImage(this@ManagePaymentActivity, uri, slot, binding)
        }
    }

    /** The picked screenshot's upload copy (null when it could not be made) put in its slot. */
    fun applyQrScreenshotFile(file: File?, slot: Int, binding: BottomSheetQrPaymentProofBinding, uri: Uri) {
        // A null file leaves the slot untouched. Any slot other than 1 fills slot 2.
        if (file != null) {
            if (slot == 1) {
                screenshot1File = file
                binding.qrScreenshot1Placeholder.isVisible = false
                binding.qrScreenshot1Preview.setImageURI(uri)
                binding.qrScreenshot1Preview.isVisible = true
            } else {
                screenshot2File = file
                binding.qrScreenshot2Placeholder.isVisible = false
                binding.qrScreenshot2Preview.setImageURI(uri)
                binding.qrScreenshot2Preview.isVisible = true
            }
        }
    }

    private fun setSkeletonVisible(skeleton: ShimmerFrameLayout, show: Boolean) {
        // Outline clipping is turned off before the view is shown.
        skeleton.setClipToOutline(false)
        skeleton.isVisible = show
        // The shimmer runs only while the skeleton is visible.
        if (show) {
            skeleton.startShimmer()
        } else {
            skeleton.stopShimmer()
        }
    }

    private fun showAddPaymentBottomSheet() {
        val dialog = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_add_payment_method, null, false)
        dialog.setContentView(sheetView)

        val binding = BottomSheetAddPaymentMethodBinding.bind(sheetView)
        val options = paymentOptions()
        // Picking any option marks the continue button as ready.
        val adapter = PaymentMethodAdapter(options) { _ ->
            binding.paymentSheetContinueBtn.isEnabled = true
            binding.paymentSheetContinueBtn.alpha = 1f
        }

        // Three columns, so the 13 options fill five rows.
        binding.paymentMethodsGrid.apply {
            layoutManager = GridLayoutManager(
                this@ManagePaymentActivity,
                3
            )
            this.adapter = adapter
        }

        // Only dimmed, not disabled. Tapping before a choice gives the select-method toast.
        binding.paymentSheetContinueBtn.alpha = 0.5f
        binding.paymentSheetContinueBtn.setOnClickListener {
            val selectedOption = adapter.items.firstOrNull { it.id == adapter.selectedId }
            if (selectedOption == null) {
                Toast.makeText(
                    this,
                    R.string.manage_payment_select_method,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }
            // The chooser closes before the details sheet opens, so only one sheet shows at a
            // time.
            dialog.dismiss()
            showPaymentDetailsBottomSheet(selectedOption)
        }

        dialog.show()
    }

    private fun showPaymentDetailsBottomSheet(
        option: PaymentMethodOption,
        existingMethod: PaymentMethodModel? = null,
    ) {
        val dialog = BottomSheetDialog(this)
        val sheetView =
            layoutInflater.inflate(R.layout.bottom_sheet_payment_method_details, null, false)
        dialog.setContentView(sheetView)

        val bindings = BottomSheetPaymentMethodDetailsBinding.bind(sheetView)
        // Kept so the action observer can close this sheet on success or re-enable its save button
        // on error.
        addPaymentDetailsDialog = dialog
        dialog.setOnDismissListener {
            if (addPaymentDetailsDialog === dialog) {
                addPaymentDetailsDialog = null
            }
        }
        bindings.paymentDetailsIcon.setImageResource(option.iconRes)
        bindings.paymentDetailsTitle.text =
            "${getString(R.string.manage_payment_add_details_title)} · ${option.name}"

        val typeId = option.id
        // Card types show the number and expiry fields, upi shows the account field with the UPI
        // hint, and account types show it with the account-id hint. A type in none of the groups,
        // such as one built by optionForType, shows only the holder field.
        val needsCard = typeId in CARD_TYPES
        val needsUpi = typeId == "upi"
        val needsPaypal = typeId in ACCOUNT_TYPES

        bindings.paymentCardNumberLayout.isVisible = needsCard
        bindings.paymentExpiryRow.isVisible = needsCard
        bindings.paymentAccountLayout.isVisible = needsUpi || needsPaypal

        bindings.paymentAccountInput.hint = if (needsUpi) {
            getString(R.string.manage_payment_upi_id)
        } else {
            getString(R.string.manage_payment_account_id)
        }

        if (needsCard) {
            attachCardNumberFormatter(bindings.paymentCardNumberInput)
        }

        // When editing, the button reads save and the fields are prefilled. The card field gets
        // only the last four digits, which submitPaymentDetails accepts for an existing card.
        existingMethod?.let { method ->
            bindings.paymentDetailsSaveBtn.setText(R.string.manage_payment_save_method)
            bindings.paymentHolderInput.setText(method.holderName.orEmpty())
            method.lastFour?.takeIf { it.isNotBlank() }?.let { lastFour ->
                bindings.paymentCardNumberInput.setText(lastFour)
            }
            // The month is padded to two digits, so 3 shows as 03.
            method.expiryMonth?.let { month ->
                bindings.paymentExpiryMonthInput.setText(String.format("%02d", month))
            }
            method.expiryYear?.let { year ->
                bindings.paymentExpiryYearInput.setText(year.toString())
            }
            bindings.paymentAccountInput.setText(method.accountId.orEmpty())
        }

        bindings.paymentDetailsSaveBtn.setOnClickListener {
            submitPaymentDetails(
                bindings,
                needsCard,
                existingMethod,
                needsUpi,
                needsPaypal,
                option,
            )
        }

        dialog.show()
    }

    /**
     * Validates only the fields visible for the type, then builds one request for create or
     * update. An edited method keeps its default flag, and a new method becomes default only when
     * no methods are saved yet.
     */
    private fun submitPaymentDetails(
        bindings: BottomSheetPaymentMethodDetailsBinding,
        needsCard: Boolean,
        existingMethod: PaymentMethodModel?,
        needsUpi: Boolean,
        needsPaypal: Boolean,
        option: PaymentMethodOption,
    ) {
        clearPaymentFieldErrors(bindings)

        val holderName = bindings.paymentHolderInput.text?.toString()?.trim().orEmpty()
        // Spaces and every other non-digit are stripped, so 4111 1111 1111 1111 becomes 16 digits.
        val cardDigits = bindings.paymentCardNumberInput.text?.toString().orEmpty()
            .replace(" ", "")
            .filter { it.isDigit() }
        val expiryMonthText = bindings.paymentExpiryMonthInput.text?.toString()?.trim().orEmpty()
        val expiryYearText = bindings.paymentExpiryYearInput.text?.toString()?.trim().orEmpty()
        val accountLabel = bindings.paymentAccountInput.text?.toString()?.trim().orEmpty()

        var hasError = false
        if (needsCard) {
            // A new card needs at least 12 digits. An edited card passes with 4 or more, for
            // example the prefilled last four, and fails with fewer.
            if (existingMethod == null || cardDigits.length != 4) {
                if (cardDigits.length < 12 && !(existingMethod != null && cardDigits.length >= 4)) {
                    bindings.paymentCardNumberLayout.error = getString(R.string.manage_payment_card_required)
                    hasError = true
                }
            }
            val month = expiryMonthText.toIntOrNull()
            val year = expiryYearText.toIntOrNull()
            // The month must parse and lie in 1..12, so 0 or 13 is refused.
            if (month == null || month !in 1..12) {
                inputLayoutOf(bindings.paymentExpiryMonthInput)?.error = getString(R.string.manage_payment_expiry_required)
                hasError = true
            }
            // The year is refused if it does not parse, is negative, or is 100 to 2019. For
            // example, 27 and 2027 pass, while 2019 and 202 fail.
            if (year == null || expiryYearText.isBlank() || year >= 100 && year < 2020 || year < 0) {
                inputLayoutOf(bindings.paymentExpiryYearInput)?.error = getString(R.string.manage_payment_expiry_required)
                hasError = true
            }
        }
        if (needsUpi && accountLabel.isBlank()) {
            bindings.paymentAccountLayout.error = getString(R.string.manage_payment_upi_required)
            hasError = true
        }
        if (needsPaypal && accountLabel.isBlank()) {
            bindings.paymentAccountLayout.error = getString(R.string.manage_payment_account_required)
            hasError = true
        }
        // All field errors are shown together with one toast.
        if (hasError) {
            Toast.makeText(this, R.string.manage_payment_fix_required, Toast.LENGTH_SHORT).show()
            return
        }

        // A two-digit year is widened below by adding 2000, so 27 becomes 2027. cardNumber carries
        // every digit typed, not only the last four.
        val request = PaymentMethodCreateRequest(
            type = option.id,
            holderName = holderName.ifBlank { null },
            cardNumber = cardDigits.ifBlank { null },
            expiryMonth = expiryMonthText.toIntOrNull(),
            expiryYear = expiryYearText.toIntOrNull()?.let { year ->
                if (year < 100) 2000 + year else year
            },
            accountId = accountLabel.ifBlank { null },
            isDefault = existingMethod?.isDefault ?: allPaymentMethods.isEmpty(),
        )
        // Set before the call so the shared action observer can toast updated or saved on success.
        pendingActionMessage = getString(
            if (existingMethod != null) R.string.manage_payment_updated else R.string.manage_payment_saved
        )
        // Disabled to block a second tap while the request runs. The error branch of the action
        // observer turns it back on.
        bindings.paymentDetailsSaveBtn.isEnabled = false
        if (existingMethod != null) {
            companyViewModel.updatePaymentMethod(existingMethod.id, request)
        } else {
            companyViewModel.createPaymentMethod(request)
        }
    }

    private fun clearPaymentFieldErrors(bindings: BottomSheetPaymentMethodDetailsBinding) {
        inputLayoutOf(bindings.paymentHolderInput)?.error = null
        bindings.paymentCardNumberLayout.error = null
        inputLayoutOf(bindings.paymentExpiryMonthInput)?.error = null
        inputLayoutOf(bindings.paymentExpiryYearInput)?.error = null
        bindings.paymentAccountLayout.error = null
    }

    /**
     * Requires a selected plan, a UPI ID in the config and a price of at least 1 rupee, each with
     * its own toast.
     */
    private fun openPhonePePayment() {
        if (!hasSelectedPlan()) {
            Toast.makeText(this, R.string.manage_payment_qr_select_plan, Toast.LENGTH_LONG).show()
            return
        }
        val upiId = paymentQrConfig?.upiId?.trim().orEmpty()
        if (upiId.isBlank()) {
            Toast.makeText(this, R.string.manage_payment_phonepe_upi_missing, Toast.LENGTH_SHORT)
                .show()
            return
        }
        if (selectedPlanPrice < 1.0) {
            Toast.makeText(this, R.string.manage_payment_phonepe_amount_missing, Toast.LENGTH_SHORT)
                .show()
            return
        }

        val businessName = getString(R.string.app_name)
        // Locale.US keeps a dot as the decimal separator whatever the device locale, so 499.0
        // becomes 499.00.
        val amountText = String.format(Locale.US, "%.2f", selectedPlanPrice)
        // The note is the app name plus the plan name after a middle dot, cut to 80 characters.
        val note = buildString {
            append(businessName)
            val planName = selectedPlanName.trim()
            if (planName.isNotEmpty()) {
                append(" · ")
                append(planName)
            }
        }.take(80)
        // The reference is CC, the plan id, and the last nine digits of the clock millis. For
        // example, plan 7 at 42_123_456_789 ms gives CC7123456789.
        val txnRef = "CC${selectedPlanId}${System.currentTimeMillis() % 1_000_000_000L}"

        val upiUri = Uri.parse("upi://pay").buildUpon().apply {
            appendQueryParameter("pa", upiId)
            appendQueryParameter("pn", businessName)
            appendQueryParameter("am", amountText)
            appendQueryParameter("cu", "INR")
            appendQueryParameter("tn", note)
            appendQueryParameter("tr", txnRef)
        }.build()

        val intent = Intent(Intent.ACTION_VIEW, upiUri).apply {
            // Limits the intent to the package in PHONEPE_PACKAGE, so no other UPI app is offered.
            setPackage(PHONEPE_PACKAGE)
        }

        // When no activity in that package can handle the link, the user gets the missing-app
        // toast and nothing launches.
        if (intent.resolveActivity(packageManager) == null) {
            Toast.makeText(this, R.string.manage_payment_phonepe_missing, Toast.LENGTH_LONG).show()
            return
        }

        try {
            // Armed before launch so the return does not trigger a refresh. It is undone if the
            // launch throws, because no return will follow.
            suppressNextResumeRefresh = true
            phonePePayLauncher.launch(intent)
        } catch (_: ActivityNotFoundException) {
            suppressNextResumeRefresh = false
            Toast.makeText(this, R.string.manage_payment_phonepe_failed, Toast.LENGTH_LONG).show()
        } catch (_: Exception) {
            suppressNextResumeRefresh = false
            Toast.makeText(this, R.string.manage_payment_phonepe_failed, Toast.LENGTH_LONG).show()
        }
    }

    private fun handlePhonePeReturn(data: Intent?) {
        // Checks four extra keys in this order and takes the first non-empty one, trimmed and
        // uppercased.
        val statusCandidates = listOf(
            data?.getStringExtra("Status"),
            data?.getStringExtra("status"),
            data?.getStringExtra("response"),
            data?.getStringExtra("Response"),
        ).mapNotNull { it?.trim()?.uppercase(Locale.US)?.takeIf { value -> value.isNotEmpty() } }

        val statusBlob = statusCandidates.firstOrNull().orEmpty()
        // A substring match, so a value such as status=Success becomes STATUS=SUCCESS and counts
        // as success. Success is tested before failure.
        when {
            statusBlob.contains("SUCCESS") || statusBlob.contains("SUBMITTED") -> {
                Toast.makeText(
                    this,
                    R.string.manage_payment_phonepe_success_hint,
                    Toast.LENGTH_LONG,
                ).show()
                // Opens the proof form after a success unless one is already showing.
                // prepareQrProofForm still applies its plan and config checks.
                if (qrProofDialog?.isShowing != true) {
                    prepareQrProofForm()
                }
            }
            statusBlob.contains("FAILURE") || statusBlob.contains("FAILED") -> {
                Toast.makeText(this, R.string.manage_payment_phonepe_payment_failed, Toast.LENGTH_LONG)
                    .show()
            }
            else -> {
                Toast.makeText(this, R.string.manage_payment_phonepe_cancelled, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Builds a new list on each call. The 13 ids line up with CARD_TYPES, ACCOUNT_TYPES or upi,
     * which decide the fields shown in the details sheet.
     */
    private fun paymentOptions(): List<PaymentMethodOption> = listOf(
        PaymentMethodOption(R.drawable.ic_pay_visa, "visa", "Visa"),
        PaymentMethodOption(R.drawable.ic_pay_mastercard, "mastercard", "Mastercard"),
        PaymentMethodOption(R.drawable.ic_pay_rupay, "rupay", "RuPay"),
        PaymentMethodOption(R.drawable.ic_pay_amex, "amex", "Amex"),
        PaymentMethodOption(R.drawable.ic_pay_discover, "discover", "Discover"),
        PaymentMethodOption(R.drawable.ic_pay_upi, "upi", "UPI"),
        PaymentMethodOption(R.drawable.ic_pay_google_pay, "google_pay", "Google Pay"),
        PaymentMethodOption(R.drawable.ic_pay_paypal, "paypal", "PayPal"),
        PaymentMethodOption(R.drawable.ic_pay_apple_pay, "apple_pay", "Apple Pay"),
        PaymentMethodOption(R.drawable.ic_pay_amazon_pay, "amazon_pay", "Amazon Pay"),
        PaymentMethodOption(R.drawable.ic_pay_diners, "diners", "Diners Club"),
        PaymentMethodOption(R.drawable.ic_pay_skrill, "skrill", "Skrill"),
        PaymentMethodOption(R.drawable.ic_pay_card_base, "card", "Card"),
    )

    /**
     * An unknown saved type gets a synthesized option with the base icon and its name's first
     * letter raised.
     */
    private fun optionForType(type: String): PaymentMethodOption {
        return paymentOptions().firstOrNull { it.id == type }
            ?: PaymentMethodOption(
                R.drawable.ic_pay_card_base,
                type,
                type.replaceFirstChar { it.uppercase() },
            )
    }

    private fun attachCardNumberFormatter(input: TextInputEditText) {
        input.addTextChangedListener(CardNumberFormatWatcher(input))
    }

    /**
     * Walks up the parents because a TextInputEditText usually sits inside an inner frame of its
     * TextInputLayout, not directly in it. Returns null when no such layout encloses the field.
     */
    private fun inputLayoutOf(editText: TextInputEditText): TextInputLayout? {
        var parent = editText.parent
        while (parent != null) {
            if (parent is TextInputLayout) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    private fun openProfile() {
        startActivity(Intent(this, CompanyProfileActivity::class.java))
    }

    private fun openSupport() {
        SupportCenterActivity.start(this)
    }

    companion object {
        private const val PHONEPE_PACKAGE = "com.phonepe.app"
        /**
         * Number of invoices listed on this screen before the user must go to billing history.
         */
        private const val COLLAPSED_INVOICE_COUNT = 2
        /**
         * Number of QR history entries shown while collapsed.
         */
        private const val COLLAPSED_QR_HISTORY_COUNT = 2

        /**
         * Types that get the card number and expiry fields in the details sheet.
         */
        private val CARD_TYPES = setOf(
            "visa", "mastercard", "rupay", "amex", "diners", "discover", "card", "apple_pay",
        )
        /**
         * Types that get the account-id field in the details sheet.
         */
        private val ACCOUNT_TYPES = setOf("paypal", "amazon_pay", "skrill", "google_pay")

        /**
         * Launch extras read once in onCreate. A missing plan id reads as -1, a missing name as
         * blank and a missing price as 0.0.
         */
        const val EXTRA_PLAN_ID = "extra_plan_id"
        const val EXTRA_PLAN_NAME = "extra_plan_name"
        const val EXTRA_PLAN_PRICE = "extra_plan_price"
    }
}
