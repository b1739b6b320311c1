package com.my.carocushion.data.cache

import com.my.carocushion.data.response.CatalogSearchItem

/** Snapshot of catalog search rows with the index version and the time it was cached. */
data class CachedCatalogSearchIndex(
    val version: String?,
    val items: ArrayList<CatalogSearchItem> = arrayListOf(),
    val cachedAtMillis: Long = System.currentTimeMillis()
)
