/*
 * Gson-mapped leave totals, overall and for one labelled month, with its year and month.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Counts default to zero but are nullable, so readers must also handle null.
 */
data class EmployeeLeaveSummary(
    @SerializedName("total_leaves") val totalLeaves: Int? = 0,
    @SerializedName("this_month_leaves") val thisMonthLeaves: Int? = 0,
    @SerializedName("this_month_leave_days") val thisMonthLeaveDays: Double? = 0.0,
    @SerializedName("this_month_label") val thisMonthLabel: String? = null,
    @SerializedName("year") val year: Int? = null,
    @SerializedName("month") val month: Int? = null,
)
