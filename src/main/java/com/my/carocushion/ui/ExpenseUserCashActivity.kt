/*
 * Shows a per-user cash summary for a date range: a list of user rows, a card with money-in,
 * money-out and balance totals, and a status banner for cached or offline data. onCreate sets up
 * insets and listeners, then observeViewModel starts the first ExpenseViewModel.loadUserCash and
 * sends every DataState from userCashState to handleState. handleState binds data through bindData
 * and chooses between the skeleton, the empty view, the banner and a toast. selectedFromDate and
 * selectedToDate are shared by every path: bindData fills them from the response when empty, the
 * date range picker overwrites them, and reloads, pull-to-refresh, the detail subtitle and the
 * ledger screen all read them. hasBoundData records whether anything has been shown yet, which
 * decides how errors and the summary card are displayed.
 */
package com.my.carocushion.ui

import app.ledger.ui.UserCashAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.IndianCurrencyFormat
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.ExpenseUserCashData
import com.my.carocushion.data.response.ExpenseUserCashRow
import app.listeners.ExpenseUserCashFormatter
import app.listeners.show
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityExpenseUserCashBinding
import kotlinx.coroutines.launch
import app.viewmodel.ExpenseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Hilt entry point, so the viewModels() delegate below can obtain an injected ExpenseViewModel for
 * this activity.
 */
@AndroidEntryPoint
class ExpenseUserCashActivity : Hilt_ExpenseUserCashActivity() {

    private lateinit var binding: ActivityExpenseUserCashBinding
    private val viewModel: ExpenseViewModel by viewModels()
    /**
     * Lazy, so the formatter is built with this activity as its argument only when a row is first
     * opened.
     */
    private val detailSheet by lazy { ExpenseUserCashFormatter(this) }
    /**
     * The first callback leads to openUserCashDetail and the second to openUserLedger, each
     * receiving the row involved.
     */
    private val adapter = UserCashAdapter(
        { openUserCashDetail(it) },
        { openUserLedger(it) }
    )
    private val lastUpdatedFormat = SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault())
    /**
     * Fixed to Locale.US so dates sent to and parsed from the API keep ASCII digits whatever the
     * device locale; the other three formats are for display only and follow the default locale.
     */
    private val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val displayDateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
    private val detailDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    /**
     * Becomes true on the first bindData and false again when a new range is picked; it decides
     * whether an error with no data shows the empty view and whether the summary card is shown
     * after loading.
     */
    private var hasBoundData = false
    private var lastPeriodLabel: String = ""
    private var lastTotalsMoneyIn: Double = 0.0
    private var lastTotalsMoneyOut: Double = 0.0
    private var lastTotalsBalance: Double = 0.0
    /**
     * Null or blank means no range is chosen yet; in that case bindData copies the dates reported
     * by the response into these fields.
     */
    var selectedFromDate: String? = null
    var selectedToDate: String? = null

    /**
     * Missing amounts and counts in the row are shown as zero, and a blank or null user name falls
     * back to the generic screen title.
     */
    private fun openUserCashDetail(row: ExpenseUserCashRow) {
        val title = row.userName?.takeIf { it.isNotBlank() }
            ?: getString(R.string.expense_user_cash_title)
        showUserCashDetail(
            title = title,
            moneyIn = row.moneyIn ?: 0.0,
            moneyOut = row.moneyOut ?: 0.0,
            balance = row.balance ?: 0.0,
            inCount = row.inCount ?: 0,
            outCount = row.outCount ?: 0
        )
    }

    private fun openUserLedger(row: ExpenseUserCashRow) {
        // A row without a user id, or with an id of zero or below, cannot open a ledger, so the
        // tap does nothing.
        val userId = row.userId ?: return
        if (userId <= 0) return
        val userName = row.userName?.takeIf { it.isNotBlank() }
            ?: getString(R.string.expense_user_cash_title)
        // The current range is passed on so the ledger covers the same period as this summary.
        ExpenseUserCashLedgerActivity.open(
            context = this,
            userId = userId,
            userName = userName,
            userEmail = row.userEmail,
            fromDate = selectedFromDate,
            toDate = selectedToDate
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // The binding must exist before the insets, listeners and observers below touch its views,
        // so inflation comes first.
        binding = ActivityExpenseUserCashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupWindowInsets()
        setupListeners()
        observeViewModel()
    }

    private fun setupWindowInsets() {
        // White system bars with dark icons, set through isAppearanceLight*, to match the white
        // header.
        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.white)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        val headerPaddingH = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val headerPaddingTop = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val headerPaddingBottom = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)
        // The root keeps only the side insets, the header absorbs the top inset, and the note
        // absorbs the bottom inset, so content can draw behind both bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.userCashRoot) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.userCashHeader.setPadding(
                headerPaddingH,
                bars.top + headerPaddingTop,
                headerPaddingH,
                headerPaddingBottom
            )
            // Keep the note 12dp above the navigation bar
            val note = binding.userCashNote
            // 12dp is converted to pixels by hand: at a density of 2.75, 33 px is added to the
            // navigation bar height.
            note.setPadding(
                note.paddingLeft,
                binding.userCashNote.paddingTop,
                binding.userCashNote.paddingRight,
                bars.bottom + (resources.displayMetrics.density * 12f).toInt()
            )
            view.setPadding(bars.left, 0, bars.right, 0)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    private fun setupListeners() {
        binding.userCashBackBtn.setOnClickListener { onBackClick() }
        binding.userCashFilterBtn.setOnClickListener { showDateRangePicker() }
        // The filter button and the period label both open the same picker; the tag check in
        // showDateRangePicker prevents a second copy.
        binding.userCashPeriodClickArea.setOnClickListener { showDateRangePicker() }

        binding.userCashRecycler.apply {
            layoutManager = LinearLayoutManager(this@ExpenseUserCashActivity)
            adapter = this@ExpenseUserCashActivity.adapter
        }

        binding.userCashSwipeRefresh.setColorSchemeColors(getColor(R.color.brand_orange))
        binding.userCashSwipeRefresh.setOnRefreshListener { refreshData() }
    }

    private fun observeViewModel() {
        viewModel.userCashState.observe(this) { state -> handleState(state) }
        // The skeleton is shown before the first load. At launch both dates are still null, so the
        // range comes from the response and bindData fills it in.
        lifecycleScope.launch {
            setSkeletonVisible(true)
            viewModel.loadUserCash(
                fromDate = selectedFromDate,
                toDate = selectedToDate,
                forceRefresh = false
            )
        }
        lifecycleScope.launch {
            // The refresh spinner follows the view model's refreshing flow, separately from the
            // spinner resets in handleState.
            viewModel.userCashRefreshing.collect { refreshing ->
                binding.userCashSwipeRefresh.isRefreshing = refreshing
            }
        }
    }

    /**
     * Fresh and Cached both bind and hide the loaders; only Cached shows the cache banner. Error
     * keeps any stale data on screen and marks it as cached.
     */
    fun handleState(state: DataState<ExpenseUserCashData>) {
        when (state) {
            is DataState.Fresh -> {
                bindData(state.data)
                binding.userCashSwipeRefresh.isRefreshing = false
                setAmountValueSkeletonVisible(false)
                setSkeletonVisible(false)
                hideStatusBanner()
            }
            is DataState.Cached -> {
                bindData(state.data)
                binding.userCashSwipeRefresh.isRefreshing = false
                setAmountValueSkeletonVisible(false)
                setSkeletonVisible(false)
                // The timestamp stored inside the data wins when it is positive. For example,
                // data.cachedAtMillis = 0 falls through to state.cachedAtMillis.
                val cachedAt = state.data.cachedAtMillis.takeIf { it > 0L }
                    ?: state.cachedAtMillis
                showStatusBanner(
                    isOfflineHint = false,
                    cachedAt = cachedAt,
                    fromCache = true
                )
            }
            is DataState.Error -> {
                binding.userCashSwipeRefresh.isRefreshing = false
                setAmountValueSkeletonVisible(false)
                setSkeletonVisible(false)
                val staleData = state.data
                if (staleData != null) {
                    bindData(staleData)
                    // Offline is detected only from the error text. A message like "No internet
                    // connection" matches "internet" and turns on the offline wording in the
                    // banner.
                    val isOffline = state.message?.contains("Offline", ignoreCase = true) == true ||
                        state.message?.contains("internet", ignoreCase = true) == true
                    val cachedAt = staleData.cachedAtMillis.takeIf { it > 0L }
                        ?: state.cachedAtMillis
                    showStatusBanner(
                        isOfflineHint = isOffline,
                        cachedAt = cachedAt,
                        fromCache = true
                    )
                } else if (!hasBoundData) {
                    binding.userCashEmpty.visibility = View.VISIBLE
                    hideStatusBanner()
                    AppUtils.showToast(this, state.message)
                } else {
                    AppUtils.showToast(this, state.message)
                }
            }
        }
    }

    fun bindData(data: ExpenseUserCashData) {
        hasBoundData = true
        // The response fills the range only when none is chosen, so a range picked by the user is
        // never replaced by the server's dates.
        if (selectedFromDate.isNullOrBlank()) selectedFromDate = data.fromDate
        if (selectedToDate.isNullOrBlank()) selectedToDate = data.toDate

        val users = data.users
        // The whole list is replaced and fully rebound on every bind.
        adapter.items.clear()
        adapter.items.addAll(users)
        adapter.notifyDataSetChanged()
        binding.userCashEmpty.visibility =
            if (users.isEmpty()) View.VISIBLE else View.GONE
        binding.userCashPeriodText.text = formatPeriod(data.fromDate, data.toDate)
        lastPeriodLabel = binding.userCashPeriodText.text?.toString().orEmpty()
        val totals = data.totals
        // Missing totals are shown as 0.0. They are kept in fields as well as written to the
        // views.
        lastTotalsMoneyIn = totals?.moneyIn ?: 0.0
        lastTotalsMoneyOut = totals?.moneyOut ?: 0.0
        lastTotalsBalance = totals?.balance ?: 0.0
        // The main figures use format2, while the badges below use formatWithIndianUnits, which
        // also takes the activity as its Context.
        binding.userCashTotalIn.text =
            IndianCurrencyFormat.format2(lastTotalsMoneyIn)
        binding.userCashTotalOut.text =
            IndianCurrencyFormat.format2(lastTotalsMoneyOut)
        binding.userCashTotalBalance.text =
            IndianCurrencyFormat.format2(lastTotalsBalance)
        binding.userCashTotalInBadge.text =
            IndianCurrencyFormat.formatWithIndianUnits(
                this,
                lastTotalsMoneyIn
            )
        binding.userCashTotalOutBadge.text =
            IndianCurrencyFormat.formatWithIndianUnits(
                this,
                lastTotalsMoneyOut
            )
        binding.userCashTotalBalanceBadge.text =
            IndianCurrencyFormat.formatWithIndianUnits(
                this,
                lastTotalsBalance
            )
    }

    /**
     * Only the first ten characters are parsed, so a value with a time part after the yyyy-MM-dd
     * prefix still formats. A parse failure, or a null parse result, returns the raw text
     * unchanged.
     */
    private fun formatApiDate(raw: String, formatter: SimpleDateFormat): String {
        return try {
            val parsed = apiDateFormat.parse(raw.take(10)) ?: return raw
            formatter.format(parsed)
        } catch (_: Throwable) {
            raw
        }
    }

    /**
     * Both ends present give "start → end", one end alone is shown by itself, and neither end
     * gives the all-time label.
     */
    private fun formatPeriod(from: String?, to: String?): String {
        val start = from?.let { formatApiDate(it, displayDateFormat) }
        val end = to?.let { formatApiDate(it, displayDateFormat) }
        return when {
            start != null && end != null -> "$start → $end"
            start != null -> start
            end != null -> end
            else -> getString(R.string.expense_user_cash_all_time)
        }
    }

    /**
     * Same rules as formatPeriod, but with the year included, for the detail sheet subtitle.
     */
    private fun formatDetailPeriod(from: String?, to: String?): String {
        val start = from?.let { formatApiDate(it, detailDateFormat) }
        val end = to?.let { formatApiDate(it, detailDateFormat) }
        return when {
            start != null && end != null -> "$start → $end"
            start != null -> start
            end != null -> end
            else -> getString(R.string.expense_user_cash_all_time)
        }
    }

    /**
     * Showing the skeleton hides the list, the empty view, the summary card and the per-amount
     * shimmers. Hiding it shows the list again and shows the card only if data has been bound.
     */
    fun setSkeletonVisible(visible: Boolean) {
        binding.userCashSkeleton.visibility =
            if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.userCashSkeleton.startShimmer()
            binding.userCashRecycler.visibility = View.GONE
            binding.userCashEmpty.visibility = View.GONE
            binding.userCashSummaryCard.visibility = View.GONE
            setAmountValueSkeletonVisible(false)
        } else {
            binding.userCashSkeleton.stopShimmer()
            binding.userCashRecycler.visibility = View.VISIBLE
            binding.userCashSummaryCard.visibility =
                if (!hasBoundData) View.GONE else View.VISIBLE
        }
    }

    private fun setAmountValueSkeletonVisible(visible: Boolean) {
        val shimmerViews = listOf(
            binding.userCashTotalInValueSkeleton, binding.userCashTotalOutValueSkeleton, binding.userCashTotalBalanceValueSkeleton,
            binding.userCashTotalInBadgeSkeleton, binding.userCashTotalOutBadgeSkeleton, binding.userCashTotalBalanceBadgeSkeleton
        )
        for (v in shimmerViews) {
            if (visible) { v.visibility = View.VISIBLE; v.startShimmer() }
            else { v.stopShimmer(); v.visibility = View.GONE }
        }
        // INVISIBLE rather than GONE keeps each amount's space, so the card does not resize while
        // the shimmers run.
        val textVis = if (visible) View.INVISIBLE else View.VISIBLE
        binding.userCashTotalIn.visibility = textVis
        binding.userCashTotalOut.visibility = textVis
        binding.userCashTotalBalance.visibility = textVis
        binding.userCashTotalInBadge.visibility = textVis
        binding.userCashTotalOutBadge.visibility = textVis
        binding.userCashTotalBalanceBadge.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    private fun showDateRangePicker() {
        val tag = "user_cash_range_picker"
        // Stops repeated taps from stacking a second picker while one is already showing.
        if (supportFragmentManager.findFragmentByTag(tag) != null) return

        val now = MaterialDatePicker.todayInUtcMilliseconds()
        // An unset or unparsable date falls back to today, so the picker always has a full
        // selection.
        val startMillis = selectedFromDate?.let { apiDateToUtcMillis(it) } ?: now
        val endMillis = selectedToDate?.let { apiDateToUtcMillis(it) } ?: now

        // Only today and earlier days can be picked, and the calendar opens on the month of the
        // range end.
        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.now())
            .setOpenAt(endMillis)

        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(getString(R.string.expense_user_cash_select_range))
            .setTheme(R.style.ThemeOverlay_CaroCushion_MaterialCalendar)
            .setCalendarConstraints(constraintsBuilder.build())
            .setSelection(Pair(startMillis, endMillis))
            .build()

        picker.addOnPositiveButtonClickListener { range ->
            onDateRangeSelected(range)
        }
        picker.show(supportFragmentManager, tag)
    }

    private fun onDateRangeSelected(range: Pair<Long, Long>) {
        // If either end of the range is null, the selection is ignored and nothing reloads.
        val startUtc = range.first ?: return
        val endUtc = range.second ?: return

        // The picker's UTC-midnight values are turned into local calendar days before
        // apiDateFormat formats them in the local zone, so the chosen day is kept.
        val startDate = utcMillisToLocalCalendar(startUtc)
        val endDate = utcMillisToLocalCalendar(endUtc)

        selectedFromDate = apiDateFormat.format(startDate.time)
        selectedToDate = apiDateFormat.format(endDate.time)
        binding.userCashPeriodText.text = formatPeriod(selectedFromDate, selectedToDate)
        lastPeriodLabel = binding.userCashPeriodText.text?.toString().orEmpty()
        // Old results are cleared, and the summary card stays visible with amount shimmers instead
        // of the full skeleton, so the new period label is seen while loading.
        hasBoundData = false
        adapter.items.clear()
        adapter.items.addAll(emptyList())
        adapter.notifyDataSetChanged()
        binding.userCashEmpty.visibility = View.GONE
        binding.userCashRecycler.visibility = View.GONE
        hideStatusBanner()
        binding.userCashSwipeRefresh.isRefreshing = false
        binding.userCashSkeleton.visibility = View.GONE
        binding.userCashSkeleton.stopShimmer()
        binding.userCashSummaryCard.visibility = View.VISIBLE
        setAmountValueSkeletonVisible(true)

        viewModel.loadUserCash(
            fromDate = selectedFromDate,
            toDate = selectedToDate,
            forceRefresh = false
        )
    }

    // The date picker hands out UTC midnight millis; map them to the same calendar day locally
    private fun utcMillisToLocalCalendar(utcMillis: Long): Calendar {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utc.timeInMillis = utcMillis
        return Calendar.getInstance().apply {
            // clear() zeroes the time fields, so the result is local midnight. In a zone at UTC-5,
            // the UTC-midnight value would read as the previous evening, and copying year, month
            // and day avoids that one-day shift.
            clear()
            set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
        }
    }

    // Converts an API date to UTC midnight millis for the date picker selection
    private fun apiDateToUtcMillis(value: String): Long? {
        val parsed = runCatching {
            apiDateFormat.parse(value.take(10))
        }.getOrNull() ?: return null

        // apiDateFormat parses in the default zone, so the day is read in local time and rebuilt
        // in UTC with cleared fields, giving 00:00 UTC as the picker expects.
        val local = Calendar.getInstance().apply { time = parsed }
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
        }
        return utc.timeInMillis
    }

    fun showStatusBanner(
        isOfflineHint: Boolean,
        cachedAt: Long?,
        fromCache: Boolean
    ) {
        // A null timestamp becomes an empty string, which means there is no "last updated" text.
        val lastUpdated = cachedAt?.let {
            lastUpdatedFormat.format(Date(it))
        }.orEmpty()
        // With no timestamp and no offline hint there is nothing to say, so the banner is hidden.
        if (lastUpdated.isEmpty() && !isOfflineHint) {
            binding.userCashStatusBanner.visibility = View.GONE
            return
        }
        // Offline with a time shows the offline-last-updated text, and offline without one shows
        // the showing-cached text. Cached with a time shows last-updated, and any other case hides
        // the banner.
        val text = when {
            isOfflineHint && lastUpdated.isNotEmpty() ->
                getString(R.string.expense_offline_last_updated, lastUpdated)
            isOfflineHint -> getString(R.string.expense_showing_cached)
            fromCache && lastUpdated.isNotEmpty() ->
                getString(R.string.expense_last_updated, lastUpdated)
            else -> {
                binding.userCashStatusBanner.visibility = View.GONE
                return
            }
        }
        binding.userCashStatusBanner.visibility = View.VISIBLE
        binding.userCashStatusBanner.text = text
    }

    private fun hideStatusBanner() {
        binding.userCashStatusBanner.visibility = View.GONE
    }

    private fun refreshData() {
        // Pull-to-refresh asks for forceRefresh = true over the current range, unlike the first
        // load and the picker reload.
        viewModel.loadUserCash(
            fromDate = selectedFromDate,
            toDate = selectedToDate,
            forceRefresh = true
        )
    }

    private fun onBackClick() { AppUtils.finishWithoutTransition(this) }

    /**
     * The subtitle reflects the currently selected range with years, not the dates of the row
     * itself.
     */
    private fun showUserCashDetail(
        title: String,
        moneyIn: Double,
        moneyOut: Double,
        balance: Double,
        inCount: Int,
        outCount: Int
    ) {
        detailSheet.show(
            title = title,
            subtitle = formatDetailPeriod(selectedFromDate, selectedToDate),
            moneyIn = moneyIn,
            moneyOut = moneyOut,
            balance = balance,
            inCount = inCount,
            outCount = outCount
        )
    }

    companion object {
        private const val RANGE_PICKER_TAG = "user_cash_range_picker"
    }
}
