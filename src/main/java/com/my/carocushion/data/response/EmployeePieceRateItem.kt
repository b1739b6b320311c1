/*
 * Gson model of one employee piece rate, linked to a seat cover by id and carrying that cover's
 * name, label and rate.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeePieceRateItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("seat_cover_id") val seatCoverId: Int? = null,
    @SerializedName("seat_cover_name") val seatCoverName: String? = null,
    @SerializedName("seat_cover_label") val seatCoverLabel: String? = null,
    @SerializedName("rate") val rate: Double? = null
)
