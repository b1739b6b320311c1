/*
 * Outer wrapper of the attendance calendar reply; data stays null when the response has no
 * payload.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeAttendanceCalendarResModel(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: EmployeeAttendanceCalendarPayload? = null
)
