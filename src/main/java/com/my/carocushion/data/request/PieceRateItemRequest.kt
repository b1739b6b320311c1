/*
 * Request body serialized with Gson that pairs a name with a decimal rate.
 */
package com.my.carocushion.data.request

import com.google.gson.annotations.SerializedName

data class PieceRateItemRequest(
    @SerializedName("name") val name: String,
    @SerializedName("rate") val rate: Double
)
