/*
 * Restores a deleted expense through the API for the current company and user, then updates local
 * state to match. Without a session or a network connection, it returns an error before any
 * request is made. A restore succeeds only when the HTTP status is successful and the body holds
 * an entry. In that case, the pending key is dropped, the entry is saved locally, users are
 * refreshed, the entry is removed from the list cache, and it is returned as Fresh. Otherwise the
 * error message comes from the server or a fixed text, and exceptions are mapped by ErrorMapper.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.data.response.ExpenseEntryResModel
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class RestoreExpenseContinuation(
    private val repository: ExpenseRepository,
    private val expenseId: Int
) {
    public suspend operator fun invoke(scope: CoroutineScope): DataState<ExpenseEntryItem> {
        // The session is checked before the network, so an expired session is reported even when
        // offline.
        val session: Pair<Int, Int>? = this.repository.currentCompanyAndUser()
        if (session == null) {
            return DataState.Error(null, "Session expired. Please login again.")
        } else {
            val companyId = session.component1()
            val userId = session.component2()
            return if (!this.repository.networkHelper.isConnected()) {
                DataState.Error(null, "Internet required to restore expense")
            } else {
                try {
                    val response: Response<ExpenseEntryResModel> =
                        this.repository.userApi.restoreExpense(this.expenseId)
                    var body: ExpenseEntryResModel? =
                        response.body() as ExpenseEntryResModel?
                    val entry: ExpenseEntryItem? =
                        if (body != null) body.data?.entry else null
                    // Requiring a non-null entry treats a 2xx reply that carries no entry as a
                    // failure.
                    if (response.raw().isSuccessful && entry != null) {
                        // Clears the pending marker for this company, user and expense before the
                        // local save and cache updates run.
                        this.repository.pendingKeys
                            .remove(this.repository.pendingKey(companyId, userId, this.expenseId))
                        this.repository.saveEntryLocally(entry, ExpenseListQuery())
                        this.repository.refreshUsers()
                        this.repository.removeEntryFromListCache(
                            companyId,
                            userId,
                            this.expenseId
                        )
                        return DataState.Fresh(entry)
                    } else {
                        body = response.body() as ExpenseEntryResModel?
                        val serverMessage: String? = if (body != null) body.message else null
                        var message = serverMessage
                        // Blank server messages are discarded like null ones, so a reply whose
                        // message is " " still yields the fixed fallback text.
                        if (!(if (serverMessage != null) serverMessage.isBlank() else true)) {
                            message = serverMessage
                        } else {
                            message = null
                        }

                        if (message == null) {
                            message = "Failed to restore expense"
                        }

                        return DataState.Error(null, message)
                    }
                } catch (e: Exception) {
                    // Any exception from the call or the local updates becomes an error state with
                    // a mapped message.
                    return DataState.Error(
                        null,
                        ErrorMapper.map(e)
                    )
                }
            }
        }
    }
}
