/*
 * Holds one ranked row, used for both retailers and products, which Gson fills from snake_case
 * JSON keys.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a key missing from the JSON leaves zero or an empty name.
 */
data class SaleReportRankedItem(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("sales_count")
    val salesCount: Int = 0,
    @SerializedName("pieces_count")
    val piecesCount: Int = 0,
    @SerializedName("total_amount")
    val totalAmount: Double = 0.0,
    @SerializedName("share_percent")
    val sharePercent: Double = 0.0
)
