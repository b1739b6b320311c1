/*
 * Keeps one row of list state per company, user, filterKey and searchKey: a summary string, paging
 * bounds, a total and the cache time.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

@Entity(
    tableName = "expenses_list_meta",
    primaryKeys = ["companyId", "userId", "filterKey", "searchKey"]
)
/**
 * Paging fields default to page 1 and a total of 0.
 */
data class ExpenseListMetaEntity(
    val companyId: Int,
    val userId: Int,
    val filterKey: String,
    val searchKey: String = "",
    val summaryJson: String? = null,
    val lastPage: Int = 1,
    val total: Int = 0,
    val highestLoadedPage: Int = 1,
    val cachedAtMillis: Long = System.currentTimeMillis()
)
