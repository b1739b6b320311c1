/*
 * One page of a retailer's payments with its ledger summary and pagination; payments defaults to
 * an empty list.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class RetailerPaymentsPayload(
    @SerializedName("retailer") val retailer: RetailerItem? = null,
    @SerializedName("summary") val summary: LedgerSummary? = null,
    @SerializedName("payments") val payments: List<RetailerPaymentItem> = emptyList(),
    @SerializedName("pagination") val pagination: SalePagination? = null
)
