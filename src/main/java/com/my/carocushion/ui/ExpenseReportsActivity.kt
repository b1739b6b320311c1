/*
 * Shows an expense summary for a chosen period (all time, a day, a month or a year) and keeps it
 * current as cached and network results arrive. The tabs set reportType, the date picker edits
 * selectedCal, and loadReport turns both into an ExpenseReportQuery that it records as the active
 * query before asking the view model for data. Results come back through the view model's
 * reportState into handleReportState. That method drops results for any other query, then binds
 * the summary, toggles shimmer placeholders and shows or hides a status banner. The summary filter
 * dialog only changes which rows are visible, using the last bound summary, and never reloads. The
 * binding must be inflated in onCreate before any lazy view list is read, and the closing
 * selectTab call starts the first load.
 */
package com.my.carocushion.ui

import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState
import com.my.carocushion.data.expense.ExpenseReportCacheData
import com.my.carocushion.data.expense.ExpenseReportQuery
import com.my.carocushion.data.response.ExpenseSummaryData
import dagger.hilt.android.AndroidEntryPoint
import databinding.ItemExpensePersonalByUserRowBinding
import databinding.LedgerHost
import app.binding.ReportRowBinding
import expense.ExpenseReportType
import expense.ExpenseSummaryFilter
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import app.viewmodel.ExpenseViewModel

@AndroidEntryPoint
class ExpenseReportsActivity : Hilt_ExpenseReportsActivity() {
    /**
     * Obtained through the viewModels delegate. Its loadReport requests data, and its reportState
     * LiveData delivers each DataState to handleReportState.
     */
    val viewModel: ExpenseViewModel by viewModels()
    private lateinit var binding: LedgerHost

    /**
     * Currency formatter fixed to the en-IN locale, so every amount on the screen uses the same
     * symbol and grouping whatever the device locale is.
     */
    private val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
    /**
     * Builds the date string for a daily query. It uses Locale.US so the digits and format the
     * data layer receives do not change with the device locale, unlike the display formats below.
     */
    private val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val displayDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    private val monthYearFormat = SimpleDateFormat("MMM yyyy", Locale.getDefault())

    /**
     * Current period type. currentPeriodLabel, currentReportQuery, the date picker and the
     * report-view extras all read it, so selectTab must set it before calling any of them.
     */
    private var reportType = ExpenseReportType.ALL
    /**
     * One calendar shared by every tab. Picking a month or year resets the day (and, for a year,
     * the month), and the other tabs then read that changed value.
     */
    private val selectedCal: Calendar = Calendar.getInstance()
    /**
     * Row filter committed from the dialog. bindSummary reads it each time it runs, so it survives
     * later reloads.
     */
    private var summaryFilter = ExpenseSummaryFilter.ALL
    /**
     * Last non-null summary passed to bindSummary. applySummaryFilter rebinds from it without a
     * network call.
     */
    private var latestSummary: ExpenseSummaryData? = null
    /**
     * Query most recently sent by loadReport. matchesActiveQuery compares incoming payloads
     * against it so that late results for a tab or date the user has left are ignored.
     */
    private var activeReportQuery: ExpenseReportQuery = ExpenseReportQuery.All
    /**
     * Becomes true only after bindSummary receives a non-null summary. loadReport uses it to
     * choose between the full-page skeleton and the smaller value skeletons.
     */
    private var hasBoundReportOnce: Boolean = false
    /**
     * True while the overview and row values are hidden behind shimmer. It stops loadReport from
     * clearing those skeletons before data arrives.
     */
    private var overviewValuesLoading: Boolean = false
    /**
     * Set when a forced refresh or a stale cache entry needs newer values, and cleared in
     * finishOverviewValueLoading.
     */
    private var requireFreshOverviewValues: Boolean = false

    /**
     * Format for the "last updated" time in the status banner, such as day, short month, then a
     * 12-hour time with AM or PM.
     */
    private val lastUpdatedFormat = SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault())

    /**
     * Lazy so that binding is not read until it has been assigned in onCreate. Reading it earlier
     * throws because binding is lateinit.
     */
    private val overviewValueSkeletons: List<ShimmerFrameLayout> by lazy {
        listOf(
            binding.expenseReportOverviewInValueSkeleton,
            binding.expenseReportOverviewOutValueSkeleton,
            binding.expenseReportOverviewBalanceValueSkeleton,
            binding.expenseReportTotalEntriesValueSkeleton,
        )
    }

    /**
     * Root views of the eight summary rows, in screen order. setSummaryRowValueSkeletonVisible
     * walks this list and binds each root as a ReportRowBinding.
     */
    private val summaryRowRoots: List<View> by lazy {
        listOf(
            binding.expenseReportMoneyInRow.root,
            binding.expenseReportMoneyOutRow.root,
            binding.expenseReportPersonalRow.root,
            binding.expenseReportCompanyRow.root,
            binding.expenseReportPurchaseRow.root,
            binding.expenseReportSelfSaleRow.root,
            binding.expenseReportNetChangeRow.root,
            binding.expenseReportClosingBalanceRow.root,
        )
    }
    
    /**
     * Rebinds the cached summary so a new summaryFilter takes effect at once. If no summary has
     * been bound yet it does nothing, and the filter is applied on the next bind.
     */
    private fun applySummaryFilter() {
        val summary = latestSummary ?: return
        bindSummary(summary)
    }

    /**
     * Swaps the visible numbers for shimmer while keeping the page layout. The full-page skeleton
     * is hidden so the tabs and labels stay usable during the reload.
     */
    private fun beginOverviewValueLoading() {
        overviewValuesLoading = true
        showReportSkeleton(show = false)
        setOverviewValueSkeletonVisible(true)
    }

    /**
     * Rebuilds the per-user personal expense list from scratch. Old child views are removed first
     * so that repeated binds do not stack duplicate rows, and the card is hidden when the list is
     * empty.
     */
    private fun bindPersonalByUser(summary: ExpenseSummaryData) {
        val rows = summary.personalByUser
        binding.expensePersonalByUserSkeleton.stopShimmer()
        binding.expensePersonalByUserSkeleton.visibility = View.GONE
        binding.expensePersonalByUserList.visibility = View.VISIBLE
        binding.expensePersonalByUserCard.visibility =
            if (rows.isNotEmpty()) View.VISIBLE else View.GONE
        binding.expensePersonalByUserList.removeAllViews()

        if (rows.isEmpty()) {
            return
        }

        rows.forEach { row ->
            val view = ItemExpensePersonalByUserRowBinding.inflate(
                layoutInflater,
                binding.expensePersonalByUserList,
                false,
            )
            // Null or blank names fall back to "Unassigned". The initial is taken after trimming,
            // so " ab" shows "A", and a name that trims to nothing gives an empty initial.
            val userName = row.userName?.takeIf { it.isNotBlank() } ?: "Unassigned"
            view.personalUserInitial.text =
                userName.trim().firstOrNull()?.uppercaseChar()?.toString().orEmpty()
            view.personalUserName.text = userName
            // A missing count is treated as zero. A count of exactly 1 uses the singular string,
            // and any other value, including 0, uses the plural string that takes the count as its
            // argument.
            val entries = row.entryCount ?: 0
            view.personalUserMeta.text = if (entries == 1) {
                getString(R.string.expense_report_personal_entry_one)
            } else {
                getString(R.string.expense_report_personal_entries, entries)
            }
            view.personalUserAmount.text =
                currencyFormat.format(row.totalAmount ?: 0.0)
            // Each new row hides its own amount shimmer, because these rows are created only once
            // real data is present.
            view.personalUserAmountSkeleton.visibility = View.GONE
            binding.expensePersonalByUserList.addView(view.root)
        }
    }

    /**
     * Sets the fixed label, icon, icon tint and icon background of one summary row.
     * setupStaticRows calls it once in onCreate, while the values are set later by updateRowValue.
     */
    private fun bindRow(
        row: ReportRowBinding,
        label: String,
        iconRes: Int,
        iconTintRes: Int,
        iconBgRes: Int,
    ) {
        row.label.text = label
        row.icon.setImageResource(iconRes)
        row.icon.setColorFilter(getColor(iconTintRes))
        row.iconWrap.setBackgroundResource(iconBgRes)
    }

    /**
     * Stores the summary and fills the overview, the eight rows and the per-user list. Passing
     * null clears latestSummary and hasBoundReportOnce but leaves the current views as they are.
     */
    private fun bindSummary(summary: ExpenseSummaryData?) {
        latestSummary = summary
        // Recorded before the null check so that a null summary resets the flag, which sends the
        // next plain loadReport back to the full-page skeleton.
        hasBoundReportOnce = summary != null
        if (summary == null) {
            return
        }
        binding.expenseReportSummaryTitle.text = getString(
            R.string.expense_report_summary_for,
            summary.periodLabel?.takeIf { it.isNotBlank() } ?: currentPeriodLabel()
        )
        // Null totals are shown as zero. The same credit and debit values fill both the overview
        // and the money-in and money-out rows, so the two always agree.
        val moneyIn = summary.totalCredit ?: 0.0
        val moneyOut = summary.totalDebit ?: 0.0

        binding.expenseReportOverviewIn.text = currencyFormat.format(moneyIn)
        binding.expenseReportOverviewOut.text = currencyFormat.format(moneyOut)
        // The closing balance also appears in the closing balance row below, using the same
        // null-to-zero fallback.
        binding.expenseReportOverviewBalance.text = currencyFormat.format(summary.closingBalance ?: 0.0)
        binding.expenseReportTotalEntries.text = (summary.entryCount ?: 0).toString()

        updateRowValue(binding.expenseReportMoneyInRow.root, moneyIn, R.color.ledger_credit_text)
        updateRowValue(binding.expenseReportMoneyOutRow.root, moneyOut, R.color.ledger_debit_text)
        updateRowValue(binding.expenseReportPersonalRow.root, summary.personalExpense ?: 0.0, R.color.brand_title_text)
        updateRowValue(binding.expenseReportCompanyRow.root, summary.companyExpense ?: 0.0, R.color.brand_title_text)
        updateRowValue(binding.expenseReportPurchaseRow.root, summary.purchase ?: 0.0, R.color.brand_title_text)
        updateRowValue(binding.expenseReportSelfSaleRow.root, summary.selfSale ?: 0.0, R.color.ledger_credit_text)
        updateRowValue(binding.expenseReportNetChangeRow.root, summary.netChange ?: 0.0, R.color.brand_orange)
        updateRowValue(binding.expenseReportClosingBalanceRow.root, summary.closingBalance ?: 0.0, R.color.brand_orange)

        // Runs before the filter visibility is applied, but it only touches the per-user card,
        // which every filter leaves in place.
        bindPersonalByUser(summary)

        // Apply visibility based on filter
        binding.expenseReportMoneyInRow.root.visibility = if (summaryFilter == ExpenseSummaryFilter.ALL || summaryFilter == ExpenseSummaryFilter.MONEY_IN) View.VISIBLE else View.GONE
        binding.expenseReportMoneyOutRow.root.visibility = if (summaryFilter == ExpenseSummaryFilter.ALL || summaryFilter == ExpenseSummaryFilter.MONEY_OUT) View.VISIBLE else View.GONE
        binding.expenseReportPersonalRow.root.visibility = if (summaryFilter == ExpenseSummaryFilter.ALL || summaryFilter == ExpenseSummaryFilter.PERSONAL_EXPENSE) View.VISIBLE else View.GONE
        binding.expenseReportCompanyRow.root.visibility = if (summaryFilter == ExpenseSummaryFilter.ALL || summaryFilter == ExpenseSummaryFilter.COMPANY_EXPENSE) View.VISIBLE else View.GONE
        binding.expenseReportPurchaseRow.root.visibility = if (summaryFilter == ExpenseSummaryFilter.ALL) View.VISIBLE else View.GONE
        // Net change and closing balance rows get no visibility change here, so they keep whatever
        // visibility they already have under every filter.
        binding.expenseReportSelfSaleRow.root.visibility = if (summaryFilter == ExpenseSummaryFilter.ALL || summaryFilter == ExpenseSummaryFilter.MONEY_IN) View.VISIBLE else View.GONE
    }

    /**
     * Label for the current tab and calendar. Daily uses the full display date, monthly uses month
     * and year, yearly uses only the year number, and ALL uses a fixed string resource.
     */
    private fun currentPeriodLabel(): String {
        return when (reportType) {
            ExpenseReportType.DAILY -> displayDateFormat.format(selectedCal.time)
            ExpenseReportType.MONTHLY -> monthYearFormat.format(selectedCal.time)
            ExpenseReportType.YEARLY -> selectedCal.get(Calendar.YEAR).toString()
            ExpenseReportType.ALL -> getString(R.string.expense_all_time_period)
        }
    }

    /**
     * Translates the tab and calendar into the query sent to the view model. Calendar.MONTH is
     * zero-based, so March (2) is sent as 3.
     */
    private fun currentReportQuery(): ExpenseReportQuery {
        return when (reportType) {
            ExpenseReportType.DAILY ->
                ExpenseReportQuery.Daily(apiDateFormat.format(selectedCal.time))
            ExpenseReportType.MONTHLY ->
                ExpenseReportQuery.Monthly(
                    selectedCal.get(Calendar.YEAR),
                    selectedCal.get(Calendar.MONTH) + 1,
                )
            ExpenseReportType.YEARLY ->
                ExpenseReportQuery.Yearly(selectedCal.get(Calendar.YEAR))
            ExpenseReportType.ALL -> ExpenseReportQuery.All
        }
    }

    /**
     * Ends the value shimmer and clears both loading flags. setPersonalByUserSkeletonVisible then
     * hides the per-user card if the list has no rows.
     */
    private fun finishOverviewValueLoading() {
        overviewValuesLoading = false
        requireFreshOverviewValues = false
        setOverviewValueSkeletonVisible(false)
    }

    /**
     * Handles every state delivered by reportState. A payload belongs to the active query when its
     * cacheKey matches. A payload for any other query is dropped, except that an Error with no
     * payload is always handled.
     */
    fun handleReportState(state: DataState<ExpenseReportCacheData>) {
        val payload = state.valueOrNull
        // A missing payload counts as matching here, so an Error without data still reaches the
        // toast branch below.
        val matches = payload == null || matchesActiveQuery(payload)

        when (state) {
            is DataState.Cached -> {
                if (payload == null || !matches) return
                binding.expenseReportsSwipeRefresh.isRefreshing = false
                showReportSkeleton(show = false)
                // A cache entry older than five minutes, or with no usable timestamp, is not
                // bound. The values stay behind shimmer while the banner shows when the cached
                // copy was saved.
                if (isReportAwaitingFresh(payload.cachedAtMillis)) {
                    beginOverviewValueLoading()
                    requireFreshOverviewValues = true
                    showStatusBanner(
                        isOffline = false,
                        cachedAt =
                            payload.cachedAtMillis.takeIf { it > 0L } ?: state.cachedAtMillis,
                        fromCache = true,
                    )
                } else {
                    // A recent cache entry is shown as final. The summary is bound before the
                    // skeletons are cleared so the real numbers appear in one step.
                    bindSummary(payload.summary)
                    showStatusBanner(
                        isOffline = false,
                        cachedAt = payload.cachedAtMillis,
                        fromCache = true,
                    )
                    finishOverviewValueLoading()
                }
            }
            is DataState.Fresh -> {
                if (payload == null || !matches) return
                binding.expenseReportsSwipeRefresh.isRefreshing = false
                showReportSkeleton(show = false)
                // Fresh data replaces whatever was bound and removes the banner, because nothing
                // shown is from the cache any more.
                bindSummary(payload.summary)
                finishOverviewValueLoading()
                hideStatusBanner()
            }
            is DataState.Error -> {
                // For errors, only a payload for a different query is dropped. An error with data
                // for the active query still shows that data.
                if (payload != null && !matches) return
                binding.expenseReportsSwipeRefresh.isRefreshing = false
                if (payload != null) {
                    showReportSkeleton(show = false)
                    bindSummary(payload.summary)
                    finishOverviewValueLoading()
                    val fromCache = true
                    // Decides offline mode by searching the error message, ignoring case, for
                    // "Offline" or "internet". Any other message gives the plain "last updated"
                    // banner.
                    val isOffline =
                        state.message.contains("Offline", ignoreCase = true) ||
                            state.message.contains("internet", ignoreCase = true)
                    showStatusBanner(
                        isOffline = isOffline,
                        cachedAt = payload.cachedAtMillis.takeIf { it > 0L } ?: state.cachedAtMillis,
                        fromCache = fromCache,
                    )
                } else {
                    // With no data at all, the skeletons and banner are cleared and the message is
                    // shown as a toast.
                    finishOverviewValueLoading()
                    showReportSkeleton(show = false)
                    hideStatusBanner()
                    AppUtils.showToast(this, state.message)
                }
            }
        }
    }

    private fun hideStatusBanner() {
        binding.expenseReportsStatusBanner.visibility = View.GONE
    }

    /**
     * Returns true when the cached copy should wait for newer data. A timestamp of 0 or less
     * always counts as stale. Otherwise the limit is 300000 ms, so a copy saved 6 minutes ago
     * (360000 ms) is stale and one saved 4 minutes ago is not.
     */
    private fun isReportAwaitingFresh(cachedAtMillis: Long): Boolean {
        if (cachedAtMillis <= 0L) return true
        val age = System.currentTimeMillis() - cachedAtMillis
        return age > 5 * 60 * 1000L
    }

    /**
     * Sends the query for the current tab and date. Before the request it chooses which skeleton
     * to show: value shimmer for a forced refresh or a tab or date change, the full-page skeleton
     * before the first bind, and otherwise no shimmer.
     */
    fun loadReport(
        forceRefresh: Boolean = false,
        showNumericLoading: Boolean = false,
    ) {
        // Recorded before the request is made so that any result arriving afterwards is compared
        // against this query.
        activeReportQuery = currentReportQuery()

        if (forceRefresh || showNumericLoading) {
            beginOverviewValueLoading()
            // Only a forced refresh needs newer values. A tab or date change just shows the
            // shimmer.
            requireFreshOverviewValues = forceRefresh
        } else if (!hasBoundReportOnce && latestSummary == null) {
            showReportSkeleton(show = true)
            overviewValuesLoading = false
            requireFreshOverviewValues = false
            setOverviewValueSkeletonVisible(false)
        } else if (!overviewValuesLoading) {
            requireFreshOverviewValues = false
            setOverviewValueSkeletonVisible(false)
        }

        // forceRefresh is passed on to the view model, which is what swipe-to-refresh relies on.
        viewModel.loadReport(activeReportQuery, forceRefresh)
    }

    /**
     * Compares the two queries by cacheKey instead of by equality, so the data layer's key decides
     * which payloads belong to the active query. A null payload never matches.
     */
    private fun matchesActiveQuery(payload: ExpenseReportCacheData?): Boolean {
        if (payload == null) return false
        return payload.query.cacheKey() == activeReportQuery.cacheKey()
    }

    /**
     * Marks one tab as selected and the rest as unselected, updates the date button and label, and
     * then reloads the values with shimmer.
     */
    private fun selectTab(type: ExpenseReportType) {
        reportType = type

        listOf(
            binding.expenseReportTabAll to ExpenseReportType.ALL,
            binding.expenseReportTabDaily to ExpenseReportType.DAILY,
            binding.expenseReportTabMonthly to ExpenseReportType.MONTHLY,
            binding.expenseReportTabYearly to ExpenseReportType.YEARLY,
        ).forEach { (view, tabType) ->
            view.isSelected = tabType == type
        }

        updateDatePickerUi()

        // Always refresh numeric values when switching segments
        updateDateLabel()
        loadReport(forceRefresh = false, showNumericLoading = true)
    }

    /**
     * Each tab click goes through selectTab, which reloads even when the same tab is tapped again.
     */
    private fun setupTabs() {
        binding.expenseReportTabAll.setOnClickListener { selectTab(ExpenseReportType.ALL) }
        binding.expenseReportTabDaily.setOnClickListener { selectTab(ExpenseReportType.DAILY) }
        binding.expenseReportTabMonthly.setOnClickListener { selectTab(ExpenseReportType.MONTHLY) }
        binding.expenseReportTabYearly.setOnClickListener { selectTab(ExpenseReportType.YEARLY) }
    }

    /**
     * Opens a picker that fits the tab. Daily sets the exact day, monthly pins the day to 1, and
     * yearly pins the date to the first day of January. Each choice updates the label and reloads.
     * The ALL tab opens nothing.
     */
    private fun showDatePicker() {
        if (reportType == ExpenseReportType.ALL) return
        val dialog = when (reportType) {
            ExpenseReportType.DAILY ->
                DatePickerDialog(
                    this,
                    R.style.AppDatePickerDialogTheme,
                    { _, year, month, day ->
                        selectedCal.set(year, month, day)
                        updateDateLabel()
                        loadReport(forceRefresh = false, showNumericLoading = true)
                    },
                    selectedCal.get(Calendar.YEAR),
                    selectedCal.get(Calendar.MONTH),
                    selectedCal.get(Calendar.DAY_OF_MONTH),
                )
            ExpenseReportType.MONTHLY -> {
                DatePickerDialog(
                    this,
                    R.style.AppDatePickerDialogTheme,
                    { _, year, month, _ ->
                        selectedCal.set(year, month, 1)
                        updateDateLabel()
                        loadReport(forceRefresh = false, showNumericLoading = true)
                    },
                    selectedCal.get(Calendar.YEAR),
                    selectedCal.get(Calendar.MONTH),
                    1,
                )

            }
            ExpenseReportType.YEARLY -> {
                DatePickerDialog(
                    this,
                    R.style.AppDatePickerDialogTheme,
                    { _, year, _, _ ->
                        selectedCal.set(year, 0, 1)
                        updateDateLabel()
                        loadReport(forceRefresh = false, showNumericLoading = true)
                    },
                    selectedCal.get(Calendar.YEAR),
                    0,
                    1,
                )

            }
            // Already returned above. This branch exists because the when expression must cover
            // every enum value.
            ExpenseReportType.ALL -> return
        }
        // The layout is set after show because the dialog window is sized for its content only
        // once it is showing.
        dialog.show()
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    /**
     * Shows either the full-page skeleton or the scroll content, never both, and starts or stops
     * the shimmer to match.
     */
    private fun showReportSkeleton(show: Boolean) {
        binding.expenseReportsSkeleton.root.visibility = if (show) View.VISIBLE else View.GONE
        binding.expenseReportsScroll.visibility = if (!show) View.VISIBLE else View.GONE
        if (show) binding.expenseReportsSkeleton.root.startShimmer() else binding.expenseReportsSkeleton.root.stopShimmer()
    }

    /**
     * Picks the banner text from offline state, timestamp and cache origin. Not offline with no
     * timestamp hides the banner. Offline gives the offline text, with the time if one is known.
     * From cache with a time gives "last updated". Anything else hides the banner.
     */
    private fun showStatusBanner(isOffline: Boolean, cachedAt: Long?, fromCache: Boolean) {
        if (!isOffline && cachedAt == null) {
            binding.expenseReportsStatusBanner.visibility = View.GONE
            return
        }

        // A null timestamp becomes an empty string, which the checks below read as "no time
        // known".
        val lastUpdatedStr = cachedAt?.let { lastUpdatedFormat.format(Date(it)) }.orEmpty()
        binding.expenseReportsStatusBanner.visibility = if (fromCache || isOffline) View.VISIBLE else View.GONE
        val message = when {
            isOffline && lastUpdatedStr.isNotEmpty() ->
                getString(R.string.expense_offline_last_updated, lastUpdatedStr)
            isOffline -> getString(R.string.expense_showing_cached)
            fromCache && lastUpdatedStr.isNotEmpty() ->
                getString(R.string.expense_last_updated, lastUpdatedStr)
            else -> {
                // Reached when the data is neither offline nor from cache, so the banner is hidden
                // even though it may have been made visible just above.
                binding.expenseReportsStatusBanner.visibility = View.GONE
                return
            }
        }
        binding.expenseReportsStatusBanner.text = message
    }

    /**
     * Opens a dialog for choosing one summary filter. The choice lives in a local variable and is
     * written to summaryFilter only by Apply or Clear, so dismissing the dialog any other way
     * keeps the old filter.
     */
    private fun showSummaryFilterDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_expense_filter, null)
        val dialog = AlertDialog.Builder(this)
            .setCancelable(true)
            .setView(dialogView)
            .create()

        // A transparent window background lets the inflated layout's own background and shape show
        // through.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()

        val filterAll = dialogView.requireViewById<LinearLayout>(R.id.expenseFilterAll)
        val filterMoneyIn = dialogView.requireViewById<LinearLayout>(R.id.expenseFilterMoneyIn)
        val filterMoneyOut = dialogView.requireViewById<LinearLayout>(R.id.expenseFilterMoneyOut)
        val filterPersonal = dialogView.requireViewById<LinearLayout>(R.id.expenseFilterPersonal)
        val filterCompany = dialogView.requireViewById<LinearLayout>(R.id.expenseFilterCompany)

        val allCheck = dialogView.requireViewById<ImageView>(R.id.expenseFilterAllCheck)
        val moneyInCheck = dialogView.requireViewById<ImageView>(R.id.expenseFilterMoneyInCheck)
        val moneyOutCheck = dialogView.requireViewById<ImageView>(R.id.expenseFilterMoneyOutCheck)
        val personalCheck = dialogView.requireViewById<ImageView>(R.id.expenseFilterPersonalCheck)
        val companyCheck = dialogView.requireViewById<ImageView>(R.id.expenseFilterCompanyCheck)

        var selectedFilter = summaryFilter

        // Updates the pending choice and marks only the matching option as selected with its check
        // icon. Exactly one option is highlighted at a time.
        fun updateSelection(g: ExpenseSummaryFilter) {
            selectedFilter = g
            filterAll.isSelected = g == ExpenseSummaryFilter.ALL
            filterMoneyIn.isSelected = g == ExpenseSummaryFilter.MONEY_IN
            filterMoneyOut.isSelected = g == ExpenseSummaryFilter.MONEY_OUT
            filterPersonal.isSelected = g == ExpenseSummaryFilter.PERSONAL_EXPENSE
            filterCompany.isSelected = g == ExpenseSummaryFilter.COMPANY_EXPENSE

            allCheck.visibility = if (g == ExpenseSummaryFilter.ALL) View.VISIBLE else View.GONE
            moneyInCheck.visibility = if (g == ExpenseSummaryFilter.MONEY_IN) View.VISIBLE else View.GONE
            moneyOutCheck.visibility = if (g == ExpenseSummaryFilter.MONEY_OUT) View.VISIBLE else View.GONE
            personalCheck.visibility = if (g == ExpenseSummaryFilter.PERSONAL_EXPENSE) View.VISIBLE else View.GONE
            companyCheck.visibility = if (g == ExpenseSummaryFilter.COMPANY_EXPENSE) View.VISIBLE else View.GONE
        }

        // Opens with the committed filter already marked.
        updateSelection(summaryFilter)

        filterAll.setOnClickListener { updateSelection(ExpenseSummaryFilter.ALL) }
        filterMoneyIn.setOnClickListener { updateSelection(ExpenseSummaryFilter.MONEY_IN) }
        filterMoneyOut.setOnClickListener { updateSelection(ExpenseSummaryFilter.MONEY_OUT) }
        filterPersonal.setOnClickListener { updateSelection(ExpenseSummaryFilter.PERSONAL_EXPENSE) }
        filterCompany.setOnClickListener { updateSelection(ExpenseSummaryFilter.COMPANY_EXPENSE) }

        // Clear always closes the dialog, and it rebinds only when the filter was not already ALL,
        // which avoids a redundant rebind.
        dialogView.requireViewById<MaterialButton>(R.id.expenseFilterClearBtn).setOnClickListener {
            dialog.dismiss()
            if (summaryFilter != ExpenseSummaryFilter.ALL) {
                summaryFilter = ExpenseSummaryFilter.ALL
                applySummaryFilter()
            }
        }

        // Apply rebinds only when the choice differs from the committed filter.
        dialogView.requireViewById<MaterialButton>(R.id.expenseFilterApplyBtn).setOnClickListener {
            dialog.dismiss()
            if (summaryFilter != selectedFilter) {
                summaryFilter = selectedFilter
                applySummaryFilter()
            }
        }
    }

    private fun updateDateLabel() {
        binding.expenseReportDateLabel.text = currentPeriodLabel()
    }

    /**
     * The date button stays visible on every tab. For ALL it is disabled and dimmed to 0.85 alpha,
     * and the chevron is removed so it reads as a static label.
     */
    private fun updateDatePickerUi() {
        val enabled = reportType != ExpenseReportType.ALL
        binding.expenseReportDateBtn.apply {
            visibility = View.VISIBLE
            isClickable = enabled
            isFocusable = enabled
            isEnabled = enabled
            alpha = if (enabled) 1f else 0.85f
        }
        binding.expenseReportDateChevron.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Binds the row root again on each call to reach its value view, then writes the formatted
     * amount and its color.
     */
    private fun updateRowValue(rowRoot: View, amount: Double, colorRes: Int) {
        val row = ReportRowBinding.bind(rowRoot)
        row.value.text = currencyFormat.format(amount)
        row.value.setTextColor(getColor(colorRes))
    }

    /**
     * Shows or hides all value shimmers together: the four overview values, the eight row values
     * and the per-user list. Values are made INVISIBLE rather than GONE so they keep their space
     * and the layout does not shift.
     */
    private fun setOverviewValueSkeletonVisible(show: Boolean) {
        overviewValueSkeletons.forEach { skeleton ->
            if (show) {
                skeleton.visibility = View.VISIBLE
                skeleton.startShimmer()
            } else {
                skeleton.stopShimmer()
                skeleton.visibility = View.GONE
            }
        }
        binding.expenseReportOverviewIn.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.expenseReportOverviewOut.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.expenseReportOverviewBalance.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.expenseReportTotalEntries.visibility = if (show) View.INVISIBLE else View.VISIBLE

        setSummaryRowValueSkeletonVisible(show)
        setPersonalByUserSkeletonVisible(show)
    }

    /**
     * While loading, the per-user card is forced visible with a shimmer in place of the list. When
     * loading ends, the card is hidden again if bindPersonalByUser added no rows.
     */
    private fun setPersonalByUserSkeletonVisible(show: Boolean) {
        val skeleton = binding.expensePersonalByUserSkeleton
        if (show) {
            binding.expensePersonalByUserCard.visibility = View.VISIBLE
            binding.expensePersonalByUserList.visibility = View.GONE
            skeleton.visibility = View.VISIBLE
            skeleton.startShimmer()
        } else {
            skeleton.stopShimmer()
            skeleton.visibility = View.GONE
            binding.expensePersonalByUserList.visibility = View.VISIBLE
            if (binding.expensePersonalByUserList.childCount == 0) {
                binding.expensePersonalByUserCard.visibility = View.GONE
            }
        }
    }

    /**
     * Does for every summary row what the overview loop does: the shimmer replaces the value,
     * which stays INVISIBLE to hold its width.
     */
    private fun setSummaryRowValueSkeletonVisible(show: Boolean) {
        summaryRowRoots.forEach { rowRoot ->
            val row = ReportRowBinding.bind(rowRoot)
            val valueView = row.value
            val skeleton = row.valueSkeleton
            if (show) {
                skeleton.visibility = View.VISIBLE
                skeleton.startShimmer()
                valueView.visibility = View.INVISIBLE
            } else {
                skeleton.stopShimmer()
                skeleton.visibility = View.GONE
                valueView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets the label, icon and colors of the eight rows once. Only the amounts change later.
     */
    private fun setupStaticRows() {
        bindRow(
            ReportRowBinding.bind(binding.expenseReportMoneyInRow.root),
            getString(R.string.expense_money_in),
            R.drawable.ic_payment_card_20,
            R.color.ledger_credit_text,
            R.drawable.retailer_summary_stat_green_bg,
        )
        bindRow(
            ReportRowBinding.bind(binding.expenseReportMoneyOutRow.root),
            getString(R.string.expense_money_out),
            R.drawable.ic_chevron_up_20,
            R.color.ledger_debit_text,
            R.drawable.retailer_summary_stat_red_bg,
        )
        bindRow(
            ReportRowBinding.bind(binding.expenseReportPersonalRow.root),
            getString(R.string.expense_report_personal),
            R.drawable.ic_person_24,
            R.color.brand_orange,
            R.drawable.retailer_summary_stat_orange_bg,
        )
        bindRow(
            ReportRowBinding.bind(binding.expenseReportCompanyRow.root),
            getString(R.string.expense_report_company),
            R.drawable.ic_company_building_24,
            R.color.brand_orange,
            R.drawable.retailer_summary_stat_orange_bg,
        )
        bindRow(
            ReportRowBinding.bind(binding.expenseReportPurchaseRow.root),
            getString(R.string.expense_report_purchase),
            R.drawable.ic_shopping_cart_20,
            R.color.brand_orange,
            R.drawable.retailer_summary_stat_orange_bg,
        )
        bindRow(
            ReportRowBinding.bind(binding.expenseReportSelfSaleRow.root),
            getString(R.string.expense_report_self_sale),
            R.drawable.ic_shopping_bag_20,
            R.color.ledger_credit_text,
            R.drawable.retailer_summary_stat_green_bg,
        )
        bindRow(
            ReportRowBinding.bind(binding.expenseReportNetChangeRow.root),
            getString(R.string.expense_report_net_change),
            R.drawable.ic_sparkle_green_16,
            R.color.brand_orange,
            R.drawable.ledger_stat_icon_circle_orange,
        )
        bindRow(
            ReportRowBinding.bind(binding.expenseReportClosingBalanceRow.root),
            getString(R.string.expense_balance_label),
            R.drawable.ic_payment_card_20,
            R.color.brand_orange,
            R.drawable.ledger_stat_icon_circle_orange,
        )
    }

    /**
     * Inflates the layout, sets up edge-to-edge insets, wires the click handlers, subscribes to
     * reportState and finally selects the ALL tab, which triggers the first load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = LedgerHost.inflate(layoutInflater)
        setContentView(binding.root)

        // White bars with light appearance enabled, so the system icons are drawn dark against
        // white.
        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.white)
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }

        val hPad = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val topPad = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val bottomPad = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)

        // The header adds the status bar height to its own top padding, so the root gets 0 at the
        // top and only the side and bottom insets. Returning the insets passes them on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.expenseReportsHeader.setPadding(
                hPad,
                systemBars.top + topPad,
                hPad,
                bottomPad,
            )
            v.setPadding(
                systemBars.left,
                0,
                systemBars.right,
                systemBars.bottom,
            )
            insets
        }

        setupStaticRows()
        setupTabs()
        binding.expenseReportsBackBtn.setOnClickListener { AppUtils.finishWithoutTransition(this) }
        binding.expenseReportDateBtn.setOnClickListener { showDatePicker() }
        binding.expenseReportFilterBtn.setOnClickListener { showSummaryFilterDialog() }

        // Opens the report screen with the period kind and the calendar's year, one-based month
        // and day. The ALL tab is sent as "DAILY", together with whatever date selectedCal holds.
        binding.expenseReportViewBtn.setOnClickListener {
            startActivity(Intent(this, ExpenseGenerateReportActivity::class.java).apply {
                putExtra("expense_pdf_report_kind", when (reportType) {
                    ExpenseReportType.DAILY -> "DAILY"
                    ExpenseReportType.MONTHLY -> "MONTHLY"
                    ExpenseReportType.YEARLY -> "YEARLY"
                    ExpenseReportType.ALL -> "DAILY"
                })
                putExtra("expense_pdf_year", selectedCal.get(Calendar.YEAR))
                putExtra("expense_pdf_month", selectedCal.get(Calendar.MONTH) + 1)
                putExtra("expense_pdf_day", selectedCal.get(Calendar.DAY_OF_MONTH))
            })
        }
        binding.expenseReportViewBtn.isEnabled = true
        binding.expenseReportViewBtn.alpha = 1f

        binding.expenseReportsSwipeRefresh.setColorSchemeColors(getColor(R.color.brand_orange))
        // A pull forces a refresh. The spinner is stopped in handleReportState once any matching
        // state arrives.
        binding.expenseReportsSwipeRefresh.setOnRefreshListener {
            loadReport(forceRefresh = true)
        }

        // The observer is tied to this activity's lifecycle, so states are delivered only while
        // the activity is at least started.
        viewModel.reportState.observe(this) { handleReportState(it) }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        // Runs last because selectTab reads the binding and the views set up above and issues the
        // first loadReport.
        selectTab(ExpenseReportType.ALL)
    }
}
