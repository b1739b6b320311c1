/*
 * Loads a retailer's ledger statement for the current session's owner and branch and emits the
 * result into a flow collector. It checks the memory cache first, then the local database, and
 * goes to the network last. Along the way it keeps any local copy in staleFallback, so an offline
 * state, a server failure or an exception can still report that copy inside DataState.Error. When
 * allowStale is false, a local copy is emitted at once as Cached. A second emission may follow
 * with Fresh or Error data, unless the copy is under five minutes old.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.retailers.RetailerStatementListData
import com.my.carocushion.data.retailers.RetailerStatementQuery
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class RetailerStatementCall(
    private val repository: RetailerLedgerRepository,
    private val query: RetailerStatementQuery,
    private val allowStale: Boolean,
) {
    /**
     * Emits nothing and returns right after the session-expired Error when there is no session.
     */
    suspend operator fun invoke(collector: FlowCollector<DataState<RetailerStatementListData>>) {
        val (ownerId, branchId) = repository.currentSession()
            ?: return collector.emit(DataState.Error(data = null, message = "Session expired. Please login again."))
        val cacheKey = RetailerLedgerRepository.statementKey(ownerId, branchId, query)
        // In allow-stale mode the local copy is only held here and never emitted directly. It
        // reaches the collector only inside a later Error.
        var staleFallback = if (allowStale) {
            val stale = repository.statementCache.getStale(cacheKey)
                ?: repository.loadStatementFromDb(ownerId, branchId, query)
            if (stale != null) repository.rememberStatementQuery(query)
            stale
        } else null
        // Only a database hit is written into the cache, stamped with the current time. Example: a
        // copy with cachedAtMillis 200_000 ms ago is emitted and the call ends. One 400_000 ms old
        // is emitted and then refreshed from the network.
        if (!allowStale) {
            val fresh = repository.statementCache.get(cacheKey)
                ?: repository.loadStatementFromDb(ownerId, branchId, query)?.also { d ->
                    repository.statementCache.put(cacheKey, d, System.currentTimeMillis())
                }
            // Keeps the emitted copy as the fallback, so a later offline state or failure can
            // repeat it inside an Error.
            staleFallback = fresh
            fresh?.let {
                collector.emit(DataState.Cached(it, it.cachedAtMillis))
                repository.rememberStatementQuery(query)
                val age = System.currentTimeMillis() - it.cachedAtMillis
                // Cached data younger than five minutes needs no refresh.
                if (age <= 300_000L) return
            }
        }
        if (!repository.networkHelper.isOnline()) {
            // A fallback found earlier is reused. Otherwise the stale cache and then the database
            // are tried again.
            staleFallback = staleFallback
                ?: repository.statementCache.getStale(cacheKey)
                ?: repository.loadStatementFromDb(ownerId, branchId, query)
            staleFallback?.let {
                repository.rememberStatementQuery(query)
                collector.emit(DataState.Error(message = "Offline \u00b7 Last updated", data = it, cachedAtMillis = it.cachedAtMillis))
                return
            }
            return collector.emit(DataState.Error(data = null, message = "No internet connection"))
        }
        try {
            // Null from/to dates are sent as empty strings.
            val resp = repository.userApi.getRetailerLedgerStatement(query.retailerId, query.fromDate.orEmpty(), query.toDate.orEmpty(), query.sort)
            val data = resp.body()?.data
            // A non-2xx response and a success body without data are handled the same way.
            if (!resp.raw().isSuccessful || data == null) {
                staleFallback?.let {
                    repository.rememberStatementQuery(query)
                    return collector.emit(DataState.Error(message = resp.body()?.message ?: "Failed to load statement", data = it, cachedAtMillis = it.cachedAtMillis))
                }
                return collector.emit(DataState.Error(data = null, message = resp.body()?.message ?: "Failed to load statement"))
            }
            val now = System.currentTimeMillis()
            // The same `now` timestamps the saved copy and the Fresh state, so a later cache read
            // reports a matching age.
            val listData = RetailerStatementListData(query.retailerId, data.retailer, data.summary, data.entries, query.fromDate, query.toDate, now)
            repository.saveStatement(ownerId, branchId, query, listData, now)
            collector.emit(DataState.Fresh(listData, now))
            repository.rememberStatementQuery(query)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val msg = ErrorMapper.map(e)
            // emit returns Unit, so the elvis branch runs only when there is no fallback.
            staleFallback?.let { collector.emit(DataState.Error(message = msg, data = it, cachedAtMillis = it.cachedAtMillis)) }
                ?: return collector.emit(DataState.Error(data = null, message = msg))
        }
    }
}
