/*
 * Room row for one queued retailer payment operation, with an optional paymentId and JSON payload
 * plus retry fields; indices cover companyId with userId, and nextRetryAtMillis.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Offline queue for retailer payment operations. Same pattern as retailer sync queue.
 */
@Entity(
    tableName = "retailer_payment_sync_queue",
    indices = [Index(value = ["companyId", "userId"]), Index(value = ["nextRetryAtMillis"])],
)
/**
 * An id of 0 lets Room assign a key on insert; createdAtMillis is set when the object is built,
 * not when it is saved.
 */
data class RetailerPaymentSyncQueueEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val companyId: Int,
    val userId: Int,
    val retailerId: Int,
    val operation: String,
    val paymentId: Int? = null,
    val payloadJson: String? = null,
    val createdAtMillis: Long = System.currentTimeMillis(),
    val retryCount: Int = 0,
    val lastError: String? = null,
    val nextRetryAtMillis: Long = 0L
)
