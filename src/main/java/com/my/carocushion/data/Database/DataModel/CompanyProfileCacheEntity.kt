/*
 * Room entity caching a raw JSON payload per company and user pair.
 */
package com.my.carocushion.data.Database.DataModel

import androidx.room.Entity

@Entity(
    tableName = "company_profile_cache",
    primaryKeys = ["companyId", "userId"],
)
    data class CompanyProfileCacheEntity(
        val companyId: Int,
        val userId: Int,
        val payloadJson: String,
        val cachedAtMillis: Long = 0L
    )
