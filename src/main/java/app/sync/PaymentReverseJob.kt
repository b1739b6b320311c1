/*
 * Reverses one employee payment through the API, and only while online. On success it marks that
 * employee stale, tries to refresh users through the expense repository, and returns Fresh. Being
 * offline, an unsuccessful response or a thrown exception each produce DataState.Error.
 */
package app.sync

import com.my.carocushion.data.DataState

/** Reverses an employee payment on the server; needs a network connection. */
internal class PaymentReverseJob(
    private val repository: EmployeeRepository,
    private val employeeId: Int,
    private val paymentId: Int,
) {
    suspend operator fun invoke(): DataState<Unit> {
        if (!repository.networkHelper.isOnline()) {
            return DataState.Error(message = "Internet required to record payment")
        }
        return try {
            val result = repository.userApi.deleteEmployeePayment(employeeId, paymentId)
            if (!result.isSuccessful) {
                return DataState.Error(message = result.body()?.message ?: "Failed to reverse payment")
            }
            // Staleness is marked only after the server accepts the reversal, so any error path
            // leaves the cached state untouched.
            repository.markStale(employeeId)
            // A failed refresh does not fail the reversal.
            runCatching { repository.expenseRepository.get().refreshUsers() }
            DataState.Fresh(Unit)
        } catch (e: Exception) {
            DataState.Error(message = repository.errorMapper.messageOf(e))
        }
    }
}
