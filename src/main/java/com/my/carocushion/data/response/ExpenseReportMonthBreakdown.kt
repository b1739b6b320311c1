package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Entry count of one calendar month inside a report's range; the dates are yyyy-MM-dd.
 */
data class ExpenseReportMonthBreakdown(
    @SerializedName("year") val year: Int? = null,
    @SerializedName("month") val month: Int? = null,
    @SerializedName("from_date") val fromDate: String? = null,
    @SerializedName("to_date") val toDate: String? = null,
    @SerializedName("entry_count") val entryCount: Int? = null
)
