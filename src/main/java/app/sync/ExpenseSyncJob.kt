/*
 * Replays the queued expense changes for the current company and user against the remote API, one
 * queue row at a time, and does nothing when there is no such pair or no network. A row that
 * succeeds or is reconciled is written to the local cache, announced on refreshEvents and removed
 * with deleteSync. A failed or throwing row goes to scheduleSyncRetry instead. Reports are marked
 * stale once, after the loop, if any row changed local data.
 */
package app.sync

import android.util.Log
import com.my.carocushion.data.expense.ExpenseListQuery
import com.my.carocushion.data.expense.ExpenseSyncEvent
import com.my.carocushion.data.request.ExpenseEntryRequest
import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.data.response.ExpenseEntryResModel
import retrofit2.Response

suspend fun ExpenseRepository.syncPendingExpenses() {
    val (companyId, userId) = currentCompanyAndUser() ?: return
    if (!networkHelper.isNetworkAvailable()) return
    val now = System.currentTimeMillis()
    val queue = expenseDao.pendingSync(companyId, userId, now)
    var changed = false

    queue.forEach { item ->
        try {
            // true: the queue row is removed; false: it is scheduled for a retry
            val synced = when (item.operation) {
                "CREATE" -> {
                    // A missing or unparsable payload skips the row without deleting it or
                    // scheduling a retry, so it stays in the queue for the next run.
                    val json = item.payloadJson ?: return@forEach
                    val req = gson.fromJson(json, ExpenseEntryRequest::class.java) ?: return@forEach
                    val res = userApi.createExpense(req)
                    val entry = res.entryOf()
                    if (res.isSuccessful && entry != null) {
                        val localId = item.expenseId
                        // For a negative local id, for example -3, replaceLocalExpense swaps the
                        // local row for the server entry, and the Created event carries -3 so
                        // listeners can match the old row.
                        if (localId != null && localId < 0) {
                            replaceLocalExpense(localId, entry)
                            refreshEvents.tryEmit(
                                ExpenseSyncEvent.Created(localId, entry)
                            )
                        } else {
                            saveEntryLocally(entry.copy(pendingSync = null), ExpenseListQuery())
                            refreshEvents.tryEmit(
                                ExpenseSyncEvent.Created(entry.id ?: 0, entry)
                            )
                        }
                        changed = true
                        true
                    } else {
                        false
                    }
                }

                "UPDATE" -> {
                    val id = item.expenseId ?: return@forEach
                    val json = item.payloadJson ?: return@forEach
                    val req = gson.fromJson(json, ExpenseEntryRequest::class.java) ?: return@forEach
                    val res = userApi.updateExpense(id, req)
                    val entry = res.entryOf()
                    if (res.isSuccessful && entry != null) {
                        val updated = entry.copy(pendingSync = null)
                        saveEntryLocally(updated, ExpenseListQuery())
                        refreshEvents.tryEmit(ExpenseSyncEvent.Updated(updated))
                        changed = true
                        true
                    } else if (res.code() == 404 || res.code() == 409) {
                        // Server wins — reconcile by reloading remote state
                        Log.w("ExpenseRepository", "Sync conflict expense=$id code=${res.code()} — reconcile")
                        // runCatching swallows any failure of the reload, so the queue row is
                        // still counted as synced and deleted even when nothing was reloaded or
                        // saved.
                        runCatching {
                            val remote = userApi.getExpense(id).entryOf()
                            if (remote != null) {
                                val reloaded = remote.copy(pendingSync = null)
                                saveEntryLocally(reloaded, ExpenseListQuery())
                                refreshEvents.tryEmit(ExpenseSyncEvent.Updated(reloaded))
                            }
                        }
                        changed = true
                        true
                    } else {
                        false
                    }
                }

                "DELETE" -> {
                    val id = item.expenseId ?: return@forEach
                    val res = userApi.deleteExpense(id)
                    // A 404 counts as success, so the cached entry is still removed and the queue
                    // row deleted.
                    if (res.isSuccessful || res.code() == 404) {
                        deleteEntryFromCache(id, ExpenseListQuery())
                        refreshEvents.tryEmit(ExpenseSyncEvent.Deleted(id))
                        changed = true
                        true
                    } else {
                        false
                    }
                }

                else -> true
            }
            if (synced) {
                expenseDao.deleteSync(item.id)
            } else {
                // Reached for non-successful responses that are not handled above, or when a
                // success has no entry in its body.
                scheduleSyncRetry(item, "HTTP sync failed")
            }
        } catch (e: Exception) {
            // Catching per item keeps one failing row from stopping the rest of the queue.
            Log.e("ExpenseRepository", "Sync failed id=${item.id}", e)
            scheduleSyncRetry(item, e.message ?: "sync error")
        }
    }
    // Runs at most once per call, however many rows changed.
    if (changed) markReportsStale()
}

/**
 * Yields null when the body, its data or the entry is absent; callers treat null as a failed sync.
 */
private fun Response<ExpenseEntryResModel>.entryOf(): ExpenseEntryItem? =
    this.body()?.data?.entry
