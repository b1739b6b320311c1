/*
 * Records one employee payment over the network and returns the outcome as a single DataState
 * instead of emitting into a flow. Being offline fails immediately. On a confirmed payment, the
 * employee is marked stale and users are refreshed before the payment is returned. Any other
 * outcome becomes an Error.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeePaymentRequest
import com.my.carocushion.data.response.EmployeePaymentItem

class RecordEmployeePaymentCoroutine(
    private val repository: EmployeeRepository,
    private val employeeId: Int,
    private val paymentId: Int,
    private val paymentRequest: EmployeePaymentRequest,
) {
    suspend operator fun invoke(): DataState<EmployeePaymentItem> {
        if (!repository.networkHelper.isOnline()) {
            return DataState.Error(message = "Internet required to record payment")
        }
        return try {
            val response = repository.userApi.updateEmployeePayment(
                id = employeeId,
                paymentId = paymentId,
                body = paymentRequest
            )
            val body = response.body()
            val paid = body?.data?.payment
            if (response.isSuccessful && paid != null) {
                // This runs only after the server returns the payment, so a failed or empty
                // response never marks the employee stale.
                repository.markStale(employeeId)
                // Best effort: a failed refresh does not fail the recorded payment.
                runCatching { repository.expenseRepository.get().refreshUsers() }
                DataState.Fresh(paid)
            } else {
                // The server's message is preferred, with a fixed fallback when the body or its
                // message is null.
                DataState.Error(message = body?.message ?: "Failed to update payment")
            }
        } catch (e: Exception) {
            // Any exception thrown by the request becomes an Error carrying ErrorMapper's message.
            DataState.Error(message = ErrorMapper.toMessage(e))
        }
    }
}
