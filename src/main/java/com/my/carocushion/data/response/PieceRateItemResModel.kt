package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope returned after creating or updating a piece rate. message is null when absent, so
 * callers can fall back to their own text.
 */
data class PieceRateItemResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: PieceRateItem? = null
)
