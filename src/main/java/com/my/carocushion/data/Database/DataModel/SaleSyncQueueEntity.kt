/*
 * Room table row for one pending sale sync operation, holding its owner ids, an optional sale id
 * or JSON payload, and retry bookkeeping.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Immutable DB row model for sale sync queue entries.
 */
@Entity(
    tableName = "sales_sync_queue",
    indices = [Index(value = ["companyId", "userId"]), Index(value = ["nextRetryAtMillis"])],
)
/**
 * An id of 0 lets Room generate the key on insert, and createdAtMillis takes the clock value when
 * the object is built, not when it is saved.
 */
data class SaleSyncQueueEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val companyId: Int,
    val userId: Int,
    val operation: String,
    val saleId: Int? = null,
    val payloadJson: String? = null,
    val createdAtMillis: Long = System.currentTimeMillis(),
    val retryCount: Int = 0,
    val lastError: String? = null,
    val nextRetryAtMillis: Long = 0L
)
