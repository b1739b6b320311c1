package com.my.carocushion.data.Database.DataModel

/**
 * One cached payments payload per company, user and employee, kept as raw JSON text.
 */
data class EmployeePaymentsCacheEntity(
    val companyId: Int,
    val userId: Int,
    val employeeId: Int,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L,
)
