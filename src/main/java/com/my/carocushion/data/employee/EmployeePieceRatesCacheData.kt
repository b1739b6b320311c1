/*
 * Caches an employee's piece rate list with the time it was cached.
 */
package com.my.carocushion.data.employee

import com.my.carocushion.data.response.EmployeePieceRateItem

data class EmployeePieceRatesCacheData(
    val employeeId: Int,
    val rates: List<EmployeePieceRateItem>,
    val cachedAtMillis: Long
)
