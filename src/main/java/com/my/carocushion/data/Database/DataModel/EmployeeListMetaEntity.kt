/*
 * Room row storing the total count and timestamp for one employee list, keyed by company, user,
 * filter and sort.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

/**
 * Saving a row with an existing key combination replaces that list's metadata rather than adding a
 * new row.
 */
@Entity(tableName = "employees_list_meta", primaryKeys = ["companyId", "userId", "filterKey", "sortKey"])
data class EmployeeListMetaEntity(
    val companyId: Int,
    val userId: Int,
    val filterKey: String = "",
    val sortKey: String = "name_asc",
    val total: Int = 0,
    val cachedAtMillis: Long = 0L,
)
