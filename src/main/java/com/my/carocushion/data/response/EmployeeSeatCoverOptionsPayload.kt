/*
 * Wraps the seat_covers array, which stays an empty list when the key is missing.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeeSeatCoverOptionsPayload(
    @SerializedName("seat_covers") val seatCovers: List<EmployeeSeatCoverOption> = emptyList()
)
