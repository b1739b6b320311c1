/*
 * Records a piece-work earning for one employee through the remote API and turns the outcome into
 * a DataState. Unlike expense creation, it does not queue work when offline and fails straight
 * away instead.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeePieceEarningRequest
import com.my.carocushion.data.response.EmployeeEarningItem
import com.my.carocushion.data.response.EmployeeEarningResModel
import app.error.ErrorMapper

class AddPieceEarningEntry(
    private val repository: EmployeeRepository,
    private val employeeId: Int,
    private val request: EmployeePieceEarningRequest,
) {
    suspend operator fun invoke(): DataState<EmployeeEarningItem> {
        // The connection is checked before any API call, so offline use returns an error and never
        // touches the cache.
        if (!repository.networkHelper.isConnected()) {
            return DataState.Error(null, message = "Internet required for piece entry")
        }
        return try {
            val response = repository.userApi.createPieceEarning(employeeId, request)
            val body: EmployeeEarningResModel? = response.body()
            val item = body?.data?.earning
            // An HTTP success whose body holds no earning still counts as a failure, and the
            // server's message is preferred over the fixed text.
            if (!response.isSuccessful || item == null) {
                return DataState.Error(null, message = body?.message ?: "Failed to add piece earning")
            }
            // The employee is marked stale only after a confirmed save, so a failed call leaves
            // cached data untouched.
            repository.markStale(employeeId)
            DataState.Fresh(data = item)
        } catch (error: Exception) {
            DataState.Error(null, message = ErrorMapper.map(error))
        }
    }
}
