package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

/**
 * The "data" of GET mobile/catalog/search-index. With full the items replace the stored index
 * (CatalogSearchIndexStore.replaceAll); otherwise they are a delta since the version sent, with
 * deleted items as tombstones (mergeDelta). version is what the next call sends as since.
 */
data class CatalogSearchIndexData(
    @SerializedName("version") val version: String? = null,
    @SerializedName("full") val full: Boolean = false,
    @SerializedName("items") val items: ArrayList<CatalogSearchItem> = arrayListOf()
)
