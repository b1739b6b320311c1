package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * A retailer's ledger statement for a date range; entries default to empty when the key is absent.
 */
data class RetailerLedgerStatementData(
    @SerializedName("retailer") val retailer: RetailerItem? = null,
    @SerializedName("summary") val summary: LedgerStatementSummary? = null,
    @SerializedName("entries") val entries: List<LedgerStatementEntry> = emptyList()
)
