package com.my.carocushion.data.Database.DataModel

/**
 * Immutable DB row model for sale sync queue entries.
 */
data class SaleSyncQueueEntity(
    val id: Long = 0L,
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
