/*
 * Gson fills these classes through the SerializedName keys, and every property has a default, so a
 * key missing from the reply leaves its default in place.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * One reply with the company's subscription and the plan cards it can choose; the repository
 * splits it into SubscriptionResponse and SubscriptionCardsResponse.
 */
data class SubscriptionOverviewResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: Data? = null
) {
    /**
     * A reply that lacks subscription or cards leaves that part null rather than empty, so each
     * reader checks both for null.
     */
    data class Data(
        @SerializedName("subscription") val subscription: SubscriptionModel? = null,
        @SerializedName("cards") val cards: List<SubscriptionCardData>? = null
    )
}
