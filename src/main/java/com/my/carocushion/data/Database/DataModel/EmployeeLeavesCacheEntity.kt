/*
 * Room entity caching one employee's leaves JSON payload per period, keyed like the attendance
 * cache by company, user, employee and periodKey.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

@Entity(
        tableName = "employee_leaves_cache",
        primaryKeys = ["companyId", "userId", "employeeId", "periodKey"],
    )
    data class EmployeeLeavesCacheEntity(
        val companyId: Int,
        val userId: Int,
        val employeeId: Int,
        val periodKey: String,
        val payloadJson: String,
        val cachedAtMillis: Long = 0L
    )
