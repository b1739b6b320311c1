/*
 * Runs StatementFetcher with all the statement arguments on the IO dispatcher and returns its
 * result, which StatementPdfCoroutine uses as the generated file.
 */
package app.listeners

import com.my.carocushion.data.response.EmployeeStatementData
import com.my.carocushion.ui.EmployeeStatementActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun StatementFetchJob(
    activity: EmployeeStatementActivity,
    employeeId: String,
    statement: EmployeeStatementData,
    startDate: String,
    endDate: String,
    employeeName: String,
    currencySymbol: String,
) = withContext(Dispatchers.IO) {
    StatementFetcher(
        activity,
        employeeId,
        statement,
        startDate,
        endDate,
        employeeName,
        currencySymbol,
    )
}
