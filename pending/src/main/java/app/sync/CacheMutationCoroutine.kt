package app.sync

import com.my.carocushion.data.Database.Dao.ExpenseDao
import com.my.carocushion.data.Database.Dao.SaleDao
import com.my.carocushion.data.Database.DataModel.ExpenseEntity
import com.my.carocushion.data.Database.DataModel.ExpenseListMetaEntity
import com.my.carocushion.data.Database.DataModel.SaleEntity
import com.my.carocushion.data.expense.ExpenseListCacheData
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.data.response.ExpenseListMeta
import com.my.carocushion.data.response.ExpenseSummaryData
import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.response.SaleListSummary
import com.my.carocushion.data.sales.SalesListData
import com.my.carocushion.data.sales.SalesQuery

suspend fun ExpenseRepository.deleteEntryFromCache(entryId: Int, query: ExpenseListQuery) {
    val (companyId, userId) = currentCompanyAndUser() ?: return
    pendingKeys.add(pendingKey(companyId, userId, entryId))

    val normalizedQuery = query.copy(search = null)
    val cacheKey = listCacheKey(companyId, userId, normalizedQuery)
    val now = System.currentTimeMillis()
    // A cache entry past its freshness still counts; only when memory holds nothing is the stored
    // list page read back, so the delete can patch whatever the user last saw.
    val currentCache = listCache.getStale(cacheKey) ?: loadListFromDb(companyId, userId, normalizedQuery)
    // The entry is captured before the row is deleted, because the summary can only be reduced by
    // an entry that is still readable; when neither source has it the summary is left as it was.
    val entryToDelete = currentCache?.entries?.firstOrNull { it.id == entryId }
        ?: expenseDao.getById(companyId, userId, entryId)?.let { parseEntry(it.payloadJson) }

    expenseDao.deleteExpense(companyId, userId, entryId)

    // Every cached list for this company and user is dropped, since other filters or pages may
    // still hold the deleted entry; the patched page is written back afterwards.
    listCache.removeKeysMatching { key ->
        key.startsWith("${companyId}_${userId}_")
    }

    if (currentCache != null) {
        val entries = currentCache.entries.filterNot { it.id == entryId }
        val todaySummary = removeEntryFromSummary(currentCache.todaySummary, entryToDelete)
        val metaSummary = currentCache.meta?.copy(todaySummary = todaySummary)
        val nextData = currentCache.copy(
            entries = entries,
            meta = metaSummary,
            todaySummary = todaySummary,
            total = (currentCache.total - 1).coerceAtLeast(entries.size),
            updatedAt = now,
            query = normalizedQuery.copy(page = 1),
        )
        lastCacheWriteMillis = System.currentTimeMillis()
        listCache.put(cacheKey, nextData, now)
        replaceListMeta(companyId, userId, normalizedQuery, nextData, now)
        return
    }

    // With no cached page, only the stored meta is adjusted, and only when a meta row already
    // exists.
    if (entryToDelete != null) {
        val existing = expenseDao.getMeta(companyId, userId, normalizedQuery.filterKey(), "")
        val meta = existing?.summaryJson
            ?.let {
                // Unreadable summary JSON is treated as absent, so a fresh meta gets the reduced
                // summary rather than the delete failing.
                try {
                    gson.fromJson(it, ExpenseListMeta::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        val nextSummary = removeEntryFromSummary(meta?.todaySummary, entryToDelete)
        val nextMeta = (meta ?: ExpenseListMeta()).copy(todaySummary = nextSummary)
        existing?.copy(
            summaryJson = gson.toJson(nextMeta),
            total = (existing.total - 1).coerceAtLeast(0),
            updatedAt = now,
        )?.let { expenseDao.upsertMeta(it) }
    }
}

suspend fun SalesRepository.updateSaleInCache(item: SaleItem, query: SalesQuery) {
    val (companyId, userId) = currentCompanyAndUser() ?: return
    val saleId = item.id ?: return
    // Saving the sale resolves its pending detail state.
    pendingKeys.remove(detailKey(companyId, userId, saleId))

    val now = System.currentTimeMillis()
    val entity = toEntity(companyId, userId, item, now)
    val cacheKey = normalizedCacheKey(companyId, userId, query)
    val currentCache =
        cache.getStale(cacheKey)
            ?: currentCachedPage(companyId, userId, query.copy(search = ""))
    if (currentCache == null) {
        val nextData = SalesListData(
            sales = listOf(item).filterSales(query.copy(search = "")),
            summary = null.addToSummary(item, 1),
            total = 1,
            totalPages = 1,
            page = 1,
            updatedAt = now,
            query = query.copy(search = "", page = 1),
        )
        lastRefreshMillis = System.currentTimeMillis()
        cache.put(cacheKey, nextData, now)
        saleDao.upsertSale(entity)
        saveFilterPage(companyId, userId, query, nextData, now)
        return
    }
    val currentId = currentCache.sales.indexOfFirst { it.id == saleId }
    val previous = currentCache.sales.getOrNull(currentId)
    val sales = currentCache.sales.toMutableList().apply {
        // A known sale is replaced where it sits; a new sale goes to the top.
        if (currentId >= 0) this[currentId] = item else add(0, item)
    }
    val filteredSales = sales.filterSales(query.copy(search = ""))
    // Replacing swaps the old sale's amounts for the new ones instead of adding the sale twice to
    // the summary.
    val nextSummary = if (previous != null) {
        currentCache.summary.replaceSaleSummary(previous, item)
    } else {
        currentCache.summary.addToSummary(item, filteredSales.size)
    }
    val nextData = currentCache.copy(
        sales = filteredSales,
        summary = nextSummary,
        total = maxOf(currentCache.total + if (currentId >= 0) 0 else 1, filteredSales.size),
        updatedAt = now,
    )
    lastRefreshMillis = System.currentTimeMillis()
    cache.put(cacheKey, nextData, now)
    saveFilterPage(companyId, userId, query, nextData, now)
    saleDao.upsertSale(entity)
}
