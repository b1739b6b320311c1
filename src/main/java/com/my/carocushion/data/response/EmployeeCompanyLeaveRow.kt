package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/** One row per employee in the company leave register. */
data class EmployeeCompanyLeaveRow(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("wage_type") val wageType: String? = null,
    @SerializedName("leave_count") val leaveCount: Int? = 0,
    @SerializedName("leave_days") val leaveDays: Double? = 0.0
)
