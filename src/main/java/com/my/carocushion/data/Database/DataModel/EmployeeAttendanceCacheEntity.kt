/*
 * Room entity caching a JSON payload for one employee and period, with one row per company, user,
 * employee and periodKey.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

@Entity(
        tableName = "employee_attendance_cache",
        primaryKeys = ["companyId", "userId", "employeeId", "periodKey"],
    )
    data class EmployeeAttendanceCacheEntity(
        val companyId: Int,
        val userId: Int,
        val employeeId: Int,
        val periodKey: String,
        val payloadJson: String,
        val cachedAtMillis: Long = 0L
    )
