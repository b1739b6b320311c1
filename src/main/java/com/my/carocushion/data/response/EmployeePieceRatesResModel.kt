/*
 * Gson envelope for the piece rates reply, shaped like the mutation envelope but carrying
 * EmployeePieceRatesPayload as data.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeePieceRatesResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: EmployeePieceRatesPayload? = null
)
