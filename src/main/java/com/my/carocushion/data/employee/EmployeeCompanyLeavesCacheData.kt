/*
 * Caches the company leaves payload for one year and month, with its cache time.
 */
package com.my.carocushion.data.employee

import com.my.carocushion.data.response.EmployeeCompanyLeavesPayload

data class EmployeeCompanyLeavesCacheData(
    val year: Int,
    val month: Int,
    val payload: EmployeeCompanyLeavesPayload,
    val cachedAtMillis: Long
) {
    /**
     * Year 2024 and month 3 give "2024|3".
     */
    fun periodKey(): String = "$year|$month"
}
