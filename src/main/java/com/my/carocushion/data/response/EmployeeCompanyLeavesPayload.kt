/*
 * Holds one month of the company leave register as Gson reads it: the period, one summary row per
 * employee, and the separate leave entries.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeCompanyLeavesPayload(
    @SerializedName("year") val year: Int? = null,
    @SerializedName("month") val month: Int? = null,
    @SerializedName("month_label") val monthLabel: String? = null,
    @SerializedName("employees") val employees: List<EmployeeCompanyLeaveRow> = emptyList(),
    @SerializedName("leaves") val leaves: List<EmployeeLeaveItem> = emptyList()
)
