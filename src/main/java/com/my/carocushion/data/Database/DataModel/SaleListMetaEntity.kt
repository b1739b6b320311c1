/*
 * Holds cached list metadata with one row per company, user, filter, search and sort combination,
 * so each query variant keeps its own pages, total and summary.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

@Entity(
    tableName = "sales_list_meta",
    primaryKeys = ["companyId", "userId", "filterKey", "searchKey", "sortKey"]
)
/**
 * cachedAtMillis defaults to when the object is built, not when it is stored.
 */
data class SaleListMetaEntity(
    val companyId: Int,
    val userId: Int,
    val filterKey: String,
    val searchKey: String = "",
    val sortKey: String = "latest_first",
    val summaryJson: String? = null,
    val lastPage: Int = 1,
    val total: Int = 0,
    val highestLoadedPage: Int = 1,
    val cachedAtMillis: Long = System.currentTimeMillis()
)
