package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope returned after creating, updating or duplicating a seat cover; data holds the saved
 * seat cover.
 */
data class AddEditSeatModel(
    @SerializedName("success") val status: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: SeatDetail? = null
)
