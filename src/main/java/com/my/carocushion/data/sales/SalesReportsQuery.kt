/*
 * Period choices and an optional date range for sales reports, with a cache key built from all of
 * them.
 */
package com.my.carocushion.data.sales

data class SalesReportsQuery(
    val overviewPeriod: String,
    val trendPeriod: String,
    val retailersPeriod: String,
    val productsPeriod: String,
    val paymentPeriod: String,
    val fromDate: String? = null,
    val toDate: String? = null,
) {
    /**
     * Joins all seven fields with "|", null dates as empty; five "day" periods with no dates give
     * "day|day|day|day|day||".
     */
    fun cacheKey(): String = listOf(
        overviewPeriod,
        trendPeriod,
        retailersPeriod,
        productsPeriod,
        paymentPeriod,
        fromDate.orEmpty(),
        toDate.orEmpty(),
    ).joinToString(separator = "|")

    companion object {
        const val MODULE = "sales_reports"
    }
}
