/*
 * Removes one expense entry from local storage and keeps the cached list data for that company and
 * user consistent. It finds the entry in the in-memory cache or the stored list, deletes its row,
 * and evicts every cached list for the pair. It then writes back a trimmed copy of the list with
 * its metadata. When no list is available, it only adjusts the stored metadata's summary and
 * total.
 */
package app.sync

import com.my.carocushion.data.Database.Dao.ExpenseDao
import com.my.carocushion.data.Database.DataModel.ExpenseEntity
import com.my.carocushion.data.Database.DataModel.ExpenseListMetaEntity
import com.my.carocushion.data.expense.ExpenseListCacheData
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.data.response.ExpenseListMeta
import com.my.carocushion.data.response.ExpenseSummaryData

suspend fun ExpenseRepository.deleteEntryFromCache(entryId: Int, query: ExpenseListQuery) {
    // Returns without changing anything when no company and user are available.
    val (companyId, userId) = currentCompanyAndUser() ?: return
    pendingKeys.add(pendingKey(companyId, userId, entryId))

    // Search is cleared, so the cache key and the stored metadata are the same whatever the search
    // text.
    val normalizedQuery = query.copy(search = null)
    val cacheKey = listCacheKey(companyId, userId, normalizedQuery)
    val now = System.currentTimeMillis()
    val currentCache = listCache.getStale(cacheKey) ?: loadListFromDb(companyId, userId, normalizedQuery)
    // The entry comes from the cached list first, otherwise from the stored row, which can only be
    // read before the delete below.
    val entryToDelete = currentCache?.entries?.firstOrNull { it.id == entryId }
        ?: expenseDao.getById(companyId, userId, entryId)?.let { parseEntry(it.payloadJson) }

    expenseDao.deleteExpense(companyId, userId, entryId)

    // This also evicts cacheKey; the trimmed copy is put back afterwards.
    listCache.removeKeysMatching { key ->
        key.startsWith("${companyId}_${userId}_")
    }

    if (currentCache != null) {
        val entries = currentCache.entries.filterNot { it.id == entryId }
        val todaySummary = removeEntryFromSummary(currentCache.todaySummary, entryToDelete)
        val metaSummary = currentCache.meta?.copy(todaySummary = todaySummary)
        // Total drops by one but never below the remaining entry count: total 10 with 3 left gives
        // 9, and total 2 with 3 left gives 3.
        val nextData = currentCache.copy(
            entries = entries,
            meta = metaSummary,
            todaySummary = todaySummary,
            total = (currentCache.total - 1).coerceAtLeast(entries.size),
            cachedAtMillis = now,
            query = normalizedQuery.copy(page = 1),
        )
        lastCacheWriteMillis = System.currentTimeMillis()
        listCache.put(cacheKey, nextData, now)
        upsertListMeta(companyId, userId, normalizedQuery, nextData, now)
        return
    }

    // With no list, only an existing metadata row is updated; if that row is missing, nothing is
    // written.
    if (entryToDelete != null) {
        val existing = expenseDao.getMeta(companyId, userId, normalizedQuery.filterKey(), "")
        val meta = existing?.summaryJson
            ?.let {
                try {
                    // If summaryJson cannot be parsed, the code starts again from an empty
                    // ExpenseListMeta.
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
            cachedAtMillis = now,
        )?.let { expenseDao.upsertMeta(it) }
    }
}
