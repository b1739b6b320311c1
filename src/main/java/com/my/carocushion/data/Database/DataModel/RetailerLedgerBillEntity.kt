/*
 * Room row caching one sale bill from a retailer's ledger, kept as payloadJson with an optional
 * saleDate.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.Index

/**
 * Adding saleId to the retailer key lets each bill appear once per retailer.
 */
@Entity(
    tableName = "retailer_ledger_bills", primaryKeys = ["companyId", "userId", "retailerId", "saleId"],
    indices = [Index(value = ["companyId", "userId", "retailerId"])],
)
data class RetailerLedgerBillEntity(
    val companyId: Int,
    val userId: Int,
    val retailerId: Int,
    val saleId: Int,
    val saleDate: String? = null,
    val payloadJson: String,
    val updatedAtMillis: Long = 0L
)
