/*
 * Caches an employee's leaves list for an optional date range, with its cache time.
 */
package com.my.carocushion.data.employee

import com.my.carocushion.data.response.EmployeeLeavesListData

data class EmployeeLeavesCacheData(
    val employeeId: Int,
    val fromDate: String?,
    val toDate: String?,
    val data: EmployeeLeavesListData,
    val cachedAtMillis: Long
) {
    /**
     * Null dates become empty strings, so a cache with no range gives "|".
     */
    fun periodKey(): String = listOf(fromDate.orEmpty(), toDate.orEmpty()).joinToString("|")
}
