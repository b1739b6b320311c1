package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * A saved payment method (type "card" or "upi", etc.). Only the last four digits of a card come
 * back. Blank typeLabel, displayTitle and displaySubtitle make the screens build their own text.
 */
data class PaymentMethodModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("type") val type: String = "",
    @SerializedName("type_label") val typeLabel: String = "",
    @SerializedName("holder_name") val holderName: String? = null,
    @SerializedName("last_four") val lastFour: String? = null,
    @SerializedName("expiry_month") val expiryMonth: Int? = null,
    @SerializedName("expiry_year") val expiryYear: Int? = null,
    @SerializedName("expiry_label") val expiryLabel: String? = null,
    @SerializedName("account_id") val accountId: String? = null,
    @SerializedName("is_default") val isDefault: Boolean = false,
    @SerializedName("display_title") val displayTitle: String = "",
    @SerializedName("display_subtitle") val displaySubtitle: String = ""
)
