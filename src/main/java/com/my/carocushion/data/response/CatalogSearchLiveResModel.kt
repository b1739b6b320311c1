package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * Envelope of GET mobile/catalog/search: the matching items.
 */
data class CatalogSearchLiveResModel(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: ArrayList<CatalogSearchItem> = arrayListOf()
)
