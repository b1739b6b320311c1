/*
 * Deletes one leave of an employee through the API and wraps the outcome in a DataState. When the
 * device is offline, it returns an error without calling the server. A successful HTTP status
 * marks the employee's data stale and returns a Fresh result built from the optional payload. A
 * failed status returns the server's message or a fixed fallback, and any thrown exception is
 * turned into a message by ErrorMapper.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeeLeaveDeleteRequest
import com.my.carocushion.data.response.EmployeeLeaveMutationPayload
import com.my.carocushion.data.response.EmployeeLeaveMutationResModel
import com.my.carocushion.data.response.EmployeeLeaveMutationResult
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class DeleteLeaveContinuation(
    private val repository: EmployeeRepository,
    private val employeeId: Int,
    private val leaveId: Int,
    private val recalculateSalary: Boolean
) {
    public suspend operator fun invoke(scope: CoroutineScope): DataState<EmployeeLeaveMutationResult> {
        if (!this.repository.networkHelper.isConnected()) {
            return DataState.Error(null, "Internet required to delete leave")
        } else {
            try {
                // The recalculateSalary flag is sent in the request body, and the two ids are
                // passed as separate arguments.
                val response: Response<EmployeeLeaveMutationResModel> =
                    this.repository.userApi.deleteEmployeeLeave(
                        this.employeeId,
                        this.leaveId,
                        EmployeeLeaveDeleteRequest(this.recalculateSalary)
                    )
                val body =
                    response.body() as EmployeeLeaveMutationResModel?
                val payload: EmployeeLeaveMutationPayload? = body?.data
                // Success depends on the HTTP status alone, so a 2xx reply with no body still
                // succeeds, with a null leave and both flags false.
                if (!response.raw().isSuccessful) {
                    val serverMessage = if (body != null) body.message else null
                    var message = serverMessage
                    // Only a null message falls back to the fixed text; an empty or blank server
                    // message is passed through unchanged.
                    if (serverMessage == null) {
                        message = "Failed to delete leave"
                    }

                    return DataState.Error(null, message)
                } else {
                    // Because marking stale happens only after success, the cached data stays
                    // intact when the delete fails.
                    this.repository.markStale(
                        this.employeeId
                    )
                    // The == true checks turn a missing or null flag into false.
                    return DataState.Fresh(
                        EmployeeLeaveMutationResult(
                            if (payload != null) payload.leave else null,
                            if (payload != null) payload.salaryNeedsRefresh == true else false,
                            if (payload != null) payload.salaryRecalculated == true else false
                        )
                    )
                }
            } catch (e: Exception) {
                // Network and parsing failures alike become an error state instead of propagating
                // to the caller.
                return DataState.Error(
                    null,
                    ErrorMapper.map(e)
                )
            }
        }
    }
}
