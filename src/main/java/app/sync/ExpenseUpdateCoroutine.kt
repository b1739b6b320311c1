package app.sync

import com.my.carocushion.data.expense.ExpenseListCacheData
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.data.response.ExpenseListMeta

/**
 * Applies one created or edited entry to the cached list for its query and writes both the list
 * metadata and the entity to the database. Returns with no change when there is no company and
 * user or the item has no id.
 */
internal suspend fun ExpenseRepository.expenseUpdateCoroutine(
    item: ExpenseEntryItem,
    query: ExpenseListQuery
) {
    val (companyId, userId) = currentCompanyAndUser() ?: return
    val entryId = item.id ?: return
    // Clears the pending marker for this entry before anything is written, so it is no longer
    // counted as an unsynced change.
    pendingKeys.remove(pendingKey(companyId, userId, entryId))
    val now = System.currentTimeMillis()
    val entityFromItem = toEntity(companyId, userId, item, now)

    // Query used for the cache key and for filtering the cached list
    val listQuery = query.copy(search = null)
    val key = listCacheKey(companyId, userId, listQuery)

    // Try to get from cache first (stale data is fine for updates)
    // If not in cache, load from DB
    val current = listCache.getStale(key) ?: loadListFromDb(companyId, userId, listQuery)
    if (current == null) {
        // No cache yet - create minimal record
        val todaySummary = addEntryToSummary(null, item, addedEntries = 1)
        val newEntry = ExpenseListCacheData(
            entries = filterEntries(listOf(item), listQuery),
            meta = ExpenseListMeta(todaySummary = todaySummary),
            todaySummary = todaySummary,
            1,
            1,
            1,
            1,
            cachedAtMillis = now,
            query = listQuery.copy(page = 1)
        )
        lastCacheWriteMillis = System.currentTimeMillis()
        listCache.put(key, newEntry, cachedAtMillis = now)
        // Also persist to DB
        expenseDao.upsertExpense(entityFromItem)
        upsertListMeta(companyId, userId, listQuery, newEntry, now)
        return
    }

    // Update existing cache entry (whether we got it from stale or DB)
    val updatedEntries = current.entries.toMutableList()

    // Check if entry already exists
    val existingIndex = updatedEntries.indexOfFirst { it.id == entryId }
    // The old version is kept so its amounts can be taken out of today's summary before the new
    // ones are added.
    val existingEntry = if (existingIndex >= 0) updatedEntries[existingIndex] else null

    if (existingIndex >= 0) {
        updatedEntries[existingIndex] = item
    } else {
        // New entries go to the front of the list, ahead of older ones.
        updatedEntries.add(0, item)
    }

    // Filtering runs after the insert, so an edited entry that no longer matches the query drops
    // out of the list.
    val filteredEntries = filterEntries(updatedEntries, listQuery)

    // Update today's summary based on whether entry was added or updated
    val updatedSummary = when {
        // Entry was added to list
        existingEntry == null -> {
            val current = current.todaySummary
            addEntryToSummary(current, item, addedEntries = filteredEntries.size)
        }
        // Entry was updated - recalculate summary by removing old and adding new
        current.todaySummary != null -> {
            // If the old entry cannot be removed from the summary, the summary becomes null
            // instead of keeping totals that would be wrong.
            val summaryWithoutOld = removeEntryFromSummary(current.todaySummary, existingEntry)
            if (summaryWithoutOld != null) {
                addEntryToSummary(
                    summaryWithoutOld,
                    item,
                    summaryWithoutOld.entryCount ?: 0
                )
            } else {
                null
            }
        }
        else -> null
    }
    lastCacheWriteMillis = System.currentTimeMillis()
    val updatedData = current.copy(
        entries = filteredEntries,
        meta = (current.meta ?: ExpenseListMeta()).copy(
            todaySummary = updatedSummary
        ),
        todaySummary = updatedSummary,
        total = maxOf(if (existingIndex < 0) current.total + 1 else current.total, filteredEntries.size),
        cachedAtMillis = now
    )
    listCache.put(key, updatedData, cachedAtMillis = now)

    // Persist metadata and entity to the database
    upsertListMeta(companyId, userId, listQuery, updatedData, now)
    expenseDao.upsertExpense(entityFromItem)
}
