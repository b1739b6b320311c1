/*
 * Cache lifetimes for sales data, in milliseconds, plus a memory key cap.
 */
package com.my.carocushion.data.sales

object SalesCacheTtl {

    /**
     * 30 minutes.
     */
    const val ROOM_MS = 30 * 60 * 1000L

    /**
     * 5 minutes.
     */
    const val MEMORY_MS = 5 * 60 * 1000L

    const val MEMORY_MAX_KEYS = 50
}
