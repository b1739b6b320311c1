package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of GET mobile/catalog/search-index.
 */
data class CatalogSearchIndexResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: CatalogSearchIndexData? = null
)
