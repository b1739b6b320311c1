/*
 * Caches values by key, each with a timestamp, behind one lock. The map runs in access order, so
 * reads and writes move an entry to the tail, and inserts past maxSize drop the head, which is the
 * least recently used entry. Expiry is checked only when get reads an entry.
 */
package com.my.carocushion.data.cache

import java.util.LinkedHashMap

/**
 * Thread-safe TTL + LRU cache.
 */
class TtlLruCache<K : Any, V : Any>(
    private val maxSize: Int = DEFAULT_MAX_SIZE,
    private val ttlMs: Long = DEFAULT_TTL_MS,
    private val timeSource: () -> Long = { System.currentTimeMillis() }
) {
    data class Entry<V>(
        val value: V,
        val cachedAtMillis: Long
    )

    init {
        /**
         * Outside 30..50 inclusive, construction throws IllegalArgumentException.
         */
        require(maxSize in MIN_MAX_SIZE..MAX_MAX_SIZE) {
            "maxSize must be between $MIN_MAX_SIZE and $MAX_MAX_SIZE (got $maxSize)"
        }
        require(ttlMs > 0) { "ttlMs must be > 0" }
    }

    private val lock = Any()

    // The capacity for 50 is 66; true selects access order.
    private val map = object : LinkedHashMap<K, Entry<V>>(
        (maxSize / 0.75f).toInt().coerceAtLeast(maxSize + 1),
        0.75f,
        true
    ) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, Entry<V>>?): Boolean {
            // This runs after each insert, so a 51st entry evicts exactly one eldest entry.
            return size > maxSize
        }
    }

    fun get(key: K): V? = synchronized(lock) {
        val entry = map[key] ?: return null
        // An entry cached at t=0 with the default TTL is still valid at 300000 and expired at
        // 300001; the comparison is strict.
        if (isExpired(entry)) {
            map.remove(key)
            return null
        }
        return entry.value
    }

    /** Returns the value even if its entry has expired. */
    fun getStale(key: K): V? = synchronized(lock) { map[key]?.value }

    // This can remove an expired entry as a side effect.
    fun isFresh(key: K): Boolean = get(key) != null

    // A caller-given older timestamp makes the entry expire sooner.
    fun put(key: K, value: V, cachedAtMillis: Long = timeSource()) {
        synchronized(lock) {
            map[key] = Entry(value, cachedAtMillis)
        }
    }

    fun remove(key: K): V? = synchronized(lock) { map.remove(key)?.value }

    fun clear() {
        synchronized(lock) { map.clear() }
    }

    fun removeKeysMatching(predicate: (K) -> Boolean) {
        synchronized(lock) {
            val keysToRemove = map.keys.filter { predicate(it) }
            keysToRemove.forEach { map.remove(it) }
        }
    }

    fun updateEach(transform: (V) -> V) {
        synchronized(lock) {
            // Keys are copied first because access-order reads and puts change the map while it is
            // being iterated; the old timestamp is kept so that a transform does not extend the
            // entry's lifetime.
            map.keys.toList().forEach { key ->
                val entry = map[key] ?: return@forEach
                map[key] = Entry(transform(entry.value), entry.cachedAtMillis)
            }
        }
    }

    fun size(): Int = synchronized(lock) { map.size }

    private fun isExpired(entry: Entry<V>): Boolean =
        timeSource() - entry.cachedAtMillis > ttlMs

    companion object {
        const val MIN_MAX_SIZE = 30
        const val MAX_MAX_SIZE = 50
        /** Default LRU entry cap (between [MIN_MAX_SIZE] and [MAX_MAX_SIZE]). */
        const val DEFAULT_MAX_SIZE = 50
        const val DEFAULT_TTL_MS = 300_000L
    }
}
