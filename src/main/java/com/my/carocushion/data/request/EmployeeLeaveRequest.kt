package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/** İzin kaydı isteği */
data class EmployeeLeaveRequest(
    @SerializedName("leave_date") val leaveDate: String,
    @SerializedName("leave_type") val leaveType: String? = "full",
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("recalculate_salary") val recalculateSalary: Boolean = false
)
