package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Employee header of the performance report. No caller reads a field yet; all are nullable.
 */
data class EmployeePerformanceEmployee(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("wage_type") val wageType: String? = null
)
