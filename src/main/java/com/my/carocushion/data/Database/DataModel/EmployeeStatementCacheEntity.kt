/*
 * Room row holding one employee's statement payload string for a single period key, per company
 * and user.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

/**
 * The period key is part of the primary key, so one employee can have several statement rows.
 */
@Entity(tableName = "employee_statement_cache", primaryKeys = ["companyId", "userId", "employeeId", "periodKey"])
data class EmployeeStatementCacheEntity(
    val companyId: Int,
    val userId: Int,
    val employeeId: Int,
    val periodKey: String,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L,
)
