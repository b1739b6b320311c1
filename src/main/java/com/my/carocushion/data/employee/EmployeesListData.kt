/*
 * Cached employee list result with its query, total count, fetch time and paging positions, all of
 * which default to page 1.
 */
package com.my.carocushion.data.employee

import com.my.carocushion.data.response.EmployeeItem

data class EmployeesListData(
    val employees: List<EmployeeItem>,
    val total: Int,
    val cachedAtMillis: Long,
    val query: EmployeesQuery,
    val currentPage: Int = 1,
    val lastPage: Int = 1,
    val highestLoadedPage: Int = 1,
)
