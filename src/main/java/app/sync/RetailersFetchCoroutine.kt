/*
 * Turns one retailer request into a cold flow of DataState emissions. It reads the session, picks
 * a fallback page from the cache or from fetchRetailerPage, and may emit that page as Cached and
 * stop if it is recent. Otherwise it checks connectivity and makes a network call guarded by a
 * per-key mutex. A successful response is merged with local negative-id retailers, saved and
 * emitted as Fresh; failures emit Error with the fallback data when there is any. Every emitted
 * list first passes through filterAndSort with the caller's query.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.retailers.RetailersListData
import com.my.carocushion.data.retailers.RetailersQuery
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock

fun RetailerRepository.fetchRetailers(
    query: RetailersQuery,
    forceRefresh: Boolean,
): Flow<DataState<RetailersListData>> = flow {
    // Fallback page used by every later error branch; it stays null only when both the cache
    // lookup and fetchRetailerPage give nothing.
    var stale: RetailersListData? = null
    // Step 1: Load session
    val (page, perPage) = loadSession()
        ?: run {
            emit(DataState.Error(data = null, message = "Session expired. Please login again."))
            // Without a session there are no page values to build the cache key from, so the flow
            // ends after this single Error.
            return@flow
        }

    val cacheKey = cacheKeyFor(page, perPage, query)

    // Step 2: Check local cache
    stale = if (!forceRefresh) {
        // Only this non-forced branch puts the fetched page into retailerCache; the forced branch
        // reads getStale and does not put what it fetches.
        retailerCache.get(cacheKey) ?: fetchRetailerPage(page, perPage, query)?.also { fetched ->
            retailerCache.put(cacheKey, fetched, fetched.cachedAtMillis)
        }
    } else retailerCache.getStale(cacheKey) ?: fetchRetailerPage(page, perPage, query)

    if (!forceRefresh) {
        stale?.let { cached ->
            emit(DataState.Cached(filterAndSort(cached, query), cached.cachedAtMillis))
            // Example: a page cached 120_000 ms ago passes both bounds and ends the flow; one
            // cached 400_000 ms ago fails the first bound and falls through to the connectivity
            // check.
            val age = System.currentTimeMillis() - cached.cachedAtMillis
            // Cached copy is still recent enough; skip the network
            if (age <= 300_000L &&
                age <= 1_800_000L
            ) return@flow
        }
    }

    if (!networkHelper.isOnline()) {
        // On a forced refresh nothing was emitted earlier, so this Error is the first emission
        // that carries data.
        stale?.let { cached ->
            emit(
                DataState.Error(
                    data = filterAndSort(cached, query),
                    message = "Offline · Last updated",
                    cachedAtMillis = cached.cachedAtMillis,
                ),
            )
            return@flow
        }
        emit(DataState.Error(data = null, message = "No internet connection"))
        return@flow
    }

    // Step 3: Deduplicate concurrent network calls per cache key
    val mutex = mutexFor(cacheKey)
    mutex.withLock {
        if (!forceRefresh) {
            // Another collector may have stored a new page while this one waited for the mutex, so
            // the cache is read again before calling the API.
            val recheck = retailerCache.get(cacheKey)
            if (recheck != null) {
                val age = System.currentTimeMillis() - recheck.cachedAtMillis
                if (age <= 300_000L && age <= 1_800_000L) {
                    emit(DataState.Cached(filterAndSort(recheck, query), recheck.cachedAtMillis))
                    return@flow
                }
            }
        }

        try {
            // Step 4: Network fetch
            val response = userApi.getRetailers(
                status = query.status.orEmpty(),
                type = query.type.orEmpty(),
                search = "",
            )
            val body = response.body()
            // A successful response with a null body is not treated as an error; it yields an
            // empty fetched list below.
            if (!response.isSuccessful || (body != null && !body.success)) {
                val message = body?.message
                    ?: "Failed to load retailers"
                stale?.let { cached ->
                    emit(
                        DataState.Error(
                            data = filterAndSort(cached, query),
                            message = message,
                            cachedAtMillis = cached.cachedAtMillis,
                        ),
                    )
                } ?: emit(DataState.Error(data = null, message = message))
                // Leaves the locked block; nothing follows it, so the flow completes.
                return@withLock
            }

            val fetchedAt = System.currentTimeMillis()
            val fetchedRetailers = body?.data?.retailers.orEmpty()
            // Keep locally created retailers (negative ids) that the server does not know yet
            val mergedRetailers = (stale?.retailers.orEmpty())
                .filter { (it.id ?: 0) < 0 }
                .let { local ->
                    val fetchedIds = fetchedRetailers.mapNotNull { it.id }.toSet()
                    // Local retailers come first. Example: local ids -3 and -5 with fetched ids 10
                    // and -5 give -3, 10, -5; a null id counts as 0 and is dropped.
                    local.filter { it.id !in fetchedIds } + fetchedRetailers
                }
            // The stored query has searchQuery cleared, while the emission below still filters
            // with the original query.
            val listData = RetailersListData(
                retailers = mergedRetailers,
                total = mergedRetailers.size,
                cachedAtMillis = fetchedAt,
                query = query.copy(searchQuery = ""),
            )
            savePage(page, perPage, query, listData, fetchedAt)
            emit(DataState.Fresh(data = filterAndSort(listData, query), cachedAtMillis = fetchedAt))
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the collector ends the flow instead of emitting an
            // Error.
            throw e
        } catch (e: Exception) {
            stale?.let { cached ->
                emit(
                    DataState.Error(
                        data = filterAndSort(cached, query),
                        message = ErrorMapper.map(e),
                        cachedAtMillis = cached.cachedAtMillis,
                    ),
                )
            } ?: emit(DataState.Error(data = null, message = ErrorMapper.map(e)))
        }
    }
}
