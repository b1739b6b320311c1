package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The saved payment methods; a null data is shown as an empty list.
 */
data class PaymentMethodsResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: List<PaymentMethodModel>? = null
)
