/*
 * Room row holding one employee's piece-rates payload string, stored separately for each company
 * and user.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

/**
 * Each employee has at most one row per company and user.
 */
@Entity(tableName = "employee_piece_rates_cache", primaryKeys = ["companyId", "userId", "employeeId"])
data class EmployeePieceRatesCacheEntity(
    val companyId: Int,
    val userId: Int,
    val employeeId: Int,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L,
)
