/*
 * Keeps one cached piece-rate catalog row per company and user. upsertCache replaces the row
 * whole, and getCache returns null when nothing is stored.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.my.carocushion.data.Database.DataModel.PieceRateCatalogCacheEntity

@Dao
interface PieceRateCatalogDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertCache(row: PieceRateCatalogCacheEntity)

    @Query("SELECT * FROM piece_rate_catalog_cache WHERE companyId = :companyId AND userId = :userId LIMIT 1")
    suspend fun getCache(companyId: Int, userId: Int): PieceRateCatalogCacheEntity?

    @Query("DELETE FROM piece_rate_catalog_cache WHERE companyId = :companyId")
    suspend fun clearForCompany(companyId: Int)

    /**
     * Clears the rows of every company, whereas clearForCompany clears only one company.
     */
    @Query("DELETE FROM piece_rate_catalog_cache")
    suspend fun clearAll()
}
