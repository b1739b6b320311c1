/*
 * Request body for one dated piece-earning entry, with fields mapped to snake_case JSON keys.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

/**
 * Only entryDate is required; the single-entry fields and the lines list are all nullable, so
 * callers may fill either.
 */
data class EmployeePieceEarningRequest(
    @SerializedName("entry_date") val entryDate: String,
    @SerializedName("piece_rate_item_id") val pieceRateItemId: Int? = null,
    @SerializedName("seat_cover_id") val seatCoverId: Int? = null,
    @SerializedName("pieces") val pieces: Double? = null,
    @SerializedName("rate") val rate: Double? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("lines") val lines: List<EmployeePieceEarningLineRequest>? = null
)
