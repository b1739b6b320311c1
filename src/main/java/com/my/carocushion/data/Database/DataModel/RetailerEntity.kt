package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

/**
 * Composite key scopes each retailer to a company and user, so the same retailerId cached under
 * another account is a separate row.
 */
@Entity(tableName = "retailers", primaryKeys = ["companyId", "userId", "retailerId"])
data class RetailerEntity(
    val companyId: Int,
    val userId: Int,
    val retailerId: Int,
    val name: String? = null,
    val mobile: String? = null,
    val type: String? = null,
    val status: String? = null,
    val payloadJson: String,
    val updatedAtMillis: Long = System.currentTimeMillis()
)
