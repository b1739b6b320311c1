/*
 * Reads an employee's leaves or payments from caches only and makes no network call. Each lookup
 * resolves the session's company and user ids and builds a cache key. It tries the in-memory cache
 * first, then the persisted cache, and copies a persisted hit into memory. It returns null when
 * there is no session or neither cache has an entry.
 */
package app.sync

import com.my.carocushion.data.employee.EmployeeLeavesCacheData
import com.my.carocushion.data.employee.EmployeePaymentsCacheData
import com.my.carocushion.data.response.EmployeeLeavesListData
import com.my.carocushion.data.response.EmployeePaymentsPayload

class EmployeeDataLoader(
    private val employeeId: Int,
    private val kind: Int,
    private val repository: EmployeeRepository,
) {

    // Kind 0 loads leaves, any other kind loads payments
    suspend fun load(): Any? {
        return if (kind == 0)
            loadLeaves(employeeId = employeeId)
        else
            loadPayments(employeeId = employeeId)
    }

    private suspend fun loadLeaves(employeeId: Int): EmployeeLeavesListData? {
        val ids = repository.getSessionIds() ?: return null
        val coId = ids.first.toInt()
        val uId = ids.second.toInt()
        val key = repository.leavesCacheKey(coId, uId, employeeId, "|")
        // The memory entry is cast to the leaves cache type. On a miss, the persisted entry is
        // stored in memory under the same key with its own cachedAtMillis, so later reads see its
        // true age.
        return (repository.leavesCache.get(key) as EmployeeLeavesCacheData?)?.data
            ?: repository.getLeavesCache(coId, uId, employeeId, "|")
                ?.also { repository.leavesCache.put(key, it, it.cachedAtMillis) }
                ?.data
    }

    private suspend fun loadPayments(employeeId: Int): EmployeePaymentsPayload? {
        val ids = repository.getSessionIds() ?: return null
        val coId = ids.first.toInt()
        val uId = ids.second.toInt()
        val key = repository.paymentsCacheKey(coId, uId, employeeId)
        // Payments follow the same memory-then-persisted order but return the entry's payload, and
        // the key has no separator argument.
        return (repository.paymentsCache.get(key) as EmployeePaymentsCacheData?)?.payload
            ?: repository.getPaymentsCache(coId, uId, employeeId)
                ?.also { repository.paymentsCache.put(key, it, it.cachedAtMillis) }
                ?.payload
    }
}
