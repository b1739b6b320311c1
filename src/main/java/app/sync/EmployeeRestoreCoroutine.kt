/*
 * Restores an employee through the server API and, on success, saves it locally, removes it from
 * the local recycle bin and clears the employee cache before returning it as fresh data. A missing
 * session, no connection, a failed or empty response, or a thrown exception each yields an error
 * without data.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.EmployeeItem

suspend fun EmployeeRepository.restoreEmployee(employeeId: Int): DataState<EmployeeItem> {
    val ids = getSessionIds() ?: return DataState.Error(data = null, message = "Session expired. Please login again.")
    // The company and user ids are needed later to find the recycle-bin record to remove.
    val (companyId, userId) = ids

    if (!networkHelper.isConnected()) {
        return DataState.Error(data = null, message = "Internet required to restore employee")
    }

    return try {
        val response = userApi.restoreEmployee(employeeId)
        val resModel = response.body()
        val employee = resModel?.data?.employee

        if (!response.isSuccessful || employee == null) {
            // A successful HTTP status without an employee in the body still counts as failure.
            return DataState.Error(data = null, message = response.body()?.message ?: "Failed to restore employee")
        }

        saveEmployee(employee)
        removeEmployeeFromRecycleBin(companyId, userId, employeeId)
        employeesCache.clear()
        DataState.Fresh(employee)
    } catch (exception: Exception) {
        DataState.Error(data = null, message = errorMapper.map(exception))
    }
}
