package com.my.carocushion.data.cache

import com.my.carocushion.data.response.BrandData

/** Snapshot of the brand list and total stock, stamped with the time it was cached. */
data class CachedBrandsHome(
    val brands: ArrayList<BrandData>,
    val totalStock: String?,
    val cachedAtMillis: Long = System.currentTimeMillis()
)
