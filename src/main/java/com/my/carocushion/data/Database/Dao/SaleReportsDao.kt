/*
 * Room DAO contract for the cached sales-report metadata, where rows are scoped by companyId,
 * userId and a cacheKey string. Callers read a single cached payload with get, store one with
 * upsert, and clear or age the cache per tenant, per company or in full.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.my.carocushion.data.Database.DataModel.SaleReportsMetaEntity

@Dao
interface SaleReportsDao {
    @Query(
        """
        SELECT * FROM sales_reports_meta
        WHERE companyId = :companyId AND userId = :userId AND cacheKey = :cacheKey
        LIMIT 1
        """
    )
    /**
     * Returns null when no row matches all three keys; LIMIT 1 keeps the result to one row even if
     * several match.
     */
    suspend fun get(companyId: Int, userId: Int, cacheKey: String): SaleReportsMetaEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(meta: SaleReportsMetaEntity)

    /**
     * Removes every cacheKey row for one company and user pair.
     */
    @Query("DELETE FROM sales_reports_meta WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteForTenant(companyId: Int, userId: Int)

    @Query(
        """
        UPDATE sales_reports_meta
        SET cachedAtMillis = 0
        WHERE companyId = :companyId AND userId = :userId
        """
    )
    /**
     * Keeps the rows and their payloads but sets cachedAtMillis to 0 for every cacheKey of the
     * tenant, so the stored timestamp reads as the epoch.
     */
    suspend fun markStaleForTenant(companyId: Int, userId: Int)

    /**
     * Clears rows for every user of the company, unlike deleteForTenant.
     */
    @Query("DELETE FROM sales_reports_meta WHERE companyId = :companyId")
    suspend fun deleteForCompany(companyId: Int)

    @Query("DELETE FROM sales_reports_meta")
    suspend fun deleteAll()
}
