/*
 * Keeps each tenant's retailer list in two layers: DAO rows that hold each item as JSON, with meta
 * rows per filter and sort, and an in-memory TTL/LRU cache of list pages keyed by tenant, filter
 * and sort. The tenant is a company and user id read from preferences. Pages enter through
 * savePage, and single edits through saveRetailer, removeRetailer and evictFromCache; each of
 * these rewrites the unfiltered cached list, and all but evictFromCache also write a meta row.
 * When no unfiltered list is cached, fetchRetailerPage rebuilds one from the stored rows. Queue
 * syncing runs under one mutex, and failed items are rescheduled with capped exponential backoff.
 */
package app.sync

import com.google.gson.Gson
import com.my.carocushion.data.Database.Dao.RetailerDao
import com.my.carocushion.data.Database.DataModel.RetailerEntity
import com.my.carocushion.data.Database.DataModel.RetailerListMetaEntity
import com.my.carocushion.data.Database.DataModel.RetailerSyncQueueEntity
import com.my.carocushion.data.cache.TtlLruCache
import com.my.carocushion.data.response.RetailerItem
import com.my.carocushion.data.retailers.RetailersListData
import com.my.carocushion.data.retailers.RetailersQuery
import app.language.PreferenceStore
import app.network.NetworkHelper
import app.api.MobileApi2
import app.error.ErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min
import kotlin.math.pow

/**
 * Methods that read the session return early, without reading or writing, when no company id is
 * stored.
 */
class RetailerRepository(
    val userApi: MobileApi2,
    val retailerDao: RetailerDao,
    val networkHelper: NetworkHelper,
    private val preferences: PreferenceStore,
    val gson: Gson,
    val settings: ErrorMapper
) {

    /**
     * Holds list pages for up to 40 keys for 5 minutes; keys come from buildCacheKey, so one
     * tenant's entries can be dropped by prefix.
     */
    internal val retailerCache = TtlLruCache<String, RetailersListData>(
        maxSize = 40,
        ttlMs = 5 * 60_000L
    )

    /**
     * Serializes syncPendingChanges, so two passes over the queue never overlap.
     */
    private val mutex = Mutex()

    private val mutexes = ConcurrentHashMap<String, Mutex>()

    /**
     * Lets callers look up entries with exactly the key format this class writes.
     */
    fun cacheKeyFor(
        companyId: Int,
        userId: Int,
        query: RetailersQuery
    ): String = buildCacheKey(companyId, userId, query)

    suspend fun runMultiTask() =
        withContext(Dispatchers.IO) {
            syncPendingChanges()
        }

    /**
     * On a ConcurrentHashMap, getOrPut keeps one stored value per key, so concurrent callers with
     * the same key get the same Mutex; entries are never removed here.
     */
    internal fun mutexFor(key: String): Mutex = mutexes.getOrPut(key) { Mutex() }

    suspend fun syncPendingChanges() {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                // No valid session or no network means nothing is read or changed, and the due
                // items stay queued.
                // A failed item is rescheduled and the loop moves on. An item leaves the queue
                // only after its upload succeeds, so an error can repeat an upload but never lose
                // one.
                syncPendingRetailers()
            }
        }
    }

    internal suspend fun scheduleSyncRetry(
        entry: RetailerSyncQueueEntity,
        error: String?
    ) {
        // Waits are 2 to the power of retryCount minutes: retries 1 to 4 wait 2, 4, 8 and 16
        // minutes, and from retry 5 (32 minutes) on the cap of 30 applies.
        val retryCount = entry.retryCount + 1
        // Exponential backoff in minutes, capped at 30 minutes
        val backoffMillis = min(2.0.pow(retryCount).toLong() * 60_000L, 30 * 60_000L)

        // The last argument is the earliest retry time in epoch millis.
        retailerDao.updateSyncRetry(
            entry.id,
            retryCount,
            error,
            System.currentTimeMillis() + backoffMillis
        )
    }

    fun invalidateCache() {
        val session = loadSession() ?: return
        val companyId = session.first
        val userId = session.second

        // The trailing underscore stops company 1 user 2 (prefix 1_2_) from also matching user 23,
        // whose keys begin 1_23_.
        val prefix = "${companyId}_${userId}_"
        retailerCache.removeKeysMatching { it.startsWith(prefix) }

        // The stored list is marked stale, not deleted: the next read online goes to the server,
        // and offline the stored retailers are still there (the sale form picks from them).
        // This blocks the calling thread until the rows are marked.
        runBlocking(Dispatchers.IO) {
            retailerDao.markMetaStaleForTenant(companyId, userId)
        }
    }

    /**
     * cachedAtMillis is used both as the row update time and as the cache timestamp.
     */
    internal suspend fun savePage(
        companyId: Int,
        userId: Int,
        query: RetailersQuery,
        data: RetailersListData,
        cachedAtMillis: Long
    ) {
        // Items without an id are dropped by toEntity and never stored.
        val entities = data.retailers.mapNotNull { retailer ->
            toEntity(companyId, userId, retailer, cachedAtMillis)
        }

        val meta = RetailerListMetaEntity(
            companyId = companyId,
            userId = userId,
            filterKey = query.filterKey(),
            sortKey = query.sort,
            total = data.total,
            cachedAtMillis = cachedAtMillis
        )

        // Search text is not part of this test, so a page filtered only by search text counts as
        // unfiltered.
        val isUnfiltered = query.status.isNullOrBlank() && query.type.isNullOrBlank()

        // An unfiltered page is the full list, so it replaces everything stored
        if (isUnfiltered) {
            retailerDao.replaceAll(companyId, userId, entities, meta)
            // Stored under the default-query key whatever the page's search text or sort.
            retailerCache.put(
                buildCacheKey(companyId, userId, RetailersQuery()),
                data,
                cachedAtMillis
            )
            return
        }

        // A filtered page only adds or updates rows; stored retailers it leaves out stay.
        if (entities.isNotEmpty()) {
            retailerDao.upsertRetailers(entities)
        }

        retailerDao.upsertMeta(meta)

        // Search text is cleared from the key, so pages that differ only in search text share one
        // entry.
        retailerCache.put(
            buildCacheKey(companyId, userId, query.copy(searchQuery = "")),
            data,
            cachedAtMillis
        )

        // Folds the filtered items into the unfiltered list, so a later unfiltered read sees them.
        mergePage(companyId, userId, data.retailers, cachedAtMillis)
    }

    /**
     * The row is deleted first, so if the list must be rebuilt from the table it already lacks
     * this retailer.
     */
    internal suspend fun removeRetailer(retailerId: Int) {
        val session = loadSession() ?: return
        val companyId = session.first
        val userId = session.second

        retailerDao.deleteRetailer(companyId, userId, retailerId)

        val key = buildCacheKey(companyId, userId, RetailersQuery())
        val data = retailerCache.getStale(key)
            ?: fetchRetailerPage(companyId, userId, RetailersQuery())

        // With neither a cached list nor stored rows, the key is dropped and no meta row is
        // written.
        if (data == null) {
            retailerCache.remove(key)
            return
        }

        val remaining = data.retailers.filter { it.id != retailerId }
        val now = System.currentTimeMillis()

        retailerCache.put(
            key,
            data.copy(
                retailers = remaining,
                total = remaining.size,
                cachedAtMillis = now
            ),
            now
        )

        // Total becomes the remaining count, e.g. 10 items minus the removed one gives 9.
        retailerDao.upsertMeta(
            RetailerListMetaEntity(
                companyId = companyId,
                userId = userId,
                filterKey = "",
                sortKey = "name_asc",
                total = remaining.size,
                cachedAtMillis = now
            )
        )
    }

    /**
     * Changes only the cache, not the table, and only when an unfiltered list is already cached;
     * the list's own cachedAtMillis is kept.
     */
    internal fun evictFromCache(companyId: Int, userId: Int, retailerId: Int) {
        val key = buildCacheKey(companyId, userId, RetailersQuery())
        val stale = retailerCache.getStale(key) ?: return

        val remaining = stale.retailers.filter { it.id != retailerId }

        retailerCache.put(
            key,
            stale.copy(
                retailers = remaining,
                total = remaining.size
            ),
            System.currentTimeMillis()
        )
    }

    internal suspend fun saveRetailer(item: RetailerItem) {
        val session = loadSession() ?: return
        val companyId = session.first
        val userId = session.second

        val retailerId = item.id ?: return
        val now = System.currentTimeMillis()
        val entity = toEntity(companyId, userId, item, now) ?: return

        // The row is written before the list is read, so a rebuild from the table already holds it
        // and the item is then replaced in place.
        retailerDao.upsertRetailer(entity)

        val key = buildCacheKey(companyId, userId, RetailersQuery())
        val data = retailerCache.getStale(key)
            ?: fetchRetailerPage(companyId, userId, RetailersQuery())

        val updated = (data?.retailers ?: emptyList()).toMutableList()
        val index = updated.indexOfFirst { it.id == retailerId }

        // A known id keeps its position and a new one goes first, e.g. [3, 5] plus new 8 gives [8,
        // 3, 5].
        if (index >= 0) {
            updated[index] = item
        } else {
            updated.add(0, item)
        }

        retailerCache.put(
            key,
            RetailersListData(
                retailers = updated,
                total = updated.size,
                cachedAtMillis = now,
                query = RetailersQuery()
            ),
            now
        )

        retailerDao.upsertMeta(
            RetailerListMetaEntity(
                companyId = companyId,
                userId = userId,
                filterKey = "",
                sortKey = "name_asc",
                total = updated.size,
                cachedAtMillis = now
            )
        )
    }

    suspend fun mergePage(
        companyId: Int,
        userId: Int,
        incoming: List<RetailerItem>,
        cachedAtMillis: Long
    ) {
        val key = buildCacheKey(
            companyId = companyId,
            userId = userId,
            query = RetailersQuery()
        )

        // Falls back from the cached unfiltered list to the stored rows, then to an empty list.
        val currentList = retailerCache.getStale(key)?.retailers
            ?: fetchRetailerPage(
                companyId = companyId,
                userId = userId,
                query = RetailersQuery()
            )?.retailers
            ?: emptyList()

        // LinkedHashMap keeps first-insertion order, so a re-put id keeps its place with the new
        // value and new ids go last: current [1, 2, 3] and incoming [2', 4] give [1, 2', 3, 4],
        // total 4. Items without an id are skipped.
        val byId = LinkedHashMap<Int, RetailerItem>()

        currentList.forEach { retailer ->
            retailer.id?.let { byId[it] = retailer }
        }

        incoming.forEach { retailer ->
            retailer.id?.let { byId[it] = retailer }
        }

        val mergedList = byId.values.toList()

        val mergedData = RetailersListData(
            retailers = mergedList,
            total = mergedList.size,
            cachedAtMillis = cachedAtMillis,
            query = RetailersQuery()
        )

        retailerDao.upsertMeta(
            RetailerListMetaEntity(
                companyId = companyId,
                userId = userId,
                filterKey = RetailersQuery().filterKey(),
                sortKey = RetailersQuery().sort,
                total = mergedList.size,
                cachedAtMillis = cachedAtMillis
            )
        )

        retailerCache.put(key, mergedData, cachedAtMillis)
    }

    fun filterAndSort(
        data: RetailersListData,
        query: RetailersQuery
    ): RetailersListData {
        var filtered = data.retailers

        // Status and type are trimmed and compared ignoring case; an item whose field is null
        // never matches a set filter, and blank filters apply nothing.
        query.status?.trim()?.orEmpty()?.takeIf { it.isNotEmpty() }?.let { status ->
            filtered = filtered.filter {
                it.status?.equals(status, ignoreCase = true) == true
            }
        }

        query.type?.trim()?.orEmpty()?.takeIf { it.isNotEmpty() }?.let { type ->
            filtered = filtered.filter {
                it.type?.equals(type, ignoreCase = true) == true
            }
        }

        // Matches a substring of name or mobile, ignoring case; null fields count as empty.
        query.searchQuery.trim().takeIf { it.isNotEmpty() }?.let { search ->
            filtered = filtered.filter {
                val name = it.name.orEmpty()
                val mobile = it.mobile.orEmpty()
                name.contains(search, ignoreCase = true) ||
                        mobile.contains(search, ignoreCase = true)
            }
        }

        // Only name_desc sorts descending, and any other value sorts ascending. Comparison is
        // natural String order, so it is case-sensitive, and null names sort as empty strings.
        filtered = when (query.sort) {
            "name_desc" -> filtered.sortedByDescending { it.name.orEmpty() }
            else -> filtered.sortedBy { it.name.orEmpty() }
        }

        // Total is the filtered count.
        return data.copy(
            retailers = filtered,
            total = filtered.size,
            query = query
        )
    }

    /**
     * Rebuilds a list from stored rows; the query selects only the meta row and does not filter
     * the rows.
     */
    internal suspend fun fetchRetailerPage(
        companyId: Int,
        userId: Int,
        query: RetailersQuery
    ): RetailersListData? {
        val allRetailers = retailerDao.getAll(companyId, userId)

        // An empty table gives null, which lets callers fall through to their own defaults.
        if (allRetailers.isEmpty()) return null

        val meta = retailerDao.getMeta(
            companyId = companyId,
            userId = userId,
            filterKey = query.filterKey(),
            sortKey = query.sort
        )

        // Rows whose JSON fails to parse are dropped rather than failing the read.
        val retailers = allRetailers.mapNotNull { entity ->
            try {
                gson.fromJson(entity.payloadJson, RetailerItem::class.java)
            } catch (e: Exception) {
                null
            }
        }

        // Without meta, total is the parsed count and the time is the newest row update; maxOf
        // cannot throw here because the empty case returned above.
        val total = meta?.total ?: retailers.size
        val cachedAtMillis = meta?.cachedAtMillis
            ?: allRetailers.maxOf { it.updatedAtMillis }

        // Search text is cleared, matching how savePage keys filtered pages.
        return RetailersListData(
            retailers = retailers,
            total = total,
            cachedAtMillis = cachedAtMillis,
            query = query.copy(searchQuery = "")
        )
    }

    suspend fun getRetailerById(id: Int): RetailerItem? {
        val session = loadSession() ?: return null
        val companyId = session.first
        val userId = session.second

        // The cached unfiltered list is tried before the table.
        retailerCache.getStale(
            buildCacheKey(
                companyId = companyId,
                userId = userId,
                query = RetailersQuery()
            )
        )

            ?.retailers
            ?.firstOrNull { it.id == id }

            ?.let { return it }

        val entity = retailerDao.getById(
            companyId = companyId,
            userId = userId,
            retailerId = id
        )

        // A row whose JSON fails to parse gives null.
        return entity?.let {
            try {
                gson.fromJson(it.payloadJson, RetailerItem::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Missing preferences read as 0. A company id of 0 or below means no session, and a negative
     * user id becomes 0, e.g. company 5, user -1 gives (5, 0).
     */
    internal fun loadSession(): Pair<Int, Int>? {
        val companyId = preferences.preferences.getInt(KEY_COMPANY_ID, 0)
        val userId = preferences.preferences.getInt(KEY_USER_ID, 0)

        if (companyId <= 0) return null

        return Pair(companyId, userId.takeIf { it >= 0 } ?: 0)
    }

    /**
     * The whole item goes into payloadJson, which is what the reads parse back; name, mobile, type
     * and status are also copied into their own columns.
     */
    private fun toEntity(
        companyId: Int,
        userId: Int,
        item: RetailerItem,
        updatedAtMillis: Long
    ): RetailerEntity? {
        val id = item.id ?: return null

        return RetailerEntity(
            companyId = companyId,
            userId = userId,
            retailerId = id,
            name = item.name,
            mobile = item.mobile,
            type = item.type,
            status = item.status,
            payloadJson = gson.toJson(item),
            updatedAtMillis = updatedAtMillis
        )
    }

    /**
     * Joins the parts with underscores, e.g. company 7, user 3, filter key f and sort s give
     * 7_3_retailers_f_s; search text is never part of the key.
     */
    private fun buildCacheKey(
        companyId: Int,
        userId: Int,
        query: RetailersQuery
    ): String = listOf(
        companyId,
        userId,
        "retailers",
        query.filterKey(),
        query.sort
    ).joinToString("_")

    companion object {
        const val KEY_COMPANY_ID = "company_id"
        const val KEY_USER_ID = "user_id"
    }
}
