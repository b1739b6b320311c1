/*
 * Room table row caching one JSON payload of expense users per company and user pair.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

@Entity(tableName = "expense_users_cache", primaryKeys = ["companyId", "userId"])
data class ExpenseUsersCacheEntity(
    val companyId: Int,
    val userId: Int,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L
)
