/*
 * One page of sales with its summary, page counts, cache time and the query it belongs to.
 */
package com.my.carocushion.data.sales

import com.my.carocushion.data.response.SaleItem
import com.my.carocushion.data.response.SaleListSummary

data class SalesListData(
    val sales: List<SaleItem>,
    val summary: SaleListSummary?,
    val currentPage: Int,
    val lastPage: Int,
    val total: Int,
    val cachedAtMillis: Long,
    val query: SalesQuery,
)
