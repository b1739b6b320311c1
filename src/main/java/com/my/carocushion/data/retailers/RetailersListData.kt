/*
 * Pairs a list of retailers and their total with the query and the cache time.
 */
package com.my.carocushion.data.retailers

import com.my.carocushion.data.response.RetailerItem

data class RetailersListData(
    val retailers: List<RetailerItem>,
    val total: Int,
    val cachedAtMillis: Long,
    val query: RetailersQuery
)
