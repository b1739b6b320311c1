package com.my.carocushion.data.Database.DataModel

/**
 * Statements are cached per periodKey too, so each period of an employee gets its own row.
 */
data class EmployeeStatementCacheEntity(
    val companyId: Int,
    val userId: Int,
    val employeeId: Int,
    val periodKey: String,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L,
)
