/*
 * Emits the states of one payments page in a fixed order: at most one Cached state, then one Fresh
 * or Error. The local list comes from memory or the database, with queued offline payments merged
 * in. A server reply is saved and then merged again, so pending payments still show after the
 * refresh. Every Error after the session check carries that local list.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.retailers.RetailerPaymentsListData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Loads one page of a retailer's payments: the cached list (with queued offline payments merged
 * in) first, then the server page merged into the cache. Offline, the cached list comes back as
 * an Error that still carries it.
 */
class RetailerPaymentsLoader(
    private val repository: RetailerLedgerRepository,
    private val retailerId: Int,
    private val page: Int,
    private val perPage: Int,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke(collector: FlowCollector<DataState<RetailerPaymentsListData>>) {
        val (companyId, branchId) = repository.currentSession()
            ?: return collector.emit(DataState.Error(data = null, message = "Session expired. Please login again."))
        // Any stale memory entry is used whatever its age; the database is read only when memory
        // has none.
        val cached = repository.paymentsCache.getStale(RetailerLedgerRepository.paymentsKey(companyId, branchId, retailerId))
            ?: repository.loadPaymentsFromDb(companyId, branchId, retailerId)
        val local = repository.mergePendingPayments(companyId, branchId, retailerId, cached)
        // Cached is emitted only for a first page that is not forced, so later pages and forced
        // reloads wait for the server.
        if (local != null && page <= 1 && !forceRefresh) {
            collector.emit(DataState.Cached(local, local.cachedAtMillis))
        }
        if (!repository.networkHelper.isOnline()) {
            return collector.emit(DataState.Error(data = local, message = "No internet connection", cachedAtMillis = local?.cachedAtMillis))
        }
        try {
            val resp = repository.userApi.getRetailerPayments(retailerId, page, perPage)
            val payload = resp.body()?.data
            if (!resp.isSuccessful || payload == null) {
                return collector.emit(DataState.Error(data = local, message = resp.body()?.message ?: "Failed to load payments", cachedAtMillis = local?.cachedAtMillis))
            }
            val now = System.currentTimeMillis()
            // Only a forced first page passes true. Missing pagination makes this page the last
            // one and the page's own size the total: page 2 with 15 payments saves lastPage 2,
            // total 15.
            val saved = repository.savePaymentsPage(
                companyId, branchId, retailerId, page, forceRefresh && page <= 1,
                payload.payments, payload.summary, payload.retailer,
                payload.pagination?.lastPage ?: page, payload.pagination?.total ?: payload.payments.size, now
            )
            collector.emit(DataState.Fresh(repository.mergePendingPayments(companyId, branchId, retailerId, saved) ?: saved, now))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            collector.emit(DataState.Error(data = local, message = repository.errorMapper.toMessage(e), cachedAtMillis = local?.cachedAtMillis))
        }
    }
}
