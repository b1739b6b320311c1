package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Totals over all users of the user cash report; missing values are shown as zero.
 */
data class ExpenseUserCashTotals(
    @SerializedName("money_in") val moneyIn: Double? = null,
    @SerializedName("money_out") val moneyOut: Double? = null,
    @SerializedName("balance") val balance: Double? = null
)
