package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

/**
 * Keyed by company, user and cacheKey, so companies or users sharing a cacheKey keep their own rows.
 */
@Entity(tableName = "sales_reports_meta", primaryKeys = ["companyId", "userId", "cacheKey"])
data class SaleReportsMetaEntity(
    val companyId: Int,
    val userId: Int,
    val cacheKey: String,
    val payloadJson: String,
    val cachedAtMillis: Long,
)
