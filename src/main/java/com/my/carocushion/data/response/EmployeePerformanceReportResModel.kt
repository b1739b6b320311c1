/*
 * Top-level response envelope that pairs a success flag and message with the report payload under
 * data.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeePerformanceReportResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: EmployeePerformanceReportPayload? = null
)
