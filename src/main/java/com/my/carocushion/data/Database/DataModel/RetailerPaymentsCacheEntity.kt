package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * companyId alone is the primary key, so each company holds one cached payments row; saving
 * another retailer's payments replaces it.
 */
@Entity(tableName = "retailer_payments_cache")
data class RetailerPaymentsCacheEntity(
    @PrimaryKey val companyId: Int,
    val userId: Int,
    val retailerId: Int,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L
)
