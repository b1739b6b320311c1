package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * saleId alone is the primary key, so a sale with the same saleId under another company or user
 * replaces the stored row. updatedAtMillis defaults to the time the object is built, not the time
 * it is written.
 */
@Entity(tableName = "sales")
data class SaleEntity(
    val companyId: Int,
    val userId: Int,
    @PrimaryKey
    val saleId: Int,
    val paymentMode: String? = null,
    val saleDate: String? = null,
    val invoiceNumber: String? = null,
    val customerName: String? = null,
    val totalAmount: Double? = null,
    val payloadJson: String,
    val updatedAtMillis: Long = System.currentTimeMillis()
)
