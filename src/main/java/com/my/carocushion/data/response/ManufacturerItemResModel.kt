package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope returned after creating or updating a manufacturer.
 */
data class ManufacturerItemResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: ManufacturerDetailItem? = null
)
