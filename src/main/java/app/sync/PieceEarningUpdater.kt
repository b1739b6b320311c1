/*
 * Sends one edit of an employee's piece earning to the server and wraps the outcome in a
 * DataState, with no cached fallback: being offline, a failed response and a thrown exception each
 * yield an Error with null data.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeePieceEarningRequest
import com.my.carocushion.data.response.EmployeeEarningItem

class PieceEarningUpdater(
    private val repository: EmployeeRepository,
    private val employeeId: Int,
    private val earningId: Int,
    private val request: EmployeePieceEarningRequest
) {

    suspend fun update(): DataState<EmployeeEarningItem> {
        if (!repository.networkHelper.isConnected()) {
            return DataState.Error(null, "Internet required for piece entry")
        }

        return try {
            val result = repository.userApi.updatePieceEarning(
                id = employeeId,
                earningId = earningId,
                body = request
            )
            val item = result.body()?.data?.earning
            // Both checks are needed: a successful response with no earning in its body still
            // counts as a failure, and the employee is marked stale only after a confirmed update.
            if (result.isSuccessful && item != null) {
                repository.markStale(employeeId)
                DataState.Fresh(item)
            } else {
                DataState.Error(null, result.body()?.message ?: "Failed to update piece earning")
            }
        } catch (ex: Exception) {
            DataState.Error(null, repository.errorMapper.toMessage(ex))
        }
    }
}
