/*
 * One sales-trend point that pairs a date and label with an amount, defaulting to empty and 0.0.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class SaleTrendPoint(
    @SerializedName("date")
    val date: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("amount")
    val amount: Double = 0.0
)
