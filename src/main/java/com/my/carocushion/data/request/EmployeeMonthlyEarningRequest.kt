package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/** Aylık kazanç isteği — snake_case gövde. */
data class EmployeeMonthlyEarningRequest(
    @SerializedName("year") val year: Int,
    @SerializedName("month") val month: Int,
    @SerializedName("from_date") val fromDate: String? = null,
    @SerializedName("to_date") val toDate: String? = null,
    @SerializedName("leave_dates") val leaveDates: List<String>? = null
)
