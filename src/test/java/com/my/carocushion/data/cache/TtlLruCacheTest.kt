/*
 * Checks TtlLruCache with a 100 ms TTL and a clock that reads the test's mutable now field, so
 * time moves only when a test adds to now.
 */
package com.my.carocushion.data.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TtlLruCacheTest {
    private var now = 1_000L
    private fun cache(maxSize: Int = 30) = TtlLruCache<String, String>(maxSize, 100L) { now }

    @Test
    fun entryIsFreshUpToItsTtlAndDroppedAfter() {
        val cache = cache()
        cache.put("a", "A")
        now += 100
        // At exactly 100 ms old the entry is still fresh; one more millisecond expires it.
        assertEquals("A", cache.get("a"))
        now += 1
        assertNull(cache.get("a"))
        assertNull("an expired read removes the entry", cache.getStale("a"))
    }

    @Test
    fun staleReadKeepsTheExpiredValue() {
        val cache = cache()
        // Backdating cachedAtMillis by 500 makes the entry expired at once, with no get to remove
        // it, so getStale still finds it.
        cache.put("a", "A", cachedAtMillis = now - 500)
        assertEquals("A", cache.getStale("a"))
        assertFalse(cache.isFresh("a"))
    }

    @Test
    fun leastRecentlyUsedEntryIsEvictedAtTheCap() {
        val cache = cache(maxSize = 30)
        (0 until 30).forEach { cache.put("k$it", "v$it") }
        // Reading k0 makes it the most recent, so adding a 31st key evicts k1, the oldest
        // untouched entry.
        cache.get("k0")
        cache.put("k30", "v30")
        assertEquals(30, cache.size())
        assertEquals("v0", cache.getStale("k0"))
        assertNull(cache.getStale("k1"))
    }

    @Test
    fun updateEachKeepsTheOriginalTimestamps() {
        val cache = cache()
        cache.put("a", "A")
        now += 60
        cache.updateEach { it.lowercase() }
        // 60 + 41 = 101 ms since the put: expiry still counts from the original time despite the
        // update at 60.
        now += 41
        assertNull(cache.get("a"))
    }

    @Test
    fun removeKeysMatchingDropsOnlyMatches() {
        val cache = cache()
        cache.put("brand:1", "x")
        cache.put("brand:2", "y")
        cache.put("model:1", "z")
        cache.removeKeysMatching { it.startsWith("brand:") }
        assertEquals(1, cache.size())
        assertTrue(cache.isFresh("model:1"))
    }

    @Test(expected = IllegalArgumentException::class)
    fun sizeOutsideTheAllowedRangeIsRefused() {
        TtlLruCache<String, String>(maxSize = 51)
    }
}
