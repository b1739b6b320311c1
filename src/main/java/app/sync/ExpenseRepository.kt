package app.sync

import android.util.Log
import app.api.MobileApi2
import app.error.ErrorMapper
import app.language.PreferenceStore
import app.network.NetworkHelper
import com.google.gson.Gson
import com.my.carocushion.Utils.isCancellation
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.Dao.ExpenseDao
import com.my.carocushion.data.Database.Dao.ExpenseReportsDao
import com.my.carocushion.data.Database.DataModel.ExpenseEntity
import com.my.carocushion.data.Database.DataModel.ExpenseListMetaEntity
import com.my.carocushion.data.Database.DataModel.ExpenseRecycleBinCacheEntity
import com.my.carocushion.data.Database.DataModel.ExpenseReportsMetaEntity
import com.my.carocushion.data.Database.DataModel.ExpenseSyncQueueEntity
import com.my.carocushion.data.Database.DataModel.ExpenseUsersCacheEntity
import com.my.carocushion.data.cache.TtlLruCache
import com.my.carocushion.data.expense.ExpenseCacheTtl
import com.my.carocushion.data.expense.ExpenseListCacheData
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.expense.ExpenseReportCacheData
import com.my.carocushion.data.expense.ExpenseReportQuery
import com.my.carocushion.data.expense.ExpenseSyncEvent
import com.my.carocushion.data.request.ExpenseEntryRequest
import com.my.carocushion.data.response.ExpenseCategoryMeta
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.data.response.ExpenseListMeta
import com.my.carocushion.data.response.ExpenseSummaryData
import com.my.carocushion.data.response.ExpenseUserCashData
import com.my.carocushion.data.response.ExpenseUserCashLedgerData
import com.my.carocushion.data.response.ExpenseUserItem
import com.my.carocushion.data.response.ExpenseUsersResModel
import com.my.carocushion.data.response.ExpensePagination
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlin.math.pow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Repository for the expense book: the list with its filters, paging and today's totals, writes
 * (queued offline in expenses_sync_queue and replayed by [sync]), the recycle bin, the users who
 * spend or receive money, each user's cash and cash ledger, and the report summaries. Caches live
 * in memory for five minutes and in Room for thirty, per company and user.
 */
class ExpenseRepository(
    api: MobileApi2,
    val expenseDao: ExpenseDao,
    val expenseReportsDao: ExpenseReportsDao,
    val networkHelper: NetworkHelper,
    private val prefs: PreferenceStore,
    val gson: Gson,
    val errorMapper: ErrorMapper,
) {
    val userApi: MobileApi2 = api

    val listCache = TtlLruCache<String, ExpenseListCacheData>(ExpenseCacheTtl.MEMORY_MAX_KEYS, ExpenseCacheTtl.MEMORY_MS)
    val recycleBinCache = TtlLruCache<String, ExpenseListCacheData>(ExpenseCacheTtl.MEMORY_MAX_KEYS, ExpenseCacheTtl.MEMORY_MS)
    val reportCache = TtlLruCache<String, ExpenseReportCacheData>(ExpenseCacheTtl.MEMORY_MAX_KEYS, ExpenseCacheTtl.MEMORY_MS)
    val userCashCache = TtlLruCache<String, ExpenseUserCashData>(ExpenseCacheTtl.MEMORY_MAX_KEYS, ExpenseCacheTtl.MEMORY_MS)
    val userCashLedgerCache = TtlLruCache<String, ExpenseUserCashLedgerData>(ExpenseCacheTtl.MEMORY_MAX_KEYS, ExpenseCacheTtl.MEMORY_MS)

    /** Keys of entries being deleted or awaiting sync, as built by [pendingKey]. */
    val pendingKeys: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    @Volatile
    var lastCacheWriteMillis: Long = 0L

    /** Categories and users as last read from the server or Room. */
    @Volatile
    private var categories: List<ExpenseCategoryMeta> = emptyList()

    @Volatile
    private var users: List<ExpenseUserItem> = emptyList()

    private val syncMutex = Mutex()

    /** Created, updated and deleted entries, so open lists can swap a temporary row for the server's. */
    val refreshEvents = MutableSharedFlow<ExpenseSyncEvent>(extraBufferCapacity = 32)
    val syncEvents: SharedFlow<ExpenseSyncEvent> = refreshEvents.asSharedFlow()

    fun currentCompanyAndUser(): Pair<Int, Int>? {
        val preferences = prefs.preferences
        val companyId = preferences.getInt("company_id", 0)
        val userId = preferences.getInt("user_id", 0)
        // No company means no session; a missing user id reads as 0.
        return if (companyId > 0) companyId to userId.coerceAtLeast(0) else null
    }

    // ---- Keys and cache age ----

    fun listCacheKey(companyId: Int, userId: Int, query: ExpenseListQuery): String =
        "${companyId}_${userId}_list|${query.catalogKey()}|${query.searchKey()}|${query.perPage}"

    fun pendingKey(companyId: Int, userId: Int, expenseId: Int): String = "${companyId}_${userId}_pending|$expenseId"

    fun isPending(companyId: Int, userId: Int, expenseId: Int): Boolean =
        pendingKeys.contains(pendingKey(companyId, userId, expenseId))

    fun recycleBinKey(companyId: Int, userId: Int): String = "${companyId}_${userId}_recycle_bin"

    fun reportCacheKey(companyId: Int, userId: Int, query: ExpenseReportQuery): String =
        "${companyId}_${userId}_${query.cacheKey()}"

    fun userCashKey(fromDate: String, toDate: String): String = "user_cash|$fromDate|$toDate"

    fun userCashLedgerKey(userId: Int, fromDate: String, toDate: String): String =
        "user_cash_ledger|$userId|$fromDate|$toDate"

    fun millisSince(timestampMillis: Long): Long = System.currentTimeMillis() - timestampMillis

    /** Room copies count for thirty minutes; a zero time (marked stale) is always expired. */
    fun isCacheExpired(ageMillis: Long): Boolean = ageMillis < 0 || ageMillis > ExpenseCacheTtl.ROOM_MS

    // ---- Entries, Room rows and filters ----

    fun parseEntry(json: String?): ExpenseEntryItem? =
        json?.let { runCatching { gson.fromJson(it, ExpenseEntryItem::class.java) }.getOrNull() }

    fun toEntity(companyId: Int, userId: Int, item: ExpenseEntryItem, now: Long): ExpenseEntity = ExpenseEntity(
        companyId = companyId,
        userId = userId,
        expenseId = item.id ?: 0,
        entryDate = item.entryDate,
        direction = item.direction,
        category = item.category,
        scope = item.scope,
        amount = item.amount,
        description = item.description,
        payloadJson = gson.toJson(item),
        updatedAtMillis = now,
    )

    /** The entries a list query shows: its date range, category, scope and search, newest first. */
    fun filterEntries(entries: List<ExpenseEntryItem>, query: ExpenseListQuery): List<ExpenseEntryItem> {
        val search = query.searchKey()
        return entries.filter { item ->
            val date = item.entryDate.orEmpty()
            (query.fromDate.isNullOrBlank() || date >= query.fromDate) &&
                (query.toDate.isNullOrBlank() || date <= query.toDate) &&
                (query.category.isNullOrBlank() || query.category == "all" || query.category == item.category) &&
                (query.scope.isNullOrBlank() || query.scope == "all" || query.scope == item.scope) &&
                (search.isEmpty() || listOf(item.description, item.categoryLabel, item.usedByName, item.receivedByName, item.paymentNumber)
                    .any { it?.lowercase()?.contains(search) == true })
        }.sortedWith(compareByDescending<ExpenseEntryItem> { it.entryDate.orEmpty() }.thenByDescending { it.id ?: 0 })
    }

    /** The list of a query as Room holds it, or null when the query was never stored. */
    suspend fun loadListFromDb(companyId: Int, userId: Int, query: ExpenseListQuery): ExpenseListCacheData? {
        val meta = expenseDao.getMeta(companyId, userId, query.filterKey(), query.searchKey()) ?: return null
        val listMeta = meta.summaryJson?.let { runCatching { gson.fromJson(it, ExpenseListMeta::class.java) }.getOrNull() }
        val entries = filterEntries(expenseDao.getAll(companyId, userId).mapNotNull { parseEntry(it.payloadJson) }, query)
        if (categories.isEmpty()) listMeta?.categories?.takeIf { it.isNotEmpty() }?.let { categories = it }
        return ExpenseListCacheData(
            entries = entries,
            meta = listMeta,
            todaySummary = listMeta?.todaySummary,
            currentPage = 1,
            lastPage = meta.lastPage,
            total = maxOf(meta.total, entries.size),
            highestLoadedPage = meta.highestLoadedPage,
            cachedAtMillis = meta.cachedAtMillis,
            query = query.copy(page = 1),
        )
    }

    suspend fun upsertListMeta(companyId: Int, userId: Int, query: ExpenseListQuery, data: ExpenseListCacheData, cachedAtMillis: Long) {
        val meta = (data.meta ?: ExpenseListMeta()).copy(todaySummary = data.todaySummary)
        expenseDao.upsertMeta(
            ExpenseListMetaEntity(
                companyId = companyId,
                userId = userId,
                filterKey = query.filterKey(),
                searchKey = query.searchKey(),
                summaryJson = gson.toJson(meta),
                lastPage = data.lastPage,
                total = data.total,
                highestLoadedPage = data.highestLoadedPage,
                cachedAtMillis = cachedAtMillis,
            )
        )
    }

    /**
     * Adds an entry to a summary's totals. Entries dated outside the summary's own range (today's
     * summary covers today) leave the totals as they are; the count falls back to [addedEntries].
     */
    fun addEntryToSummary(summary: ExpenseSummaryData?, item: ExpenseEntryItem, addedEntries: Int): ExpenseSummaryData? {
        if (summary != null && !inSummaryRange(summary, item)) return summary
        val base = summary ?: ExpenseSummaryData()
        val amount = item.amount ?: 0.0
        val credit = item.direction == "credit"
        val totalCredit = (base.totalCredit ?: 0.0) + if (credit) amount else 0.0
        val totalDebit = (base.totalDebit ?: 0.0) + if (credit) 0.0 else amount
        return withCategory(base, item, amount).copy(
            totalCredit = totalCredit,
            totalDebit = totalDebit,
            netChange = totalCredit - totalDebit,
            closingBalance = (base.openingBalance ?: 0.0) + totalCredit - totalDebit,
            entryCount = base.entryCount?.let { it + 1 } ?: addedEntries,
        )
    }

    /** Takes an entry back out of a summary; without the entry only the summary is returned. */
    fun removeEntryFromSummary(summary: ExpenseSummaryData?, item: ExpenseEntryItem?): ExpenseSummaryData? {
        if (summary == null) return null
        if (item == null || !inSummaryRange(summary, item)) return summary
        val amount = item.amount ?: 0.0
        val credit = item.direction == "credit"
        val totalCredit = ((summary.totalCredit ?: 0.0) - if (credit) amount else 0.0).coerceAtLeast(0.0)
        val totalDebit = ((summary.totalDebit ?: 0.0) - if (credit) 0.0 else amount).coerceAtLeast(0.0)
        return withCategory(summary, item, -amount).copy(
            totalCredit = totalCredit,
            totalDebit = totalDebit,
            netChange = totalCredit - totalDebit,
            closingBalance = (summary.openingBalance ?: 0.0) + totalCredit - totalDebit,
            entryCount = ((summary.entryCount ?: 1) - 1).coerceAtLeast(0),
        )
    }

    private fun inSummaryRange(summary: ExpenseSummaryData, item: ExpenseEntryItem): Boolean {
        val date = item.entryDate ?: return true
        return (summary.fromDate.isNullOrBlank() || date >= summary.fromDate) &&
            (summary.toDate.isNullOrBlank() || date <= summary.toDate)
    }

    private fun withCategory(summary: ExpenseSummaryData, item: ExpenseEntryItem, delta: Double): ExpenseSummaryData {
        fun plus(value: Double?) = (value ?: 0.0) + delta
        return when (item.category) {
            "personal_expense" -> summary.copy(personalExpense = plus(summary.personalExpense))
            "company_expense" -> summary.copy(companyExpense = plus(summary.companyExpense))
            "purchase" -> summary.copy(purchase = plus(summary.purchase))
            "loan_given" -> summary.copy(loanGiven = plus(summary.loanGiven))
            "loan_received" -> summary.copy(loanReceived = plus(summary.loanReceived))
            "self_sale" -> summary.copy(selfSale = plus(summary.selfSale))
            "other_income" -> summary.copy(otherIncome = plus(summary.otherIncome))
            else -> summary
        }
    }

    // ---- List ----

    /**
     * The list of a query: the cached copy first (memory, then Room), then the server's page when
     * the copy is missing, expired or the page is not loaded yet. Later pages are appended to the
     * cached ones; entries still waiting to be sent stay at the top of the first page.
     */
    fun loadExpenses(query: ExpenseListQuery, forceRefresh: Boolean = false): Flow<DataState<ExpenseListCacheData>> = flow {
        val (companyId, userId) = currentCompanyAndUser() ?: run {
            emit(DataState.Error(null, "Session expired. Please login again."))
            return@flow
        }
        val page = query.page.coerceAtLeast(1)
        val key = listCacheKey(companyId, userId, query)
        val cached = listCache.getStale(key)
            ?: loadListFromDb(companyId, userId, query)?.also { listCache.put(key, it, it.cachedAtMillis) }
        if (!forceRefresh && cached != null && page <= cached.highestLoadedPage) {
            emit(DataState.Cached(cached, cached.cachedAtMillis))
            if (!isCacheExpired(millisSince(cached.cachedAtMillis))) return@flow
        }
        if (!networkHelper.isOnline()) {
            if (cached != null) {
                emit(DataState.Error(cached, "Offline \u00b7 Last updated", cached.cachedAtMillis.takeIf { it > 0 }))
            } else {
                emit(DataState.Error(null, "No internet connection"))
            }
            return@flow
        }
        try {
            val response = userApi.getExpenses(
                query.fromDate.orEmpty(), query.toDate.orEmpty(), query.category.orEmpty(), query.scope.orEmpty(),
                query.search.orEmpty(), page, query.perPage,
            )
            val body = response.body()
            val data = body?.data
            if (!response.isSuccessful || body?.success != true || data == null) {
                emit(DataState.Error(cached, body?.message?.takeIf { it.isNotBlank() } ?: "Failed to load expenses", cached?.cachedAtMillis))
                return@flow
            }
            val now = System.currentTimeMillis()
            val meta = data.meta ?: cached?.meta
            meta?.categories?.takeIf { it.isNotEmpty() }?.let { categories = it }
            val pending = cached?.entries.orEmpty().filter { it.isPendingSync }
            val entries = if (page > 1) {
                val ids = cached?.entries.orEmpty().mapNotNull { it.id }.toSet()
                cached?.entries.orEmpty() + data.entries.filter { it.id !in ids }
            } else {
                val ids = data.entries.mapNotNull { it.id }.toSet()
                filterEntries(pending.filter { it.id !in ids }, query) + data.entries
            }
            val pagination = data.pagination
            val merged = ExpenseListCacheData(
                entries = entries,
                meta = meta,
                todaySummary = data.meta?.todaySummary ?: cached?.todaySummary,
                currentPage = page,
                lastPage = pagination?.lastPage ?: page,
                total = maxOf(pagination?.total ?: entries.size, entries.size),
                highestLoadedPage = if (page > 1) maxOf(page, cached?.highestLoadedPage ?: 1) else 1,
                cachedAtMillis = now,
                query = query.copy(page = 1),
            )
            replaceListPage(companyId, userId, query, data.entries, page, merged, now)
            lastCacheWriteMillis = now
            listCache.put(key, merged, now)
            emit(DataState.Fresh(merged, now))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (e.isCancellation) return@flow
            emit(DataState.Error(cached, ErrorMapper.toMessage(e), cached?.cachedAtMillis))
        }
    }

    /**
     * Stores a server page: the first page of the unfiltered list replaces the tenant's rows (rows
     * only this device holds are kept), other pages add theirs; the query's meta is written with it.
     */
    private suspend fun replaceListPage(
        companyId: Int,
        userId: Int,
        query: ExpenseListQuery,
        items: List<ExpenseEntryItem>,
        page: Int,
        data: ExpenseListCacheData,
        cachedAtMillis: Long,
    ) {
        val unfiltered = query.catalogKey() == ExpenseListQuery().catalogKey() && query.searchKey().isEmpty()
        val replaceAll = unfiltered && page <= 1
        val localRows = if (replaceAll) {
            expenseDao.getAll(companyId, userId).filter { it.expenseId < 0 }
        } else {
            emptyList()
        }
        val meta = ExpenseListMetaEntity(
            companyId = companyId,
            userId = userId,
            filterKey = query.filterKey(),
            searchKey = query.searchKey(),
            summaryJson = gson.toJson((data.meta ?: ExpenseListMeta()).copy(todaySummary = data.todaySummary)),
            lastPage = data.lastPage,
            total = data.total,
            highestLoadedPage = data.highestLoadedPage,
            cachedAtMillis = cachedAtMillis,
        )
        expenseDao.replacePage(
            companyId,
            userId,
            replaceAll,
            items.filter { it.id != null }.map { toEntity(companyId, userId, it, cachedAtMillis) } + localRows,
            meta,
        )
    }

    /** Saves a created or edited entry into the cached lists and Room. */
    suspend fun saveEntryLocally(item: ExpenseEntryItem, query: ExpenseListQuery) {
        expenseUpdateCoroutine(item, query)
    }

    /** Removes entries that are being deleted from a cached list. */
    fun dropPendingEntries(data: ExpenseListCacheData, companyId: Int, userId: Int): ExpenseListCacheData {
        val entries = data.entries.filterNot { item -> item.id?.let { isPending(companyId, userId, it) } == true }
        return if (entries.size == data.entries.size) data else data.copy(entries = entries)
    }

    /**
     * The cached list of [key] without the entry: the copy already patched in memory when there is
     * one, else [fallback]. The result is cached and returned.
     */
    fun dropEntryFromCache(
        companyId: Int,
        userId: Int,
        key: String,
        expenseId: Int,
        fallback: ExpenseListCacheData?,
    ): ExpenseListCacheData {
        val now = System.currentTimeMillis()
        val base = listCache.getStale(key) ?: fallback ?: ExpenseListCacheData()
        val entries = base.entries.filterNot { it.id == expenseId }
        val updated = base.copy(
            entries = entries,
            total = if (entries.size < base.entries.size) (base.total - 1).coerceAtLeast(entries.size) else base.total,
            cachedAtMillis = now,
        )
        lastCacheWriteMillis = now
        listCache.put(key, updated, now)
        return updated
    }

    /** Swaps an entry created offline (negative id) for the server's copy. */
    suspend fun replaceLocalExpense(localId: Int, entry: ExpenseEntryItem) {
        val (companyId, userId) = currentCompanyAndUser() ?: return
        expenseDao.deleteExpense(companyId, userId, localId)
        listCache.updateEach { data ->
            if (data.entries.none { it.id == localId }) data
            else data.copy(entries = data.entries.map { if (it.id == localId) entry else it })
        }
        saveEntryLocally(entry.copy(pendingSync = null), ExpenseListQuery())
    }

    /**
     * Drops every cached list, report and cash figure of the signed-in tenant and marks the Room
     * copies stale, for when entries change elsewhere (a retailer or employee payment).
     */
    suspend fun invalidateExpenseCache() {
        val (companyId, userId) = currentCompanyAndUser() ?: return
        val prefix = "${companyId}_${userId}_"
        listCache.removeKeysMatching { it.startsWith(prefix) }
        recycleBinCache.removeKeysMatching { it.startsWith(prefix) }
        reportCache.removeKeysMatching { it.startsWith(prefix) }
        userCashCache.removeKeysMatching { it.startsWith(prefix) }
        userCashLedgerCache.removeKeysMatching { it.startsWith(prefix) }
        expenseDao.markMetaStaleForTenant(companyId, userId)
        expenseReportsDao.markStaleForTenant(companyId, userId)
    }

    /** Reports and cash figures are recomputed by the server after any change to the entries. */
    suspend fun markReportsStale() {
        val (companyId, userId) = currentCompanyAndUser() ?: return
        val prefix = "${companyId}_${userId}_"
        reportCache.removeKeysMatching { it.startsWith(prefix) }
        userCashCache.removeKeysMatching { it.startsWith(prefix) }
        userCashLedgerCache.removeKeysMatching { it.startsWith(prefix) }
        expenseReportsDao.markStaleForTenant(companyId, userId)
    }

    /** One entry: the server's copy when online, else the cached one. */
    suspend fun getExpenseDetail(expenseId: Int): DataState<ExpenseEntryItem> {
        val cached = getEntryById(expenseId)
        if (!networkHelper.isOnline()) {
            return cached?.let { DataState.Cached(it, System.currentTimeMillis()) }
                ?: DataState.Error(null, "No internet connection")
        }
        return try {
            val response = LoadContinuation2(this, expenseId)()
            val entry = response.body()?.data?.entry
            if (response.isSuccessful && entry != null) {
                DataState.Fresh(entry)
            } else {
                DataState.Error(cached, response.body()?.message?.takeIf { it.isNotBlank() } ?: "Failed to load expense")
            }
        } catch (e: Exception) {
            DataState.Error(cached, ErrorMapper.toMessage(e))
        }
    }

    suspend fun createExpense(request: ExpenseEntryRequest, query: ExpenseListQuery = ExpenseListQuery()): DataState<ExpenseEntryItem> =
        CreateExpenseEntry(this, request, query)()

    // ---- Categories and users ----

    /** The categories of the list's meta: from memory or Room, else from the server's first page. */
    suspend fun fetchExpenseCategories(): List<ExpenseCategoryMeta> {
        if (categories.isEmpty()) {
            currentCompanyAndUser()?.let { (companyId, userId) -> loadListFromDb(companyId, userId, ExpenseListQuery()) }
        }
        if (categories.isEmpty()) loadExpenses(ExpenseListQuery(), forceRefresh = true).collect {}
        return categories
    }

    fun directionForCategory(category: String): String =
        categories.firstOrNull { it.value == category }?.direction?.takeIf { it.isNotBlank() } ?: "debit"

    fun categoryLabel(category: String): String =
        categories.firstOrNull { it.value == category }?.label?.takeIf { it.isNotBlank() } ?: category

    suspend fun getUserName(userId: Int?): String? {
        if (userId == null) return null
        if (users.isEmpty()) {
            currentCompanyAndUser()?.let { (companyId, ownerId) -> readUsersCache(companyId, ownerId) }?.let { users = it.first }
        }
        return users.firstOrNull { it.id == userId }?.name
    }

    private suspend fun readUsersCache(companyId: Int, userId: Int): Pair<List<ExpenseUserItem>, Long>? =
        expenseDao.getUsersCache(companyId, userId)?.let { row ->
            runCatching { gson.fromJson(row.payloadJson, ExpenseUsersResModel::class.java) }.getOrNull()
                ?.let { it.data?.users.orEmpty() to row.cachedAtMillis }
        }

    suspend fun saveUsersCache(companyId: Int, userId: Int, response: ExpenseUsersResModel, cachedAtMillis: Long) {
        users = response.data?.users.orEmpty()
        expenseDao.upsertUsersCache(ExpenseUsersCacheEntity(companyId, userId, gson.toJson(response), cachedAtMillis))
    }

    /** Reloads the users who can spend or receive money; failures keep the cached list. */
    suspend fun refreshUsers() {
        val (companyId, userId) = currentCompanyAndUser() ?: return
        if (!networkHelper.isOnline()) return
        val response = userApi.getExpenseUsers()
        val body = response.body()
        if (response.isSuccessful && body?.data != null) {
            saveUsersCache(companyId, userId, body, System.currentTimeMillis())
        }
    }

    /** The users list: the cached copy, then the server's when online. */
    fun loadUsers(forceRefresh: Boolean = false): Flow<DataState<List<ExpenseUserItem>>> = flow {
        val upstream = flow {
            val (companyId, userId) = currentCompanyAndUser() ?: run {
                emit(DataState.Error<ExpenseUsersResModel>(null, "Session expired. Please login again."))
                return@flow
            }
            val cached = expenseDao.getUsersCache(companyId, userId)?.let { row ->
                runCatching { gson.fromJson(row.payloadJson, ExpenseUsersResModel::class.java) }.getOrNull()?.let { it to row.cachedAtMillis }
            }
            if (!forceRefresh && cached != null) {
                emit(DataState.Cached(cached.first, cached.second))
                if (!isCacheExpired(millisSince(cached.second))) return@flow
            }
            if (!networkHelper.isOnline()) {
                emit(DataState.Error(cached?.first, "No internet connection", cached?.second))
                return@flow
            }
            try {
                val response = userApi.getExpenseUsers()
                val body = response.body()
                if (response.isSuccessful && body?.data != null) {
                    val now = System.currentTimeMillis()
                    saveUsersCache(companyId, userId, body, now)
                    emit(DataState.Fresh(body, now))
                } else {
                    emit(DataState.Error(cached?.first, body?.message?.takeIf { it.isNotBlank() } ?: "Failed to load users", cached?.second))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emit(DataState.Error(cached?.first, ErrorMapper.toMessage(e), cached?.second))
            }
        }
        upstream.collect(ExpenseUsersCollector(this))
    }

    // ---- Recycle bin ----

    fun loadRecycleBin(forceRefresh: Boolean = false): Flow<DataState<ExpenseListCacheData>> = flow {
        ExpenseListFetcher(this@ExpenseRepository, forceRefresh)(this)
    }

    suspend fun loadRecycleBinCache(companyId: Int, userId: Int): Pair<ExpenseListCacheData, Long>? =
        expenseDao.getRecycleBinCache(companyId, userId)?.let { row ->
            // The row's time wins over the one in the JSON, so a zeroed row reads as stale.
            runCatching { gson.fromJson(row.payloadJson, ExpenseListCacheData::class.java) }.getOrNull()
                ?.let { it.copy(cachedAtMillis = row.cachedAtMillis) to row.cachedAtMillis }
        }

    suspend fun saveToRecycleBin(companyId: Int, userId: Int, data: ExpenseListCacheData) {
        expenseDao.upsertRecycleBinCache(ExpenseRecycleBinCacheEntity(companyId, userId, gson.toJson(data), data.cachedAtMillis))
    }

    /** After a delete the bin holds one more entry: its copies are dropped so it is fetched again. */
    suspend fun resetRecycleBinEntry() {
        val (companyId, userId) = currentCompanyAndUser() ?: return
        recycleBinCache.remove(recycleBinKey(companyId, userId))
        loadRecycleBinCache(companyId, userId)?.let { (data, _) -> saveToRecycleBin(companyId, userId, data.copy(cachedAtMillis = 0L)) }
    }

    /** Takes a restored entry out of the cached recycle bin. */
    suspend fun removeEntryFromListCache(companyId: Int, userId: Int, expenseId: Int) {
        val key = recycleBinKey(companyId, userId)
        val cached = recycleBinCache.getStale(key) ?: loadRecycleBinCache(companyId, userId)?.first ?: return
        val entries = cached.entries.filterNot { it.id == expenseId }
        if (entries.size == cached.entries.size) return
        val updated = cached.copy(entries = entries, total = (cached.total - 1).coerceAtLeast(entries.size))
        recycleBinCache.put(key, updated, updated.cachedAtMillis)
        saveToRecycleBin(companyId, userId, updated)
    }

    suspend fun restoreExpense(expenseId: Int): DataState<ExpenseEntryItem> = coroutineScope {
        RestoreExpenseContinuation(this@ExpenseRepository, expenseId)(this)
    }

    // ---- Report summaries ----

    fun loadReport(query: ExpenseReportQuery, forceRefresh: Boolean = false): Flow<DataState<ExpenseReportCacheData>> = flow {
        ExpenseReportLoader(this@ExpenseRepository, query, forceRefresh)(this)
    }

    suspend fun getCachedReport(companyId: Int, userId: Int, query: ExpenseReportQuery): ExpenseReportCacheData? =
        expenseReportsDao.get(companyId, userId, query.cacheKey())?.let { row ->
            runCatching { gson.fromJson(row.payloadJson, ExpenseSummaryData::class.java) }.getOrNull()
                ?.let { ExpenseReportCacheData(it, row.cachedAtMillis, query) }
        }

    suspend fun saveReportMeta(companyId: Int, userId: Int, query: ExpenseReportQuery, summary: ExpenseSummaryData, cachedAt: Long) {
        reportCache.put(reportCacheKey(companyId, userId, query), ExpenseReportCacheData(summary, cachedAt, query), cachedAt)
        expenseReportsDao.upsert(ExpenseReportsMetaEntity(companyId, userId, query.cacheKey(), gson.toJson(summary), cachedAt))
    }

    // ---- User cash and user cash ledger ----

    suspend fun getCachedUserCashData(companyId: Int, userId: Int, key: String): Pair<ExpenseUserCashData?, Long?> {
        val row = expenseReportsDao.get(companyId, userId, key) ?: return null to null
        val data = runCatching { gson.fromJson(row.payloadJson, ExpenseUserCashData::class.java) }.getOrNull()
        return data?.copy(cachedAtMillis = row.cachedAtMillis) to row.cachedAtMillis
    }

    suspend fun saveUserCash(companyId: Int, userId: Int, key: String, data: ExpenseUserCashData, cachedAtMillis: Long) {
        userCashCache.put("${companyId}_${userId}_$key", data, cachedAtMillis)
        expenseReportsDao.upsert(ExpenseReportsMetaEntity(companyId, userId, key, gson.toJson(data), cachedAtMillis))
    }

    fun loadUserExpenses(
        userId: Int,
        fromDate: String,
        toDate: String,
        page: Int,
        forceRefresh: Boolean = false,
    ): Flow<DataState<ExpenseUserCashLedgerData>> = flow {
        ExpenseLedgerLoader(this@ExpenseRepository, userId, fromDate, toDate, page, forceRefresh).invoke(this)
    }

    suspend fun getCachedUserCash(companyId: Int, userId: Int, key: String): Pair<ExpenseUserCashLedgerData, Long>? =
        expenseReportsDao.get(companyId, userId, key)?.let { row ->
            runCatching { gson.fromJson(row.payloadJson, ExpenseUserCashLedgerData::class.java) }.getOrNull()
                ?.let { it.copy(cachedAtMillis = row.cachedAtMillis) to row.cachedAtMillis }
        }

    suspend fun saveUserCashLedger(companyId: Int, userId: Int, key: String, data: ExpenseUserCashLedgerData, cachedAtMillis: Long) {
        userCashLedgerCache.put("${companyId}_${userId}_$key", data, cachedAtMillis)
        expenseReportsDao.upsert(ExpenseReportsMetaEntity(companyId, userId, key, gson.toJson(data), cachedAtMillis))
    }

    /** Makes a cached ledger agree with the page size: total, last page and pages loaded. */
    fun normalizeLedgerPage(data: ExpenseUserCashLedgerData, perPage: Int): ExpenseUserCashLedgerData {
        val size = perPage.coerceAtLeast(1)
        val total = maxOf(data.total, data.entries.size)
        val lastPage = if (total <= 0) 1 else (total + size - 1) / size
        val loadedPages = ((data.entries.size + size - 1) / size).coerceAtLeast(1)
        return data.copy(
            perPage = size,
            total = total,
            lastPage = maxOf(lastPage, 1),
            highestLoadedPage = minOf(data.highestLoadedPage.coerceAtLeast(1), loadedPages),
        )
    }

    /** One page of a cached ledger, with the ledger's totals. */
    fun sliceLedgerPage(data: ExpenseUserCashLedgerData, page: Int, perPage: Int): ExpenseUserCashLedgerData {
        val size = perPage.coerceAtLeast(1)
        val current = page.coerceAtLeast(1)
        val slice = data.entries.drop((current - 1) * size).take(size)
        return data.copy(
            entries = slice,
            currentPage = current,
            perPage = size,
            pagination = ExpensePagination(current, data.lastPage, size, data.total),
        )
    }

    fun hasMoreLedgerPages(data: ExpenseUserCashLedgerData, perPage: Int): Boolean =
        data.highestLoadedPage < data.lastPage || data.entries.size < minOf(data.total, data.lastPage * perPage.coerceAtLeast(1))

    fun needsLedgerRefresh(cached: ExpenseUserCashLedgerData?, perPage: Int): Boolean =
        cached == null || cached.perPage != perPage || isCacheExpired(millisSince(cached.cachedAtMillis))

    /** A later page appended after the entries already loaded. */
    fun mergePendingEntries(cached: List<ExpenseEntryItem>, fresh: List<ExpenseEntryItem>): List<ExpenseEntryItem> {
        val ids = cached.mapNotNull { it.id }.toSet()
        return cached + fresh.filter { it.id == null || it.id !in ids }
    }

    /** A fresh first page ahead of the later pages loaded before. */
    fun mergeLocalEntries(cached: List<ExpenseEntryItem>, fresh: List<ExpenseEntryItem>): List<ExpenseEntryItem> {
        val ids = fresh.mapNotNull { it.id }.toSet()
        return fresh + cached.drop(fresh.size).filter { it.id == null || it.id !in ids }
    }

    // ---- Offline queue ----

    /** Sends the entries saved offline; called by the sync scheduler when the device is online. */
    suspend fun sync() {
        withSyncLock { syncPendingExpenses() }
    }

    suspend fun <T> withSyncLock(block: suspend () -> T): T = syncMutex.withLock { block() }

    /** Exponential backoff from two minutes, capped at thirty. */
    suspend fun scheduleSyncRetry(item: ExpenseSyncQueueEntity, message: String) {
        val nextRetry = item.retryCount + 1
        val delay = minOf(60_000L * 2.0.pow(nextRetry.toDouble()).toLong(), 1_800_000L)
        expenseDao.updateSyncRetry(item.id, nextRetry, message, System.currentTimeMillis() + delay)
        Log.w("ExpenseRepository", "Sync retry#$nextRetry in ${delay}ms for id=${item.id}: $message")
    }
}
