/*
 * Loads the recycle bin into a flow collector as DataState values, checking a keyed cache and the
 * repository's stored copy before asking the server. With allowStale, a cached entry is only kept
 * as a fallback; otherwise it is emitted as Cached and can end the load early. Offline runs and
 * failed requests end with an Error that carries the best copy found, and a successful fetch
 * refreshes both caches and emits Fresh.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.employee.EmployeeRecycleBinCacheData
import kotlinx.coroutines.flow.FlowCollector

// ── Recycle bin: cache → server (1 page, max 20) ──────────────────────────

/** Recycle bin: cache first, then server with fixed page size 20. */
internal class RecycleBinLoader(
    private val repository: EmployeeRepository,
    private val allowStale: Boolean
) : suspend (FlowCollector<DataState<EmployeeRecycleBinCacheData>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<DataState<EmployeeRecycleBinCacheData>>) {
        // getSessionIds supplies the page and page size that build the cache key; a null result
        // emits a session-expired Error and ends the load.
        val (page, pageSize) = repository.getSessionIds() ?: run {
            collector.emit(DataState.Error(message = "Session expired. Please login again."))
            return
        }
        val pageNum = page.toInt()
        val limit = pageSize.toInt()
        val cacheKey = repository.recycleBinKey(pageNum, limit)
        val recycleBinCache = repository.recycleBinCache
        var cached: EmployeeRecycleBinCacheData? = if (allowStale) recycleBinCache.getStale(cacheKey) else null
        var cachedAt: Long = 0L

        if (allowStale) {
            if (cached == null) {
                val (memCached, memTs) = repository.getRecycleBinCache(pageNum, limit) ?: Pair(null, 0L)
                if (memCached != null) {
                    cached = memCached
                    cachedAt = memTs
                }
            } else {
                // When a stale entry is found, only its timestamp comes from the stored copy,
                // falling back to 0 when absent, so no age is reported later.
                cachedAt = repository.getRecycleBinCache(pageNum, limit)?.second ?: 0L
            }
        } else {
            cached = recycleBinCache.get(cacheKey)
            if (cached == null) {
                val (memCached, memTs) = repository.getRecycleBinCache(pageNum, limit) ?: Pair(null, 0L)
                if (memCached != null) {
                    cached = memCached
                    cachedAt = memTs
                    // Refills the keyed cache from the stored copy so the next call finds it
                    // directly.
                    recycleBinCache.put(cacheKey, memCached, memTs)
                }
            } else {
                // A missing stored timestamp falls back to now, so the entry counts as brand new
                // and the age check below returns early.
                cachedAt = repository.getRecycleBinCache(pageNum, limit)?.second ?: System.currentTimeMillis()
            }
            if (cached != null) {
                collector.emit(DataState.Cached(cached, cachedAt))
                val age = System.currentTimeMillis() - cachedAt
                // Both bounds apply, so 300_000 ms decides: at 4 minutes old the load stops, and
                // at 6 minutes it goes on to the server. A cachedAt of 0 always goes on.
                if (cachedAt > 0 && age <= 1_800_000L && age <= 300_000L) return
            }
        }

        if (!repository.networkHelper.isOnline()) {
            val fallback = cached ?: recycleBinCache.getStale(cacheKey) ?: repository.getRecycleBinCache(pageNum, limit)?.first
            if (fallback != null) {
                collector.emit(DataState.Error(message = "Offline · Last updated", data = fallback, cachedAtMillis = cachedAt.takeIf { it > 0L }))
            } else {
                collector.emit(DataState.Error(message = "No internet connection"))
            }
            return
        }
        try {
            // Always asks for page 1 with 20 rows and no search, whatever page and size built the
            // cache key.
            val response = repository.userApi.getDeletedEmployees(page = 1, perPage = 20, search = "")
            if (!response.isSuccessful || response.body()?.success != true) {
                val fallback = cached ?: recycleBinCache.getStale(cacheKey)
                collector.emit(
                    DataState.Error(
                        message = response.body()?.message?.ifBlank { "Failed to load recycle bin" } ?: "Failed to load recycle bin",
                        data = fallback,
                        cachedAtMillis = cachedAt.takeIf { it > 0L }
                    )
                )
                return
            }
            val body = response.body()?.data
            val newCacheTimestamp = System.currentTimeMillis()
            // The total prefers the pagination total, then the list size, then 0, and missing page
            // numbers default to 1.
            val newCacheData = EmployeeRecycleBinCacheData(
                employees = body?.employees.orEmpty(),
                total = body?.pagination?.total ?: body?.employees?.size ?: 0,
                cachedAtMillis = newCacheTimestamp,
                currentPage = body?.pagination?.currentPage ?: 1,
                lastPage = body?.pagination?.lastPage ?: 1
            )
            // Both the stored copy and the keyed cache get the same timestamp, so later reads of
            // either agree on age.
            repository.saveRecycleBinCache(pageNum, limit, newCacheData)
            recycleBinCache.put(cacheKey, newCacheData, newCacheTimestamp)
            collector.emit(DataState.Fresh(data = newCacheData, cachedAtMillis = newCacheTimestamp))
        } catch (e: Exception) {
            val errMsg = repository.errorMapper.map(e)
            collector.emit(
                DataState.Error(
                    message = errMsg,
                    data = cached ?: recycleBinCache.getStale(cacheKey),
                    cachedAtMillis = cachedAt.takeIf { it > 0L }
                )
            )
        }
    }
}
