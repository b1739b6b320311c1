/*
 * Suspending helpers that reduce the repositories' state flows to one plain value for building
 * reports and lists. Each collects its flow to the end with lastOrNull and keeps only the final
 * state's value, so any earlier cached state is skipped. A flow that ends with no value gives an
 * empty list or null instead of an exception.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.CollectionReportData
import com.my.carocushion.data.response.CollectionReportRow
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.retailers.RetailersListData
import com.my.carocushion.data.retailers.RetailersQuery
import com.my.carocushion.data.sales.SalesQuery
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.lastOrNull

/**
 * Every sale the device has (the stored sales; the server's first pages when none are stored
 * and the device is online), filtered and sorted for [query]. The local sales report is built
 * from it.
 */
suspend fun SalesRepository.loadSales(query: SalesQuery): List<SaleItem> {
    // With no company and user in the session there are no sales at all, so nothing is read or
    // fetched.
    val (companyId, userId) = getCompanyUser() ?: return emptyList()
    var sales = saleDao.getAll(companyId, userId).mapNotNull { parseSale(it.payloadJson) }
    if (sales.isEmpty() && networkHelper.isOnline()) {
        // The server fallback asks for page 1 with the search cleared, so a search term cannot
        // narrow what is fetched; filterSales applies the query afterwards.
        sales = getSales(query.copy(searchQuery = "", page = 1), true).lastOrNull()?.valueOrNull?.sales.orEmpty()
    }
    // Sales that isDeleted reports for this company and user are dropped before filtering and
    // sorting, whether they came from storage or the server.
    return filterSales(sales.filter { !isDeleted(companyId, userId, it.id) }, query)
}

/** The retailer list for the default query, as the list screen last had it (cache, then server). */
suspend fun RetailerRepository.loadRetailers(): RetailersListData? =
    fetchRetailers(RetailersQuery(), false).lastOrNull()?.valueOrNull

/** The collection report's payment rows for the period (null dates: the whole history). */
suspend fun SalesReportsRepository.getCollectionsList(startDate: String?, endDate: String?): List<CollectionReportRow> {
    // Null dates are passed on as empty strings.
    val loader = CollectionReportLoader(this, startDate.orEmpty(), endDate.orEmpty(), false)
    return flow<DataState<CollectionReportData>> { loader.load(this) }.lastOrNull()?.valueOrNull?.rows.orEmpty()
}
