/*
 * Wraps the company status reply: a success flag, a message and optional company-and-user data.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

class CompanyStatusResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: CompanyStatusData? = null
)
