/*
 * Shows a paged, searchable list of expense entries under a summary header, and keeps a local copy
 * of the loaded rows in step with ExpenseViewModel. loadList asks the view model for a page. Each
 * DataState that comes back through expenseListState goes to handleListState, which drops replies
 * for other search text, updates the paging fields and calls applyExpensesData, which in turn
 * feeds applyLocalFilters and bindList. Saves from the form dialog, synced temporary entries and
 * confirmed deletes change allItems and todaySummary directly, then rebind without a fetch. The
 * flags isLoading, isLoadingMore, loadMoreEnabled and dragArmedLoadMore together decide when
 * scrolling may request the next page.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ledger.ui.ExpenseEntryAdapter
import app.ledger.ui.ExpenseSkeletonAdapter
import app.ledger.ui.ExpenseSummaryAdapter
import app.ledger.ui.ExpenseSummarySkeletonAdapter
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.my.carocushion.R
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.SortOption
import com.my.carocushion.Utils.AppUtils as UiHelper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.expense.ExpenseListCacheData
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.data.response.ExpenseListMeta
import com.my.carocushion.data.response.ExpenseManagerInfo
import com.my.carocushion.data.response.ExpenseSummaryData
import app.listeners.ExpenseDetailDialog
import app.listeners.ExpenseFormDialog
import app.listeners.ExpenseTabClickListener
import kotlin.jvm.internal.Ref
import dagger.hilt.android.AndroidEntryPoint
import databinding.ExpenseListBinding
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.viewmodel.ExpenseViewModel

/**
 * State lives in plain fields that are read and written from view callbacks, a LiveData observer
 * and lifecycleScope coroutines, all of which run on the main thread.
 */
@AndroidEntryPoint
class ExpenseListActivity : Hilt_ExpenseListActivity() {

  /**
   * Scoped to this activity through viewModels(), so it outlives configuration changes; the same
   * instance is handed to the form dialog.
   */
  val viewModel: ExpenseViewModel by viewModels()
  @Inject
  lateinit var mobilePermissionManager: PermissionCache
  /**
   * Created on first use, which is the delete flow in onConfirmDeleteClick.
   */
  val loader by lazy { UiHelper.createLoaderDialog(this) }
  /**
   * Formats the summary totals and the amount in the delete prompt in the en-IN currency style.
   */
  private val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
  /**
   * Time text for the cache banner: day, short month name, 12-hour time and AM/PM marker, in the
   * device locale.
   */
  private val lastUpdatedFormat = SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault())
  private lateinit var binding: ExpenseListBinding
  private lateinit var adapter: ExpenseEntryAdapter
  /**
   * Every loaded row, before the direction filter and the sort. Saves, syncs and deletes change it
   * in place.
   */
  private var allItems: MutableList<ExpenseEntryItem> = mutableListOf()
  /**
   * allItems after the direction filter and the sort. Outside search mode, bindList shows only a
   * page-limited prefix of it.
   */
  private var filteredItems: List<ExpenseEntryItem> = emptyList()
  private var expenseFormController: ExpenseFormDialog? = null
  var expenseDetailController: ExpenseDetailDialog? = null
  /**
   * Created in onCreate; it also holds the sort button, the manager banner and the total-count
   * text.
   */
  private var expenseSummaryHeaderAdapter: ExpenseSummaryAdapter? = null
  private var expenseSummarySkeletonAdapter: ExpenseSummarySkeletonAdapter? = null
  /**
   * Placeholder rows that stand in for entries while a first load runs.
   */
  private val skeletonAdapter = ExpenseSkeletonAdapter()
  /**
   * Trimmed search text. It builds queries and lets handleListState reject states whose query
   * differs.
   */
  private var searchQuery: String = ""
  /**
   * Set once a non-empty search result is applied. It stops paging and makes bindList show every
   * filtered row.
   */
  private var isSearchActive: Boolean = false
  /**
   * True while a page after page 1 is being fetched; it drives the load-more bar and marks the
   * next state as an append.
   */
  private var isLoadingMore: Boolean = false
  /**
   * True from any loadList call until the next state arrives; it blocks overlapping fetches.
   */
  private var isLoading: Boolean = false
  /**
   * Cleared whenever a page is requested or a reload is applied; only enableLoadMoreSoon sets it
   * back to true.
   */
  private var loadMoreEnabled: Boolean = false
  /**
   * Set only when the user starts a drag, so scroll events from layout passes alone cannot request
   * a page.
   */
  private var dragArmedLoadMore: Boolean = false
  /**
   * Set before another expense screen opens, so onResume reloads page 1 when the user returns.
   */
  private var refreshOnResume: Boolean = false

  /**
   * Highest page merged into allItems; bindList shows at most currentPage * pageSize rows.
   */
  private var currentPage = 1
  /**
   * Last page reported by the data, never below 1.
   */
  private var lastPage = 1
  /**
   * Page of the fetch in flight; after an append, applyExpensesData takes it as the new
   * currentPage.
   */
  private var requestedPage = 1
  private var pageSize = PAGE_SIZE
  private var searchJob: Job? = null
  /**
   * Set by a forced page-1 load. While it is true, Cached states only keep the spinner up and wait
   * for Fresh or Error data.
   */
  private var forceRefreshPending = false
  private var currentSort = SortOption.LATEST_FIRST
  /**
   * null shows all rows; otherwise it must equal item.direction exactly, as the dialog's "credit"
   * or "debit".
   */
  private var directionFilter: String? = null
  /**
   * Starts from the permission cache; updateManageUi overwrites it when metadata arrives.
   */
  private var canManage: Boolean = false
  private var listMeta: ExpenseListMeta? = null
  private var todaySummary: ExpenseSummaryData? = null
  private var todayEntryCount: Int = 0
  /**
   * Total from the data, raised or lowered by local creates, syncs and deletes; used as the count
   * when no search or direction filter applies.
   */
  private var totalEntries: Int = 0
  /**
   * cachedAtMillis of the last applied data; the banner shows it when an error leaves older rows
   * on screen.
   */
  private var lastCachedAtMillis: Long? = null

  /**
   * adapter must exist before updateManageUi runs, because that method calls adapter.setCanManage.
   * The header adapter must exist before updateSortLabel and before any state is bound.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    enableEdgeToEdge()
    binding = ExpenseListBinding.inflate(layoutInflater)
    setContentView(binding.root)
    window.statusBarColor = getColor(R.color.white)
    window.navigationBarColor = getColor(R.color.white)
    WindowCompat.getInsetsController(window, window.decorView).apply {
      isAppearanceLightStatusBars = true
      isAppearanceLightNavigationBars = true
    }
    val hPad = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
    val tPad = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
    val bPad = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)
    // Pads the header top by the status bar height plus its own padding, and the root by the side
    // and bottom bars. The insets are returned as received.
    ViewCompat.setOnApplyWindowInsetsListener(binding.expenseListRoot) { view, insets ->
      val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      binding.expenseHeader.setPadding(hPad, bars.top + tPad, hPad, bPad)
      view.setPadding(bars.left, 0, bars.right, bars.bottom)
      insets
    }
    // Initial manage flag; bindListMeta may turn it on later if the metadata grants it.
    canManage = mobilePermissionManager.permissionKeys.contains("expense.manage")
    // Saves report back through onExpenseSaved; a null entry there triggers a forced reload.
    expenseFormController = ExpenseFormDialog(this, viewModel) { entry ->
      onExpenseSaved(entry)
    }
    // From the detail dialog, the edit action refuses a system-locked item with its lock reason or
    // a default text. Otherwise it opens the form on the item's id, and items without an id do
    // nothing.
    expenseDetailController = ExpenseDetailDialog(
      this,
      canManage,
      { item ->
        if (item.isSystemLocked()) {
          UiHelper.showToast(
            this,
            item.lockReason ?: getString(R.string.toast_system_linked_expense_locked)
          )
        } else {
          item.id?.let { id -> expenseFormController?.show(id, item) }
        }
      },
      { item -> confirmDelete(item) }
    )
    // Row callbacks: a tap opens the details, edit repeats the lock check used in the detail
    // dialog, and delete goes through confirmDelete.
    adapter = ExpenseEntryAdapter(
      { item -> expenseDetailController?.show(item) },
      { item ->
        if (item.isSystemLocked()) {
          UiHelper.showToast(
            this,
            item.lockReason ?: getString(R.string.toast_system_linked_expense_locked)
          )
        } else {
          item.id?.let { id -> expenseFormController?.show(id, item) }
        }
      },
      { item -> confirmDelete(item) },
      canManage
    )
    val layoutManager = LinearLayoutManager(this)
    binding.expenseRecyclerView.layoutManager = layoutManager
    // The header's sort button builds a new popup on each tap. Picking an option re-sorts allItems
    // locally and does not fetch.
    expenseSummaryHeaderAdapter = ExpenseSummaryAdapter { anchor ->
      val onSortSelected: (SortOption) -> Unit = { option ->
        currentSort = option
        updateSortLabel()
        applyLocalFilters()
      }
      val menuView = LayoutInflater.from(this).inflate(R.layout.expense_sort_menu_popup, null)
      // 220 dp in pixels; at a density of 3.0 that is 660 px.
      val popupWidth = (220 * resources.displayMetrics.density).toInt()
      val popup = PopupWindow(menuView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        elevation = 24f
        isOutsideTouchable = true
      }
      // Each menu row is tied to one SortOption. A tap applies that option and closes the popup.
      mapOf(
        R.id.expense_sort_latest to SortOption.LATEST_FIRST,
        R.id.expense_sort_oldest to SortOption.OLDEST_FIRST,
        R.id.expense_sort_amount_high to SortOption.AMOUNT_HIGH,
        R.id.expense_sort_amount_low to SortOption.AMOUNT_LOW
      ).forEach { (viewId, option) ->
        menuView.requireViewById<LinearLayout>(viewId).setOnClickListener {
          onSortSelected(option)
          popup.dismiss()
        }
      }
      // Measured at the fixed width with free height before the popup is shown.
      menuView.measure(
        View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
      )
      // Since the x offset is measured from the anchor's left edge, anchor.width - popupWidth
      // lines up the right edges. For example, a 300 px anchor and a 660 px popup give -360. The y
      // offset puts the popup 6 dp below the anchor.
      popup.showAsDropDown(
        anchor,
        anchor.width - popupWidth,
        (6 * resources.displayMetrics.density).toInt(),
        Gravity.START
      )
    }
    expenseSummarySkeletonAdapter = ExpenseSummarySkeletonAdapter()
    // This order fixes the row positions: summary skeleton, summary header, row skeletons, then
    // entries, so entry rows always come last.
    binding.expenseRecyclerView.adapter = ConcatAdapter(
      expenseSummarySkeletonAdapter!!,
      expenseSummaryHeaderAdapter!!,
      skeletonAdapter,
      adapter
    )
    binding.expenseRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // A drag arms paging; the flag is cleared again after each reload, each append and each
        // search.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
          dragArmedLoadMore = true
        }
      }

      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Proceeds only when paging is armed, the user has dragged, the list scrolls down, no
        // fetch is running and more pages remain.
        if (!loadMoreEnabled || !dragArmedLoadMore || dy <= 0 || isLoading || isLoadingMore ||
          currentPage >= lastPage
        ) return
        // itemCount counts the rows of every adapter in the ConcatAdapter, so total - 1 is the
        // last entry row whenever entries are shown.
        val total = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible >= total - 1) {
          // Disarmed at once, so further scroll events before the state arrives cannot request the
          // page again.
          loadMoreEnabled = false
          loadList(currentPage + 1, userLoadMore = true)
        }
      }
    })
    // allItems starts empty here, so the skeletons show until the first state arrives.
    if (allItems.isEmpty()) {
      showSkeleton(true)
    }
    binding.expenseEmptyState.visibility = View.GONE
    setupUi()
    updateSortLabel()
    updateManageUi(canManage)
    observeData()
    // The first load allows cached data, so a Cached state can fill the list before fresh data
    // comes.
    loadList(page = 1, forceRefresh = false, userLoadMore = false)
  }

  /**
   * runBackgroundFlow is called on every resume. A page-1 reload follows only after another screen
   * was opened, and only when rows exist, no load or search is running and the search box is
   * blank.
   */
  override fun onResume() {
    super.onResume()
    viewModel.runBackgroundFlow()
    if (!refreshOnResume) return
    // Cleared before the checks, so a skipped reload is not retried on the next resume.
    refreshOnResume = false
    if (allItems.isEmpty() || isLoading || isSearchActive) {
      return
    }
    if (!binding.expenseSearchInput.text.isNullOrBlank()) {
      return
    }
    loadList(page = 1, forceRefresh = false, userLoadMore = false)
  }

  private fun setupUi() {
    binding.expenseBackBtn.setOnClickListener {
      UiHelper.finishWithoutTransition(this)
    }
    binding.expenseReportsCard.setOnClickListener {
      refreshOnResume = true
      // Returning from this screen may reload page 1 in onResume; the same holds for the next two
      // screens.
      startActivity(Intent(this, ExpenseReportsActivity::class.java))
    }
    binding.expenseUserCashCard.setOnClickListener {
      refreshOnResume = true
      startActivity(Intent(this, ExpenseUserCashActivity::class.java))
    }
    binding.expenseRecycleBinBtn.setOnClickListener {
      refreshOnResume = true
      startActivity(Intent(this, ExpenseRecycleBinActivity::class.java))
    }
    binding.expenseAddBtn.setOnClickListener {
      // A null id and null item open the form for a new entry.
      expenseFormController?.show(null, null)
    }
    binding.expenseSwipeRefresh.setColorSchemeColors(
      getColor(R.color.brand_orange)
    )
    // A pull disarms paging and forces page 1, and the summary refresh is requested separately.
    binding.expenseSwipeRefresh.setOnRefreshListener {
      dragArmedLoadMore = false
      loadMoreEnabled = false
      loadList(page = 1, forceRefresh = true, userLoadMore = false)
      viewModel.refreshExpenseSummary()
    }
    binding.expenseFilterBtn.setOnClickListener {
      showFilterDialog()
    }
    binding.expenseSearchInput.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

      override fun afterTextChanged(s: Editable?) {
        // Each text change cancels the pending search, so only text left unchanged for 400 ms
        // starts a fetch.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
          delay(SEARCH_DEBOUNCE_MS)
          // The box is read again after the delay, so the latest text is used, not the text of
          // this event.
          val query = binding.expenseSearchInput.text?.toString()?.trim().orEmpty()
          searchQuery = query
          dragArmedLoadMore = false
          loadList(page = 1, forceRefresh = false, userLoadMore = false)
        }
      }
    })
  }

  /**
   * Disarms paging at once. After the next frame plus 350 ms it re-arms, but only when not
   * searching and more pages remain.
   */
  private fun enableLoadMoreSoon() {
    loadMoreEnabled = false
    // Paging is re-armed only after the new rows have been laid out.
    binding.expenseRecyclerView.post {
      binding.expenseRecyclerView.postDelayed({
        loadMoreEnabled = !isSearchActive && currentPage < lastPage
      }, 350L)
    }
  }

  /**
   * Changes only local state. Apply or Clear updates directionFilter and re-filters allItems
   * without a fetch, and only when the value actually changes.
   */
  private fun showFilterDialog() {
    val view = LayoutInflater.from(this).inflate(R.layout.dialog_expense_filter, null)
    val dialog = AlertDialog.Builder(this)
      .setCancelable(true)
      .setView(view)
      .create()

    // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
    dialog.window?.let { it.setBackgroundDrawable(ColorDrawable(0)) }
    dialog.show()

    val allTab = view.requireViewById<LinearLayout>(R.id.expenseFilterAll)
    val moneyInTab = view.requireViewById<LinearLayout>(R.id.expenseFilterMoneyIn)
    val moneyOutTab = view.requireViewById<LinearLayout>(R.id.expenseFilterMoneyOut)
    val allCheck = view.requireViewById<ImageView>(R.id.expenseFilterAllCheck)
    val moneyInCheck = view.requireViewById<ImageView>(R.id.expenseFilterMoneyInCheck)
    val moneyOutCheck = view.requireViewById<ImageView>(R.id.expenseFilterMoneyOutCheck)

    // The tab picked in the dialog; it becomes the list's filter only on apply.
    val selectedDirection = Ref.ObjectRef<String?>()
    // The dialog opens on the current filter.
    selectedDirection.element = directionFilter

    updateSelection(selectedDirection.element, allTab, moneyInTab, moneyOutTab, allCheck, moneyInCheck, moneyOutCheck)

    // All three listeners share selectedDirection; the last argument picks All (0), Money in (1)
    // or Money out (2).
    allTab.setOnClickListener(ExpenseTabClickListener(selectedDirection, allTab, moneyInTab, moneyOutTab, allCheck, moneyInCheck, moneyOutCheck, 0))
    moneyInTab.setOnClickListener(ExpenseTabClickListener(selectedDirection, allTab, moneyInTab, moneyOutTab, allCheck, moneyInCheck, moneyOutCheck, 1))
    moneyOutTab.setOnClickListener(ExpenseTabClickListener(selectedDirection, allTab, moneyInTab, moneyOutTab, allCheck, moneyInCheck, moneyOutCheck, 2))

    // Clear ignores the tab picked in the dialog and removes any filter.
    view.requireViewById<MaterialButton>(R.id.expenseFilterClearBtn).setOnClickListener {
      dialog.dismiss()
      if (directionFilter != null) {
        directionFilter = null
        applyLocalFilters()
      }
    }

    view.requireViewById<MaterialButton>(R.id.expenseFilterApplyBtn).setOnClickListener {
      dialog.dismiss()
      if (directionFilter != selectedDirection.element) {
        directionFilter = selectedDirection.element
        applyLocalFilters()
      }
    }
  }

  /**
   * Page 1 always proceeds. A later page is accepted only from a user scroll while idle, exactly
   * one past currentPage, within lastPage and outside search mode. For example, with currentPage 2
   * and lastPage 3, page 3 is accepted and page 4 is rejected.
   */
  fun loadList(page: Int = 1, forceRefresh: Boolean = false, userLoadMore: Boolean = false) {
    if (page > 1) {
      if (!userLoadMore || isLoading || isLoadingMore || page != currentPage + 1 || page > lastPage || isSearchActive) {
        return
      }
    }
    // Flags are set before the fetch so that handleListState can tell an append from a reload.
    isLoading = true
    isLoadingMore = page > 1
    requestedPage = page
    if (page == 1) {
      // Only a page-1 call sets or clears forceRefreshPending.
      forceRefreshPending = forceRefresh
    }
    binding.expenseLoadMoreBar.visibility = if (isLoadingMore) View.VISIBLE else View.GONE
    // The skeleton shows only on a non-forced first load with no rows. A forced refresh keeps the
    // rows and shows the spinner and value skeletons instead.
    if (page == 1 && allItems.isEmpty() && !forceRefresh) {
      showSkeleton(true)
    }
    if (page == 1 && forceRefresh) {
      binding.expenseSwipeRefresh.isRefreshing = true
      setSummaryValueSkeletonVisible(true)
    }
    viewModel.startExpenseListFetch(currentQuery(page), forceRefresh)
  }

  /**
   * List states arrive through LiveData. Sync events are collected in lifecycleScope, which is
   * cancelled when the activity is destroyed.
   */
  private fun observeData() {
    viewModel.expenseListState.observe(this) { state ->
      handleListState(state)
    }
    lifecycleScope.launch {
      viewModel.pendingSyncEvents.collect { (tempId, serverEntry) ->
        onPendingExpenseSynced(tempId, serverEntry)
      }
    }
  }

  /**
   * A state that carries data for other search text is dropped, which discards replies to searches
   * the user has since changed. Error states without data always pass.
   */
  fun handleListState(state: DataState<ExpenseListCacheData>) {
    val stateData = when (state) {
      is DataState.Cached -> state.data
      is DataState.Fresh -> state.data
      is DataState.Error -> state.data
    }
    // For example, with searchQuery "fuel", a state whose query search is null compares "" with
    // "fuel" and is ignored.
    if (stateData != null && !matchesCurrentSearch(stateData)) return
    when (state) {
      is DataState.Cached -> {
        // A Cached state during a forced refresh is skipped, and the loading flags stay set until
        // Fresh or Error data arrives.
        if (forceRefreshPending) {
          binding.expenseSwipeRefresh.isRefreshing = true
          return
        }
        // Read before the flag is cleared; it decides between append and replace.
        val isAppendPage = isLoadingMore
        isLoading = false
        isLoadingMore = false
        binding.expenseLoadMoreBar.visibility = View.GONE
        binding.expenseSwipeRefresh.isRefreshing = false
        showSkeleton(false)
        applyExpensesData(data = state.data, fromLoadMore = isAppendPage)
        // Marks the rows as cached with the time they were stored.
        showStatusBanner(isOfflineHint = false, cachedAt = state.cachedAtMillis, fromCache = true)
        enableLoadMoreSoon()
      }
      is DataState.Fresh -> {
        val isAppendPage = isLoadingMore
        // A refresh spinner that is still showing also counts as a forced refresh.
        val pendingForceRefresh = forceRefreshPending || binding.expenseSwipeRefresh.isRefreshing
        isLoading = false
        isLoadingMore = false
        forceRefreshPending = false
        binding.expenseLoadMoreBar.visibility = View.GONE
        binding.expenseSwipeRefresh.isRefreshing = false
        showSkeleton(false)
        // A background first-page refresh must not shrink a list that already shows more pages.
        val currentDataLooksShorter = !pendingForceRefresh && !isAppendPage && !isSearchActive &&
          currentPage > 1 && state.data.currentPage <= 1 && state.data.entries.size < allItems.size
        // For example, with three pages loaded (60 rows) and a background page-1 result of 20
        // entries, the rows stay. Only the header values, total, lastPage and cache time update.
        if (currentDataLooksShorter) {
          listMeta = state.data.meta ?: listMeta
          todaySummary = state.data.todaySummary ?: state.data.meta?.todaySummary ?: todaySummary
          lastCachedAtMillis = state.data.cachedAtMillis
          totalEntries = state.data.total
          lastPage = state.data.lastPage.coerceAtLeast(1)
          bindListMeta(listMeta)
          bindTodaySummary(todaySummary)
          updateTotalCount()
          hideStatusBanner()
          enableLoadMoreSoon()
          return
        }
        applyExpensesData(data = state.data, fromLoadMore = isAppendPage)
        hideStatusBanner()
        enableLoadMoreSoon()
      }
      is DataState.Error -> {
        val isAppendPage = isLoadingMore
        // Read before it is cleared; it decides whether errors on data-bearing replies are
        // toasted.
        val pendingForceRefresh = forceRefreshPending
        isLoading = false
        isLoadingMore = false
        forceRefreshPending = false
        binding.expenseLoadMoreBar.visibility = View.GONE
        binding.expenseSwipeRefresh.isRefreshing = false
        val errorData = state.data
        // If the error carries rows, a reload shows them while an append keeps the current rows,
        // and both show the offline banner.
        if (errorData != null && errorData.entries.isNotEmpty()) {
          showSkeleton(false)
          if (!isAppendPage) {
            applyExpensesData(data = errorData, fromLoadMore = false)
          } else {
            setSummaryValueSkeletonVisible(false)
          }
          showStatusBanner(true, state.cachedAtMillis ?: errorData.cachedAtMillis, true)
          if (pendingForceRefresh) {
            UiHelper.showToast(this, state.message)
          }
        } else if (allItems.isEmpty()) {
          showSkeleton(false)
          setSummaryValueSkeletonVisible(false)
          hideStatusBanner()
          UiHelper.showToast(this, state.message)
          bindList()
        } else {
          showSkeleton(false)
          todaySummary = errorData?.todaySummary ?: errorData?.meta?.todaySummary ?: todaySummary
          bindTodaySummary(todaySummary)
          showStatusBanner(true, lastCachedAtMillis, true)
          if (!isAppendPage || pendingForceRefresh) {
            UiHelper.showToast(this, state.message)
          }
        }
        // Paging re-arms after every error, so scrolling again can retry.
        enableLoadMoreSoon()
      }
    }
  }

  /**
   * Trimmed and case-insensitive, with a null search treated as empty; for example, "Fuel "
   * matches "fuel".
   */
  private fun matchesCurrentSearch(data: ExpenseListCacheData): Boolean {
    return searchQuery.trim().equals((data.query.search ?: "").trim(), ignoreCase = true)
  }

  /**
   * Search results replace everything and switch to a single page in search mode. Other data
   * replaces allItems with the first nextPage * pageSize entries; an append of page 3 at 20 per
   * page keeps up to 60.
   */
  private fun applyExpensesData(
    data: ExpenseListCacheData,
    fromLoadMore: Boolean = false,
  ) {
    // An appended page never enters search mode, even if its query has search text.
    if (data.query.search?.trim().orEmpty().isNotEmpty() && !fromLoadMore) {
      isSearchActive = true
      // Not null here because of the check above.
      searchQuery = data.query.search!!.trim()
      allItems = data.entries.toMutableList()
      listMeta = data.meta
      todaySummary = data.todaySummary ?: data.meta?.todaySummary
      currentPage = 1
      lastPage = 1
      totalEntries = data.total
      lastCachedAtMillis = data.cachedAtMillis
      dragArmedLoadMore = false
      loadMoreEnabled = false
      requestedPage = 1
      bindListMeta(listMeta)
      bindTodaySummary(todaySummary)
      applyLocalFilters()
      return
    }

    val nextPage = if (fromLoadMore) requestedPage.coerceAtLeast(1) else 1
    allItems = data.entries.take(nextPage * pageSize).toMutableList()
    // `?.isBlank() != false` is true for both a null and a blank search, and either one ends
    // search mode.
    if (data.query.search?.isBlank() != false) {
      isSearchActive = false
    }
    listMeta = data.meta
    todaySummary = data.todaySummary ?: data.meta?.todaySummary
    currentPage = nextPage
    lastPage = data.lastPage.coerceAtLeast(1)
    totalEntries = data.total
    lastCachedAtMillis = data.cachedAtMillis
    // A reload also resets the paging fields. After an append only the drag flag clears, and
    // enableLoadMoreSoon re-arms paging later.
    if (!fromLoadMore) {
      dragArmedLoadMore = false
      loadMoreEnabled = false
      requestedPage = 1
    } else {
      dragArmedLoadMore = false
    }
    bindListMeta(listMeta)
    bindTodaySummary(todaySummary)
    applyLocalFilters()
  }

  /**
   * Rebuilds filteredItems from allItems on every call. A null or blank filter keeps all rows, and
   * the direction match is case-sensitive.
   */
  fun applyLocalFilters() {
    filteredItems = allItems.filter { item ->
      val directionOk = directionFilter.isNullOrBlank() || item.direction == directionFilter
      directionOk
    }
    filteredItems = sortItems(filteredItems)
    updateTotalCount()
    bindList()
  }

  /**
   * While any skeleton shows, the list stays visible with the empty state hidden, and no entries
   * are submitted.
   */
  private fun bindList() {
    val isSummarySkeletonActive = expenseSummarySkeletonAdapter?.showing == true
    if (skeletonAdapter.showing || isSummarySkeletonActive) {
      binding.expenseEmptyState.visibility = View.GONE
      binding.expenseRecyclerView.visibility = View.VISIBLE
      return
    }
    val empty = filteredItems.isEmpty()
    // The empty state shows here only when no rows are loaded at all.
    binding.expenseEmptyState.visibility = if (empty && allItems.isEmpty()) View.VISIBLE else View.GONE
    binding.expenseRecyclerView.visibility = if (empty && allItems.isEmpty()) View.GONE else View.VISIBLE
    // Outside search only currentPage * pageSize rows are shown; for example, page 2 at 20 per
    // page shows at most 40.
    val visibleItems = if (isSearchActive) {
      filteredItems
    } else {
      filteredItems.take(currentPage.coerceAtLeast(1) * pageSize)
    }
    adapter.submitEntries(visibleItems)

    // Rows exist but the filter removed them all, so the empty state shows the search message.
    if (allItems.isNotEmpty() && filteredItems.isEmpty()) {
      binding.expenseEmptyState.visibility = View.VISIBLE
      binding.expenseEmptyMessage.text = getString(R.string.empty_search_message)
      return
    }

    val emptyMessageRes = if (canManage) {
      R.string.expense_empty_message_manage
    } else {
      R.string.expense_empty_message
    }
    binding.expenseEmptyMessage.text = getString(emptyMessageRes)
    if (!empty) {
      binding.expenseEmptyState.visibility = View.GONE
    }
  }

  /**
   * Null metadata changes nothing. Managing stays on if either the metadata or the permission
   * cache grants it.
   */
  private fun bindListMeta(meta: ExpenseListMeta?) {
    meta ?: return
    updateManageUi(meta.canManage || mobilePermissionManager.hasPermission("expense.manage"))
    bindManagerBanner(meta.canManage, meta.expenseManager)
  }

  /**
   * Hidden for managers or when no manager name is known; otherwise the banner names the manager.
   */
  private fun bindManagerBanner(canManage: Boolean, manager: ExpenseManagerInfo?) {
    if (canManage || manager?.name == null) {
      expenseSummaryHeaderAdapter?.setManagerBanner("", false)
      return
    }
    expenseSummaryHeaderAdapter?.setManagerBanner(
      getString(R.string.expense_manager_banner, manager.name),
      true
    )
  }

  /**
   * A null summary leaves the header as it is; missing totals are formatted as zero and a missing
   * count as 0.
   */
  private fun bindTodaySummary(summary: ExpenseSummaryData?) {
    summary ?: return
    todayEntryCount = summary.entryCount ?: 0
    expenseSummaryHeaderAdapter?.setSummary(
      currencyFormat.format(summary.totalCredit ?: 0.0),
      currencyFormat.format(summary.totalDebit ?: 0.0),
      currencyFormat.format(summary.closingBalance ?: 0.0),
      todayEntryCount.toString()
    )
    setSummaryValueSkeletonVisible(false)
  }

  /**
   * No time and no offline hint hides the banner. Otherwise the text is chosen in this order:
   * offline with a time, offline without a time, cached with a time; anything else hides the
   * banner.
   */
  private fun showStatusBanner(
    isOfflineHint: Boolean,
    cachedAt: Long?,
    fromCache: Boolean,
  ) {
    if (cachedAt == null && !isOfflineHint) {
      hideStatusBanner()
      return
    }

    // The empty string means no time, which the branches below test.
    val timestamp = cachedAt?.let { lastUpdatedFormat.format(Date(it)) } ?: ""
    binding.expenseStatusBanner.visibility = if (fromCache || isOfflineHint) View.VISIBLE else View.GONE
    binding.expenseStatusBanner.text = when {
      isOfflineHint && timestamp.isNotEmpty() ->
        getString(R.string.expense_offline_last_updated, timestamp)

      isOfflineHint ->
        getString(R.string.expense_showing_cached)

      fromCache && timestamp.isNotEmpty() ->
        getString(R.string.expense_last_updated, timestamp)

      else -> {
        binding.expenseStatusBanner.visibility = View.GONE
        return
      }
    }
  }

  private fun hideStatusBanner() {
    binding.expenseStatusBanner.visibility = View.GONE
  }

  /**
   * Each adapter is notified only when its flag changes, which avoids needless full rebinds. The
   * header hides its summary while skeletons show.
   */
  private fun showSkeleton(show: Boolean) {
    expenseSummarySkeletonAdapter?.let { summarySkeleton ->
      if (summarySkeleton.showing != show) {
        summarySkeleton.showing = show
        summarySkeleton.notifyDataSetChanged()
      }
    }
    if (skeletonAdapter.showing != show) {
      skeletonAdapter.showing = show
      skeletonAdapter.notifyDataSetChanged()
    }
    expenseSummaryHeaderAdapter?.let { header ->
      if (header.summaryVisible != !show) {
        header.summaryVisible = !show
        header.notifyDataSetChanged()
      }
    }
    if (show) {
      binding.expenseEmptyState.visibility = View.GONE
      binding.expenseRecyclerView.visibility = View.VISIBLE
      // Entry rows are cleared while skeletons show.
      adapter.submitEntries(emptyList())
    }
  }

  private fun setSummaryValueSkeletonVisible(show: Boolean) {
    expenseSummaryHeaderAdapter?.setValueSkeletonVisible(show)
  }

  /**
   * Blank search text is sent as null; the page size stays fixed at pageSize.
   */
  private fun currentQuery(page: Int = currentPage): ExpenseListQuery {
    return ExpenseListQuery(
      search = searchQuery.takeIf { it.isNotBlank() },
      page = page,
      perPage = pageSize
    )
  }

  /**
   * Any direction other than "credit", in any case, counts as debit in the summary math.
   */
  private fun isCredit(entry: ExpenseEntryItem): Boolean {
    return entry.direction.equals("credit", ignoreCase = true)
  }

  /**
   * Starts from a zero summary when none is loaded. For example, adding a credit of 500 to credit
   * 1000, debit 300, balance 700 and count 2 gives 1500, 300, 1200 and 3.
   */
  private fun adjustTodaySummaryAfterCreate(entry: ExpenseEntryItem) {
    val summary = todaySummary ?: ExpenseSummaryData(
      totalCredit = 0.0,
      totalDebit = 0.0,
      closingBalance = 0.0,
      entryCount = 0
    )
    val amount = entry.amount ?: 0.0
    val credit = if (isCredit(entry)) amount else 0.0
    val debit = if (isCredit(entry)) 0.0 else amount
    todaySummary = summary.copy(
      totalCredit = (summary.totalCredit ?: 0.0) + credit,
      totalDebit = (summary.totalDebit ?: 0.0) + debit,
      closingBalance = (summary.closingBalance ?: 0.0) + credit - debit,
      entryCount = (summary.entryCount ?: 0) + 1
    )
  }

  /**
   * With no summary nothing changes. The totals and the count stop at zero, but the balance does
   * not; removing a debit of 200 when debit is 150 gives debit 0 and raises the balance by 200.
   */
  private fun adjustTodaySummaryAfterDelete(removed: ExpenseEntryItem) {
    val summary = todaySummary ?: return
    val amount = removed.amount ?: 0.0
    val credit = if (isCredit(removed)) amount else 0.0
    val debit = if (isCredit(removed)) 0.0 else amount
    todaySummary = summary.copy(
      totalCredit = ((summary.totalCredit ?: 0.0) - credit).coerceAtLeast(0.0),
      totalDebit = ((summary.totalDebit ?: 0.0) - debit).coerceAtLeast(0.0),
      closingBalance = (summary.closingBalance ?: 0.0) - credit + debit,
      entryCount = ((summary.entryCount ?: 1) - 1).coerceAtLeast(0)
    )
  }

  /**
   * An edit is a removal of the old values plus an addition of the new ones. If no summary exists
   * yet, the removal does nothing and the addition starts from zero.
   */
  private fun adjustTodaySummaryAfterEdit(old: ExpenseEntryItem, updated: ExpenseEntryItem) {
    adjustTodaySummaryAfterDelete(old)
    adjustTodaySummaryAfterCreate(updated)
  }

  /**
   * A null entry forces a full reload. Otherwise the view model's current fetch job is cleared,
   * the row is replaced by id or added on top, the header is rebound, and the entry is then synced
   * in a coroutine.
   */
  private fun onExpenseSaved(entry: ExpenseEntryItem?) {
    if (entry == null) {
      loadList(page = 1, forceRefresh = true, userLoadMore = false)
      return
    }

    viewModel.clearExpenseFetchJob()
    // Entries without an id, or with an id not loaded, count as new.
    val localIndex = entry.id?.let { identity ->
      allItems.indexOfFirst { it.id == identity }
    } ?: -1
    if (localIndex >= 0) {
      val old = allItems[localIndex]
      allItems[localIndex] = entry
      adjustTodaySummaryAfterEdit(old, entry)
    } else {
      allItems.add(0, entry)
      adjustTodaySummaryAfterCreate(entry)
      totalEntries += 1
    }
    applyLocalFilters()
    bindTodaySummary(todaySummary)

    lifecycleScope.launch {
      viewModel.syncExpenseEntry(entry)
    }
  }

  /**
   * Replaces a temporary row with the server version. If both the temp row and a row with the
   * server id exist, the temp row is removed and the total lowered. If only one exists it is
   * replaced, and if neither exists the entry is added on top.
   */
  fun onPendingExpenseSynced(tempId: Int, serverEntry: ExpenseEntryItem) {
    val tempIndex = allItems.indexOfFirst { it.id == tempId }
    val serverId = serverEntry.id
    val serverIndex = if (serverId != null) allItems.indexOfFirst { it.id == serverId } else -1
    val previous = when {
      tempIndex >= 0 -> allItems[tempIndex]
      serverIndex >= 0 -> allItems[serverIndex]
      else -> null
    }
    if (tempIndex >= 0 && serverIndex >= 0 && serverIndex != tempIndex) {
      allItems.removeAt(tempIndex)
      totalEntries = (totalEntries - 1).coerceAtLeast(0)
      // Looked up again because removing the temp row can shift the server row's position.
      val index = allItems.indexOfFirst { it.id == serverId }
      if (index >= 0) {
        allItems[index] = serverEntry
      }
    } else if (tempIndex >= 0) {
      allItems[tempIndex] = serverEntry
    } else if (serverIndex >= 0) {
      allItems[serverIndex] = serverEntry
    } else {
      allItems.add(0, serverEntry)
      totalEntries += 1
    }
    // The summary is adjusted against the replaced row, preferring the temp row.
    if (previous != null) {
      adjustTodaySummaryAfterEdit(previous, serverEntry)
    } else {
      adjustTodaySummaryAfterCreate(serverEntry)
    }
    applyLocalFilters()
    bindTodaySummary(todaySummary)
  }

  /**
   * Unknown ids are ignored, so a repeated delete changes nothing.
   */
  fun removeExpenseLocally(expenseId: Int) {
    val index = allItems.indexOfFirst { it.id == expenseId }
    if (index < 0) return
    val removed = allItems.removeAt(index)
    totalEntries = (totalEntries - 1).coerceAtLeast(0)
    adjustTodaySummaryAfterDelete(removed)
    applyLocalFilters()
    bindTodaySummary(todaySummary)
  }

  /**
   * Same local update as onExpenseSaved, but without clearing the fetch job or syncing.
   */
  fun upsertExpenseLocally(entry: ExpenseEntryItem) {
    val localIndex = entry.id?.let { identity ->
      allItems.indexOfFirst { it.id == identity }
    } ?: -1
    if (localIndex >= 0) {
      val old = allItems[localIndex]
      allItems[localIndex] = entry
      adjustTodaySummaryAfterEdit(old, entry)
    } else {
      allItems.add(0, entry)
      adjustTodaySummaryAfterCreate(entry)
      totalEntries += 1
    }
    applyLocalFilters()
    bindTodaySummary(todaySummary)
  }

  /**
   * Locked items get a toast instead, and items without an id are ignored. The dialog can be
   * closed only with its buttons.
   */
  private fun confirmDelete(item: ExpenseEntryItem) {
    if (item.isSystemLocked()) {
      UiHelper.showToast(
        this,
        item.lockReason ?: getString(R.string.toast_system_linked_expense_delete)
      )
      return
    }
    val entryId = item.id ?: return
    val confirmView = LayoutInflater.from(this).inflate(R.layout.confirmation_alertdialog, null)
    val alertDialog = AlertDialog.Builder(this)
      .setCancelable(false)
      .setView(confirmView)
      .create()
    // The label falls back to the raw category, then to empty text.
    val categoryName = item.categoryLabel ?: item.category.orEmpty()

    confirmView.requireViewById<LottieAnimationView>(R.id.alertdialog_anim_icon).setAnimation(R.raw.delete)
    confirmView.requireViewById<TextView>(R.id.alert_title).text = getString(R.string.delete_confirm_title)
    confirmView.requireViewById<TextView>(R.id.alert_msg).text = getString(
      R.string.delete_expense_confirm,
      categoryName,
      currencyFormat.format(item.amount ?: 0.0)
    )
    confirmView.requireViewById<MaterialButton>(R.id.operation_done_btn).text = getString(R.string.delete)
    confirmView.requireViewById<MaterialButton>(R.id.operation_cancel_btn).text = getString(R.string.cancel)

    alertDialog.window?.let { window ->
      window.setBackgroundDrawable(ColorDrawable(0))
    }
    alertDialog.show()

    confirmView.requireViewById<MaterialButton>(R.id.operation_cancel_btn).setOnClickListener { alertDialog.dismiss() }
    // The done button uses kind 5, which leads to onConfirmDeleteClick with the entry id.
    confirmView.requireViewById<MaterialButton>(R.id.operation_done_btn)
      .setOnClickListener(app.listeners.ActivityClickListener(alertDialog, this, entryId, 5))
  }

  /**
   * Returns a new sorted list. The date sorts use entryDate's natural order and break ties by id,
   * with missing ids as 0. The amount sorts treat a missing amount as 0 and keep the prior order
   * for ties.
   */
  private fun sortItems(items: List<ExpenseEntryItem>): List<ExpenseEntryItem> {
    return when (currentSort) {
      SortOption.LATEST_FIRST -> items.sortedWith(compareByDescending<ExpenseEntryItem> { it.entryDate }.thenByDescending { it.id ?: 0 })
      SortOption.OLDEST_FIRST -> items.sortedWith(compareBy<ExpenseEntryItem> { it.entryDate }.thenBy { it.id ?: 0 })
      SortOption.AMOUNT_HIGH -> items.sortedByDescending { it.amount ?: 0.0 }
      SortOption.AMOUNT_LOW -> items.sortedBy { it.amount ?: 0.0 }
      else -> items
    }
  }

  /**
   * During a search the count is the filtered size. With no filter it is the data total, or the
   * filtered size when the total is 0, and with a direction filter it is the filtered size. For
   * example, a total of 120 with 20 rows loaded and no filter shows 120.
   */
  private fun updateTotalCount() {
    val displayCount = if (isSearchActive || searchQuery.isNotBlank()) {
      filteredItems.size
    } else if (directionFilter.isNullOrBlank()) {
      totalEntries.takeIf { it > 0 } ?: filteredItems.size
    } else {
      filteredItems.size
    }
    val fullText = getString(R.string.expense_total_entries, displayCount)
    val countText = displayCount.toString()
    var totalText: CharSequence = fullText
    // Colors the text from the first place the count's digits appear to its end; if they do not
    // appear, plain text is used.
    val startIndex = fullText.indexOf(countText)
    if (startIndex >= 0) {
      val spannable = SpannableString(totalText)
      spannable.setSpan(
        ForegroundColorSpan(getColor(R.color.brand_orange)),
        startIndex,
        fullText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      totalText = spannable
    }
    expenseSummaryHeaderAdapter?.setTotalText(totalText)
  }

  /**
   * Any option without a label gives empty text inside the sort-by string.
   */
  private fun updateSortLabel() {
    val sortText = when (currentSort) {
      SortOption.LATEST_FIRST -> getString(R.string.sale_sort_latest)
      SortOption.OLDEST_FIRST -> getString(R.string.sale_sort_oldest)
      SortOption.AMOUNT_HIGH -> getString(R.string.sale_sort_amount_high)
      SortOption.AMOUNT_LOW -> getString(R.string.sale_sort_amount_low)
      else -> ""
    }
    expenseSummaryHeaderAdapter?.setSortLabel(
      getString(R.string.sale_sort_by, sortText)
    )
  }

  /**
   * Shows or hides the add button and pushes the flag to the row adapter and the detail dialog. It
   * also resets the empty-state text to match.
   */
  private fun updateManageUi(manage: Boolean) {
    canManage = manage
    binding.expenseAddBtn.visibility = if (manage) View.VISIBLE else View.GONE
    adapter.setCanManage(manage)
    expenseDetailController?.setCanManage(manage)

    binding.expenseEmptyMessage.text = getString(
      if (manage) {
        R.string.expense_empty_message_manage
      } else {
        R.string.expense_empty_message
      }
    )
  }

  companion object {
    /**
     * Rows per page in both queries and display limits.
     */
    private const val PAGE_SIZE = 20
    /**
     * How long typing must pause before a search starts.
     */
    private const val SEARCH_DEBOUNCE_MS = 400L

    /** The delete confirmed (ActivityClickListener kind 5): the expense [entryId] is deleted. */
    @JvmStatic
    fun onConfirmDeleteClick(alertDialog: AlertDialog, activity: ExpenseListActivity, entryId: Int, view: View?) = with(activity) {
      // The dialog closes before the request, and the loader covers the wait.
      alertDialog.dismiss()
      lifecycleScope.launch {
        loader.show()
        // Any state other than Error counts as deleted. On Error the row stays and no message is
        // shown here.
        val deleted = viewModel.deleteExpense(entryId) !is DataState.Error
        loader.dismiss()
        if (deleted) {
          removeExpenseLocally(entryId)
        }
      }
    }

    /** Marks the filter dialog's picked tab and shows its check. */
    @JvmStatic
    fun updateSelection(
      selectedDirection: String?, allTab: LinearLayout, moneyInTab: LinearLayout, moneyOutTab: LinearLayout,
      allCheck: ImageView, moneyInCheck: ImageView, moneyOutCheck: ImageView,
    ) {
      // Only null, "credit" and "debit" match a tab; any other value leaves all three tabs
      // unselected.
      allTab.isSelected = selectedDirection == null
      moneyInTab.isSelected = selectedDirection == "credit"
      moneyOutTab.isSelected = selectedDirection == "debit"

      allCheck.visibility = if (allTab.isSelected) View.VISIBLE else View.GONE
      moneyInCheck.visibility = if (moneyInTab.isSelected) View.VISIBLE else View.GONE
      moneyOutCheck.visibility = if (moneyOutTab.isSelected) View.VISIBLE else View.GONE
    }

    /** The filter dialog's All tab (ExpenseTabClickListener kind 0). */
    @JvmStatic
    fun onAllFilterClick(
      selectedDirection: Ref.ObjectRef<String?>, allTab: LinearLayout, moneyInTab: LinearLayout, moneyOutTab: LinearLayout,
      allCheck: ImageView, moneyInCheck: ImageView, moneyOutCheck: ImageView, view: View?,
    ) {
      // null means no direction filter, which updateSelection shows as the All tab.
      selectedDirection.element = null
      updateSelection(selectedDirection.element, allTab, moneyInTab, moneyOutTab, allCheck, moneyInCheck, moneyOutCheck)
    }

    /** The Money in tab (kind 1): credit entries. */
    @JvmStatic
    fun onMoneyInFilterClick(
      selectedDirection: Ref.ObjectRef<String?>, allTab: LinearLayout, moneyInTab: LinearLayout, moneyOutTab: LinearLayout,
      allCheck: ImageView, moneyInCheck: ImageView, moneyOutCheck: ImageView, view: View?,
    ) {
      // Matches the value isCredit tests, ignoring case.
      selectedDirection.element = "credit"
      updateSelection(selectedDirection.element, allTab, moneyInTab, moneyOutTab, allCheck, moneyInCheck, moneyOutCheck)
    }

    /** The Money out tab (kind 2): debit entries. */
    @JvmStatic
    fun onDebitFilterClick(
      selectedDirection: Ref.ObjectRef<String?>, allTab: LinearLayout, moneyInTab: LinearLayout, moneyOutTab: LinearLayout,
      allCheck: ImageView, moneyInCheck: ImageView, moneyOutCheck: ImageView, view: View?,
    ) {
      // Rows keep this filter only when item.direction is exactly "debit".
      selectedDirection.element = "debit"
      updateSelection(selectedDirection.element, allTab, moneyInTab, moneyOutTab, allCheck, moneyInCheck, moneyOutCheck)
    }
  }
}
