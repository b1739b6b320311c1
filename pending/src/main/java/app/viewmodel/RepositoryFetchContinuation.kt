/*
 * Runs one ledger fetch for a LedgerViewModel by kind: 0 builds a flow from
 * CachedExpenseUsersFetcher, runs it on IO and collects it into LoadCallback; any other kind syncs
 * payments and discards the result.
 */
package app.viewmodel

import app.sync.CachedExpenseUsersFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RepositoryFetchContinuation(
    private val kind: Int,
    private val owner: LedgerViewModel
) {
    suspend fun invoke() {
        val repo = owner.repository
        when (kind) {
            0 -> {
                flow(
                    CachedExpenseUsersFetcher(repo)
                ).flowOn(Dispatchers.IO).collect(
                    LoadCallback(owner, 0)
                )
            }
            else -> {
                repo.syncPayments()
            }
        }
    }
}
