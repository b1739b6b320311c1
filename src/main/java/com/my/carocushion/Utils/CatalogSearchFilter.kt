/*
 * The search tab choice: ALL shows every section, the others one each.
 */
package com.my.carocushion.Utils

/** The catalog search tab: every section, or only one of them. */
enum class CatalogSearchFilter {
    ALL,
    BRAND,
    MODEL,
    SEAT_COVER
}
