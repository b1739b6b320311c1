/*
 * Checks and repairs CachedBrandModels read back through Gson, which can leave null in fields that
 * Kotlin declares non-null.
 */
package com.my.carocushion.data.cache

import com.my.carocushion.data.response.CarActionsModel
import com.my.carocushion.data.response.CarDetailModel

object CachedBrandModelsSanitizer {
    fun isStructurallyInvalid(entry: CachedBrandModels): Boolean {
        // A missing list marks the entry invalid, while an empty list is accepted.
        val models = entry.models ?: return true
        if (models.isEmpty()) return false
        return models.any { item -> item == null }
    }

    /**
     * Replaces a null list or null actions with empty defaults.
     */
    fun sanitize(entry: CachedBrandModels): CachedBrandModels {
        return entry.copy(
            models = safeModelsList(entry.models),
            actions = entry.actions ?: CarActionsModel()
        )
    }

    fun safeModelsList(models: ArrayList<CarDetailModel>?): ArrayList<CarDetailModel> {
        if (models == null) return arrayListOf()
        return try {
            // Keeps only real CarDetailModel elements, dropping nulls and wrongly typed rows.
            models.filterIsInstance<CarDetailModel>().toCollection(arrayListOf())
        } catch (e: Exception) {
            arrayListOf()
        }
    }
}
