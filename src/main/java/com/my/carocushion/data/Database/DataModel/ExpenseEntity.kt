/*
 * Caches expense rows in Room per company and user; the composite key lets one expenseId repeat
 * across accounts, and only payloadJson is required among the expense fields.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.Index

/**
 * Every index starts with companyId and userId, so date or direction lookups can use them only
 * when both are given.
 */
@Entity(
    tableName = "expenses",
    primaryKeys = ["companyId", "userId", "expenseId"],
    indices = [
        Index(value = ["companyId", "userId"]),
        Index(value = ["companyId", "userId", "entryDate"]),
        Index(value = ["companyId", "userId", "direction"]),
    ]
)
data class ExpenseEntity(
    val companyId: Int,
    val userId: Int,
    val expenseId: Int,
    val entryDate: String? = null,
    val direction: String? = null,
    val category: String? = null,
    val scope: String? = null,
    val amount: Double? = null,
    val description: String? = null,
    val payloadJson: String,
    val updatedAtMillis: Long = System.currentTimeMillis()
)
