/*
 * Envelope of the payments and unpaid-earnings lists; data is null without its key.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeePaymentsResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: EmployeePaymentsPayload? = null
)
