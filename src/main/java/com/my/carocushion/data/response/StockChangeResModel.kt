package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of GET mobile/seat-covers/{seatId}/{stockStatus}: the seat cover's stock after the
 * status change.
 */
data class StockChangeResModel(
    @SerializedName("success") val status: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: SeatCoverStockInfo? = null
)
