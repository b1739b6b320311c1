package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

/**
 * The key is company, user, retailerId and cacheKey, so each retailer keeps one row per key and a
 * repeated save replaces that row.
 */
@Entity(
    tableName = "retailer_statement_cache",
    primaryKeys = ["companyId", "userId", "retailerId", "cacheKey"]
)
data class RetailerStatementCacheEntity(
    val companyId: Int,
    val userId: Int,
    val retailerId: Int,
    val cacheKey: String,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L
)
