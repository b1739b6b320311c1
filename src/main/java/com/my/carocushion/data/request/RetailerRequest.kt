package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * Body of both the create and the update retailer call. The form sends type as "dealer", "retail"
 * or "walk-in", status as "active" or "inactive", and the opening balance date as yyyy-MM-dd;
 * blank optional fields go as null, which Gson leaves out of the JSON.
 */
data class RetailerRequest(
    @SerializedName("name") val name: String,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("type") val type: String? = "dealer",
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("status") val status: String? = "active",
    @SerializedName("opening_balance") val openingBalance: Double? = null,
    @SerializedName("opening_balance_date") val openingBalanceDate: String? = null
)
