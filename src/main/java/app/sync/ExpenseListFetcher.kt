/*
 * Emits DataState values for the recycle-bin expense list of the current company and user,
 * checking the memory cache, then the stored copy, then the network. Without forceRefresh, a
 * cached copy is emitted first and can end the call if it is young enough. With forceRefresh, the
 * cached copy serves only as a fallback. Offline, failed and throwing requests all emit an Error
 * carrying any stale copy found, while a successful response is saved to storage and memory before
 * the Fresh emission.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.expense.ExpenseListCacheData
import kotlinx.coroutines.flow.FlowCollector

class ExpenseListFetcher(
    private val repository: ExpenseRepository,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke(collector: FlowCollector<DataState<ExpenseListCacheData>>) {
        // With no current company and user pair, the only emission is an Error with no data.
        val pageKey = repository.currentCompanyAndUser() ?: run {
            collector.emit(DataState.Error(null, "Session expired. Please login again."))
            return
        }
        val recycleKey = repository.recycleBinKey(pageKey.first, pageKey.second)
        val memoryCache = repository.recycleBinCache
        var cached: ExpenseListCacheData? = null
        var cachedTimestamp = 0L

        if (!forceRefresh) {
            cached = memoryCache.get(recycleKey)
            if (cached == null) {
                // A stored copy found after a memory miss is put back into memory with its stored
                // timestamp.
                repository.loadRecycleBinCache(pageKey.first, pageKey.second)?.let { (data, ts) ->
                    cached = data
                    cachedTimestamp = ts
                    memoryCache.put(recycleKey, data, ts)
                }
            } else {
                // On a memory hit the timestamp still comes from storage. If storage has none, the
                // current time is used, so the copy counts as brand new and the call ends at the
                // age check.
                cachedTimestamp = repository.loadRecycleBinCache(pageKey.first, pageKey.second)?.second
                    ?: System.currentTimeMillis()
            }

            cached?.let { emission ->
                collector.emit(DataState.Cached(emission, cachedTimestamp))
                // A recent enough cached copy makes the network call unnecessary
                val age = repository.millisSince(cachedTimestamp)
                // Both bounds hold only when age is at most 300000 ms, so a copy 400000 ms old is
                // emitted and then refreshed. A zero timestamp never returns early.
                if (cachedTimestamp > 0 && age <= 1800000L && age <= 300000L) {
                    return
                }
            }
        } else {
            // Unlike the path above, a stored copy found here is not written into memory.
            cached = memoryCache.getStale(recycleKey)
            if (cached == null) {
                repository.loadRecycleBinCache(pageKey.first, pageKey.second)?.let { (data, ts) ->
                    cached = data
                    cachedTimestamp = ts
                }
            } else {
                // Falling back to 0 rather than the current time means later Error emissions pass
                // a null timestamp.
                cachedTimestamp = repository.loadRecycleBinCache(pageKey.first, pageKey.second)?.second ?: 0L
            }
        }

        if (!repository.networkHelper.isConnected()) {
            // cachedTimestamp is not updated from this lookup, so an entry found here may be
            // reported without a time.
            val staleEntry = cached ?: memoryCache.getStale(recycleKey)
                ?: repository.loadRecycleBinCache(pageKey.first, pageKey.second)?.first
            if (staleEntry != null) {
                collector.emit(DataState.Error(staleEntry, "Offline \u00b7 Last updated", cachedTimestamp.takeIf { it > 0 }))
            } else {
                collector.emit(DataState.Error(null, "No internet connection"))
            }
            return
        }

        try {
            val response = repository.userApi.getExpenseRecycleBin(1, 20, "")
            val body = response.body()

            if (response.isSuccessful && body?.success == true) {
                val data = body.data
                val fetchedAt = System.currentTimeMillis()
                val cacheData = ExpenseListCacheData(
                    entries = data?.entries.orEmpty(),
                    meta = data?.meta,
                    todaySummary = data?.meta?.todaySummary,
                    currentPage = data?.pagination?.currentPage ?: 1,
                    lastPage = data?.pagination?.lastPage ?: 1,
                    total = data?.pagination?.total ?: data?.entries?.size ?: 0,
                    highestLoadedPage = data?.pagination?.currentPage ?: 1,
                    cachedAtMillis = fetchedAt,
                )
                // Both caches are updated before Fresh is emitted.
                repository.saveToRecycleBin(pageKey.first, pageKey.second, cacheData)
                memoryCache.put(recycleKey, cacheData, fetchedAt)
                collector.emit(DataState.Fresh(cacheData, fetchedAt))
            } else {
                val staleEntry = cached ?: memoryCache.getStale(recycleKey)
                val message = body?.message?.takeIf { it.isNotBlank() } ?: "Failed to load recycle bin"
                collector.emit(
                    DataState.Error(
                        data = staleEntry,
                        message = message,
                        cachedAtMillis = cachedTimestamp.takeIf { it > 0 },
                    )
                )
            }
        } catch (error: Exception) {
            val staleEntry = cached ?: memoryCache.getStale(recycleKey)
            collector.emit(
                DataState.Error(
                    data = staleEntry,
                    message = ErrorMapper.toMessage(error),
                    cachedAtMillis = cachedTimestamp.takeIf { it > 0 },
                )
            )
        }
    }

}
