/*
 * Response envelope: success defaults to false, message defaults to empty, and data stays null
 * when its key is absent.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeePieceEntriesResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: EmployeePieceEntriesPayload? = null
)
