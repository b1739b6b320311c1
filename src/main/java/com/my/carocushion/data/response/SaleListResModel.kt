/*
 * Wraps the sale-list response with a success flag, a message and a nullable payload of sales,
 * paging and totals.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class SaleListResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: SaleListData? = null
)
