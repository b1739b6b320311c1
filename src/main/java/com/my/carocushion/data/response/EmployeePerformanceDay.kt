package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * One day row of the performance report: the status code (P, A, L, OT, H, WO, or "-" outside the
 * salary period), the IN / OUT times and the hours. No caller reads a field yet; all are nullable.
 */
data class EmployeePerformanceDay(
    @SerializedName("date") val date: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("in_time") val inTime: String? = null,
    @SerializedName("out_time") val outTime: String? = null,
    @SerializedName("working_hours") val workingHours: Double? = null,
    @SerializedName("ot_hours") val otHours: Double? = null
)
