package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index leads with companyId and userId, so queries that filter by company and user first can
 * use it, optionally narrowed by employee and operation.
 */
@Entity(
    tableName = "employee_sync_queue",
    indices = [Index(value = ["companyId", "userId", "employeeId", "operation"])]
)
data class EmployeeSyncQueueEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val companyId: Int,
    val userId: Int,
    val operation: String,
    val employeeId: Int? = null,
    val payloadJson: String? = null,
    val createdAtMillis: Long = System.currentTimeMillis(),
    val retryCount: Int = 0,
    val lastError: String? = null,
    val nextRetryAtMillis: Long = 0L
)
