/*
 * Caches brand models per brand id in two layers: a memory map and JSON strings in the preference
 * store whose keys include the company id stored under company_id. Reads check memory first, then
 * parse the stored JSON, check and sanitize it, and keep the result in memory. Writes and removals
 * also keep a per-company JSON list of brand ids, which clearForCompany uses to find every stored
 * key. With no positive company id, only the memory layer is used.
 */
package com.my.carocushion.data.cache

import app.language.PreferenceStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * SharedPreferences-backed cache of brand models.
 * Persisted entries are keyed by the current company; an index of cached brand ids is kept per company.
 */
@Singleton
class BrandModelsCacheStore @Inject constructor(
    private val sharedPrefManager: PreferenceStore,
    private val gson: Gson
) {
    /**
     * Keyed by brand id alone, and clearForCompany and clearAll empty all of it.
     */
    private val memoryCache = ConcurrentHashMap<Int, CachedBrandModels>()

    fun get(brandId: Int): CachedBrandModels? {
        if (brandId <= 0) return null
        memoryCache[brandId]?.let { return it }
        val key = cacheKey(brandId) ?: return null
        val json = sharedPrefManager.getString(key, "")?.trim().orEmpty()
        if (json.isEmpty()) return null
        return try {
            val parsed = gson.fromJson(json, CachedBrandModels::class.java) ?: return null
            // Structurally invalid entries are deleted from storage, so later reads do not parse
            // them again.
            if (CachedBrandModelsSanitizer.isStructurallyInvalid(parsed)) {
                sharedPrefManager.remove(key)
                return null
            }
            val sanitized = CachedBrandModelsSanitizer.sanitize(parsed)
            memoryCache[brandId] = sanitized
            sanitized
        } catch (_: Exception) {
            // JSON that fails to parse is deleted the same way, so a corrupt entry costs one
            // failed parse.
            sharedPrefManager.remove(key)
            null
        }
    }

    fun put(brandId: Int, entry: CachedBrandModels) {
        if (brandId <= 0) return
        memoryCache[brandId] = entry
        // The memory entry is set before the key check, so with no company id get still returns it
        // for the life of this instance.
        val key = cacheKey(brandId) ?: return
        sharedPrefManager.putString(key, gson.toJson(entry))
        // Adding the id to the company index is what lets clearForCompany find this key later.
        trackBrandId(brandId)
    }

    fun remove(brandId: Int) {
        if (brandId <= 0) return
        memoryCache.remove(brandId)
        val key = cacheKey(brandId)
        if (key != null) sharedPrefManager.remove(key)
        untrackBrandId(brandId)
    }

    fun clearForCompany(companyId: Int) {
        memoryCache.clear()
        if (companyId <= 0) return
        // Only ids in the index are cleared; for example, index [3, 7] for company 12 deletes
        // brand_models_cache_v1_12_3 and brand_models_cache_v1_12_7, then the index itself.
        val brandIds = cachedBrandIds(companyId)
        brandIds.forEach { brandId ->
            sharedPrefManager.remove(cacheKey(brandId, companyId))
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

    private fun cacheKey(brandId: Int): String? {
        val companyId = companyId() ?: return null
        return cacheKey(brandId, companyId)
    }

    private fun cacheKey(brandId: Int, companyId: Int): String =
        "brand_models_cache_v1_${companyId}_$brandId"

    private fun companyId(): Int? {
        val raw = sharedPrefManager.preferences.getInt("company_id", 0)
        return raw.takeIf { it > 0 }
    }

    private fun indexKey(companyId: Int): String =
        "brand_models_cache_index_v1_$companyId"

    private fun cachedBrandIds(companyId: Int): Set<Int> {
        val json = sharedPrefManager.getString(indexKey(companyId), "")?.trim().orEmpty()
        if (json.isEmpty()) return emptySet()
        return try {
            val type = object : TypeToken<List<Int>>() {}.type
            // A missing or malformed index gives an empty set, so clearForCompany then deletes
            // only the index key.
            gson.fromJson<List<Int>>(json, type)?.toSet() ?: emptySet()
        } catch (_: Exception) {
            emptySet()
        }
    }

    private fun trackBrandId(brandId: Int) {
        val companyId = companyId() ?: return
        val ids = cachedBrandIds(companyId).toMutableSet()
        ids.add(brandId)
        sharedPrefManager.putString(indexKey(companyId), gson.toJson(ids.toList()))
    }

    private fun untrackBrandId(brandId: Int) {
        val companyId = companyId() ?: return
        val ids = cachedBrandIds(companyId).toMutableSet()
        // An id that is not in the index needs no rewrite, and an index that becomes empty is
        // removed instead of being stored as an empty list.
        if (!ids.remove(brandId)) return
        if (ids.isEmpty()) {
            sharedPrefManager.remove(indexKey(companyId))
        } else {
            sharedPrefManager.putString(indexKey(companyId), gson.toJson(ids.toList()))
        }
    }
}
