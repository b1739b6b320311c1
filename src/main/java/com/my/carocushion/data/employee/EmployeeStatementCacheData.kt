/*
 * Pairs one employee's statement with the query that produced it and the time it was cached.
 */
package com.my.carocushion.data.employee

import com.my.carocushion.data.response.EmployeeStatementData

data class EmployeeStatementCacheData(
    val employeeId: Int,
    val employeeName: String?,
    val statement: EmployeeStatementData,
    val cachedAtMillis: Long,
    val query: EmployeeStatementQuery,
)
