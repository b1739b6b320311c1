package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The user cash report for a date range. cachedAtMillis is not sent by the server: the app stamps
 * the fetch time on it (0 means unknown) and keeps it in the cached copy.
 */
data class ExpenseUserCashData(
    @SerializedName("from_date") val fromDate: String? = null,
    @SerializedName("to_date") val toDate: String? = null,
    @SerializedName("users") val users: List<ExpenseUserCashRow> = emptyList(),
    @SerializedName("totals") val totals: ExpenseUserCashTotals? = null,
    @SerializedName("cached_at_millis") val cachedAtMillis: Long = 0L
)
