/*
 * Starts a scope refresh in a child coroutine, then collects a sales-reports fetch flow into a
 * state collector.
 */
package app.viewmodel

import app.sync.SalesReportsFetchFlow
import com.my.carocushion.data.sales.SalesReportsQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.salesReportQuery(viewModel: SalesReportsViewModel, query: SalesReportsQuery, forceRefresh: Boolean, reportType: String, periodKey: String) {
    // launch returns at once, so this refresh runs concurrently with the collection below, as a
    // child of the receiver scope.
    launch { refreshSalesReportScope(viewModel, reportType, periodKey, forceRefresh) }
    // flowOn moves only the upstream fetch to IO; the collector still runs in the caller's
    // context.
    SalesReportsFetchFlow(viewModel.salesReportsRepository, query, forceRefresh)
        .flowOn(Dispatchers.IO)
        .collect(SalesStateCollector(viewModel))
}
