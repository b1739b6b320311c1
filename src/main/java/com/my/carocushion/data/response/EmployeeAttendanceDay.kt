/*
 * Describes one day of attendance: its date and status, an optional leave type and id, and a day
 * weight that defaults to zero.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeAttendanceDay(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("leave_type")
    val leaveType: String? = null,
    @SerializedName("leave_id")
    val leaveId: Int? = null,
    @SerializedName("day_weight")
    val dayWeight: Double? = 0.0
)
