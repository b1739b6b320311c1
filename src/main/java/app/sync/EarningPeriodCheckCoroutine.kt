package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.employee.EmployeeStatementQuery
import kotlinx.coroutines.flow.first

/**
 * Check if a date falls within any earning period for the employee
 * @param dateStr Date string to check (YYYY-MM-DD)
 * @param employeeId The employee ID
 * @return true if date is within an earning period, false otherwise
 */
internal suspend fun EmployeeRepository.isDateInEarningPeriod(dateStr: String, employeeId: Int): Boolean {
    // Keeps only the yyyy-MM-dd part. Equal-length, zero-padded ISO dates compare correctly as
    // plain strings.
    val normalized = dateStr.trim().take(10)
    if (normalized.length < 10) return false

    // Load employee statement to get earning periods
    val statementQuery = EmployeeStatementQuery(employeeId = employeeId)
    // Takes the first state the statement flow emits without forcing a refresh. An error state
    // still uses any entries it carries.
    val statementState = employeeStatement(statementQuery, forceRefresh = false).first()
    val entries = when (statementState) {
        is DataState.Cached -> statementState.data.statement.entries
        is DataState.Fresh -> statementState.data.statement.entries
        is DataState.Error -> statementState.data?.statement?.entries.orEmpty()
    }

    // Check if date falls within any earning period
    return entries.any { entry ->
        if (!entry.isEarning) return@any false

        val periodStartDate = entry.periodFrom?.trim()?.take(10).orEmpty()
        val periodEndDate = entry.periodTo?.trim()?.take(10).orEmpty()

        // A period with either end missing never matches, so open-ended periods are not treated as
        // covering the date.
        if (periodStartDate.isEmpty() || periodEndDate.isEmpty()) return@any false

        // Check if date is within period (inclusive)
        normalized >= periodStartDate && normalized <= periodEndDate
    }
}
