/*
 * Shows a sales report screen with overview totals and their change trends, a sales trend chart,
 * top retailer and product lists, and a payment split donut chart. An overview period chip or a
 * custom date range sets the period for every section, and each section can then be changed
 * through its own popup menu. The combined choice is built into a SalesReportsQuery and passed to
 * the view model. Results return through reportsState as cached, fresh or error states, which also
 * decide when the skeleton shimmers and the pull-refresh spinner end. An error that carries no
 * data switches the screen to fallback mode: it resets to the all-time period, redraws from the
 * last data it holds, and later period changes redraw locally until a pull-to-refresh or a new
 * custom range leaves that mode.
 */
package com.my.carocushion.ui

import android.view.MenuItem
import app.listeners.MenuItemClickListener
import app.ledger.ui.SaleReportsAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.my.carocushion.R
import com.my.carocushion.Utils.AppFormats
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.SalePeriod
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.SalePaymentBreakdown
import com.my.carocushion.data.response.SaleReportsData
import com.my.carocushion.data.response.SaleReportsOverview
import com.my.carocushion.data.sales.SalesReportsQuery
import dagger.hilt.android.AndroidEntryPoint
import com.my.carocushion.databinding.ActivitySaleReportsBinding
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.viewmodel.SalesReportsViewModel

/**
 * All screen state lives in the fields below. The flags overviewValuesLoading,
 * requireFreshOverviewValues, usingClientFallback and isPullRefreshing together decide which
 * loaders are visible and whether a period change reaches the view model.
 */
@AndroidEntryPoint
class SaleReportsActivity : Hilt_SaleReportsActivity() {
    lateinit var binding: ActivitySaleReportsBinding

    /**
     * Obtained through viewModels(), so the same instance lives as long as the activity's
     * ViewModelStore and answers both hasCachedReports and loadReports across rotations.
     */
    val viewModel: SalesReportsViewModel by viewModels()

    /**
     * Formats every amount in Indian-rupee currency style with Indian digit grouping, so 150000.0
     * is shown as ₹1,50,000.00.
     */
    private val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
    /**
     * Wire format of customFromDate and customToDate (yyyy-MM-dd). Locale.US keeps the digits
     * ASCII whatever the device locale is.
     */
    private val apiDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Uses device-locale month names and is used only to label a custom range.
     */
    private val displayDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())


    /**
     * Drives both the chip selection and the overview part of the query. It changes only through
     * selectOverviewPeriod or fetchClientFallback.
     */
    var overviewPeriod = SalePeriod.ALL
    /**
     * Both dates are yyyy-MM-dd strings and are non-null only after a confirmed custom range.
     * Picking a normal chip or entering fallback clears them.
     */
    var customFromDate: String? = null
    var customToDate: String? = null
    /**
     * Trend starts at YEAR rather than ALL because syncSectionsWithOverview maps an all-time
     * overview to a yearly trend.
     */
    private var trendPeriod = AppFormats.YEAR
    private var retailersPeriod = AppFormats.ALL
    private var productsPeriod = AppFormats.ALL
    private var paymentPeriod = AppFormats.ALL

    /**
     * Last data received from the view model. Null means nothing has loaded yet, which makes
     * loadReports show the full-page skeleton and makes onResume skip reloading.
     */
    var reportsData: SaleReportsData? = null
    /**
     * While true, loadReports and all period changes redraw from reportsData instead of calling
     * the view model.
     */
    var usingClientFallback = false
    /**
     * Limits the offline toast to one showing until a Fresh state resets this flag.
     */
    var fallbackToastShown = false
    /**
     * True from a swipe until finishPullRefresh runs. While it is set, loadReports shows no
     * skeleton because the swipe spinner is already visible.
     */
    private var isPullRefreshing = false
    /**
     * Set while the six overview value shimmers should be shown.
     */
    private var overviewValuesLoading = false
    /**
     * When true, a Cached state is not enough to end the overview shimmers, and they stay until a
     * Fresh or Error state arrives.
     */
    private var requireFreshOverviewValues = false

    private lateinit var retailersAdapter: SaleReportsAdapter
    private lateinit var productsAdapter: SaleReportsAdapter
    private lateinit var reportsSkeleton: ShimmerFrameLayout

    /**
     * Lazy so that binding is already inflated when the list is built; it is first read only after
     * onCreate's setContentView.
     */
    private val overviewValueSkeletons: List<ShimmerFrameLayout> by lazy {
        with(binding) {
            listOf(
                saleReportsTotalSalesValueSkeleton,
                saleReportsTotalPiecesValueSkeleton,
                saleReportsPaidValueSkeleton,
                saleReportsPendingValueSkeleton,
                saleReportsDiscountValueSkeleton,
                saleReportsTotalDueValueSkeleton
            )
        }
    }

    /**
     * linkedMapOf keeps insertion order for the chip loops. SalePeriod.WEEK has no entry, so
     * selecting WEEK would leave every chip unselected.
     */
    private val periodChipMap = linkedMapOf<SalePeriod, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivitySaleReportsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge()
        // The chip map must be filled before setupClicks, because setupClicks attaches a listener
        // to each entry.
        setupPeriodChipIds()
        setupAdapters()
        setupList()
        setupRefresh()
        setupClicks()

        // Defaults are applied before the first query is built, so that query carries ALL for the
        // overview and YEAR for the trend.
        selectOverviewPeriod(SalePeriod.ALL)
        syncSectionsWithOverview()
        val initialQuery = currentReportsQuery()
        // With no cache for this query, the overview values shimmer until fresh data or an error
        // arrives. With a cache, the Cached state ends the shimmer.
        requireFreshOverviewValues = !viewModel.hasCachedReports(initialQuery)
        overviewValuesLoading = requireFreshOverviewValues
        observeData()
        loadReports(forceRefresh = false)
    }

    /**
     * Skips when reportsData is null, because the first load from onCreate is still pending.
     * Otherwise it reloads only when the view model no longer caches the current query, and it
     * keeps the overview shimmer on until fresh values arrive.
     */
    override fun onResume() {
        super.onResume()
        if (reportsData == null) return
        val query = currentReportsQuery()
        if (viewModel.hasCachedReports(query)) return
        requireFreshOverviewValues = true
        overviewValuesLoading = true
        loadReports(forceRefresh = false)
    }

    private fun setupPeriodChipIds() {
        periodChipMap[SalePeriod.ALL] = R.id.saleReportsChipAll
        periodChipMap[SalePeriod.TODAY] = R.id.saleReportsChipToday
        periodChipMap[SalePeriod.MONTH] = R.id.saleReportsChipMonth
        periodChipMap[SalePeriod.YEAR] = R.id.saleReportsChipYear
        periodChipMap[SalePeriod.CUSTOM] = R.id.saleReportsChipCustom
    }

    private fun setupEdgeToEdge() {
        window.statusBarColor = getColor(R.color.white)
        window.navigationBarColor = getColor(R.color.color_cream)
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        // The dimensions are read once outside the listener, so each inset pass pads from the same
        // base values instead of adding to the last padding.
        val padH = resources.getDimensionPixelSize(R.dimen.ui_header_padding_h)
        val padT = resources.getDimensionPixelSize(R.dimen.ui_header_padding_t)
        val padB = resources.getDimensionPixelSize(R.dimen.ui_header_padding_b)
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { view, windowInsets: WindowInsetsCompat ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The header takes the status-bar height into its top padding, while the content gets
            // a top padding of 0 so that height is not applied twice.
            binding.saleReportsHeader.setPadding(padH, padT + bars.top, padH, padB)
            view.setPadding(bars.left, 0, bars.right, bars.bottom)
            // The insets are returned unconsumed so child views still receive them.
            windowInsets
        }
    }

    private fun setupAdapters() {
        retailersAdapter = SaleReportsAdapter(true)
        productsAdapter = SaleReportsAdapter(false)
    }

    private fun setupList() {
        // requireViewById throws if the layout has no view with this id, so a missing skeleton
        // fails at startup instead of at the first load.
        reportsSkeleton = binding.root.requireViewById(R.id.saleReportsSkeleton)
        binding.saleReportsRetailersList.layoutManager = LinearLayoutManager(this)
        binding.saleReportsRetailersList.adapter = retailersAdapter
        binding.saleReportsProductsList.layoutManager = LinearLayoutManager(this)
        binding.saleReportsProductsList.adapter = productsAdapter
    }

    private fun setupRefresh() {
        binding.saleReportsSwipeRefresh.setColorSchemeResources(R.color.brand_orange)
        binding.saleReportsSwipeRefresh.setOnRefreshListener {
            // Set before loadReports so that showPageLoader is false and no skeleton competes with
            // the swipe spinner.
            isPullRefreshing = true
            // A pull always asks the server again, leaving fallback mode.
            usingClientFallback = false
            loadReports(forceRefresh = true)
        }
    }

    private fun setupClicks() {
        binding.saleReportsBackBtn.setOnClickListener { finish() }
        binding.saleReportsDetailCard.setOnClickListener {
            startActivity(Intent(this, SaleListActivity::class.java))
        }

        periodChipMap.forEach { (period, chipId) ->
            requireViewById<TextView>(chipId).setOnClickListener {
                // The custom chip only opens the picker. The selection changes after the picker is
                // confirmed, so cancelling the picker keeps the previous period.
                if (period == SalePeriod.CUSTOM) {
                    showCustomDatePicker()
                    return@setOnClickListener
                }

                // Dropping an earlier custom range keeps it out of both the query and the section
                // labels.
                customFromDate = null
                customToDate = null
                selectOverviewPeriod(period)
                // Sections are re-synced before the reload so the query already carries their
                // mapped periods.
                syncSectionsWithOverview()
                onOverviewPeriodChanged()
            }
        }

        // A section menu changes only that section's period. The overview period and the other
        // sections stay as they are.
        binding.saleReportsTrendPeriod.setOnClickListener {
            showSectionPeriodMenu(it) { selected ->
                trendPeriod = selected
                binding.saleReportsTrendPeriod.text = sectionPeriodLabel(selected)
                onSectionPeriodChanged()
            }
        }

        binding.saleReportsRetailersPeriod.setOnClickListener {
            showSectionPeriodMenu(it) { selected ->
                retailersPeriod = selected
                binding.saleReportsRetailersPeriod.text = sectionPeriodLabel(selected)
                onSectionPeriodChanged()
            }
        }
        binding.saleReportsProductsPeriod.setOnClickListener {
            showSectionPeriodMenu(it) { selected ->
                productsPeriod = selected
                binding.saleReportsProductsPeriod.text = sectionPeriodLabel(selected)
                onSectionPeriodChanged()
            }
        }

        binding.saleReportsPaymentPeriod.setOnClickListener {
            showSectionPeriodMenu(it) { selected ->
                paymentPeriod = selected
                binding.saleReportsPaymentPeriod.text = sectionPeriodLabel(selected)
                onSectionPeriodChanged()
            }
        }
    }

    /**
     * In fallback mode the screen redraws from the held data, so the values do not change.
     * Otherwise requireFreshOverviewValues is cleared, so a cached answer for the new period ends
     * the shimmer at once.
     */
    private fun onOverviewPeriodChanged() {
        if (usingClientFallback) {
            applyClientReports(notifyFallback = false)
            return
        }
        requireFreshOverviewValues = false
        overviewValuesLoading = true
        loadReports(forceRefresh = false)
    }

    /**
     * Leaves the overview shimmer flags untouched, because only section data depends on this
     * period.
     */
    private fun onSectionPeriodChanged() {
        if (usingClientFallback) {
            refreshSectionsFromCache()
            return
        }
        loadReports(forceRefresh = false)
    }

    /**
     * Resets all four sections to the overview period: MONTH sets every section to MONTH, while
     * ALL sets the trend to YEAR and the other three to ALL. Their button labels are rewritten
     * too, and CUSTOM shows the chosen date range.
     */
    fun syncSectionsWithOverview() {
        val mapped = when (overviewPeriod) {
            SalePeriod.ALL -> AppFormats.ALL
            SalePeriod.TODAY -> AppFormats.TODAY
            SalePeriod.WEEK -> AppFormats.WEEK
            SalePeriod.MONTH -> AppFormats.MONTH
            SalePeriod.YEAR -> AppFormats.YEAR
            SalePeriod.CUSTOM -> AppFormats.CUSTOM
        }
        trendPeriod = if (overviewPeriod == SalePeriod.ALL) AppFormats.YEAR else mapped
        retailersPeriod = mapped
        productsPeriod = mapped
        paymentPeriod = mapped
        binding.saleReportsTrendPeriod.text = sectionPeriodLabel(trendPeriod)
        binding.saleReportsRetailersPeriod.text = sectionPeriodLabel(retailersPeriod)
        binding.saleReportsProductsPeriod.text = sectionPeriodLabel(productsPeriod)
        binding.saleReportsPaymentPeriod.text = sectionPeriodLabel(paymentPeriod)
    }

    /**
     * For CUSTOM with both dates set, the label is the two dates as "dd MMM yyyy – dd MMM yyyy".
     * If either date fails to parse, the raw strings are joined with the dash instead. Without
     * both dates, and for every other period, the label is the enum's labelRes string.
     */
    private fun sectionPeriodLabel(period: AppFormats): String {
        if (period == AppFormats.CUSTOM) {
            val from = customFromDate
            val to = customToDate
            if (!from.isNullOrBlank() && !to.isNullOrBlank()) {
                return runCatching {
                    val fromDate = apiDateFormat.parse(from)!!
                    val toDate = apiDateFormat.parse(to)!!
                    "${displayDateFormat.format(fromDate)} – ${displayDateFormat.format(toDate)}"
                }.getOrDefault("$from – $to")
            }
        }
        return getString(period.labelRes)
    }

    /**
     * Marks exactly the chip that maps to period as selected and clears the rest.
     */
    fun selectOverviewPeriod(period: SalePeriod) {
        overviewPeriod = period
        periodChipMap.forEach { (chipPeriod, chipId) ->
            requireViewById<TextView>(chipId).isSelected = chipPeriod == period
        }
    }

    private fun showCustomDatePicker() {
        // The tag check stops a second picker from opening on a quick double tap.
        if (supportFragmentManager.findFragmentByTag(CUSTOM_RANGE_TAG) != null) return

        val todayUtc = MaterialDatePicker.todayInUtcMilliseconds()
        // The default selection covers seven days including today: six days back plus today.
        var selectedStart = utcMidnightMillisDaysAgo(6)
        var selectedEnd = todayUtc

        // A previous custom range is preselected when it parses. Otherwise the seven-day default
        // stays.
        customFromDate?.let { apiDateToUtcMillis(it)?.let { startMillis -> selectedStart = startMillis } }
        customToDate?.let { apiDateToUtcMillis(it)?.let { endMillis -> selectedEnd = endMillis } }

        // DateValidatorPointBackward.now() disables the days after today, and the calendar opens
        // on the month of the selected end.
        val constraints = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.now())
            .setOpenAt(selectedEnd)
            .build()

        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(getString(R.string.sale_reports_select_range))
            .setTheme(R.style.ThemeOverlay_CaroCushion_MaterialCalendar)
            .setCalendarConstraints(constraints)
            .setSelection(Pair(selectedStart, selectedEnd))
            .build()

        // The picker reports each chosen day as UTC-midnight milliseconds, and either end may be
        // null, in which case nothing changes.
        picker.addOnPositiveButtonClickListener { selection ->
            val startUtc = selection.first ?: return@addOnPositiveButtonClickListener
            val endUtc = selection.second ?: return@addOnPositiveButtonClickListener

            // Rebuilds each end from its UTC year, month and day, so the stored day is the one the
            // user tapped even when the local offset is behind UTC.
            val from = utcMillisToLocalCalendar(startUtc)
            val to = utcMillisToLocalCalendar(endUtc)
            if (to.before(from)) {
                AppUtils.showToast(this, getString(R.string.sale_reports_invalid_range))
                return@addOnPositiveButtonClickListener
            }

            // Stored in the wire format; the range label and the query read these strings.
            customFromDate = apiDateFormat.format(from.time)
            customToDate = apiDateFormat.format(to.time)
            selectOverviewPeriod(SalePeriod.CUSTOM)
            syncSectionsWithOverview()
            // Fallback is cleared first so that onOverviewPeriodChanged sends the new range to the
            // view model instead of redrawing locally.
            usingClientFallback = false
            onOverviewPeriodChanged()
        }

        picker.show(supportFragmentManager, CUSTOM_RANGE_TAG)
    }

    /**
     * Parses a wire date, which lands at local midnight, and rebuilds the same year, month and day
     * at UTC midnight, the form the picker expects. clear() zeroes the time fields. Returns null
     * when the string does not parse.
     */
    private fun apiDateToUtcMillis(value: String): Long? {
        val date = runCatching { apiDateFormat.parse(value) }.getOrNull() ?: return null
        val local = Calendar.getInstance().apply { time = date }
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
        }.timeInMillis
    }

    /**
     * The reverse of apiDateToUtcMillis: it takes the calendar day in UTC and returns a local
     * calendar at midnight on that same day.
     */
    private fun utcMillisToLocalCalendar(utcMillis: Long): Calendar {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = utcMillis }
        return Calendar.getInstance().apply {
            clear()
            set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH))
        }
    }

    /**
     * Counts back whole days from the picker's UTC-midnight today, so daysAgo 6 returns UTC
     * midnight six days earlier.
     */
    private fun utcMidnightMillisDaysAgo(daysAgo: Int): Long =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = MaterialDatePicker.todayInUtcMilliseconds()
            add(Calendar.DAY_OF_MONTH, -daysAgo)
        }.timeInMillis

    private fun showSectionPeriodMenu(anchor: View, onSelected: (AppFormats) -> Unit) {
        PopupMenu(this, anchor).apply {
            // Each item id is the enum ordinal, which onMenuItemSelected uses to get the
            // AppFormats value back. Labels come from sectionPeriodLabel, so the CUSTOM item shows
            // the current range when one is set.
            AppFormats.entries.forEach { period ->
                menu.add(0, period.ordinal, 0, sectionPeriodLabel(period))
            }
            setOnMenuItemClickListener(MenuItemClickListener(3, this@SaleReportsActivity, onSelected))
        }.show()
    }

    private fun loadReports(forceRefresh: Boolean = false) {
        // Fallback mode never calls the view model. It redraws the held data and ends the overview
        // shimmer straight away.
        if (usingClientFallback) {
            applyClientReports(notifyFallback = false)
            finishOverviewValueLoading()
            return
        }

        // The full-page skeleton applies only to a first load that no swipe started.
        val showPageLoader = !forceRefresh && !isPullRefreshing && reportsData == null
        if (showPageLoader) {
            // Shown after 80 ms and only if data still has not arrived, so a fast cached reply
            // never flashes the skeleton. The activity-state check skips the change after finish.
            binding.saleReportsScroll.postDelayed({
                if (reportsData == null && !isFinishing && !isDestroyed) {
                    setReportsSkeletonVisible(true)
                }
            }, 80L)
        } else if (!forceRefresh && !isPullRefreshing && overviewValuesLoading) {
            setOverviewValueSkeletonVisible(true)
        }
        binding.saleReportsProgress.visibility = View.GONE

        // The query is built at call time, so it reflects every period change made before this
        // call.
        val query = currentReportsQuery()
        viewModel.loadReports(
            query.overviewPeriod,
            query.trendPeriod,
            query.retailersPeriod,
            query.productsPeriod,
            query.paymentPeriod,
            query.fromDate,
            query.toDate,
            forceRefresh
        )
    }

    private fun currentReportsQuery(): SalesReportsQuery {
        // The range dates are sent only for a custom overview; for any other period both are null.
        val isCustom = overviewPeriod == SalePeriod.CUSTOM
        return SalesReportsQuery(
            overviewPeriod = overviewPeriod.apiValue,
            trendPeriod = trendPeriod.apiValue,
            retailersPeriod = retailersPeriod.apiValue,
            productsPeriod = productsPeriod.apiValue,
            paymentPeriod = paymentPeriod.apiValue,
            fromDate = if (isCustom) customFromDate else null,
            toDate = if (isCustom) customToDate else null
        )
    }

    private fun observeData() {
        viewModel.reportsState.observe(this) { state ->
            when (state) {
                // A null state carries nothing to show and is ignored.
                null -> Unit
                is DataState.Cached<SaleReportsData> -> {
                    binding.saleReportsProgress.visibility = View.GONE
                    setReportsSkeletonVisible(false)
                    usingClientFallback = false
                    reportsData = state.data
                    bindOverview(state.data)
                    refreshSectionsFromApi()
                    // The shimmer stays on only when this load was marked as needing fresh values,
                    // as in onCreate without a cache or in onResume.
                    if (overviewValuesLoading) {
                        if (requireFreshOverviewValues) {
                            setOverviewValueSkeletonVisible(true)
                        } else {
                            finishOverviewValueLoading()
                        }
                    }
                }
                is DataState.Fresh<SaleReportsData> -> {
                    binding.saleReportsProgress.visibility = View.GONE
                    setReportsSkeletonVisible(false)
                    finishOverviewValueLoading()
                    finishPullRefresh()
                    usingClientFallback = false
                    fallbackToastShown = false
                    reportsData = state.data
                    bindOverview(state.data)
                    refreshSectionsFromApi()
                }
                is DataState.Error<SaleReportsData> -> {
                    binding.saleReportsProgress.visibility = View.GONE
                    finishOverviewValueLoading()
                    finishPullRefresh()
                    // An error that still carries data is shown like normal data. The offline
                    // toast appears only when the message mentions "Offline" or "internet".
                    val apiData = state.data
                    if (apiData != null) {
                        setReportsSkeletonVisible(false)
                        usingClientFallback = false
                        reportsData = apiData
                        bindOverview(apiData)
                        refreshSectionsFromApi()
                        if (state.message.contains("Offline", ignoreCase = true) ||
                            state.message.contains("internet", ignoreCase = true)
                        ) {
                            if (!fallbackToastShown) {
                                AppUtils.showToast(this, getString(R.string.sale_reports_offline_cached))
                                fallbackToastShown = true
                            }
                        }
                    } else {
                        // An error with no data enters fallback mode and asks for the offline
                        // toast.
                        fetchClientFallback(showApiError = true)
                    }
                }
            }
        }
    }

    private fun refreshSectionsFromApi() {
        // Does nothing until data has arrived.
        val data = reportsData ?: return
        AppUtils.setupSalesChart(binding.saleReportsTrendChart, data.salesTrend, this)
        retailersAdapter.setItems(data.topRetailers)
        productsAdapter.setItems(data.topProducts)
        bindPayment(data.paymentBreakdown)
    }

    /**
     * Fallback resets the screen to the all-time period, drops any custom range and re-syncs the
     * sections before redrawing. The toast is requested only when showApiError is true.
     */
    private fun fetchClientFallback(showApiError: Boolean) {
        lifecycleScope.launch {
            usingClientFallback = true
            overviewPeriod = SalePeriod.ALL
            customFromDate = null
            customToDate = null
            selectOverviewPeriod(SalePeriod.ALL)
            syncSectionsWithOverview()
            applyClientReports(notifyFallback = showApiError)
        }
    }

    /**
     * Redraws from reportsData as it stands and ends every loader. If reportsData is null, the
     * overview shows the SaleReportsOverview() defaults and the sections keep whatever they showed
     * before.
     */
    private fun applyClientReports(notifyFallback: Boolean) {
        lifecycleScope.launch {
            val data = reportsData
            usingClientFallback = true
            binding.saleReportsProgress.visibility = View.GONE
            setReportsSkeletonVisible(false)
            bindOverview(data)
            if (data != null) {
                applyFallbackSections(data)
            }
            finishPullRefresh()
            finishOverviewValueLoading()
            if (notifyFallback && !fallbackToastShown) {
                AppUtils.showToast(this@SaleReportsActivity, getString(R.string.sale_reports_offline_cached))
                fallbackToastShown = true
            }
        }
    }

    private fun refreshSectionsFromCache() {
        // Section changes in fallback mode take the same local redraw path as overview changes.
        applyClientReports(notifyFallback = false)
    }

    /**
     * Draws the same four sections as refreshSectionsFromApi, but from the data it is given.
     */
    fun applyFallbackSections(data: SaleReportsData) {
        AppUtils.setupSalesChart(binding.saleReportsTrendChart, data.salesTrend, this)
        retailersAdapter.setItems(data.topRetailers)
        productsAdapter.setItems(data.topProducts)
        bindPayment(data.paymentBreakdown)
    }

    /**
     * A null argument blanks the date label and binds a default SaleReportsOverview(). Total due
     * is the only value shown without a trend line.
     */
    fun bindOverview(data: SaleReportsData?) {
        binding.saleReportsOverviewDate.text = data?.overviewDateLabel.orEmpty()

        val overview = data?.overview ?: SaleReportsOverview()

        binding.saleReportsTotalSalesAmount.text = currencyFormat.format(overview.totalSalesAmount)
        binding.saleReportsTotalSalesCount.text =
            getString(R.string.sale_reports_sales_count_format, overview.totalSalesCount)
        bindTrendText(binding.saleReportsTotalSalesTrend, overview.salesChangePercent)

        binding.saleReportsTotalPieces.text =
            getString(R.string.sale_reports_pieces_format, overview.totalPieces)
        bindTrendText(binding.saleReportsTotalPiecesTrend, overview.piecesChangePercent)

        binding.saleReportsPaidAmount.text = currencyFormat.format(overview.paidAmount)
        bindTrendText(binding.saleReportsPaidTrend, overview.paidChangePercent)

        binding.saleReportsPendingAmount.text = currencyFormat.format(overview.pendingAmount)
        bindTrendText(binding.saleReportsPendingTrend, overview.pendingChangePercent)

        binding.saleReportsDiscountAmount.text = currencyFormat.format(overview.discountAmount)
        bindTrendText(binding.saleReportsDiscountTrend, overview.discountChangePercent)

        binding.saleReportsTotalDueAmount.text = currencyFormat.format(overview.totalDueAmount)
    }

    /**
     * Clears both shimmer flags together, so a following Cached state cannot reopen the shimmer.
     */
    fun finishOverviewValueLoading() {
        overviewValuesLoading = false
        requireFreshOverviewValues = false
        setOverviewValueSkeletonVisible(false)
    }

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
    }

    fun setReportsSkeletonVisible(show: Boolean) {
        // Cancelling first stops a running fade-out, whose end action would otherwise hide a
        // skeleton that is being shown again; ViewPropertyAnimator skips withEndAction on cancel.
        reportsSkeleton.animate().cancel()
        if (show) {
            // Starts transparent and fades in over 120 ms.
            reportsSkeleton.alpha = 0f
            reportsSkeleton.visibility = View.VISIBLE
            reportsSkeleton.startShimmer()
            reportsSkeleton.animate()
                .alpha(1f)
                .setDuration(120L)
                .start()
        } else {
            reportsSkeleton.animate()
                .alpha(0f)
                .setDuration(90L)
                .withEndAction {
                    reportsSkeleton.stopShimmer()
                    reportsSkeleton.visibility = View.GONE
                    // Alpha is restored after the hide, so the view is fully opaque again once
                    // hidden.
                    reportsSkeleton.alpha = 1f
                }
                .start()
        }
    }

    fun finishPullRefresh() {
        // Only a load started by a swipe stops the spinner, so calling this several times or after
        // a normal load does nothing.
        if (!isPullRefreshing) return
        isPullRefreshing = false
        binding.saleReportsSwipeRefresh.isRefreshing = false
    }

    /**
     * A null value hides the trend line. A value of 12.5 uses the up format in the paid colour,
     * -3.2 uses the down format with 3.2, and 0.0 uses the flat format in the status colour.
     */
    private fun bindTrendText(view: TextView, value: Double?, neutralWhenZero: Boolean = true) {
        if (value == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        val text = when {
            value > 0.0 -> getString(R.string.sale_reports_trend_up_format, value)
            value < 0.0 -> getString(R.string.sale_reports_trend_down_format, abs(value))
            else -> getString(R.string.sale_reports_trend_flat_format, value)
        }
        view.text = text
        view.setTextColor(
            getColor(
                when {
                    value > 0.0 -> R.color.ledger_paid_text
                    value < 0.0 -> R.color.ledger_due_text
                    else -> R.color.brand_status_text
                }
            )
        )
    }

    private fun bindPayment(breakdown: SalePaymentBreakdown?) {
        // A null breakdown is drawn from the SalePaymentBreakdown() defaults.
        val data = breakdown ?: SalePaymentBreakdown()
        val creditAmount = data.creditAmount
        val paidAmount = data.paidAmount
        // The donut's center shows credit plus paid, so 300.0 and 700.0 are shown as ₹1,000.00.
        val total = creditAmount + paidAmount

        // The percentages come from the breakdown and are not derived from the amounts. "%.0f"
        // rounds them, so 33.6 is shown as 34.
        binding.saleReportsCreditLegend.text =
            "${currencyFormat.format(creditAmount)} (${String.format(Locale.US, "%.0f", data.creditPercent)}%)"
        binding.saleReportsPaidLegend.text =
            "${currencyFormat.format(paidAmount)} (${String.format(Locale.US, "%.0f", data.paidPercent)}%)"

        val chart = binding.saleReportsPaymentChart

        val centerTotalText = currencyFormat.format(total)


        val brandOrange = getColor(R.color.brand_orange)
        val successGreen = getColor(R.color.ledger_paid_text)

        val entries = ArrayList<PieEntry>()

        // Only positive amounts get a slice, which keeps zero or negative amounts out of the pie.
        if (data.creditAmount > 0.0) {
            entries.add(PieEntry(data.creditAmount.toFloat(), "credit"))
        }
        if (data.paidAmount > 0.0) {
            entries.add(PieEntry(data.paidAmount.toFloat(), "paid"))
        }
        // With no positive amount, a single placeholder slice of value 1 keeps the ring drawn.
        if (entries.isEmpty()) {
            entries.add(PieEntry(1f, "empty"))
        }

        val dataSet = PieDataSet(entries, "").apply {
            // The placeholder is recognised by its label and drawn grey. Otherwise credit slices
            // are orange and every other slice is green.
            colors = if (entries.size == 1 && entries[0].label == "empty") {
                listOf(Color.parseColor("#F0F0F0"))
            } else {
                entries.map { entry -> if (entry.label == "credit") brandOrange else successGreen }
            }
            setDrawValues(false)

            // Leaves a small gap between the two slices.
            sliceSpace = 2f
        }

        chart.apply {
            description.isEnabled = false
            legend.isEnabled = false
            setTouchEnabled(false)
            setDrawHoleEnabled(true)
            // holeRadius and transparentCircleRadius are percentages of the chart radius, so the
            // ring is drawn from 72 to 100 percent, with a faint band from 72 to 76.
            holeRadius = 72f
            transparentCircleRadius = 76f
            setHoleColor(Color.TRANSPARENT)
            setDrawEntryLabels(false)
            centerText = centerTotalText
            setCenterTextSize(13f)
            setCenterTextColor(getColor(R.color.brand_title_text))
            // invalidate() redraws the chart with the new data set.
            setData(PieData(dataSet))
            invalidate()
        }
    }

    companion object {
        /** A section's period menu (MenuItemClickListener's default kind). */
        @JvmStatic
        fun onMenuItemSelected(activity: SaleReportsActivity, onSelected: Function1<*, *>, menuItem: MenuItem): Boolean {
            // Reads the enum back from the item id, which showSectionPeriodMenu set to the
            // ordinal. Picking CUSTOM opens the range picker instead of passing CUSTOM to the
            // section, so a custom range always applies to the overview and every section
            // together.
            val selected = AppFormats.entries[menuItem.itemId]
            @Suppress("UNCHECKED_CAST")
            if (selected == AppFormats.CUSTOM) activity.showCustomDatePicker() else (onSelected as (AppFormats) -> Unit)(selected)
            // Always returns true to mark the tap as handled.
            return true
        }

        /**
         * The same tag both shows the picker and detects whether it is already open.
         */
        private const val CUSTOM_RANGE_TAG = "sale_reports_custom_range"
    }
}
