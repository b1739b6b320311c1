/*
 * Holds one page of a retailer's payments, where retailer and summary may be null and
 * cachedAtMillis has no default, so callers must supply it.
 */
package com.my.carocushion.data.retailers

import com.my.carocushion.data.response.LedgerSummary
import com.my.carocushion.data.response.RetailerItem
import com.my.carocushion.data.response.RetailerPaymentItem

/**
 * Paging defaults describe page 1 of 1 with total 0.
 */
data class RetailerPaymentsListData(
    val retailerId: Int,
    val retailer: RetailerItem?,
    val summary: LedgerSummary?,
    val payments: List<RetailerPaymentItem>,
    val currentPage: Int = 1,
    val lastPage: Int = 1,
    val total: Int = 0,
    val cachedAtMillis: Long,
)
