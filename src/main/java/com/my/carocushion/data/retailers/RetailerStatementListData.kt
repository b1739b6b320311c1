/*
 * Bundles a retailer's ledger statement for an optional date range with the time it was stored.
 */
package com.my.carocushion.data.retailers

import com.my.carocushion.data.response.LedgerStatementEntry
import com.my.carocushion.data.response.LedgerStatementSummary
import com.my.carocushion.data.response.RetailerItem

/**
 * Retailer and summary may be null, while entries is a non-null list that can be empty.
 */
data class RetailerStatementListData(
    val retailerId: Int,
    val retailer: RetailerItem?,
    val summary: LedgerStatementSummary?,
    val entries: List<LedgerStatementEntry>,
    val fromDate: String?,
    val toDate: String?,
    val cachedAtMillis: Long
)
