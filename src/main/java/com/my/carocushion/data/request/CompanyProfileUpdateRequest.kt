/*
 * Gson request body for a company profile update, where only name is required.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

data class CompanyProfileUpdateRequest(
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("address") val address: String? = null
)
