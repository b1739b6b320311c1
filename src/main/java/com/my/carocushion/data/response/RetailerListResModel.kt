package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Success defaults to false and message to empty, so a missing key never reads as success.
 */
data class RetailerListResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: RetailerListData? = null
)
