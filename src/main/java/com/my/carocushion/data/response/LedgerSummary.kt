/*
 * Holds a ledger's bill counts, billed and paid amounts, balances and credit figures, mapped from
 * snake_case JSON keys.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Only ledgerBalance defaults to null. So a missing ledger_balance can be told apart from a zero
 * balance, while the other fields read 0 when absent.
 */
data class LedgerSummary(
    @SerializedName("total_bills")           val totalBills: Int? = 0,
    @SerializedName("total_pieces")          val totalPieces: Int? = 0,
    @SerializedName("total_billed_amount")   val totalBilledAmount: Double? = 0.0,
    @SerializedName("total_paid_amount")     val totalPaidAmount: Double? = 0.0,
    @SerializedName("ledger_balance")        val ledgerBalance: Double? = null,
    @SerializedName("total_outstanding_udhaar") val totalOutstandingUdhaar: Double? = 0.0,
    @SerializedName("customer_credit")       val customerCredit: Double? = 0.0,
    @SerializedName("opening_balance")       val openingBalance: Double? = 0.0
)
