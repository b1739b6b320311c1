/*
 * Room row recording the total and cache time of one retailer list, keyed by company, user, filter
 * and sort.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

@Entity(tableName = "retailers_list_meta", primaryKeys = ["companyId", "userId", "filterKey", "sortKey"])
data class RetailerListMetaEntity(
    val companyId: Int,
    val userId: Int,
    val filterKey: String = "",
    val sortKey: String = "name_asc",
    val total: Int = 0,
    val cachedAtMillis: Long = 0L
)
