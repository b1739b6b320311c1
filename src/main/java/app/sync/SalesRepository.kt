/*
 * Keeps one company user's sale list in three layers: an in-memory TTL LRU cache, Room rows with
 * per-filter list metadata, and the server. getSales reads the cache and then Room, emits those
 * rows, fetches the page, merges it with the cached list, and writes the rows, the metadata and
 * the cache entry back. Local edits rewrite the cached list and its summary in place and stamp
 * lastLocalUpdateAt, so that for a short window a fetched summary does not replace the local one.
 * deletedKeys hides locally deleted sales from every read and merge until invalidatePage or
 * invalidateSale clears the marks. syncPendingSales runs the offline queue under a mutex, and
 * scheduleSyncRetry backs failed entries off exponentially.
 */
package app.sync

import android.util.Log
import app.api.MobileApi2
import app.error.ErrorMapper
import app.language.PreferenceStore
import app.network.NetworkHelper
import com.google.gson.Gson
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.Dao.SaleDao
import com.my.carocushion.data.Database.DataModel.SaleEntity
import com.my.carocushion.data.Database.DataModel.SaleListMetaEntity
import com.my.carocushion.data.Database.DataModel.SaleSyncQueueEntity
import com.my.carocushion.data.cache.TtlLruCache
import com.my.carocushion.data.request.SaleRequest
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.response.SaleListSummary
import com.my.carocushion.data.sales.SaleSyncEvent
import com.my.carocushion.data.sales.SalesListData
import com.my.carocushion.data.sales.SalesQuery
import dagger.Lazy
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The report, retailer and ledger repositories come wrapped in Lazy, so each is obtained only when
 * a sale is invalidated or synced.
 */
class SalesRepository(
    val userApi: MobileApi2,
    val saleDao: SaleDao,
    val networkHelper: NetworkHelper,
    private val preferencesHolder: PreferenceStore,
    val gson: Gson,
    val salesApi: ErrorMapper,
    val salesReportsRepository: Lazy<SalesReportsRepository>,
    val retailersRepository: Lazy<RetailerRepository>,
    val retailerLedgerRepository: Lazy<RetailerLedgerRepository>
) {

    private companion object {
        private const val TAG = "SalesRepository"
        /**
         * Base of the exponential backoff in scheduleSyncRetry. It is doubled once per retry and
         * capped at MAX_RETRY_DELAY_MS.
         */
        private const val RETRY_BASE_DELAY_MS = 60_000L
        private const val MAX_RETRY_DELAY_MS = 30 * 60_000L
        /**
         * Lifetime of a cache entry. getSales also uses it to judge, from cachedAtMillis, when a
         * cached list is old enough to fetch again.
         */
        private const val CACHE_TTL_MS = 5 * 60_000L
        private const val MAX_STALE_LIST_TTL_MS = 30 * 60_000L
        private const val CACHE_SIZE = 50
        /**
         * Used by chooseSummary. For this long after lastLocalUpdateAt, a fetched summary loses to
         * the locally edited one.
         */
        private const val LOCAL_SUMMARY_WINDOW_MS = 20_000L
    }

    // Time of the last local cache edit; within the window the local summary wins over a fetched one.
    @Volatile
    internal var lastLocalUpdateAt = 0L

    /**
     * Reads go through getStale, and getSales judges freshness itself from cachedAtMillis. Keys
     * come from normalizedCacheKey or buildCacheKey.
     */
    internal val cache = TtlLruCache<String, SalesListData>(
        maxSize = CACHE_SIZE,
        ttlMs = CACHE_TTL_MS
    )

    /**
     * Only one syncPendingSales run holds this at a time. A second caller suspends until the first
     * run finishes.
     */
    private val syncMutex = Mutex()

    // Keys "companyId_userId_saleId" of sales deleted locally but possibly still in cached pages.
    internal val deletedKeys = ConcurrentHashMap.newKeySet<String>()

    /**
     * Sixteen values can wait for slow subscribers before an emit has to suspend.
     */
    private val _salesChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 16)
    val salesChanged: SharedFlow<Unit> = _salesChanged.asSharedFlow()

    /** What the offline sync did to a sale; the sale list swaps or drops its rows by it. */
    val channel = MutableSharedFlow<SaleSyncEvent>(extraBufferCapacity = 16)

    /**
     * A null saleId gives no key, so a sale without an id can never be marked or found deleted.
     * For example, company 3, user 7 and sale 42 give "3_7_42".
     */
    internal fun deletedKeyFor(companyId: Int, userId: Int, saleId: Int?): String? {
        saleId ?: return null
        return "${companyId}_${userId}_$saleId"
    }

    fun isDeleted(companyId: Int, userId: Int, saleId: Int?): Boolean {
        val key = deletedKeyFor(companyId, userId, saleId) ?: return false
        return deletedKeys.contains(key)
    }

    /**
     * Clears every deleted mark of one company user. The trailing underscore in the prefix keeps
     * user 7 ("3_7_") from clearing the marks of user 70 ("3_70_...").
     */
    private fun invalidatePage(companyId: Int, userId: Int) {
        val prefix = "${companyId}_${userId}_"
        deletedKeys.removeIf { it.startsWith(prefix) }
    }

    /**
     * A null, empty or whitespace filter becomes "all". The result is used in cache keys, in the
     * metadata key and as the paymentMode sent to the server.
     */
    internal fun paymentFilterKey(paymentFilter: String?): String {
        return paymentFilter?.trim()?.takeIf { it.isNotEmpty() } ?: "all"
    }

    /**
     * The page is not part of the key. For example, company 3, user 7, filter " cash ", search
     * "Foo" and sort "newest" give "3_7_sales_cash_foo_newest".
     */
    private fun buildCacheKey(companyId: Int, userId: Int, query: SalesQuery): String {
        val pm = paymentFilterKey(query.paymentFilter)
        return listOf(companyId, userId, "sales", pm, query.searchQuery.trim().lowercase(), query.sort)
            .joinToString("_")
    }

    /**
     * The search is emptied here, so every search and page of one filter and sort shares a single
     * cache entry, such as "3_7_sales_all__newest".
     */
    internal fun normalizedCacheKey(companyId: Int, userId: Int, query: SalesQuery): String {
        return buildCacheKey(companyId, userId, query.copy(page = 1, searchQuery = ""))
    }

    /**
     * A missing company id reads as 0, which means there is no session and null is returned. A
     * negative user id is clamped to 0.
     */
    fun getCompanyUser(): Pair<Int, Int>? {
        val pref = preferencesHolder.preferences
        val companyId = pref.getInt("company_id", 0)
        val userId = pref.getInt("user_id", 0)
        if (companyId <= 0) return null
        return companyId to userId.coerceAtLeast(0)
    }

    /**
     * The piece count is taken in order of preference: totalPieces if set; otherwise the sum of
     * each line's quantity after toInt, if that sum is positive; otherwise the sale's quantity or
     * 0. For example, lines of 2 and 3 give 5, and lines that all sum to 0 fall back to quantity.
     */
    private fun pieceCount(item: SaleItem): Int {
        item.totalPieces?.let { return it }

        val fromLines = item.items.orEmpty().sumOf { line ->
            line.quantity?.toInt() ?: 0
        }.takeIf { it > 0 }
        if (fromLines != null) return fromLines

        return item.quantity ?: 0
    }

    /**
     * CACHE_TTL_MS is the smaller bound, so any age over five minutes is stale. For example, 299
     * 999 ms is fresh and 300 001 ms is stale.
     */
    internal fun isStale(ageMillis: Long): Boolean {
        return ageMillis > CACHE_TTL_MS || ageMillis > MAX_STALE_LIST_TTL_MS
    }

    /**
     * The last page of a list of [total] rows, never below the [known] one: a list grown by local
     * saves keeps paging past its first page.
     */
    internal fun lastPageFor(known: Int, total: Int, pageSize: Int): Int {
        // The size is clamped to at least 1 so the ceiling division cannot divide by zero. For
        // example, known 2, total 45 and size 20 give max(2, 3, 1) = 3, and total 0 with known 0
        // still gives 1.
        val size = pageSize.coerceAtLeast(1)
        return maxOf(known, (total + size - 1) / size, 1)
    }

    /**
     * A page is covered when the cached rows reach page × pageSize, or when they already hold the
     * whole positive total. For example, page 2 of size 20 needs 40 rows, but 35 rows against a
     * total of 35 also count as covered.
     */
    private fun coversPage(data: SalesListData, page: Int, pageSize: Int): Boolean {
        val needed = page.coerceAtLeast(1) * pageSize.coerceAtLeast(1)
        return data.sales.size >= needed || data.total > 0 && data.sales.size >= data.total
    }

    /**
     * item.id!! throws on a null id, which is why persistPage drops id-less sales before calling
     * this. payloadJson holds the whole sale, and parseSale reads it back.
     */
    fun toEntity(companyId: Int, userId: Int, item: SaleItem, now: Long): SaleEntity {
        return SaleEntity(
            companyId = companyId,
            userId = userId,
            saleId = item.id!!,
            paymentMode = item.paymentMode,
            saleDate = item.saleDate,
            invoiceNumber = item.invoiceNumber,
            customerName = item.customerName,
            totalAmount = item.totalAmount,
            payloadJson = gson.toJson(item),
            updatedAtMillis = now
        )
    }

    /**
     * Any parse failure gives null, so callers that use mapNotNull simply skip rows that cannot be
     * read.
     */
    fun parseSale(payloadJson: String): SaleItem? = try {
        gson.fromJson(payloadJson, SaleItem::class.java)
    } catch (_: Exception) {
        null
    }

    /**
     * The search is applied first and the sort second. A blank search keeps every sale.
     */
    fun filterSales(sales: List<SaleItem>, query: SalesQuery): List<SaleItem> {
        val q = query.searchQuery.trim()

        val filtered = if (q.isEmpty()) {
            sales
        } else {
            sales.filter { sale ->
                val rawInvNo = sale.invoiceNumber.orEmpty()
                // A sale with a negative id and no invoice number is matched as "INV-PENDING".
                val invNo = if (rawInvNo.isNotBlank()) rawInvNo
                else if ((sale.id ?: 0) < 0) "INV-PENDING" else ""
                val name = sale.customerName.orEmpty()
                val fabric = sale.seatCover?.name.orEmpty()
                val hasLineItemMatch = sale.items.orEmpty().any {
                    it.productName.orEmpty().contains(q, ignoreCase = true)
                }

                // A query counts as an invoice search when it has digits and is either all digits
                // or contains "inv". In that mode the name, fabric and product names are not
                // searched.
                val qDigits = q.filter { it.isDigit() }
                val looksLikeInvoice = qDigits.isNotEmpty() &&
                        (q.all { it.isDigit() } || q.contains("inv", ignoreCase = true))
                if (looksLikeInvoice) {
                    // For example, "inv 12" and "0012" both give 12, which matches "INV-0012" or
                    // "12". Digits beyond the Int range give null, and then nothing matches.
                    val targetNumber = qDigits.toIntOrNull()
                    if (targetNumber != null) {
                        invNo.equals("INV-${targetNumber.toString().padStart(4, '0')}", ignoreCase = true) ||
                        invNo.equals(targetNumber.toString(), ignoreCase = true)
                    } else false
                } else {
                    name.contains(q, ignoreCase = true) ||
                    invNo.contains(q, ignoreCase = true) ||
                    fabric.contains(q, ignoreCase = true) ||
                    hasLineItemMatch
                }
            }
        }

        // All five sorts are stable. Any sort value not listed falls to the last branch, which
        // puts the highest numericInvoiceId first.
        return when (query.sort) {
            "amount_high" -> filtered.sortedByDescending { it.totalAmount ?: 0.0 }
            "amount_low" -> filtered.sortedBy { it.totalAmount ?: 0.0 }
            "retailer_az" -> filtered.sortedBy { it.customerName.orEmpty().lowercase() }
            "oldest_first" -> filtered.sortedBy { numericInvoiceId(it) }
            else -> filtered.sortedByDescending { numericInvoiceId(it) }
        }
    }

    /**
     * A negative id is negated, so a sale with id -5 sorts as 5 and one with id 120 sorts as 120.
     * Without an id, the digits of the invoice number are used ("INV-0042" gives 42), and with
     * none of either the result is 0.
     */
    private fun numericInvoiceId(sale: SaleItem): Long {
        sale.id?.let {
            return if (it < 0) it.toLong().let { n -> -n } else it.toLong()
        }
        val digits = sale.invoiceNumber?.filter { it.isDigit() }.orEmpty()
        return digits.toLongOrNull() ?: 0L
    }

    /**
     * A missing summary starts from zeros, so its count becomes 1. A summary with a null count
     * takes knownCount as already including this sale: knownCount 10 gives 10, and 0 gives 1. The
     * paid amount is carried over unchanged.
     */
    internal fun addToSummary(summary: SaleListSummary?, sale: SaleItem, knownCount: Int): SaleListSummary {
        val base = summary ?: SaleListSummary(0, 0, 0.0, 0.0, 0.0)
        return SaleListSummary(
            (base.totalSalesCount ?: (knownCount.coerceAtLeast(1) - 1)) + 1,
            pieceCount(sale) + (base.totalPiecesCount ?: 0),
            (base.totalDiscountAmount ?: 0.0) + (sale.discount ?: 0.0),
            (base.totalAmount ?: 0.0) + (sale.totalAmount ?: 0.0),
            base.totalPaidAmount
        )
    }

    /**
     * A null summary stays null. Without the sale, only the count drops. The count, pieces,
     * discount and amount are each floored at zero, and a null count is treated as 1, so it
     * becomes 0.
     */
    internal fun removeFromSummary(summary: SaleListSummary?, sale: SaleItem?): SaleListSummary? {
        if (summary == null) return null
        if (sale == null) {
            return summary.copy(totalSalesCount = ((summary.totalSalesCount ?: 1) - 1).coerceAtLeast(0))
        }
        return SaleListSummary(
            ((summary.totalSalesCount ?: 1) - 1).coerceAtLeast(0),
            ((summary.totalPiecesCount ?: 0) - pieceCount(sale)).coerceAtLeast(0),
            ((summary.totalDiscountAmount ?: 0.0) - (sale.discount ?: 0.0)).coerceAtLeast(0.0),
            ((summary.totalAmount ?: 0.0) - (sale.totalAmount ?: 0.0)).coerceAtLeast(0.0),
            summary.totalPaidAmount
        )
    }

    /**
     * The count and paid amount stay the same, and only the discount is floored. For example,
     * pieces 10 with an old sale of 3 and a new one of 5 give 12, and amount 1000 with old 200 and
     * new 250 gives 1050.
     */
    internal fun replaceInSummary(summary: SaleListSummary?, oldSale: SaleItem, newSale: SaleItem): SaleListSummary? {
        if (summary == null) return null
        val pieces = pieceCount(newSale) + ((summary.totalPiecesCount ?: 0) - pieceCount(oldSale))
        val discount = ((summary.totalDiscountAmount ?: 0.0) - (oldSale.discount ?: 0.0) +
                (newSale.discount ?: 0.0)).coerceAtLeast(0.0)
        val amount = (summary.totalAmount ?: 0.0) - (oldSale.totalAmount ?: 0.0) + (newSale.totalAmount ?: 0.0)
        return SaleListSummary(summary.totalSalesCount, pieces, discount, amount, summary.totalPaidAmount)
    }

    /**
     * With preferFetched, the fetched summary wins when present. Otherwise the fetched one wins
     * only when there is no local summary, or when keepLocal is false and 20 s have passed since
     * lastLocalUpdateAt. For example, a local edit 5 s ago keeps the local summary, and a null
     * fetched summary always yields the local one.
     */
    private fun chooseSummary(
        fetched: SaleListSummary?,
        local: SaleListSummary?,
        preferFetched: Boolean,
        keepLocal: Boolean
    ): SaleListSummary? {
        if (preferFetched) {
            if (fetched != null) return fetched
        } else if (fetched != null) {
            if (local == null || !keepLocal && System.currentTimeMillis() - lastLocalUpdateAt >= LOCAL_SUMMARY_WINDOW_MS) {
                return fetched
            }
            return local
        }
        return local
    }

    /**
     * Server rows whose id matches a pending local sale are swapped for the pending copy. Pending
     * sales the server does not list yet are put in front, in their own order.
     */
    private fun mergePendingSales(
        serverSales: List<SaleItem>,
        pendingSales: List<SaleItem>
    ): List<SaleItem> {
        val pendingById = pendingSales.mapNotNull { sale -> sale.id?.let { it to sale } }.toMap()

        val corrected = serverSales.map { sale ->
            val localCopy = sale.id?.let { pendingById[it] }
            if (localCopy != null && localCopy.isPendingSync) localCopy else sale
        }

        val serverIds = corrected.mapNotNull { it.id }.toHashSet()
        val extraPending = pendingSales.filter { it.isPendingSync && it.id !in serverIds }

        return if (extraPending.isEmpty()) corrected
        else extraPending + corrected
    }

    private fun mergeFirstPage(
        cached: List<SaleItem>,
        fresh: List<SaleItem>,
        companyId: Int,
        userId: Int
    ): List<SaleItem> {
        // With nothing cached, the fresh page minus any deleted sales is the whole list.
        if (cached.isEmpty()) return fresh.filter { !isDeleted(companyId, userId, it.id) }

        val freshById = fresh.mapNotNull { sale -> sale.id?.let { it to sale } }.toMap()
        // Cached sales at least as new as the oldest fresh one but missing from the fresh page are dropped.
        val oldestFresh = fresh.minOfOrNull { numericInvoiceId(it) } ?: Long.MIN_VALUE

        val merged = cached.mapNotNull { sale ->
            val id = sale.id
            // Pending sales are checked first, so they are never replaced by a server row or
            // removed by a deleted mark.
            when {
                sale.isPendingSync -> sale
                id != null && isDeleted(companyId, userId, id) -> null
                id != null && freshById.containsKey(id) -> freshById[id]
                id != null && numericInvoiceId(sale) >= oldestFresh -> null
                else -> sale
            }
        }.toMutableList()

        val ids = merged.mapNotNull { it.id }.toHashSet()
        // Walking the fresh sales backwards and inserting each at index 0 keeps their order at the
        // front. For example, [A, B, C] inserts C, then B, then A, which leaves A, B, C first.
        for (sale in fresh.asReversed()) {
            val id = sale.id
            if (id != null && !isDeleted(companyId, userId, id) && !ids.contains(id)) {
                merged.add(0, sale)
                ids.add(id)
            }
        }
        return merged
    }

    private fun appendNextPage(
        existing: List<SaleItem>,
        next: List<SaleItem>,
        companyId: Int,
        userId: Int
    ): List<SaleItem> {
        // The id set is built before deleted rows are filtered out. A later-page sale whose id is
        // already listed is skipped, so the first copy wins, while rows without an id are always
        // appended.
        val ids = existing.mapNotNull { it.id }.toHashSet()
        val result = existing.filter { !isDeleted(companyId, userId, it.id) }.toMutableList()
        for (sale in next) {
            val id = sale.id
            if (id != null && isDeleted(companyId, userId, id) || id != null && ids.contains(id)) continue
            result.add(sale)
            if (id != null) ids.add(id)
        }
        return result
    }

    /**
     * Trims the list to the first page × pageSize rows, because pages accumulate. For example,
     * page 3 of size 20 keeps the first 60 rows, or fewer if the list is shorter, and a page below
     * 1 becomes 1.
     */
    private fun trimToPage(data: SalesListData, page: Int, pageSize: Int): SalesListData {
        val safePage = page.coerceAtLeast(1)
        val limit = (pageSize.coerceAtLeast(1) * safePage).coerceAtMost(data.sales.size)
        return data.copy(
            sales = data.sales.take(limit),
            currentPage = safePage,
            query = data.query.copy(page = safePage)
        )
    }

    /**
     * Each deleted sale is taken off the summary, and the total shrinks by the number removed but
     * never below the rows left. For example, total 50 with 2 deleted and 30 left gives 48, while
     * total 10 with 2 deleted and 9 left gives 9.
     */
    fun removeDeletedSales(data: SalesListData, companyId: Int, userId: Int): SalesListData {
        val deleted = data.sales.filter { isDeleted(companyId, userId, it.id) }
        if (deleted.isEmpty()) return data

        val remaining = data.sales.filter { !isDeleted(companyId, userId, it.id) }
        var summary = data.summary
        for (sale in deleted) {
            summary = removeFromSummary(summary, sale)
        }
        return data.copy(
            sales = remaining,
            summary = summary,
            total = (data.total - deleted.size).coerceAtLeast(remaining.size)
        )
    }

    /**
     * An existing cache entry wins: the deleted marks are applied to it and the result is returned
     * without being stored. Otherwise currentData loses the sale, its total drops by one (not
     * below 0), and it is stored. With neither, an empty list is stored under key.
     */
    internal fun removeSaleFromPage(
        companyId: Int,
        userId: Int,
        key: String,
        saleId: Int,
        currentData: SalesListData?,
    ): SalesListData {
        val now = System.currentTimeMillis()

        val staleC = cache.getStale(key)
        if (staleC != null) {
            return removeDeletedSales(staleC, companyId, userId)
        }

        val updatedData = currentData?.copy(
            sales = currentData.sales.filter { it.id?.toInt() != saleId },
            total = (currentData.total - 1).coerceAtLeast(0),
            cachedAtMillis = now
        )

        if (updatedData != null) {
            cache.put(key, updatedData, now)
            return updatedData
        }

        val result = SalesListData(
            sales = emptyList(),
            summary = null,
            total = 0,
            lastPage = 1,
            currentPage = 1,
            query = SalesQuery(),
            cachedAtMillis = now
        )

        cache.put(key, result, now)
        return result
    }

    /**
     * Rows marked deleted are skipped before their JSON is parsed.
     */
    private suspend fun loadLocalSales(companyId: Int, userId: Int): List<SaleItem> =
        saleDao.getAll(companyId, userId).mapNotNull { entity ->
            if (isDeleted(companyId, userId, entity.saleId)) null else parseSale(entity.payloadJson)
        }

    /**
     * Rows come from Room only, filtered by payment when one is given. The result is null when
     * there are no rows or none of them parse. Deleted marks are not applied here; callers apply
     * them through removeDeletedSales.
     */
    suspend fun loadCachedPage(companyId: Int, userId: Int, query: SalesQuery): SalesListData? {
        val entities = if (query.paymentFilter.isNullOrBlank()) {
            saleDao.getAll(companyId, userId)
        } else {
            saleDao.getByPayment(companyId, userId, query.paymentFilter)
        }
        if (entities.isEmpty()) return null

        val sales = entities.mapNotNull { parseSale(it.payloadJson) }
        if (sales.isEmpty()) return null

        // The metadata is always looked up with an empty search, matching how saveListMeta and
        // persistPage store it.
        val meta = saleDao.getMeta(companyId, userId, paymentFilterKey(query.paymentFilter), "", query.sort)
        val filtered = filterSales(sales, query)
        val summary = meta?.summaryJson?.let { json ->
            try {
                gson.fromJson(json, SaleListSummary::class.java)
            } catch (_: Exception) {
                null
            }
        }
        // The fields are positional: sales, summary, current page, last page, total, cached time
        // and query. Without metadata, the current and last page are 1 and the total is the number
        // of filtered rows.
        return SalesListData(
            filtered,
            summary,
            meta?.highestLoadedPage ?: 1,
            meta?.lastPage ?: 1,
            meta?.total ?: filtered.size,
            // Without a stored list for this filter and sort the rows are shown but count as
            // stale, so the server is asked for the list and its summary.
            meta?.cachedAtMillis ?: 0L,
            query
        )
    }

    /**
     * The stored highest loaded page never goes down. For example, a stored 3 with data on page 1
     * keeps 3, while data on page 4 raises it to 4.
     */
    suspend fun saveListMeta(companyId: Int, userId: Int, query: SalesQuery, data: SalesListData, now: Long) {
        val existing = saleDao.getMeta(companyId, userId, paymentFilterKey(query.paymentFilter), "", query.sort)
        val highestLoadedPage = existing?.highestLoadedPage?.coerceAtLeast(data.currentPage) ?: data.currentPage
        val meta = SaleListMetaEntity(
            companyId, userId, paymentFilterKey(query.paymentFilter), "", query.sort,
            data.summary?.let { gson.toJson(it) }, data.lastPage, data.total, highestLoadedPage, now
        )
        saleDao.upsertMeta(meta)
    }

    private suspend fun persistPage(
        companyId: Int,
        userId: Int,
        query: SalesQuery,
        pageSales: List<SaleItem>,
        allSales: List<SaleItem>,
        summary: SaleListSummary?,
        lastPage: Int,
        total: Int,
        highestLoadedPage: Int,
        replaceExisting: Boolean,
        now: Long
    ) {
        // Sales without an id are left out of the stored rows, because toEntity needs the id. The
        // cache entry below still holds every sale in allSales.
        val entities = pageSales.mapNotNull { if (it.id != null) toEntity(companyId, userId, it, now) else null }
        val meta = SaleListMetaEntity(
            companyId, userId, paymentFilterKey(query.paymentFilter), "", query.sort,
            summary?.let { gson.toJson(it) }, lastPage, total, highestLoadedPage, now
        )
        // page 1 of getSales passes true for replaceExisting, and every later page passes false.
        saleDao.replaceFilterPage(companyId, userId, query.paymentFilter, replaceExisting, entities, meta)
        // The cache keeps the whole merged list under the normalized key, with its search cleared
        // and its page set to the highest loaded page.
        cache.put(
            normalizedCacheKey(companyId, userId, query),
            SalesListData(
                allSales, summary, highestLoadedPage, lastPage, total, now,
                query.copy(searchQuery = "", page = highestLoadedPage)
            ),
            now
        )
    }

    /**
     * Any cache key or deleted mark that contains "_" followed by the id is removed, here and in
     * the report caches. Both refreshes are launched in new IO scopes that are not tied to the
     * caller, so this returns before they finish.
     */
    fun invalidateSale(id: Int) {
        cache.removeKeysMatching { it.contains("_$id") }
        deletedKeys.removeIf { it.contains("_$id") }

        val rpr = salesReportsRepository.get()

        rpr.salesCache.removeKeysMatching { it.contains("_$id") }
        rpr.collectionCache.removeKeysMatching { it.contains("_$id") }

        CoroutineScope(Dispatchers.IO).launch {
            rpr.refresh()
        }
        CoroutineScope(Dispatchers.IO).launch {
            getCompanyUser()?.let { refreshSales(it.first) }
        }
    }

    /**
     * Clears the user's deleted marks, then rebuilds the default list from Room and stores it
     * under its normalized key. The block's result is that list, or null when Room holds nothing.
     * Without a session the user id falls back to 0.
     */
    suspend fun refreshSales(companyId: Int) = withContext(Dispatchers.IO) {
        val userId = getCompanyUser()?.second ?: 0
        invalidatePage(companyId, userId)
        val query = SalesQuery()
        loadCachedPage(companyId, userId, query)?.let { data ->
            removeDeletedSales(data, companyId, userId).also {
                cache.put(normalizedCacheKey(companyId, userId, query), it, System.currentTimeMillis())
            }
        }
    }

    /**
     * The key is built with the query's search, but the page is not part of a cache key, so
     * prefetching another page overwrites the entry for the same search.
     */
    suspend fun prefetchPage(page: Int, query: SalesQuery) {
        withContext(Dispatchers.IO) {
            val (c, u) = getCompanyUser() ?: return@withContext
            val data = loadCachedPage(c, u, query) ?: return@withContext
            val nextKey = buildCacheKey(c, u, query.copy(page = page))
            cache.put(nextKey, removeDeletedSales(data, c, u), System.currentTimeMillis())
        }
    }

    /**
     * The pending sale goes into the list in place of any row with the same id and is then
     * re-sorted. The total grows by one, and the last page follows it: total 20 of size 20 on page
     * 1 becomes 21 on page 2. The Room row is written last.
     */
    suspend fun optimisticMergeSale(pendingSale: SaleItem, query: SalesQuery) {
        withContext(Dispatchers.IO) {
            val (c, u) = getCompanyUser() ?: return@withContext
            val key = normalizedCacheKey(c, u, query)
            val now = System.currentTimeMillis()
            val current = cache.getStale(key) ?: loadCachedPage(c, u, query)
                ?: SalesListData(emptyList(), null, 1, 1, 0, now, query)
            val merged = current.copy(
                sales = filterSales(listOf(pendingSale) + current.sales.filter { it.id != pendingSale.id }, query),
                summary = addToSummary(current.summary, pendingSale, current.total),
                total = current.total + 1,
                lastPage = lastPageFor(current.lastPage, current.total + 1, query.pageSize),
                cachedAtMillis = now
            )
            // Stamped so that, for the next 20 s, a fetched summary does not replace the one just
            // edited.
            lastLocalUpdateAt = now
            cache.put(key, merged, now)
            saleDao.upsertSale(toEntity(c, u, pendingSale, now))
        }
    }

    /**
     * Without a session nothing changes. Otherwise the pending row is deleted from Room first, and
     * the real sale replaces the pending copy in the default list.
     */
    internal suspend fun overwritePendingSale(pendingId: Int, realSale: SaleItem) {
        val (c, u) = getCompanyUser() ?: return
        saleDao.deleteSale(c, u, pendingId)

        val key = normalizedCacheKey(c, u, SalesQuery())
        val now = System.currentTimeMillis()
        val data = cache.getStale(key) ?: loadCachedPage(c, u, SalesQuery())

        if (data == null) {
            // With no list cached or stored, the real sale is merged as a new sale, which adds it
            // to the total and the summary.
            optimisticMergeSale(realSale, SalesQuery())
        } else {
            val previous = data.sales.firstOrNull { it.id == pendingId }
            val remaining = data.sales.filter { it.id != pendingId }
            // If the real sale's id is already listed, that row is replaced in place; otherwise
            // the real sale is put in front.
            val merged = if (remaining.any { it.id == realSale.id }) {
                remaining.map { if (it.id == realSale.id) realSale else it }
            } else {
                listOf(realSale) + remaining
            }
            val sorted = filterSales(merged, SalesQuery())
            val updated = data.copy(
                sales = sorted,
                summary = if (previous != null) replaceInSummary(data.summary, previous, realSale) else data.summary,
                total = maxOf(data.total, sorted.size),
                lastPage = lastPageFor(data.lastPage, maxOf(data.total, sorted.size), data.query.pageSize),
                cachedAtMillis = now
            )
            lastLocalUpdateAt = System.currentTimeMillis()
            cache.put(key, updated, now)
            saveListMeta(c, u, SalesQuery(), updated, now)
            saleDao.upsertSale(toEntity(c, u, realSale, now))
        }

        // Other filtered lists of this user may still hold the pending copy.
        cache.removeKeysMatching { it.startsWith("${c}_${u}_") && it != key }
    }

    /**
     * Each downstream call runs inside runCatching, so a failure in one does not stop the others
     * or reach the caller.
     */
    suspend fun onSaleSynced(customerId: Int?, sale: SaleItem?, deleted: Boolean) {
        runCatching { salesReportsRepository.get().refresh() }
        runCatching { retailersRepository.get().invalidateCache() }

        val targetCustomerId = customerId ?: sale?.customerId
        // The ledger is updated only for a positive customer id, taken from the argument or else
        // from the sale.
        if (targetCustomerId == null || targetCustomerId <= 0) return

        runCatching {
            val ledger = retailerLedgerRepository.get()
            if (sale != null) {
                ledger.applySale(sale, deleted)
            } else {
                ledger.refreshCustomer(targetCustomerId)
            }
        }
    }

    suspend fun syncPendingSales() {
        // The lock is held for the whole job, and the job runs with the IO coroutine's scope.
        syncMutex.withLock {
            withContext(Dispatchers.IO) {
                SyncPendingSalesJob(this@SalesRepository)(this)
            }
        }
    }

    /**
     * The delay is 60 s × 2^(retryCount + 1), capped at 30 minutes. For example, retryCount 0
     * gives 120 s and retryCount 3 gives 16 min, while retryCount 4 would give 32 min and is
     * capped at 30.
     */
    internal suspend fun scheduleSyncRetry(entry: SaleSyncQueueEntity, errorMessage: String) {
        val nextRetry = entry.retryCount + 1
        val delay = minOf(
            RETRY_BASE_DELAY_MS * 2.0.pow(nextRetry.toDouble()).toLong(),
            MAX_RETRY_DELAY_MS
        )

        saleDao.updateSyncRetry(entry.id, nextRetry, errorMessage, System.currentTimeMillis() + delay)
        Log.w(TAG, "Sync retry#$nextRetry in ${delay}ms for id=${entry.id}: $errorMessage")
    }

    /**
     * One page of the sale list for the query: the cached list first (memory, then Room), then the
     * server's page merged into it and stored. Offline or on a failure the cached rows travel with
     * the error. A search goes to the server and is not stored, since the cached list of a filter
     * and sort is shared by all its searches.
     */
    fun getSales(query: SalesQuery, forceRefresh: Boolean): Flow<DataState<SalesListData>> = flow {
        // Without a company id, only a session-expired error is emitted.
        val (companyId, userId) = getCompanyUser() ?: run {
            emit(DataState.Error(message = ErrorMapper.SESSION_EXPIRED))
            return@flow
        }
        val page = query.page.coerceAtLeast(1)
        val key = normalizedCacheKey(companyId, userId, query)
        // The memory entry or the Room list is read without the search, so the search filters
        // cached rows locally before the server answers.
        val cached = (cache.getStale(key) ?: loadCachedPage(companyId, userId, query.copy(searchQuery = "")))
            ?.let { removeDeletedSales(it, companyId, userId) }
        val shown = cached?.let { trimToPage(it.copy(sales = filterSales(it.sales, query), query = query), page, query.pageSize) }
        val searching = query.searchQuery.isNotBlank()
        // Unless a refresh is forced, the cached rows are emitted first. The flow ends there only
        // when it is not a search, the list is younger than five minutes, and it covers the page.
        // For example, 40 rows two minutes old serve page 2 of size 20.
        if (!forceRefresh && cached != null && shown != null) {
            emit(DataState.Cached(shown, cached.cachedAtMillis))
            val age = System.currentTimeMillis() - cached.cachedAtMillis
            if (!searching && !isStale(age) && coversPage(cached, page, query.pageSize)) return@flow
        }
        if (!networkHelper.isOnline()) {
            // Offline with cached rows, the error carries them and their time; with none, only a
            // no-internet error is sent.
            emit(
                if (shown != null) DataState.Error(shown, "Offline · Last updated", cached?.cachedAtMillis)
                else DataState.Error(message = ErrorMapper.NO_INTERNET)
            )
            return@flow
        }
        try {
            val response = userApi.getSales(
                paymentMode = paymentFilterKey(query.paymentFilter),
                search = query.searchQuery.trim(),
                perPage = query.pageSize,
                page = page
            )
            val body = response.body()
            val fetched = body?.data
            // A failed response keeps the cached rows (shown may be null) and uses the server's
            // message when there is one.
            if (!response.isSuccessful || fetched == null) {
                emit(DataState.Error(shown, body?.message ?: "Failed to load sales", cached?.cachedAtMillis))
                return@flow
            }
            val now = System.currentTimeMillis()
            // Without pagination, the requested page counts as the last page and the fetched row
            // count as the total.
            val lastPage = fetched.pagination?.lastPage ?: page
            val total = fetched.pagination?.total ?: fetched.sales.size
            val serverSales = fetched.sales.filter { !isDeleted(companyId, userId, it.id) }
            // Search results are sent as they arrive. They are neither merged nor stored.
            if (searching) {
                emit(DataState.Fresh(SalesListData(serverSales, fetched.summary, page, lastPage, total, now, query), now))
                return@flow
            }
            // Page 1 is merged into what is cached (pending sales stay); later pages are appended.
            val merged = if (page == 1) {
                mergeFirstPage(cached?.sales.orEmpty(), serverSales, companyId, userId)
            } else {
                appendNextPage(cached?.sales.orEmpty(), serverSales, companyId, userId)
            }
            val sorted = filterSales(merged, query.copy(searchQuery = ""))
            // A page 1 fetch resets the highest loaded page to 1. A later page raises it, but
            // never lowers the cached value.
            val highestLoadedPage = if (page == 1) 1 else maxOf(page, cached?.currentPage ?: 1)
            val summary = chooseSummary(fetched.summary, cached?.summary, preferFetched = false, keepLocal = false)
            // Page 1 stores the whole merged list and replaces earlier rows. Later pages store
            // only the server's rows.
            persistPage(
                companyId, userId, query, if (page == 1) sorted else serverSales, sorted, summary,
                lastPage, total, highestLoadedPage, page == 1, now
            )
            val data = SalesListData(sorted, summary, highestLoadedPage, lastPage, total, now, query)
            emit(DataState.Fresh(trimToPage(data, page, query.pageSize), now))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure is mapped to a message and sent together with the cached rows.
            emit(DataState.Error(shown, salesApi.map(e), cached?.cachedAtMillis))
        }
    }

    /** Every stored sale of the session that is not deleted, filtered and sorted by the query. */
    suspend fun loadSales(query: SalesQuery): List<SaleItem> {
        // Without a session the result is an empty list.
        val (companyId, userId) = getCompanyUser() ?: return emptyList()
        val data = (cache.getStale(normalizedCacheKey(companyId, userId, query))
            ?: loadCachedPage(companyId, userId, query.copy(searchQuery = "", page = 1)))
            ?.let { removeDeletedSales(it, companyId, userId) }
        // A cached list that does not hold the full total is read again from every stored row.
        val list = if (data == null || data.sales.isEmpty() || data.total > data.sales.size) {
            if (query.paymentFilter.isNullOrBlank()) {
                loadLocalSales(companyId, userId)
            } else {
                // Only the stored rows of this payment filter are read, and those marked deleted
                // are skipped.
                saleDao.getByPayment(companyId, userId, query.paymentFilter).mapNotNull { entity ->
                    if (isDeleted(companyId, userId, entity.saleId)) null else parseSale(entity.payloadJson)
                }
            }
        } else {
            data.sales
        }
        // The query's own search and sort are applied last, whichever source the rows came from.
        return filterSales(list, query)
    }

    /** The sale as cached or stored on the device (a pending one included), or null when deleted. */
    suspend fun findLocalSale(saleId: Int): SaleItem? =
        coroutineScope { CompanySaleContinuation(this@SalesRepository, saleId, 1)(this) as SaleItem? }

    /**
     * Drops the session's cached lists and marks the stored ones stale, so the next read goes to
     * the server (a retailer payment changes what the sales have paid).
     */
    suspend fun invalidateSalesCache() {
        // With no company user nothing is cleared or marked.
        val (companyId, userId) = getCompanyUser() ?: return
        // The trailing underscore limits the match to this company user's keys.
        cache.removeKeysMatching { it.startsWith("${companyId}_${userId}_") }
        saleDao.markMetaStaleForTenant(companyId, userId)
        saleDao.markSalesStaleForTenant(companyId, userId)
    }

    suspend fun createSale(request: SaleRequest, customerName: String?, query: SalesQuery = SalesQuery()): DataState<SaleItem> =
        SaleCreateJob(this, request, customerName, query)()

    suspend fun updateSale(saleId: Int, request: SaleRequest, query: SalesQuery = SalesQuery()): DataState<SaleItem> =
        SaleUpdater(this, saleId, request, query).update()

}

/**
 * Clears any deleted mark on the sale, then writes it into the list for the query's filter and
 * sort, from memory or else Room. Without a session or a sale id, nothing changes.
 */
suspend fun SalesRepository.updateSaleInCache(item: SaleItem, query: SalesQuery) {
    val (companyId, userId) = getCompanyUser() ?: return
    val saleId = item.id ?: return
    deletedKeyFor(companyId, userId, saleId)?.let(deletedKeys::remove)

    val now = System.currentTimeMillis()
    val entity = toEntity(companyId, userId, item, now)
    val cacheKey = normalizedCacheKey(companyId, userId, query)
    val currentCache =
        cache.getStale(cacheKey)
            ?: loadCachedPage(companyId, userId, query.copy(searchQuery = ""))
    // When nothing is cached or stored, the sale becomes a one-row list with a count of 1 and a
    // single page.
    if (currentCache == null) {
        val nextData = SalesListData(
            sales = filterSales(listOf(item), query.copy(searchQuery = "")),
            summary = addToSummary(null, item, 1),
            total = 1,
            lastPage = 1,
            currentPage = 1,
            cachedAtMillis = now,
            query = query.copy(searchQuery = "", page = 1),
        )
        lastLocalUpdateAt = System.currentTimeMillis()
        cache.put(cacheKey, nextData, now)
        saleDao.upsertSale(entity)
        saveListMeta(companyId, userId, query, nextData, now)
        return
    }
    // An existing row is replaced where it sits; a new sale is put in front before the list is
    // re-sorted.
    val currentId = currentCache.sales.indexOfFirst { it.id == saleId }
    val previous = currentCache.sales.getOrNull(currentId)
    val sales = currentCache.sales.toMutableList().apply {
        if (currentId >= 0) this[currentId] = item else add(0, item)
    }
    val filteredSales = filterSales(sales, query.copy(searchQuery = ""))
    // A known sale swaps its old figures for the new ones. A new sale is added, with the row count
    // standing in for a missing summary count.
    val nextSummary = if (previous != null) {
        replaceInSummary(currentCache.summary, previous, item)
    } else {
        addToSummary(currentCache.summary, item, filteredSales.size)
    }
    // A new sale raises the total by one, an existing one keeps it, and the total is never below
    // the rows. For example, 20 becomes 21 for a new sale.
    val nextTotal = maxOf(currentCache.total + if (currentId >= 0) 0 else 1, filteredSales.size)
    val nextData = currentCache.copy(
        sales = filteredSales,
        summary = nextSummary,
        total = nextTotal,
        // The copied list keeps paging: its last page follows the grown total.
        lastPage = lastPageFor(currentCache.lastPage, nextTotal, query.pageSize),
        cachedAtMillis = now,
    )
    // Stamped so a fetched summary cannot replace this edit for the next 20 s. The memory entry is
    // written before the metadata and the Room row.
    lastLocalUpdateAt = System.currentTimeMillis()
    cache.put(cacheKey, nextData, now)
    saveListMeta(companyId, userId, query, nextData, now)
    saleDao.upsertSale(entity)
}
