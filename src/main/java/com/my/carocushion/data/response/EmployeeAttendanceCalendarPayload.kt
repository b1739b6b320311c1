/*
 * Carries the data block of an employee attendance calendar reply: the employee, the year and
 * month or date range covered, one entry per day, and overtime totals with their entries. Keys
 * missing from the JSON keep these defaults, while an explicit JSON null still gives null in the
 * nullable fields.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeAttendanceCalendarPayload(
    @SerializedName("employee")
    val employee: EmployeeItem? = null,
    @SerializedName("year")
    val year: Int? = null,
    @SerializedName("month")
    val month: Int? = null,
    @SerializedName("from_date")
    val fromDate: String? = null,
    @SerializedName("to_date")
    val toDate: String? = null,
    @SerializedName("days")
    val days: List<EmployeeAttendanceDay> = emptyList(),
    @SerializedName("ot_hours")
    val otHours: Double? = 0.0,
    @SerializedName("ot_amount")
    val otAmount: Double? = 0.0,
    @SerializedName("ot_days")
    val otDays: Int? = 0,
    @SerializedName("ot_entries")
    val otEntries: List<EmployeeOtEntry> = emptyList()
)
