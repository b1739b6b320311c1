/*
 * Shows one retailer's ledger as a summary card above a paged list of bills, and adds a sheet for
 * each bill's detail and a sheet for recording a payment. onCreate reads the retailer and any
 * bill-to-pay extras, sets up the views and observers, then asks LedgerViewModel for page 1.
 * Ledger, payment and receiver results return through LiveData observers and are handled by
 * handleLedgerState, handlePaymentMutation and handleReceiversState. The paging fields (isLoading,
 * isLoadingMore, requestedPage, currentPage, lastPage, loadMoreEnabled) are shared by loadLedger,
 * the scroll listener and these handlers, and they decide which responses are applied and when the
 * next page may load. A saved payment moves the user on to the retailer payments screen, and
 * onResume reloads when the stored ledger is stale or newer than the one shown.
 */
package com.my.carocushion.ui

import android.widget.DatePicker
import app.listeners.RetailerClickListener2
import app.listeners.RetailerDateSetListener2
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.AllocationOption
import com.my.carocushion.Utils.DateUtils2
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.PaymentAllocationRequest
import com.my.carocushion.data.request.RetailerPaymentRequest
import com.my.carocushion.data.response.ExpenseUserItem
import com.my.carocushion.data.response.ExpenseUsersResModel
import com.my.carocushion.data.response.LedgerBill
import com.my.carocushion.data.response.LedgerSummary
import com.my.carocushion.data.response.RetailerPaymentItem
import com.my.carocushion.data.response.RetailerPaymentPayload
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.response.SaleLineItem
import com.my.carocushion.data.retailers.RetailerLedgerListData
import databinding.RetailerLedgerBinding
import app.binding.BillDetailProductBinding
import app.binding.LedgerBillDetailBinding
import app.binding.PaymentFormBinding2
import app.language.PreferenceStore
import app.listeners.SaleFormController
import app.listeners.SaleInvoiceNavigator
import app.sync.RetailerLedgerRepository
import app.viewmodel.LedgerViewModel
import app.viewmodel.SalesReportsViewModel
import app.ledger.ui.LedgerBillAdapter
import app.ledger.ui.LedgerSkeletonAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@AndroidEntryPoint
class RetailerLedgerActivity : Hilt_RetailerLedgerActivity(){

  /**
   * Invoice label from the launching intent. It is only used when the bill to pay is not among the
   * loaded bills, to label the bill built in its place.
   */
  private  var pendingPayInvoice: String? = null
  /**
   * Formats every rupee amount on the screen: the summary, the bill sheet rows and the bill due
   * hint in the payment form.
   */
  private  val currency  = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
  private lateinit var binding: RetailerLedgerBinding
  private val viewModel: LedgerViewModel by viewModels()
  private val salesViewModel: SalesReportsViewModel by viewModels()
  /**
   * Formats a cache timestamp for the status banner as day, short month and 12-hour time.
   */
  private val lastUpdatedFormat = SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault())

  /**
   * Stays 0 when the intent has no id. onCreate finishes on any value <= 0 and onResume returns
   * early on it.
   */
  private  var retailerId: Int = 0
  /**
   * Cache time of the ledger last applied. onResume compares it with the repository's stored
   * entry; refreshLedger resets it to 0 so any stored entry counts as newer.
   */
  private  var cachedAtMillis: Long = 0L

  private  var retailerName: String = ""

  /**
   * Null until ledger data is applied. bindSummary then falls back to the bill count and zero
   * amounts.
   */
  private  var summary: LedgerSummary? = null
  /**
   * Bills now shown, newest first, at most pageSize * currentPage of them. applyLedgerData
   * replaces the whole list each time instead of appending to it.
   */
  private  val allBills = mutableListOf<LedgerBill>()
  /**
   * Highest page applied so far. The scroll trigger only ever asks for currentPage + 1.
   */
  private  var currentPage = 1
  /**
   * Last page reported by the data, clamped to at least 1. Load-more stops once currentPage
   * reaches it.
   */
  private  var lastPage = 1
  private  val pageSize = 20
  /**
   * Page of the request in flight. shouldAcceptLedgerData matches responses against it, and
   * applyLedgerData uses it as the target page for load-more.
   */
  private  var requestedPage = 1
  /**
   * True from loadLedger until a response or an error clears it through clearLedgerLoading. While
   * it is set, both onResume and the scroll trigger do nothing.
   */
  private  var isLoading = false
  private  var isLoadingMore = false

  /**
   * Set when Save sends a request and cleared on the result. While it is set, new payment sheets
   * are refused; while it is clear, handlePaymentMutation drops incoming states.
   */
  private var pendingPaymentSave = false

  /**
   * Chooses between the "updated" and "recorded" toasts once the save completes.
   */
  private var paymentMutationWasEdit = false
  /**
   * Cache time of the last data applied. The error path shows it in the banner when the error
   * carries no usable data.
   */
  private  var lastCachedAtMillis: Long? = null
  /**
   * Gate for the scroll trigger. It is cleared whenever a load starts and set again by
   * enableLoadMoreSoon only if more pages remain.
   */
  private  var loadMoreEnabled = false

  /**
   * Each sheet field is non-null only while that sheet exists, so that a second tap cannot open a
   * duplicate.
   */
  private var paymentDialog: BottomSheetDialog? = null
  private var billDetailDialog: BottomSheetDialog? = null
  private var paymentFormBinding: PaymentFormBinding2? = null
  /**
   * Id of the payment being edited, or null for a new one. It picks updatePayment over
   * createPayment on save and is cleared when the sheet is dismissed.
   */
  private var editingPaymentId: Int? = null
  /**
   * Must be a positive id before Save sends anything. bindReceivedByDropdown keeps it only if the
   * id is still in the receiver list.
   */
  private var selectedReceivedByUserId: Int? = null
  /**
   * Latest receiver list, which can include blank names. The dropdown shows only the named ones.
   */
  private  var paymentReceivers: List<ExpenseUserItem> = emptyList()

  /**
   * Created on first use, and shared by the show and hide calls around a payment save.
   */
  private val loader: AlertDialog by lazy { AppUtils.createLoaderDialog(this) }
  private  var ledgerAdapter: LedgerBillAdapter? = null
  private  var ledgerSkeletonAdapter: LedgerSkeletonAdapter? = null
  private  var ledgerSummarySkeleton: ShimmerFrameLayout?  = null
  /**
   * Both flags are copied from forceRefresh in loadLedger. The error path toasts only when both
   * were still set, which means a forced refresh failed.
   */
  private  var forceRefreshPending = false

  private  var showRefreshIndicator = false
  /**
   * Sale id from the intent to open the pay sheet for. 0 means none, and maybeOpenPendingPayBill
   * sets it back to 0 after its one attempt.
   */
  private  var pendingPaySaleId = 0
  private  var pendingPayDue = 0.0


  /**
   * refreshLedger is passed as its callback, so the ledger can be reloaded after the sale form
   * does its work.
   */
  private lateinit var saleFormController: SaleFormController


  @Inject
  lateinit var sharedPrefManager: PreferenceStore

  /**
   * Its permissionKeys decide visibility: "sale.create" for recording payments, "sale.edit" for
   * editing bills.
   */
  @Inject
  lateinit var mobilePermissionManager: PermissionCache

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()

    val bindingView: View? = layoutInflater.inflate(R.layout.activity_retailer_ledger, null, false)


    binding = RetailerLedgerBinding.bind(bindingView!!)


    setContentView(binding.root)
    // Missing extras fall back to 0, 0.0 or null. Only a missing retailer id stops the screen.
    retailerId = intent.getIntExtra(EXTRA_RETAILER_ID, 0)
    retailerName =
      intent.getStringExtra(EXTRA_RETAILER_NAME).orEmpty()
    pendingPaySaleId = intent.getIntExtra(EXTRA_PAY_SALE_ID, 0)
    pendingPayDue = intent.getDoubleExtra(EXTRA_PAY_DUE, 0.0)
    pendingPayInvoice = intent.getStringExtra(EXTRA_PAY_INVOICE)
    
    if (retailerId <= 0) {
      AppUtils.showToast(this, getString(R.string.error_try_again))
      finish()
      return
    }

    // Status and navigation bars are white, so their icons are switched to the dark style to stay
    // visible.
    window.statusBarColor = getColor(R.color.white)
    window.navigationBarColor = getColor(R.color.white)
    WindowInsetsControllerCompat(window, window.decorView).apply {
      isAppearanceLightStatusBars = true
      isAppearanceLightNavigationBars = true
    }

    saleFormController = SaleFormController(this, salesViewModel) { refreshLedger() }

    // Base paddings are read once, outside the listener. Every insets pass then starts from these
    // values and does not add onto padding set by an earlier pass.
    val headerPaddingH = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
    val headerPaddingTop = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
    val headerPaddingBottom = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)

    // The header takes the status bar height plus its own top padding. The root takes the side and
    // bottom insets with a top of 0, so the header draws under the status bar while its content
    // stays below it.
    ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
      val barsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      
          binding.ledgerHeader.setPadding(
          headerPaddingH, barsInsets.top + headerPaddingTop, headerPaddingH, headerPaddingBottom
        )
      
      view.setPadding(
        barsInsets.left,
        0,
        barsInsets.right,
        barsInsets.bottom
      )
      // Insets are returned unconsumed so child views still receive them.
      insets
    }

    setupUi()
    // Both states are set to null before observeApis attaches observers, and each observer returns
    // early on null.
    viewModel.ledgerStateLiveData.value = null
    viewModel.paymentsStateLiveData.value = null
    observeApis()
    // The skeleton appears before the first request. setLedgerSkeletonVisible(false) in the result
    // handlers takes it away.
    setLedgerSkeletonVisible(show = true)
    loadLedger(page = 1, forceRefresh = false, showLoader = true, userLoadMore = false)

    viewModel.loadEmployees()
  }

  override fun onResume() {
    super.onResume()
    // Nothing is done while a load is running or before any bills are shown, because onCreate's
    // own load covers those cases.
    if (retailerId <= 0 || isLoading || allBills.isEmpty()) return
    val repository = viewModel.repository
    val session = repository.currentSession()
    // Reload when there is no session, the cached ledger is stale, or it is newer than the one
    // shown (the payments screen stores the ledger again after a payment).
    if (session == null ||
      !repository.metaCache.isFresh(RetailerLedgerRepository.ledgerCacheKey(session.first, session.second, retailerId)) ||
      (repository.metaCache.getStale(RetailerLedgerRepository.ledgerCacheKey(session.first, session.second, retailerId))?.cachedAtMillis ?: 0L) > cachedAtMillis
    ) {
      // Reloads page 1 quietly, with no skeleton and no refresh spinner, because forceRefresh is
      // false and bills are already shown.
      loadLedger(page = 1, forceRefresh = false, showLoader = false, userLoadMore = false)
    }
  }

  /**
   * Turns a text field into a tap-to-pick list. With no key listener and no focus nothing can be
   * typed, threshold 0 allows an empty filter, and the click listener opens the list.
   */
  private fun setupExposedDropdown(field: AutoCompleteTextView) {
    field.threshold = 0
    field.keyListener = null
    field.isCursorVisible = false
    field.isFocusable = false
    field.isClickable = true
    field.setOnClickListener(app.listeners.AutoCompleteClickListener(field, 2))
  }

  private fun setupUi() {
    binding.ledgerToolbarTitle.text = retailerName
    binding.ledgerBackBtn.setOnClickListener { finish() }
    // Found by id rather than through the binding, so it may be null. Every use checks for that.
    ledgerSummarySkeleton = binding.root.findViewById(R.id.ledgerSummarySkeleton)

    val layoutManager = LinearLayoutManager(this)
    binding.ledgerRecyclerView.layoutManager = layoutManager
    ledgerSkeletonAdapter = LedgerSkeletonAdapter()
    ledgerAdapter = LedgerBillAdapter { bill ->
      showBillDetail(bill)
    }
    // Skeleton rows come first and bills after them. When setLedgerSkeletonVisible shows the
    // skeleton it also empties the bill adapter, so the two are never filled together.
    binding.ledgerRecyclerView.adapter = ConcatAdapter(ledgerSkeletonAdapter!!, ledgerAdapter!!)
    // Every scroll event runs the load-more check, and the check's own guards keep repeated events
    // from loading twice.
    binding.ledgerRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        maybeLoadMoreLedger(layoutManager, recyclerView)
      }
    })
    binding.btnViewLedgerPdf.setOnClickListener {
      val intent = Intent(this, LedgerStatementActivity::class.java).apply {
        putExtra(EXTRA_RETAILER_ID, retailerId)
        putExtra(EXTRA_RETAILER_NAME, retailerName)
      }
      startActivity(intent)
    }
    binding.btnRecordPayment.setOnClickListener {
      showPaymentDialog(
        existing = null,
        payForBill = null,
        lockAllocateToBill = false
      )
    }
    // Record Payment needs "sale.create". View Payments appears with either "sale.create" or
    // "sale.edit".
    binding.btnRecordPayment.visibility =
      if (mobilePermissionManager.permissionKeys.contains("sale.create")) View.VISIBLE else View.GONE

    binding.btnViewPayments.setOnClickListener {
      RetailerPaymentsActivity.openRetailerPayments(this, retailerId, retailerName)
    }
    binding.btnViewPayments.visibility =
      if (mobilePermissionManager.permissionKeys.contains("sale.create") || mobilePermissionManager.permissionKeys.contains("sale.edit")) View.VISIBLE else View.GONE

    setupSwipeRefresh()

  }

  private fun setupSwipeRefresh() {
    binding.ledgerSwipeRefresh.setColorSchemeColors(getColor(R.color.brand_orange))
    // A swipe turns off load-more and forces page 1. The old bills stay on screen under the
    // refresh spinner.
    binding.ledgerSwipeRefresh.setOnRefreshListener {
      loadMoreEnabled = false
      loadLedger(
        page = 1,
        forceRefresh = true,
        showLoader = true,
        userLoadMore = false
      )
    }
  }

  /**
   * Clears the ViewModel's cached ledger, then forces page 1 without the spinner. cachedAtMillis
   * goes to 0 so a later onResume sees any stored copy as newer.
   */
  fun refreshLedger() {
    viewModel.invalidateLedgerCache(retailerId)
    cachedAtMillis = 0L
    loadMoreEnabled = false
    loadLedger(page = 1, forceRefresh = true, showLoader = false, userLoadMore = false)
  }

  private fun loadLedger(
    page: Int,
    forceRefresh: Boolean,
    showLoader: Boolean,
    userLoadMore: Boolean
  ) {
    // Later pages are only fetched one at a time, in order, from a user scroll.
    if (page > 1 && (!userLoadMore || isLoading || isLoadingMore || page != currentPage + 1 || page > lastPage)) {
      // For example, with currentPage 2 and lastPage 5 only page 3, from a scroll, gets through.
      // Page 1 always gets through and starts over.
      return
    }

    // Saved before the request so that shouldAcceptLedgerData can drop responses meant for other
    // pages.
    requestedPage = page
    forceRefreshPending = forceRefresh
    showRefreshIndicator = forceRefresh
    isLoading = true
    isLoadingMore = page > 1
    // The bottom progress bar is only for later pages. Page 1 uses the skeleton or the swipe
    // spinner instead.
    if (page > 1) {
      binding.ledgerLoadMoreBar.bringToFront()
      binding.ledgerLoadMoreBar.visibility = View.VISIBLE
    } else {
      binding.ledgerLoadMoreBar.visibility = View.GONE
      isLoadingMore = false
    }
    // The skeleton appears only on an unforced first load with nothing shown. A swipe keeps the
    // current content visible.
    if (page == 1 && allBills.isEmpty() && summary == null && !forceRefresh) {
      setLedgerSkeletonVisible(show = true)
    }
    if (page == 1 && forceRefresh) {
      binding.ledgerSwipeRefresh.isRefreshing = true
    }
    // Results arrive in the ledgerState observer and are handled by handleLedgerState.
    viewModel.loadLedger(retailerId, page, pageSize, forceRefresh)
  }

  private fun observeApis() {
    viewModel.ledgerState.observe(this) { state ->
      state ?: return@observe
      handleLedgerState(state)
    }
    viewModel.paymentMutationState.observe(this) { state ->
      state ?: return@observe
      handlePaymentMutation(state)
    }
    viewModel.receiversState.observe(this) { state ->
      state ?: return@observe
      handleReceiversState(state)
    }
  }

  /**
   * Cached data is applied with a "last updated" banner. Fresh data is applied with the banner
   * hidden. Errors fall back to the data they carry, then to the current screen, then to a toast.
   */
  private fun handleLedgerState(state: DataState<RetailerLedgerListData>) {
    when (state) {
      is DataState.Cached -> {
        if (shouldAcceptLedgerData(state.data)) {
          lastCachedAtMillis = state.cachedAtMillis
          setLedgerSkeletonVisible(show = false)
          finishLedgerLoad(state.data, fromLoadMore = isLoadingMore)
          showStatusBanner(isOfflineHint = false, cachedAt = state.cachedAtMillis, fromCache = true)
        }
      }
      is DataState.Fresh -> {
        if (shouldAcceptLedgerData(state.data)) {
          // Read before finishLedgerLoad, whose clearLedgerLoading resets the spinner.
          val wasSwipeRefresh = binding.ledgerSwipeRefresh.isRefreshing
          forceRefreshPending = false
          showRefreshIndicator = false
          // Example: 40 bills are shown across pages 1 and 2, and an unforced page-1 result with
          // 20 bills arrives. It is dropped so the list does not shrink back to one page, and only
          // the loading flags are cleared.
          val appendingPage = !wasSwipeRefresh &&
            !isLoadingMore &&
            currentPage > 1 &&
            state.data.bills.size < allBills.size
          if (appendingPage) {
            clearLedgerLoading()
            enableLoadMoreSoon()
          } else {
            lastCachedAtMillis = state.cachedAtMillis
            setLedgerSkeletonVisible(show = false)
            finishLedgerLoad(state.data, fromLoadMore = isLoadingMore)
            hideStatusBanner()
          }
        }
      }
      is DataState.Error -> {
        val errorData = state.data
        // Captured before the flags are cleared below.
        val hadForceRefresh = showRefreshIndicator && forceRefreshPending
        val wasLoadingMore = isLoadingMore
        clearLedgerLoading()
        showRefreshIndicator = false
        forceRefreshPending = false
        setLedgerSkeletonVisible(show = false)
        when {
          // Fallback data is used if it matches this request and has bills, a summary or a
          // positive total. The banner marks it as offline, with its cache time when one exists.
          errorData != null && shouldAcceptLedgerData(errorData) &&
            (errorData.bills.isNotEmpty() || errorData.summary != null || errorData.total > 0) -> {
            lastCachedAtMillis = state.cachedAtMillis ?: errorData.cachedAtMillis
            applyLedgerData(errorData, fromLoadMore = wasLoadingMore)
            showStatusBanner(
              isOfflineHint = true,
              cachedAt = state.cachedAtMillis ?: errorData.cachedAtMillis,
              fromCache = true
            )
          }
          // Nothing has ever been shown, so the error is toasted and bindBills reveals the empty
          // state.
          allBills.isEmpty() && summary == null -> {
            hideStatusBanner()
            AppUtils.showToast(this, state.message)
            bindBills()
          }
          else -> {
            // Current bills stay on screen under an offline banner. A toast appears only when a
            // forced refresh failed with a message.
            showStatusBanner(isOfflineHint = true, cachedAt = lastCachedAtMillis, fromCache = true)
            if (hadForceRefresh && state.message.isNotBlank()) {
              AppUtils.showToast(this, state.message)
            }
          }
        }
        // Runs on every error path, so load-more is re-enabled even after a failed page.
        enableLoadMoreSoon()
      }
    }
  }

  /**
   * Load-more waits one frame and then 350 ms, so the new items are laid out before scroll checks
   * can request another page. It is re-enabled only if pages remain.
   */
  private fun enableLoadMoreSoon() {
    loadMoreEnabled = false
    binding.ledgerRecyclerView.post {
      binding.ledgerRecyclerView.postDelayed({
        loadMoreEnabled = currentPage < lastPage
      }, 350)
    }
  }

  /**
   * Clears both loading flags and both progress views, whichever kind of load was running.
   */
  private fun clearLedgerLoading() {
    isLoading = false
    isLoadingMore = false
    binding.ledgerSwipeRefresh.isRefreshing = false
    binding.ledgerLoadMoreBar.visibility = View.GONE
  }

  /**
   * Picks between a credit view and an outstanding view. Amounts within CREDIT_EPS of zero count
   * as zero.
   */
  private fun bindSummary() {
    val ledgerSummary = summary
    val totalBills = ledgerSummary?.totalBills ?: allBills.size
    val credit = ledgerSummary?.customerCredit ?: 0.0
    val outstanding = ledgerSummary?.totalOutstandingUdhaar ?: 0.0
    // If the summary has no ledgerBalance, credit becomes a negative balance and otherwise
    // outstanding is used. Example: credit 0 and outstanding 1200 give 1200.
    val netBalance = ledgerSummary?.ledgerBalance
      ?: if (credit > CREDIT_EPS) -credit else outstanding
    // Example: ledgerBalance -250 and credit 0 select the credit view with creditAmount 250,
    // displayed as currency.format(-250).
    val isCreditBalance = netBalance < -CREDIT_EPS || credit > CREDIT_EPS
    if (isCreditBalance) {
      val creditAmount = if (credit > CREDIT_EPS) credit else (-netBalance).coerceAtLeast(0.0)
      binding.ledgerOutstandingLabel.text = getString(R.string.ledger_customer_credit)
      binding.ledgerOutstandingHint.text = getString(R.string.ledger_customer_credit_hint)
      binding.ledgerOutstandingAmount.text = currency.format(-creditAmount)
    } else {
      binding.ledgerOutstandingLabel.text = getString(R.string.ledger_total_outstanding)
      binding.ledgerOutstandingHint.text = getString(R.string.ledger_outstanding_hint)
      binding.ledgerOutstandingAmount.text = currency.format(outstanding)
    }
    binding.ledgerStatBillsValue.text = "$totalBills"

    binding.ledgerStatPiecesValue.text = "${ledgerSummary?.totalPieces ?: 0}"
    binding.ledgerStatBilledValue.text = formatCompactAmount(ledgerSummary?.totalBilledAmount ?: 0.0)
    binding.ledgerSectionTitle.text = getString(R.string.ledger_bills_section)
    // The paged label appears only when the summary count exceeds the bills loaded and there is
    // more than one page, for example 20 loaded of 45.
    binding.ledgerSectionCount.text = when {
      totalBills > allBills.size && lastPage > 1 ->
        getString(R.string.ledger_bills_count_paged, allBills.size, totalBills)
      else -> getString(R.string.ledger_bills_count, totalBills)
    }
  }

  /**
   * While the skeleton shows, the bill adapter is emptied and the list stays visible. Otherwise an
   * empty list swaps to the empty-state view.
   */
  private fun bindBills() {
    val showSkeleton = ledgerSkeletonAdapter?.isShowing == true
    // Caps the list at the pages applied, for example 40 bills when currentPage is 2. A
    // currentPage below 1 counts as 1.
    val visibleBills = allBills.take((currentPage.takeIf { it >= 1 } ?: 1) * pageSize)
    val isEmpty = visibleBills.isEmpty()
    binding.ledgerEmptyState.visibility =
      if (isEmpty && !showSkeleton) View.VISIBLE else View.GONE
    binding.ledgerRecyclerView.visibility =
      if (isEmpty && !showSkeleton) View.GONE else View.VISIBLE
    ledgerAdapter?.submit(if (showSkeleton) emptyList() else visibleBills)
  }

  /**
   * Requests the next page when the last visible row is within LOAD_MORE_THRESHOLD of the end, or
   * when the list cannot scroll down. Example: with 20 rows, position 17 or higher triggers it.
   */
  fun maybeLoadMoreLedger(layoutManager: LinearLayoutManager, recyclerView: RecyclerView) {
    if (!loadMoreEnabled || isLoading || isLoadingMore || currentPage >= lastPage) return
    val totalItems = layoutManager.itemCount
    if (totalItems <= 0) return
    val lastVisible = layoutManager.findLastVisibleItemPosition()
    val nearBottom = lastVisible >= (totalItems - LOAD_MORE_THRESHOLD)
    // A list too short to scroll would never reach the position check, so it loads the next page
    // straight away.
    val scrolledEnough = recyclerView.canScrollVertically(1)
    if (nearBottom || !scrolledEnough) {
      // Cleared before the request so the next scroll events cannot send it again.
      loadMoreEnabled = false
      loadLedger(page = currentPage + 1, forceRefresh = false, showLoader = false, userLoadMore = true)
    }
  }

  /**
   * Offline with a time says "offline, last updated". Offline without a time says "showing
   * cached". Cached with a time says "last updated". Cached without a time hides the banner.
   */
  private fun showStatusBanner(isOfflineHint: Boolean, cachedAt: Long?, fromCache: Boolean) {
    val banner = binding.ledgerStatusBanner
    if (cachedAt == null && !isOfflineHint) {
      banner.visibility = View.GONE
      return
    }

    val timeText = cachedAt?.let { lastUpdatedFormat.format(Date(it)) }.orEmpty()
    if (fromCache || isOfflineHint) {
      banner.visibility = View.VISIBLE
      banner.text = when {
        isOfflineHint && timeText.isNotEmpty() ->
          getString(R.string.retailer_offline_last_updated, timeText)

        isOfflineHint -> getString(R.string.retailer_showing_cached)
        fromCache && timeText.isNotEmpty() ->
          getString(R.string.retailer_last_updated, timeText)

        else -> {
          banner.visibility = View.GONE
          return
        }
      }
    } else {
      banner.visibility = View.GONE
    }
  }

  private fun hideStatusBanner() {
    binding.ledgerStatusBanner.visibility = View.GONE
  }

  fun showBillDetail(bill: LedgerBill) {
    // Only one bill sheet at a time. The dismiss listener clears the field.
    if (billDetailDialog?.isShowing == true) return

    val sheetBinding = LedgerBillDetailBinding.inflate(LayoutInflater.from(this))

    // A bill with any balance left counts as a credit sale. That chooses the orange badge and
    // allows paying.
    val isCreditSale = (bill.balanceUdhaar ?: 0.0) > 0.0
    (sheetBinding.titleView as TextView).text = bill.invoiceLabel?.takeIf { it.isNotBlank() }
      ?: if ((bill.saleId ?: 1) < 0) "INV-PENDING" else "—"
    sheetBinding.paymentLabelText.text = getString(R.string.payment_pay_bill)

    sheetBinding.dateText.text = DateUtils2.formatDate(bill.saleDate)
    (sheetBinding.totalView as TextView).text = currency.format(bill.totalAmount ?: 0.0)
    // A negative discount is clamped to 0. The row shows only above DISCOUNT_EPS.
    val discountAmount = (bill.discount ?: 0.0).coerceAtLeast(0.0)
    val hasDiscount = discountAmount > DISCOUNT_EPS
    sheetBinding.discountDivider.visibility = if (hasDiscount) View.VISIBLE else View.GONE
    sheetBinding.discountRow.visibility = if (hasDiscount) View.VISIBLE else View.GONE
    if (hasDiscount) {
      sheetBinding.discountText.text = currency.format(discountAmount)
    }
    sheetBinding.paidText.text = currency.format(bill.amountPaidNow ?: 0.0)
    sheetBinding.dueText.text = currency.format(bill.balanceUdhaar ?: 0.0)

    if (isCreditSale) {
      (sheetBinding.statusView as TextView).text = getString(R.string.ledger_badge_on_credit)
      sheetBinding.statusView.setBackgroundResource(R.drawable.seat_status_pill_orange)
      (sheetBinding.statusView as TextView).setTextColor(getColor(R.color.brand_orange))
    } else {
      (sheetBinding.statusView as TextView).text = getString(R.string.ledger_badge_paid_full)
      sheetBinding.statusView.setBackgroundResource(R.drawable.seat_status_pill_green)
      (sheetBinding.statusView as TextView).setTextColor(getColor(R.color.ledger_paid_text))
    }

    sheetBinding.productsRow.removeAllViews()
    val lineItems = bill.items
    // With no line items, one placeholder row shows the bill's total pieces and total amount.
    if (lineItems.isEmpty()) {
      val productBinding = BillDetailProductBinding.inflate(
        LayoutInflater.from(this),
        sheetBinding.productsRow,
        false
      )
      productBinding.primaryText.text = "—"
      productBinding.secondaryText.text = getString(
        R.string.ledger_product_qty_pcs,
        bill.totalPieces ?: 0
      )
      productBinding.amountText.text = currency.format(bill.totalAmount ?: 0.0)
      sheetBinding.productsRow.addView(productBinding.root)
    } else {
      lineItems.forEach { item ->
        val productBinding = BillDetailProductBinding.inflate(
          LayoutInflater.from(this),
          sheetBinding.productsRow,
          false
        )
        val qty = item.quantity ?: 0
        val rate = item.sellingPrice ?: 0.0
        // Without a line total the row uses quantity times rate, for example 3 × 150.0 = 450.0.
        val lineTotal = item.lineTotal ?: (qty * rate)
        productBinding.primaryText.text = item.productName.orEmpty().ifBlank { "—" }
        productBinding.secondaryText.text = getString(
          R.string.ledger_product_qty_rate,
          qty,
          currency.format(rate)
        )
        productBinding.amountText.text = currency.format(lineTotal)
        sheetBinding.productsRow.addView(productBinding.root)
      }
    }

    // Paying needs a due balance, "sale.create" and a sale id. Editing needs "sale.edit" and a
    // sale id.
    val canPay = isCreditSale &&
      mobilePermissionManager.permissionKeys.contains("sale.create") &&
      bill.saleId != null
    sheetBinding.recordPaymentRow.visibility = if (canPay) View.VISIBLE else View.GONE
    val canEdit = mobilePermissionManager.permissionKeys.contains("sale.edit") &&
        bill.saleId != null
    sheetBinding.editBillRow.visibility = if (canEdit) View.VISIBLE else View.GONE

    val sheet = BottomSheetDialog(this)

    sheet.setContentView(sheetBinding.root)
    // Opens fully expanded and skips the collapsed state, so the whole bill is visible at once.
    sheet.setOnShowListener {
      val bottomSheet = sheet.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        ?: return@setOnShowListener

      val behavior = BottomSheetBehavior.from(bottomSheet)

      behavior.state = BottomSheetBehavior.STATE_EXPANDED
      behavior.skipCollapsed = true
    }
    sheet.setOnDismissListener { billDetailDialog = null }
    billDetailDialog = sheet

    sheetBinding.closeButton.setOnClickListener { billDetailDialog?.dismiss() }
    // Each row action closes this sheet through dismissBillDetailThen before opening the next
    // screen or sheet.
    sheetBinding.editBillRow.setOnClickListener {
      val saleId = bill.saleId ?: return@setOnClickListener
      dismissBillDetailThen {
        saleFormController.showForm(saleId, null)
      }
    }
    sheetBinding.recordPaymentRow.setOnClickListener {
      dismissBillDetailThen {
        showPaymentDialog(existing = null, payForBill = bill, lockAllocateToBill = true)
      }
    }

    sheetBinding.viewInvoiceRow.setOnClickListener {
      val saleId = bill.saleId ?: return@setOnClickListener
      // The fallback sale is built from the ledger bill before the sheet closes, for
      // SaleInvoiceNavigator to use with the sale id.
      val fallbackSale = ledgerBillToSaleItem(bill, retailerId, retailerName)
      dismissBillDetailThen {
        SaleInvoiceNavigator.openSaleInvoice(this, saleId, fallbackSale)
      }
    }

    billDetailDialog?.show()
  }

  /**
   * Clears the field first, detaches the dismiss listener and hides the sheet's window at once.
   * Then it dismisses inside runCatching so that the action runs even if dismiss throws.
   */
  private fun dismissBillDetailThen(action: () -> Unit) {
    val sheet = billDetailDialog
    billDetailDialog = null
    if (sheet == null) {
      action()
      return
    }
    sheet.setOnDismissListener(null)
    sheet.window?.decorView?.visibility = View.GONE
    runCatching { sheet.dismiss() }
    action()
  }

  /**
   * Converts a ledger bill into a SaleItem. A non-positive customer id, a blank name or an empty
   * item list becomes null, and amountPaidNow fills both the paid and the advance amount.
   */
  private fun ledgerBillToSaleItem(
    bill: LedgerBill,
    customerId: Int?,
    customerName: String?
  ): SaleItem = SaleItem(
    id = bill.saleId,
    invoiceNumber = bill.invoiceLabel?.takeIf { it.isNotBlank() },
    customerId = customerId?.takeIf { it > 0 },
    customerName = customerName?.takeIf { it.isNotBlank() },
    items = bill.items.map { item ->
      SaleLineItem(
        id = item.id,
        productName = item.productName,
        quantity = item.quantity,
        sellingPrice = item.sellingPrice,
        lineTotal = item.lineTotal
      )
    }.takeIf { it.isNotEmpty() },
    discount = bill.discount,
    totalAmount = bill.totalAmount,
    paidAmount = bill.amountPaidNow,
    advanceAmount = bill.amountPaidNow,
    remainingAmount = bill.balanceUdhaar,
    totalPieces = bill.totalPieces,
    paymentMode = bill.paymentMode,
    saleDate = bill.saleDate,
    remarks = bill.remarks
  )

  private fun showPaymentDialog(
    existing: RetailerPaymentItem?,
    payForBill: LedgerBill?,
    lockAllocateToBill: Boolean
  ) {
    // Refused while a sheet is open or an earlier save is still pending.
    if (paymentDialog?.isShowing == true) return
    if (pendingPaymentSave) {
      AppUtils.showToast(this, getString(R.string.error_try_again))
      return
    }

    editingPaymentId = existing?.id
    selectedReceivedByUserId = existing?.receivedByUserId

    val b = PaymentFormBinding2.inflate(LayoutInflater.from(this))

    paymentFormBinding = b
    // Locking needs a bill with a sale id. Without one the bill dropdown stays selectable.
    val lockToPayBill = lockAllocateToBill && payForBill?.saleId != null
    b.formTitle.text = when {
      existing != null -> getString(R.string.payment_edit_title)
      lockToPayBill -> getString(R.string.payment_pay_bill)
      else -> getString(R.string.payment_add_title)
    }
    if (existing?.paymentNumber != null) {
      b.formHint.visibility = View.VISIBLE
      b.formHint.text = existing.paymentNumber
    } else {
      b.formHint.visibility = View.GONE
    }
    b.saveButton.text = if (existing != null) getString(R.string.payment_update) else getString(R.string.payment_save)

    // These labels are turned into API codes on save and back into labels when editing. Any
    // unknown code shows as Cash.
    val modeOptions = listOf("Cash", "UPI", "Bank Transfer", "Cheque", "Other")
    b.modeInput.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, modeOptions))
    setupExposedDropdown(b.modeInput)

    val cal = Calendar.getInstance()

    if (existing != null) {
      b.amountInput.setText(existing.amount?.toString().orEmpty())
      b.notesInput.setText(existing.notes.orEmpty())
      b.modeInput.setText(
        when (existing.paymentMode) {
          "bank" -> "Bank Transfer"
          "upi" -> "UPI"
          "cheque" -> "Cheque"
          "other" -> "Other"
          else -> "Cash"
        },
        false
      )
      val dateStr = existing.paymentDate
      // Reads the first 10 characters as year-month-day, minus one for Calendar's zero-based
      // month. Bad input leaves today's date.
      if (!dateStr.isNullOrEmpty() && dateStr.length >= 10) {
        runCatching {
          val parts = dateStr.take(10).split("-")
          if (parts.size == 3) {
            cal.set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt())
          }
        }
      }
    } else {
      b.modeInput.setText(modeOptions.first(), false)
      
      // Pre-fills a new payment with the bill's due. Whole numbers lose the decimal: 1500.0
      // becomes "1500", 1499.5 stays "1499.5".
      payForBill?.balanceUdhaar?.takeIf { it > 0 }?.let { due ->
        b.amountInput.setText(
          if (due % 1.0 == 0.0) due.toInt().toString() else due.toString()
        )
      }
    }

    showPaymentDialogSetDate(b, cal)

    // The picker starts at cal. Its listener updates cal and the date text, so reopening it shows
    // the last date picked.
    b.dateInput.setOnClickListener {
      DatePickerDialog(
        this,
        RetailerDateSetListener2(cal, b, 0),
        cal.get(Calendar.YEAR),
        cal.get(Calendar.MONTH),
        cal.get(Calendar.DAY_OF_MONTH)
      ).show()
    }

    val lockSaleId = if (lockToPayBill) payForBill?.saleId else null
    // Makes sure the bill being paid is among the options, putting it first when the loaded list
    // does not contain it.
    val ledgerBills = when {
      payForBill == null -> allBills.toList()
      allBills.isEmpty() -> listOf(payForBill)
      allBills.any { it.saleId == payForBill.saleId } -> allBills.toList()
      else -> listOf(payForBill) + allBills
    }
    val allocationOptions = AppUtils.buildAllocationOptions(this, ledgerBills, existing, lockSaleId) as List<AllocationOption>
    // Preselect the locked bill, else the bill the edited payment was allocated to.
    val preferredSaleId = lockSaleId?.takeIf { it > 0 }
      ?: existing?.allocations?.firstOrNull()?.saleId
      ?: existing?.saleId?.takeIf { it > 0 }
    // Falls back to the first option when no preferred sale matches.
    var allocateSale: AllocationOption =
      allocationOptions.firstOrNull { preferredSaleId != null && it.saleId == preferredSaleId }
        ?: allocationOptions.first()
    // Set while the amount is written from the discount, so that a nested text change cannot start
    // the sync again.
    var syncingSettlement = false
    val settlementDiscount = existing?.settlementDiscount?.takeIf { it > 0 }

    fun formatAmountField(value: Double): String =
      if (value % 1.0 == 0.0) value.toInt().toString() else value.toString()

    // For a new payment against a bill, the amount follows the bill due minus the settlement discount.
    fun syncFinalPayFromDiscount() {
      // Edits keep their stored amount. Example: due 1000 with discount 50 writes "950", and a
      // discount above the due writes 0.
      if (existing != null || syncingSettlement) return
      val option = allocateSale
      if (option.saleId == null) return
      val due = option.due.coerceAtLeast(0.0)
      val settlement = b.discountInput.text?.toString()?.toDoubleOrNull()?.coerceAtLeast(0.0) ?: 0.0
      val finalPay = (due - settlement).coerceAtLeast(0.0)
      syncingSettlement = true
      b.amountInput.setText(formatAmountField(finalPay))
      syncingSettlement = false
    }

    // Set before the listener is attached, so the stored discount does not trigger a sync on its
    // own.
    b.discountInput.setText(
      settlementDiscount?.let { discount ->
        if (discount % 1.0 == 0.0) discount.toInt().toString() else discount.toString()
      }.orEmpty()
    )
    b.discountInput.addTextChangedListener { _ ->
      syncFinalPayFromDiscount()
    }

    // Returns the starting option. The callback keeps allocateSale, the layout and the amount in
    // step when the user picks another bill.
    allocateSale = AppUtils.setupBillDropdown(
      this,
      b.allocateBillLayout,
      b.allocateBillInput,
      allocationOptions,
      AppUtils.resolveSaleId(existing, lockSaleId),
      lockToPayBill
    ) { option ->
      allocateSale = option as AllocationOption
      showPaymentDialogRefreshPaymentLayout(allocateSale, b, this)
      syncFinalPayFromDiscount()
    }
    // Only an unlocked bill field becomes a tap-to-pick list.
    if (!lockSaleId.let { it != null }) {
      setupExposedDropdown(b.allocateBillInput)
    }

    showPaymentDialogRefreshPaymentLayout(allocateSale, b, this)

    // Initial sync only for a new payment tied to a bill. Edits keep their stored amount.
    if (existing == null && allocateSale.saleId != null) {
      syncFinalPayFromDiscount()
    }

    val dialog = BottomSheetDialog(this)
    dialog.setContentView(b.root)
    // Clears the form state so a later sheet starts fresh and stray results find no form.
    dialog.setOnDismissListener {
      paymentDialog = null
      paymentFormBinding = null
      editingPaymentId = null
    }

    paymentDialog = dialog

    b.cancelButton.setOnClickListener {
      paymentDialog?.dismiss()
    }

    // Checked in this order: amount above 0, discount not negative, discount no more than the bill
    // due plus DISCOUNT_EPS (due 500 allows up to 500.009), then a receiver chosen.
    b.saveButton.setOnClickListener {
      val amount = b.amountInput.text?.toString()?.toDoubleOrNull()
      if (amount == null || amount <= 0) {
        AppUtils.showToast(this, getString(R.string.toast_valid_payment_amount))
        return@setOnClickListener
      }
      val settlementDiscount = b.discountInput.text?.toString()?.toDoubleOrNull() ?: 0.0
      if (settlementDiscount < 0) {
        AppUtils.showToast(this, getString(R.string.toast_payment_discount_invalid))
        return@setOnClickListener
      }
      if (allocateSale.saleId != null && settlementDiscount > allocateSale.due + DISCOUNT_EPS) {
        AppUtils.showToast(this, getString(R.string.toast_payment_discount_invalid))
        return@setOnClickListener
      }
      val receivedByUserId = selectedReceivedByUserId
      if (receivedByUserId == null || receivedByUserId <= 0) {
        AppUtils.showToast(this, getString(R.string.toast_select_received_by))
        return@setOnClickListener
      }

      val mode = when (b.modeInput.text?.toString()) {
        "UPI" -> "upi"
        "Bank Transfer" -> "bank"
        "Cheque" -> "cheque"
        "Other" -> "other"
        else -> "cash"
      }

      // A non-null errorResId from the allocation result stops the save with that message.
      val allocationResult = AppUtils.createAllocationResult(allocateSale, amount)
      @Suppress("UNCHECKED_CAST") var allocationPayload = allocationResult.allocations as List<PaymentAllocationRequest>?
    val targetErrorResId=allocationResult.errorResId

      if (targetErrorResId != null) {
        AppUtils.showToast(this, getString(targetErrorResId))
        return@setOnClickListener
      }
      // Edits send an empty list rather than null when there are no allocations.
      if (editingPaymentId != null && allocationPayload == null) {
        allocationPayload = emptyList()
      }

      // A settlement discount is sent only with a sale allocation. Otherwise 0.0 is sent.
      val settlementToSend = if (allocationResult.saleId != null && settlementDiscount >= 0) {
        settlementDiscount
      } else {
        0.0
      }

      val request = RetailerPaymentRequest(
        amount = amount,
        paymentMode = mode,
        paymentDate = b.dateInput.text?.toString().orEmpty(),
        notes = b.notesInput.text?.toString()?.trim()?.takeIf { it.isNotBlank() },
        saleId = allocationResult.saleId,
        receivedByUserId = receivedByUserId,
        allocations = allocationPayload,
        settlementDiscount = settlementToSend
      )

      // Set before the request so handlePaymentMutation accepts its result. The Save button stays
      // disabled until that result arrives.
      paymentMutationWasEdit = editingPaymentId != null
      pendingPaymentSave = true
      b.saveButton.isEnabled = false
      AppUtils.showLoader(this, loader)

      editingPaymentId?.let { paymentId ->
        viewModel.updatePayment(retailerId, paymentId, request)
      } ?: viewModel.createPayment(retailerId, request)
    }

    // Known receivers are bound at once. handleReceiversState binds them again if the refresh
    // returns while the sheet is open.
    if (paymentReceivers.isNotEmpty()) {
      bindReceivedByDropdown()
    }

    paymentDialog?.show()
    viewModel.refreshReceivers()
  }

  private fun showPaymentDialogSetDate(b: PaymentFormBinding2, cal: Calendar) {
    // Locale.US keeps ASCII digits in the yyyy-MM-dd text that goes into the request.
    b.dateInput.setText(
      "%04d-%02d-%02d".format(
        Locale.US,
        cal.get(Calendar.YEAR),
        cal.get(Calendar.MONTH) + 1,
        cal.get(Calendar.DAY_OF_MONTH)
      )
    )
  }

  private fun bindReceivedByDropdown() {
    // Does nothing when no payment form is open.
    val b = paymentFormBinding ?: return
    val input = b.receivedByInput
    val listedReceivers = paymentReceivers.filter { it.name.orEmpty().isNotBlank() }
    val names = listedReceivers.map { it.name.orEmpty() }
    input.setAdapter(ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, names))
    setupExposedDropdown(input)
    b.receivedByLayout.setEndIconOnClickListener(RetailerClickListener2(ArrayList(names), b, 0))

    // Restores the chosen receiver by id. If the id is gone, the choice is cleared so Save will
    // ask for one.
    val selectedIndex = paymentReceivers.indexOfFirst { it.id == selectedReceivedByUserId }
    if (selectedIndex >= 0) {
      selectedReceivedByUserId = paymentReceivers[selectedIndex].id
      input.setText(paymentReceivers[selectedIndex].name.orEmpty(), false)
    } else {
      selectedReceivedByUserId = null
      input.setText("", false)
    }

    // Maps the position back to the receivers listed in the adapter, which leaves out blank names.
    input.setOnItemClickListener { _, _, position, _ ->
      selectedReceivedByUserId = listedReceivers.getOrNull(position)?.id
      b.receivedByInput.clearFocus()
    }
  }

  /**
   * Cached and fresh lists replace the receivers. An error uses any users it carries, and
   * otherwise toasts only if the sheet is open with no receivers at all.
   */
  private fun handleReceiversState(state: DataState<ExpenseUsersResModel>) {
    val users = when (state) {
      is DataState.Cached -> state.data.data?.users ?: emptyList()
      is DataState.Fresh -> state.data.data?.users ?: emptyList()
      is DataState.Error -> {
        val fallback = state.data?.data?.users
        if (fallback != null && fallback.isNotEmpty()) {
          paymentReceivers = fallback
          if (paymentDialog?.isShowing == true) bindReceivedByDropdown()
          return
        }
        if (paymentDialog?.isShowing == true && paymentReceivers.isEmpty()) {
          AppUtils.showToast(this, state.message.ifBlank { getString(R.string.toast_received_by_load_failed) })
        }
        return
      }
    }
    paymentReceivers = users
    if (paymentDialog?.isShowing == true) bindReceivedByDropdown()
  }

  private fun handlePaymentMutation(state: DataState<RetailerPaymentPayload>) {
    // States that arrive with no save pending are ignored, so an old result left in the LiveData
    // does nothing.
    if (!pendingPaymentSave) return
    when (state) {
      is DataState.Cached -> finishPaymentMutation(
        fromCache = true,
        paymentAmount = state.data.payment?.amount
      )
      is DataState.Fresh -> finishPaymentMutation(
        fromCache = false,
        paymentAmount = state.data.payment?.amount
      )
      is DataState.Error -> {
        // On failure the sheet stays open with its input kept and Save enabled again.
        pendingPaymentSave = false
        paymentMutationWasEdit = false
        AppUtils.hideLoader(this, loader)
        binding.ledgerSwipeRefresh.isRefreshing = false
        paymentFormBinding?.saveButton?.isEnabled = true
        AppUtils.showToast(this, state.message)
      }
    }
  }

  /**
   * A cached result means the payment was stored offline, and the toast then shows the amount when
   * it is known. After the toast the ledger is refreshed and the payments screen opens.
   */
  private fun finishPaymentMutation(
    fromCache: Boolean,
    paymentAmount: Double?
  ) {
    pendingPaymentSave = false
    val wasEdit = paymentMutationWasEdit
    paymentMutationWasEdit = false
    AppUtils.hideLoader(this, loader)
    binding.ledgerSwipeRefresh.isRefreshing = false
    paymentDialog?.dismiss()
    val toastMessage = when {
      fromCache && paymentAmount != null -> getString(R.string.payment_saved_offline_format, paymentAmount)
      fromCache -> getString(R.string.retailer_saved_offline)
      wasEdit -> getString(R.string.payment_updated)
      else -> getString(R.string.payment_recorded)
    }
    AppUtils.showToast(this, toastMessage)
    viewModel.refreshAfterPayment()
    RetailerPaymentsActivity.openRetailerPayments(this, retailerId, retailerName)
  }

  private fun applyLedgerData(data: RetailerLedgerListData, fromLoadMore: Boolean) {
    // Data for another retailer is ignored. A non-blank name from the data replaces the title.
    if (data.retailerId != retailerId) return
    data.retailer?.name?.takeIf { it.isNotBlank() }?.let { retailerName = it }
    binding.ledgerToolbarTitle.text = retailerName
    summary = data.summary
    lastPage = data.lastPage.coerceAtLeast(1)
    cachedAtMillis = data.cachedAtMillis
    // Load-more applies up to the requested page. Any other load goes back to page 1.
    val targetPage = if (fromLoadMore) requestedPage.coerceAtLeast(1) else 1
    // Example: with requestedPage 3 the newest 60 bills by saleDate are kept and the earlier list
    // is replaced.
    val visibleBills = data.bills
        .sortedByDescending { it.saleDate }
        .take(pageSize * targetPage)
    allBills.clear()
    allBills.addAll(visibleBills)
    currentPage = targetPage
    if (!fromLoadMore) {
      loadMoreEnabled = false
      requestedPage = 1
    }
    bindSummary()
    bindBills()
    // The pending pay sheet opens only on a page-1 apply, once the bill list is known.
    if (!fromLoadMore) {
      maybeOpenPendingPayBill()
    }
  }

  private fun finishLedgerLoad(data: RetailerLedgerListData, fromLoadMore: Boolean) {
    clearLedgerLoading()
    applyLedgerData(data, fromLoadMore)
    enableLoadMoreSoon()
  }

  /**
   * Accepts an exact page match. Otherwise, outside load-more, both pages must be 1 or lower.
   * During load-more it accepts data holding every bill or at least expectedPage * pageSize bills,
   * for example 60 bills for page 3.
   */
  private fun shouldAcceptLedgerData(data: RetailerLedgerListData): Boolean {
    if (data.retailerId != retailerId) return false
    val expectedPage = requestedPage.coerceAtLeast(1)
    if (data.currentPage == expectedPage) return true
    if (!isLoadingMore) {
      return data.currentPage <= 1 && expectedPage <= 1
    }
    if (data.total > 0 && data.bills.size >= data.total) return true
    return data.bills.size >= expectedPage * pageSize
  }

  private fun setLedgerSkeletonVisible(show: Boolean) {
    val adapter = ledgerSkeletonAdapter
    // The skeleton adapter is notified only when its state changes.
    if (adapter != null && adapter.isShowing != show) {
      adapter.isShowing = show
      adapter.notifyDataSetChanged()
    }
    val summarySkeleton = ledgerSummarySkeleton
    // Showing the skeleton hides the summary, the header and the empty state, and empties the bill
    // list.
    if (show) {
      binding.ledgerSummaryCard.visibility = View.GONE
      binding.ledgerSectionHeader.visibility = View.GONE
      binding.ledgerEmptyState.visibility = View.GONE
      binding.ledgerRecyclerView.visibility = View.VISIBLE
      ledgerAdapter?.submit(emptyList())
      summarySkeleton?.visibility = View.VISIBLE
      summarySkeleton?.startShimmer()
    } else {
      summarySkeleton?.stopShimmer()
      summarySkeleton?.visibility = View.GONE
      binding.ledgerSummaryCard.visibility = View.VISIBLE
      binding.ledgerSectionHeader.visibility = View.VISIBLE
    }
  }

  /**
   * With a bill chosen, the due hint and discount field appear, and the amount shares the row by
   * weight. Without one, the discount is hidden and cleared (its listener then returns early,
   * having no sale id) and the amount takes the full width.
   */
  private fun showPaymentDialogRefreshPaymentLayout(
    allocateSale: AllocationOption,
    b: PaymentFormBinding2,
    activity: RetailerLedgerActivity,
  ) {
    val showFinalPayRow = allocateSale.saleId != null
    val amountLayout = b.amountLayout
    val settlementLayout = b.discountLayout
    val amountInputLayout = b.amountLayout
    val dueHint = b.billDueText
    val amountLp = amountLayout.layoutParams as LinearLayout.LayoutParams
    if (showFinalPayRow) {
      dueHint.visibility = View.VISIBLE
      dueHint.text = activity.getString(
        R.string.payment_bill_due,
        activity.currency.format(allocateSale.due.coerceAtLeast(0.0))
      )
      settlementLayout.visibility = View.VISIBLE
      amountLp.width = 0
      amountLp.weight = 1f
      amountInputLayout.hint = activity.getString(R.string.payment_final_pay_amount)
    } else {
      dueHint.visibility = View.GONE
      settlementLayout.visibility = View.GONE
      b.discountInput.setText("")
      amountLp.width = LinearLayout.LayoutParams.MATCH_PARENT
      amountLp.weight = 0f
      amountInputLayout.hint = activity.getString(R.string.payment_amount)
    }
    amountInputLayout.layoutParams = amountLp
  }

  private fun maybeOpenPendingPayBill() {
    val saleId = pendingPaySaleId
    // Waits while a pay sheet is open or a save is pending, and tries again on a later page-1
    // apply.
    if (saleId <= 0 || paymentDialog?.isShowing == true || pendingPaymentSave) return
    // Cleared before the due check, so a bill with no due is reported once and not retried.
    pendingPaySaleId = 0
    val bill = allBills.firstOrNull { it.saleId == saleId }
    // The due of the loaded bill wins over the due from the intent. A negative due counts as 0.
    val due = if (bill != null) {
      (bill.balanceUdhaar ?: 0.0).coerceAtLeast(0.0)
    } else {
      pendingPayDue.coerceAtLeast(0.0)
    }
    if (due <= CREDIT_EPS) {
      AppUtils.showToast(this, getString(R.string.toast_payment_allocate_bill_no_due))
      return
    }
    // The loaded bill is copied with the checked due. Otherwise a bill is built from the intent's
    // sale id, invoice and due.
    val ledgerBill = bill?.copy(balanceUdhaar = due)
      ?: LedgerBill(saleId, null, pendingPayInvoice, emptyList(), due, null, 0.0, due)
    showPaymentDialog(existing = null, payForBill = ledgerBill, lockAllocateToBill = true)
  }

  /**
   * Examples: 250000 gives ₹2.5L, 5000 gives ₹5K, 5500 gives ₹5.5K, 99999 gives ₹100.0K, and 999
   * uses the full currency format.
   */
  private fun formatCompactAmount(value: Double): String = when {
    value >= 100_000 -> String.format(Locale("en", "IN"), "₹%.1fL", value / 100_000)
    value >= 1_000 -> {
      val k = value / 1_000
      if (k % 1.0 == 0.0) String.format(Locale("en", "IN"), "₹%.0fK", k)
      else String.format(Locale("en", "IN"), "₹%.1fK", k)
    }
    else -> currency.format(value)
  }

  companion object {
    /** The receiver field's end icon (RetailerClickListener2 kind 0) opens the list when it has names. */
    @JvmStatic
    fun openReceiverDropdown(names: ArrayList<*>, b: PaymentFormBinding2, view: View) {
      if (names.isNotEmpty()) b.receivedByInput.showDropDown()
    }

    /** The payment form's date picker (RetailerDateSetListener2 kind 0). */
    @JvmStatic
    fun onDatePicked(cal: Calendar, b: PaymentFormBinding2, picker: DatePicker, year: Int, month: Int, day: Int) {
      // Keeps cal in step with the date chosen, so reopening the picker starts there.
      cal.set(year, month, day)
      b.dateInput.setText("%04d-%02d-%02d".format(Locale.US, year, month + 1, day))
    }

    private const val EXTRA_PAY_DUE = "pay_due"
    private const val EXTRA_PAY_INVOICE = "pay_invoice"
    private const val EXTRA_PAY_SALE_ID = "pay_sale_id"
    /**
     * The same retailer keys are passed on to the statement screen.
     */
    private const val EXTRA_RETAILER_ID = "retailer_id"
    private const val EXTRA_RETAILER_NAME = "retailer_name"

    /**
     * Amounts within these margins of zero or of the due count as equal. LOAD_MORE_THRESHOLD is
     * the number of rows from the end at which the next page loads.
     */
    private const val CREDIT_EPS = 0.005
    private const val DISCOUNT_EPS = 0.009
    private const val LOAD_MORE_THRESHOLD = 3

    /** An exposed dropdown tapped (AutoCompleteClickListener kind 2) opens its list when it has items. */
    @JvmStatic
    fun `onPaymentTypeClick$lambda$10`(field: AutoCompleteTextView, view: View?) {
      // An empty adapter opens nothing.
      if ((field.adapter?.count ?: 0) > 0) {
        field.showDropDown()
      }
    }
  }

}
