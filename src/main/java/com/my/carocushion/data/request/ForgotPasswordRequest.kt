package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * Used for the first send and for a resend of the reset OTP; companySlug may be null.
 */
data class ForgotPasswordRequest(
    @SerializedName("email") val email: String,
    @SerializedName("company_slug") val companySlug: String? = null
)
