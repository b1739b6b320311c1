/*
 * Gson body pairing an email with an OTP string for forgot-password verification; the company slug
 * defaults to null.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

data class VerifyForgotPasswordOtpRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("otp")
    val otp: String,
    @SerializedName("company_slug")
    val companySlug: String? = null
)
