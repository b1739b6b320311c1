package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of GET mobile/piece-rates. message is null when absent, so callers can fall back to
 * their own text.
 */
data class PieceRateListResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: PieceRateListData? = null
)
