package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * One car brand of the home grid. Every field may be missing from the JSON; CarVariantActivity
 * also builds a minimal one from an intent's id and name.
 */
data class BrandData(
    @SerializedName("id") val brandId: Int? = null,
    @SerializedName("name") val brandName: String? = null,
    @SerializedName("image") val brandImage: String? = null,
    @SerializedName("models_count") val modelsCount: Int? = null
)
