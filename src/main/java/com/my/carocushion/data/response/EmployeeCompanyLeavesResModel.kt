package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Company-wide leave register (all employees).
 */
data class EmployeeCompanyLeavesResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: EmployeeCompanyLeavesPayload? = null
)
