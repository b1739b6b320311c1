/*
 * Shows one user's cash ledger for a chosen date range, with money in, money out and balance
 * totals, an entry count and a paged list of entries. onCreate validates the launch extras, wires
 * the list, the chips and pull-to-refresh, and then asks the view model for page 1. Results arrive
 * through ledgerState into handleState, which binds data, clears the load-more guard and decides
 * between the list, the empty view and the status banner. Paging state is shared between the
 * scroll listener, loadLedger and bindData, and updateLoadMoreGate re-derives whether another page
 * may be asked for after each bind or error.
 */
package com.my.carocushion.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.IndianCurrencyFormat
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.DataState
import com.my.carocushion.data.expense.ExpensePdfReportKind
import com.my.carocushion.data.response.ExpenseUserCashLedgerData
import app.ledger.ui.ExpenseLedgerAdapter
import databinding.ExpenseUserCashLedgerBinding
import app.listeners.ExpenseDetailDialog
import app.viewmodel.ExpenseViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/**
 * Standalone cash ledger for a single user.
 */
@AndroidEntryPoint
class ExpenseUserCashLedgerActivity : Hilt_ExpenseUserCashLedgerActivity() {

    /**
     * Assigned in onCreate before the user id check, so it is set even on the early-finish path.
     */
    lateinit var binding: ExpenseUserCashLedgerBinding
    val viewModel: ExpenseViewModel by viewModels()

    @Inject lateinit var tenantSessionManager: TenantSessionManager

    /**
     * Built before expenseDetailController exists, so the safe call makes a tap before onCreate
     * creates the dialog do nothing.
     */
    val adapter = ExpenseLedgerAdapter { item -> expenseDetailController?.show(item) }
    private var expenseDetailController: ExpenseDetailDialog? = null
    /**
     * Zero means no user was passed, and onCreate finishes the screen in that case.
     */
    var targetUserId: Int = 0
    private var targetUserName: String = ""
    private var targetUserEmail: String = ""
    var selectedFromDate: String? = null
    var selectedToDate: String? = null
    /**
     * Derived from the last bound data and kept at least 1. The next load-more page is always
     * currentPage + 1.
     */
    var currentPage: Int = 1
    var lastPage: Int = 1
    /**
     * Set only by a user load-more in loadLedger. It is cleared once the requested page arrives,
     * on an error, or by a reset.
     */
    var isLoadingMore = false
    /** Page requested by the pending load-more call, or 0. */
    private var pendingLoadMorePage: Int = 0
    /**
     * Recomputed by updateLoadMoreGate. Refresh and chip changes turn it off until new data is
     * bound.
     */
    var loadMoreEnabled: Boolean = false
    /**
     * True only while a finger drag is in progress. requestLoadMore refuses to load without it.
     */
    var dragArmedLoadMore: Boolean = false
    /** True once any ledger data has been bound. */
    var hasBoundData: Boolean = false

    /**
     * Uses the device's default zone, unlike the two formats below. It formats the cached-at time
     * in the status banner.
     */
    private val lastUpdatedFormat = SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault())
    private val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Kolkata") }
    /**
     * Shares the API format's zone, so a date parsed as midnight in that zone prints as the same
     * calendar day on any device.
     */
    private val displayDateFormat = SimpleDateFormat("dd MMM", Locale.getDefault()).apply { timeZone = apiDateFormat.timeZone }

    private enum class FilterType { DAILY, MONTHLY, YEARLY, ALL }
    private var selectedChip: FilterType = FilterType.DAILY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ExpenseUserCashLedgerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras fall back here: id 0, a blank name becomes the title string, and a
        // missing email becomes empty.
        targetUserId = intent.getIntExtra(EXTRA_USER_ID, 0)
        targetUserName = intent.getStringExtra(EXTRA_USER_NAME).orEmpty()
            .ifBlank { getString(R.string.expense_user_cash_title) }
        targetUserEmail = intent.getStringExtra(EXTRA_USER_EMAIL).orEmpty()
        // Stops before any listener or query is set up, so no load runs without a positive user
        // id.
        if (targetUserId <= 0) {
            AppUtils.finishWithoutTransition(this)
            return
        }

        // White bars with the light-appearance flags set, so the system icons draw dark on them.
        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.white)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        val s = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val t = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val b = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)
        // The header's top padding adds the status-bar height to its own dimension. The root takes
        // the side and bottom insets, so the list is not drawn under the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.userCashLedgerRoot) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.userCashLedgerHeader.setPadding(s, bars.top + t, s, b)
            view.setPadding(bars.left, 0, bars.right, bars.bottom)
            insets
        }
        binding.userCashLedgerTitle.text = targetUserName
        binding.userCashLedgerBackBtn.setOnClickListener { AppUtils.finishWithoutTransition(this) }
        binding.userCashLedgerDownloadBtn.setOnClickListener { openDownloadReport() }

        expenseDetailController = ExpenseDetailDialog(this, false, { }, { })

        val listLm = LinearLayoutManager(this)
        binding.userCashLedgerRecycler.layoutManager = listLm
        binding.userCashLedgerRecycler.adapter = adapter

        // Load more on scroll, and arm it while the user drags the list.
        binding.userCashLedgerRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragArmedLoadMore = true
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dragArmedLoadMore = false
                    if (loadMoreEnabled && !binding.userCashLedgerSwipeRefresh.isRefreshing) {
                        tryRequestLoadMoreIfNearBottom()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Upward or zero scrolls and scrolls during a refresh never request a page.
                if (dy <= 0 || binding.userCashLedgerSwipeRefresh.isRefreshing) return
                if (!loadMoreEnabled) return
                tryRequestLoadMoreIfNearBottom()
            }

            private fun tryRequestLoadMoreIfNearBottom() {
                if (binding.userCashLedgerSwipeRefresh.isRefreshing || isLoadingMore || !loadMoreEnabled) return
                // A single-page ledger or one that is already on its last page stops here.
                if (currentPage >= lastPage) return
                val visible = listLm.childCount
                val total = listLm.itemCount
                val first = listLm.findFirstVisibleItemPosition()
                if (first < 0) return
                // For example, total 20, first 15 and 4 children give lastVisible 18. That is at
                // least 20 - 2, so nearEnd is true.
                val lastVisible = first + visible - 1

                val nearEnd = total <= visible || lastVisible >= total - 2
                val rv = binding.userCashLedgerRecycler
                // True when the list cannot scroll further down or all items fit on screen.
                val notMovingForward =
                    !rv.canScrollVertically(1) || visible >= total
                // Also load when the list cannot scroll further or a drag is armed.
                val engageLoadNearBottom = nearEnd || dragArmedLoadMore || notMovingForward
                if (engageLoadNearBottom) {
                    requestLoadMore()
                }
            }

            private fun requestLoadMore() {
                // Rechecks the guards because this runs from scroll callbacks. It asks only for
                // the page right after currentPage.
                if (!dragArmedLoadMore || isLoadingMore || currentPage >= lastPage) return
                val next = currentPage + 1
                loadLedger(page = next, forceRefresh = false, userLoadMore = true)
            }
        })

        binding.userCashLedgerSwipeRefresh.setColorSchemeColors(getColor(R.color.brand_orange))
        // Turning load-more off means a scroll during the refresh cannot add a page request. The
        // gate reopens when the refreshed data is bound.
        binding.userCashLedgerSwipeRefresh.setOnRefreshListener {
            dragArmedLoadMore = false
            loadMoreEnabled = false
            loadLedger(page = 1, forceRefresh = true)
        }

        // Chip-based filtering
        binding.userCashLedgerChipAll.setOnClickListener { applyChip(FilterType.ALL) }
        binding.userCashLedgerChip7Day.setOnClickListener { applyChip(FilterType.DAILY) }
        binding.userCashLedgerChip1Month.setOnClickListener { applyChip(FilterType.MONTHLY) }
        binding.userCashLedgerChipYear.setOnClickListener { applyChip(FilterType.YEARLY) }

        observeState()
        // The skeleton appears only before the first bind. Later loads keep the current list on
        // screen, and handleState hides the skeleton.
        lifecycleScope.launch {
            viewModel.ledgerLoading.collect { loading ->
                if (loading && !hasBoundData) setSkeletonVisible(true)
            }
        }
        val tz = TimeZone.getTimeZone("Asia/Kolkata")
        val todayStr = apiDateFormat.format(Calendar.getInstance(tz).time)
        // A range passed by the caller is used as given (null dates: all time); otherwise today.
        val hasRange = intent.hasExtra(EXTRA_FROM) || intent.hasExtra(EXTRA_TO)
        val fromExtra = if (hasRange) intent.getStringExtra(EXTRA_FROM) else todayStr
        val toExtra = if (hasRange) intent.getStringExtra(EXTRA_TO) else todayStr
        // Both null picks ALL, equal dates pick DAILY, and any other pair, including one null
        // date, picks MONTHLY, whether or not the range is a calendar month.
        selectedChip = when {
            fromExtra == null && toExtra == null -> FilterType.ALL
            fromExtra == toExtra -> FilterType.DAILY
            else -> FilterType.MONTHLY
        }
        selectedFromDate = fromExtra
        selectedToDate = toExtra
        updateChipUi()
        // With both dates null, formatPeriod yields the all-time text.
        binding.userCashLedgerPeriodText.text = formatPeriod(fromExtra, toExtra)
        loadInitial()
    }

    private fun updateChipUi() {
        val chips = listOf(
            binding.userCashLedgerChip7Day to FilterType.DAILY,
            binding.userCashLedgerChip1Month to FilterType.MONTHLY,
            binding.userCashLedgerChipYear to FilterType.YEARLY,
            binding.userCashLedgerChipAll to FilterType.ALL,
        )
        // Exactly one chip is marked selected, the one matching selectedChip.
        for ((v, t) in chips) { v.isSelected = (t == selectedChip) }
    }

    /**
     * Recomputes the range in the same zone as the API format and resets paging before asking for
     * page 1 of the new range.
     */
    private fun applyChip(filter: FilterType) {
        val tz = TimeZone.getTimeZone("Asia/Kolkata")
        val from: String?
        val to: String?
        when (filter) {
            FilterType.ALL -> { from = null; to = null }
            FilterType.DAILY -> {
                val cal = Calendar.getInstance(tz)
                val d = apiDateFormat.format(cal.time)
                from = d; to = d
            }
            FilterType.MONTHLY -> {
                val cal = Calendar.getInstance(tz)
                // From the 1st to the last day of the current month, for example the 29th in a
                // leap-year February, taken from getActualMaximum.
                cal.set(Calendar.DAY_OF_MONTH, 1)
                from = apiDateFormat.format(cal.time)
                cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH))
                to = apiDateFormat.format(cal.time)
            }
            FilterType.YEARLY -> {
                val cal = Calendar.getInstance(tz)
                // Jumps to the 1st of January, then sets December 31 for the end of the year.
                cal.set(Calendar.DAY_OF_YEAR, 1)
                from = apiDateFormat.format(cal.time)
                cal.set(Calendar.MONTH, Calendar.DECEMBER)
                cal.set(Calendar.DAY_OF_MONTH, 31)
                to = apiDateFormat.format(cal.time)
            }
        }

        selectedChip = filter
        selectedFromDate = from
        selectedToDate = to
        currentPage = 1
        lastPage = 1
        isLoadingMore = false
        pendingLoadMorePage = 0
        loadMoreEnabled = false
        dragArmedLoadMore = false
        binding.userCashLedgerLoadMoreBar.visibility = View.GONE
        updateChipUi()
        binding.userCashLedgerPeriodText.text = if (filter == FilterType.ALL) getString(R.string.expense_user_cash_all_time)
            else formatPeriod(from, to)
        hideStatusBanner()

        lifecycleScope.launch {
            // Goes to the view model directly rather than through loadLedger, with no forced
            // refresh.
            viewModel.startExpenseQuery(targetUserId, from, to, page = 1, forceRefresh = false)
        }
    }

    private fun observeState() {
        viewModel.ledgerState.observe(this) { state -> handleState(state) }
    }

    /**
     * Cached and Fresh are handled the same way. An Error keeps any shown list and reports through
     * a toast or the banner.
     */
    fun handleState(state: DataState<ExpenseUserCashLedgerData>) {
        when (state) {
            is DataState.Cached -> {
                binding.userCashLedgerSwipeRefresh.isRefreshing = false
                finishLoadMoreIfNeeded(state.data)
                setSkeletonVisible(false)
                bindData(state.data)
                hideStatusBanner()
            }
            is DataState.Fresh -> {
                binding.userCashLedgerSwipeRefresh.isRefreshing = false
                finishLoadMoreIfNeeded(state.data)
                setSkeletonVisible(false)
                bindData(state.data)
                hideStatusBanner()
            }
            is DataState.Error -> {
                binding.userCashLedgerSwipeRefresh.isRefreshing = false
                isLoadingMore = false
                pendingLoadMorePage = 0
                binding.userCashLedgerLoadMoreBar.visibility = View.GONE
                setSkeletonVisible(false)
                // Error data that is present is bound like a result, and the banner then shows its
                // cached time.
                val data = state.data
                if (data != null) {
                    bindData(data)
                    showStatusBanner(state.message, data.cachedAtMillis)
                } else if (!hasBoundData) {
                    adapter.setItems(emptyList())
                    binding.userCashLedgerEmpty.visibility = View.VISIBLE
                    AppUtils.showToast(this, state.message)
                } else {
                    // Falls back to the last bound ledger's cached time. With no ledger kept, 0
                    // leaves the banner without a time.
                    showStatusBanner(state.message, latestLedger?.cachedAtMillis ?: 0L)
                }
                // An error clears isLoadingMore, so the gate can reopen and a later scroll can
                // retry the same page.
                updateLoadMoreGate()
            }
        }
    }

    /**
     * Kept by bindData so an error without data can still report when the shown ledger was cached.
     */
    private var latestLedger: ExpenseUserCashLedgerData? = null

    private fun finishLoadMoreIfNeeded(data: ExpenseUserCashLedgerData) {
        // With no pending page, any emission clears the guard and hides the bar.
        if (!isLoadingMore || pendingLoadMorePage <= 0) {
            isLoadingMore = false
            binding.userCashLedgerLoadMoreBar.visibility = View.GONE
            return
        }
        // Keep the guard until the requested page has arrived.
        val satisfied = data.currentPage >= pendingLoadMorePage ||
            data.entries.size >= pendingLoadMorePage * PAGE_SIZE
        if (!satisfied) return
        isLoadingMore = false
        pendingLoadMorePage = 0
        binding.userCashLedgerLoadMoreBar.visibility = View.GONE
    }

    /**
     * Each emission replaces the whole list through setItems. currentPage and lastPage come from
     * the data, so later load-more requests follow it.
     */
    fun bindData(data: ExpenseUserCashLedgerData) {
        hasBoundData = true
        latestLedger = data

        // A non-blank server name replaces the name from the intent in the title, and the new name
        // is used by the report launch.
        data.userName?.takeIf { it.isNotBlank() }?.let { n ->
            targetUserName = n
            binding.userCashLedgerTitle.text = n
        }
        data.userEmail?.takeIf { it.isNotBlank() }?.let { e -> targetUserEmail = e }
        // Under ALL the dates stay null so later page queries stay all-time. Other chips fill only
        // missing dates from the server's range.
        if (selectedChip != FilterType.ALL) {
            if (selectedFromDate.isNullOrBlank()) selectedFromDate = data.fromDate
            if (selectedToDate.isNullOrBlank()) selectedToDate = data.toDate
        }
        val displayFrom = selectedFromDate ?: data.fromDate
        val displayTo = selectedToDate ?: data.toDate
        binding.userCashLedgerPeriodText.text = if (selectedChip == FilterType.ALL) getString(R.string.expense_user_cash_all_time)
            else formatPeriod(displayFrom, displayTo)

        bindEntryCount(data)

        // Missing totals show as zero rather than hiding the fields.
        val moneyIn = data.moneyIn ?: 0.0
        val moneyOut = data.moneyOut ?: 0.0
        val balance = data.balance ?: 0.0

        binding.userCashLedgerMoneyIn.text = IndianCurrencyFormat.format2(moneyIn)
        binding.userCashLedgerMoneyOut.text = IndianCurrencyFormat.format2(moneyOut)
        binding.userCashLedgerBalance.text = IndianCurrencyFormat.format2(balance)

        binding.userCashLedgerMoneyInBadge.text = IndianCurrencyFormat.formatWithIndianUnits(this, moneyIn)
        binding.userCashLedgerMoneyOutBadge.text = IndianCurrencyFormat.formatWithIndianUnits(this, moneyOut)
        binding.userCashLedgerBalanceBadge.text = IndianCurrencyFormat.formatWithIndianUnits(this, balance)

        // A page value of 0 from the data becomes 1, so the next request is page 2 and never page
        // 1 again.
        currentPage = data.currentPage.coerceAtLeast(1)
        lastPage = data.lastPage.coerceAtLeast(1)

        // The empty view and the list are mutually exclusive. This also restores the list hidden
        // by the skeleton.
        adapter.setItems(data.entries)
        binding.userCashLedgerEmpty.visibility = if (data.entries.isEmpty()) View.VISIBLE else View.GONE
        binding.userCashLedgerRecycler.visibility = if (data.entries.isEmpty()) View.GONE else View.VISIBLE
        updateLoadMoreGate()
    }

    private fun updateLoadMoreGate() {
        // Needs bound data, no load in flight and a page left. For example, currentPage 2 and
        // lastPage 2 closes the gate.
        loadMoreEnabled = !isLoadingMore && currentPage < lastPage && hasBoundData
    }

    private fun bindEntryCount(data: ExpenseUserCashLedgerData) {
        // A negative total hides the count line, while zero or more shows it.
        val total = resolveEntryTotal(data)
        if (total < 0) {
            binding.userCashLedgerEntryCount.visibility = View.GONE
            return
        }
        binding.userCashLedgerEntryCount.visibility = View.VISIBLE
        binding.userCashLedgerEntryCount.text = getString(R.string.expense_user_cash_ledger_total_entries, total)
    }

    /** Total entry count from the best available source, or -1 when none is known. */
    private fun resolveEntryTotal(data: ExpenseUserCashLedgerData): Int =
        data.pagination?.total?.takeIf { it >= 0 }?.toInt()
            ?: data.total.takeIf { it > 0 }
            ?: run {
                // For example, with no pagination total, total 0, inCount 3 and outCount 2, the
                // count is 5. If all are zero, the entry list size is used, and -1 if that is zero
                // too.
                val combined = (data.inCount ?: 0) + (data.outCount ?: 0)
                combined.takeIf { it > 0 } ?: data.entries.size.takeIf { it > 0 }
            }
            ?: -1

    private fun formatApiDate(raw: String, format: SimpleDateFormat): String =
        runCatching {
            // Only the first ten characters are parsed, so a value carrying a time after the date
            // still formats. Any failure returns the raw text.
            val parsed = apiDateFormat.parse(raw.take(10)) ?: return raw
            format.format(parsed)
        }.getOrElse { raw }

    private fun formatPeriod(from: String?, to: String?): String {
        val f = from?.let { formatApiDate(it, displayDateFormat) }
        val t = to?.let { formatApiDate(it, displayDateFormat) }
        return when {
            // If only one end is known, it is shown alone. With neither, the all-time text is
            // shown.
            f != null && t != null -> "$f → $t"
            f != null -> f
            t != null -> t
            else -> getString(R.string.expense_user_cash_all_time)
        }
    }

    private fun loadInitial() {
        lifecycleScope.launch {
            // Uses whatever dates onCreate set, including nulls for all time.
            viewModel.startExpenseQuery(targetUserId, selectedFromDate, selectedToDate, page = 1, forceRefresh = false)
        }
    }

    fun loadLedger(page: Int, forceRefresh: Boolean, userLoadMore: Boolean = false) {
        if (userLoadMore) {
            // Accepts only the page right after currentPage and no page past lastPage. For
            // example, with currentPage 2 and lastPage 4, page 3 loads and page 4 is ignored.
            if (page != currentPage + 1 || page > lastPage) return
            isLoadingMore = true
            pendingLoadMorePage = page
            binding.userCashLedgerLoadMoreBar.visibility = View.VISIBLE
        } else if (page <= 1) {
            isLoadingMore = false
            pendingLoadMorePage = 0
            binding.userCashLedgerLoadMoreBar.visibility = View.GONE
        }
        viewModel.startExpenseQuery(targetUserId, selectedFromDate, selectedToDate, page, forceRefresh)
    }

    /**
     * Showing hides the list, empty view, load bar and count. Hiding only stops the shimmer, and
     * bindData restores the rest.
     */
    fun setSkeletonVisible(visible: Boolean) {
        binding.userCashLedgerSkeleton.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.userCashLedgerSkeleton.startShimmer()
            binding.userCashLedgerRecycler.visibility = View.GONE
            binding.userCashLedgerEmpty.visibility = View.GONE
            binding.userCashLedgerLoadMoreBar.visibility = View.GONE
            binding.userCashLedgerEntryCount.visibility = View.GONE
        } else {
            binding.userCashLedgerSkeleton.stopShimmer()
        }
    }

    private fun showStatusBanner(message: String, cachedAtMillis: Long) {
        binding.userCashLedgerStatusBanner.visibility = View.VISIBLE
        // A cached time of 0 or less means there is no time to show.
        val timeText = if (cachedAtMillis > 0) {
            lastUpdatedFormat.format(Date(cachedAtMillis))
        } else {
            ""
        }
        binding.userCashLedgerStatusBanner.text = when {
            // A message containing "Offline" in any case picks the offline texts. Without that
            // word, a known time gives the last-updated text, or else the raw message is shown.
            message.contains("Offline", ignoreCase = true) && timeText.isNotEmpty() ->
                getString(R.string.expense_offline_last_updated, timeText)
            message.contains("Offline", ignoreCase = true) ->
                getString(R.string.expense_showing_cached)
            timeText.isNotEmpty() ->
                getString(R.string.expense_last_updated, timeText)
            else -> message
        }
    }

    private fun hideStatusBanner() {
        binding.userCashLedgerStatusBanner.visibility = View.GONE
    }

    /**
     * The report is opened for today's date in this zone, not for the selected range. ALL has no
     * report kind of its own and is sent as DAILY.
     */
    private fun openDownloadReport() {
        val tz = TimeZone.getTimeZone("Asia/Kolkata")
        val cal = Calendar.getInstance(tz)
        val kind = when (selectedChip) {
            FilterType.DAILY -> ExpensePdfReportKind.DAILY
            FilterType.MONTHLY -> ExpensePdfReportKind.MONTHLY
            FilterType.YEARLY -> ExpensePdfReportKind.YEARLY
            FilterType.ALL -> ExpensePdfReportKind.DAILY
        }
        startActivity(
            Intent(this, ExpenseGenerateReportActivity::class.java).apply {
                putExtra("expense_pdf_target_user_id", targetUserId)
                putExtra("expense_pdf_target_user_name", targetUserName)
                putExtra("expense_pdf_target_user_email", targetUserEmail)
                putExtra("expense_pdf_report_kind", kind.name)
                putExtra("expense_pdf_year", cal.get(Calendar.YEAR))
                // Calendar months start at 0, so 1 is added to give 1 to 12.
                putExtra("expense_pdf_month", cal.get(Calendar.MONTH) + 1)
                putExtra("expense_pdf_day", cal.get(Calendar.DAY_OF_MONTH))
            },
        )
    }

    companion object {
        private const val EXTRA_USER_ID = "user_id"
        private const val EXTRA_USER_NAME = "user_name"
        private const val EXTRA_USER_EMAIL = "user_email"
        private const val EXTRA_FROM = "from_date"
        private const val EXTRA_TO = "to_date"
        /**
         * Used only to check whether enough entries have arrived for a pending load-more page.
         */
        private const val PAGE_SIZE = 20

        /** Opens the ledger of one user for a date range (null dates: all time). */
        fun open(
            context: android.content.Context,
            userId: Int,
            userName: String,
            userEmail: String?,
            fromDate: String?,
            toDate: String?,
        ) {
            // Both date keys are always written, even when the dates are null, which onCreate
            // reads as an explicit range.
            context.startActivity(
                Intent(context, ExpenseUserCashLedgerActivity::class.java)
                    .putExtra(EXTRA_USER_ID, userId)
                    .putExtra(EXTRA_USER_NAME, userName)
                    .putExtra(EXTRA_USER_EMAIL, userEmail)
                    .putExtra(EXTRA_FROM, fromDate)
                    .putExtra(EXTRA_TO, toDate)
            )
        }
    }
}
