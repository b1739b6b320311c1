/*
 * Cached retailer list, stamped with the time it was cached.
 */
package com.my.carocushion.data.cache

import com.my.carocushion.data.response.RetailerItem

data class CachedRetailersList(
    val retailers: ArrayList<RetailerItem>,
    val cachedAtMillis: Long = System.currentTimeMillis()
)
