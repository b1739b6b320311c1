package com.my.carocushion.data.retailers

/** Retailer ledger list query. */
data class RetailerLedgerQuery(
    val retailerId: Int,
    val page: Int = 1,
    val pageSize: Int = RetailerLedgerCacheTtl.DEFAULT_PAGE_SIZE,
)
