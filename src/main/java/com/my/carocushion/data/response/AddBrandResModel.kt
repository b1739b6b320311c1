package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope returned after creating or updating a brand; data holds the saved brand.
 */
data class AddBrandResModel(
    @SerializedName("success") val status: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: BrandData? = null
)
