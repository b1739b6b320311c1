/*
 * Room row caching one retailer, with a few plain columns beside the full payloadJson.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.Index

/**
 * The key spans company, user and retailer, so the same retailerId is stored once per company and
 * user pair.
 */
@Entity(
    tableName = "retailers", primaryKeys = ["companyId", "userId", "retailerId"],
    indices = [Index(value = ["companyId", "userId"]), Index(value = ["companyId", "userId", "name"])],
)
data class RetailerEntity(
    val companyId: Int,
    val userId: Int,
    val retailerId: Int,
    val name: String? = null,
    val mobile: String? = null,
    val type: String? = null,
    val status: String? = null,
    val payloadJson: String,
    val updatedAtMillis: Long = System.currentTimeMillis()
)
