package com.my.carocushion.data.retailers

import com.my.carocushion.data.response.LedgerBill
import com.my.carocushion.data.response.LedgerSummary
import com.my.carocushion.data.response.RetailerItem

/** Retailer ledger snapshot with the time it was cached. */
data class RetailerLedgerListData(
    val retailerId: Int,
    val retailer: RetailerItem?,
    val summary: LedgerSummary?,
    val bills: List<LedgerBill>,
    val currentPage: Int,
    val lastPage: Int,
    val total: Int,
    val cachedAtMillis: Long,
)
