package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of the piece, piece-month, monthly and overtime earning calls. Absent keys keep these
 * defaults, but an explicit JSON null can still put null into message.
 */
data class EmployeeEarningResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: EmployeeEarningPayload? = null
)
