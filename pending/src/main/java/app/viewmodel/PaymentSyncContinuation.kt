/*
 * Syncs one period for a LedgerViewModel, then reloads its ledger, marking it changed when the
 * retailer job or the payment sync reported a change; a failure in either step counts as no
 * change.
 */
package app.viewmodel

import app.sync.RetailerDataJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaymentSyncContinuation(
    private val period: Int,
    private val owner: LedgerViewModel
) {
    suspend fun invoke() {
        val repository = owner.repository
        val changedSync = kotlin.runCatching {
            withContext(
                Dispatchers.IO
            ) { RetailerDataJob(period, 1, repository).invoke() }
        }.getOrDefault(false)

        val syncedCount = kotlin.runCatching {
            repository.syncPayments()
        }.getOrNull()?.toInt() ?: 0

        owner.loadLedger(
            period,
            1,
            20,
            syncedCount > 0 || changedSync
        )

        if (syncedCount > 0) {
            // For example, a count of 3 posts "3 payments synced", and a count of 0 posts nothing.
            val message = when (syncedCount) {
                1 -> "1 payment synced"
                else -> "$syncedCount payments synced"
            }
            owner.errorState.postValue(message)
        }
    }
}
