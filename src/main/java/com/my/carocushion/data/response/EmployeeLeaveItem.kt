package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * One leave row. All fields are nullable so partial server rows still parse.
 */
data class EmployeeLeaveItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("leave_date") val leaveDate: String? = null,
    @SerializedName("leave_type") val leaveType: String? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("created_by_name") val createdByName: String? = null
)
