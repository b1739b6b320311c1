package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * A plain success/message reply; error bodies parse into it too. data is null when absent.
 */
data class ApiMessageResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: Data? = null
) {
    /**
     * pinResetAllowed is set by the app-lock OTP check; null means not allowed. emailMasked is set
     * when the forgot-PIN OTP was sent: the address it went to, partly hidden.
     */
    data class Data(
        @SerializedName("pin_reset_allowed") val pinResetAllowed: Boolean? = null,
        @SerializedName("email_masked") val emailMasked: String? = null
    )
}
