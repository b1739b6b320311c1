/*
 * Caches an employee's attendance calendar payload for one period, along with the time it was
 * cached.
 */
package com.my.carocushion.data.employee

import com.my.carocushion.data.response.EmployeeAttendanceCalendarPayload

data class EmployeeAttendanceCacheData(
    val employeeId: Int,
    val year: Int,
    val month: Int,
    val fromDate: String?,
    val toDate: String?,
    val payload: EmployeeAttendanceCalendarPayload,
    val cachedAtMillis: Long
) {
    /**
     * Null dates become empty strings, so year 2024, month 3 with no dates gives "2024|3||".
     */
    fun periodKey(): String = listOf(year.toString(), month.toString(), fromDate.orEmpty(), toDate.orEmpty()).joinToString("|")
}
