package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The reply to adding, updating, deleting or defaulting a method; data may be null.
 */
data class PaymentMethodResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: PaymentMethodModel? = null
)
