/*
 * Caches an employee's payments payload with the time it was cached.
 */
package com.my.carocushion.data.employee

import com.my.carocushion.data.response.EmployeePaymentsPayload

data class EmployeePaymentsCacheData(
    val employeeId: Int,
    val payload: EmployeePaymentsPayload,
    val cachedAtMillis: Long
)
