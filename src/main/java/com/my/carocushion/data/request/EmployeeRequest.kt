/*
 * Carries one employee's details as a Gson-mapped payload, with each Kotlin property bound to a
 * snake_case JSON key through its SerializedName annotation, covering identity, wage setup,
 * working hours, weekend rules, opening balance and notes.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * Only name and wageType must be given. For example, EmployeeRequest(name = "A", wageType = "x")
 * also carries status "active", shift_code "general", Saturday working and paid, Sunday neither,
 * break not included, hours not manual and opening_balance 0.0. Under Gson's default settings, the
 * remaining null fields are left out of the JSON.
 */
data class EmployeeRequest(
    @SerializedName("name") val name: String,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("status") val status: String? = "active",
    
    // Wage Configuration
    @SerializedName("wage_type") val wageType: String,
    @SerializedName("monthly_salary") val monthlySalary: Double? = null,
    @SerializedName("default_piece_rate") val defaultPieceRate: Double? = null,
    @SerializedName("default_ot_rate") val defaultOtRate: Double? = null,
    
    // Time Configuration
    @SerializedName("check_in_time") val checkInTime: String? = null,
    @SerializedName("duty_end_time") val dutyEndTime: String? = null,
    @SerializedName("break_duration_minutes") val breakDurationMinutes: Int? = null,
    @SerializedName("break_included_in_hours") val breakIncludedInHours: Boolean? = false,
    @SerializedName("daily_working_hours") val dailyWorkingHours: Double? = null,
    @SerializedName("daily_working_hours_manual") val dailyWorkingHoursManual: Boolean? = false,
    @SerializedName("shift_code") val shiftCode: String? = "general",
    
    // Weekly Rules (Saturday/Sunday)
    @SerializedName("saturday_working") val saturdayWorking: Boolean? = true,
    @SerializedName("saturday_include_in_salary") val saturdayIncludeInSalary: Boolean? = true,
    @SerializedName("sunday_working") val sundayWorking: Boolean? = false,
    @SerializedName("sunday_include_in_salary") val sundayIncludeInSalary: Boolean? = false,
    
    // Balances
    @SerializedName("opening_balance") val openingBalance: Double? = 0.0,
    @SerializedName("opening_balance_date") val openingBalanceDate: String? = null,
    
    // Notes
    @SerializedName("notes") val notes: String? = null
)
