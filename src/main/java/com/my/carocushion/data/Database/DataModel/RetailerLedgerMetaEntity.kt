/*
 * Room row holding one retailer ledger's cached summary and retailer JSON, plus its paging state.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

/**
 * Paging fields start at page 1 with total 0 until a load sets them.
 */
@Entity(tableName = "retailer_ledger_meta", primaryKeys = ["companyId", "userId", "retailerId"])
data class RetailerLedgerMetaEntity(
    val companyId: Int,
    val userId: Int,
    val retailerId: Int,
    val summaryJson: String? = null,
    val retailerJson: String? = null,
    val lastPage: Int = 1,
    val total: Int = 0,
    val highestLoadedPage: Int = 1,
    val cachedAtMillis: Long = 0L
)
