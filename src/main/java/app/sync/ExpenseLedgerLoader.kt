/*
 * Loads one page of a user's cash ledger for a date range and emits it to a flow collector as a
 * DataState. It resolves the session first, then looks for a cached ledger in the memory cache and
 * in persistent storage. When the cache covers the requested page, it serves that page as Cached,
 * and it can stop there when the cached ledger is complete and not expired. Otherwise it checks
 * connectivity, fetches the page from the API, merges it with the cached entries and summary
 * fields, saves the result and emits the requested slice as Fresh. On failure it emits the cached
 * slice inside Error when one exists.
 */
package app.sync

import com.my.carocushion.Utils.isCancellation
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.ExpensePagination
import com.my.carocushion.data.response.ExpenseUserCashLedgerData
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.CancellationException

/**
 * Each instance serves one request; forceRefresh stops the cache from being served but keeps it as
 * a fallback for errors.
 */
class ExpenseLedgerLoader(
    private val viewModel: ExpenseRepository,
    private val userId: Int,
    private val fromDate: String,
    private val toDate: String,
    private val requestPage: Int,
    private val forceRefresh: Boolean
) {
    suspend fun invoke(scope: FlowCollector<DataState<ExpenseUserCashLedgerData>>) {
        val session = viewModel.currentCompanyAndUser()
        if (session == null) {
            scope.emit(DataState.Error(null, message = "Session expired. Please login again."))
            return
        }
        // The session pair supplies the company id and the user id that scope both cache keys and
        // storage.
        val (compId, userIdParam) = session
        val ledgerKey = viewModel.userCashLedgerKey(userId, fromDate, toDate)
        // For example, compId 3, userIdParam 7 and ledger key K give the memory cache key "3_7_K".
        val cacheKey = "${compId}_${userIdParam}_${ledgerKey}"
        // A page of 0 or a negative page is treated as page 1.
        val page = requestPage.coerceAtLeast(1)
        val perPage = 20.coerceAtLeast(1)
        var cached: ExpenseUserCashLedgerData? = null
        if (!forceRefresh) {
            cached = viewModel.userCashLedgerCache.get(cacheKey)
                ?.let { viewModel.normalizeLedgerPage(it, perPage) }
            if (cached == null) {
                // A hit in persistent storage is copied into the memory cache with its original
                // timestamp, so its age is not reset.
                cached = viewModel.getCachedUserCash(compId, userIdParam, ledgerKey)
                    ?.first
                    ?.let { viewModel.normalizeLedgerPage(it, perPage) }
                    ?.also { viewModel.userCashLedgerCache.put(cacheKey, it, it.cachedAtMillis) }
            }
        } else {
            // A forced refresh still falls back to stale data, read from persistent storage only when the memory cache has none
            val staleCached = viewModel.userCashLedgerCache.getStale(cacheKey)
            // A forced refresh never serves this value as Cached, because servedCached below is
            // false; it is only used for the offline and error fallbacks.
            cached = (staleCached ?: viewModel.getCachedUserCash(compId, userIdParam, ledgerKey)?.first)
                ?.let { viewModel.normalizeLedgerPage(it, perPage) }
        }

        val servedCached = cached != null && !forceRefresh
        // A later page counts as missing when it lies beyond the loaded pages or the cached entries do not cover it yet
        val pageMissing = servedCached && page > 1 && (
            page > cached!!.highestLoadedPage.coerceAtLeast(1) ||
                cached!!.entries.size < page * perPage && (cached!!.total <= 0 || cached!!.entries.size < cached!!.total)
            )
        if (servedCached && !pageMissing) {
            // A later page that the cache covers is answered without any network call.
            if (page > 1) {
                val pageData = viewModel.sliceLedgerPage(cached!!, page, perPage)
                scope.emit(DataState.Cached(pageData, cached!!.cachedAtMillis))
                return
            } else {
                scope.emit(DataState.Cached(viewModel.sliceLedgerPage(cached!!, page = 1, perPage = perPage), cached!!.cachedAtMillis))
                val cacheAge = viewModel.millisSince(cached!!.cachedAtMillis)
                // Page 1 is shown from the cache first, and the method returns only if pagination
                // is known, no pages remain and the cache has not expired; otherwise it goes on to
                // the network.
                if (
                    cached!!.pagination != null &&
                    !viewModel.hasMoreLedgerPages(cached!!, perPage) &&
                    !viewModel.isCacheExpired(cacheAge)
                ) {
                    return
                }
            }
        }

        // When offline, the cached slice is wrapped in Error with its timestamp, so the screen can
        // still show the stale data.
        if (!viewModel.networkHelper.isOnline()) {
            cached?.let { d ->
                scope.emit(DataState.Error(viewModel.sliceLedgerPage(d, page, perPage), "Offline · Last updated", d.cachedAtMillis))
                return
            }
            scope.emit(DataState.Error(null, message = "No internet connection"))
            return
        }

        try {
            val response = viewModel.userApi.getExpenseUserCashLedger(userId, fromDate, toDate, page, perPage)
            if (response.isSuccessful && response.body()?.data != null) {
                val raw = response.body()!!.data!!
                val now = System.currentTimeMillis()
                val rawEntries = raw.entries
                val pagination = raw.pagination
                // A top-level total or lastPage of 0 or less is treated as absent, so the value is
                // computed below instead.
                val totalFromResponse = pagination?.total ?: raw.total.takeIf { it > 0 }
                val lastFromResponse = pagination?.lastPage ?: raw.lastPage.takeIf { it > 0 }
                val perPageEcho = pagination?.perPage ?: perPage
                // Only a page 1 request can replace the cached entries wholesale; later pages are
                // always merged in.
                val fullRefresh = page <= 1 && (forceRefresh || viewModel.needsLedgerRefresh(cached, perPage))

                val mergedEntries = when {
                    page > 1 -> viewModel.mergePendingEntries(cached?.entries.orEmpty(), rawEntries)
                    fullRefresh -> rawEntries
                    else -> viewModel.mergeLocalEntries(cached?.entries.orEmpty(), rawEntries)
                }
                val total = totalFromResponse
                    ?: if (fullRefresh) rawEntries.size else maxOf(cached?.total ?: 0, mergedEntries.size)
                // When the response gives no last page, it is the ceiling of total divided by page
                // size, for example (45 + 20 - 1) / 20 = 3, and it is never below 1.
                val last = lastFromResponse
                    ?: if (total <= 0) 1 else maxOf(1, (total + perPageEcho.coerceAtLeast(1) - 1) / perPageEcho.coerceAtLeast(1))
                val merged = raw.copy(
                    userName = raw.userName ?: cached?.userName,
                    userEmail = raw.userEmail ?: cached?.userEmail,
                    fromDate = raw.fromDate ?: cached?.fromDate ?: fromDate,
                    toDate = raw.toDate ?: cached?.toDate ?: toDate,
                    moneyIn = raw.moneyIn ?: cached?.moneyIn,
                    moneyOut = raw.moneyOut ?: cached?.moneyOut,
                    balance = raw.balance ?: cached?.balance,
                    inCount = raw.inCount ?: cached?.inCount,
                    outCount = raw.outCount ?: cached?.outCount,
                    entries = mergedEntries,
                    pagination = pagination ?: ExpensePagination(page, last, perPageEcho, total),
                    currentPage = page,
                    lastPage = last.coerceAtLeast(1),
                    perPage = perPageEcho.coerceAtLeast(1),
                    total = total.coerceAtLeast(0),
                    highestLoadedPage = when {
                        // A later page raises the high-water mark, a full refresh resets it to 1,
                        // and a merge on page 1 keeps the old mark, capped at the new last page.
                        page > 1 -> maxOf(page, cached?.highestLoadedPage ?: 1)
                        fullRefresh -> 1
                        else -> minOf(maxOf(1, cached?.highestLoadedPage ?: 1), last.coerceAtLeast(1))
                    }.coerceAtLeast(1),
                    cachedAtMillis = now
                )
                // The merged ledger is saved before the slice is emitted, so a cancelled collector
                // does not lose the fetched data.
                viewModel.saveUserCashLedger(compId, userIdParam, ledgerKey, merged, now)
                val pageData = viewModel.sliceLedgerPage(merged, page, perPage)
                scope.emit(DataState.Fresh(pageData, now))
                return
            }
            val msg = response.body()?.message ?: "Failed to load user cash ledger"
            if (cached != null) {
                scope.emit(DataState.Error(viewModel.sliceLedgerPage(cached!!, page, perPage), msg, cached!!.cachedAtMillis))
                return
            }
            scope.emit(DataState.Error(null, message = msg))
            return

        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of emitting an error state.
            throw e
        } catch (e: Exception) {
            // Other exceptions that isCancellation reports as cancellation end the load silently,
            // with no emission.
            if (e.isCancellation) return
            if (cached != null) {
                val d = cached
                scope.emit(DataState.Error(viewModel.sliceLedgerPage(d, page, perPage), ErrorMapper.toMessage(e), d.cachedAtMillis))
                return
            }
            scope.emit(DataState.Error(null, message = ErrorMapper.toMessage(e)))
            return
        }
    }
}
