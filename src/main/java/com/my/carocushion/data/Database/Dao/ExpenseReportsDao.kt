/*
 * Reads and writes cached report payloads as JSON text, one row per company, user and cacheKey,
 * with cachedAtMillis recording when each payload was stored.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.my.carocushion.data.Database.DataModel.ExpenseReportsMetaEntity

@Dao
interface ExpenseReportsDao {
    @Query("SELECT * FROM expense_reports_meta WHERE companyId = :companyId AND userId = :userId AND cacheKey = :cacheKey LIMIT 1")
    suspend fun get(companyId: Int, userId: Int, cacheKey: String): ExpenseReportsMetaEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(meta: ExpenseReportsMetaEntity)

    /**
     * Keeps every payload of the tenant but sets cachedAtMillis to 0 for all its cache keys.
     */
    @Query("UPDATE expense_reports_meta SET cachedAtMillis = 0 WHERE companyId = :companyId AND userId = :userId")
    suspend fun markStaleForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM expense_reports_meta WHERE companyId = :companyId")
    suspend fun deleteForCompany(companyId: Int)

    @Query("DELETE FROM expense_reports_meta")
    suspend fun deleteAll()
}
