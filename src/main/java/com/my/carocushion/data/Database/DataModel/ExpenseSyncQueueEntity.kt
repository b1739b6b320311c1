/*
 * Room table of queued expense operations per company and user, with an optional payload and retry
 * fields.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "expenses_sync_queue",
    indices = [Index(value = ["companyId", "userId"]), Index(value = ["nextRetryAtMillis"])],
)
/**
 * An id of 0 lets Room generate the key on insert, and createdAtMillis is taken when the object is
 * built.
 */
data class ExpenseSyncQueueEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val companyId: Int,
    val userId: Int,
    val operation: String,
    val expenseId: Int? = null,
    val payloadJson: String? = null,
    val createdAtMillis: Long = System.currentTimeMillis(),
    val retryCount: Int = 0,
    val lastError: String? = null,
    val nextRetryAtMillis: Long = 0
)
