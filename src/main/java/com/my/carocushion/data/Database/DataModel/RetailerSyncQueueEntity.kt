/*
 * Room row for one queued retailer operation; unlike the payment queue, retailerId is nullable,
 * and rows are indexed by companyId with userId and by nextRetryAtMillis.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "retailers_sync_queue",
    indices = [Index(value = ["companyId", "userId"]), Index(value = ["nextRetryAtMillis"])],
)
/**
 * A new row starts with retryCount 0, no lastError and nextRetryAtMillis 0 unless the caller
 * passes other values.
 */
data class RetailerSyncQueueEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val companyId: Int,
    val userId: Int,
    val operation: String,
    val retailerId: Int? = null,
    val payloadJson: String? = null,
    val createdAtMillis: Long = System.currentTimeMillis(),
    val retryCount: Int = 0,
    val lastError: String? = null,
    val nextRetryAtMillis: Long = 0L
)
