/*
 * Caches sales and collection reports per company and user in two tiers: an in-memory TTL LRU
 * cache and a DAO table that holds each report as Gson JSON. Save methods write the database row
 * first and then the memory entry, both stamped with the same cachedAtMillis. Load methods read
 * only the database and return null when the row is missing or its JSON cannot be parsed. Session
 * ids come from the preference store.
 */
package app.sync

import com.google.gson.Gson
import com.my.carocushion.data.Database.Dao.SaleReportsDao
import com.my.carocushion.data.Database.DataModel.SaleReportsMetaEntity
import com.my.carocushion.data.cache.TtlLruCache
import com.my.carocushion.data.response.CollectionReportData
import com.my.carocushion.data.response.SaleReportsData
import com.my.carocushion.data.sales.SalesReportsQuery
import app.api.MobileApi2
import app.language.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import app.network.NetworkHelper
import app.error.ErrorMapper

class SalesReportsRepository(
    val userApi: MobileApi2,
    val saleReportsDao: SaleReportsDao,
    val networkHelper: NetworkHelper,
    private val sessionStore: PreferenceStore,
    private val gson: Gson,
    val errorHelper: ErrorMapper
) {
    /**
     * Each cache is built with maxSize 50 and ttlMs 5 * 60_000 = 300,000 ms, which is five
     * minutes.
     */
    val salesCache = TtlLruCache<String, CachedReports>(maxSize = 50, ttlMs = 5 * 60_000L)
    val collectionCache = TtlLruCache<String, CachedCollection>(maxSize = 50, ttlMs = 5 * 60_000L)
    /**
     * extraBufferCapacity = 1 lets one emission be buffered without suspending when no collector
     * is ready; reportFlow exposes the flow read-only.
     */
    internal val ioLimiter = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val reportFlow = ioLimiter.asSharedFlow()

    internal fun buildCollectionKey(ordersCollectionDate: String?, collectionDate: String?): String {
        // Null dates become empty segments, so a null ordersCollectionDate with collectionDate "d"
        // gives "collection||d", and both null give "collection||".
        return "collection|${ordersCollectionDate ?: ""}|${collectionDate ?: ""}"
    }

    internal suspend fun saveCollectionReport(companyId: Int, userId: Int, key: String, data: CollectionReportData, cachedAtMillis: Long) {
        val payload = gson.toJson(data)
        val localCached = SaleReportsMetaEntity(companyId = companyId, userId = userId, cacheKey = key, payloadJson = payload, cachedAtMillis = cachedAtMillis)
        saleReportsDao.upsert(localCached)
        // The memory key prefixes the ids, so company 3, user 7 and key k give "3_7_k", while the
        // database row stores the bare key beside the ids.
        collectionCache.put("${companyId}_${userId}_$key", CachedCollection(data, cachedAtMillis), cachedAtMillis)
    }

    internal suspend fun loadCollectionReport(companyId: Int, userId: Int, key: String): CachedCollection? {
        val localCached = saleReportsDao.get(companyId, userId, key) ?: return null
        val data = try {
            // Gson returns null for an empty payload; that case and any parse exception both yield
            // null, so callers treat a corrupt row like a miss.
            gson.fromJson(localCached.payloadJson, CollectionReportData::class.java) ?: return null
        } catch (e: Exception) {
            return null
        }
        return CachedCollection(data, localCached.cachedAtMillis)
    }

    internal suspend fun saveSalesReport(companyId: Int, userId: Int, query: SalesReportsQuery, data: SaleReportsData, cachedAtMillis: Long) {
        val key = query.cacheKey()
        val payload = gson.toJson(data)
        val localCached = SaleReportsMetaEntity(companyId = companyId, userId = userId, cacheKey = key, payloadJson = payload, cachedAtMillis = cachedAtMillis)
        saleReportsDao.upsert(localCached)
        // Here company 3, user 7 and cacheKey "q" give the memory key "3_7_sales_reports_q", which
        // differs from the database key.
        salesCache.put(buildSalesKey(companyId, userId, query), CachedReports(data, cachedAtMillis), cachedAtMillis)
    }

    internal suspend fun loadSalesReport(companyId: Int, userId: Int, query: SalesReportsQuery): CachedReports? {
        val localCached = saleReportsDao.get(companyId, userId, query.cacheKey()) ?: return null
        val data = try {
            gson.fromJson(localCached.payloadJson, SaleReportsData::class.java) ?: return null
        } catch (e: Exception) {
            return null
        }
        return CachedReports(data, localCached.cachedAtMillis)
    }

    internal fun buildSalesKey(companyId: Int, userId: Int, query: SalesReportsQuery): String =
        listOf(companyId, userId, "sales_reports", query.cacheKey()).joinToString("_")

    suspend fun clearCaches() {
        // Clears only the in-memory caches; database rows remain.
        withContext(Dispatchers.IO) {
            salesCache.clear()
            collectionCache.clear()
        }
    }

    /**
     * Drops the session's cached reports and marks the stored ones stale; collectors of
     * reportFlow load again.
     */
    suspend fun refresh() = SaleReportsResetContinuation(this, 1)()

    fun getSessionIds(): Pair<Int, Int>? {
        val prefs = sessionStore.preferences
        val companyId = prefs.getInt("company_id", 0)
        val userId = prefs.getInt("user_id", 0)
        // A missing or non-positive company id (the default is 0) means there is no session, so
        // null is returned.
        if (companyId <= 0) {
            return null
        }
        // A negative stored user id is reported as 0
        return Pair(companyId, if (userId >= 0) userId else 0)
    }
}
