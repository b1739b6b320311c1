/*
 * Generates one employee's earning for the given month, year and date range, and only while
 * online. leaveDates is sent as null. A successful response that carries an earning calls
 * markStale for the employee and returns the earning as Fresh. Going offline, a failed status, a
 * missing earning or a thrown exception each end as an Error.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeeMonthlyEarningRequest
import com.my.carocushion.data.response.EmployeeEarningItem
import com.my.carocushion.data.response.EmployeeEarningResModel

suspend fun EmployeeRepository.generateSalary(
    employeeId: Int,
    month: Int,
    year: Int,
    fromDate: String,
    toDate: String
): DataState<EmployeeEarningItem> {
    if (!networkHelper.isOnline()) {
        return DataState.Error(message = "Internet required to generate salary")
    }
    return try {
        val response = userApi.createMonthlyEarning(
            employeeId,
            EmployeeMonthlyEarningRequest(
                month = month,
                year = year,
                fromDate = fromDate,
                toDate = toDate,
                leaveDates = null
            )
        )
        val earning = (response.body() as? EmployeeEarningResModel)?.data?.earning
        // The server's message is used when the body parses; otherwise the fixed text is used.
        if (!response.isSuccessful || earning == null) {
            DataState.Error(
                message = (response.body() as? EmployeeEarningResModel)?.message
                    ?: "Failed to generate salary"
            )
        } else {
            markStale(employeeId)
            DataState.Fresh(earning)
        }
    } catch (exception: Exception) {
        DataState.Error(message = ErrorMapper.map(exception))
    }
}
