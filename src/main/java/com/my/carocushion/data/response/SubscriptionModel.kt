package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The company's current subscription; validUntilLabel is the server's ready-made expiry text.
 */
data class SubscriptionModel(
    @SerializedName("valid_until_label") val validUntilLabel: String? = null
)
