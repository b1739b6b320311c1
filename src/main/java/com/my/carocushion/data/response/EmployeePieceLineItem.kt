/*
 * Gson model of one piece entry line, mapping snake_case JSON keys to nullable camelCase
 * properties.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Quantity, rate and amount are kept as separate Doubles, and nothing here computes or checks
 * amount against quantity times rate.
 */
data class EmployeePieceLineItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("piece_rate_item_id") val pieceRateItemId: Int? = null,
    @SerializedName("seat_cover_id") val seatCoverId: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("quantity") val quantity: Double? = null,
    @SerializedName("rate") val rate: Double? = null,
    @SerializedName("amount") val amount: Double? = null
)
