/*
 * Keeps a catalog of piece-rate items for each company and user in two layers: an in-memory
 * TtlLruCache and a database row that holds the list as Gson JSON. Reads try memory first, then
 * the database row, then fall back to an empty list. Create and update calls go through saveItem,
 * which checks the session and connectivity, sends the request and upserts the returned item.
 * writeCache stores to both layers with one timestamp. Every path first needs currentSession to
 * find a positive company_id.
 */
package app.sync

import app.api.MobileApi2
import app.error.ErrorMapper
import app.language.PreferenceStore
import app.network.NetworkHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.Dao.PieceRateCatalogDao
import com.my.carocushion.data.Database.DataModel.PieceRateCatalogCacheEntity
import com.my.carocushion.data.cache.TtlLruCache
import com.my.carocushion.data.response.PieceRateItem
import com.my.carocushion.data.response.PieceRateItemResModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import retrofit2.Response
import java.lang.reflect.Type

class PieceRateRepository(
    internal val userApi: MobileApi2,
    internal val pieceRateDao: PieceRateCatalogDao,
    internal val networkHelper: NetworkHelper,
    private val preferences: PreferenceStore,
    internal val gson: Gson,
    internal val errorHandler: ErrorMapper
) {
    /**
     * This is the memory layer, keyed by cacheKey and built with 50 and a TTL of 300,000 ms, which
     * is five minutes.
     */
    internal val cache = TtlLruCache<String, List<PieceRateItem>>(50, CACHE_TTL_MILLIS)
    internal val mutex = Mutex()
    private val listType: Type = object : TypeToken<List<PieceRateItem>>() {}.type

    /**
     * Example: company 3 and user 5 give "3_5_piece_rate", so each user of a company has a
     * separate entry.
     */
    internal fun cacheKey(companyId: Int, userId: Int): String = "${companyId}_${userId}_piece_rate"

    fun observePieceRates(forceRefresh: Boolean): Flow<DataState<List<PieceRateItem>>> = flow {
        val session = currentSession()
        if (session == null) {
            emit(DataState.Error(null, message = "Session expired. Please login again."))
            return@flow
        }
        val (companyId, userId) = session
        // forceRefresh only skips memory. The database row is still read, and this flow makes no
        // network call.
        val memory = if (forceRefresh) null else cache.getStale(cacheKey(companyId, userId))
        // Emits Fresh even when both layers are empty, in which case the list is empty.
        val items = memory ?: readCache(companyId, userId)?.first ?: emptyList()
        emit(DataState.Fresh(data = items))
    }.flowOn(Dispatchers.IO)

    private suspend fun saveItem(
        request: suspend () -> Response<PieceRateItemResModel>
    ): DataState<PieceRateItem> {
        // The session is checked before connectivity, so a missing session reports expiry even
        // when offline.
        val session = currentSession()
            ?: return DataState.Error(null, message = "Session expired. Please login again.")
        if (!networkHelper.isConnected()) {
            return DataState.Error(null, message = "No internet connection")
        }
        return try {
            val response = request()
            val body = response.body()
            val item = body?.data
            // A 2xx reply still fails if the body's success flag is false or its data is missing;
            // the server's message is preferred over the default text.
            if (!response.isSuccessful || body == null || !body.success || item == null) {
                DataState.Error(null, message = body?.message ?: "Failed to save piece rate")
            } else {
                upsertIntoCache(session.first, session.second, item)
                DataState.Fresh(data = item)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            DataState.Error(null, message = errorHandler.map(e))
        }
    }

    internal suspend fun removeFromCache(companyId: Int, userId: Int, itemId: Int) {
        val current = cache.getStale(cacheKey(companyId, userId))
            ?: readCache(companyId, userId)?.first
            ?: emptyList()
        // Example: cached ids 1, 2, 3 with itemId 2 leave 1, 3. When nothing is cached, an empty
        // list is written.
        val remaining = current.filter { it.id != itemId }
        writeCache(companyId, userId, remaining, System.currentTimeMillis())
    }

    internal suspend fun writeCache(companyId: Int, userId: Int, items: List<PieceRateItem>, cachedAt: Long) {
        val json = gson.toJson(items)
        pieceRateDao.upsertCache(PieceRateCatalogCacheEntity(companyId, userId, json, cachedAt))
        // The row is written before memory, and both layers get the same cachedAt.
        cache.put(cacheKey(companyId, userId), items, cachedAt)
    }

    // Returns the cached items together with the time they were cached, or null if missing or unreadable.
    internal suspend fun readCache(companyId: Int, userId: Int): Pair<List<PieceRateItem>, Long>? {
        val entity = pieceRateDao.getCache(companyId, userId) ?: return null
        val items = try {
            // A JSON null payload becomes an empty list rather than a miss.
            gson.fromJson<List<PieceRateItem>?>(entity.payloadJson, listType) ?: emptyList()
        } catch (e: Exception) {
            return null
        }
        return Pair(items, entity.cachedAtMillis)
    }

    internal fun currentSession(): Pair<Int, Int>? {
        val prefs = preferences.preferences
        val companyId = prefs.getInt("company_id", 0)
        val userId = prefs.getInt("user_id", 0)
        // A missing company_id reads as 0 and counts as no session.
        if (companyId <= 0) return null
        // Example: company_id 7 and user_id -1 give (7, 0).
        return Pair(companyId, if (userId >= 0) userId else 0)
    }

    // Puts the saved item first and drops any older copy with the same id.
    private suspend fun upsertIntoCache(companyId: Int, userId: Int, item: PieceRateItem) {
        val current = cache.getStale(cacheKey(companyId, userId))
            ?: readCache(companyId, userId)?.first
            ?: emptyList()
        // An item without an id is not cached, although the save still reports success.
        val id = item.id ?: return
        // Example: saving id 4 over cached ids 2, 4, 9 gives 4, 2, 9.
        val updated = listOf(item) + current.filter { it.id != id }
        writeCache(companyId, userId, updated, System.currentTimeMillis())
    }

    /** The catalog: the stored list first, then the server's (see [loadPieceRates]). */
    fun loadCatalog(forceRefresh: Boolean): Flow<DataState<List<PieceRateItem>>> =
        flow { loadPieceRates(this, forceRefresh) }.flowOn(Dispatchers.IO)

    suspend fun createPieceRate(name: String, rate: Double): DataState<PieceRateItem> =
        saveItem { PieceRateItemSubmitter(this, name, rate)() }

    suspend fun updatePieceRate(id: Int, name: String, rate: Double): DataState<PieceRateItem> =
        saveItem { PieceRateItemSubmitContinuation(this, id, name, rate)() }

    private companion object {
        const val CACHE_TTL_MILLIS = 300_000L
    }
}
