/*
 * Holds one employee performance report parsed from JSON by Gson, with each property bound to its
 * snake_case key. Period, schedule and working-hour settings sit beside nested company, employee
 * and summary objects and the per-day, legend and note lists.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use. A key missing from the JSON then keeps its default: total_employees becomes 1 and days
 * becomes an empty list.
 */
data class EmployeePerformanceReport(
    @SerializedName("report_id") val reportId: String? = null,
    @SerializedName("generated_at") val generatedAt: String? = null,
    @SerializedName("report_type") val reportType: String? = null,
    @SerializedName("year") val year: Int? = null,
    @SerializedName("month") val month: Int? = null,
    @SerializedName("period_label") val periodLabel: String? = null,
    @SerializedName("total_employees") val totalEmployees: Int? = 1,
    @SerializedName("punch_attendance_enabled") val punchAttendanceEnabled: Boolean? = false,
    @SerializedName("scheduled_timing") val scheduledTiming: String? = null,
    @SerializedName("check_in_time") val checkInTime: String? = null,
    @SerializedName("duty_end_time") val dutyEndTime: String? = null,
    @SerializedName("break_duration_minutes") val breakDurationMinutes: Int? = null,
    @SerializedName("daily_working_hours") val dailyWorkingHours: Double? = null,
    @SerializedName("company") val company: EmployeePerformanceCompany? = null,
    @SerializedName("employee") val employee: EmployeePerformanceEmployee? = null,
    @SerializedName("summary") val summary: EmployeePerformanceSummary? = null,
    @SerializedName("days") val days: List<EmployeePerformanceDay> = emptyList(),
    @SerializedName("legend") val legend: List<EmployeePerformanceLegendItem> = emptyList(),
    @SerializedName("notes") val notes: List<String> = emptyList()
)
