package com.my.carocushion.data.retailers

/** Cache lifetimes and limits for retailer lists. */
object RetailersCacheTtl {
    /** In-memory list cache. */
    const val MEMORY_MS = 5 * 60 * 1000L

    /** Persisted list cache in Room. */
    const val ROOM_MS = 30 * 60 * 1000L
    /**
     * Upper bound on key count in the in-memory list cache.
     */
    const val MEMORY_MAX_KEYS = 40
}
