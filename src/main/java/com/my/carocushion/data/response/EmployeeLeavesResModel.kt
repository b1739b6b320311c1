/*
 * Gson-mapped envelope for a leaves request: a success flag, a message and the optional leaves
 * payload.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeLeavesResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: EmployeeLeavesPayload? = null,
)
