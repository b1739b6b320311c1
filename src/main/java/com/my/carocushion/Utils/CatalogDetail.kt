/*
 * Catalog search result sections; the tab filter adds an ALL value.
 */
package com.my.carocushion.Utils

/** A section of the catalog search results: brands, models (with catalog nodes) or seat covers. */
enum class CatalogDetail {
    BRAND,
    MODEL,
    SEAT_COVER
}
