/*
 * Updates one expense for the signed-in company and user, through the remote API when the network
 * is available and through the local cache and sync queue when it is not. Offline, the request is
 * merged into the cached entry, queued as an UPDATE with its JSON payload, saved locally, and
 * returned as Cached. Online, a successful response entry is saved locally and returned as Fresh,
 * and any failure becomes Error. Both paths mark reports stale after saving.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.ExpenseSyncQueueEntity
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.request.ExpenseEntryRequest
import com.my.carocushion.data.response.ExpenseEntryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExpenseRepository.updateExpense(
    expenseId: Int,
    request: ExpenseEntryRequest,
    query: ExpenseListQuery = ExpenseListQuery()
): DataState<ExpenseEntryItem> {
    // The session pair supplies the company id as first and the user id as second, and nothing is
    // read or written without it.
    val session = currentCompanyAndUser() ?: return DataState.Error(null, message = "Session expired. Please login again.")

    // Offline: apply the update to the cached entry and queue it for sync.
    if (!networkHelper.isNetworkAvailable()) {
        val cached = withContext(Dispatchers.IO) {
            getEntryById(expenseId)
        } ?: ExpenseEntryItem(id = expenseId)
        // A null user id in the request keeps the cached id, and its name falls back to the cached
        // name when the lookup returns null.
        val usedByUserId = request.usedByUserId ?: cached.usedByUserId
        val receivedByUserId = request.receivedByUserId ?: cached.receivedByUserId
        val item = cached.copy(
            id = expenseId,
            entryDate = request.entryDate,
            amount = request.amount,
            direction = directionForCategory(request.category),
            directionLabel = if (directionForCategory(request.category) == "credit") "Credit" else "Debit",
            category = request.category,
            categoryLabel = categoryLabel(request.category),
            scope = request.scope ?: if (request.category == "personal_expense") "personal" else "company",
            scopeLabel = if ((request.scope ?: if (request.category == "personal_expense") "personal" else "company") == "personal") "Personal" else "Company",
            description = request.description ?: cached.description,
            expensePartyId = request.expensePartyId ?: cached.expensePartyId,
            usedByUserId = usedByUserId,
            usedByName = getUserName(usedByUserId) ?: cached.usedByName,
            receivedByUserId = receivedByUserId,
            receivedByName = getUserName(receivedByUserId) ?: cached.receivedByName,
            pendingSync = true
        )
        // Earlier queued UPDATEs for this expense are deleted before the new payload is queued.
        expenseDao.deleteSyncForExpenseOp(session.first, session.second, "UPDATE", expenseId)
        expenseDao.enqueueSync(
            ExpenseSyncQueueEntity(
                companyId = session.first,
                userId = session.second,
                operation = "UPDATE",
                expenseId = expenseId,
                payloadJson = gson.toJson(request)
            )
        )
        // The search term is cleared from the query the entry is saved under.
        saveEntryLocally(item, query.copy(search = null))
        markReportsStale()
        return DataState.Cached(item, System.currentTimeMillis())
    }

    return try {
        val response = userApi.updateExpense(expenseId, request)
        val item = response.body()?.data?.entry
        // An HTTP success without an entry is still an Error, using the server message if present.
        if (!response.isSuccessful || item == null) {
            DataState.Error(null, message = response.body()?.message ?: "Failed to update expense")
        } else {
            saveEntryLocally(item.copy(), query.copy(search = null))
            markReportsStale()
            DataState.Fresh(item)
        }
    } catch (e: Exception) {
        DataState.Error(null, message = ErrorMapper.toMessage(e))
    }
}
