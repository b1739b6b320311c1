/*
 * Gson-mapped attendance and hours totals for one employee; when a key is absent, the numbers
 * default to zero and the two labels stay null.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeePerformanceSummary(
    @SerializedName("present_days") val presentDays: Double? = 0.0,
    @SerializedName("absent_days") val absentDays: Double? = 0.0,
    @SerializedName("leave_days") val leaveDays: Double? = 0.0,
    @SerializedName("weekly_off") val weeklyOff: Int? = 0,
    @SerializedName("holiday") val holiday: Int? = 0,
    @SerializedName("ot_hours") val otHours: Double? = 0.0,
    @SerializedName("working_hours") val workingHours: Double? = 0.0,
    @SerializedName("ot_hours_label") val otHoursLabel: String? = null,
    @SerializedName("working_hours_label") val workingHoursLabel: String? = null
)
