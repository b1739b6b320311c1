package app.sync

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
import com.my.carocushion.data.request.EmployeeRequest
import com.my.carocushion.data.response.EmployeeAttendanceCalendarPayload
import com.my.carocushion.data.response.EmployeeCompanyLeavesPayload
import com.my.carocushion.data.response.EmployeeItem
import com.my.carocushion.data.response.EmployeeLeavesListData
import com.my.carocushion.data.response.EmployeePaymentsPayload
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex

/**
 * Repository for employees. Owns in-memory employee caches.
 */
class EmployeeRepository(
    private val userApi: MobileApi2,
    private val employeeDao: EmployeeDao,
    private val networkHelper: NetworkHelper,
    private val preferenceStore: PreferenceStore,
    private val gson: Gson,
    private val appConfig: ErrorMapper,
    private val expenseRepository: DataRepository,
) {

    /**
     * Each in-memory cache holds up to 50 keys for 5 minutes.
     */
    private val employeesCache = TtlLruCache<String, EmployeesListData>(
        maxEntries = 50,
        ttlMs = 300_000L,
    )
    private val attendanceCache = TtlLruCache<String, EmployeeAttendanceCacheData>(
        maxEntries = 50,
        ttlMs = 300_000L,
    )
    private val attendanceSummaryCache = TtlLruCache<String, AttendanceMonthdaySummaryResponse>(
        maxEntries = 50,
        ttlMs = 300_000L,
    )
    private val leavesCache = TtlLruCache<String, EmployeeLeavesCacheData>(
        maxEntries = 50,
        ttlMs = 300_000L,
    )
    private val companyLeavesCache = TtlLruCache<String, EmployeeCompanyLeavesCacheData>(
        maxEntries = 50,
        ttlMs = 300_000L,
    )
    private val paymentsCache = TtlLruCache<String, EmployeePaymentsCacheData>(
        maxEntries = 50,
        ttlMs = 300_000L,
    )

    private val pieceRatesCache = TtlLruCache<String, EmployeePieceRatesCacheData>(
        maxEntries = 50,
        ttlMs = 300_000L,
    )

    private val statementCache = TtlLruCache<String, EmployeeStatementCacheData>(
        maxEntries = 50,
        ttlMs = 300_000L,
    )
    private val recycleBinCache = TtlLruCache<String, EmployeeRecycleBinCacheData>(
        maxEntries = 50,
        ttlMs = 300_000L,
    )

    private val lock = Any()
    private val recentEmployeeIds = Collections.synchronizedSet(LinkedHashSet<Int>())
    private val lastStatementQueryByEmployee =
        Collections.synchronizedMap(LinkedHashMap<Int, EmployeeStatementQuery>())
    /**
     * There is one Mutex per cache key, created on first use. Entries are never removed from this
     * map here.
     */
    private val keyMutexes = ConcurrentHashMap<String, Mutex>()

    // Emits the id of every employee whose cached data was invalidated.
    private val invalidationEvents = MutableSharedFlow<Int>(extraBufferCapacity = 32)
    val employeeInvalidations: SharedFlow<Int> = invalidationEvents.asSharedFlow()

    private fun getMutex(key: String): Mutex =
        keyMutexes.getOrPut(key) { Mutex() }

    private fun getSessionIds(): Pair<Int, Int>? {
        val prefs = preferenceStore.getPreferences()
        val companyId = prefs.getInt("company_id", 0)
        // A missing or non-positive company id means there is no session, so every tenant-scoped
        // operation returns early.
        if (companyId <= 0) return null
        // A negative user id is clamped to 0.
        val userId = prefs.getInt("user_id", 0).coerceAtLeast(0)
        return companyId to userId
    }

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

    suspend fun getRecycleBinCache(companyId: Int, userId: Int): Pair<EmployeeRecycleBinCacheData, Long>? =
        employeeDao.getRecycleBinCache(companyId, userId)?.let {
            try {
                // The row's cachedAtMillis replaces the one inside the JSON. This lets
                // markRecycleBinStale age an entry by zeroing only the column. Unreadable JSON
                // yields null, the same as a missing row.
                gson.fromJson(it.payloadJson, EmployeeRecycleBinCacheData::class.java)
                    ?.copy(cachedAtMillis = it.cachedAtMillis)?.to(it.cachedAtMillis)
            } catch (_: Exception) {
                null
            }
        }

    /**
     * The key is built as companyId_userId_employees_filter_sort. Page and search text are not
     * part of it, so all pages and searches share one entry.
     */
    private fun employeesCacheKey(companyId: Int, userId: Int, query: EmployeesQuery): String =
        listOf(
            companyId,
            userId,
            "employees",
            query.filterKey(),
            query.sort,
        ).joinToString("_")

    private fun pageCount(total: Int, perPage: Int): Int {
        if (total <= 0) return 1
        val safePerPage = perPage.coerceAtLeast(1)
        // This is ceiling division. A total of 45 at 20 per page gives 3 pages, and a perPage of 0
        // or less is treated as 1. A total of zero or less still reports one page.
        return ((total + safePerPage - 1) / safePerPage).coerceAtLeast(1)
    }

    private suspend fun getEmployeesPage(
        companyId: Int,
        userId: Int,
        query: EmployeesQuery,
    ): EmployeesListData? {
        val meta = employeeDao.getMeta(
            companyId = companyId,
            userId = userId,
            filterKey = query.filterKey(),
            sort = query.sort,
        ) ?: return null
        val entities = employeeDao.getAll(companyId, userId)
        // A meta row with no employee rows still counts as a hit once it has been stamped with a
        // real time, so an empty list is served from cache.
        if (entities.isEmpty() && meta.cachedAtMillis <= 0L) return null
        // Rows that fail to parse are dropped, so the list can be shorter than the stored row
        // count.
        val allEmployees = entities.mapNotNull { entity ->
            try {
                gson.fromJson(entity.payloadJson, EmployeeItem::class.java)
            } catch (_: Throwable) {
                null
            }
        }
        // The reported total is never below the number of decoded employees, even if the stored
        // meta total is smaller.
        val total = maxOf(meta.total, allEmployees.size)
        val lastPage = pageCount(total, query.perPage)
        // This is the page reached by what is held locally. For example, 45 cached rows at 20 per
        // page give page 3, never past lastPage.
        val actualPage = pageCount(allEmployees.size, query.perPage).coerceAtMost(lastPage)
        return EmployeesListData(
            employees = allEmployees,
            total = total,
            cachedAtMillis = meta.cachedAtMillis,
            query = query.copy(page = actualPage, searchQuery = ""),
            currentPage = actualPage,
            lastPage = lastPage,
            loadedUntilPage = actualPage,
        )
    }

    private suspend fun getCachedEmployee(employeeId: Int): EmployeeItem? {
        val (companyId, userId) = getSessionIds() ?: return null
        val entity = employeeDao.getById(companyId, userId, employeeId) ?: return null
        return try {
            gson.fromJson(entity.payloadJson, EmployeeItem::class.java)
        } catch (_: Throwable) {
            null
        }
    }

    private suspend fun saveEmployee(item: EmployeeItem) {
        val (companyId, userId) = getSessionIds() ?: return
        // An item without an id is not stored.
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
                cachedAtMillis = now,
            )
        )
        // Every in-memory list is updated. The item replaces its match, or goes to the front of a
        // list that lacks it, whatever filter that list was built for.
        item.id?.let { employeeId ->
            employeesCache.updateEach { _, cached ->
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

    private suspend fun saveEmployeesPage(
        companyId: Int,
        userId: Int,
        query: EmployeesQuery,
        data: EmployeesListData,
        employeesToSave: List<EmployeeItem>,
        reset: Boolean,
        now: Long,
    ) {
        // The incremental path keeps only ids of zero or more. The reset path below keeps any
        // non-null id.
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
                cachedAtMillis = now,
            )
        }
        val meta = EmployeeListMetaEntity(
            companyId = companyId,
            userId = userId,
            filterKey = query.filterKey(),
            sort = query.sort,
            total = data.total,
            cachedAtMillis = now,
        )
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
                        cachedAtMillis = now,
                    )
                }
            }
            // On reset, all rows and the meta for this tenant are replaced by the full list in one
            // DAO call.
            employeeDao.replaceAll(companyId, userId, fullEntities, meta)
            employeesCache.put(employeesCacheKey(companyId, userId, query), data, now)
            return
        }
        // The upsert is skipped when there are no valid rows. The meta total and time are still
        // refreshed.
        if (entities.isNotEmpty()) {
            employeeDao.upsertEmployees(entities)
        }
        employeeDao.upsertMeta(meta)
        employeesCache.put(employeesCacheKey(companyId, userId, query), data, now)
    }

    private suspend fun getAttendanceCache(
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
        // The attendance period key is split into at most four "|" parts: company id, user id,
        // start and end. For example, "5|9|a|b" gives companyId 5, userId 9, startDate "a" and
        // endDate "b". Ids that are missing or not numbers become 0, and blank dates become null.
        val parts = monthKey.split("|", limit = 4)
        return EmployeeAttendanceCacheData(
            employeeId = employeeId,
            companyId = parts.getOrNull(0)?.toIntOrNull() ?: 0,
            userId = parts.getOrNull(1)?.toIntOrNull() ?: 0,
            startDate = parts.getOrNull(2)?.takeIf(String::isNotBlank),
            endDate = parts.getOrNull(3)?.takeIf(String::isNotBlank),
            payload = payload,
            cachedAtMillis = entity.cachedAtMillis,
        )
    }

    private suspend fun getLeavesCache(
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
        // The limit of 2 means everything after the first "|" lands in year. A key with no "|"
        // gives a month and a null year.
        val parts = monthKey.split("|", limit = 2)
        return EmployeeLeavesCacheData(
            employeeId = employeeId,
            month = parts.getOrNull(0)?.takeIf(String::isNotBlank),
            year = parts.getOrNull(1)?.takeIf(String::isNotBlank),
            payload = payload,
            cachedAtMillis = entity.cachedAtMillis,
        )
    }

    private suspend fun getCompanyLeavesCache(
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
        // Only the first two parts are read, as company and user ids. A part that is not a number
        // becomes 0.
        val parts = monthKey.split("|", limit = 2)
        return EmployeeCompanyLeavesCacheData(
            companyId = parts.getOrNull(0)?.toIntOrNull() ?: 0,
            userId = parts.getOrNull(1)?.toIntOrNull() ?: 0,
            payload = payload,
            cachedAtMillis = entity.cachedAtMillis,
        )
    }

    private suspend fun getPieceRatesCache(
        companyId: Int,
        userId: Int,
        employeeId: Int,
    ): EmployeePieceRatesCacheData? {
        val entity = employeeDao.getPieceRates(companyId, userId, employeeId) ?: return null
        val type = object : TypeToken<List<PieceProductRateRequest>>() {}.type
        val payload = try {
            gson.fromJson<List<PieceProductRateRequest>>(entity.payloadJson, type)
        } catch (_: Throwable) {
            null
        } ?: return null
        return EmployeePieceRatesCacheData(employeeId, payload, entity.cachedAtMillis)
    }

    private suspend fun getPaymentsCache(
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

    private suspend fun getStatementCache(
        companyId: Int,
        userId: Int,
        query: EmployeeStatementQuery,
    ): EmployeeStatementCacheData? =
        employeeDao.getStatement(companyId, userId, query.employeeId, query.periodKey())?.let {
            try {
                // The column timestamp wins over the serialized one, so stale marks written by the
                // DAO are the ones callers see.
                gson.fromJson(it.payloadJson, EmployeeStatementCacheData::class.java)
                    ?.copy(cachedAtMillis = it.cachedAtMillis)
            } catch (_: Throwable) {
                null
            }
        }

    private suspend fun deleteEmployee(employeeId: Int) {
        val (companyId, userId) = getSessionIds() ?: return
        employeeDao.deleteEmployee(companyId, userId, employeeId)
        // The whole list cache is cleared because the deleted employee may sit in any filtered
        // list.
        employeesCache.clear()
    }

    private suspend fun invalidateEmployee(employeeId: Int) {
        val (companyId, userId) = getSessionIds() ?: return
        // The disk rows are marked stale, not deleted, so their payloads stay readable while the
        // in-memory copies are dropped below.
        employeeDao.markMetaStaleForTenant(companyId, userId)
        employeeDao.markStatementStale(companyId, userId, employeeId)
        employeeDao.markPaymentsStale(companyId, userId, employeeId)
        employeeDao.markLeavesStale(companyId, userId, employeeId)
        employeeDao.markAttendanceStale(companyId, userId, employeeId)
        employeeDao.markPieceRatesStale(companyId, userId, employeeId)
        employeeDao.markCompanyLeavesStale(companyId, userId)
        // Attendance and payments caches are cleared whole, while the other caches are trimmed by
        // key prefix. These prefixes must match the formats built by the *CacheKey helpers.
        employeesCache.clear()
        attendanceCache.clear()
        paymentsCache.clear()
        leavesCache.removeKeysMatching { it.startsWith("leave|$companyId|$userId|$employeeId|") }
        companyLeavesCache.removeKeysMatching { it.startsWith("coleave|$companyId|$userId|") }
        // The piece-rate entry is removed by its full key, not by prefix.
        pieceRatesCache.remove("piece|$companyId|$userId|$employeeId")
        statementCache.removeKeysMatching {
            it.startsWith("${companyId}_${userId}_employee_statement_${employeeId}_")
        }
        // The session is read again here. If it is gone, the whole summary cache is cleared rather
        // than the entries of one employee.
        val session = getSessionIds()
        if (session == null) {
            attendanceSummaryCache.clear()
        } else {
            val prefix = "att|${session.first}|${session.second}|$employeeId|"
            attendanceSummaryCache.removeKeysMatching { it.startsWith(prefix) }
        }
        // tryEmit never suspends. With no collector the id is simply not delivered, and with a
        // full 32-slot buffer it returns false and the event is lost.
        invalidationEvents.tryEmit(employeeId)
    }

    private suspend fun markRecycleBinStale() {
        val (companyId, userId) = getSessionIds() ?: return
        recycleBinCache.remove(recycleBinKey(companyId, userId))
        val entity = employeeDao.getRecycleBinCache(companyId, userId) ?: return
        // The payload is kept but its time is zeroed, so the entry reads as old.
        employeeDao.upsertRecycleBinCache(entity.copy(cachedAtMillis = 0L))
    }

    private suspend fun markSyncRetry(
        entity: EmployeeSyncQueueEntity,
        responseCode: String?,
    ) {
        // With the retry count taken after the increment, the first retry waits 2^1 × 60,000 =
        // 120,000 ms and the fourth waits 960,000 ms. From the fifth retry on, 1,920,000 ms is cut
        // to the 1,800,000 ms cap.
        val nextRetryCount = entity.retryCount + 1
        // Exponential backoff starting at one minute, capped at 30 minutes.
        val backoff = (2.0.pow(nextRetryCount.toDouble()).toLong() * 60_000L)
            .coerceAtMost(1_800_000L)
        
        employeeDao.updateSyncRetry(
            id = entity.id,
            retryCount = nextRetryCount,
            lastResponseCode = responseCode,
            nextRetryAtMillis = System.currentTimeMillis() + backoff,
        )
    }

    private suspend fun removeEmployeeFromRecycleBin(companyId: Int, userId: Int, employeeId: Int) {
        val recycleKey = recycleBinKey(companyId, userId)
        // The in-memory copy is preferred even if expired, and the disk copy is the fallback. If
        // neither exists, nothing is written.
        val cached = recycleBinCache.getStale(recycleKey) ?: getRecycleBinCache(companyId, userId)?.first ?: return
        val remaining = cached.employees.filterNot { it.id == employeeId }
        val updated = cached.copy(
            employees = remaining,
            total = (cached.total - 1).coerceAtLeast(remaining.size).coerceAtLeast(0),
            cachedAtMillis = System.currentTimeMillis(),
        )
        // Disk is written before memory, and both get the same timestamp.
        saveRecycleBinCache(companyId, userId, updated)
        recycleBinCache.put(recycleKey, updated, updated.cachedAtMillis)
    }

    private fun leavesCacheKey(
        companyId: Int,
        userId: Int,
        employeeId: Int,
        periodKey: String,
    ): String = "leave|$companyId|$userId|$employeeId|$periodKey"

    private fun companyLeavesCacheKey(
        companyId: Int,
        userId: Int,
        periodKey: String,
    ): String = "coleave|$companyId|$userId|$periodKey"

    private fun paymentsCacheKey(companyId: Int, userId: Int, employeeId: Int): String =
        "pay|$companyId|$userId|$employeeId"

    private fun recycleBinKey(companyId: Int, userId: Int): String =
        "${companyId}_${userId}_employee_recycle_bin"

    private fun statementCacheKey(companyId: Int, userId: Int, query: EmployeeStatementQuery): String =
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
        employeesCache.clear()
        attendanceCache.clear()
        attendanceSummaryCache.clear()
        leavesCache.clear()
        companyLeavesCache.clear()
        paymentsCache.clear()
        pieceRatesCache.clear()
        statementCache.clear()
        recycleBinCache.clear()
        // Each collection is synchronized by itself, but the shared lock keeps the two in step
        // during compound updates.
        synchronized(lock) {
            recentEmployeeIds.clear()
            lastStatementQueryByEmployee.clear()
        }
        // runBlocking blocks the calling thread until the tenant's rows are deleted.
        runBlocking(Dispatchers.IO) {
            employeeDao.deleteAllForTenant(companyId)
        }
    }

    /**
     * Marks [employeeId] as most recently used, keeping at most [MAX_RECENT_EMPLOYEES] entries,
     * and remembers its last statement query when one is given.
     */
    fun rememberRecentEmployee(employeeId: Int, query: EmployeeStatementQuery?) {
        // Ids of zero or below are ignored.
        if (employeeId <= 0) return
        synchronized(lock) {
            // Removing and then adding moves the id to the end of insertion order, so the first
            // element the iterator returns is always the oldest.
            recentEmployeeIds.remove(employeeId)
            recentEmployeeIds.add(employeeId)
            while (recentEmployeeIds.size > MAX_RECENT_EMPLOYEES) {
                val oldest = recentEmployeeIds.iterator().next()
                recentEmployeeIds.remove(oldest)
                // An evicted id also loses its remembered statement query.
                lastStatementQueryByEmployee.remove(oldest)
            }
            if (query != null) {
                // A null query leaves any earlier remembered query in place.
                lastStatementQueryByEmployee[employeeId] = query
            }
        }
    }

    private fun filterEmployees(
        data: EmployeesListData,
        query: EmployeesQuery,
    ): EmployeesListData {
        val normalizedQuery = query.searchQuery.trim()
        // A blank search returns the data untouched, total included.
        if (normalizedQuery.isEmpty()) return data
        val filtered = data.employees.filter { employee ->
            employee.name.orEmpty().contains(normalizedQuery, ignoreCase = true) ||
                employee.mobile.orEmpty().contains(normalizedQuery, ignoreCase = true)
        }
        return data.copy(
            employees = filtered,
            total = filtered.size,
            query = query,
        )
    }

    private fun mergeEmployees(
        existingEmployees: List<EmployeeItem>,
        newEmployees: List<EmployeeItem>,
    ): List<EmployeeItem> {
        // The existing order is kept and new ids are appended. Null ids and ids already present
        // are dropped, but duplicates within newEmployees are not merged.
        if (newEmployees.isEmpty()) return existingEmployees
        val existingIds = existingEmployees.mapNotNull { it.id }.toHashSet()
        return existingEmployees + newEmployees.filter { item ->
            item.id != null && item.id !in existingIds
        }
    }

    private fun mergeEmployeeLists(
        cachedEmployees: List<EmployeeItem>,
        serverEmployees: List<EmployeeItem>,
        pendingEmployees: ArrayList<EmployeeItem>,
    ): List<EmployeeItem> {
        // The result is ordered pending first, then server, then cached. Cached items with null or
        // negative ids, or ids the server returned, are dropped.
        val serverIds = serverEmployees.mapNotNull { it.id }.toHashSet()
        val remainingCachedEmployees = cachedEmployees.filter { item ->
            val id = item.id ?: return@filter false
            id !in serverIds && id >= 0
        }
        val remainingPendingEmployees = pendingEmployees.filter { item ->
            (item.id ?: 0) !in serverIds
        }
        return remainingPendingEmployees + serverEmployees + remainingCachedEmployees
    }

    /**
     * Non-null request fields override the existing ones. openingBalanceDate and notes work the
     * other way round, where an existing value wins.
     */
    private fun mergeEmployeeRequest(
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
     * The comparison is strict. The limit is 1,800,000 ms (30 minutes), which is longer than the
     * 300,000 ms in-memory TTL.
     */
    private fun isStale(ageMillis: Long): Boolean =
        ageMillis > STALE_CACHE_THRESHOLD_MS

    companion object {
        private const val STALE_CACHE_THRESHOLD_MS = 30 * 60 * 1000L
        private const val MAX_RECENT_EMPLOYEES = 12
    }
}
