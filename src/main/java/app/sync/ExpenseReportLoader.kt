/*
 * Loads an expense report for the signed-in company and user and emits DataState values to a flow
 * collector. It tries the memory cache and the database first, then the network. When the device
 * is offline or the request fails, it falls back to the cached copy. The session ids are read once
 * and used to build the cache key, so every read and write in the call uses the same pair. Without
 * allowStale, a cached copy that has not expired ends the call after one Cached emission; an
 * expired one is emitted and then refreshed from the network.
 */
package app.sync

import com.my.carocushion.Utils.isCancellation
import com.my.carocushion.data.DataState
import com.my.carocushion.data.expense.ExpenseReportCacheData
import com.my.carocushion.data.expense.ExpenseReportQuery
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

class ExpenseReportLoader(
    private val repository: ExpenseRepository,
    private val query: ExpenseReportQuery,
    private val allowStale: Boolean
) {

    suspend operator fun invoke(
        collector: FlowCollector<DataState<ExpenseReportCacheData>>
    ) {
        val ids = repository.currentCompanyAndUser()
        // Without session ids nothing can be keyed, so one Error with no data is emitted and the
        // call ends.
        if (ids == null) {
            collector.emit(
                DataState.Error(data = null, message = "Session expired. Please login again.")
            )
            return
        }

        val companyId = ids.first
        val userId = ids.second

        val key = repository.reportCacheKey(companyId, userId, query)
        val reportCache = repository.reportCache

        // 1) cache-first; with allowStale the cached copy is only kept as a fallback and the network is always asked
        var cached: ExpenseReportCacheData? = if (allowStale) {
            // In allowStale mode a copy found in the database is not written back into the memory
            // cache.
            reportCache.getStale(key)
                ?: repository.getCachedReport(companyId, userId, query)
        } else {
            reportCache.get(key)
        }

        // The database copy is put into the memory cache with its original cachedAtMillis, so its
        // age is still measured from when it was fetched, not from when it was promoted.
        if (!allowStale && cached == null) {
            val fromDb = repository.getCachedReport(companyId, userId, query)
            if (fromDb != null) {
                reportCache.put(key, fromDb, cachedAtMillis = fromDb.cachedAtMillis)
                cached = fromDb
            }
        }

        if (!allowStale && cached != null) {
            collector.emit(
                DataState.Cached(
                    data = cached,
                    cachedAtMillis = cached.cachedAtMillis
                )
            )
            // The age of the copy decides the outcome: if it is not expired, the caller gets only
            // the Cached emission; if it is expired, the network is asked and a second emission
            // follows.
            if (!repository.isCacheExpired(
                    repository.millisSince(cached.cachedAtMillis)
                )
            ) {
                return
            }
        }

        // When offline, the cached copy (in allowStale mode not yet emitted) is wrapped in an
        // Error, so the caller still receives the data and its timestamp.
        if (!repository.networkHelper.isOnline()) {
            val stalePayload = cached
            if (stalePayload != null) {
                collector.emit(
                    DataState.Error(
                        data = stalePayload,
                        message = "Offline \u00B7 Last updated",
                        cachedAtMillis = stalePayload.cachedAtMillis
                    )
                )
            } else {
                collector.emit(DataState.Error(data = null, message = "No internet connection"))
            }
            return
        }

        try {

            val response = when (query) {
                is ExpenseReportQuery.Daily -> repository.userApi.getDailyExpenseSummary(query.date)
                is ExpenseReportQuery.Monthly -> repository.userApi.getMonthlyExpenseSummary(query.year, query.month)
                is ExpenseReportQuery.Yearly -> repository.userApi.getYearlyExpenseSummary(query.year)
                is ExpenseReportQuery.All -> repository.userApi.getAllExpenseSummary()
            }

            val apiBody = response.body()
            val summary = apiBody?.data

            // Both HTTP success and a non-null data field are required; a successful response with
            // no data takes the failure branch.
            if (response.raw().isSuccessful && summary != null) {

                // The same timestamp is stored with the meta and emitted with Fresh, so later age
                // checks match what the caller was shown.
                val nowMillis = System.currentTimeMillis()
                val data = ExpenseReportCacheData(
                    summary = summary,
                    cachedAtMillis = nowMillis,
                    query = query
                )

                repository.saveReportMeta(
                    companyId = companyId,
                    userId = userId,
                    query = query,
                    summary = summary,
                    cachedAt = nowMillis
                )

                collector.emit(
                    DataState.Fresh(
                        data = data,
                        cachedAtMillis = nowMillis
                    )
                )

            } else {
                val stalePayload = cached
                if (stalePayload != null) {
                    collector.emit(
                        DataState.Error(
                            data = stalePayload,
                            message = apiBody?.message ?: "Failed to load expense report",
                            cachedAtMillis = stalePayload.cachedAtMillis
                        )
                    )
                } else {
                    collector.emit(
                        DataState.Error(
                            data = null,
                            message = apiBody?.message ?: "Failed to load expense report"
                        )
                    )
                }
            }

        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate instead of being turned into an
            // Error emission.
            throw e
        } catch (e: Exception) {
            // Other exceptions that isCancellation flags end the call with no emission at all.
            if (e.isCancellation) return

            // Any remaining failure is turned into a message by errorMapper, and the cached copy
            // is kept as data when one exists.
            val stalePayload = cached
            if (stalePayload != null) {
                collector.emit(
                    DataState.Error(
                        data = stalePayload,
                        message = repository.errorMapper.map(e),
                        cachedAtMillis = stalePayload.cachedAtMillis
                    )
                )
            } else {
                collector.emit(DataState.Error(data = null, message = repository.errorMapper.map(e)))
            }
        }
    }
}
