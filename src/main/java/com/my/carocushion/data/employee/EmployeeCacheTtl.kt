package com.my.carocushion.data.employee

/** TTLs for employee module caches. */
object EmployeeCacheTtl {
    /**
     * Memory entries go stale well before the 30-minute Room copies.
     */
    const val MEMORY_MS = 5*60_000L  // 5 min
    const val ROOM_MS = 30 * 60_000L    // 30 min
    /**
     * Caps how many period keys are held in memory at once.
     */
    const val MEMORY_MAX_KEYS = 50
}
