/*
 * Room table row caching a JSON payload and its save time, one per company, user and cacheKey.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

@Entity(
    tableName = "expense_reports_meta",
    primaryKeys = ["companyId", "userId", "cacheKey"]
)
data class ExpenseReportsMetaEntity(
    val companyId: Int,
    val userId: Int,
    val cacheKey: String,
    val payloadJson: String,
    val cachedAtMillis: Long
)
