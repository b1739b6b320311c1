package com.my.carocushion.data.Database.DataModel

/**
 * Cached list metadata scoped per company and user; the default cachedAtMillis of 0 marks an entry
 * never stamped.
 */
data class EmployeeListMetaEntity(
    val companyId: Int,
    val userId: Int,
    val filterKey: String = "",
    val sortKey: String = "name_asc",
    val total: Int = 0,
    val cachedAtMillis: Long = 0L,
)
