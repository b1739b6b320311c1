package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.Index

/**
 * The key is company, user and saleId, so the same saleId under another company or user is a
 * separate row. updatedAtMillis defaults to the time the object is built, not the time
 * it is written.
 */
@Entity(
    tableName = "sales", primaryKeys = ["companyId", "userId", "saleId"],
    indices = [
        Index(value = ["companyId", "userId"]),
        Index(value = ["companyId", "userId", "paymentMode"]),
        Index(value = ["companyId", "userId", "saleDate"]),
    ],
)
data class SaleEntity(
    val companyId: Int,
    val userId: Int,
    val saleId: Int,
    val paymentMode: String? = null,
    val saleDate: String? = null,
    val invoiceNumber: String? = null,
    val customerName: String? = null,
    val totalAmount: Double? = null,
    val payloadJson: String,
    val updatedAtMillis: Long = System.currentTimeMillis()
)
