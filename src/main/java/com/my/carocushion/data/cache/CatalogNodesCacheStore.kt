/*
 * Two-level cache of CachedBrandModels: an in-memory map backed by JSON strings in
 * PreferenceStore, namespaced by the company id stored under "company_id". get checks memory
 * first, then parses the disk copy, deletes unparsable or invalid JSON and promotes sanitized
 * entries to memory. put writes both levels and records the key in a per-company JSON index.
 * remove updates that index, and clearForCompany uses it to delete every tracked entry together.
 * Without a positive company id, only memory is used.
 */
package com.my.carocushion.data.cache

import app.language.PreferenceStore

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.concurrent.ConcurrentHashMap

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CatalogNodesCacheStore @Inject constructor(
    private val sharedPrefManager: PreferenceStore,
    private val gson: Gson
) {

    /**
     * Keyed by cache key alone, with no company id in the key.
     */
    private val memoryCache = ConcurrentHashMap<String, CachedBrandModels>()

    companion object {
        // For example, brandRootKey(12) gives "brand_12" and parentKey(5) gives "parent_5".
        fun brandRootKey(brandId: Int): String = "brand_$brandId"

        fun parentKey(parentId: Int): String = "parent_$parentId"
    }

    fun get(cacheKey: String): CachedBrandModels? {
        if (cacheKey.isBlank()) return null
        // Memory hits skip disk and sanitizing.
        memoryCache[cacheKey]?.let { return it }
        val diskKey = diskKey(cacheKey) ?: return null
        val raw = sharedPrefManager.getString(diskKey, "")?.trim().orEmpty()
        if (raw.isEmpty()) return null
        return try {
            val parsed = gson.fromJson(raw, CachedBrandModels::class.java) ?: return null
            // Invalid JSON is deleted from disk so later reads do not parse it again.
            if (CachedBrandModelsSanitizer.isStructurallyInvalid(parsed)) {
                sharedPrefManager.remove(diskKey)
                return null
            }
            // Only sanitized entries reach memory.
            CachedBrandModelsSanitizer.sanitize(parsed).also { memoryCache[cacheKey] = it }
        } catch (e: Exception) {
            sharedPrefManager.remove(diskKey)
            null
        }
    }

    fun put(cacheKey: String, entry: CachedBrandModels) {
        if (cacheKey.isBlank()) return
        // Memory is updated even without a company id, in which case the disk and index writes are
        // skipped.
        memoryCache[cacheKey] = entry
        diskKey(cacheKey)?.let { diskKey ->
            sharedPrefManager.putString(diskKey, gson.toJson(entry))
            trackKey(cacheKey)
        }
    }

    fun remove(cacheKey: String) {
        if (cacheKey.isBlank()) return
        memoryCache.remove(cacheKey)
        diskKey(cacheKey)?.let { sharedPrefManager.remove(it) }
        untrackKey(cacheKey)
    }

    fun clearForCompany(companyId: Int) {
        // All of memory is cleared, since its keys do not record which company they belong to.
        memoryCache.clear()
        if (companyId <= 0) return
        trackedKeys(companyId).forEach { cacheKey ->
            sharedPrefManager.remove(diskKey(cacheKey, companyId))
        }
        sharedPrefManager.remove(indexKey(companyId))
    }

    fun clearAll() {
        val companyId = companyId()
        if (companyId != null) {
            clearForCompany(companyId)
        } else {
            memoryCache.clear()
        }
    }

    /**
     * A stored zero or negative id counts as no company.
     */
    private fun companyId(): Int? =
        sharedPrefManager.preferences.getInt("company_id", 0).takeIf { it > 0 }

    private fun diskKey(cacheKey: String): String? =
        companyId()?.let { diskKey(cacheKey, it) }

    /**
     * For example, company 7 and key "brand_12" give "catalog_nodes_cache_v1_7_brand_12".
     */
    private fun diskKey(cacheKey: String, companyId: Int): String =
        "catalog_nodes_cache_v1_${companyId}_$cacheKey"

    private fun indexKey(companyId: Int): String =
        "catalog_nodes_cache_index_v1_$companyId"

    private fun trackKey(cacheKey: String) {
        val companyId = companyId() ?: return
        // The set makes a repeated put leave the index unchanged.
        val keys = trackedKeys(companyId).toMutableSet().apply { add(cacheKey) }
        sharedPrefManager.putString(indexKey(companyId), gson.toJson(keys.toList()))
    }

    private fun untrackKey(cacheKey: String) {
        val companyId = companyId() ?: return
        val keys = trackedKeys(companyId).toMutableSet()
        if (keys.remove(cacheKey)) {
            // Removing the last key deletes the index entry instead of storing an empty list.
            if (keys.isEmpty()) {
                sharedPrefManager.remove(indexKey(companyId))
            } else {
                sharedPrefManager.putString(indexKey(companyId), gson.toJson(keys.toList()))
            }
        }
    }

    // Cache keys persisted for a company, so they can be cleared together.
    private fun trackedKeys(companyId: Int): Set<String> {
        val raw = sharedPrefManager.getString(indexKey(companyId), "")?.trim().orEmpty()
        // A missing or malformed index reads as an empty set, so nothing is cleared.
        if (raw.isEmpty()) return emptySet()
        return try {
            val type = object : TypeToken<List<String>>() {}.type
            (gson.fromJson<List<String>>(raw, type) ?: emptyList()).toSet()
        } catch (e: Exception) {
            emptySet()
        }
    }
}
