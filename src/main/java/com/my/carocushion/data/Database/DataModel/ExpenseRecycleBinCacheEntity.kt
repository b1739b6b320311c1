package com.my.carocushion.data.Database.DataModel

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Cached recycle bin JSON payload for a company and user. */
@Entity(tableName = "expense_recycle_bin_cache")
data class ExpenseRecycleBinCacheEntity(
    @PrimaryKey
    val companyId: Int,
    @ColumnInfo(name = "userId", defaultValue = "0")
    val userId: Int,
    @ColumnInfo(name = "payloadJson")
    val payloadJson: String,
    @ColumnInfo(name = "cachedAtMillis", defaultValue = "0")
    val cachedAtMillis: Long = 0L,
)
