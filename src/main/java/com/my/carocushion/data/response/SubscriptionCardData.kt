package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * One plan card. Null originalPrice, savePercent or maxUsers mean the server sent none (the card
 * then shows no strike price, a derived or no saving, no users line); maxUsers 0 or less means
 * unlimited. features and moduleAccess hold keys (moduleAccess may hold "*").
 */
data class SubscriptionCardData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("original_price") val originalPrice: Double? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("billing_cycle") val billingCycle: String? = null,
    @SerializedName("save_percent") val savePercent: Int? = null,
    @SerializedName("max_users") val maxUsers: Int? = null,
    @SerializedName("features") val features: List<String>? = null,
    @SerializedName("module_access") val moduleAccess: List<String>? = null,
    @SerializedName("is_most_popular") val isMostPopular: Boolean = false
)
