/*
 * Updates an employee's leave through the remote API only. When offline it returns an error and
 * changes no local data. A successful update marks that employee's data stale. It then returns the
 * leave and two salary flags as a fresh result. Any thrown exception becomes an error message
 * through ErrorMapper.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.response.EmployeeLeaveMutationResult

suspend fun EmployeeRepository.updateLeave(
    employeeId: Int,
    leaveId: Int,
    leaveRequest: EmployeeLeaveRequest
): DataState<EmployeeLeaveMutationResult> {
    if (!networkHelper.isOnline()) {
        return DataState.Error(null, message = "Internet required to update leave")
    }

    return try {
        val response = userApi.updateEmployeeLeave(
            id = employeeId,
            leaveId = leaveId,
            body = leaveRequest
        )
        val body = response.body()
        val payload = body?.data
        val item = payload?.leave

        // A failed HTTP status and a successful reply without a leave item both count as failure,
        // and the server's message is used ahead of the fixed fallback.
        if (!response.isSuccessful || item == null) {
            DataState.Error(
                null,
                message = response.body()?.message ?: "Failed to update leave"
            )
        } else {
            // Runs only after a confirmed update, so a failed call leaves stale marking untouched.
            markStale(employeeId)
            DataState.Fresh(
                data = EmployeeLeaveMutationResult(
                    leave = item,
                    salaryNeedsRefresh = payload?.salaryNeedsRefresh == true,
                    salaryRecalculated = payload?.salaryRecalculated == true
                )
            )
        }
    } catch (exception: Exception) {
        DataState.Error(null, message = ErrorMapper.map(exception))
    }
}
