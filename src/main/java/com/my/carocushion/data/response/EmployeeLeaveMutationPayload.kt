package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Result of adding, updating or deleting a leave. The two flags stay null when the server leaves
 * them out; callers treat null as false.
 */
data class EmployeeLeaveMutationPayload(
    @SerializedName("leave") val leave: EmployeeLeaveItem? = null,
    @SerializedName("salary_needs_refresh") val salaryNeedsRefresh: Boolean? = null,
    @SerializedName("salary_recalculated") val salaryRecalculated: Boolean? = null
)
