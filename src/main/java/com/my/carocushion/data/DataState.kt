package com.my.carocushion.data

/**
 * Fresh and Cached carry data, so callers can always show something; Error keeps the last value
 * next to the message when there is one (null when nothing was cached), and its timestamp may be
 * null.
 */
sealed class DataState<out T> {
    data class Fresh<T>(
        val data: T,
        val cachedAtMillis: Long = System.currentTimeMillis()
    ) : DataState<T>()

    data class Cached<T>(
        val data: T,
        val cachedAtMillis: Long
    ) : DataState<T>()

    data class Error<T>(
        val data: T? = null,
        val message: String,
        val cachedAtMillis: Long? = null
    ) : DataState<T>()

    /**
     * Reads the data whatever the state, so a caller can ignore whether it came from network,
     * cache or an error.
     */
    val valueOrNull: T?
        get() = when (this) {
            is Cached -> data
            is Fresh -> data
            is Error -> data
        }
}
