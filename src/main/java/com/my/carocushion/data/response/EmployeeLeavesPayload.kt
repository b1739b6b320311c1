/*
 * Gson-mapped data block of a leaves response: the employee, a summary and the leave entries,
 * which default to an empty list.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeLeavesPayload(
    @SerializedName("employee") val employee: EmployeeItem? = null,
    @SerializedName("summary") val summary: EmployeeLeaveSummary? = null,
    @SerializedName("leaves") val leaves: List<EmployeeLeaveItem> = emptyList(),
)
