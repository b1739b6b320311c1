/*
 * Deletes an expense for the current session. When offline it queues the delete, and when online
 * it calls the server; both paths then update the cached expense list, mark reports stale and
 * reset the recycle-bin entry. Any stale cached list is first patched with dropPendingEntries so
 * that an error result can still carry data. On a server failure or an exception it removes the
 * pending key and returns that patched list alongside the message.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.ExpenseSyncQueueEntity
import com.my.carocushion.data.expense.ExpenseListCacheData
import com.my.carocushion.data.expense.ExpenseListQuery
import app.error.ErrorMapper

suspend fun ExpenseRepository.deleteExpense(
    expenseId: Int,
    query: ExpenseListQuery = ExpenseListQuery(),
) : DataState<ExpenseListCacheData> {

    // With no session company and user, it returns early with an Error that carries no data.
    val (companyId, userId) = currentCompanyAndUser()
        ?: return DataState.Error(null, "Session expired. Please login again.")

    val key    = listCacheKey(companyId, userId, query)
    val cached = listCache.getStale(key)
    val patched = cached?.let { dropPendingEntries(it, companyId, userId) }
    if (!networkHelper.isOnline()) {
        // Offline: queue the delete for later sync and serve the locally updated list
        expenseDao.enqueueSync(
            ExpenseSyncQueueEntity(
                companyId = companyId,
                userId = userId,
                operation = "DELETE",
                expenseId = expenseId,
            ),
        )

        deleteEntryFromCache(expenseId, query)
        markReportsStale()
        resetRecycleBinEntry()

        // The offline result is Cached rather than Fresh, so callers can tell that the delete has
        // not reached the server yet.
        val updated = dropEntryFromCache(companyId, userId, key, expenseId, patched)
        return DataState.Cached(updated, updated.cachedAtMillis)
    }
    return try {
        val response = userApi.deleteExpense(expenseId)
        // A 404 counts as already deleted
        if (!response.raw().isSuccessful && response.raw().code != 404) {
            pendingKeys.remove(pendingKey(companyId, userId, expenseId))
            return DataState.Error(patched, "Failed to delete expense", patched?.cachedAtMillis)
        }

        deleteEntryFromCache(expenseId, query)
        markReportsStale()
        resetRecycleBinEntry()

        val updated = dropEntryFromCache(companyId, userId, key, expenseId, patched)
        DataState.Fresh(updated, updated.cachedAtMillis)

    } catch (t: Exception) {
        pendingKeys.remove(pendingKey(companyId, userId, expenseId))
        DataState.Error(patched, ErrorMapper.map(t), patched?.cachedAtMillis)
    }
}
