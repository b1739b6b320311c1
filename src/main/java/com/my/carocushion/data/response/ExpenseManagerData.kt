/*
 * Carries the expense manager plus can_manage and can_view flags; both flags read false when their
 * keys are missing.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class ExpenseManagerData(
    @SerializedName("expense_manager") val expenseManager: ExpenseManagerInfo? = null,
    @SerializedName("can_manage") val canManage: Boolean = false,
    @SerializedName("can_view") val canView: Boolean = false
)
