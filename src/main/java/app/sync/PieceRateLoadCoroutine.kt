/*
 * Loads the current user's piece rates and emits each result as a DataState to the given
 * collector. It checks the session, then memory and persisted cache, then connectivity, and only
 * then the network. When useCache is false, cached data is emitted first and skips the network if
 * under five minutes old. Fetches run under the repository mutex, and failures carry any cached
 * items with their timestamp.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.PieceRateItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

internal suspend fun PieceRateRepository.loadPieceRates(
    collector: FlowCollector<DataState<List<PieceRateItem>>>,
    useCache: Boolean
) {
    // A null session ends the call after one error, before any cache or network access.
    val session = currentSession()
    if (session == null) {
        collector.emit(DataState.Error(message = "Session expired. Please login again."))
        return
    }

    val (userId, companyId) = session
    val key = cacheKey(userId, companyId)
    // With useCache the stale in-memory entry is accepted; otherwise only a current one, with the
    // persisted copy tried next.
    var cached = if (useCache) cache.getStale(key) else cache.get(key)
    var cachedAt = 0L

    if (!useCache) {
        if (cached == null) {
            readCache(userId, companyId)?.let { (items, storedAt) ->
                cached = items
                cachedAt = storedAt
                // The persisted copy goes back into memory with its original time, so later calls
                // find it there.
                cache.put(key, items, storedAt)
            }
        } else {
            // With no persisted time, the current time is used, so a memory hit counts as fresh
            // and triggers the early return below.
            cachedAt = readCache(userId, companyId)?.second ?: System.currentTimeMillis()
        }
        cached?.let {
            collector.emit(DataState.Cached(it, cachedAt))
            // Data younger than five minutes needs no refresh
            if (System.currentTimeMillis() - cachedAt <= 300_000L) return
        }
    } else if (cached == null) {
        readCache(userId, companyId)?.let { (items, storedAt) ->
            cached = items
            cachedAt = storedAt
        }
    } else {
        // 0L means the time is unknown, and takeIf turns it into null in error states.
        cachedAt = readCache(userId, companyId)?.second ?: 0L
    }

    if (!networkHelper.isConnected()) {
        val offline = cached ?: cache.getStale(key) ?: readCache(userId, companyId)?.first
        if (offline != null) {
            collector.emit(DataState.Error(offline, "Offline · Last updated", cachedAt.takeIf { it > 0L }))
        } else {
            collector.emit(DataState.Error(null, "No internet connection"))
        }
        return
    }

    // The repeat memory check lets a caller that waited on the lock reuse data a previous holder
    // just stored instead of fetching again.
    mutex.withLock {
        if (!useCache) {
            cache.get(key)?.let {
                val at = readCache(userId, companyId)?.second ?: System.currentTimeMillis()
                collector.emit(DataState.Cached(it, at))
                return@withLock
            }
        }

        try {
            val response = userApi.getPieceRates()
            val payload = response.body()
            val items = payload?.data?.items ?: emptyList()
            if (response.isSuccessful && payload != null && payload.success) {
                val fetchedAt = System.currentTimeMillis()
                writeCache(userId, companyId, items, fetchedAt)
                collector.emit(DataState.Fresh(items, fetchedAt))
            } else {
                val message = payload?.message ?: "Failed to load piece rates"
                cached?.let {
                    collector.emit(DataState.Error(it, message, cachedAt.takeIf { t -> t > 0L }))
                } ?: collector.emit(DataState.Error(null, message))
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of becoming an error emission.
            throw e
        } catch (e: Exception) {
            val message = errorHandler.toMessage(e)
            cached?.let {
                collector.emit(DataState.Error(it, message, cachedAt.takeIf { t -> t > 0L }))
            } ?: collector.emit(DataState.Error(null, message))
        }
    }
}
