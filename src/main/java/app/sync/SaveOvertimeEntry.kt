/*
 * Saves an overtime earning for one employee through the remote API and maps the result to a
 * DataState. It needs a live connection, and offline calls fail straight away without queueing
 * anything.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeeOvertimeRequest
import com.my.carocushion.data.response.EmployeeEarningItem
import com.my.carocushion.data.response.EmployeeEarningResModel
import app.error.ErrorMapper

class SaveOvertimeEntry(
    private val repository: EmployeeRepository,
    private val employeeId: Int,
    private val request: EmployeeOvertimeRequest,
) {
    suspend operator fun invoke(): DataState<EmployeeEarningItem> {
        // Without a connection the call returns an error before the API is reached, and nothing is
        // cached or marked stale.
        if (!repository.networkHelper.isConnected()) {
            return DataState.Error(null, message = "Internet required for overtime entry")
        }
        return try {
            val response = repository.userApi.createOvertimeEarning(employeeId, request)
            val body: EmployeeEarningResModel? = response.body()
            val item = body?.data?.earning
            // A successful status with no earning in the body is treated as a failure, using the
            // server's message when there is one.
            if (!response.isSuccessful || item == null) {
                return DataState.Error(null, message = body?.message ?: "Failed to save overtime")
            }
            // Stale marking happens only after a confirmed save, so errors leave the employee's
            // cached data as it was.
            repository.markStale(employeeId)
            DataState.Fresh(data = item)
        } catch (error: Exception) {
            DataState.Error(null, message = ErrorMapper.map(error))
        }
    }
}
