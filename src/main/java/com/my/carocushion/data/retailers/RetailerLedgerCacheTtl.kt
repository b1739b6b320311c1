package com.my.carocushion.data.retailers

/**
 * Cache lifetimes and limits for retailer ledger snapshots.
 */
object RetailerLedgerCacheTtl {
    /**
     * Memory snapshots expire after 5 minutes (300,000 ms); Room ones after 30 minutes.
     */
    const val MEMORY_MS: Long = 5 * 60_000L
    const val ROOM_MS: Long = 30 * 60_000L
    const val DEFAULT_PAGE_SIZE: Int = 20
    const val MEMORY_MAX_KEYS: Int = 40
}
