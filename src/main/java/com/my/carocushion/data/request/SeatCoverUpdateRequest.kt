/*
 * Gson body for one action on a single seat cover, chosen by id; quantity and manufacturer id
 * default to null.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

data class SeatCoverUpdateRequest(
    @SerializedName("seat_cover_id") val seatCoverId: Int,
    @SerializedName("action") val action: String,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("manufacturer_id") val manufacturerId: Int? = null
)
