/*
 * Filter, search, sort and paging settings for a sales list, defaulting to page 1, 20 items,
 * latest first.
 */
package com.my.carocushion.data.sales

data class SalesQuery(
    val paymentFilter: String? = null,
    val searchQuery: String = "",
    val sort: String = SORT_LATEST,
    val page: Int = 1,
    val pageSize: Int = DEFAULT_PAGE_SIZE,
) {
    companion object {
        const val MODULE = "sales"
        const val DEFAULT_PAGE_SIZE = 20
        /**
         * Sort codes for the sort field.
         */
        const val SORT_LATEST = "latest_first"
        const val SORT_OLDEST = "oldest_first"
        const val SORT_AMOUNT_HIGH = "amount_high"
        const val SORT_AMOUNT_LOW = "amount_low"
    }
}
