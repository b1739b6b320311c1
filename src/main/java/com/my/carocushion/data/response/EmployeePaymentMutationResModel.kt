package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the create and update employee payment calls. Absent keys keep these defaults, but
 * an explicit JSON null can still put null into message.
 */
data class EmployeePaymentMutationResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: EmployeePaymentMutationPayload? = null
)
