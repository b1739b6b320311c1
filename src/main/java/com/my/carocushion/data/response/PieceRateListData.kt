package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The "data" of GET mobile/piece-rates.
 */
data class PieceRateListData(
    @SerializedName("items") val items: List<PieceRateItem> = emptyList()
)
