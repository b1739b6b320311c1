/*
 * Room entity caching a company-wide leaves JSON payload per period, with one row per company,
 * user and periodKey, unlike the per-employee leaves cache.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

@Entity(
        tableName = "employee_company_leaves_cache",
        primaryKeys = ["companyId", "userId", "periodKey"],
    )
    data class EmployeeCompanyLeavesCacheEntity(
        val companyId: Int,
        val userId: Int,
        val periodKey: String,
        val payloadJson: String,
        val cachedAtMillis: Long = 0L
    )
