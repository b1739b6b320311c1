/*
 * Keeps one search index of catalog items per company, in memory and as JSON in a preference
 * store, with the key built from the stored company id. get returns the memory copy first and
 * otherwise parses the stored JSON and caches the result. replaceAll and mergeDelta each build a
 * new entry, drop deleted items and shadowed models, and then write it through persist to memory
 * and storage. clear and clearForCompany always reset the memory copy.
 */
package com.my.carocushion.data.cache

import app.language.PreferenceStore
import com.google.gson.Gson
import com.my.carocushion.data.response.CatalogSearchItem
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CatalogSearchIndexStore @Inject constructor(
    private val sharedPrefManager: PreferenceStore,
    private val gson: Gson
) {

    /**
     * Holds a single entry shared across threads, with no company attached; it is filled by
     * persist and by a successful parse in get.
     */
    private val memoryCache = AtomicReference<CachedCatalogSearchIndex?>(null)

    /**
     * Returns null when no positive company id is stored (the default is 0), so persist then keeps
     * memory only and get can return only the memory copy.
     */
    private fun cacheKey(): String? {
        val companyId = sharedPrefManager.preferences.getInt("company_id", 0)
        if (companyId <= 0) return null
        return cacheKeyForCompany(companyId)
    }

    private fun cacheKeyForCompany(companyId: Int): String = "catalog_search_index_v4_$companyId"

    /**
     * Memory is set before the key check, so without a company id the entry still serves later get
     * calls.
     */
    private fun persist(entry: CachedCatalogSearchIndex) {
        memoryCache.set(entry)
        val key = cacheKey() ?: return
        sharedPrefManager.putString(key, gson.toJson(entry))
    }

    fun clear() {
        memoryCache.set(null)
        cacheKey()?.let { sharedPrefManager.remove(it) }
    }

    /**
     * Memory is reset even for a non-positive id; stored JSON is removed only for a positive one,
     * e.g. 7 removes "catalog_search_index_v4_7".
     */
    fun clearForCompany(companyId: Int) {
        memoryCache.set(null)
        if (companyId <= 0) return
        sharedPrefManager.remove(cacheKeyForCompany(companyId))
    }

    fun get(): CachedCatalogSearchIndex? {
        memoryCache.get()?.let { return it }
        val key = cacheKey() ?: return null
        // A missing, null or whitespace-only value all become empty and return null.
        val raw = sharedPrefManager.getString(key, "")?.trim().orEmpty()
        if (raw.isEmpty()) return null
        return try {
            // Any parse failure returns null and leaves memory unset, so the next call parses
            // again.
            gson.fromJson(raw, CachedCatalogSearchIndex::class.java)?.also { memoryCache.set(it) }
        } catch (e: Exception) {
            null
        }
    }

    /** Trimmed version of the cached index, or null when it is missing or blank. */
    fun getVersion(): String? = get()?.version?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * Existing items keep their order, an incoming item overwrites its composite key in place,
     * deleted ones are removed and new keys are appended; e.g. existing A,B plus delta B', deleted
     * A, C gives B', C.
     */
    fun mergeDelta(version: String?, items: List<CatalogSearchItem>) {
        val existing = get()?.items.orEmpty()
        val merged = linkedMapOf<String, CatalogSearchItem>()
        existing.forEach { merged[it.compositeKey()] = it }
        items.forEach { item ->
            val key = item.compositeKey()
            if (item.deleted) {
                merged.remove(key)
            } else {
                merged[key] = item
            }
        }
        // A null version keeps the previous one; nothing has been persisted yet, so get still sees
        // the old entry.
        val nextVersion = version ?: get()?.version
        val entry = CachedCatalogSearchIndex(
            version = nextVersion,
            items = ArrayList(removeShadowedModels(merged.values.toList()))
        )
        persist(entry)
    }

    fun replaceAll(version: String?, items: List<CatalogSearchItem>) {
        // Unlike mergeDelta, no existing item survives.
        val active = items.filterNot { it.deleted }
        persist(
            CachedCatalogSearchIndex(
                version = version,
                items = ArrayList(removeShadowedModels(active))
            )
        )
    }

    /**
     * Drops legacy model rows that a catalog node of the same brand and name (trimmed, lower
     * case) already stands for, so one model is not listed twice.
     */
    private fun removeShadowedModels(items: List<CatalogSearchItem>): ArrayList<CatalogSearchItem> {
        // Only catalog nodes with a positive brand id and a non-blank name form keys.
        val nodeKeys = items.filter { it.isCatalogNode() }.mapNotNull { node ->
            val brandId = node.brandId ?: return@mapNotNull null
            val name = node.name?.trim()?.lowercase(Locale.ROOT).orEmpty()
            if (brandId > 0 && name.isNotEmpty()) brandId to name else null
        }.toSet()
        val result = ArrayList<CatalogSearchItem>()
        for (item in items) {
            if (item.isModel()) {
                val brandId = item.brandId
                if (brandId != null) {
                    // modelName wins over name; e.g. brand 3 with model " Civic " matches a brand
                    // 3 node named "civic". Non-models and models without a brand id are always
                    // kept.
                    val modelName = (item.modelName ?: item.name)?.trim()?.lowercase(Locale.ROOT).orEmpty()
                    // Models already listed as catalog nodes of the same brand are skipped.
                    if (brandId > 0 && modelName.isNotEmpty() && (brandId to modelName) in nodeKeys) continue
                }
            }
            result.add(item)
        }
        return result
    }
}
