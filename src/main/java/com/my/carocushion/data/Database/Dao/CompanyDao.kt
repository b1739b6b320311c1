/*
 * Declares the Room queries for a per-user cache of company profiles, kept as JSON text with the
 * time it was cached, plus bulk and per-company deletes.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.my.carocushion.data.Database.DataModel.CompanyProfileCacheEntity

@Dao
interface CompanyDao {

    /**
     * The row is matched on both company and user, and LIMIT 1 caps the result at one row, so a
     * miss returns null instead of an error.
     */
    @Query(
        """
        SELECT * FROM company_profile_cache
        WHERE companyId = :companyId AND userId = :userId
        LIMIT 1
        """
    )
    suspend fun getProfile(companyId: Int, userId: Int): CompanyProfileCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertProfile(row: CompanyProfileCacheEntity)

    @Query("DELETE FROM company_profile_cache")
    suspend fun deleteAllProfiles()

    /**
     * This filters on companyId alone, so it clears the cached profile for every user of that
     * company.
     */
    @Query("DELETE FROM company_profile_cache WHERE companyId = :companyId")
    suspend fun deleteProfilesForCompany(companyId: Int)
}
