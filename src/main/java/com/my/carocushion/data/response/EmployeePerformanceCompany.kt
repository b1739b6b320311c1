package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Company header of the performance report. No caller reads a field yet; all are nullable.
 */
data class EmployeePerformanceCompany(
    @SerializedName("name") val name: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("email") val email: String? = null
)
