/*
 * Shows one sale as a printable tax invoice. It gathers the sale, the retailer list and the
 * company profile, builds an HTML page from them, shows that page in a WebView, and lets the user
 * share, save or print it. Three loaded flags gate the rendering: each state handler updates its
 * own source, sets its flag and calls tryRenderInvoice, and the page is built only once all three
 * flags are true. A sale passed as JSON in the launch intent can stand in for the real sale until
 * the view model answers, and it also covers load errors. The PDF is cached for the page currently
 * shown, and share and download wait until the WebView has finished loading that page.
 */
package com.my.carocushion.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.print.PrintManager
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.CompanyDetails
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.Utils.CustomerDetails
import com.my.carocushion.Utils.DateUtils2
import com.my.carocushion.Utils.ExpenseReportUtils
import com.my.carocushion.Utils.HtmlFormatter
import com.my.carocushion.Utils.InvoiceLine
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.ProductLabels
import com.my.carocushion.Utils.savePdf
import app.listeners.RetailerLedgerLauncher
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.CompanyModel
import com.my.carocushion.data.response.RetailerItem
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.retailers.RetailersListData
import dagger.hilt.android.AndroidEntryPoint
import app.binding.SaleInvoiceBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.language.AppLanguage
import app.viewmodel.CompanyViewModel
import app.viewmodel.SalesReportsViewModel
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint
class SaleInvoiceActivity : Hilt_SaleInvoiceActivity() {

    companion object {
        /**
         * Intent extra key for the sale id. A missing or non-positive id closes the screen in
         * onCreate before anything is loaded.
         */
        private const val EXTRA_SALE_ID = "sale_id"
        /**
         * Intent extra that carries a Gson-serialised SaleItem. It is used only when its id is
         * null or equals the requested sale id.
         */
        private const val EXTRA_FALLBACK_JSON = "fallback_sale_json"
    }

    /**
     * Assigned in onCreate before the early finish for a bad id, so onDestroy can always reach the
     * WebView through it.
     */
    lateinit var binding: SaleInvoiceBinding

    /**
     * Supplies the tenant config for the line-item subtitle. It also gives the company name,
     * address, phone and stored email used when the profile leaves them blank.
     */
    @Inject
    lateinit var tenantSessionManager: TenantSessionManager

    /**
     * Checked for the "sale.create" permission when deciding whether the Pay Bill button is shown.
     */
    @Inject
    lateinit var mobilePermissionManager: PermissionCache

    /**
     * Its trend LiveData delivers the sale detail and its collections LiveData delivers the
     * retailer list. Both are requested in loadInvoiceData, and the sale is requested again in
     * pullRefreshInvoice.
     */
    val saleViewModel: SalesReportsViewModel by viewModels()
    /**
     * Its selectedCompanyView LiveData delivers the company profile after selectedCompanyFlag is
     * called.
     */
    private val companyViewModel: CompanyViewModel by viewModels()

    /**
     * The sale being shown. It is cleared at the start of loadInvoiceData and then set from a
     * matching fallback, cached, fresh or error-carried state.
     */
    private var saleItem: SaleItem? = null
    /**
     * The id this screen was opened for. Sales arriving with a different non-null id are ignored.
     */
    private var saleId: Int = 0
    /**
     * Rebuilt on every render. It names the toolbar title, the print job, the share subject and
     * both PDF file names, so it stays blank until the first render.
     */
    var invoiceNumber: String = ""
    /**
     * The HTML of the last rendered invoice. savePdf works from this string, and gets an empty
     * string if nothing has been rendered.
     */
    private var invoiceHtml: String? = null
    @JvmField
    var cachedPdfFile: File? = null
    /**
     * Blocks a second PDF run while one is in progress. A call made in the meantime is dropped,
     * not queued.
     */
    var isGeneratingPdf = false
    @JvmField
    var isWebViewReady = false
    /**
     * True from a swipe until the first fresh or error state for the sale or the company arrives.
     * loadInvoiceData keeps the skeleton hidden while it is set.
     */
    private var isPullRefreshing = false

    /**
     * Retailers keyed by id. They fill in the customer name, mobile and address when the sale
     * leaves them blank, and they supply the name used for Pay Bill.
     */
    var retailerLookup: Map<Int, RetailerItem> = emptyMap()
    /**
     * companyLoaded and retailersLoaded are set even on errors, so a failed company or retailer
     * request does not block the page. Default values are used in their place.
     */
    private var companyLoaded = false
    var retailersLoaded = false
    private var saleLoaded = false
    /**
     * The last company profile received. A state without a value keeps the previous profile
     * instead of clearing it.
     */
    private var companyProfile: CompanyModel? = null
    /**
     * Parsed once in onCreate. It is null when the extra is absent or the JSON fails to parse.
     */
    private var fallbackSale: SaleItem? = null
    /**
     * Shimmer placeholder shown in place of the WebView. It is found in setupUi, and until then
     * setInvoiceSkeletonVisible does nothing.
     */
    private var invoiceSkeleton: ShimmerFrameLayout? = null

    /**
     * The order of these steps matters. The id check runs before any loading, the fallback is
     * parsed before loadInvoiceData reads it, and setupUi finds the skeleton before
     * loadInvoiceData toggles it. The observers are attached after the requests start, but
     * LiveData hands its latest value to a new observer, so earlier states still reach the
     * handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = SaleInvoiceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        saleId = intent.getIntExtra(EXTRA_SALE_ID, 0)
        // A missing extra yields 0, so a missing id and a non-positive id both end the activity
        // here.
        if (saleId <= 0) {
            finish()
            return
        }

        val fallbackJson = intent.getStringExtra(EXTRA_FALLBACK_JSON)
        // A parse error is swallowed and leaves the screen without a fallback, rather than
        // crashing it.
        fallbackSale = fallbackJson?.let { json ->
            runCatching { Gson().fromJson(json, SaleItem::class.java) }.getOrNull()
        }

        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.color_cream)
        // Setting isAppearanceLight... to true asks for dark bar icons, to suit the light bar
        // colours set just above.
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        // The padding values are read once and reused by the listener. setPadding replaces values
        // instead of adding to them, so repeated inset passes do not build up padding.
        val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val paddingTop = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val paddingBottom = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)

        // The header absorbs the top inset; the root keeps the side and bottom insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.saleInvoiceHeader.setPadding(
                paddingHorizontal,
                systemBars.top + paddingTop,
                paddingHorizontal,
                paddingBottom
            )
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        setupUi()
        loadInvoiceData()
        observeData()
    }

    /**
     * Destroying the WebView before super.onDestroy releases its resources while the binding is
     * still in use.
     */
    override fun onDestroy() {
        binding.saleInvoiceWebView.destroy()
        super.onDestroy()
    }

    /**
     * The invoice page contains no script, so JavaScript stays off.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupUi() {
        binding.saleInvoiceBackBtn.setOnClickListener { finish() }
        binding.saleInvoiceShareBtn.setOnClickListener { shareInvoice() }
        binding.saleInvoiceDownloadBtn.setOnClickListener { downloadInvoice() }
        binding.saleInvoicePrintBtn.setOnClickListener { printInvoice() }
        binding.saleInvoiceViewLedgerBtn.setOnClickListener { openRetailerLedger() }
        binding.saleInvoicePayBillBtn.setOnClickListener { openPayBill() }
        binding.saleInvoiceSwipeRefresh.setColorSchemeColors(getColor(R.color.brand_orange))
        binding.saleInvoiceSwipeRefresh.setOnRefreshListener { pullRefreshInvoice() }
        // Looked up on the root instead of through the binding. requireViewById throws if the view
        // is missing from the layout.
        invoiceSkeleton = binding.root.requireViewById(R.id.saleInvoiceSkeleton)

        val webSettings = binding.saleInvoiceWebView.settings
        webSettings.javaScriptEnabled = false
        // Overview mode combined with a wide viewport fits the invoice page to the screen width.
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        binding.saleInvoiceWebView.webViewClient = object : WebViewClient() {
            // This is the only place the ready flag becomes true, so share and download stay
            // blocked until the current HTML has finished loading.
            override fun onPageFinished(view: WebView?, url: String?) {
                isWebViewReady = true
            }
        }
    }

    /**
     * Resets the cached data and all three flags, accepts a matching fallback sale at once, starts
     * the sale, retailer and company requests, and then tries a render. That render waits until
     * the retailer and company states have arrived.
     */
    private fun loadInvoiceData() {
        // With saleId 42, a fallback whose id is 42 or null counts as a match. A fallback with id
        // 7 does not, so the skeleton is shown instead.
        val hasFallback = fallbackSale?.let { it.id == null || it.id == saleId } == true
        binding.saleInvoiceLoadingBar.visibility = View.GONE
        setInvoiceSkeletonVisible(!hasFallback && !isPullRefreshing)
        // The action buttons stay off until renderInvoiceIfReady has a page for them to act on.
        setActionsEnabled(false)

        // Cleared so that the render gate waits for new answers from all three sources instead of
        // using leftovers.
        saleLoaded = false
        retailersLoaded = false
        companyLoaded = false
        saleItem = null
        retailerLookup = emptyMap()
        companyProfile = null

        fallbackSale?.takeIf { it.id == null || it.id == saleId }?.let { sale ->
            saleItem = sale
            saleLoaded = true
            setInvoiceSkeletonVisible(false)
        }

        // The sale detail request. pullRefreshInvoice calls the same method with true.
        saleViewModel.loadRetailer(saleId.toString(), false)
        lifecycleScope.launch {
            // fetchRetailers runs in lifecycleScope, so it is cancelled with the activity. Its
            // result comes back through collections.
            saleViewModel.fetchRetailers()
        }

        companyViewModel.selectedCompanyFlag(false)

        // This call usually returns at once because the retailers and company are not loaded yet.
        // The handlers call it again as their states arrive.
        tryRenderInvoice()
    }

    /**
     * The observers are bound to this activity's lifecycle. Each handler updates one source and
     * then calls tryRenderInvoice.
     */
    private fun observeData() {
        saleViewModel.trend.observe(this) { handleSaleDetailState(it) }
        saleViewModel.collections.observe(this) { handleRetailersState(it) }
        companyViewModel.selectedCompanyView.observe(this) { handleCompanyProfileState(it) }
    }

    /**
     * Cached and Fresh states for another non-null sale id are ignored. On Error, the sale carried
     * by the state is used first, then the sale already shown, then the fallback. The screen stays
     * empty with a toast only when none of these exists.
     */
    fun handleSaleDetailState(state: DataState<SaleItem>) {
        when (state) {
            is DataState.Cached -> {
                // With saleId 42, a cached sale with id 42 or null is shown, and one with id 7 is
                // dropped.
                if (state.data.id != null && state.data.id != saleId) return
                saleItem = state.data
                saleLoaded = true
                tryRenderInvoice()
            }

            is DataState.Fresh -> {
                if (state.data.id != null && state.data.id != saleId) return
                saleItem = state.data
                saleLoaded = true
                // A Cached state does not stop the spinner, so a refresh keeps spinning until
                // fresh data or an error arrives.
                finishPullRefreshIfNeeded()
                tryRenderInvoice()
            }

            is DataState.Error -> {
                // An error always ends a pull refresh, even when older data stays on screen.
                finishPullRefreshIfNeeded()
                val freshSale = state.data
                if (freshSale != null) {
                    if (freshSale.id != null && freshSale.id != saleId) return
                    saleItem = freshSale
                    saleLoaded = true
                    tryRenderInvoice()
                    return
                }

                if (saleItem != null) {
                    // Keep cached/previous success data visible on refresh failures.
                    tryRenderInvoice()
                    return
                }

                val fallback = fallbackSale?.takeIf { it.id == null || it.id == saleId }
                if (fallback != null) {
                    saleItem = fallback
                    saleLoaded = true
                    tryRenderInvoice()
                    // Here a blank message shows no toast. The no-data case below falls back to a
                    // string resource instead.
                    if (state.message.isNotBlank()) {
                        AppUtils.showToast(this, state.message)
                    }
                    return
                }

                // There is nothing to show: the skeleton is hidden, so the empty WebView appears,
                // and the actions stay disabled.
                setInvoiceSkeletonVisible(false)
                binding.saleInvoiceLoadingBar.visibility = View.GONE
                setActionsEnabled(false)
                AppUtils.showToast(this, state.message.ifBlank {
                    getString(R.string.toast_invoice_load_failed)
                })
            }
        }
    }

    /**
     * Builds the id-to-retailer map. Retailers with a null id are skipped, and for duplicate ids
     * associateBy keeps the last one.
     */
    fun handleRetailersState(state: DataState<RetailersListData>) {
        when (state) {
            is DataState.Cached -> {
                // The !! cannot fail, because null ids were filtered out just before.
                retailerLookup = state.valueOrNull?.retailers.orEmpty()
                    .filter { item -> item.id != null }
                    .associateBy { item -> item.id!! }
                retailersLoaded = true
                tryRenderInvoice()
            }

            is DataState.Fresh -> {
                retailerLookup = state.valueOrNull?.retailers.orEmpty()
                    .filter { item -> item.id != null }
                    .associateBy { item -> item.id!! }
                retailersLoaded = true
                tryRenderInvoice()
            }

            is DataState.Error -> {
                // An error with an empty or missing list keeps the previous map instead of
                // clearing it.
                val retailers = state.data?.retailers.orEmpty()
                if (retailers.isNotEmpty()) {
                    retailerLookup = retailers
                        .filter { item -> item.id != null }
                        .associateBy { item -> item.id!! }
                }
                // The source is marked loaded on error as well, so rendering is not blocked. Once
                // it is already loaded, an error does not trigger a new render.
                if (!retailersLoaded) {
                    retailersLoaded = true
                    tryRenderInvoice()
                }
            }
        }
    }

    /**
     * Every branch marks the company as loaded. If no profile ever arrives, buildCompanyDetails
     * uses the session values or a dash instead.
     */
    fun handleCompanyProfileState(state: DataState<CompanyModel>) {
        when (state) {
            is DataState.Cached -> {
                companyProfile = state.valueOrNull ?: companyProfile
                companyLoaded = true
                tryRenderInvoice()
            }

            is DataState.Fresh -> {
                companyProfile = state.valueOrNull ?: companyProfile
                companyLoaded = true
                // Both the sale handler and this handler end a pull refresh. The spinner therefore
                // stops at whichever of the two answers first.
                finishPullRefreshIfNeeded()
                tryRenderInvoice()
            }

            is DataState.Error -> {
                finishPullRefreshIfNeeded()
                if (state.data != null) {
                    companyProfile = state.data
                }
                companyLoaded = true
                tryRenderInvoice()
            }
        }
    }

    /**
     * The render gate. It is called after every accepted state, so once all three sources have
     * answered, the page is rebuilt whenever any one of them updates.
     */
    fun tryRenderInvoice() {
        if (!saleLoaded || !retailersLoaded || !companyLoaded) return

        // The skeleton is hidden even if no sale turns up, so the screen does not stay on the
        // shimmer once every source has answered.
        setInvoiceSkeletonVisible(false)
        renderInvoiceIfReady()
    }

    /**
     * Derives every figure from the sale, with fallbacks, and builds the whole page as one HTML
     * string. It then loads that string and resets readiness and the PDF cache, because both
     * belonged to the previous page.
     */
    private fun renderInvoiceIfReady() {
        // If no sale is present, the actions are switched off and the page is left as it was.
        val sale = saleItem ?: run {
            binding.saleInvoiceLoadingBar.visibility = View.GONE
            setActionsEnabled(false)
            return
        }

        // " INV-12 " becomes "INV-12". A blank or null number shows "INV-PENDING" when the id is
        // negative, and "—" otherwise, including when the id is null.
        invoiceNumber = sale.invoiceNumber?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: if ((sale.id ?: 0) < 0) "INV-PENDING" else "—"
        binding.saleInvoiceToolbarTitle.text = getString(R.string.sale_invoice_title, invoiceNumber)

        val company = buildCompanyDetails()
        val customer = buildCustomerDetails(sale)
        // One subtitle, taken from the tenant config in English, is printed under every line item.
        val productSubtitle = ProductLabels.getDisplayLabel(tenantSessionManager.tenantConfig, AppLanguage.EN)
        // Both icons are inserted through HtmlFormatter.inlineIconHtml. The phone icon serves both
        // the company line and the customer line.
        val phoneIcon = ExpenseReportUtils.tintedIconBase64(this, R.drawable.phone_in_talk_24)
        val mailIcon = ExpenseReportUtils.tintedIconBase64(this, R.drawable.mail_24)
        val amountFormat = HtmlFormatter.currencyFormat

        val invoiceDate = DateUtils2.formatDate(sale.saleDate)
        // Only the first 10 characters are parsed, so a timestamp such as "2024-05-01T10:00:00" is
        // read as its date part, assuming HtmlFormatter.isoDateFormat has that shape. If parsing
        // returns null or throws, the sale date itself is shown as the due date.
        val dueDate = sale.saleDate.orEmpty().takeIf { it.isNotBlank() }?.let { saleDate ->
            runCatching {
                val dateFormat = HtmlFormatter.isoDateFormat
                // A null parse result returns the sale date formatted as it is, which matches the
                // getOrElse result.
                val date = dateFormat.parse(saleDate.take(10)) ?: return@runCatching DateUtils2.formatDate(saleDate)
                val cal = Calendar.getInstance().apply { time = date }
                // Credit sales are due 30 days after the sale date.
                if (sale.paymentMode == "credit") {
                    cal.add(Calendar.DAY_OF_YEAR, 30)
                }
                DateUtils2.formatDate(dateFormat.format(cal.time))
            }.getOrElse { DateUtils2.formatDate(saleDate) }
        } ?: "—"

        // A sale with an item list shows one row per item. A sale whose list is empty or null
        // becomes a single row built from its seat cover, quantity, price and total.
        val invoiceItems = sale.items.orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.map { item ->
                val qty = item.quantity ?: 0
                val rate = item.sellingPrice ?: 0.0
                // A stored line total takes priority. Quantity 3 at 250.0 gives 750.0 only when
                // lineTotal is null.
                val amount = item.lineTotal ?: (qty * rate)
                InvoiceLine(
                    item.productName?.ifBlank { "Product" } ?: "Product",
                    qty,
                    rate,
                    amount
                )
            }
            ?: run {
                // For the single-row case, a blank or missing seat cover name is shown as
                // "Product", and the sale total, when present, replaces quantity × price.
                val qty = sale.quantity ?: 0
                val rate = sale.sellingPrice ?: 0.0
                listOf(
                    InvoiceLine(
                        sale.seatCover?.name?.ifBlank { "Product" } ?: "Product",
                        qty,
                        rate,
                        sale.totalAmount ?: (qty * rate)
                    )
                )
            }

        // Sale-level totals, when present, take priority over sums of the rows.
        val totalItems = sale.totalPieces ?: invoiceItems.sumOf { it.quantity }
        val subTotal = sale.totalAmount ?: invoiceItems.sumOf { it.lineTotal }
        val discount = sale.discount ?: 0.0
        // For example, a subtotal of 1000 with a discount of 150 gives 850. Paying 300 of that
        // leaves 550 pending unless remainingAmount is set. A discount above the subtotal clamps
        // the taxable amount to 0.
        val taxableAmount = (subTotal - discount).coerceAtLeast(0.0)
        // paidAmount takes priority over advanceAmount, and if both are null nothing counts as
        // paid.
        val paidAmount = sale.paidAmount ?: sale.advanceAmount ?: 0.0
        val pendingAmount = sale.remainingAmount ?: (taxableAmount - paidAmount).coerceAtLeast(0.0)
        // The badge and the status row can differ. A credit sale with nothing pending is badged
        // Credit but shows Paid in the status row. A cash sale with a balance left is badged
        // Credit and shows Unpaid.
        val isCredit = sale.paymentMode == "credit" || pendingAmount > 0.0
        val paymentStatus = if (pendingAmount > 0.0) "Unpaid" else "Paid"
        val statusColor = if (pendingAmount > 0.0) "#DC2626" else "#059669"
        // Null, empty or whitespace-only remarks all fall back to the thank-you note.
        val notes = sale.remarks?.trim()?.ifBlank { "Thank you for your business!" }
            ?: "Thank you for your business!"
        // Uses the trimmed text after the last comma of the address, so "A, B, C" gives "C". An
        // address with no comma, or with nothing after its last comma, is used whole.
        val placeOfSupply = customer.address.ifBlank { company.address }.let { addressValue ->
            if (addressValue.isBlank()) "—"
            else addressValue.substringAfterLast(',', addressValue).trim().ifBlank { addressValue }.ifBlank { "—" }
        }

        // Rows are numbered from 1, and every row carries the same fixed HSN/SAC code. Names, the
        // subtitle and the formatted amounts are passed through escapeHtml before they are
        // inserted.
        val lineRowsHtml = invoiceItems.mapIndexed { index, item ->
            """
            <tr>
                <td class="col-num">${index + 1}</td>
                <td class="col-desc">
                    <div class="desc-title">${HtmlFormatter.escapeHtml(item.productName)}</div>
                    <div class="desc-sub">${HtmlFormatter.escapeHtml(productSubtitle)}</div>
                </td>
                <td class="col-hsn">${HtmlFormatter.escapeHtml("6304")}</td>
                <td class="col-qty">${item.quantity} pcs</td>
                <td class="col-rate">${HtmlFormatter.escapeHtml(amountFormat.format(item.rate))}</td>
                <td class="col-amt">${HtmlFormatter.escapeHtml(amountFormat.format(item.lineTotal))}</td>
            </tr>
            """.trimIndent()
        }.joinToString(separator = "\n")

        val statusBadgeHtml = if (isCredit) {
            "<span class=\"credit-badge\">Credit</span>"
        } else {
            "<span class=\"paid-badge\">Paid</span>"
        }
        // The pending row is left out entirely when nothing is owed.
        val outstandingHtml = if (pendingAmount > 0.0) {
            """
            <div class="total-row pending-row">
                <span>Pending Amount</span>
                <span class="pending-value">${HtmlFormatter.escapeHtml(amountFormat.format(pendingAmount))}</span>
            </div>
            """.trimIndent()
        } else {
            ""
        }

        val phoneLineHtml = if (company.phone.isBlank()) "" else
            "<div class=\"contact-line\">${HtmlFormatter.inlineIconHtml(phoneIcon)}${HtmlFormatter.escapeHtml(company.phone)}</div>"
        val mailLineHtml = if (company.email.isBlank()) "" else
            "<div class=\"contact-line\">${HtmlFormatter.inlineIconHtml(mailIcon)}${HtmlFormatter.escapeHtml(company.email)}</div>"

        // Only the whole part is written in words, so 1250.75 is read as 1250 before
        // numberToWords. A zero amount skips numberToWords and uses the fixed text.
        val wholeAmount = abs(taxableAmount.toLong())
        val amountInWords = if (wholeAmount == 0L) {
            "Rupees Zero Only"
        } else {
            "Rupees " + AppUtils.numberToWords(wholeAmount) + " Only"
        }

        // Data values are escaped or passed through an HtmlFormatter helper. The fragments built
        // above are inserted as they are. Total Amount equals the taxable amount because both tax
        // rows are fixed at 0.
        val html = """
            <!DOCTYPE html>
            <html>
            <head>
                <meta charset="utf-8"/>
                <meta name="viewport" content="width=device-width, initial-scale=1"/>
                <style>
                    * { box-sizing: border-box; }
                    body {
                        margin: 0;
                        padding: 16px;
                        font-family: sans-serif;
                        color: #1C1C1E;
                        background: #FFFFFF;
                        font-size: 12px;
                        line-height: 1.45;
                    }
                    .invoice-page {
                        max-width: 820px;
                        margin: 0 auto;
                        border: 1px solid #ECECEC;
                        border-radius: 12px;
                        padding: 18px;
                        background: #FFFFFF;
                    }
                    .header-row {
                        display: flex;
                        justify-content: space-between;
                        gap: 16px;
                        align-items: flex-start;
                    }
                    .company-name {
                        margin: 0;
                        font-size: 22px;
                        font-weight: 800;
                        color: #FF9F43;
                        letter-spacing: 0.4px;
                        text-transform: uppercase;
                    }
                    .company-tagline {
                        margin: 4px 0 0 0;
                        color: #374151;
                        font-size: 11px;
                    }
                    .company-address {
                        margin: 8px 0 0 0;
                        color: #4B5563;
                        font-size: 11px;
                        max-width: 360px;
                    }
                    .company-contact {
                        margin-top: 8px;
                        color: #4B5563;
                        font-size: 11px;
                    }
                    .contact-line {
                        display: flex;
                        align-items: center;
                        gap: 6px;
                        margin-bottom: 4px;
                    }
                    .inline-icon {
                        width: 14px;
                        height: 14px;
                        flex-shrink: 0;
                    }
                    .tax-title {
                        margin: 0;
                        text-align: right;
                        font-size: 24px;
                        font-weight: 800;
                        color: #FF9F43;
                        letter-spacing: 0.5px;
                    }
                    .original-box {
                        margin-top: 8px;
                        display: inline-block;
                        float: right;
                        border: 1px solid #FF9F43;
                        border-radius: 6px;
                        padding: 4px 8px;
                        color: #FF9F43;
                        font-size: 9px;
                        font-weight: 700;
                        letter-spacing: 0.3px;
                    }
                    .billing-box {
                        margin-top: 18px;
                        border: 1px solid #E5E7EB;
                        border-radius: 12px;
                        padding: 14px;
                        display: flex;
                        gap: 16px;
                    }
                    .billing-left, .billing-right {
                        flex: 1;
                        min-width: 0;
                    }
                    .section-label {
                        margin: 0 0 8px 0;
                        color: #FF9F43;
                        font-size: 11px;
                        font-weight: 800;
                        letter-spacing: 0.4px;
                    }
                    .customer-name {
                        margin: 0 0 6px 0;
                        font-size: 14px;
                        font-weight: 700;
                        color: #111827;
                    }
                    .customer-line {
                        margin: 0 0 4px 0;
                        color: #4B5563;
                        font-size: 11px;
                    }
                    .credit-badge, .paid-badge {
                        display: inline-block;
                        margin-top: 8px;
                        border-radius: 999px;
                        padding: 3px 10px;
                        font-size: 10px;
                        font-weight: 700;
                    }
                    .credit-badge {
                        background: #FFF0DC;
                        color: #FF9F43;
                        border: 1px solid #FFC58A;
                    }
                    .paid-badge {
                        background: #ECFDF3;
                        color: #059669;
                        border: 1px solid #BBF7D0;
                    }
                    .meta-row {
                        display: flex;
                        justify-content: space-between;
                        gap: 12px;
                        margin-bottom: 6px;
                        font-size: 11px;
                    }
                    .meta-label { color: #6B7280; }
                    .meta-value { color: #111827; font-weight: 600; text-align: right; }
                    .items-table {
                        width: 100%;
                        border-collapse: collapse;
                        margin-top: 18px;
                        table-layout: fixed;
                    }
                    .items-table thead th {
                        background: #FFF0DC;
                        color: #111827;
                        font-size: 10px;
                        font-weight: 800;
                        text-align: left;
                        padding: 10px 8px;
                        border-bottom: 1px solid #FFE0B8;
                    }
                    .items-table tbody td {
                        padding: 12px 8px;
                        border-bottom: 1px solid #F3F4F6;
                        vertical-align: top;
                        font-size: 11px;
                    }
                    .col-num { width: 6%; text-align: center; }
                    .col-desc { width: 34%; }
                    .col-hsn { width: 12%; }
                    .col-qty { width: 12%; }
                    .col-rate { width: 18%; text-align: right; }
                    .col-amt { width: 18%; text-align: right; font-weight: 700; }
                    .desc-title { font-weight: 700; color: #111827; }
                    .desc-sub { margin-top: 2px; color: #6B7280; font-size: 10px; }
                    .bottom-section {
                        display: flex;
                        gap: 16px;
                        margin-top: 18px;
                        align-items: flex-start;
                    }
                    .bottom-left { flex: 1.1; min-width: 0; }
                    .bottom-right { flex: 0.9; min-width: 0; }
                    .total-items-box {
                        display: inline-flex;
                        align-items: center;
                        gap: 8px;
                        border: 1px solid #E5E7EB;
                        border-radius: 10px;
                        padding: 8px 12px;
                        background: #FAFAFA;
                        margin-bottom: 14px;
                    }
                    .total-items-label { color: #6B7280; font-size: 10px; }
                    .total-items-value { font-weight: 700; font-size: 12px; }
                    .block-label {
                        margin: 0 0 4px 0;
                        color: #FF9F43;
                        font-size: 10px;
                        font-weight: 800;
                        letter-spacing: 0.3px;
                    }
                    .block-text {
                        margin: 0 0 14px 0;
                        color: #111827;
                        font-size: 11px;
                        font-weight: 700;
                    }
                    .totals-box { width: 100%; }
                    .total-row {
                        display: flex;
                        justify-content: space-between;
                        gap: 12px;
                        padding: 5px 0;
                        font-size: 11px;
                        color: #374151;
                    }
                    .total-row.main-total {
                        margin-top: 6px;
                        padding-top: 8px;
                        border-top: 1px dashed #D1D5DB;
                        font-size: 16px;
                        font-weight: 800;
                        color: #FF9F43;
                    }
                    .total-row.paid-row .paid-value { color: #059669; font-weight: 700; }
                    .total-row.pending-row {
                        background: #FEF2F2;
                        border-radius: 8px;
                        padding: 8px 10px;
                        margin-top: 6px;
                        font-weight: 700;
                    }
                    .pending-value { color: #DC2626; font-weight: 800; }
                    .signature-block {
                        margin-top: 24px;
                        text-align: right;
                    }
                    .signature-for {
                        margin: 0;
                        font-size: 11px;
                        font-weight: 700;
                        color: #111827;
                    }
                    .signature-line {
                        margin: 28px 0 6px auto;
                        width: 140px;
                        border-bottom: 1px solid #9CA3AF;
                    }
                    .signature-caption {
                        margin: 0;
                        color: #6B7280;
                        font-size: 10px;
                    }
                </style>
            </head>
            <body>
                <div class="invoice-page">
                    <div class="header-row">
                        <div>
                            <h1 class="company-name">${HtmlFormatter.escapeHtml(company.name)}</h1>
                            <p class="company-tagline">${HtmlFormatter.escapeHtml(company.tagline)}</p>
                            <p class="company-address">${HtmlFormatter.escapeHtml(company.address)}</p>
                            <div class="company-contact">
                                $phoneLineHtml
                                $mailLineHtml
                            </div>
                        </div>
                        <div style="text-align:right;">
                            <h2 class="tax-title">TAX INVOICE</h2>
                            <div class="original-box">ORIGINAL FOR RECIPIENT</div>
                        </div>
                    </div>

                    <div class="billing-box">
                        <div class="billing-left">
                            <p class="section-label">BILLED TO:</p>
                            <p class="customer-name">${HtmlFormatter.escapeHtml(customer.name)}</p>
                            ${if (customer.mobile.isBlank()) "" else "<p class=\"customer-line contact-line\">${HtmlFormatter.inlineIconHtml(phoneIcon)}${HtmlFormatter.escapeHtml(customer.mobile)}</p>"}
                            <p class="customer-line">${HtmlFormatter.escapeHtml(customer.address)}</p>
                            $statusBadgeHtml
                        </div>
                        <div class="billing-right">
                            ${HtmlFormatter.metaRowHtml("Invoice No.", invoiceNumber, null)}
                            ${HtmlFormatter.metaRowHtml("Invoice Date", invoiceDate, null)}
                            ${HtmlFormatter.metaRowHtml("Due Date", dueDate, null)}
                            ${HtmlFormatter.metaRowHtml("Reference", "Sale", null)}
                            ${HtmlFormatter.metaRowHtml("Payment Status", paymentStatus, statusColor)}
                            ${HtmlFormatter.metaRowHtml("Place of Supply", placeOfSupply, null)}
                        </div>
                    </div>

                    <table class="items-table">
                        <thead>
                            <tr>
                                <th class="col-num">#</th>
                                <th class="col-desc">DESCRIPTION</th>
                                <th class="col-hsn">HSN/SAC</th>
                                <th class="col-qty">QTY</th>
                                <th class="col-rate">RATE</th>
                                <th class="col-amt">AMOUNT</th>
                            </tr>
                        </thead>
                        <tbody>
                            $lineRowsHtml
                        </tbody>
                    </table>

                    <div class="bottom-section">
                        <div class="bottom-left">
                            <div class="total-items-box">
                                <div>
                                    <div class="total-items-label">Total Items</div>
                                    <div class="total-items-value">$totalItems pcs</div>
                                </div>
                            </div>
                            <p class="block-label">AMOUNT IN WORDS</p>
                            <p class="block-text">${HtmlFormatter.escapeHtml(amountInWords)}</p>
                            <p class="block-label">NOTES</p>
                            <p class="block-text">${HtmlFormatter.escapeHtml(notes)}</p>
                        </div>
                        <div class="bottom-right">
                            <div class="totals-box">
                                ${HtmlFormatter.totalRowHtml("Sub Total", amountFormat.format(subTotal))}
                                ${HtmlFormatter.totalRowHtml("Discount", amountFormat.format(discount))}
                                ${HtmlFormatter.totalRowHtml("Taxable Amount", amountFormat.format(taxableAmount))}
                                ${HtmlFormatter.totalRowHtml("CGST (0%)", amountFormat.format(0.0))}
                                ${HtmlFormatter.totalRowHtml("SGST (0%)", amountFormat.format(0.0))}
                                <div class="total-row main-total">
                                    <span>Total Amount</span>
                                    <span>${HtmlFormatter.escapeHtml(amountFormat.format(taxableAmount))}</span>
                                </div>
                                <div class="total-row paid-row">
                                    <span>Paid Amount</span>
                                    <span class="paid-value">${HtmlFormatter.escapeHtml(amountFormat.format(paidAmount))}</span>
                                </div>
                                $outstandingHtml
                            </div>
                            <div class="signature-block">
                                <p class="signature-for">For ${HtmlFormatter.escapeHtml(company.name.uppercase(HtmlFormatter.indianLocale))}</p>
                                <div class="signature-line"></div>
                                <p class="signature-caption">Authorised Signatory</p>
                            </div>
                        </div>
                    </div>
                </div>
            </body>
            </html>
        """.trimIndent()

        // Stored for savePdf, which renders from this string rather than from the WebView.
        invoiceHtml = html
        // Reset before the load, so share and download wait for onPageFinished of this new page.
        isWebViewReady = false
        // Clearing the cached PDF makes the next share or download generate a new PDF from the new
        // HTML.
        cachedPdfFile = null
        binding.saleInvoiceWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
        // setActionsEnabled also enables Pay Bill, but its visibility is set from the sale below.
        // The ledger button is enabled only for a positive customer id.
        setActionsEnabled(true)
        binding.saleInvoiceViewLedgerBtn.isEnabled = (sale.customerId ?: 0) > 0
        updatePayBillVisibility(sale)
    }

    /**
     * The ledger button is not part of this set, and renderInvoiceIfReady handles it separately.
     * Disabled buttons are dimmed to half opacity.
     */
    fun setActionsEnabled(enabled: Boolean) {
        binding.saleInvoiceShareBtn.isEnabled = enabled
        binding.saleInvoiceDownloadBtn.isEnabled = enabled
        binding.saleInvoicePrintBtn.isEnabled = enabled
        binding.saleInvoicePayBillBtn.isEnabled = enabled
        binding.saleInvoiceShareBtn.alpha = if (enabled) 1f else 0.5f
        binding.saleInvoiceDownloadBtn.alpha = if (enabled) 1f else 0.5f
        binding.saleInvoicePrintBtn.alpha = if (enabled) 1f else 0.5f
        binding.saleInvoicePayBillBtn.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * Swaps between the shimmer and the WebView, so exactly one of the two is visible. It returns
     * without doing anything before setupUi has found the skeleton.
     */
    private fun setInvoiceSkeletonVisible(show: Boolean) {
        val skeleton = invoiceSkeleton ?: return
        if (show) {
            binding.saleInvoiceWebView.visibility = View.GONE
            skeleton.visibility = View.VISIBLE
            skeleton.startShimmer()
        } else {
            skeleton.stopShimmer()
            skeleton.visibility = View.GONE
            binding.saleInvoiceWebView.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing unless a swipe started the refresh, so ordinary loads leave the indicator
     * alone.
     */
    private fun finishPullRefreshIfNeeded() {
        if (!isPullRefreshing) return
        isPullRefreshing = false
        binding.saleInvoiceSwipeRefresh.isRefreshing = false
    }

    /**
     * Pay Bill needs the sale.create permission, a positive customer id and sale id, and more than
     * 0.005 remaining. A remaining amount of 0.004, or a null one, hides the button.
     */
    private fun updatePayBillVisibility(sale: SaleItem) {
        val remaining = (sale.remainingAmount ?: 0.0).coerceAtLeast(0.0)
        val showForRole = mobilePermissionManager.hasPermission("sale.create")
        val showPayBill = showForRole &&
            (sale.customerId ?: 0) > 0 &&
            (sale.id ?: 0) > 0 &&
            remaining > 0.005
        binding.saleInvoicePayBillBtn.visibility = if (showPayBill) View.VISIBLE else View.GONE
    }

    /**
     * Saves the PDF into the app's Downloads folder, or into the cache folder when
     * getExternalFilesDir returns null, with the invoice number as the file name.
     */
    private fun downloadInvoice() {
        if (!isWebViewReady) return
        generatePdf { pdfFile ->
            val targetDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: cacheDir
            val targetFile = File(targetDir, invoiceNumber + ".pdf")
            // The invoice number comes from sale data and may contain path separators. The
            // canonical path must still lie inside targetDir, or nothing is copied.
            if (!isInsideDirectory(targetDir, targetFile)) {
                AppUtils.showToast(this, getString(R.string.toast_save_pdf_failed))
                return@generatePdf
            }
            // Downloading the same invoice again replaces the earlier file.
            pdfFile.copyTo(targetFile, overwrite = true)
            AppUtils.showToast(this, getString(R.string.sale_invoice_download_saved))
        }
    }

    /**
     * Appending the separator stops a sibling folder such as "Download2" from passing as inside
     * "Download". The directory itself does not count as inside.
     */
    private fun isInsideDirectory(baseDir: File, target: File): Boolean {
        val basePath = baseDir.canonicalFile.path
        val targetPath = target.canonicalFile.path
        return targetPath.startsWith(basePath + File.separator)
    }

    /**
     * Prints from the WebView's own print adapter, using the invoice number as the job name. It
     * does not use the cached PDF.
     */
    private fun printInvoice() {
        val printManager = getSystemService(PRINT_SERVICE) as PrintManager
        val adapter = binding.saleInvoiceWebView.createPrintDocumentAdapter(invoiceNumber)
        printManager.print(invoiceNumber, adapter, null)
    }

    /**
     * Reuses the cached PDF when it exists and is not empty. Otherwise it runs savePdf on the IO
     * dispatcher and passes the file to onReady back on the main thread. While this runs, the
     * actions are disabled and the loading bar is shown.
     */
    private fun generatePdf(onReady: (File) -> Unit) {
        cachedPdfFile?.takeIf { it.exists() && it.length() > 0L }?.let { existing ->
            onReady(existing)
            return
        }
        if (isGeneratingPdf) return
        isGeneratingPdf = true
        setActionsEnabled(false)
        binding.saleInvoiceLoadingBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    savePdf(
                        context = this@SaleInvoiceActivity,
                        htmlContent = invoiceHtml.orEmpty(),
                        fileName = "Invoice_${invoiceNumber.filter { it.isLetterOrDigit() }}"
                    )
                }
                // This runs on the main thread again because lifecycleScope resumes there after
                // withContext.
                cachedPdfFile = file
                isGeneratingPdf = false
                binding.saleInvoiceLoadingBar.visibility = View.GONE
                setActionsEnabled(true)
                onReady(file)
            } catch (_: Exception) {
                isGeneratingPdf = false
                binding.saleInvoiceLoadingBar.visibility = View.GONE
                setActionsEnabled(true)
                AppUtils.showToast(this@SaleInvoiceActivity, getString(R.string.toast_save_pdf_failed))
            }
        }
    }

    /**
     * Each field tries the profile first, then the session value, then "—". The email falls back
     * to the "company_email" preference, and the tagline always comes from a string resource.
     */
    private fun buildCompanyDetails(): CompanyDetails {
        val company = companyProfile
        return CompanyDetails(
            company?.name?.trim().orEmpty()
                .ifBlank { tenantSessionManager.companyName }
                .ifBlank { "—" },
            getString(R.string.sale_company_tagline_default),
            company?.address?.trim().orEmpty()
                .ifBlank { tenantSessionManager.companyAddress }
                .ifBlank { "—" },
            company?.phone?.trim().orEmpty()
                .ifBlank { tenantSessionManager.companyPhone }
                .ifBlank { "—" },
            company?.email?.trim().orEmpty()
                .ifBlank { tenantSessionManager.prefs.getString("company_email", "")?.trim().orEmpty() }
                .ifBlank { "—" }
        )
    }

    /**
     * Sale fields take priority over the retailer found by customerId. With no retailer, or a null
     * customerId, blank fields show "—".
     */
    private fun buildCustomerDetails(sale: SaleItem): CustomerDetails {
        val retailer = sale.customerId?.let { retailerLookup[it] }
        return CustomerDetails(
            sale.customerName.orEmpty()
                .ifBlank { retailer?.name.orEmpty() }
                .ifBlank { "—" },
            sale.customerMobile.orEmpty()
                .ifBlank { retailer?.mobile.orEmpty() }
                .ifBlank { "—" },
            sale.customerAddress.orEmpty()
                .ifBlank { retailer?.address.orEmpty() }
                .ifBlank { "—" }
        )
    }

    private fun shareInvoice() {
        if (!isWebViewReady) return
        generatePdf { file ->
            val uri = FileProvider.getUriForFile(this, "${packageName}.provider", file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sale_invoice_share_subject, invoiceNumber))
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(intent)
        }
    }

    /**
     * Only the sale and the company are requested again. The retailer list and the loaded flags
     * stay as they are, so each new answer triggers a new render at once.
     */
    private fun pullRefreshInvoice() {
        isPullRefreshing = true
        binding.saleInvoiceSwipeRefresh.isRefreshing = true
        saleViewModel.loadRetailer(saleId.toString(), true)
        companyViewModel.selectedCompanyFlag(true)
    }

    /**
     * Does nothing before a sale is shown or when the sale has no customer id. The name falls back
     * to "Retailer".
     */
    private fun openRetailerLedger() {
        val sale = saleItem ?: return
        val customerId = sale.customerId ?: return
        val customerName = sale.customerName.orEmpty().ifBlank { "Retailer" }
        RetailerLedgerLauncher.launchRetailerLedger(this, customerId, customerName)
    }

    /**
     * Checks the customer, the sale id and the balance again before opening RetailerLedgerActivity
     * with the sale to pay, the due amount and the invoice number as extras.
     */
    private fun openPayBill() {
        val sale = saleItem ?: return
        val retailerId = sale.customerId ?: 0
        if (retailerId <= 0) {
            AppUtils.showToast(this, getString(R.string.toast_payment_pay_bill_need_retailer))
            return
        }
        // This local saleId hides the field of the same name and holds the id of the shown sale.
        val saleId = sale.id ?: return
        val pendingBalance = sale.remainingAmount?.coerceAtLeast(0.0) ?: 0.0
        // A balance of 0.005 or less counts as paid, and nothing opens.
        if (pendingBalance <= 0.005) return

        // The name comes from the sale first, then from the retailer map, then falls back to
        // "Retailer".
        val retailerName = sale.customerName.orEmpty()
            .ifBlank { retailerLookup[retailerId]?.name.orEmpty() }
            .ifBlank { "Retailer" }
        val intent = Intent(this, RetailerLedgerActivity::class.java).apply {
            putExtra("retailer_id", retailerId)
            putExtra("retailer_name", retailerName)
            putExtra("pay_sale_id", saleId)
            putExtra("pay_due", pendingBalance)
            putExtra("pay_invoice", sale.invoiceNumber)
        }
        startActivity(intent)
    }
}
