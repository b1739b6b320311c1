/*
 * Posts a piece rate for one employee through the repository's API and returns the outcome as a
 * DataState. When offline it fails at once without sending a request, and on success it marks that
 * employee's piece rates stale.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeePieceRateRequest
import com.my.carocushion.data.response.EmployeePieceRateItem
import kotlinx.coroutines.CoroutineScope

/** Saves a piece rate for an employee; only when online. */
internal class PieceRateSaver(
    private val repository: EmployeeRepository,
    private val employeeId: Int,
    private val request: EmployeePieceRateRequest
) : suspend (CoroutineScope) -> DataState<EmployeePieceRateItem> {

    override suspend fun invoke(coroutineScope: CoroutineScope): DataState<EmployeePieceRateItem> {
        if (!repository.networkHelper.isOnline()) {
            return DataState.Error(message = "Internet required to save piece rate")
        }
        return try {
            val response = repository.userApi.createEmployeePieceRate(employeeId, request)
            val item = response.body()?.data?.pieceRate
            // A success status with no piece rate in the body still counts as a failure, and the
            // message falls back to the body's own text or a fixed one.
            if (response.isSuccessful && item != null) {
                repository.putPieceRateStale(employeeId)
                DataState.Fresh(item)
            } else {
                DataState.Error(
                    message = response.body()?.message
                        ?: "Failed to save piece rate"
                )
            }
        } catch (e: Exception) {
            // Thrown errors are turned into message text by errorMapper.
            DataState.Error(message = repository.errorMapper.map(e))
        }
    }
}
