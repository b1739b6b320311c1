/*
 * Request body serialized with Gson for creating a payment method; only type is required, and
 * every other field defaults to null.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * Expiry month and year are separate integers, while the card number is kept as a string.
 */
data class PaymentMethodCreateRequest(
    @SerializedName("type")        val type: String,
    @SerializedName("holder_name") val holderName: String? = null,
    @SerializedName("card_number") val cardNumber: String? = null,
    @SerializedName("expiry_month") val expiryMonth: Int? = null,
    @SerializedName("expiry_year") val expiryYear: Int? = null,
    @SerializedName("account_id") val accountId: String? = null,
    @SerializedName("is_default")  val isDefault: Boolean? = null
)
