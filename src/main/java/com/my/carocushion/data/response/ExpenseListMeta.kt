/*
 * Extra list details: category definitions, the expense manager, a can_manage flag defaulting to
 * false, and today's summary.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class ExpenseListMeta(
    @SerializedName("categories") val categories: List<ExpenseCategoryMeta> = emptyList(),
    @SerializedName("expense_manager") val expenseManager: ExpenseManagerInfo? = null,
    @SerializedName("can_manage") val canManage: Boolean = false,
    @SerializedName("today_summary") val todaySummary: ExpenseSummaryData? = null
)
