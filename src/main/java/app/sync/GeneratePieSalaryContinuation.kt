/*
 * Asks the server to create a piece-rate earning for one employee's month, and only while online.
 * The request leaves fromDate and toDate null. A successful response that carries an earning calls
 * markStale for the employee and returns the earning as Fresh. Anything else becomes an Error.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.EmployeeMonthlyEarningRequest
import com.my.carocushion.data.response.EmployeeEarningItem
import com.my.carocushion.data.response.EmployeeEarningResModel

suspend fun EmployeeRepository.generatePieSalary(
    employeeId: Int,
    month: Int,
    year: Int
): DataState<EmployeeEarningItem> {
    if (!networkHelper.isOnline()) {
        return DataState.Error(message = "Internet required to generate salary")
    }
    return try {
        val response = userApi.createPieceMonthEarning(
            employeeId,
            EmployeeMonthlyEarningRequest(month = month, year = year, fromDate = null, toDate = null)
        )
        // A body of another type or missing nested data gives null, which counts as failure below
        // even on an HTTP success.
        val earning = (response.body() as? EmployeeEarningResModel)?.data?.earning
        if (!response.isSuccessful || earning == null) {
            DataState.Error(
                message = (response.body() as? EmployeeEarningResModel)?.message
                    ?: "Failed to generate piece salary"
            )
        } else {
            markStale(employeeId)
            DataState.Fresh(earning)
        }
    } catch (exception: Exception) {
        DataState.Error(message = ErrorMapper.map(exception))
    }
}
