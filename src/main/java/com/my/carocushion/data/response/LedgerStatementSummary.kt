/*
 * Carries a statement's opening and closing balances and its debit and credit totals, as parsed
 * from JSON.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Missing keys default to 0.0, but explicit JSON nulls stay null.
 */
data class LedgerStatementSummary(
    @SerializedName("opening_balance")  val openingBalance: Double? = 0.0,
    @SerializedName("total_debit")      val totalDebit: Double? = 0.0,
    @SerializedName("total_credit")     val totalCredit: Double? = 0.0,
    @SerializedName("closing_balance")  val closingBalance: Double? = 0.0
)
