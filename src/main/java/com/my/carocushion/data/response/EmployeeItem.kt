/*
 * Holds one employee record as Gson reads it from or writes it to JSON, with each property bound
 * to a snake_case key by its SerializedName annotation. Fields cover identity, pay, shift hours,
 * weekend working rules and account balances, and every one is nullable so a response may leave
 * any of them out.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor
 * that Gson can use. A key missing from the JSON then keeps its default (status "active",
 * shift_code "general", balances 0.0). A key sent as explicit null still sets the field to null,
 * so callers must handle null even where a default exists.
 */
data class EmployeeItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("status") val status: String? = "active",

    // Compensation
    @SerializedName("wage_type") val wageType: String? = null,
    @SerializedName("monthly_salary") val monthlySalary: Double? = null,
    @SerializedName("default_piece_rate") val defaultPieceRate: Double? = null,
    @SerializedName("default_ot_rate") val defaultOtRate: Double? = null,

    // Shift
    @SerializedName("check_in_time") val checkInTime: String? = null,
    @SerializedName("duty_end_time") val dutyEndTime: String? = null,
    @SerializedName("break_duration_minutes") val breakDurationMinutes: Int? = null,
    @SerializedName("break_included_in_hours") val breakIncludedInHours: Boolean? = false,
    @SerializedName("daily_working_hours") val dailyWorkingHours: Double? = null,
    @SerializedName("daily_working_hours_manual") val dailyWorkingHoursManual: Boolean? = false,
    @SerializedName("shift_code") val shiftCode: String? = "general",

    // Weekly Off
    @SerializedName("saturday_working") val saturdayWorking: Boolean? = true,
    @SerializedName("saturday_include_in_salary") val saturdayIncludeInSalary: Boolean? = true,
    @SerializedName("sunday_working") val sundayWorking: Boolean? = false,
    @SerializedName("sunday_include_in_salary") val sundayIncludeInSalary: Boolean? = false,

    // Account
    @SerializedName("opening_balance") val openingBalance: Double? = 0.0,
    @SerializedName("opening_balance_date") val openingBalanceDate: String? = null,
    @SerializedName("notes") val notes: String? = null,

    @SerializedName("outstanding") val outstanding: Double? = 0.0,
    @SerializedName("advance") val advance: Double? = 0.0,
    @SerializedName("closing_balance") val closingBalance: Double? = 0.0,
    @SerializedName("recycled_at") val recycledAt: String? = null,
    @SerializedName("recycled_by") val recycledBy: Int? = null,
    @SerializedName("recycled_by_name") val recycledByName: String? = null

)
