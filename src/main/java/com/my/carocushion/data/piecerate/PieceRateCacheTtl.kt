package com.my.carocushion.data.piecerate

/**
 * Parça başı ücret önbelleği TTL değerleri.
 */
object PieceRateCacheTtl {
    /**
     * 5 * 60 * 1000 = 300,000 ms, five minutes; the Long suffix keeps the product in Long.
     */
    const val MEMORY_MS = 5 * 60 * 1000L
    const val ROOM_MS = 30 * 60 * 1000L
    /** Bellek önbelleği maks. anahtar sayısı */
    const val MEMORY_MAX_KEYS: Int = 50
}
