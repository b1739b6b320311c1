package com.my.carocushion.data.expense

import com.my.carocushion.data.response.ExpenseEntryItem
import com.my.carocushion.data.response.ExpenseListMeta
import com.my.carocushion.data.response.ExpenseSummaryData

/** Items + meta for one expense list query. */
data class ExpenseListCacheData(
    val entries: List<ExpenseEntryItem> = emptyList(),
    val meta: ExpenseListMeta? = null,
    val todaySummary: ExpenseSummaryData? = null,
    val currentPage: Int = 1,
    val lastPage: Int = 1,
    val total: Int = 0,
    val highestLoadedPage: Int = 1,
    val cachedAtMillis: Long = 0L,
    val query: ExpenseListQuery = ExpenseListQuery(),
)
