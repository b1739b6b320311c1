/*
 * Creates an expense entry, both online and offline. Offline, it builds a pending item on the
 * device, queues a CREATE operation carrying the request as JSON, stores the item and returns it
 * as Cached. Online, it posts the request and stores the server's entry. Both paths need a current
 * company and user, and both mark reports stale after saving.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.ExpenseSyncQueueEntity
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.request.ExpenseEntryRequest
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.data.response.ExpenseEntryResModel
import app.error.ErrorMapper

class CreateExpenseEntry(
    private val repository: ExpenseRepository,
    private val request: ExpenseEntryRequest,
    private val query: ExpenseListQuery,
) {
    suspend operator fun invoke(): DataState<ExpenseEntryItem> {
        val (companyId, userId) = repository.currentCompanyAndUser()
            ?: return DataState.Error(null, message = "Session expired. Please login again.")

        if (!repository.networkHelper.isConnected()) {
            // Entries created offline get a negative local id until they are synced.
            val localId = -(System.currentTimeMillis() % Int.MAX_VALUE).toInt().coerceAtLeast(1)
            val direction = repository.directionForCategory(request.category)
            // An explicit scope in the request wins. Otherwise category "personal_expense" maps to
            // "personal" and every other category maps to "company".
            val scope = request.scope ?: if (request.category == "personal_expense") "personal" else "company"
            val pendingItem = ExpenseEntryItem(
                id = localId,
                entryDate = request.entryDate,
                amount = request.amount,
                direction = direction,
                directionLabel = if (direction == "credit") "Credit" else "Debit",
                category = request.category,
                categoryLabel = repository.categoryLabel(request.category),
                scope = scope,
                scopeLabel = if (scope == "personal") "Personal" else "Company",
                description = request.description,
                expensePartyId = request.expensePartyId,
                usedByUserId = request.usedByUserId,
                usedByName = repository.getUserName(request.usedByUserId),
                receivedByUserId = request.receivedByUserId,
                receivedByName = repository.getUserName(request.receivedByUserId),
                pendingSync = true,
            )
            // The queued operation carries the same negative id as the pending item, along with
            // the company and user that were active when it was created.
            repository.expenseDao.enqueueSync(
                ExpenseSyncQueueEntity(
                    companyId = companyId,
                    userId = userId,
                    operation = "CREATE",
                    expenseId = localId,
                    payloadJson = repository.gson.toJson(request),
                )
            )
            // The entry is saved under the list query with its search text cleared, on both the
            // offline and online paths.
            repository.saveEntryLocally(pendingItem, query.copy(search = null))
            repository.markReportsStale()
            // The current time is returned with the item, and the Cached state marks it as not yet
            // confirmed by the server.
            return DataState.Cached(pendingItem, System.currentTimeMillis())
        }

        return try {
            val response = repository.userApi.createExpense(request)
            val body: ExpenseEntryResModel? = response.body()
            val item = body?.data?.entry
            if (!response.isSuccessful || item == null) {
                return DataState.Error(null, message = body?.message ?: "Failed to create expense")
            }
            // pendingSync is cleared only on the stored copy, and the caller receives the server's
            // item unchanged.
            repository.saveEntryLocally(item.copy(pendingSync = null), query.copy(search = null))
            repository.markReportsStale()
            DataState.Fresh(data = item)
        } catch (error: Exception) {
            DataState.Error(null, message = ErrorMapper.map(error))
        }
    }
}
