package com.my.carocushion.data.Database.DataModel

/**
 * Recycle-bin cache has no employeeId, so one payload covers a company and user.
 */
data class EmployeeRecycleBinCacheEntity(
    val companyId: Int,
    val userId: Int,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L,
)
