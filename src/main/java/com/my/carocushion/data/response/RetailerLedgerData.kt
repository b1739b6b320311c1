/*
 * Groups one retailer's record, ledger summary, a page of bills and paging details; bills defaults
 * empty when its key is missing.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class RetailerLedgerData(
    @SerializedName("retailer") val retailer: RetailerItem? = null,
    @SerializedName("summary") val summary: LedgerSummary? = null,
    @SerializedName("bills") val bills: List<LedgerBill> = emptyList(),
    @SerializedName("pagination") val pagination: SalePagination? = null
)
