/*
 * Loads one piece's rates for the current employee into a flow, going from memory cache to disk to
 * network. Session ids and the piece id form the cache key. A memory miss falls back to the
 * repository's disk copy. Any cached rates are emitted first, and the call stops there while they
 * are still fresh. Otherwise a network fetch refreshes both caches and emits Fresh, and every
 * failure emits Error that carries the cached rates when there are any.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.EmployeePieceRatesCacheEntity
import com.my.carocushion.data.employee.EmployeePieceRatesCacheData
import com.my.carocushion.data.response.EmployeePieceRateItem
import com.my.carocushion.data.response.EmployeePieceRatesResModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class LoadPieceRatesLambda(private val repository: EmployeeRepository, private val pieceId: Int) {
    suspend operator fun invoke(collector: FlowCollector<DataState<List<EmployeePieceRateItem>>>) {
        val sessionIds = repository.getSessionIds()
        // Without a session nothing can be keyed, so a single Error with no data is emitted and
        // the call ends.
        if (sessionIds == null) {
            collector.emit(DataState.Error(null, "Session expired. Please login again."))
            return
        }
        val (employeeId, companyId) = sessionIds
        repository.rememberRecentEmployee(pieceId, null)
        // For example, employee 7, company 3 and piece 12 give "piece|7|3|12", so entries from
        // different sessions never collide.
        val cacheKey = "piece|$employeeId|$companyId|$pieceId"
        var cached = repository.pieceRatesCache.get(cacheKey) as EmployeePieceRatesCacheData?
        if (cached == null) {
            cached = repository.getPieceRatesCache(employeeId, companyId, pieceId)
            if (cached != null) {
                // The disk entry keeps its original timestamp, so its age is still counted from
                // when it was fetched.
                repository.pieceRatesCache.put(cacheKey, cached, cached.cachedAtMillis)
            }
        }
        if (cached != null) {
            collector.emit(DataState.Cached(cached.rates, cached.cachedAtMillis))
            // Recent cached rates are enough unless the repository asks for a refresh
            val age = System.currentTimeMillis() - cached.cachedAtMillis
            // 300000 ms is five minutes. A two-minute-old entry returns here unless isStale says
            // otherwise, while a six-minute-old one always goes on to refetch.
            if (age <= 300000 && !repository.isStale(age)) {
                return
            }
        }
        if (!repository.networkHelper.isOnline()) {
            if (cached != null) {
                // The cached rates and their timestamp travel inside the Error, so the old data
                // can still be shown while offline.
                collector.emit(DataState.Error(cached.rates, "Offline \u00b7 Last updated", cached.cachedAtMillis))
                return
            } else {
                collector.emit(DataState.Error(null, "No internet connection"))
                return
            }
        }
        try {
            val response = repository.userApi.getEmployeePieceRates(pieceId)
            // A missing body or data gives an empty list, so a successful response without data
            // caches empty rates.
            val responseBody = response.body() as EmployeePieceRatesResModel?
            val rates = responseBody?.data?.pieceRates ?: emptyList()

            if (response.isSuccessful) {
                val now = System.currentTimeMillis()
                val freshRates = EmployeePieceRatesCacheData(pieceId, rates, now)
                val diskPieceRates = EmployeePieceRatesCacheEntity(employeeId, companyId, pieceId, repository.gson.toJson(rates), now)
                // Rates are stored on disk as Gson JSON before the memory cache is updated and
                // Fresh is emitted.
                repository.employeeDao.upsertPieceRates(diskPieceRates)
                repository.pieceRatesCache.put(cacheKey, freshRates, now)
                collector.emit(DataState.Fresh(rates, now))
            } else {
                // The server's message is used first, and the generic text only when the body has
                // none.
                val errMsg = responseBody?.message ?: "Failed to load piece rates"
                if (cached != null) {
                    collector.emit(DataState.Error(cached.rates, errMsg, cached.cachedAtMillis))
                } else {
                    collector.emit(DataState.Error(null, errMsg))
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the catch below never reports it as an Error.
            throw e
        } catch (e: Exception) {
            // Other exceptions are turned into user-facing text by errorMapper.
            val appErr = repository.errorMapper.toMessage(e)
            if (cached != null) {
                collector.emit(DataState.Error(cached.rates, appErr, cached.cachedAtMillis))
            } else {
                collector.emit(DataState.Error(null, appErr))
            }
        }
    }
}
