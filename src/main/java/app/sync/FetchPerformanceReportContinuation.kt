/*
 * Loads an employee's performance report for a month and date range straight from the API, with no
 * cache or queue fallback, so offline it returns an error without touching the network.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.EmployeePerformanceReport

suspend fun EmployeeRepository.fetchPerformanceReport(
        employeeId: Int,
        year: Int,
        month: Int,
        fromDate: String,
        toDate: String
    ): DataState<EmployeePerformanceReport> {
        if (!networkHelper.isOnline()) {
            return DataState.Error(message = "Internet required for performance report")
        }
        return try {
            val response = userApi.getEmployeePerformanceReport(
                id = employeeId,
                year = year,
                month = month,
                fromDate = fromDate,
                toDate = toDate
            )
            val body = response.body()
            val report = body?.data?.report
            // Success needs both an HTTP success and a non-null report; a successful response
            // whose body lacks data.report still becomes an Error carrying the server's message,
            // if any.
            if (response.raw().isSuccessful && report != null) {
                DataState.Fresh(report)
            } else {
                DataState.Error(
                    message = body?.message ?: "Failed to load performance report"
                )
            }
        } catch (throwable: Exception) {
            // Any exception from the call or body parsing is turned into an Error message by
            // errorMapper.
            DataState.Error(message = errorMapper.map(throwable))
        }
    }
