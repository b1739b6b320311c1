/*
 * Gson model for a summary of piece entries: a count plus piece and amount totals, all nullable.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Totals are Doubles, so fractional values can appear, while entry_count is an Int.
 */
data class EmployeePieceEntriesSummary(
    @SerializedName("entry_count") val entryCount: Int? = null,
    @SerializedName("total_pieces") val totalPieces: Double? = null,
    @SerializedName("total_amount") val totalAmount: Double? = null
)
