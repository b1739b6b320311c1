/*
 * Gson request body that sends one OTP string under the key otp.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

data class AppLockPinVerifyOtpRequest(
    @SerializedName("otp") val otp: String
)
