package com.my.carocushion.data.Database.DataModel

import androidx.room.ColumnInfo
import androidx.room.Entity

/** Cached recycle bin JSON payload for a company and user. */
@Entity(tableName = "expense_recycle_bin_cache", primaryKeys = ["companyId", "userId"])
data class ExpenseRecycleBinCacheEntity(
    val companyId: Int,
    @ColumnInfo(name = "userId")
    val userId: Int,
    @ColumnInfo(name = "payloadJson")
    val payloadJson: String,
    @ColumnInfo(name = "cachedAtMillis")
    val cachedAtMillis: Long = 0L,
)
