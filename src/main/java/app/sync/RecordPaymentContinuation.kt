/*
 * Records a payment for one employee on the server, and only while online. When the response
 * succeeds and carries a payment, it calls markStale for the employee and then asks the expense
 * repository to refresh users before returning the payment as Fresh. Every other outcome becomes
 * an Error carrying the server message, a fixed text or the mapped exception.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeePaymentRequest
import com.my.carocushion.data.response.EmployeePaymentItem
import com.my.carocushion.data.response.EmployeePaymentMutationResModel

suspend fun EmployeeRepository.recordPayment(
    employeeId: Int,
    request: EmployeePaymentRequest
): DataState<EmployeePaymentItem> {
    if (!networkHelper.isOnline()) {
        return DataState.Error(message = "Internet required to record payment")
    }
    return try {
        val response = userApi.createEmployeePayment(employeeId, request)
        val payment = (response.body() as? EmployeePaymentMutationResModel)?.data?.payment
        if (!response.isSuccessful || payment == null) {
            DataState.Error(
                message = (response.body() as? EmployeePaymentMutationResModel)?.message
                    ?: "Failed to record payment"
            )
        } else {
            // Runs before the refresh, so the stale mark is set even if refreshUsers throws.
            markStale(employeeId)
            // A failed refresh does not fail the recorded payment
            runCatching { expenseRepository.get().refreshUsers() }
            DataState.Fresh(payment)
        }
    } catch (exception: Exception) {
        DataState.Error(message = ErrorMapper.map(exception))
    }
}
