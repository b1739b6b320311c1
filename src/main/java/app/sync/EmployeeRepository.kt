/*
 * Keeps employee data for one company and user session in two layers, Room rows reached through
 * employeeDao (stored as Gson JSON) and short-lived in-memory TtlLruCache maps, and serves the
 * employee screens from them. Session ids come from preferences through getSessionIds, so most
 * methods quietly do nothing when no company is stored. Readers decode the stored JSON and return
 * null on any decode failure, which callers treat as a cache miss. Writes go to Room first and
 * then to the memory caches, and invalidation ages the Room rows, drops the matching memory keys
 * and emits the employee id on employeeInvalidations. Changes made offline sit in a sync queue
 * that syncPendingEmployees sends one by one under a per-key mutex.
 */
package app.sync

import app.api.MobileApi2
import app.error.ErrorMapper
import app.language.PreferenceStore
import app.network.NetworkHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.my.carocushion.data.Database.Dao.EmployeeDao
import com.my.carocushion.data.Database.DataModel.EmployeeEntity
import com.my.carocushion.data.Database.DataModel.EmployeeListMetaEntity
import com.my.carocushion.data.Database.DataModel.EmployeeRecycleBinCacheEntity
import com.my.carocushion.data.Database.DataModel.EmployeeSyncQueueEntity
import com.my.carocushion.data.cache.TtlLruCache
import com.my.carocushion.data.employee.EmployeeAttendanceCacheData
import com.my.carocushion.data.employee.EmployeeCompanyLeavesCacheData
import com.my.carocushion.data.employee.EmployeeLeavesCacheData
import com.my.carocushion.data.employee.EmployeePaymentsCacheData
import com.my.carocushion.data.employee.EmployeePieceRatesCacheData
import com.my.carocushion.data.employee.EmployeeRecycleBinCacheData
import com.my.carocushion.data.employee.EmployeeStatementCacheData
import com.my.carocushion.data.employee.EmployeeStatementQuery
import com.my.carocushion.data.employee.EmployeesListData
import com.my.carocushion.data.employee.EmployeesQuery
import com.my.carocushion.data.request.EmployeeOvertimeRequest
import com.my.carocushion.data.request.EmployeePaymentRequest
import com.my.carocushion.data.request.EmployeePieceEarningRequest
import com.my.carocushion.data.request.EmployeePieceRateRequest
import com.my.carocushion.data.request.EmployeeRequest
import com.my.carocushion.data.response.EmployeeAttendanceCalendarPayload
import com.my.carocushion.data.response.EmployeeCompanyLeavesPayload
import com.my.carocushion.data.response.EmployeeItem
import com.my.carocushion.data.response.EmployeePieceEntriesData
import com.my.carocushion.data.response.EmployeePieceRateItem
import com.my.carocushion.data.response.EmployeeLeavesListData
import com.my.carocushion.data.response.EmployeePaymentsPayload
import dagger.Lazy
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow
import com.my.carocushion.data.DataState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Repository for employees. Owns in-memory employee caches.
 */
class EmployeeRepository(
    internal val userApi: MobileApi2,
    internal val employeeDao: EmployeeDao,
    internal val networkHelper: NetworkHelper,
    private val preferenceStore: PreferenceStore,
    internal val gson: Gson,
    internal val errorMapper: ErrorMapper,
    internal val expenseRepository: Lazy<ExpenseRepository>,
) {

    /**
     * Each memory cache holds at most 50 keys, and an entry lives for 300,000 ms (five minutes),
     * far shorter than the 30-minute STALE_CACHE_THRESHOLD_MS used for Room data.
     */
    internal val employeesCache = TtlLruCache<String, EmployeesListData>(
        maxSize = 50,
        ttlMs = 300_000L,
    )
    private val attendanceCache = TtlLruCache<String, EmployeeAttendanceCacheData>(
        maxSize = 50,
        ttlMs = 300_000L,
    )
    internal val attendanceSummaryCache = TtlLruCache<String, EmployeeAttendanceCacheData>(
        maxSize = 50,
        ttlMs = 300_000L,
    )
    internal val leavesCache = TtlLruCache<String, EmployeeLeavesCacheData>(
        maxSize = 50,
        ttlMs = 300_000L,
    )
    internal val companyLeavesCache = TtlLruCache<String, EmployeeCompanyLeavesCacheData>(
        maxSize = 50,
        ttlMs = 300_000L,
    )
    internal val paymentsCache = TtlLruCache<String, EmployeePaymentsCacheData>(
        maxSize = 50,
        ttlMs = 300_000L,
    )

    internal val pieceRatesCache = TtlLruCache<String, EmployeePieceRatesCacheData>(
        maxSize = 50,
        ttlMs = 300_000L,
    )

    internal val statementCache = TtlLruCache<String, EmployeeStatementCacheData>(
        maxSize = 50,
        ttlMs = 300_000L,
    )
    internal val recycleBinCache = TtlLruCache<String, EmployeeRecycleBinCacheData>(
        maxSize = 50,
        ttlMs = 300_000L,
    )

    // Piece entries have no Room table; they are kept in memory only.
    internal val pieceEntriesCache = TtlLruCache<String, EmployeePieceEntriesData>(
        maxSize = 50,
        ttlMs = 300_000L,
    )

    /**
     * Guards recentEmployeeIds and lastStatementQueryByEmployee together, because they are changed
     * as a pair and their synchronized wrappers only make single calls atomic.
     */
    private val lock = Any()
    /**
     * Insertion order doubles as recency: the first element is the least recently used id.
     */
    private val recentEmployeeIds = Collections.synchronizedSet(LinkedHashSet<Int>())
    private val lastStatementQueryByEmployee =
        Collections.synchronizedMap(LinkedHashMap<Int, EmployeeStatementQuery>())
    /**
     * One Mutex per string key, created on first use and never removed.
     */
    private val keyMutexes = ConcurrentHashMap<String, Mutex>()

    // Emits the id of every employee whose cached data was invalidated.
    private val invalidationEvents = MutableSharedFlow<Int>(extraBufferCapacity = 32)
    /**
     * No replay, so a collector that subscribes later never sees ids emitted before it started.
     */
    val employeeInvalidations: SharedFlow<Int> = invalidationEvents.asSharedFlow()

    /**
     * getOrPut on a ConcurrentMap uses putIfAbsent, so two coroutines asking for the same key at
     * once get the same Mutex.
     */
    internal fun getMutex(key: String): Mutex =
        keyMutexes.getOrPut(key) { Mutex() }

    /**
     * Returns null when company_id is missing, 0 or negative, so every caller that destructures it
     * stops there; a negative user_id is clamped to 0, so -5 becomes 0.
     */
    internal fun getSessionIds(): Pair<Int, Int>? {
        val prefs = preferenceStore.preferences
        val companyId = prefs.getInt("company_id", 0)
        if (companyId <= 0) return null
        val userId = prefs.getInt("user_id", 0).coerceAtLeast(0)
        return companyId to userId
    }

    /**
     * The timestamp goes into its own column as well as into the JSON, so the row can be aged
     * without rewriting the payload.
     */
    suspend fun saveRecycleBinCache(companyId: Int, userId: Int, data: EmployeeRecycleBinCacheData) {
        val payloadJson = gson.toJson(data)
        employeeDao.upsertRecycleBinCache(
            EmployeeRecycleBinCacheEntity(
                companyId = companyId,
                userId = userId,
                payloadJson = payloadJson,
                cachedAtMillis = data.cachedAtMillis
            )
        )
    }

    /**
     * The column timestamp overrides the one inside the JSON, so a row aged by markRecycleBinStale
     * reads back with cachedAtMillis 0 even though its payload still holds the old value.
     */
    suspend fun getRecycleBinCache(companyId: Int, userId: Int): Pair<EmployeeRecycleBinCacheData, Long>? =
        employeeDao.getRecycleBinCache(companyId, userId)?.let {
            try {
                gson.fromJson(it.payloadJson, EmployeeRecycleBinCacheData::class.java)
                    ?.copy(cachedAtMillis = it.cachedAtMillis)?.to(it.cachedAtMillis)
            } catch (_: Exception) {
                null
            }
        }

    /**
     * For example, company 3, user 7, filter key F and sort S give "3_7_employees_F_S"; the search
     * text and page are not part of the key, so every page and search of one filter and sort share
     * an entry.
     */
    internal fun employeesCacheKey(companyId: Int, userId: Int, query: EmployeesQuery): String =
        listOf(
            companyId,
            userId,
            "employees",
            query.filterKey(),
            query.sort,
        ).joinToString("_")

    /**
     * Ceiling division with a floor of one page: total 45 and perPage 20 give (45 + 19) / 20 = 3,
     * total 0 gives 1, and a perPage of 0 or less is treated as 1.
     */
    internal fun pageCount(total: Int, perPage: Int): Int {
        if (total <= 0) return 1
        val safePerPage = perPage.coerceAtLeast(1)
        return ((total + safePerPage - 1) / safePerPage).coerceAtLeast(1)
    }

    /**
     * Builds a list from Room for one filter and sort, but the rows are every stored employee of
     * the session; only the meta row (total and time) depends on the query.
     */
    internal suspend fun getEmployeesPage(
        companyId: Int,
        userId: Int,
        query: EmployeesQuery,
    ): EmployeesListData? {
        val meta = employeeDao.getMeta(
            companyId = companyId,
            userId = userId,
            filterKey = query.filterKey(),
            sortKey = query.sort,
        ) ?: return null
        val entities = employeeDao.getAll(companyId, userId)
        // A meta row that exists but was never stamped, with no rows, counts as no cache at all.
        if (entities.isEmpty() && meta.cachedAtMillis <= 0L) return null
        val allEmployees = entities.mapNotNull { entity ->
            try {
                gson.fromJson(entity.payloadJson, EmployeeItem::class.java)
            } catch (_: Throwable) {
                null
            }
        }
        // The larger of the server total and the decoded row count, so rows added locally can
        // raise the total.
        val total = maxOf(meta.total, allEmployees.size)
        val lastPage = pageCount(total, query.perPage)
        // Pages covered by the rows already stored, never beyond the last page: meta total 45, 30
        // rows and perPage 20 give lastPage 3 and actualPage 2.
        val actualPage = pageCount(allEmployees.size, query.perPage).coerceAtMost(lastPage)
        return EmployeesListData(
            employees = allEmployees,
            total = total,
            cachedAtMillis = meta.cachedAtMillis,
            query = query.copy(page = actualPage, searchQuery = ""),
            currentPage = actualPage,
            lastPage = lastPage,
            highestLoadedPage = actualPage,
        )
    }

    /**
     * Null when there is no session, no row, or the JSON cannot be decoded.
     */
    internal suspend fun getCachedEmployee(employeeId: Int): EmployeeItem? {
        val (companyId, userId) = getSessionIds() ?: return null
        val entity = employeeDao.getById(companyId, userId, employeeId) ?: return null
        return try {
            gson.fromJson(entity.payloadJson, EmployeeItem::class.java)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Does nothing without a session or when the item has no id; negative ids are written, so
     * offline employees get rows too.
     */
    internal suspend fun saveEmployee(item: EmployeeItem) {
        val (companyId, userId) = getSessionIds() ?: return
        val id = item.id ?: return
        val now = System.currentTimeMillis()
        
        employeeDao.upsertEmployee(
            EmployeeEntity(
                companyId = companyId,
                userId = userId,
                employeeId = id,
                name = item.name,
                mobile = item.mobile,
                status = item.status,
                wageType = item.wageType,
                payloadJson = gson.toJson(item),
                updatedAtMillis = now,
            )
        )
        // The lambda rewrites every cached list: a list holding the id gets the new item in place,
        // and any other list gets it prepended, whatever that list's filter.
        item.id?.let { employeeId ->
            employeesCache.updateEach { cached ->
                val hasMatch = cached.employees.any { it.id == employeeId }
                if (hasMatch) {
                    cached.copy(
                        employees = cached.employees.map { 
                            if (it.id == employeeId) item else it 
                        },
                        cachedAtMillis = now
                    )
                } else {
                    cached.copy(
                        employees = listOf(item) + cached.employees,
                        cachedAtMillis = now
                    )
                }
            }
        }
    }

    /**
     * With reset the stored list is replaced as a whole; otherwise only employeesToSave is
     * upserted. In both cases the meta row takes data.total and now, and the memory entry takes
     * data.
     */
    internal suspend fun saveEmployeesPage(
        companyId: Int,
        userId: Int,
        query: EmployeesQuery,
        data: EmployeesListData,
        employeesToSave: List<EmployeeItem>,
        reset: Boolean,
        now: Long,
    ) {
        // Drops items with a null or negative id, so an upsert cannot overwrite temporary offline
        // rows.
        val validItems = employeesToSave.filter { it.id != null && it.id!! >= 0 }
        val entities = validItems.map { item ->
            EmployeeEntity(
                companyId = companyId,
                userId = userId,
                employeeId = item.id!!,
                name = item.name,
                mobile = item.mobile,
                status = item.status,
                wageType = item.wageType,
                payloadJson = gson.toJson(item),
                updatedAtMillis = now,
            )
        }
        val meta = EmployeeListMetaEntity(
            companyId = companyId,
            userId = userId,
            filterKey = query.filterKey(),
            sortKey = query.sort,
            total = data.total,
            cachedAtMillis = now,
        )
        // The reset path builds rows from data.employees, not employeesToSave, and keeps negative
        // ids, so queued offline employees survive the replace.
        if (reset) {
            val fullEntities = data.employees.mapNotNull { item ->
                item.id?.let { id ->
                    EmployeeEntity(
                        companyId = companyId,
                        userId = userId,
                        employeeId = id,
                        name = item.name,
                        mobile = item.mobile,
                        status = item.status,
                        wageType = item.wageType,
                        payloadJson = gson.toJson(item),
                        updatedAtMillis = now,
                    )
                }
            }
            // The return keeps the incremental upsert below from running twice.
            employeeDao.replaceAll(companyId, userId, fullEntities, meta)
            employeesCache.put(employeesCacheKey(companyId, userId, query), data, now)
            return
        }
        // Skips an empty upsert but still refreshes the meta row, so a page with no new employees
        // still updates total and time.
        if (entities.isNotEmpty()) {
            employeeDao.upsertEmployees(entities)
        }
        employeeDao.upsertMeta(meta)
        employeesCache.put(employeesCacheKey(companyId, userId, query), data, now)
    }

    /**
     * Returns null on a missing row or undecodable JSON; the period fields come from the key, not
     * from the payload.
     */
    internal suspend fun getAttendanceCache(
        companyId: Int,
        userId: Int,
        employeeId: Int,
        monthKey: String,
    ): EmployeeAttendanceCacheData? {
        val entity = employeeDao.getAttendance(companyId, userId, employeeId, monthKey) ?: return null
        val payload = try {
            gson.fromJson(entity.payloadJson, EmployeeAttendanceCalendarPayload::class.java)
        } catch (_: Throwable) {
            null
        } ?: return null
        // The attendance period key is split into at most four "|" parts: year, month, start and
        // end. For example, "2024|5|a|b" gives year 2024, month 5, fromDate "a" and toDate "b".
        // Parts that are missing or not numbers become 0, and blank dates become null.
        val parts = monthKey.split("|", limit = 4)
        return EmployeeAttendanceCacheData(
            employeeId = employeeId,
            year = parts.getOrNull(0)?.toIntOrNull() ?: 0,
            month = parts.getOrNull(1)?.toIntOrNull() ?: 0,
            fromDate = parts.getOrNull(2)?.takeIf(String::isNotBlank),
            toDate = parts.getOrNull(3)?.takeIf(String::isNotBlank),
            payload = payload,
            cachedAtMillis = entity.cachedAtMillis,
        )
    }

    /**
     * The key is read back as fromDate and toDate; the employee comes from the argument.
     */
    internal suspend fun getLeavesCache(
        companyId: Int,
        userId: Int,
        employeeId: Int,
        monthKey: String,
    ): EmployeeLeavesCacheData? {
        val entity = employeeDao.getLeaves(companyId, userId, employeeId, monthKey) ?: return null
        val payload = try {
            gson.fromJson(entity.payloadJson, EmployeeLeavesListData::class.java)
        } catch (_: Throwable) {
            null
        } ?: return null
        // The limit of 2 means everything after the first "|" lands in toDate. A key with no "|"
        // gives a fromDate and a null toDate.
        val parts = monthKey.split("|", limit = 2)
        return EmployeeLeavesCacheData(
            employeeId = employeeId,
            fromDate = parts.getOrNull(0)?.takeIf(String::isNotBlank),
            toDate = parts.getOrNull(1)?.takeIf(String::isNotBlank),
            data = payload,
            cachedAtMillis = entity.cachedAtMillis,
        )
    }

    /**
     * Company-wide, so no employee id is used in the lookup.
     */
    internal suspend fun getCompanyLeavesCache(
        companyId: Int,
        userId: Int,
        monthKey: String,
    ): EmployeeCompanyLeavesCacheData? {
        val entity = employeeDao.getCompanyLeaves(companyId, userId, monthKey) ?: return null
        val payload = try {
            gson.fromJson(entity.payloadJson, EmployeeCompanyLeavesPayload::class.java)
        } catch (_: Throwable) {
            null
        } ?: return null
        // Only the first two parts are read, as year and month. A part that is not a number
        // becomes 0.
        val parts = monthKey.split("|", limit = 2)
        return EmployeeCompanyLeavesCacheData(
            year = parts.getOrNull(0)?.toIntOrNull() ?: 0,
            month = parts.getOrNull(1)?.toIntOrNull() ?: 0,
            payload = payload,
            cachedAtMillis = entity.cachedAtMillis,
        )
    }

    /**
     * A TypeToken carries the generic list type, since List::class alone would lose the element
     * type at runtime.
     */
    internal suspend fun getPieceRatesCache(
        companyId: Int,
        userId: Int,
        employeeId: Int,
    ): EmployeePieceRatesCacheData? {
        val entity = employeeDao.getPieceRates(companyId, userId, employeeId) ?: return null
        // Created on each call; an empty JSON array yields an empty list, which is returned as
        // data, not as a miss.
        val type = object : TypeToken<List<EmployeePieceRateItem>>() {}.type
        val payload = try {
            gson.fromJson<List<EmployeePieceRateItem>>(entity.payloadJson, type)
        } catch (_: Throwable) {
            null
        } ?: return null
        return EmployeePieceRatesCacheData(employeeId, payload, entity.cachedAtMillis)
    }

    /**
     * Null on a missing row or bad JSON; the row's cachedAtMillis goes into the result.
     */
    internal suspend fun getPaymentsCache(
        companyId: Int,
        userId: Int,
        employeeId: Int,
    ): EmployeePaymentsCacheData? {
        val entity = employeeDao.getPayments(companyId, userId, employeeId) ?: return null
        val payload = try {
            gson.fromJson(entity.payloadJson, EmployeePaymentsPayload::class.java)
        } catch (_: Throwable) {
            null
        } ?: return null
        return EmployeePaymentsCacheData(employeeId, payload, entity.cachedAtMillis)
    }

    /**
     * The query's periodKey picks the row, and the row's timestamp replaces the one stored in the
     * JSON, as in getRecycleBinCache.
     */
    internal suspend fun getStatementCache(
        companyId: Int,
        userId: Int,
        query: EmployeeStatementQuery,
    ): EmployeeStatementCacheData? =
        employeeDao.getStatement(companyId, userId, query.employeeId, query.periodKey())?.let {
            try {
                gson.fromJson(it.payloadJson, EmployeeStatementCacheData::class.java)
                    ?.copy(cachedAtMillis = it.cachedAtMillis)
            } catch (_: Throwable) {
                null
            }
        }

    /**
     * The whole list cache is cleared rather than edited, since any cached list may hold this
     * employee.
     */
    internal suspend fun deleteEmployee(employeeId: Int) {
        val (companyId, userId) = getSessionIds() ?: return
        employeeDao.deleteEmployee(companyId, userId, employeeId)
        employeesCache.clear()
    }

    /**
     * Ages every Room table for the employee, drops the matching memory entries, then emits the
     * id; nothing happens without a session.
     */
    private suspend fun invalidateEmployee(employeeId: Int) {
        val (companyId, userId) = getSessionIds() ?: return
        // The list meta and company leaves are aged for the whole tenant, since the employee can
        // appear in any list or in company-wide leave data.
        employeeDao.markMetaStaleForTenant(companyId, userId)
        employeeDao.markStatementStale(companyId, userId, employeeId)
        employeeDao.markPaymentsStale(companyId, userId, employeeId)
        employeeDao.markLeavesStale(companyId, userId, employeeId)
        employeeDao.markAttendanceStale(companyId, userId, employeeId)
        employeeDao.markPieceRatesStale(companyId, userId, employeeId)
        employeeDao.markCompanyLeavesStale(companyId, userId)
        employeesCache.clear()
        attendanceCache.clear()
        paymentsCache.clear()
        // Prefixes end with the separator so employee 1 does not match employee 12: "leave|3|7|1|"
        // is not a prefix of "leave|3|7|12|2024".
        leavesCache.removeKeysMatching { it.startsWith("leave|$companyId|$userId|$employeeId|") }
        companyLeavesCache.removeKeysMatching { it.startsWith("coleave|$companyId|$userId|") }
        pieceRatesCache.remove("piece|$companyId|$userId|$employeeId")
        pieceEntriesCache.removeKeysMatching { it.startsWith("pieceEntries|$companyId|$userId|$employeeId|") }
        statementCache.removeKeysMatching {
            it.startsWith("${companyId}_${userId}_employee_statement_${employeeId}_")
        }
        // Reads the session again; when it is gone, the summary cache is cleared completely
        // instead of by prefix.
        val session = getSessionIds()
        if (session == null) {
            attendanceSummaryCache.clear()
        } else {
            val prefix = "att|${session.first}|${session.second}|$employeeId|"
            attendanceSummaryCache.removeKeysMatching { it.startsWith(prefix) }
        }
        // tryEmit does not suspend; if 32 values are already buffered for a slow collector it
        // returns false and this id is not delivered.
        invalidationEvents.tryEmit(employeeId)
    }

    /**
     * Drops the memory entry, then keeps the Room payload but sets its time to 0, so it can still
     * be shown offline while reading as maximally old.
     */
    internal suspend fun markRecycleBinStale() {
        val (companyId, userId) = getSessionIds() ?: return
        recycleBinCache.remove(recycleBinKey(companyId, userId))
        val entity = employeeDao.getRecycleBinCache(companyId, userId) ?: return
        employeeDao.upsertRecycleBinCache(entity.copy(cachedAtMillis = 0L))
    }

    /**
     * Records the failure on the queue row and sets the earliest time it may be sent again.
     */
    private suspend fun markSyncRetry(
        entity: EmployeeSyncQueueEntity,
        responseCode: String?,
    ) {
        // The wait is 2^(retryCount + 1) minutes, capped at 30: retryCount 0 waits 2 minutes, 3
        // waits 16, and 4 would be 32, so it waits 30.
        val nextRetryCount = entity.retryCount + 1
        // Exponential backoff starting at one minute, capped at 30 minutes.
        val backoff = (2.0.pow(nextRetryCount.toDouble()).toLong() * 60_000L)
            .coerceAtMost(1_800_000L)
        
        employeeDao.updateSyncRetry(
            id = entity.id,
            retryCount = nextRetryCount,
            lastError = responseCode,
            nextRetryAtMillis = System.currentTimeMillis() + backoff,
        )
    }

    /**
     * Edits the recycle bin locally after a restore, updating Room and memory so the list reflects
     * it without a reload.
     */
    internal suspend fun removeEmployeeFromRecycleBin(companyId: Int, userId: Int, employeeId: Int) {
        val recycleKey = recycleBinKey(companyId, userId)
        // Tries the in-memory entry through getStale first, then the Room row; with neither there
        // is nothing to edit.
        val cached = recycleBinCache.getStale(recycleKey) ?: getRecycleBinCache(companyId, userId)?.first ?: return
        val remaining = cached.employees.filterNot { it.id == employeeId }
        // Total drops by one but never below the remaining list size: total 10 with 9 left gives
        // 9, and total 3 with 5 left gives 5.
        val updated = cached.copy(
            employees = remaining,
            total = (cached.total - 1).coerceAtLeast(remaining.size).coerceAtLeast(0),
            cachedAtMillis = System.currentTimeMillis(),
        )
        saveRecycleBinCache(companyId, userId, updated)
        recycleBinCache.put(recycleKey, updated, updated.cachedAtMillis)
    }

    /**
     * The "|" layout and trailing period key are what invalidateEmployee's prefix
     * "leave|company|user|employee|" depends on.
     */
    internal fun leavesCacheKey(
        companyId: Int,
        userId: Int,
        employeeId: Int,
        periodKey: String,
    ): String = "leave|$companyId|$userId|$employeeId|$periodKey"

    internal fun companyLeavesCacheKey(
        companyId: Int,
        userId: Int,
        periodKey: String,
    ): String = "coleave|$companyId|$userId|$periodKey"

    internal fun paymentsCacheKey(companyId: Int, userId: Int, employeeId: Int): String =
        "pay|$companyId|$userId|$employeeId"

    internal fun recycleBinKey(companyId: Int, userId: Int): String =
        "${companyId}_${userId}_employee_recycle_bin"

    /**
     * Gives "3_7_employee_statement_12_P", matching the prefix removed in invalidateEmployee.
     */
    internal fun statementCacheKey(companyId: Int, userId: Int, query: EmployeeStatementQuery): String =
        listOf(
            companyId,
            userId,
            "employee_statement",
            query.employeeId,
            query.periodKey(),
        ).joinToString("_")

    /**
     * Clears all in-memory caches and the remembered statement queries.
     */
    fun clearCaches(companyId: Int) {
        // Clears each memory cache listed here; companyId is used only for the Room delete below.
        employeesCache.clear()
        attendanceCache.clear()
        attendanceSummaryCache.clear()
        leavesCache.clear()
        companyLeavesCache.clear()
        paymentsCache.clear()
        pieceRatesCache.clear()
        statementCache.clear()
        recycleBinCache.clear()
        // Both collections are cleared under one lock so rememberRecentEmployee never sees one
        // emptied and the other not.
        synchronized(lock) {
            recentEmployeeIds.clear()
            lastStatementQueryByEmployee.clear()
        }
        // runBlocking makes the calling thread wait until the Room delete on the IO dispatcher has
        // finished.
        runBlocking(Dispatchers.IO) {
            employeeDao.deleteAllForCompany(companyId)
        }
    }

    /**
     * Marks [employeeId] as most recently used, keeping at most [MAX_RECENT_EMPLOYEES] entries,
     * and remembers its last statement query when one is given.
     */
    fun rememberRecentEmployee(employeeId: Int, query: EmployeeStatementQuery?) {
        // Zero and negative ids, including temporary offline ones, are never recorded.
        if (employeeId <= 0) return
        synchronized(lock) {
            // Removing and then adding moves an existing id to the end, the most recent place.
            recentEmployeeIds.remove(employeeId)
            recentEmployeeIds.add(employeeId)
            // Evicts from the front: with 12 ids stored, adding a 13th removes the oldest id and
            // its remembered query.
            while (recentEmployeeIds.size > MAX_RECENT_EMPLOYEES) {
                val oldest = recentEmployeeIds.iterator().next()
                recentEmployeeIds.remove(oldest)
                lastStatementQueryByEmployee.remove(oldest)
            }
            if (query != null) {
                lastStatementQueryByEmployee[employeeId] = query
            }
        }
    }

    /**
     * A blank search returns the input unchanged; otherwise it keeps employees whose name or
     * mobile contains the trimmed text, ignoring case, and total becomes the match count.
     */
    internal fun filterEmployees(
        data: EmployeesListData,
        query: EmployeesQuery,
    ): EmployeesListData {
        val normalizedQuery = query.searchQuery.trim()
        if (normalizedQuery.isEmpty()) return data
        // A null name or mobile counts as empty and matches nothing.
        val filtered = data.employees.filter { employee ->
            employee.name.orEmpty().contains(normalizedQuery, ignoreCase = true) ||
                employee.mobile.orEmpty().contains(normalizedQuery, ignoreCase = true)
        }
        // The new query replaces the old one so the result records the search it was built from.
        return data.copy(
            employees = filtered,
            total = filtered.size,
            query = query,
        )
    }

    /**
     * Appends new employees after the existing ones, skipping ids already present and any with a
     * null id; existing order is kept.
     */
    internal fun mergeEmployees(
        existingEmployees: List<EmployeeItem>,
        newEmployees: List<EmployeeItem>,
    ): List<EmployeeItem> {
        if (newEmployees.isEmpty()) return existingEmployees
        val existingIds = existingEmployees.mapNotNull { it.id }.toHashSet()
        return existingEmployees + newEmployees.filter { item ->
            item.id != null && item.id !in existingIds
        }
    }

    /**
     * Result order is pending, then server, then leftover cached employees; server rows win over
     * both other lists for the same id.
     */
    internal fun mergeEmployeeLists(
        cachedEmployees: List<EmployeeItem>,
        serverEmployees: List<EmployeeItem>,
        pendingEmployees: ArrayList<EmployeeItem>,
    ): List<EmployeeItem> {
        val serverIds = serverEmployees.mapNotNull { it.id }.toHashSet()
        // Cached employees with a null or negative id are dropped, so temporary rows appear only
        // through pendingEmployees.
        val remainingCachedEmployees = cachedEmployees.filter { item ->
            val id = item.id ?: return@filter false
            id !in serverIds && id >= 0
        }
        // A pending item with a null id is checked as id 0, so it is dropped only when the server
        // list holds employee 0.
        val remainingPendingEmployees = pendingEmployees.filter { item ->
            (item.id ?: 0) !in serverIds
        }
        // For example, pending [-1], server [5, 6] and cached [6, 7, -2] give [-1, 5, 6, 7].
        return remainingPendingEmployees + serverEmployees + remainingCachedEmployees
    }

    /**
     * Overlays a request on a server employee: the schedule and pay fields take the request value
     * when set, while openingBalanceDate and notes keep the existing value and use the request
     * only when the existing one is null.
     */
    internal fun mergeEmployeeRequest(
        existing: EmployeeItem,
        request: EmployeeRequest,
    ): EmployeeItem = existing.copy(
            defaultOtRate = request.defaultOtRate ?: existing.defaultOtRate,
            checkInTime = request.checkInTime ?: existing.checkInTime,
            dutyEndTime = request.dutyEndTime ?: existing.dutyEndTime,
            breakDurationMinutes = request.breakDurationMinutes ?: existing.breakDurationMinutes,
            breakIncludedInHours = request.breakIncludedInHours ?: existing.breakIncludedInHours,
            dailyWorkingHours = request.dailyWorkingHours ?: existing.dailyWorkingHours,
            dailyWorkingHoursManual = request.dailyWorkingHoursManual ?: existing.dailyWorkingHoursManual,
            shiftCode = request.shiftCode ?: existing.shiftCode,
            saturdayWorking = request.saturdayWorking ?: existing.saturdayWorking,
            saturdayIncludeInSalary = request.saturdayIncludeInSalary ?: existing.saturdayIncludeInSalary,
            sundayWorking = request.sundayWorking ?: existing.sundayWorking,
            sundayIncludeInSalary = request.sundayIncludeInSalary ?: existing.sundayIncludeInSalary,
            openingBalanceDate = existing.openingBalanceDate ?: request.openingBalanceDate,
            notes = existing.notes ?: request.notes,
        )

    /**
     * Strictly greater: an age of 1,800,000 ms is still fresh, and 1,800,001 ms is stale.
     */
    internal fun isStale(ageMillis: Long): Boolean =
        ageMillis > STALE_CACHE_THRESHOLD_MS

    // ---- Employees: list, add, edit, delete, recycle bin ----

    /** Cached list first when there is one, then the server's (see [EmployeeListFlow]). */
    fun loadEmployees(
        query: EmployeesQuery = EmployeesQuery(),
        forceRefresh: Boolean = false,
    ): Flow<DataState<EmployeesListData>> =
        flow(EmployeeListFlow(this, query, forceRefresh)).flowOn(Dispatchers.IO)

    /**
     * Same flow as loadEmployees, with forceRefresh set.
     */
    fun refreshEmployees(query: EmployeesQuery = EmployeesQuery()): Flow<DataState<EmployeesListData>> =
        loadEmployees(query, forceRefresh = true)

    /** Online: created on the server; offline: queued and kept under a temporary negative id. */
    suspend fun createEmployee(request: EmployeeRequest): DataState<EmployeeItem> =
        CreateEmployeeFlow(this, request)()

    suspend fun updateEmployee(employeeId: Int, request: EmployeeRequest): DataState<EmployeeItem> =
        UpdateEmployeeCall(this, employeeId, request)()

    /** Moves the employee to the recycle bin (queued when offline). */
    suspend fun removeEmployee(employeeId: Int): DataState<Unit> =
        EmployeeDeletionTask(this, employeeId)()

    /**
     * flowOn moves the loader's work onto the IO dispatcher, while values are still collected in
     * the caller's context.
     */
    fun loadRecycleBin(forceRefresh: Boolean = false): Flow<DataState<EmployeeRecycleBinCacheData>> =
        flow(RecycleBinLoader(this, forceRefresh)).flowOn(Dispatchers.IO)

    /**
     * Sends the employee changes queued offline for this session, oldest first, and returns how
     * many were sent and taken off the queue. A failed item waits for its backoff
     * ([markSyncRetry]). A CREATE's temporary row gives way to the server's employee, and later
     * items queued under that temporary id go to the server's id.
     */
    suspend fun syncPendingEmployees(): Int = getMutex(SYNC_QUEUE_KEY).withLock {
        // Without a session or network, nothing is sent and the queue stays as it is.
        val (companyId, userId) = getSessionIds() ?: return@withLock 0
        if (!networkHelper.isOnline()) return@withLock 0
        // Maps each temporary id to the id the server assigned in this run, so later items for
        // that employee reach the server's id.
        val createdIds = HashMap<Int, Int>()
        var synced = 0
        // Items queued in the same millisecond go in the order they were queued.
        val pending = employeeDao.pendingSync(companyId, userId, System.currentTimeMillis())
            .sortedWith(compareBy({ it.createdAtMillis }, { it.retryCount }, { it.id }))
        for (item in pending) {
            try {
                val queuedId = item.employeeId
                // The id after that mapping: a queued -3 whose CREATE earlier in this run got
                // server id 40 becomes 40.
                val employeeId = queuedId?.let { createdIds[it] ?: it }
                val sent = when (item.operation) {
                    "CREATE", "UPDATE" -> {
                        val request = gson.fromJson(item.payloadJson, EmployeeRequest::class.java)
                        val creating = item.operation == "CREATE"
                        // An edit of an employee whose CREATE has not gone out yet waits for it.
                        if (!creating && (employeeId == null || employeeId < 0)) {
                            false
                        } else {
                            // The non-null assertion holds because an UPDATE reaching here has
                            // already passed the null check above.
                            val response = if (creating) userApi.createEmployee(request)
                            else userApi.updateEmployee(employeeId!!, request)
                            val employee = response.body()?.data?.employee
                            if (response.isSuccessful && employee != null) {
                                // The temporary row is removed before the server's employee is
                                // saved, so the list never holds both.
                                if (creating && queuedId != null) {
                                    deleteEmployee(queuedId)
                                    employee.id?.let { createdIds[queuedId] = it }
                                }
                                // The request is laid over the server's answer so the saved row
                                // keeps the settings that were sent.
                                saveEmployee(mergeEmployeeRequest(employee, request))
                                true
                            } else {
                                false
                            }
                        }
                    }
                    "DELETE" -> {
                        // A null id counts as sent and leaves the queue; a negative id still
                        // waiting on its CREATE counts as failed and is retried.
                        if (employeeId == null || employeeId < 0) {
                            employeeId == null
                        } else {
                            val response = userApi.deleteEmployee(employeeId)
                            // A 404 means the employee is already gone on the server.
                            (response.isSuccessful || response.code() == 404).also { if (it) markRecycleBinStale() }
                        }
                    }
                    else -> true
                }
                // Only sent items leave the queue; every other one gets a retry time.
                if (sent) {
                    employeeDao.deleteSync(item.id)
                    synced++
                } else {
                    markSyncRetry(item, "HTTP sync failed")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                markSyncRetry(item, e.message ?: "sync error")
            }
        }
        // Lists are reloaded after any successful send, since ids and rows may have changed.
        if (synced > 0) employeesCache.clear()
        synced
    }

    // ---- Leaves ----

    fun employeeLeaves(employeeId: Int, forceRefresh: Boolean = false): Flow<DataState<EmployeeLeavesListData>> =
        flow { loadEmployeeLeaves(employeeId, forceRefresh) { emit(it) } }.flowOn(Dispatchers.IO)

    /**
     * coroutineScope gives the continuation a scope that ends only when its child work has
     * finished.
     */
    suspend fun deleteLeave(employeeId: Int, leaveId: Int, recalculateSalary: Boolean) =
        coroutineScope { DeleteLeaveContinuation(this@EmployeeRepository, employeeId, leaveId, recalculateSalary)(this) }

    // ---- Statement ----

    fun employeeStatement(
        query: EmployeeStatementQuery,
        forceRefresh: Boolean = false,
    ): Flow<DataState<EmployeeStatementCacheData>> =
        flow { EmployeeStatementLoadContinuation(this@EmployeeRepository, query, forceRefresh)(this) }
            .flowOn(Dispatchers.IO)

    // ---- Payments ----

    fun loadPayments(employeeId: Int, forceRefresh: Boolean = false): Flow<DataState<EmployeePaymentsPayload>> =
        flow { LoadEmployeePaymentsCoroutine(this@EmployeeRepository, employeeId, forceRefresh)(this) }
            .flowOn(Dispatchers.IO)

    suspend fun updatePayment(employeeId: Int, paymentId: Int, request: EmployeePaymentRequest) =
        RecordEmployeePaymentCoroutine(this, employeeId, paymentId, request)()

    suspend fun reversePayment(employeeId: Int, paymentId: Int) =
        PaymentReverseJob(this, employeeId, paymentId)()

    // ---- Piece rates, piece entries and earnings ----

    fun loadPieceRates(employeeId: Int): Flow<DataState<List<EmployeePieceRateItem>>> =
        flow { LoadPieceRatesLambda(this@EmployeeRepository, employeeId)(this) }.flowOn(Dispatchers.IO)

    suspend fun savePieceRate(employeeId: Int, request: EmployeePieceRateRequest) =
        coroutineScope { PieceRateSaver(this@EmployeeRepository, employeeId, request)(this) }

    suspend fun loadSeatCoverOptions(search: String) = SeatCoverLoader(this, search)()

    suspend fun loadPieceEntries(employeeId: Int, year: Int, month: Int, forceRefresh: Boolean = false) =
        PieceEntriesLoader(this, employeeId, year, month, forceRefresh).load()

    suspend fun addPieceEarning(employeeId: Int, request: EmployeePieceEarningRequest) =
        AddPieceEarningEntry(this, employeeId, request)()

    suspend fun updatePieceEarning(employeeId: Int, earningId: Int, request: EmployeePieceEarningRequest) =
        PieceEarningUpdater(this, employeeId, earningId, request).update()

    suspend fun saveOvertime(employeeId: Int, request: EmployeeOvertimeRequest) =
        SaveOvertimeEntry(this, employeeId, request)()

    /** After a change on the server, every cache of the employee is aged (see [invalidateEmployee]). */
    suspend fun markStale(employeeId: Int) = invalidateEmployee(employeeId)

    /**
     * A narrower form of invalidateEmployee: only piece rates are aged, and no event is emitted.
     */
    internal suspend fun putPieceRateStale(employeeId: Int) {
        val (companyId, userId) = getSessionIds() ?: return
        employeeDao.markPieceRatesStale(companyId, userId, employeeId)
        pieceRatesCache.remove("piece|$companyId|$userId|$employeeId")
    }

    companion object {
        /**
         * Key for getMutex, so only one sync runs at a time through this repository.
         */
        private const val SYNC_QUEUE_KEY = "employees_sync_queue"
        /**
         * 30 minutes, that is 1,800,000 ms, the age after which isStale reports Room data as old.
         */
        private const val STALE_CACHE_THRESHOLD_MS = 30 * 60 * 1000L
        private const val MAX_RECENT_EMPLOYEES = 12
    }
}
