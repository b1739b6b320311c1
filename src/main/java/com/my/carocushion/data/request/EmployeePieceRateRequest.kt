/*
 * Seat cover rate request; unlike the earning requests, both fields are required.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

data class EmployeePieceRateRequest(
    @SerializedName("seat_cover_id") val seatCoverId: Int,
    @SerializedName("rate") val rate: Double
)
