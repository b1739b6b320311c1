package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Check success before using data, which can be null even on a reply Gson parsed.
 */
data class ExpenseUserCashResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: ExpenseUserCashData? = null
)
