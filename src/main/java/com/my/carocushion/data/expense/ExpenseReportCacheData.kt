/*
 * Holds a fetched expense summary with its query and the time it was cached.
 */
package com.my.carocushion.data.expense

import com.my.carocushion.data.response.ExpenseSummaryData

data class ExpenseReportCacheData(
    val summary: ExpenseSummaryData,
    val cachedAtMillis: Long,
    val query: ExpenseReportQuery,
)
