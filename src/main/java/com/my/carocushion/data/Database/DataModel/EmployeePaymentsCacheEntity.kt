/*
 * Room row holding one employee's payments as a single payload string, stored separately for each
 * company and user.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

/**
 * Each employee has at most one row per company and user.
 */
@Entity(tableName = "employee_payments_cache", primaryKeys = ["companyId", "userId", "employeeId"])
data class EmployeePaymentsCacheEntity(
    val companyId: Int,
    val userId: Int,
    val employeeId: Int,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L,
)
