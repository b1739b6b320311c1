package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * One page of a retailer's ledger; data can be null even on a reply Gson parsed.
 */
data class RetailerLedgerResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: RetailerLedgerData? = null
)
