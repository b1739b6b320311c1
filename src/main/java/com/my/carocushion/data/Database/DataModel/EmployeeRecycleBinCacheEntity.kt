/*
 * Room row holding the recycle-bin payload string for a company and user.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

/**
 * The key has no employee field, so each company and user has one row.
 */
@Entity(tableName = "employee_recycle_bin_cache", primaryKeys = ["companyId", "userId"])
data class EmployeeRecycleBinCacheEntity(
    val companyId: Int,
    val userId: Int,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L,
)
