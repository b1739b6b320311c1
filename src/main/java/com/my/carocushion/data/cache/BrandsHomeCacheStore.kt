/*
 * Caches a single brands-home entry, holding a list of brands and a total stock string, in memory
 * and as JSON in the preference store under a key built from the current company_id. Reads try
 * memory first, then parse the stored JSON.
 */
package com.my.carocushion.data.cache

import app.language.PreferenceStore
import com.google.gson.Gson
import com.my.carocushion.data.response.BrandData
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton

/**
 * SharedPreferences-backed cache of the brands home data.
 * The persisted entry is keyed by the current company.
 */
@Singleton
class BrandsHomeCacheStore @Inject constructor(
    private val sharedPrefManager: PreferenceStore,
    private val gson: Gson
) {
    /**
     * Holds one entry no matter which company is current.
     */
    private val memoryCache = AtomicReference<CachedBrandsHome?>(null)

    fun get(): CachedBrandsHome? {
        memoryCache.get()?.let { return it }
        val key = cacheKey() ?: return null
        val json = sharedPrefManager.getString(key, "")?.trim().orEmpty()
        if (json.isEmpty()) return null
        return try {
            // A bad JSON entry stays in preferences, so each read with an empty memory layer
            // parses it again and gets null.
            gson.fromJson(json, CachedBrandsHome::class.java)?.also { memoryCache.set(it) }
        } catch (_: Exception) {
            null
        }
    }

    fun put(brands: List<BrandData>, totalStock: String?) {
        // Copying the list keeps later changes to the caller's list out of the cached entry.
        val entry = CachedBrandsHome(
            brands = ArrayList(brands),
            totalStock = totalStock
        )
        memoryCache.set(entry)
        val key = cacheKey() ?: return
        sharedPrefManager.putString(key, gson.toJson(entry))
    }

    fun clear() {
        memoryCache.set(null)
        val key = cacheKey() ?: return
        sharedPrefManager.remove(key)
    }

    fun clearForCompany(companyId: Int) {
        memoryCache.set(null)
        if (companyId <= 0) return
        sharedPrefManager.remove(cacheKeyForCompany(companyId))
    }

    private fun cacheKey(): String? {
        val raw = sharedPrefManager.preferences.getInt("company_id", 0)
        // With no positive company id nothing is stored, but put still sets the memory entry.
        if (raw <= 0) return null
        return cacheKeyForCompany(raw)
    }

    private fun cacheKeyForCompany(companyId: Int): String =
        "brands_home_cache_v1_$companyId"
}
