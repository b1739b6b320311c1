/*
 * Parameters for one employee's statement request.
 */
package com.my.carocushion.data.employee

data class EmployeeStatementQuery(
    val employeeId: Int,
    val fromDate: String? = null,
    val toDate: String? = null,
    val sort: String = "asc",
) {
    /**
     * Leaves out employeeId, and null dates become empty, so with both dates null and the default
     * sort the key is "||asc".
     */
    fun periodKey(): String = "${fromDate.orEmpty()}|${toDate.orEmpty()}|$sort"
}
