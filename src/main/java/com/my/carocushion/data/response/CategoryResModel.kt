package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of GET mobile/seat-cover-categories; the JSON key success maps to status.
 */
data class CategoryResModel(
    @SerializedName("success") val status: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val categoryManufactureData: CategoryManufactureData = CategoryManufactureData()
)
