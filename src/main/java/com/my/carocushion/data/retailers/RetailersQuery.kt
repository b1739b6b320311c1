/*
 * Holds filters, search text and sort order for a retailer list, plus the sort values it uses.
 */
package com.my.carocushion.data.retailers

/**
 * Every field has a default, so RetailersQuery() means no status or type filter, empty search and
 * ascending name sort.
 */
data class RetailersQuery(
    val status: String? = null,
    val type: String? = null,
    val searchQuery: String = "",
    val sort: String = SORT_NAME_ASC
) {
    /** Key built from the status and type filters only. */
    fun filterKey(): String =
        listOf(status.orEmpty(), type.orEmpty()).joinToString("|")

    companion object {
        // Sort values are plain strings; the ascending one is the default.
        const val SORT_NAME_ASC = "name_asc"
        const val SORT_NAME_DESC = "name_desc"
        const val MODULE = "retailers"
    }
}
