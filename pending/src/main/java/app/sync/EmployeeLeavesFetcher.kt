package app.sync

import app.viewmodel.LedgerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 0 reads company leaves from the memory cache, falling back to the stored cache and
 * memoizing it; kind 1 loads ledger items on the IO dispatcher into the view model's list state.
 */
internal class EmployeeLeavesFetcher(
    private val kind: Int,
    /** EmployeeRepository | LedgerViewModel */
    private val owner: Any,
    private val companyId: Int,
    private val employeeId: Int,
) {
    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                val repository = owner as EmployeeRepository
                // Without session ids the result is null, the same as a miss in both caches.
                val userId = repository.sessionIds() ?: return null
                // For example, company 7 and employee 12 give the key "7|12".
                val leavesKey = "$companyId" + "|" + "$employeeId"
                val cacheKey = repository.leavesCoKey(userId.first, userId.second, leavesKey)
                // A memory hit returns at once and skips the stored cache.
                repository.cache.get(cacheKey)?.payload?.let { return it }
                val stored = repository.getCompanyLeavesCache(userId.first, userId.second, leavesKey) ?: return null
                // The stored entry keeps its own cachedAtMillis rather than the current time.
                repository.cache.put(cacheKey, stored, stored.cachedAtMillis)
                return stored.payload
            }
            else -> {
                val listState = owner as LedgerViewModel
                // Loading runs on IO, but the state is assigned after withContext returns, back on
                // the caller's context.
                listState._listState.value = withContext(Dispatchers.IO) {
                    loadLedgerItems(companyId, employeeId, listState.repository)
                }
                // Unit marks this branch as having no payload.
                return Unit
            }
        }
    }
}
