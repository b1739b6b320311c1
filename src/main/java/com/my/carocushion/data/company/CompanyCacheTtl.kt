package com.my.carocushion.data.company

/** Cache lifetimes and sizing for company data. */
object CompanyCacheTtl {
    /** In-memory cache lifetime. */
    const val MEMORY_MS = 5 * 60_000L

    /** Room cache lifetime. */
    const val ROOM_MS = 30 * 60_000L

    /**
     * Upper bound on distinct keys held in the in-memory cache at once.
     */
    const val MEMORY_MAX_KEYS = 30
}
