package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of GET mobile/car-brands; the JSON key success maps to status.
 */
data class BrandModel(
    @SerializedName("success") val status: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: BrandListData = BrandListData()
)
