/*
 * Wraps the company profile reply: a success flag, a message and an optional company.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

class CompanyProfileResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: CompanyModel? = null
)
