/*
 * Pairs a single payment with a ledger summary; either is null when absent.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class RetailerPaymentPayload(
    @SerializedName("payment") val payment: RetailerPaymentItem? = null,
    @SerializedName("summary") val summary: LedgerSummary? = null
)
