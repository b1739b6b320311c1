/*
 * Holds fixed cache lifetimes in milliseconds and an in-memory key cap.
 */
package com.my.carocushion.data.expense

object ExpenseCacheTtl {
    const val MEMORY_MS: Long = 5 * 60 * 1000L
    const val ROOM_MS: Long = 30 * 60 * 1000L
    const val MEMORY_MAX_KEYS: Int = 50
}
