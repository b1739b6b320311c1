/*
 * Room table row holding one JSON payload of the piece rate catalog per company and user pair.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

@Entity(tableName = "piece_rate_catalog_cache", primaryKeys = ["companyId", "userId"])
data class PieceRateCatalogCacheEntity(
    val companyId: Int,
    val userId: Int,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L
)
