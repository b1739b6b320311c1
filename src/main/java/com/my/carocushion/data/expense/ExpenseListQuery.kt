/*
 * Describes one expense list request and derives pipe-joined string keys from it; cacheKey
 * combines the four filter fields, a normalized search term, the page and the page size.
 */
package com.my.carocushion.data.expense

/** Filter + page scope for expense list caching. */
data class ExpenseListQuery(
    val fromDate: String? = null,
    val toDate: String? = null,
    val category: String? = null,
    val scope: String? = null,
    val search: String? = null,
    val page: Int = 1,
    val perPage: Int = DEFAULT_PAGE_SIZE,
) {
    fun catalogKey(): String =
        listOf(fromDate.orEmpty(), toDate.orEmpty(), category.orEmpty(), scope.orEmpty()).joinToString("|")

    /**
     * Trimmed and lowercased, so " Fuel " and "fuel" share a key.
     */
    fun searchKey(): String = search.orEmpty().trim().lowercase()

    fun filterKey(): String = catalogKey().ifBlank { "all" }

    fun cacheKey(): String =
        listOf(catalogKey(), searchKey(), page.toString(), perPage.toString()).joinToString("|")

    companion object {
        const val MODULE = "expenses"
        const val DEFAULT_PAGE_SIZE = 20
    }
}
