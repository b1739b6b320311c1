/*
 * Top-level statement response with a success flag, a message and a payload that stays null when
 * data is missing.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeStatementResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: EmployeeStatementPayload? = null
)
