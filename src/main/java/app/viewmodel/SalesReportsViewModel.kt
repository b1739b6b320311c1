/*
 * Builds the data for the sales reports screen and also serves the sale list and the sale form.
 * Each load launches a coroutine in viewModelScope, collects a repository flow or awaits a suspend
 * call, and posts each result to a LiveData or StateFlow that the screens observe. Loads of one
 * kind keep their Job, so a newer call cancels the one still running. Report loads store their
 * query in lastQuery so that refresh can reload it. loadSalesReports builds a report on the
 * device: transformToSaleReportsData turns sales, collections and retailers into totals, a trend,
 * rankings and a payment split.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.RetailerAddJob
import app.sync.RetailerRepository
import app.sync.SalesRepository
import app.sync.SalesReportsRepository
import app.sync.SalesReportFlow
import app.sync.fetchRetailers
import app.sync.getCollectionsList
import app.sync.loadRetailers
import app.sync.loadSale
import app.sync.loadSales
import android.net.Uri
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.RetailerRequest
import com.my.carocushion.data.request.SaleRequest
import com.my.carocushion.data.response.CollectionReportRow
import com.my.carocushion.data.retailers.RetailersListData
import com.my.carocushion.data.retailers.RetailersQuery
import com.my.carocushion.data.sales.SalesListData
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.sync.deleteSale
import app.sync.CollectionReportLoader
import com.my.carocushion.data.response.CollectionReportData
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.SalesPeriod
import com.my.carocushion.Utils.SalesReportUtils
import com.my.carocushion.data.response.RetailerItem
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.response.SalePaymentBreakdown
import com.my.carocushion.data.response.SaleReportRankedItem
import com.my.carocushion.data.response.SaleReportsData
import com.my.carocushion.data.response.SaleReportsOverview
import com.my.carocushion.data.response.SaleTrendPoint
import com.my.carocushion.data.sales.SalesQuery
import com.my.carocushion.data.sales.SalesReportsQuery
import com.my.raido.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import javax.inject.Inject

@HiltViewModel
class SalesReportsViewModel @Inject constructor(
    userRepository: UserRepository,
    private val salesRepository: SalesRepository,
    private val salesReportsRepository: SalesReportsRepository,
    private val retailersRepository: RetailerRepository
) : ViewModel() {

    private val _overview = MutableLiveData<SaleReportsOverview>()
    val overview: LiveData<SaleReportsOverview> = _overview

    private val _trend = MutableLiveData<DataState<SaleItem>>()
    val trend: LiveData<DataState<SaleItem>> = _trend

    private val _retailers = MutableLiveData<List<SaleReportRankedItem>>()
    val retailers: LiveData<List<SaleReportRankedItem>> = _retailers

    private val _products = MutableLiveData<List<SaleReportRankedItem>>()
    val products: LiveData<List<SaleReportRankedItem>> = _products

    private val _payment = MutableLiveData<SalePaymentBreakdown>()
    val payment: LiveData<SalePaymentBreakdown> = _payment

    private val _collections = MutableLiveData<DataState<RetailersListData>>()
    val collections: LiveData<DataState<RetailersListData>> = _collections

    /**
     * Starts as null so observers can tell that no load has run yet. After that, loadSales
     * replaces it with each state the repository flow emits.
     */
    val salesState = MutableStateFlow<DataState<SalesListData>?>(null)

    /** What the offline queue's sends did to sales, for the list (as ExpenseViewModel.expenseSyncEvents). */
    val saleSyncEvents = salesRepository.channel
    /**
     * Holds the coroutine of the latest loadSales call. The next call cancels it before starting
     * its own.
     */
    var loadJob: Job? = null

    private val _reportsState = MutableLiveData<DataState<SaleReportsData>>()
    val reportsState: LiveData<DataState<SaleReportsData>> = _reportsState

    /**
     * Cancelled both by a new refresh and by loadReports, so an older refresh cannot overwrite a
     * report that was started later.
     */
    private var refreshJob: Job? = null
    /**
     * Set only by loadReports. While it is null, refresh clears the repository cache and then
     * loads nothing.
     */
    private var lastQuery: SalesReportsQuery? = null
    /**
     * Cancelled at the start of every loadReports call, so only the newest query posts to
     * reportsState.
     */
    private var reportJob: Job? = null
    private var retryJob: Job? = null

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Refresh reports, cancelling a refresh that is still running
     */
    fun refresh(force: Boolean = false) {
        // Prevent duplicate calls
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // The repository drops its cached reports first, so the last query loads fresh.
            salesReportsRepository.refresh()
            // The query is read only after the repository refresh has returned. With no earlier
            // loadReports call, the coroutine ends here.
            val query = lastQuery ?: return@launch
            // The flow gets the negation of force: a forced refresh passes false and a plain
            // refresh passes true. Each state the flow emits replaces reportsState.
            flow { SalesReportFlow(salesReportsRepository, query, !force)(this) }.collect { _reportsState.value = it }
        }
    }

/**
 * Computes the report on the device instead of reading it from reportsState. The collection rows
 * are requested with customFrom and customTo exactly as the caller passed them, for every period.
 * The period itself is applied later, when the transform filters by date range.
 */
suspend  fun loadSalesReports( period: SalesPeriod,
                               customFrom: String?,
                               customTo: String?): SaleReportsData? {
    // Step 1: Get sales
    val sales = salesRepository.loadSales(SalesQuery())
    // The check covers all sales, not just the period's sales. A period that has no sales of its
    // own still returns a report of zeros if sales exist in other periods.
    if (sales.isEmpty()) return null

    val collections = salesReportsRepository.getCollectionsList(
        startDate = customFrom,
        endDate = customTo
    )

    // A null result becomes an empty list, so the outstanding total below falls to 0.0.
    val retailers = retailersRepository.loadRetailers()?.retailers ?: listOf<RetailerItem>()

    // Step 2: Transform sales + collection into SaleReportsData
    // Outstanding udhaar summed over all retailers
    val totalPending = retailers.fold(0.0) { acc, retailer ->
        acc + AppUtils.getOutstandingUdhaar(retailer)
    }


    return transformToSaleReportsData(
        allSales = sales,
        collections = collections,
        totalOutstanding = totalPending,
        period = period,
        customFrom = customFrom,
        customTo = customTo
    )
}

    /**
     * Transform sales data to SaleReportsData
     * This converts raw sales data to the reports view model format
     */
    @Suppress("UNCHECKED_CAST")
    private fun transformToSaleReportsData(
        allSales: List<SaleItem>,
        collections: List<CollectionReportRow>,
        totalOutstanding: Double = 0.0,
        period: SalesPeriod,
        customFrom: String? = null,
        customTo: String? = null
    ): SaleReportsData {
        // The range holds the current window (from, to) and the previous window of the same length
        // (previousFrom, previousTo). Both windows are filtered out of the same full sales list.
        val range = SalesReportUtils.dateRange(period, customFrom, customTo)
        val currentSales = SalesReportUtils.filterSalesBetween(allSales, range.from, range.to)
        val previousSales = SalesReportUtils.filterSalesBetween(allSales, range.previousFrom, range.previousTo)

        // Calculate totals
        var totalSales = 0.0

        // Taken from the collection rows' payments whenever any rows exist. Otherwise it is the
        // sum of the sales in each window.
        var collectionTotal = 0.0
        var previousCollectionTotal = 0.0

        // Calculate collections from API data if available, otherwise from sales
        if (collections.isNotEmpty()) {
            collectionTotal = SalesReportUtils.sumPaymentsBetween(collections, range.from, range.to)
            previousCollectionTotal = SalesReportUtils.sumPaymentsBetween(collections, range.previousFrom, range.previousTo)
        } else {
            // Fallback: Group sales as collections
            for (sale in currentSales) {
                // The fallback uses SalesReportUtils.saleAmount, while the sales totals below use
                // totalAmount.
                collectionTotal += SalesReportUtils.saleAmount(sale)
            }
            for (sale in previousSales) {
                previousCollectionTotal += SalesReportUtils.saleAmount(sale)
            }
        }

        // For ALL there is no previous window: previous sales become empty and previous collection
        // becomes 0.0. showComparison is then false, which sets every percent change to null.
        val effectivePrevSales = if (period == SalesPeriod.ALL) emptyList() else previousSales
        val effectivePrevCollection = if (period == SalesPeriod.ALL) 0.0 else previousCollectionTotal
        val showComparison = period != SalesPeriod.ALL

        // Sales calculations
        for (sale in currentSales) {
            // A null totalAmount counts as 0.0 here and in every sum below.
            totalSales += sale.totalAmount ?: 0.0
        }

        var previousSalesTotal = 0.0
        var previousPieces = 0
        for (sale in effectivePrevSales) {
            previousSalesTotal += sale.totalAmount ?: 0.0
            previousPieces += SalesReportUtils.totalQuantity(sale)
        }

        var currentPieces = 0
        for (sale in currentSales) {
            currentPieces += SalesReportUtils.totalQuantity(sale)
        }

        // Calculate balances and determine display values

        var totalDiscount = 0.0
        var previousDiscount = 0.0
        for (sale in currentSales) {
            totalDiscount += sale.discount ?: 0.0
        }
        for (sale in effectivePrevSales) {
            previousDiscount += sale.discount ?: 0.0
        }

        // Net sale is sales minus discount minus collections, floored at zero. For example, 10000
        // sales, 500 discount and 12000 collected give −2500, which becomes 0.0. The result is
        // shown as pendingAmount.
        val netSale = (totalSales - totalDiscount - collectionTotal).let { if (it < 0.0) 0.0 else it }
        val previousNetSale = (previousSalesTotal - previousDiscount - effectivePrevCollection).let { if (it < 0.0) 0.0 else it }

        // Calculate percentages
        val pctSales = if (showComparison) SalesReportUtils.percentChange(totalSales, previousSalesTotal) else null
        // Pieces are whole counts, converted to Double only for percentChange.
        val pctPieces = if (showComparison) SalesReportUtils.percentChange(currentPieces.toDouble(), previousPieces.toDouble()) else null
        val pctCollection = if (showComparison) SalesReportUtils.percentChange(collectionTotal, effectivePrevCollection) else null
        // Compares the floored net values, so two periods that both floor to 0.0 are compared as
        // equal amounts.
        val pctNetSales = if (showComparison) SalesReportUtils.percentChange(netSale, previousNetSale) else null
        val pctDiscount = if (showComparison) SalesReportUtils.percentChange(totalDiscount, previousDiscount) else null

        // Create SaleReportsOverview
        val overview = SaleReportsOverview(
            totalSalesAmount = totalSales,
            totalSalesCount = currentSales.size,
            salesChangePercent = pctSales,
            totalPieces = currentPieces,
            piecesChangePercent = pctPieces,
            paidAmount = collectionTotal,
            paidChangePercent = pctCollection,
            pendingAmount = netSale,
            pendingChangePercent = pctNetSales,
            discountAmount = totalDiscount,
            discountChangePercent = pctDiscount,
            totalDueAmount = totalOutstanding
        )

        // Create trend (daily breakdown of the current week)
        val trendData = mutableListOf<SaleTrendPoint>()
        // Initialize all days of the week
        val weekRange = SalesReportUtils.dateRange(SalesPeriod.WEEK, null, null)
        // The clone lets the cursor move without changing weekRange.from. The trend always covers
        // the current week, whatever period was chosen.
        val cursor = weekRange.from.clone() as Calendar
        // LinkedHashMap keeps insertion order, so the trend points come out day by day from the
        // start of the week.
        val daysMap = LinkedHashMap<String, Double>()
        // Adds one zeroed key per day until the cursor passes weekRange.to. Days with no sales
        // keep 0.0.
        while (!cursor.after(weekRange.to)) {
            daysMap[SalesReportUtils.ISO_DATE_FORMAT.format(cursor.time)] = 0.0
            cursor.add(Calendar.DAY_OF_YEAR, 1)
        }

        // Add data from sales
        for (sale in allSales) {
            // Reads from allSales, not currentSales, so the week's bars do not depend on the
            // period. createdAt is used when saleDate is null.
            val dateStr = sale.saleDate ?: sale.createdAt
            // The first ten characters are used as the key. A sale counts only when that prefix
            // exactly matches a key produced by ISO_DATE_FORMAT.
            val key = dateStr?.take(10)
            if (key != null && daysMap.containsKey(key)) {
                daysMap[key] = (daysMap[key] ?: 0.0) + (sale.totalAmount ?: 0.0)
            }
        }

        // Convert to trend points
        for (entry in daysMap.entries) {
            val key = entry.key
            val value = entry.value
            // A key that fails to parse falls back to the current time, so its label would show
            // today.
            val data = SalesReportUtils.parseDate(key) ?: Calendar.getInstance()
            trendData.add(
                SaleTrendPoint(
                    date = key,
                    label = SalesReportUtils.SHORT_DATE_FORMAT.format(data.time),
                    amount = value
                )
            )
        }

        // Create retailers (top retailers by sales)
        val retailerMap = mutableMapOf<String, MutableList<SaleItem>>()
        for (sale in currentSales) {
            // Names are trimmed, and null or blank names are grouped as "Unknown". Grouping is
            // case-sensitive, so names that differ only in case get separate rows.
            val retailerName = (sale.customerName?.trim() ?: "").let { if (it.isBlank()) "Unknown" else it }
            if (!retailerMap.containsKey(retailerName)) {
                retailerMap[retailerName] = mutableListOf()
            }
            retailerMap[retailerName]!!.add(sale)
        }
        
        var totalAmount = 0.0
        for (sale in currentSales) {
            totalAmount += sale.totalAmount ?: 0.0
        }
        // This sum is the same as totalSales. The 0.01 floor prevents division by zero; when total
        // sales are zero, every share comes out as 0.
        val safeTotalAmount = if (totalAmount < 0.01) 0.01 else totalAmount
        
        val retailersData = mutableListOf<SaleReportRankedItem>()
        for (entry in retailerMap.entries) {
            val retailer = entry.key
            val retailerSales = entry.value
            
            var retailerAmount = 0.0
            for (sale in retailerSales) {
                retailerAmount += sale.totalAmount ?: 0.0
            }
            var pieces = 0
            for (sale in retailerSales) {
                pieces += SalesReportUtils.totalQuantity(sale)
            }
            
            retailersData.add(
                SaleReportRankedItem(
                    name = retailer,
                    salesCount = retailerSales.size,
                    piecesCount = pieces,
                    totalAmount = retailerAmount,
                    sharePercent = (retailerAmount / safeTotalAmount) * 100.0
                )
            )
        }
        
        // Sort by amount and take top 4, then group others
        val sortedRetailers = retailersData.sortedByDescending { it.totalAmount }
        // sortedByDescending is stable, so retailers with equal amounts keep the order in which
        // they were first seen.
        var retailersList = sortedRetailers.take(4).toMutableList()
        
        val others = sortedRetailers.drop(4)
        var otherAmount = 0.0
        for (item in others) {
            otherAmount += item.totalAmount
        }
        // "Others" is added only when the retailers beyond the top four sum above zero. If they
        // sum to zero, their counts and pieces are left out of the list.
        if (otherAmount > 0.0) {
            var otherCount = 0
            for (item in others) {
                otherCount += item.salesCount
            }
            var otherPieces = 0
            for (item in others) {
                otherPieces += item.piecesCount
            }
            retailersList.add(
                SaleReportRankedItem(
                    name = "Others",
                    salesCount = otherCount,
                    piecesCount = otherPieces,
                    totalAmount = otherAmount,
                    sharePercent = (otherAmount / safeTotalAmount) * 100.0
                )
            )
        }

        // Create products (top products by quantity)
        val productMap = mutableMapOf<String, Pair<Int, Double>>()
        for (sale in currentSales) {
            val items = sale.items ?: emptyList()
            if (items.isNotEmpty()) {
                for (item in items) {
                    val productName = (item.productName?.trim() ?: "").let { if (it.isBlank()) "Unknown" else it }
                    val qty = item.quantity ?: 0
                    // lineTotal is used when present. Otherwise the amount is sellingPrice times
                    // quantity; for example, 450.0 × 3 gives 1350.0.
                    val itemAmount = item.lineTotal ?: ((item.sellingPrice ?: 0.0) * qty).toDouble()
                    
                    val (prevQty, prevAmount) = productMap[productName] ?: Pair(0, 0.0)
                    productMap[productName] = Pair(prevQty + qty, prevAmount + itemAmount)
                }
            } else {
                // Fallback for sales without line items
                val productName = sale.seatCover?.name ?: sale.productSummary?.substringBefore(" +")?.trim() ?: "Unknown"
                // Uses totalPieces first, then quantity, then 0.
                val qty = sale.totalPieces ?: sale.quantity ?: 0
                val itemAmount = sale.totalAmount ?: 0.0
                
                val (prevQty, prevAmount) = productMap[productName] ?: Pair(0, 0.0)
                productMap[productName] = Pair(prevQty + qty, prevAmount + itemAmount)
            }
        }
        
        var totalProductAmount = 0.0
        for (entry in productMap.values) {
            totalProductAmount += entry.second
        }
        // The same 0.01 floor as for retailers; shares here are taken out of the products' amount
        // total.
        val safeProductAmount = if (totalProductAmount < 0.01) 0.01 else totalProductAmount
        
        val productsData = mutableListOf<SaleReportRankedItem>()
        for (entry in productMap.entries) {
            val productName = entry.key
            val (pieces, amount) = entry.value
            
            // salesCount stays 0 for products, because the map tracks only pieces and amount.
            productsData.add(
                SaleReportRankedItem(
                    name = productName,
                    salesCount = 0,
                    piecesCount = pieces,
                    totalAmount = amount,
                    sharePercent = (amount / safeProductAmount) * 100.0
                )
            )
        }
        
        // Sort by pieces and take top 4, then group others
        val sortedProducts = productsData.sortedByDescending { it.piecesCount }
        // Products are ranked by pieces, while sharePercent is based on amount. A top-ranked
        // product can therefore have a small share.
        var productsList = sortedProducts.take(4).toMutableList()
        
        val productOthers = sortedProducts.drop(4)
        var otherProductAmount = 0.0
        for (item in productOthers) {
            otherProductAmount += item.totalAmount
        }
        // Decided by the amount, not the pieces. Products beyond the top four that have pieces but
        // a zero amount produce no "Others" row.
        if (otherProductAmount > 0.0) {
            var otherPieces = 0
            for (item in productOthers) {
                otherPieces += item.piecesCount
            }
            productsList.add(
                SaleReportRankedItem(
                    name = "Others",
                    salesCount = 0,
                    piecesCount = otherPieces,
                    totalAmount = otherProductAmount,
                    sharePercent = (otherProductAmount / safeProductAmount) * 100.0
                )
            )
        }

        // Create payment breakdown
        val udhaarSales = currentSales.filter { it.paymentMode.equals("credit", ignoreCase = true) }
        // Only a payment mode equal to "credit", ignoring case, counts as credit. Every other mode
        // counts as paid.
        var udhaarAmount = 0.0
        for (sale in udhaarSales) {
            udhaarAmount += sale.totalAmount ?: 0.0
        }
        
        val cashSales = currentSales.filter { !it.paymentMode.equals("credit", ignoreCase = true) }
        var cashAmount = 0.0
        for (sale in cashSales) {
            cashAmount += sale.totalAmount ?: 0.0
        }
        
        val totalPayment = udhaarAmount + cashAmount
        // The two percents share one denominator. For example, 3000 on credit and 7000 paid give
        // 30.0 and 70.0.
        val safeTotalPayment = if (totalPayment < 0.01) 0.01 else totalPayment
        
        val paymentData = SalePaymentBreakdown(
            creditAmount = udhaarAmount,
            creditPercent = (udhaarAmount / safeTotalPayment) * 100.0,
            paidAmount = cashAmount,
            paidPercent = (cashAmount / safeTotalPayment) * 100.0
        )
        
        val periodKey = period.key
        val fmt = SalesReportUtils.LONG_DATE_FORMAT
        // CUSTOM shows a single date when both ends format to the same text. Every period other
        // than ALL and CUSTOM shows only the end date of its range.
        val label = when (period) {
            SalesPeriod.ALL -> "All time"
            SalesPeriod.CUSTOM -> {
                val fromStr = fmt.format(range.from.time)
                val toStr = fmt.format(range.to.time)
                if (fromStr == toStr) fromStr else "$fromStr - $toStr"
            }
            else -> fmt.format(range.to.time)
        }
        
        // Return complete SaleReportsData
        return SaleReportsData(
            overviewPeriod = periodKey,
            overviewDateLabel = label,
            overview = overview,
            salesTrend = trendData,
            topRetailers = retailersList,
            topProducts = productsList,
            paymentBreakdown = paymentData
        )
    }

    fun loadRetailer( id: String, refresh: Boolean = false){
        // An id that is not a number loads nothing and leaves the previous value in place.
        val retailerId = id.toIntOrNull()
        if (retailerId != null) {
            viewModelScope.launch {
                flow { salesRepository.loadSale(retailerId, refresh, this) }.collect { state ->
                    // A sale that could not be read at all is reported as an error.
                    @Suppress("UNCHECKED_CAST")
                    _trend.value = if (state.valueOrNull == null && state !is DataState.Error) {
                        // This covers a state with no value that is not an Error, such as an empty
                        // Fresh or Cached state. It becomes an Error with no data.
                        DataState.Error(null, "Sale not found")
                    } else state as DataState<SaleItem>
                }
            }
        }
    }

    /**
     * Load reports with filters
     */
    fun loadReports(
        overviewPeriod: String,
        trendPeriod: String,
        retailersPeriod: String,
        productsPeriod: String,
        paymentPeriod: String,
        startDate: String?,
        endDate: String?,
        forceRefresh: Boolean = false
    ) {
        val query = SalesReportsQuery(
            overviewPeriod = overviewPeriod,
            trendPeriod = trendPeriod,
            retailersPeriod = retailersPeriod,
            productsPeriod = productsPeriod,
            paymentPeriod = paymentPeriod,
            fromDate = startDate,
            toDate = endDate
        )

        // Stored before launching, so refresh reloads this query even if this load is still
        // running or was cancelled.
        lastQuery = query

        // Cancel previous job to prevent race conditions
        reportJob?.cancel()
        // Cancelling the refresh as well stops an older refresh from overwriting these results.
        refreshJob?.cancel()

        reportJob = viewModelScope.launch {
            // As in refresh, the flow gets !forceRefresh, and each emitted state replaces
            // reportsState.
            flow { SalesReportFlow(salesReportsRepository, query, !forceRefresh)(this) }.collect { _reportsState.value = it }
        }

    }

    /**
     * Check if cache is fresh for the given query
     */
    fun isCacheFresh(query: SalesReportsQuery): Boolean {
        // Without session ids no cache key can be built, so the answer is false.
        val sessionIds = salesReportsRepository.getSessionIds()
        if (sessionIds != null) {
            val (sessionId, accountId) = sessionIds
            val key = salesReportsRepository.buildSalesKey(
                sessionId,
                accountId,
                query
            )
            val cacheEntry = salesReportsRepository.salesCache.get(key)
            // Fresh means an entry exists and is at most 300000 ms old (five minutes) by the
            // device clock. An entry cached 4 minutes ago is fresh; one cached 6 minutes ago is
            // not.
            return cacheEntry != null &&
                    (System.currentTimeMillis() - cacheEntry.cachedAtMillis) <= 5 * 60 * 1000
        }
        return false
    }

    /** Whether the query's reports are cached and still fresh, so the screen need not wait. */
    fun hasCachedReports(query: SalesReportsQuery): Boolean = isCacheFresh(query)

    /** The retailer list (cache, then server) for the invoice's address and mobile. */
    suspend fun fetchRetailers() {
        // Suspends the caller until the flow completes, posting each state (cached first, then
        // from the server) to collections.
        retailersRepository.fetchRetailers(RetailersQuery(), false).collect { _collections.value = it }
    }

    /** Loads a page of the sale list into [salesState]; a newer load cancels the running one. */
    fun loadSales(query: SalesQuery, forceRefresh: Boolean) {
        // Cancelling first ensures that only the newest query's states reach salesState.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            salesRepository.getSales(query, forceRefresh).collect { salesState.value = it }
        }
    }

    /** Deletes the sale (queued when offline) and returns the list without it. */
    suspend fun deleteSale(id: Int, query: SalesQuery): DataState<SalesListData> = salesRepository.deleteSale(id, query)

    val collectionReportState = MutableLiveData<DataState<CollectionReportData>>()
    private var collectionJob: Job? = null

    /** The collection report (payments received) for the period, cache first. */
    fun loadCollectionReport(fromDate: String, toDate: String, forceRefresh: Boolean) {
        // Cancelled on each call, so only the latest date range posts to collectionReportState.
        collectionJob?.cancel()
        collectionJob = viewModelScope.launch {
            // forceRefresh is passed through unchanged, unlike the report flows, which receive its
            // negation.
            flow { CollectionReportLoader(salesReportsRepository, fromDate, toDate, forceRefresh).load(this) }
                .collect { collectionReportState.value = it }
        }
    }

    /** The sale the sale form edits, as [loadRetailer] loads it. */
    val editSale: LiveData<DataState<SaleItem>> = _trend

    private val _exports = MutableLiveData<DataState<Uri>>()

    /** Files exported from the sale form; the form observes it but exports nothing yet. */
    val exports: LiveData<DataState<Uri>> = _exports

    /**
     * Holds the result of whichever createSale or updateSale call finishes last.
     */
    private val _saveState = MutableLiveData<DataState<SaleItem>>()

    /** The result of the sale form's last save: online, or queued offline (Cached). */
    val saveState: LiveData<DataState<SaleItem>> = _saveState

    fun createSale(request: SaleRequest, customerName: String?) {
        // The job is not kept, so calls are not cancelled; each result overwrites saveState when
        // it returns.
        viewModelScope.launch { _saveState.value = salesRepository.createSale(request, customerName) }
    }

    fun updateSale(saleId: Int, request: SaleRequest) {
        viewModelScope.launch { _saveState.value = salesRepository.updateSale(saleId, request) }
    }

    private val _retailerOptions = MutableLiveData<DataState<List<RetailerItem>>>()

    /** The retailers the sale form offers, cache first and then the server. */
    val retailerOptions: LiveData<DataState<List<RetailerItem>>> = _retailerOptions
    /**
     * Cancelled on each loadRetailers call, so an earlier, slower search cannot overwrite the
     * results of a newer one.
     */
    private var retailerOptionsJob: Job? = null

    fun loadRetailers(search: String?, forceRefresh: Boolean) {
        retailerOptionsJob?.cancel()
        retailerOptionsJob = viewModelScope.launch {
            // A null search becomes an empty string. Each state is unwrapped to its retailers
            // list, keeping cachedAtMillis. An Error also keeps its message and any retailers it
            // carries.
            retailersRepository.fetchRetailers(RetailersQuery(searchQuery = search.orEmpty()), forceRefresh).collect { state ->
                _retailerOptions.value = when (state) {
                    is DataState.Fresh -> DataState.Fresh(state.data.retailers, state.cachedAtMillis)
                    is DataState.Cached -> DataState.Cached(state.data.retailers, state.cachedAtMillis)
                    is DataState.Error -> DataState.Error(state.data?.retailers, state.message, state.cachedAtMillis)
                }
            }
        }
    }

    /** Adds a retailer from the sale form (queued offline as the retailer list does). */
    suspend fun createRetailer(request: RetailerRequest): DataState<RetailerItem> =
        RetailerAddJob(retailersRepository, request)()
}
