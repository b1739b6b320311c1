/*
 * Gson body for one earning line: only pieces is required, while item, seat cover and rate default
 * to null.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

data class EmployeePieceEarningLineRequest(
    @SerializedName("piece_rate_item_id") val pieceRateItemId: Int? = null,
    @SerializedName("seat_cover_id") val seatCoverId: Int? = null,
    @SerializedName("pieces") val pieces: Double,
    @SerializedName("rate") val rate: Double? = null
)
