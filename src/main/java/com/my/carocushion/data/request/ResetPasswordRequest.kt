package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * The passwords go as typed (not trimmed); companySlug may be null.
 */
data class ResetPasswordRequest(
    @SerializedName("email") val email: String,
    @SerializedName("otp") val otp: String,
    @SerializedName("password") val password: String,
    @SerializedName("password_confirmation") val passwordConfirmation: String,
    @SerializedName("company_slug") val companySlug: String? = null
)
