/*
 * Holds a sales-report API reply: a success flag, a message and report data that stays null when
 * absent.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class SaleReportsResModel(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: SaleReportsData? = null
)
