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
    /** pinResetAllowed is set by the app-lock OTP check; null means not allowed. */
    data class Data(
        @SerializedName("pin_reset_allowed") val pinResetAllowed: Boolean? = null
    )
}
