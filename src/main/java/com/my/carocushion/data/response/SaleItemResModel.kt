/*
 * Holds a single-sale response with a success flag, a message and a nullable sale payload.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class SaleItemResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: SaleItem? = null
)
