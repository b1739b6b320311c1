/*
 * Deletes one earning of an employee on the server and refuses to do so when offline. It marks
 * that employee's data stale only after a successful response.
 */
package app.sync

import com.my.carocushion.data.DataState
import app.error.ErrorMapper

suspend fun EmployeeRepository.deleteEarning(employeeId: Int, earningId: Int): DataState<Unit> {
    if (!networkHelper.isOnline()) {
        return DataState.Error(
            null, "Internet required to delete earning",
        )
    }
    return try {
        val response = userApi.deleteEarning(employeeId, earningId)
        if (!response.raw().isSuccessful) {
            return DataState.Error(
                null, response.body()?.message ?: "Failed to delete earning",
            )
        }
        // Reached only after a 2xx status, so a failed delete leaves cached data untouched.
        markStale(employeeId)
        DataState.Fresh(Unit)
    } catch (t: Exception) {
        DataState.Error(null, ErrorMapper.map(t))
    }
}
