/*
 * Caches a page of recycle-bin employees with their total count, page numbers and cache time; both
 * page numbers default to 1.
 */
package com.my.carocushion.data.employee

import com.my.carocushion.data.response.EmployeeItem

data class EmployeeRecycleBinCacheData(
    val employees: List<EmployeeItem>,
    val total: Int,
    val cachedAtMillis: Long,
    val currentPage: Int = 1,
    val lastPage: Int = 1
)
