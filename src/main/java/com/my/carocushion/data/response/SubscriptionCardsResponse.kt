package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The plan cards of the overview; data is null when the server sent none.
 */
data class SubscriptionCardsResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: List<SubscriptionCardData>? = null
)
