package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only cacheKey is the key. Two companies or users sharing a cacheKey overwrite each other.
 */
@Entity(tableName = "sale_reports_meta")
data class SaleReportsMetaEntity(
    val companyId: Int,
    val userId: Int,
    @PrimaryKey val cacheKey: String,
    val payloadJson: String,
    val cachedAtMillis: Long,
)
