/*
 * Room entity for employees scoped to a company and user, keeping a few fields as columns beside
 * the full JSON payload.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "employees",
    primaryKeys = ["companyId", "userId", "employeeId"],
    indices = [
        Index(value = ["companyId", "userId"]),
        Index(value = ["companyId", "userId", "name"]),
    ]
)
data class EmployeeEntity(
    val companyId: Int,
    val userId: Int,
    val employeeId: Int,
    val name: String? = null,
    val mobile: String? = null,
    val status: String? = null,
    val wageType: String? = null,
    val payloadJson: String,
    val updatedAtMillis: Long = System.currentTimeMillis()
)
