/*
 * Wraps the report under the JSON key report; the report is null when that key is absent.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeePerformanceReportPayload(
    @SerializedName("report") val report: EmployeePerformanceReport? = null
)
