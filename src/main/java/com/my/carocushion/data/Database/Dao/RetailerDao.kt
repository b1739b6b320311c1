/*
 * Defines a Room DAO over three tables: a retailer cache scoped by companyId and userId, list
 * metadata keyed additionally by filter and sort strings, and a queue of pending retailer sync
 * items. Most reads and deletes filter on the company and user pair. The ForCompany deletes
 * instead clear every user of a company. Queue items are inserted with ABORT, read oldest-first
 * once their retry time has arrived, and then either removed by id or rescheduled with
 * updateSyncRetry. replaceAll swaps a tenant's retailers and stores new metadata inside a single
 * transaction.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.my.carocushion.data.Database.DataModel.RetailerEntity
import com.my.carocushion.data.Database.DataModel.RetailerListMetaEntity
import com.my.carocushion.data.Database.DataModel.RetailerSyncQueueEntity

@Dao
interface RetailerDao {

    /**
     * Room stores Boolean as 0 or 1, so active retailers sort before archived ones. Names then
     * sort case-insensitively, so "acme" and "Acme" sit together.
     */
    @Query("SELECT * FROM retailers WHERE companyId = :companyId AND userId = :userId ORDER BY isArchived ASC, displayName COLLATE NOCASE ASC")
    suspend fun getAll(companyId: Int, userId: Int): List<RetailerEntity>

    /**
     * Because the lookup also filters on the tenant, an id belonging to another company or user
     * returns null.
     */
    @Query("SELECT * FROM retailers WHERE companyId = :companyId AND userId = :userId AND id = :retailerId LIMIT 1")
    suspend fun getById(companyId: Int, userId: Int, retailerId: Int): RetailerEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertRetailer(retailer: RetailerEntity)

    /**
     * REPLACE overwrites any existing row that conflicts on a key. This is what lets a full list
     * refresh reuse the same ids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertRetailers(retailers: List<RetailerEntity>)

    /**
     * Deleting a retailer that is absent or belongs to another tenant changes nothing and raises
     * no error.
     */
    @Query("DELETE FROM retailers WHERE companyId = :companyId AND userId = :userId AND id = :retailerId")
    suspend fun deleteRetailer(companyId: Int, userId: Int, retailerId: Int)

    @Query("DELETE FROM retailers WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteAllForTenant(companyId: Int, userId: Int)

    /**
     * Spans all users of the company, unlike deleteAllForTenant.
     */
    @Query("DELETE FROM retailers WHERE companyId = :companyId")
    suspend fun deleteAllForCompany(companyId: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertMeta(meta: RetailerListMetaEntity)

    /**
     * Each combination of filter and sort key has its own metadata row. For example, filter "all"
     * with sort "name" is stored apart from filter "all" with sort "date".
     */
    @Query("SELECT * FROM retailer_list_meta WHERE companyId = :companyId AND userId = :userId AND filterKey = :filterKey AND sortKey = :sortKey LIMIT 1")
    suspend fun getMeta(companyId: Int, userId: Int, filterKey: String, sortKey: String): RetailerListMetaEntity?

    @Query("DELETE FROM retailer_list_meta WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteMetaForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM retailer_list_meta WHERE companyId = :companyId")
    suspend fun deleteMetaForCompany(companyId: Int)

    /**
     * Flags every metadata row of the tenant, whatever its filter and sort keys, and keeps the
     * rows rather than deleting them.
     */
    @Query("UPDATE retailer_list_meta SET isStale = 1 WHERE companyId = :companyId AND userId = :userId")
    suspend fun markMetaStaleForTenant(companyId: Int, userId: Int)

    /**
     * ABORT makes a conflicting insert throw instead of overwriting. The returned Long is the new
     * row's id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun enqueueSync(item: RetailerSyncQueueEntity): Long

    /**
     * The comparison is inclusive, so an item with nextRetryAtMillis equal to now is returned.
     * Oldest-created items come first.
     */
    @Query("SELECT * FROM retailer_sync_queue WHERE companyId = :companyId AND userId = :userId AND nextRetryAtMillis <= :now ORDER BY createdAtMillis ASC")
    suspend fun pendingSync(companyId: Int, userId: Int, now: Long): List<RetailerSyncQueueEntity>

    /**
     * Matches on the queue id alone, without checking company or user.
     */
    @Query("DELETE FROM retailer_sync_queue WHERE id = :id")
    suspend fun deleteSync(id: Long)

    @Query("DELETE FROM retailer_sync_queue WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteSyncForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM retailer_sync_queue WHERE companyId = :companyId")
    suspend fun deleteSyncForCompany(companyId: Int)

    /**
     * Overwrites all three retry fields at once. Passing a null lastError clears the stored error.
     */
    @Query("UPDATE retailer_sync_queue SET retryCount = :retryCount, lastError = :lastError, nextRetryAtMillis = :nextRetryAtMillis WHERE id = :id")
    suspend fun updateSyncRetry(id: Long, retryCount: Int, lastError: String?, nextRetryAtMillis: Long)

    /** Replaces the tenant's cached retailers and stores the list metadata in one transaction. */
    @Transaction
    suspend fun replaceAll(companyId: Int, userId: Int, retailers: List<RetailerEntity>, meta: RetailerListMetaEntity) {
        // Deleting first means retailers absent from the new list do not survive the refresh.
        deleteAllForTenant(companyId, userId)
        // The insert is skipped for an empty list. The metadata is still stored, so an empty
        // result is recorded too.
        if (retailers.isNotEmpty()) upsertRetailers(retailers)
        upsertMeta(meta)
    }
}
