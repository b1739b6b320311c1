package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Check success before using data, which can be null even on a reply Gson parsed.
 */
data class PaymentQrConfigResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: PaymentQrConfigModel? = null
)
