/*
 * Produces the sequence of employee-list states for one query as a flow body: it tries the cache,
 * then the network, and falls back to cached data when the fetch fails. Each invocation reads the
 * session ids, derives a cache key, and may emit a Cached state before fetching. Fetches run
 * inside a mutex that the repository returns for that key, and the cache is re-read after locking.
 * A successful response is merged with the cached list, saved through the repository and emitted
 * as Fresh. A failure emits Error with the cache snapshot taken before the lock, when there is
 * one.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.employee.EmployeesListData
import com.my.carocushion.data.employee.EmployeesQuery
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * The instance has the same type as a flow builder block, so it can be passed straight to flow;
 * forceRefresh skips the plain cache read and the early returns that rely on it.
 */
class EmployeeListFlow(
    private val repository: EmployeeRepository,
    private val query: EmployeesQuery,
    private val forceRefresh: Boolean
) : suspend (FlowCollector<DataState<EmployeesListData>>) -> Unit {
    companion object {
        /**
         * Five minutes, i.e. 300,000 ms; a cached entry older than this always triggers a network
         * fetch.
         */
        private const val CACHE_TTL_MILLIS = 5 * 60_000L
    }

    override suspend fun invoke(collector: FlowCollector<DataState<EmployeesListData>>) {
        with(collector) {
            // Without session ids the only emission is an Error, and the collector ends.
            val ids = repository.getSessionIds()
                ?: run {
                    emit(DataState.Error(data = null, message = "Session expired. Please login again."))
                    return
                }
            val (companyId, userId) = ids
            val key = repository.employeesCacheKey(companyId, userId, query)
            // Page 0 or a negative page is treated as page 1.
            val page = query.page.coerceAtLeast(1)
            // Page 3 without forceRefresh appends; page 3 with forceRefresh, or any page 1, counts
            // as a full reload.
            val appending = page > 1 && !forceRefresh
            var stableCache: EmployeesListData? = null
            if (forceRefresh) {
                // A forced refresh emits nothing from cache up front; this snapshot only serves as
                // the offline, error and merge fallback.
                stableCache = repository.employeesCache.getStale(key)
                    ?: repository.getEmployeesPage(companyId, userId, query)
            } else {
                stableCache = repository.employeesCache.get(key)
                if (stableCache == null) {
                    stableCache = repository.getEmployeesPage(companyId, userId, query)
                    // The fetched page is cached with its own timestamp, so the age check below
                    // treats it as just loaded.
                    stableCache?.let { repository.employeesCache.put(key, it, it.cachedAtMillis) }
                }
                val cached = stableCache
                if (cached != null) {
                    // If pages up to the requested one are already loaded, the cached list is
                    // enough and no request is made.
                    if (appending && cached.highestLoadedPage >= page) {
                        emit(
                            DataState.Cached(
                                data = repository.filterEmployees(cached, query),
                                cachedAtMillis = cached.cachedAtMillis
                            )
                        )
                        return
                    }
                    if (!appending) {
                        emit(
                            DataState.Cached(
                                data = repository.filterEmployees(cached, query),
                                cachedAtMillis = cached.cachedAtMillis
                            )
                        )
                        // A fresh enough cache needs no network refresh
                        val age = System.currentTimeMillis() - cached.cachedAtMillis
                        // Both the TTL and repository.isStale must pass to skip the fetch; a
                        // two-minute-old entry still fetches if isStale reports it stale.
                        if (age <= CACHE_TTL_MILLIS && !repository.isStale(age)) {
                            return
                        }
                    }
                }
            }
            // When offline, the snapshot is returned as an Error state so the UI keeps showing
            // data along with the offline message.
            if (!repository.networkHelper.isConnected()) {
                val offlineCache = stableCache
                if (offlineCache != null) {
                    emit(
                        DataState.Error(
                            data = repository.filterEmployees(offlineCache, query),
                            message = "Offline · Last updated",
                            cachedAtMillis = offlineCache.cachedAtMillis
                        )
                    )
                } else {
                    emit(DataState.Error(data = null, message = "No internet connection"))
                }
                return
            }
            val mutex = repository.getMutex(key)
            mutex.withLock {
                // Another collector may have refreshed this key while this one waited on the lock,
                // so the cache is read again.
                val cachedAgain = if (!forceRefresh) repository.employeesCache.get(key) else null
                if (!forceRefresh && !appending && cachedAgain != null) {
                    val age = System.currentTimeMillis() - cachedAgain.cachedAtMillis
                    if (age <= CACHE_TTL_MILLIS && !repository.isStale(age)) {
                        emit(
                            DataState.Cached(
                                data = repository.filterEmployees(cachedAgain, query),
                                cachedAtMillis = cachedAgain.cachedAtMillis
                            )
                        )
                        return@withLock
                    }
                }
                // This repeats the page-coverage check after the lock, because a concurrent append
                // may already have loaded the page.
                val loadedEnough = cachedAgain ?: stableCache
                if (appending && loadedEnough != null && loadedEnough.highestLoadedPage >= page) {
                    emit(
                        DataState.Cached(
                            data = repository.filterEmployees(loadedEnough, query),
                            cachedAtMillis = loadedEnough.cachedAtMillis
                        )
                    )
                    return@withLock
                }
                try {
                    val response = repository.userApi.getEmployees(
                        status = query.status.orEmpty(),
                        wageType = query.wageType.orEmpty(),
                        search = "",
                        page = page,
                        perPage = query.perPage
                    )
                    val payload = response.body()
                    val freshList = payload?.data?.employees.orEmpty()
                    // A null body with a successful HTTP status counts as success with an empty
                    // list; only an explicit false success flag fails it.
                    val success = response.isSuccessful && (payload?.success ?: true)
                    if (success) {
                        val fetchedAt = System.currentTimeMillis()
                        val pagination = payload?.data?.pagination
                        val total = pagination?.total ?: freshList.size
                        val apiLastPage = pagination?.lastPage ?: 1
                        // Merging uses the re-read cache when present, else the snapshot taken
                        // before the lock.
                        val base = cachedAgain ?: stableCache
                        // With a forced first page, only cached entries with negative ids are
                        // kept, and only those the server list lacks. For example, cached ids [-2,
                        // 5] and server ids [5, 7] give [-2, 5, 7]. Null ids count as 0, so they
                        // are dropped.
                        val mergedPage = when {
                            page <= 1 && forceRefresh -> {
                                val remote = freshList.mapNotNull { it.id }.toSet()
                                val others = base?.employees.orEmpty().filter { (it.id ?: 0) < 0 }
                                others.filterNot { it.id in remote } + freshList
                            }
                            page <= 1 -> repository.mergeEmployeeLists(
                                cachedEmployees = base?.employees.orEmpty(),
                                serverEmployees = freshList,
                                pendingEmployees = ArrayList(base?.employees.orEmpty().filter { (it.id ?: 0) < 0 })
                            )
                            else -> repository.mergeEmployees(base?.employees.orEmpty(), freshList)
                        }
                        // A forced reload resets to page 1. A normal first-page load keeps the
                        // larger of the old highest page and repository.pageCount, capped at the
                        // server's last page: pageCount 3 with lastPage 2 gives 2.
                        val highestLoaded = when {
                            page <= 1 && forceRefresh -> 1
                            page <= 1 -> {
                                val baseHighest = base?.highestLoadedPage ?: 1
                                maxOf(baseHighest, repository.pageCount(mergedPage.size, query.perPage))
                                    .coerceAtMost(apiLastPage.coerceAtLeast(1))
                            }
                            else -> maxOf(page, base?.highestLoadedPage ?: 1)
                        }
                        // Later pages never shrink the total: it is the largest of the server
                        // total, the previous total and the merged size.
                        val resultTotal = when {
                            forceRefresh || page <= 1 -> total
                            else -> total.coerceAtLeast(base?.total ?: 0).coerceAtLeast(mergedPage.size)
                        }
                        // The stored query records the highest loaded page and an empty search,
                        // not the page that was requested.
                        val committed = EmployeesListData(
                            employees = mergedPage,
                            total = resultTotal,
                            cachedAtMillis = fetchedAt,
                            query = query.copy(page = highestLoaded, searchQuery = ""),
                            highestLoadedPage = highestLoaded,
                            lastPage = apiLastPage.coerceAtLeast(1),
                            currentPage = highestLoaded
                        )
                        // Only this response's employees are passed for saving, and reset is true
                        // only for a forced first-page reload.
                        repository.saveEmployeesPage(
                            companyId = companyId,
                            userId = userId,
                            query = query,
                            data = committed,
                            employeesToSave = freshList,
                            reset = page <= 1 && forceRefresh,
                            now = fetchedAt
                        )
                        emit(
                            DataState.Fresh(
                                data = repository.filterEmployees(committed, query),
                                cachedAtMillis = fetchedAt
                            )
                        )
                        return@withLock
                    }
                    // The server message is preferred, with a generic text when the body has none.
                    val message = payload?.message ?: "Failed to load employees"
                    // The fallback is the snapshot from before the lock, not cachedAgain.
                    val safe = stableCache
                    if (safe == null) {
                        emit(DataState.Error(data = null, message = message))
                        return@withLock
                    }
                    emit(
                        DataState.Error(
                            data = repository.filterEmployees(safe, query),
                            message = message,
                            cachedAtMillis = safe.cachedAtMillis
                        )
                    )
                } catch (error: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops, instead of being turned
                    // into an Error state by the handler below.
                    throw error
                } catch (error: Exception) {
                    // Other exceptions become user-facing text through the repository's error
                    // mapper and follow the same fallback as an unsuccessful response.
                    val message = repository.errorMapper.map(error)
                    val safe = stableCache
                    if (safe == null) {
                        emit(DataState.Error(data = null, message = message))
                        return@withLock
                    }
                    emit(
                        DataState.Error(
                            data = repository.filterEmployees(safe, query),
                            message = message,
                            cachedAtMillis = safe.cachedAtMillis
                        )
                    )
                }
            }
        }
    }
}
