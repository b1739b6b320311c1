package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

/**
 * One cached payments row per company, user and retailer; saving that retailer's payments again
 * replaces it.
 */
@Entity(tableName = "retailer_payments_cache", primaryKeys = ["companyId", "userId", "retailerId"])
data class RetailerPaymentsCacheEntity(
    val companyId: Int,
    val userId: Int,
    val retailerId: Int,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L
)
