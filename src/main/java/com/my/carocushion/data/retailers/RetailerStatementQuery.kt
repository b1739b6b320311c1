/*
 * Describes one retailer statement request.
 */
package com.my.carocushion.data.retailers

data class RetailerStatementQuery(
    val retailerId: Int,
    val fromDate: String?,
    val toDate: String?,
    val sort: String = "asc"
) {
    /**
     * Joins the two dates and the sort with pipes, turning null dates into empty fields;
     * retailerId is not part of the key.
     */
    fun cacheKey(): String =
        listOf(fromDate.orEmpty(), toDate.orEmpty(), sort).joinToString("|")
}
