/*
 * Loads one sales report for a query and emits its states into the given collector: first a cached
 * copy, then a fresh server copy, or an error that can carry the last known data. The lookup tries
 * salesCache first, then repository.loadSalesReport. The network is skipped when the cached copy
 * is recent enough. When the device is offline, or the server fails or throws, the flow falls back
 * to whatever copy was found.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.SaleReportsData
import com.my.carocushion.data.sales.SalesReportsQuery
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * When useStale is set, the flow reads with getStale, writes nothing to salesCache and skips the
 * cached emission, so each call emits exactly one state.
 */
class SalesReportFlow(
    private val repository: SalesReportsRepository,
    private val query: SalesReportsQuery,
    private val useStale: Boolean
) {

    suspend operator fun invoke(
        collector: FlowCollector<DataState<SaleReportsData>>
    ) {

        val ids = repository.getSessionIds()
            ?: run {
                // The emit runs inside run, so the return below exits invoke entirely after this
                // single error.
                collector.emit(
                    DataState.Error(null, "Session expired. Please login again.")
                )
                return
            }

        val (companyId, branchId) = ids
        // The key combines both ids with the query, so different branches or report periods never
        // share a cache entry.
        val key = repository.buildSalesKey(
            companyId,
            branchId,
            query
        )

        /* ----------------------------
           1️⃣ Cache first
        ---------------------------- */

        var cached = if (!useStale) {
            repository.salesCache.get(key)
        } else {
            repository.salesCache.getStale(key)
        }

        if (cached == null) {
            // The load result can still be null, and every later branch treats null as having no
            // data to fall back on.
            cached = repository.loadSalesReport(
                companyId,
                branchId,
                query
            )

            // Only the regular lookup stores the loaded report in the cache
            if (!useStale) {
                cached?.let {
                    repository.salesCache.put(
                        key,
                        it,
                        System.currentTimeMillis()
                    )
                }
            }
        }

        // The stale lookup goes to the network without emitting the cached report
        if (!useStale) {
            cached?.let {

                // The original cachedAtMillis is emitted rather than the current time, so the
                // receiver can see how old the data really is.
                collector.emit(
                    DataState.Cached(
                        it.data,
                        it.cachedAtMillis
                    )
                )

                // Reports younger than five minutes skip the network
                if (
                    System.currentTimeMillis() - it.cachedAtMillis <=
                    300_000L
                ) {
                    // The bound is inclusive. With cachedAtMillis 1_000_000 and a current time of
                    // 1_300_000, the age is exactly 300_000 and the call still returns here; one
                    // millisecond later it goes to the network.
                    return
                }
            }
        }

        /* ----------------------------
           2️⃣ Network
        ---------------------------- */

        if (!repository.networkHelper.isConnected()) {

            // When offline, the cached report travels inside the Error together with its
            // timestamp, so a screen can keep showing it.
            if (cached != null) {

                collector.emit(
                    DataState.Error(
                        data = cached.data,
                        message = "Offline · Last updated",
                        cachedAtMillis = cached.cachedAtMillis
                    )
                )

            } else {

                collector.emit(
                    DataState.Error(
                        null,
                        "No internet connection"
                    )
                )
            }

            return
        }

        try {

            // A null fromDate or toDate is sent as an empty string.
            val response =
                repository.userApi.getSalesReports(
                    query.overviewPeriod,
                    query.trendPeriod,
                    query.retailersPeriod,
                    query.productsPeriod,
                    query.paymentPeriod,
                    query.fromDate.orEmpty(),
                    query.toDate.orEmpty()
                )

            val body = response.body()
            val data = body?.data

            if (
                response.isSuccessful &&
                data != null
            ) {

                val fetchedAt =
                    System.currentTimeMillis()

                // The same fetchedAt value is passed to saveSalesReport and to the Fresh state.
                repository.saveSalesReport(
                    companyId,
                    branchId,
                    query,
                    data,
                    fetchedAt
                )

                collector.emit(
                    DataState.Fresh(
                        data,
                        fetchedAt
                    )
                )

                return
            }

            // A failed response with cached data keeps that data and prefers the server's message
            // over the generic one.
            if (cached != null) {

                collector.emit(
                    DataState.Error(
                        cached.data,
                        body?.message
                            ?: "Failed to load sales reports",
                        cached.cachedAtMillis
                    )
                )

            } else {

                // Without cached data, a 404 or 501 status gets a fixed message whatever the body
                // says.
                val message =

                    if (
                        response.code() == 404 ||
                        response.code() == 501
                    ) {

                        "Reports server is unavailable"

                    } else {

                        body?.message
                            ?: "Failed to load sales reports"
                    }

                collector.emit(
                    DataState.Error(null, message)
                )
            }

        } catch (e: Exception) {

            // Cancellation is rethrown so the coroutine stops instead of emitting an error state.
            if (e is CancellationException) throw e

            val message = ErrorMapper.toMessage(e)

            // Exceptions follow the same fallback as failed responses, using the mapped exception
            // message.
            if (cached != null) {

                collector.emit(
                    DataState.Error(
                        cached.data,
                        message,
                        cached.cachedAtMillis
                    )
                )

            } else {

                collector.emit(
                    DataState.Error(null, message)
                )
            }
        }
    }
}
