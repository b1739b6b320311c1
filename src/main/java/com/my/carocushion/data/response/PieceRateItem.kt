package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * One entry of the piece-rate catalog: a name and its rate.
 */
data class PieceRateItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("rate") val rate: Double? = null
)
