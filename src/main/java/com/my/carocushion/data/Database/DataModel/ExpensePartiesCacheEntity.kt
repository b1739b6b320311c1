/*
 * Caches one payload string per company and user; cachedAtMillis defaults to 0 rather than the
 * current time.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

@Entity(
    tableName = "expense_parties_cache",
    primaryKeys = ["companyId", "userId"]
)
data class ExpensePartiesCacheEntity(
    val companyId: Int,
    val userId: Int,
    val payloadJson: String,
    val cachedAtMillis: Long = 0L
)
