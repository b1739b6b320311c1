/*
 * Keeps a retailer's ledger bills, payments, statements and payment receivers in two local layers:
 * in-memory TTL caches keyed by strings that start with company and branch, and rows written
 * through the ledger DAO as Gson JSON with a cached-at timestamp. Every save writes the DAO row
 * first and then puts the same data into memory under the same timestamp. Reads try memory with
 * getStale and then the DAO. Offline-created payments carry negative ids and pending markers and
 * are merged into payment lists until a saved copy replaces them. Local edits adjust the
 * LedgerSummary step by step instead of fetching it again. Invalidation removes memory entries and
 * backdates stored rows past DB_TTL_MS so they read as expired. ledgerUpdates announces retailer
 * ids whose ledger changed. Flows and payment edits run in separate job classes that are handed
 * this repository.
 */
package app.sync

import app.api.MobileApi2
import app.error.ErrorMapper
import app.language.PreferenceStore
import app.network.NetworkHelper
import com.google.gson.Gson
import com.my.carocushion.data.Database.Dao.RetailerLedgerDao
import com.my.carocushion.data.Database.DataModel.PaymentReceiversCacheEntity
import com.my.carocushion.data.Database.DataModel.RetailerLedgerBillEntity
import com.my.carocushion.data.Database.DataModel.RetailerLedgerMetaEntity
import com.my.carocushion.data.Database.DataModel.RetailerPaymentSyncQueueEntity
import com.my.carocushion.data.Database.DataModel.RetailerPaymentsCacheEntity
import com.my.carocushion.data.Database.DataModel.RetailerStatementCacheEntity
import com.my.carocushion.data.DataState
import com.my.carocushion.data.cache.TtlLruCache
import com.my.carocushion.data.request.RetailerPaymentRequest
import com.my.carocushion.data.response.ExpenseUsersResModel
import com.my.carocushion.data.response.LedgerBill
import com.my.carocushion.data.response.LedgerSummary
import com.my.carocushion.data.response.PaymentAllocationItem
import com.my.carocushion.data.response.RetailerItem
import com.my.carocushion.data.response.RetailerPaymentItem
import com.my.carocushion.data.response.RetailerPaymentPayload
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.retailers.PaymentSyncEvent
import com.my.carocushion.data.retailers.RetailerLedgerListData
import com.my.carocushion.data.retailers.RetailerLedgerCacheTtl
import com.my.carocushion.data.retailers.RetailerLedgerQuery
import com.my.carocushion.data.retailers.RetailerPaymentsListData
import com.my.carocushion.data.retailers.RetailerStatementListData
import com.my.carocushion.data.retailers.RetailerStatementQuery
import dagger.Lazy
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.math.pow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Holds four memory caches, a lock for the recency bookkeeping and a shared flow of changed
 * retailer ids. The three Lazy repositories are resolved with get() only inside
 * invalidateRelatedCaches.
 */
class RetailerLedgerRepository(
    val userApi: MobileApi2,
    val ledgerDao: RetailerLedgerDao,
    val networkHelper: NetworkHelper,
    private val preferences: PreferenceStore,
    val gson: Gson,
    val errorMapper: ErrorMapper,
    private val salesReportsRepository: SalesReportsRepository,
    private val expenseRepository: Lazy<ExpenseRepository>,
    private val salesRepository: Lazy<SalesRepository>,
    private val retailersRepository: Lazy<RetailerRepository>
) {

    /**
     * Ledger data per retailer under ledgerCacheKey, built with 40 and TTL_MS (five minutes);
     * sliceLedgerPage cuts pages from it.
     */
    internal val metaCache = TtlLruCache<String, RetailerLedgerListData>(40, TTL_MS)

    /**
     * The whole merged payment list per retailer under paymentsKey, including pending offline
     * rows; savePayments is the only writer in this class.
     */
    internal val paymentsCache = TtlLruCache<String, RetailerPaymentsListData>(40, TTL_MS)

    /**
     * Statements under statementKey; retailer-wide invalidation removes them by the
     * "company_branch_retailer_stmt_" prefix that statementKey produces.
     */
    internal val statementCache = TtlLruCache<String, RetailerStatementListData>(40, TTL_MS)

    /**
     * One receivers list per company and branch under receiversKey, filled by saveReceivers.
     */
    private val receiversCache = TtlLruCache<String, ExpenseUsersResModel>(40, TTL_MS)
    /**
     * Makes calls to syncPendingPayments run one at a time.
     */
    private val mutex = Mutex()
    private val writeMutex = Mutex()
    /**
     * Guards recentRetailers and lastStatementQueryByRetailer together, so an eviction removes a
     * retailer from both in one step.
     */
    private val lock = Any()
    /**
     * Insertion-ordered set used as a recency list: remove followed by add moves an id to the end,
     * so the first element is the least recently touched retailer.
     */
    private val recentRetailers = Collections.synchronizedSet(LinkedHashSet<Int>())
    /**
     * Last statement query per retailer, trimmed together with recentRetailers.
     */
    private val lastStatementQueryByRetailer =
        Collections.synchronizedMap(LinkedHashMap<Int, RetailerStatementQuery>())
    /**
     * tryEmit never suspends; it succeeds while the 16 extra slots have room, otherwise it returns
     * false and that id is not delivered.
     */
    private val _ledgerUpdates = MutableSharedFlow<Int>(extraBufferCapacity = 16)
    val ledgerUpdates: SharedFlow<Int> = _ledgerUpdates.asSharedFlow()

    /** What the offline payment sync did, for the payment list to swap or drop its rows. */
    val paymentEvents = MutableSharedFlow<PaymentSyncEvent>(extraBufferCapacity = 16)

    /**
     * Applies one bill change to a summary without refetching: before null means a bill was added,
     * after null means one was removed, and both present means an edit. A null summary stays null.
     */
    internal fun applyBillDelta(
        summary: LedgerSummary?,
        before: LedgerBill?,
        after: LedgerBill?
    ): LedgerSummary? {
        val current = summary ?: return null
        val oldAmount = before?.totalAmount ?: 0.0
        val newAmount = after?.totalAmount ?: 0.0
        val oldPieces = before?.totalPieces ?: 0
        val newPieces = after?.totalPieces ?: 0
        // Only additions and removals change the bill count; an edit keeps it.
        val countDelta = when {
            before == null && after != null -> 1
            before != null && after == null -> -1
            else -> 0
        }
        val outstanding = current.totalOutstandingUdhaar ?: 0.0
        // Example: outstanding 20, removing a bill whose balance is 50 gives -30. The next line
        // adds 30 to customerCredit, and the outstanding value stored below is clamped to 0.
        val outstandingAfter = outstanding - (before?.balanceUdhaar ?: 0.0) + (after?.balanceUdhaar ?: 0.0)
        val credit = (current.customerCredit ?: 0.0) + if (outstandingAfter < 0.0) -outstandingAfter else 0.0
        return current.copy(
            totalBilledAmount = (current.totalBilledAmount ?: 0.0) - oldAmount + newAmount,
            totalOutstandingUdhaar = outstandingAfter.coerceAtLeast(0.0),
            customerCredit = credit,
            totalBills = ((current.totalBills ?: 0) + countDelta).coerceAtLeast(0),
            totalPieces = ((current.totalPieces ?: 0) - oldPieces + newPieces).coerceAtLeast(0)
        )
    }

    // Marks the ledger stale and lets the dependent repositories drop their caches; their failures are ignored.
    internal suspend fun invalidateRelatedCaches(companyId: Int, branchId: Int, retailerId: Int) {
        // This call sits outside runCatching, so a DAO failure here propagates and the other
        // repositories are not invalidated.
        invalidateLedger(companyId, branchId, retailerId)
        runCatching { salesReportsRepository.refresh() }
        runCatching { expenseRepository.get().invalidateExpenseCache() }
        runCatching { salesRepository.get().invalidateSalesCache() }
        runCatching { retailersRepository.get().invalidateCache() }
    }

    private suspend fun fillReceiverNames(
        companyId: Int,
        branchId: Int,
        data: RetailerPaymentsListData
    ): RetailerPaymentsListData {
        val needsNames = data.payments.any {
            it.receivedByName.isNullOrBlank() && (it.receivedByUserId ?: 0) > 0
        }
        if (!needsNames) return data
        val users = receiversCache.getStale(receiversKey(companyId, branchId))?.data?.users
            ?: loadReceiversFromDb(companyId, branchId)?.first?.data?.users
            ?: return data
        val namesById = users.mapNotNull { user -> user.id?.let { id -> id to (user.name ?: "") } }.toMap()
        val payments = data.payments.map { payment ->
            if (payment.receivedByName.isNullOrBlank()) {
                val name = payment.receivedByUserId?.let { namesById[it] }?.takeIf { it.isNotBlank() }
                if (name != null) payment.copy(receivedByName = name) else payment
            } else {
                payment
            }
        }
        return data.copy(payments = payments)
    }

    /**
     * Reads the stale-tolerant memory list and then the stored list. Returns null when neither
     * exists or no payment has that id.
     */
    internal suspend fun findPayment(companyId: Int, branchId: Int, retailerId: Int, paymentId: Int): RetailerPaymentItem? {
        val source = paymentsCache.getStale(paymentsKey(companyId, branchId, retailerId))
            ?: loadPaymentsFromDb(companyId, branchId, retailerId)
        return source?.payments?.firstOrNull { it.id == paymentId }
    }

    // True when enough payments are cached to show every page up to the given one.
    private fun hasPaymentsForPage(data: RetailerPaymentsListData, page: Int, pageSize: Int): Boolean {
        val needed = page.coerceAtLeast(1) * pageSize.coerceAtLeast(1)
        return data.payments.size >= needed || (data.total > 0 && data.payments.size >= data.total)
    }

    /**
     * Like invalidateLedger, but it also drops and backdates the payments list.
     */
    internal suspend fun invalidateRetailer(companyId: Int, branchId: Int, retailerId: Int) {
        metaCache.remove(ledgerCacheKey(companyId, branchId, retailerId))
        paymentsCache.remove(paymentsKey(companyId, branchId, retailerId))
        // The prefix matches statementKey's format, so only this retailer's statements are
        // removed; ledger and payments keys have different shapes and are removed above by exact
        // key.
        statementCache.removeKeysMatching { it.startsWith("${companyId}_${branchId}_${retailerId}_stmt_") }
        // Backdate the stored rows so they count as expired.
        val expired = System.currentTimeMillis() - (DB_TTL_MS + 1)
        // Only an existing meta row is rewritten; a missing row stays missing.
        ledgerDao.getMeta(companyId, branchId, retailerId)?.let { meta ->
            ledgerDao.upsertMeta(meta.copy(cachedAtMillis = expired))
        }
        ledgerDao.ageStatementsForRetailer(companyId, branchId, retailerId, expired)
        ledgerDao.getPayments(companyId, branchId, retailerId)?.let { row ->
            ledgerDao.upsertPayments(row.copy(cachedAtMillis = expired))
        }
    }

    /**
     * Records a retailer as most recently used and trims the list to MAX_RETAILER_PAGES. Example:
     * touching a 13th distinct retailer drops the first one, together with its remembered
     * statement query.
     */
    internal fun evictPageCache(retailerId: Int) {
        synchronized(lock) {
            recentRetailers.remove(retailerId)
            recentRetailers.add(retailerId)
            while (recentRetailers.size > MAX_RETAILER_PAGES) {
                val eldest = recentRetailers.iterator().next()
                recentRetailers.remove(eldest)
                lastStatementQueryByRetailer.remove(eldest)
            }
        }
    }

    /**
     * Returns null for a null or non-positive id, an unknown id or a blank name. It looks in the
     * stale-tolerant memory list first and then in the stored list.
     */
    suspend fun getPaymentReceiverName(companyId: Int, branchId: Int, receivedByUserId: Int?): String? {
        if (receivedByUserId == null || receivedByUserId <= 0) return null
        val cached = receiversCache.getStale(receiversKey(companyId, branchId))
        val list = cached?.data?.users ?: loadReceiversFromDb(companyId, branchId)?.first?.data?.users
        return list?.firstOrNull { it.id == receivedByUserId }?.name?.takeIf(String::isNotBlank)
    }

    // Adds queued offline payment creations that the given data does not contain yet.
    internal suspend fun mergePendingPayments(
        companyId: Int,
        branchId: Int,
        retailerId: Int,
        data: RetailerPaymentsListData?
    ): RetailerPaymentsListData? {
        // Only CREATE rows for this retailer with a negative local id qualify, so queued edits or
        // deletes are never turned into list items here.
        val pending = ledgerDao.pendingPaymentSync(companyId, branchId, Long.MAX_VALUE).filter {
            it.retailerId == retailerId && it.operation == "CREATE" &&
                it.paymentId != null && it.paymentId < 0
        }
        if (pending.isEmpty()) return data
        var payments: List<RetailerPaymentItem> = data?.payments ?: emptyList()
        var summary = data?.summary
        var added = 0
        for (entity in pending) {
            val paymentId = entity.paymentId ?: continue
            // Skipping ids already in the list lets this run repeatedly without duplicating
            // pending rows.
            if (payments.any { it.id == paymentId }) continue
            val payloadJson = entity.payloadJson ?: continue
            // A payload that does not parse is skipped instead of failing the whole merge.
            val request = runCatching {
                gson.fromJson(payloadJson, RetailerPaymentRequest::class.java)
            }.getOrNull() ?: continue
            val receivedByName = getPaymentReceiverName(companyId, branchId, request.receivedByUserId)
            val item = buildPaymentItem(retailerId, request, paymentId, receivedByName)
            // Each added payment is treated as money received: paid goes up and outstanding goes
            // down, with any excess moving to credit.
            summary = summarizePayment(summary, item.amount ?: 0.0)
            payments = listOf(item) + payments
            added++
        }
        // When every pending row was skipped, the input is returned unchanged and nothing is
        // written.
        if (added == 0) return data
        val now = System.currentTimeMillis()
        val merged = RetailerPaymentsListData(
            retailerId = retailerId,
            retailer = data?.retailer,
            summary = summary,
            payments = sortPayments(payments),
            currentPage = data?.currentPage ?: 1,
            lastPage = data?.lastPage ?: 1,
            total = (data?.total ?: 0) + added,
            cachedAtMillis = data?.cachedAtMillis?.takeIf { it > 0L } ?: now
        )
        // Persisting the merged list means later reads see the pending rows without merging again.
        savePayments(companyId, branchId, merged, now)
        return merged
    }

    /**
     * Stores one server page of bills plus the meta row, then returns the ledger as read back from
     * the DAO, so memory holds every stored bill sorted by date and not only this page.
     */
    internal suspend fun saveLedgerPage(
        companyId: Int,
        branchId: Int,
        retailerId: Int,
        page: Int,
        isRefresh: Boolean,
        bills: List<LedgerBill>,
        summary: LedgerSummary?,
        retailer: RetailerItem?,
        lastPage: Int,
        total: Int,
        cachedAtMillis: Long
    ): RetailerLedgerListData {
        // Bills without a saleId are not stored, since the stored row is keyed by it.
        val entities = bills.mapNotNull { bill ->
            bill.saleId?.let { saleId ->
                RetailerLedgerBillEntity(
                    companyId, branchId, retailerId, saleId, bill.saleDate, gson.toJson(bill), cachedAtMillis
                )
            }
        }
        val existing = metaCache.getStale(ledgerCacheKey(companyId, branchId, retailerId))
            ?: loadLedgerFromDb(companyId, branchId, retailerId)
        // A refresh or page 1 goes through replaceLedgerPage1; only later pages without a refresh
        // go through appendLedgerPage.
        val appending = !isRefresh && page > 1
        // Example: page 2 appended while page 3 is already loaded keeps 3; a refresh or page 1
        // resets it to 1.
        val highestLoadedPage = if (appending) maxOf(page, existing?.currentPage ?: 1) else 1
        val meta = RetailerLedgerMetaEntity(
            companyId,
            branchId,
            retailerId,
            summary?.let { gson.toJson(it) },
            retailer?.let { gson.toJson(it) },
            lastPage,
            total,
            highestLoadedPage,
            cachedAtMillis
        )
        if (appending) {
            ledgerDao.appendLedgerPage(entities, meta)
        } else {
            ledgerDao.replaceLedgerPage1(companyId, branchId, retailerId, entities, meta)
        }
        // The fallback covers the case where loadLedgerFromDb returns null, which it does when no
        // bill parsed and the stored total is not positive.
        val data = loadLedgerFromDb(companyId, branchId, retailerId)
            ?: RetailerLedgerListData(
                retailerId, retailer, summary, bills, highestLoadedPage, lastPage, total, cachedAtMillis
            )
        metaCache.put(ledgerCacheKey(companyId, branchId, retailerId), data, cachedAtMillis)
        return data
    }

    /**
     * Merges one server page of payments into the stored list, keeping at most one entry per id,
     * and saves the result in both layers.
     */
    internal suspend fun savePaymentsPage(
        companyId: Int,
        branchId: Int,
        retailerId: Int,
        page: Int,
        isRefresh: Boolean,
        payments: List<RetailerPaymentItem>,
        summary: LedgerSummary?,
        retailer: RetailerItem?,
        lastPage: Int,
        total: Int,
        cachedAtMillis: Long
    ): RetailerPaymentsListData {
        val existing = paymentsCache.getStale(paymentsKey(companyId, branchId, retailerId))
            ?: loadPaymentsFromDb(companyId, branchId, retailerId)
        val incomingIds = payments.mapNotNull { it.id }.toSet()
        val existingPayments = existing?.payments ?: emptyList()
        // Locally pending payments are the only rows a refresh carries over from the old list.
        val pendingLocal = existingPayments.filter { isPendingPayment(it) }
        // A refresh keeps only local pending payments, page 1 puts fresh rows first, later pages append.
        val merged = when {
            isRefresh -> payments + pendingLocal.filter { it.id !in incomingIds }
            // Example: stored [A, pending P], page 1 brings [A, B] without refresh. The result is
            // [A, B], because page 1 drops pending rows while a refresh keeps them.
            page <= 1 -> payments + existingPayments.filter { it.id !in incomingIds && !isPendingPayment(it) }
            else -> existingPayments.filter { it.id !in incomingIds } + payments
        }
        val sorted = sortPayments(merged)
        // A non-refresh page never lowers the page already reached. Example: stored page 3 plus an
        // incoming page 2 stays 3.
        val currentPage = when {
            isRefresh -> 1
            page <= 1 -> maxOf(1, existing?.currentPage ?: 1)
            else -> maxOf(page, existing?.currentPage ?: 1)
        }
        val data = RetailerPaymentsListData(
            retailerId = retailerId,
            retailer = retailer ?: existing?.retailer,
            summary = summary ?: existing?.summary,
            payments = sorted,
            currentPage = currentPage,
            lastPage = lastPage,
            total = maxOf(total, sorted.size),
            cachedAtMillis = cachedAtMillis
        )
        savePayments(companyId, branchId, data, cachedAtMillis)
        return data
    }

    /**
     * Returns the stored company id with the stored user id, negatives raised to 0. It returns
     * null when no positive company id is stored, which every caller here treats as no session and
     * exits early.
     */
    fun currentSession(): Pair<Int, Int>? {
        val prefs = preferences.preferences
        val companyId = prefs.getInt("company_id", 0)
        val userId = prefs.getInt("user_id", 0)
        return if (companyId > 0) companyId to userId.coerceAtLeast(0) else null
    }

    /**
     * Inserts or replaces one payment in the stored list and adjusts the summary by the change in
     * amount, unless the caller supplies an updated summary.
     */
    suspend fun upsertRetailerPayment(
        companyId: Int,
        branchId: Int,
        retailerId: Int,
        payment: RetailerPaymentItem,
        updatedSummary: LedgerSummary?
    ): RetailerPaymentsListData {
        val current = paymentsCache.getStale(paymentsKey(companyId, branchId, retailerId))
            ?: loadPaymentsFromDb(companyId, branchId, retailerId)
        val paymentId = payment.id
        val previous = current?.payments?.firstOrNull { it.id == paymentId }
        // Example: a 500 payment edited to 700 gives +200; a new 700 payment gives +700.
        val amountDelta = if (previous == null) {
            payment.amount ?: 0.0
        } else {
            (payment.amount ?: 0.0) - (previous.amount ?: 0.0)
        }
        var payments = if (previous != null) {
            // previous is found only inside current, so current is non-null on this branch.
            current!!.payments.map { if (it.id == paymentId) payment else it }
        } else {
            sortPayments(listOf(payment) + (current?.payments ?: emptyList()))
        }
        val isSaved = (paymentId ?: 0) > 0
        if (isSaved) {
            // Once a payment has a positive server id, every pending row is removed, not just the
            // one this payment replaces.
            payments = payments.filterNot { isPendingPayment(it) }
        }
        val now = System.currentTimeMillis()
        val data = RetailerPaymentsListData(
            retailerId = retailerId,
            retailer = current?.retailer,
            summary = updatedSummary ?: summarizePayment(current?.summary, amountDelta),
            payments = sortPayments(payments),
            currentPage = current?.currentPage ?: 1,
            lastPage = current?.lastPage ?: 1,
            total = when {
                // For a saved payment the total is recounted from the list after pending rows are
                // removed; otherwise a new row adds 1 and an edit keeps the total.
                isSaved -> payments.size
                previous == null -> (current?.total ?: 0) + 1
                else -> current?.total ?: payments.size
            },
            cachedAtMillis = now
        )
        savePayments(companyId, branchId, data, now)
        return data
    }

    /**
     * Returns null when no list is stored. When the id is absent the list comes back unchanged and
     * nothing is written.
     */
    internal suspend fun deleteRetailerPayment(
        companyId: Int,
        branchId: Int,
        retailerId: Int,
        paymentId: Int
    ): RetailerPaymentsListData? {
        val data = paymentsCache.getStale(paymentsKey(companyId, branchId, retailerId))
            ?: loadPaymentsFromDb(companyId, branchId, retailerId)
            ?: return null
        val removed = data.payments.firstOrNull { it.id == paymentId } ?: return data
        // The negative delta reverses the payment. Example: paid 1000 and outstanding 200,
        // deleting 300 gives paid 700 and outstanding 500; customerCredit is not reduced.
        val amountDelta = -(removed.amount ?: 0.0)
        val now = System.currentTimeMillis()
        val remaining = data.payments.filter { it.id != paymentId }
        val updated = data.copy(
            summary = summarizePayment(data.summary, amountDelta),
            payments = remaining,
            total = (data.total - 1).coerceAtLeast(0),
            cachedAtMillis = now
        )
        savePayments(companyId, branchId, updated, now)
        return updated
    }

    fun clearCaches(companyId: Int) {
        // The underscore in the prefix keeps company 1 from matching keys of company 12, which
        // start with "12_".
        metaCache.removeKeysMatching { it.startsWith("${companyId}_") }
        paymentsCache.removeKeysMatching { it.startsWith("${companyId}_") }
        statementCache.removeKeysMatching { it.startsWith("${companyId}_") }
        receiversCache.removeKeysMatching { it.startsWith("${companyId}_") }
        synchronized(lock) {
            recentRetailers.clear()
            lastStatementQueryByRetailer.clear()
        }
        // Blocks the calling thread until RetailerDataJob returns on the IO dispatcher.
        runBlocking(Dispatchers.IO) {
            RetailerDataJob(0, this@RetailerLedgerRepository, companyId)()
        }
    }

    /**
     * Returns 0 without a session. Otherwise it returns the number of rows the DAO gives for the
     * session at the current time.
     */
    suspend fun syncPendingPayments(): Int = mutex.withLock {
        withContext(Dispatchers.IO) {
            val (companyId, userId) = currentSession() ?: return@withContext 0
            ledgerDao.pendingPaymentSync(companyId, userId, System.currentTimeMillis()).size
        }
    }

    /**
     * Emits exactly once: null when there is no session, when forceRefresh is set or when nothing
     * is stored; otherwise the stale-tolerant memory ledger or the stored one.
     */
    fun pagedLedgerFlow(
        query: RetailerLedgerQuery,
        forceRefresh: Boolean
    ): Flow<RetailerLedgerListData?> = flow {
        val (companyId, branchId) = currentSession() ?: run {
            emit(null)
            return@flow
        }
        val cached = if (forceRefresh) {
            null
        } else {
            metaCache.getStale(ledgerCacheKey(companyId, branchId, query.retailerId))
                ?: loadLedgerFromDb(companyId, branchId, query.retailerId)
        }
        emit(cached)
    }.flowOn(Dispatchers.IO)

    /**
     * Adds one to the retry count and schedules the next attempt with retryDelay. Example:
     * attempts 1, 2, 3 and 4 wait 2, 4, 8 and 16 minutes; attempt 5 would be 32 and is capped at
     * 30.
     */
    internal suspend fun retryPaymentSync(entity: RetailerPaymentSyncQueueEntity, error: String) {
        val attemptCount = entity.retryCount + 1
        ledgerDao.updatePaymentSyncRetry(
            entity.id,
            attemptCount,
            error,
            System.currentTimeMillis() + retryDelay(attemptCount)
        )
    }

    /**
     * Leaves payments in place; it only drops the ledger and statements from memory and backdates
     * their rows.
     */
    internal suspend fun invalidateLedger(companyId: Int, branchId: Int, retailerId: Int) {
        metaCache.remove(ledgerCacheKey(companyId, branchId, retailerId))
        statementCache.removeKeysMatching { it.startsWith("${companyId}_${branchId}_${retailerId}_stmt_") }
        // Backdating by DB_TTL_MS + 1 puts the timestamp just past the stored-data TTL, so the
        // rows stay readable as stale fallback data.
        val expired = System.currentTimeMillis() - (DB_TTL_MS + 1)
        ledgerDao.getMeta(companyId, branchId, retailerId)?.let { meta ->
            ledgerDao.upsertMeta(meta.copy(cachedAtMillis = expired))
        }
        ledgerDao.ageStatementsForRetailer(companyId, branchId, retailerId, expired)
    }

    /**
     * The lock is released before evictPageCache takes it again, so the two updates are separate
     * critical sections.
     */
    internal fun rememberStatementQuery(query: RetailerStatementQuery) {
        synchronized(lock) {
            lastStatementQueryByRetailer[query.retailerId] = query
        }
        evictPageCache(query.retailerId)
    }

    /**
     * Returns all bills up to the end of the requested page, not just that page. Example: page 3
     * of 20 with 100 bills gives 60; with 45 bills gives 45. lastPage and total stay as they were.
     */
    internal fun sliceLedgerPage(
        data: RetailerLedgerListData,
        page: Int,
        pageSize: Int
    ): RetailerLedgerListData {
        val size = minOf(page.coerceAtLeast(1) * pageSize.coerceAtLeast(1), data.bills.size)
        return data.copy(
            bills = data.bills.take(size),
            currentPage = page.coerceAtLeast(1)
        )
    }

    private fun slicePaymentsPage(
        data: RetailerPaymentsListData,
        page: Int,
        pageSize: Int
    ): RetailerPaymentsListData {
        val size = minOf(page.coerceAtLeast(1) * pageSize.coerceAtLeast(1), data.payments.size)
        val lastPage = data.lastPage.takeIf { it > 0 }
            ?: maxOf(1, (data.payments.size + pageSize - 1) / pageSize.coerceAtLeast(1))
        val total = data.total.takeIf { it > 0 } ?: data.payments.size
        return data.copy(
            payments = data.payments.take(size),
            currentPage = page.coerceAtLeast(1),
            lastPage = lastPage,
            total = total
        )
    }

    /**
     * A positive delta is money received: it adds to totalPaidAmount and subtracts from
     * outstanding. Example: outstanding 300 and a 500 payment give outstanding 0 and credit +200.
     * A null summary starts from LedgerSummary() defaults.
     */
    private fun summarizePayment(summary: LedgerSummary?, deltaUdhaar: Double): LedgerSummary {
        val current = summary ?: LedgerSummary()
        val nextOutstanding = (current.totalOutstandingUdhaar ?: 0.0) - deltaUdhaar
        return current.copy(
            totalPaidAmount = (current.totalPaidAmount ?: 0.0) + deltaUdhaar,
            totalOutstandingUdhaar = nextOutstanding.coerceAtLeast(0.0),
            customerCredit = (current.customerCredit ?: 0.0) + if (nextOutstanding < 0.0) -nextOutstanding else 0.0
        )
    }

    /**
     * Builds the list item for an offline payment. The PAY-PENDING number and pending_sync
     * reference make isPendingPayment recognise it independently of its id.
     */
    internal fun buildPaymentItem(
        retailerId: Int,
        request: RetailerPaymentRequest,
        paymentId: Int,
        receivedByName: String?
    ): RetailerPaymentItem {
        val allocations = (request.allocations ?: emptyList()).map { alloc ->
            PaymentAllocationItem(
                saleId = alloc.saleId,
                allocatedAmount = alloc.allocatedAmount
            )
        }
        val totalAlloc = allocations.sumOf { it.allocatedAmount ?: 0.0 }
        return RetailerPaymentItem(
            id = paymentId,
            customerId = retailerId,
            paymentNumber = "PAY-PENDING",
            saleId = request.saleId ?: allocations.firstOrNull()?.saleId,
            amount = request.amount,
            settlementDiscount = request.settlementDiscount,
            allocatedAmount = totalAlloc,
            unallocatedAmount = (request.amount - totalAlloc).coerceAtLeast(0.0),
            paymentMode = request.paymentMode,
            paymentDate = request.paymentDate,
            reference = "pending_sync",
            notes = request.notes,
            receivedByUserId = request.receivedByUserId,
            receivedByName = receivedByName,
            allocations = allocations
        )
    }

    /**
     * Overlays an edit request on the shown payment. Request fields replace the old ones, notes
     * included even when null. Settlement discount and receiver name fall back to the old values.
     */
    internal fun mergePaymentItem(
        existing: RetailerPaymentItem?,
        paymentId: Int,
        request: RetailerPaymentRequest,
        receivedByName: String?
    ): RetailerPaymentItem {
        val source = existing ?: RetailerPaymentItem(id = paymentId)
        // For negative ids the pending markers are kept or added; a saved payment keeps its server
        // number and reference.
        val isPending = paymentId < 0
        val allocations = (request.allocations ?: emptyList()).map { alloc ->
            PaymentAllocationItem(
                saleId = alloc.saleId,
                allocatedAmount = alloc.allocatedAmount
            )
        }
        val totalAlloc = allocations.sumOf { it.allocatedAmount ?: 0.0 }
        return source.copy(
            id = paymentId,
            paymentNumber = if (isPending) source.paymentNumber?.takeIf { it.isNotBlank() } ?: "PAY-PENDING" else source.paymentNumber,
            saleId = request.saleId ?: allocations.firstOrNull()?.saleId,
            amount = request.amount,
            allocatedAmount = totalAlloc,
            unallocatedAmount = (request.amount - totalAlloc).coerceAtLeast(0.0),
            settlementDiscount = request.settlementDiscount ?: source.settlementDiscount,
            paymentMode = request.paymentMode,
            paymentDate = request.paymentDate,
            reference = if (isPending) source.reference ?: "pending_sync" else source.reference,
            notes = request.notes,
            receivedByUserId = request.receivedByUserId,
            receivedByName = receivedByName?.takeIf { it.isNotBlank() } ?: source.receivedByName,
            allocations = allocations
        )
    }

    /**
     * The DAO row is keyed by query.cacheKey() and the memory entry by statementKey, which embeds
     * the same value, so both layers describe one query.
     */
    internal suspend fun saveStatement(
        companyId: Int,
        branchId: Int,
        query: RetailerStatementQuery,
        data: RetailerStatementListData,
        cachedAtMillis: Long
    ) {
        val cacheKey = query.cacheKey()
        ledgerDao.upsertStatement(
            RetailerStatementCacheEntity(
                companyId, branchId, query.retailerId, cacheKey, gson.toJson(data), cachedAtMillis
            )
        )
        statementCache.put(statementKey(companyId, branchId, query), data, cachedAtMillis)
    }

    internal suspend fun loadStatementFromDb(
        companyId: Int,
        branchId: Int,
        query: RetailerStatementQuery
    ): RetailerStatementListData? {
        // The row's timestamp replaces the payload's, so a row backdated by invalidation reads as
        // expired. A parse failure returns null.
        val entity = ledgerDao.getStatement(companyId, branchId, query.retailerId, query.cacheKey()) ?: return null
        return try {
            gson.fromJson(entity.payloadJson, RetailerStatementListData::class.java)
                ?.copy(cachedAtMillis = entity.cachedAtMillis)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The single write path for payment lists: the DAO row first, then memory, both with the same
     * timestamp.
     */
    private suspend fun savePayments(
        companyId: Int,
        branchId: Int,
        data: RetailerPaymentsListData,
        cachedAtMillis: Long
    ) {
        ledgerDao.upsertPayments(
            RetailerPaymentsCacheEntity(companyId, branchId, data.retailerId, gson.toJson(data), cachedAtMillis)
        )
        paymentsCache.put(paymentsKey(companyId, branchId, data.retailerId), data, cachedAtMillis)
    }

    internal suspend fun loadPaymentsFromDb(
        companyId: Int,
        branchId: Int,
        retailerId: Int
    ): RetailerPaymentsListData? {
        val entity = ledgerDao.getPayments(companyId, branchId, retailerId) ?: return null
        return try {
            // A JSON null payload returns null, like a missing row.
            val data = gson.fromJson(entity.payloadJson, RetailerPaymentsListData::class.java) ?: return null
            // Gson may leave the list null despite its declared type.
            val payments = data.payments ?: emptyList()
            // Total falls back to the row count. The timestamp falls back from the row to the
            // payload to now, so a row stored with 0 reads as fresh.
            data.copy(
                payments = sortPayments(payments),
                total = data.total.takeIf { it > 0 } ?: payments.size,
                cachedAtMillis = entity.cachedAtMillis.takeIf { it > 0L }
                    ?: data.cachedAtMillis.takeIf { it > 0L }
                    ?: System.currentTimeMillis()
            )
        } catch (e: Exception) {
            null
        }
    }

    private suspend fun saveReceivers(
        companyId: Int,
        branchId: Int,
        data: ExpenseUsersResModel,
        cachedAtMillis: Long
    ) {
        ledgerDao.upsertPaymentReceivers(
            PaymentReceiversCacheEntity(companyId, branchId, gson.toJson(data), cachedAtMillis)
        )
        receiversCache.put(receiversKey(companyId, branchId), data, cachedAtMillis)
    }

    /**
     * Returns the parsed list together with the row's timestamp, or null when the row is missing
     * or does not parse.
     */
    internal suspend fun loadReceiversFromDb(
        companyId: Int,
        branchId: Int
    ): Pair<ExpenseUsersResModel, Long>? {
        val entity = ledgerDao.getPaymentReceivers(companyId, branchId) ?: return null
        return try {
            gson.fromJson(entity.payloadJson, ExpenseUsersResModel::class.java)
                ?.let { it to entity.cachedAtMillis }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Rebuilds the ledger from the meta row and every stored bill. Bills that fail to parse are
     * dropped, and a bad retailer or summary JSON becomes null without failing the whole result.
     */
    internal suspend fun loadLedgerFromDb(
        companyId: Int,
        branchId: Int,
        retailerId: Int
    ): RetailerLedgerListData? {
        val meta = ledgerDao.getMeta(companyId, branchId, retailerId) ?: return null
        val bills = ledgerDao.getBills(companyId, branchId, retailerId).mapNotNull { row ->
            try {
                gson.fromJson(row.payloadJson, LedgerBill::class.java)
            } catch (e: Exception) {
                null
            }
        }.sortedByDescending { it.saleDate }
        // Meta without bills still counts when it records a positive total.
        if (bills.isEmpty() && meta.total <= 0) return null
        val retailer = meta.retailerJson?.let {
            try {
                gson.fromJson(it, RetailerItem::class.java)
            } catch (e: Exception) {
                null
            }
        }
        val summary = meta.summaryJson?.let {
            try {
                gson.fromJson(it, LedgerSummary::class.java)
            } catch (e: Exception) {
                null
            }
        }
        return RetailerLedgerListData(
            retailerId,
            retailer,
            summary,
            bills,
            meta.highestLoadedPage,
            meta.lastPage,
            meta.total,
            meta.cachedAtMillis
        )
    }

    /**
     * One page of a retailer's ledger (bills and summary): the cached page first, then the
     * server's; offline or on a failure the cached page travels with the error.
     */
    fun ledgerFlow(query: RetailerLedgerQuery, forceRefresh: Boolean): Flow<DataState<RetailerLedgerListData>> =
        flow { RetailerLedgerFetchCoroutine(this@RetailerLedgerRepository, query, forceRefresh)(this) }.flowOn(Dispatchers.IO)

    /** Brings the stored first ledger page up to date from the server, when online. */
    internal suspend fun fetchLedgerPage(companyId: Int, userId: Int, retailerId: Int) {
        // Offline it returns without touching the stored page.
        if (!networkHelper.isOnline()) return
        // runCatching swallows network and DAO failures, so the stored page stays as it was.
        runCatching {
            // This return leaves fetchLedgerPage itself when the body or its data is null.
            val ledger = userApi.getRetailerLedger(retailerId, 1, RetailerLedgerCacheTtl.DEFAULT_PAGE_SIZE, "", "").body()?.data
                ?: return
            saveLedgerPage(
                companyId, userId, retailerId, 1, true, ledger.bills, ledger.summary, ledger.retailer,
                ledger.pagination?.lastPage ?: 1, ledger.pagination?.total ?: ledger.bills.size, System.currentTimeMillis()
            )
        }
    }

    /** Puts a saved (or removed) sale into its retailer's cached ledger. */
    suspend fun applySale(sale: SaleItem, removeExistingBill: Boolean) {
        // The updater runs even without a session; afterwards the memory ledger is dropped, so the
        // next read misses memory and falls back to the stored rows.
        SaleLedgerUpdater(sale, this, removeExistingBill)()
        val (companyId, userId) = currentSession() ?: return
        sale.customerId?.let { metaCache.remove(ledgerCacheKey(companyId, userId, it)) }
        sale.customerId?.let { _ledgerUpdates.tryEmit(it) }
    }

    /** Marks a retailer's cached ledger, payments and statements stale. */
    suspend fun refreshCustomer(retailerId: Int) {
        // Without a session nothing is invalidated or emitted.
        val (companyId, userId) = currentSession() ?: return
        invalidateRetailer(companyId, userId, retailerId)
        _ledgerUpdates.tryEmit(retailerId)
    }

    /** The users a payment can be received by, from the server when online, kept for offline use. */
    internal suspend fun loadReceivers(companyId: Int, branchId: Int) {
        // Offline or on an unsuccessful response the stored receivers stay as they were.
        // Exceptions from the call are not caught here.
        if (!networkHelper.isOnline()) return
        val response = userApi.getPaymentReceivers()
        val body = response.body()
        if (response.isSuccessful && body != null) saveReceivers(companyId, branchId, body, System.currentTimeMillis())
    }

    /**
     * Delegates the edit to RetailerPaymentUpdater, handing it this repository.
     */
    suspend fun updatePayment(retailerId: Int, paymentId: Int, request: RetailerPaymentRequest): DataState<RetailerPaymentPayload> =
        RetailerPaymentUpdater(this, retailerId, paymentId, request)()

    /**
     * Delegates the removal to RetailerPaymentDeleteJob, handing it this repository.
     */
    suspend fun deletePayment(retailerId: Int, paymentId: Int): DataState<Unit> =
        RetailerPaymentDeleteJob(retailerId, paymentId, this)()

    companion object {
        // Five minutes, the TTL given to every memory cache.
        private const val TTL_MS = 300_000L
        // Thirty minutes; invalidation backdates stored rows by one millisecond more than this.
        private const val DB_TTL_MS = 1_800_000L
        // Number of retailers whose remembered statement query is kept before the least recently
        // touched one is dropped.
        private const val MAX_RETAILER_PAGES = 12

        // Payments created offline carry a negative id or the pending markers until the server confirms them.
        internal fun isPendingPayment(payment: RetailerPaymentItem): Boolean {
            // Any one of the three signs is enough. The number is compared ignoring case; the
            // reference must match exactly.
            return (payment.id ?: 0) < 0 ||
                payment.reference == "pending_sync" ||
                payment.paymentNumber.equals("PAY-PENDING", ignoreCase = true)
        }

        // Newest paymentDate first, ties broken by higher id, so on the same date negative pending
        // ids come after saved ones.
        private fun sortPayments(items: List<RetailerPaymentItem>): List<RetailerPaymentItem> =
            items.sortedWith(
                compareByDescending<RetailerPaymentItem> { it.paymentDate }.thenByDescending { it.id }
            )

        // Shares the "company_branch_retailer_stmt_" prefix that invalidateLedger and
        // invalidateRetailer match on.
        fun statementKey(companyId: Int, branchId: Int, query: RetailerStatementQuery): String {
            return "${companyId}_${branchId}_${query.retailerId}_stmt_${query.cacheKey()}"
        }

        // Starts with company and branch like every key here, so clearCaches' company prefix
        // removes it.
        fun ledgerCacheKey(companyId: Int, branchId: Int, retailerId: Int): String {
            return "${companyId}_${branchId}_ledger_$retailerId"
        }

        // Same leading shape as the other keys, so clearCaches' company prefix removes it too.
        fun paymentsKey(companyId: Int, branchId: Int, retailerId: Int): String {
            return "${companyId}_${branchId}_payments_$retailerId"
        }

        // Has no retailer part: one receivers entry is shared by every retailer of a company and
        // branch.
        fun receiversKey(companyId: Int, branchId: Int): String {
            return "${companyId}_${branchId}_payment_receivers"
        }

        // Exponential backoff in minutes, capped at 30 minutes.
        private fun retryDelay(retryCount: Int): Long = minOf(2.0.pow(retryCount).toLong() * 60_000L, 30 * 60_000L)
    }
}
