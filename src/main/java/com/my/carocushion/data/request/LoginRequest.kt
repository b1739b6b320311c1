package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * companySlug is sent only when the server asked for it; null is left out of the JSON.
 */
data class LoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("company_slug") val companySlug: String? = null
)
