/*
 * Loads one page of a retailer's ledger and emits it as DataState values to a flow collector,
 * trying the memory cache, then the database, then the network. Unless a refresh is forced, a
 * usable stored copy is emitted first. Page 1 stops there while the copy is under five minutes
 * old, and later pages stop only when enough bills are already held. Offline, it falls back to
 * stored bills or to a bill-less page built from stored meta. Online, the fetched page is merged
 * through the repository, sliced, emitted as Fresh, and the page cache is evicted; on failure, any
 * stored copy is attached.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.LedgerSummary
import com.my.carocushion.data.response.RetailerItem
import com.my.carocushion.data.retailers.RetailerLedgerListData
import com.my.carocushion.data.retailers.RetailerLedgerQuery
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implements a suspending function of the collector, so an instance is run by invoking it with a
 * collector.
 */
internal class RetailerLedgerFetchCoroutine(
    private val repository: RetailerLedgerRepository,
    private val query: RetailerLedgerQuery,
    private val forceRefresh: Boolean
) : suspend (FlowCollector<DataState<RetailerLedgerListData>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<DataState<RetailerLedgerListData>>) {
        val gson = repository.gson
        val cache = repository.metaCache
        val session = repository.currentSession()
        // Without a session, one Error with no data is emitted and nothing is read or fetched.
        if (session == null) {
            collector.emit(DataState.Error(data = null, message = "Session expired. Please login again."))
            return
        }
        // The second session value is used as the user id here and passed as branchId when saving.
        val companyId = session.first.toInt()
        val userId = session.second.toInt()
        val cacheKey = RetailerLedgerRepository.ledgerCacheKey(companyId, userId, query.retailerId)
        // Zero or negative pages become 1; for example, page 0 is then handled as the first page,
        // both for the cache check and for replacing stored bills.
        val page = query.page.coerceAtLeast(1)
        var cached: RetailerLedgerListData?
        if (!forceRefresh) {
            // A database hit is copied into the memory cache with the current time, so the next
            // call finds it there.
            cached = cache.get(cacheKey)
            if (cached == null) {
                cached = repository.loadLedgerFromDb(companyId, userId, query.retailerId)
                if (cached != null) {
                    cache.put(cacheKey, cached, System.currentTimeMillis())
                }
            }
            // A copy counts as usable only if it has bills, a summary or a positive total; an
            // empty shell falls through to the network.
            if (cached != null && (cached.bills.isNotEmpty() || cached.summary != null || cached.total > 0)) {
                val ageMs = System.currentTimeMillis() - cached.cachedAtMillis
                if (page > 1) {
                    // A later page is served from cache only when enough bills are already loaded
                    val needed = page.coerceAtLeast(1) * query.pageSize.coerceAtLeast(1)
                    // For example, page 3 with pageSize 20 needs 60 bills, unless all bills are
                    // held: 45 bills with total 45 still serves page 3. Otherwise nothing is
                    // emitted here and the page is fetched.
                    if (cached.bills.size >= needed || cached.total > 0 && cached.bills.size >= cached.total) {
                        collector.emit(
                            DataState.Cached(
                                data = repository.sliceLedgerPage(cached, page, query.pageSize),
                                cachedAtMillis = cached.cachedAtMillis
                            )
                        )
                        repository.evictPageCache(query.retailerId)
                        return
                    }
                } else {
                    // Page 1 is emitted from storage before any refresh, so the collector may
                    // receive Cached and then Fresh.
                    collector.emit(
                        DataState.Cached(
                            data = repository.sliceLedgerPage(cached, page, query.pageSize),
                            cachedAtMillis = cached.cachedAtMillis
                        )
                    )
                    repository.evictPageCache(query.retailerId)
                    // Cached data younger than five minutes needs no refresh
                    if (ageMs <= 300000L) {
                        return
                    }
                }
            }
        } else {
            // A forced refresh emits nothing from storage, but keeps a stale copy as the fallback
            // for the offline and failure paths.
            cached = cache.getStale(cacheKey)
                ?: repository.loadLedgerFromDb(companyId, userId, query.retailerId)
        }

        if (!repository.networkHelper.isOnline()) {
            // In the unforced path, cached can still be null after both misses, so the stale
            // lookup is tried again.
            val offline = cached
                ?: cache.getStale(cacheKey)
                ?: repository.loadLedgerFromDb(companyId, userId, query.retailerId)
            if (offline != null && (offline.bills.isNotEmpty() || offline.summary != null || offline.total > 0)) {
                collector.emit(
                    DataState.Error(
                        data = repository.sliceLedgerPage(offline, page, query.pageSize),
                        message = "Offline · Last updated",
                        cachedAtMillis = offline.cachedAtMillis
                    )
                )
                return
            }
            // The meta row alone yields header data with no bills and page 1; JSON that fails to
            // parse becomes null instead of aborting.
            repository.ledgerDao.getMeta(companyId, userId, query.retailerId)?.let { meta ->
                val offlinePage = RetailerLedgerListData(
                    retailerId = query.retailerId,
                    retailer = meta.retailerJson?.let {
                        try {
                            gson.fromJson(it, RetailerItem::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    },
                    summary = meta.summaryJson?.let {
                        try {
                            gson.fromJson(it, LedgerSummary::class.java)
                        } catch (e: Exception) {
                            null
                        }
                    },
                    bills = emptyList(),
                    currentPage = 1,
                    lastPage = meta.lastPage.coerceAtLeast(1),
                    total = meta.total,
                    cachedAtMillis = meta.cachedAtMillis
                )
                collector.emit(DataState.Error(data = offlinePage, message = "Offline · Last updated", cachedAtMillis = meta.cachedAtMillis))
                return
            }
            collector.emit(DataState.Error(data = null, message = "No internet connection"))
            return
        }

        try {
            // Empty date strings are sent for the range.
            val response = repository.userApi.getRetailerLedger(
                id = query.retailerId,
                page = page,
                perPage = query.pageSize,
                fromDate = "",
                toDate = ""
            )
            val body = response.body()
            val ledger = body?.data
            // A failed status or missing data yields an Error carrying the cached slice if any,
            // with the server message when the body has one.
            if (!response.isSuccessful || ledger == null) {
                collector.emit(
                    DataState.Error(
                        data = cached?.let { repository.sliceLedgerPage(it, page, query.pageSize) },
                        message = body?.message ?: "Failed to load ledger",
                        cachedAtMillis = cached?.cachedAtMillis
                    )
                )
                return
            }

            val nowMillis = System.currentTimeMillis()
            // Without pagination, lastPage is 1 and total is the number of bills returned.
            val lastPage = ledger.pagination?.lastPage ?: 1
            val total = ledger.pagination?.total ?: ledger.bills.size
            val fullList = ledger.bills.sortedBy { it.saleId }
            // The first page replaces the stored bills instead of appending
            val isFirstPage = page <= 1
            // Page 1 replaces the stored bills and later pages are merged; the merged result is
            // what gets sliced for the requested page.
            val merged = repository.saveLedgerPage(
                companyId = companyId,
                branchId = userId,
                retailerId = query.retailerId,
                page = page,
                isRefresh = isFirstPage,
                bills = fullList,
                summary = ledger.summary,
                retailer = ledger.retailer,
                lastPage = lastPage,
                total = total,
                cachedAtMillis = nowMillis
            )
            val sliced = repository.sliceLedgerPage(merged, page, query.pageSize)
            collector.emit(DataState.Fresh(data = sliced, cachedAtMillis = nowMillis))
            repository.evictPageCache(query.retailerId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception becomes a mapped message, and the cached slice is attached when
            // one exists.
            val err = ErrorMapper.map(e)
            if (cached != null) {
                collector.emit(
                    DataState.Error(
                        data = repository.sliceLedgerPage(cached, page, query.pageSize),
                        message = err,
                        cachedAtMillis = cached.cachedAtMillis
                    )
                )
            } else {
                collector.emit(DataState.Error(data = null, message = err))
            }
        }
    }
}
