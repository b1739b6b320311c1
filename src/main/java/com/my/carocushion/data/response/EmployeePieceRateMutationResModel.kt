/*
 * Gson envelope for a piece rate mutation reply, with a success flag, a message and an optional
 * payload.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeePieceRateMutationResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: EmployeePieceRateMutationPayload? = null
)
