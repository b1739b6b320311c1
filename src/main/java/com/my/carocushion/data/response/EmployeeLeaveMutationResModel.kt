/*
 * Holds the Gson-parsed response to a leave change: a success flag, a message and an optional
 * payload.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeLeaveMutationResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: EmployeeLeaveMutationPayload? = null,
)
