/*
 * Loads a sales collection report for one period and reports each stage to a flow collector as
 * DataState values. It gets the session's company and user ids, then looks in the in-memory cache
 * and falls back to the persisted copy. Unless a refresh is forced, the cached report is emitted
 * first, and the network is skipped when that copy is fresh enough. A good network response is
 * saved and emitted as Fresh. Offline, failed or thrown results emit Error, carrying the cached
 * data and timestamp whenever any was found.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.CollectionReportData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class CollectionReportLoader(
    private val repository: SalesReportsRepository,
    private val periodStart: String,
    private val periodEnd: String,
    private val forceRefresh: Boolean,
) {

    suspend fun load(collector: FlowCollector<DataState<CollectionReportData>>) {
        val ids = repository.getSessionIds()
        if (ids == null) {
            collector.emit(DataState.Error(null, "Session expired. Please login again."))
            return
        }

        val (companyId, userId) = ids
        val coId = companyId.toInt()
        val uId = userId.toInt()
        val key = repository.buildCollectionKey(periodStart, periodEnd)
        // Company id 7, user id 3 and period key K give the memory key "7_3_K".
        val memKey = "${coId}_${uId}_$key"

        // Phase 1 — warm cache first
        // Load cache — never serve another user's data
        var cached = if (!forceRefresh) {
            // On a memory miss, the persisted report is copied into memory with its original
            // timestamp, so its age still counts for the five-minute check.
            repository.collectionCache.get(memKey)
                ?: repository.loadCollectionReport(coId, uId, key)?.also {
                    repository.collectionCache.put(memKey, it, it.cachedAtMillis)
                }
        } else {
            // A forced refresh also accepts an expired memory entry, but it does not put the
            // persisted copy back into memory.
            repository.collectionCache.getStale(memKey)
                ?: repository.loadCollectionReport(coId, uId, key)
        }
        // A forced refresh keeps the cache only as a fallback and does not emit it
        if (!forceRefresh) {
            cached?.let {
                collector.emit(DataState.Cached(it.data, it.cachedAtMillis))
                // Cache younger than five minutes needs no network refresh
                if (System.currentTimeMillis() - it.cachedAtMillis <= 300000L) return
            }
        }

        // Phase 2 — check network
        if (!repository.networkHelper.isOnline()) {
            if (cached != null) {
                collector.emit(DataState.Error(cached.data, "Offline · Last updated", cached.cachedAtMillis))
            } else {
                collector.emit(DataState.Error(null, "No internet connection"))
            }
            return
        }

        // Phase 3 — fetch from network
        try {
            val res = repository.userApi.getCollectionReport(
                periodStart,
                periodEnd,
                null,
                null,
                "",
                1,
                100,
            )
            val fresh = res.body()?.data
            // A failed HTTP status and a successful body without data are handled the same way,
            // and the server's message is used when there is one.
            if (!res.isSuccessful || fresh == null) {
                if (cached != null) {
                    collector.emit(
                        DataState.Error(
                            cached.data,
                            res.body()?.message ?: "Failed to load collection report",
                            cached.cachedAtMillis,
                        )
                    )
                } else {
                    collector.emit(DataState.Error(null, res.body()?.message ?: "Failed to load collection report"))
                }
                return
            }

            val now = System.currentTimeMillis()
            // The report is saved before it is emitted, and Fresh carries the same timestamp the
            // cache stores.
            repository.saveCollectionReport(coId, uId, key, fresh, now)
            collector.emit(DataState.Fresh(fresh, now))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure, such as an I/O error, is turned into a message by the error
            // helper.
            val msg = repository.errorHelper.toMessage(e)
            if (cached != null) {
                collector.emit(DataState.Error(cached.data, msg, cached.cachedAtMillis))
            } else {
                collector.emit(DataState.Error(null, msg))
            }
        }
    }
}
