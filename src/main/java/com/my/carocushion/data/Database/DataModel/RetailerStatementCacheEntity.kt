package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

/**
 * The key pairs retailerId with cacheKey, so each retailer keeps one row per key and a repeated
 * save replaces that row; companyId is outside the key.
 */
@Entity(
    tableName = "retailer_statement_cache",
    primaryKeys = ["retailerId", "cacheKey"]
)
data class RetailerStatementCacheEntity(
    val companyId: Int,
    val userId: Int,
    val retailerId: Int,
    val cacheKey: String,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L
)
