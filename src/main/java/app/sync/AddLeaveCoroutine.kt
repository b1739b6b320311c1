/*
 * Adds a leave for one employee through the API and wraps the outcome in DataState: being offline,
 * a failed or incomplete reply, or any exception gives Error, while a saved leave gives Fresh.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeeLeaveRequest
import com.my.carocushion.data.response.EmployeeLeaveMutationResult

suspend fun EmployeeRepository.addLeave(
    employeeId: Int,
    request: EmployeeLeaveRequest
): DataState<EmployeeLeaveMutationResult> {
    if (!networkHelper.isConnected()) {
        return DataState.Error(null, message = "Internet required to add leave")
    }
    return try {
        val response = userApi.createEmployeeLeave(employeeId, request)
        val body = response.body()
        val payload = body?.data
        val leave = payload?.leave
        // A 2xx reply without a payload or a leave is still treated as a failure.
        if (response.isSuccessful && payload != null && leave != null) {
            // The employee is marked stale only after the server confirms the save.
            markStale(employeeId)
            DataState.Fresh(
                data = EmployeeLeaveMutationResult(
                    leave = leave,
                    salaryNeedsRefresh = payload.salaryNeedsRefresh == true,
                    salaryRecalculated = payload.salaryRecalculated == true
                )
            )
        } else {
            DataState.Error(null, message = body?.message ?: "Failed to add leave")
        }
    } catch (e: Exception) {
        DataState.Error(null, message = errorMapper.map(e))
    }
}
