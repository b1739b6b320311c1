/*
 * Caches a tenant's sales list in Room, together with list meta keyed by filter, search and sort
 * strings, and keeps a queue of sale sync operations. Whole pages are written by
 * replaceFilterPage, which can first clear the sales the filter covers, and single edits go
 * through upsertSaleAndMeta. Queue items are read with pendingSync, then deleted on success or
 * rescheduled with updateSyncRetry. The stale-marking queries flag rows without removing them.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.my.carocushion.data.Database.DataModel.SaleEntity
import com.my.carocushion.data.Database.DataModel.SaleListMetaEntity
import com.my.carocushion.data.Database.DataModel.SaleSyncQueueEntity

@Dao
interface SaleDao {
    /**
     * Newest orderDate first, with id descending as the tie-break.
     */
    @Query("SELECT * FROM sales WHERE companyId = :companyId AND userId = :userId ORDER BY orderDate DESC, id DESC")
    suspend fun getAll(companyId: Int, userId: Int): List<SaleEntity>

    /**
     * LOWER on both sides makes the match case-insensitive, so "Cash" also finds "CASH". SQLite's
     * built-in LOWER folds only ASCII letters.
     */
    @Query("SELECT * FROM sales WHERE companyId = :companyId AND userId = :userId AND LOWER(paymentMode) = LOWER(:paymentMode) ORDER BY orderDate DESC, id DESC")
    suspend fun getByPayment(companyId: Int, userId: Int, paymentMode: String): List<SaleEntity>

    @Query("SELECT * FROM sales WHERE companyId = :companyId AND userId = :userId AND id = :saleId LIMIT 1")
    suspend fun getById(companyId: Int, userId: Int, saleId: Int): SaleEntity?

    @Query(
        """
        SELECT * FROM sale_list_meta
        WHERE companyId = :companyId AND userId = :userId
          AND filterKey = :filterKey AND searchKey = :searchKey AND sortKey = :sortKey
        LIMIT 1
        """
    )
    /**
     * Each combination of filterKey, searchKey and sortKey has its own meta row.
     */
    suspend fun getMeta(
        companyId: Int,
        userId: Int,
        filterKey: String,
        searchKey: String,
        sortKey: String
    ): SaleListMetaEntity?

    @Upsert
    suspend fun upsertSales(sales: List<SaleEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertSale(sale: SaleEntity)

    @Upsert
    suspend fun upsertMeta(meta: SaleListMetaEntity)

    @Insert
    suspend fun enqueueSync(item: SaleSyncQueueEntity): Long

    /**
     * Uses the same due rule as the payment queue: nextRetryAtMillis is 0 or is at or before now,
     * oldest first.
     */
    @Query(
        """
        SELECT * FROM sale_sync_queue
        WHERE companyId = :companyId AND userId = :userId
          AND (nextRetryAtMillis = 0 OR nextRetryAtMillis <= :now)
        ORDER BY createdAtMillis ASC
        """
    )
    suspend fun pendingSync(companyId: Int, userId: Int, now: Long): List<SaleSyncQueueEntity>

    /**
     * DISTINCT lists a sale once even when several 'update' rows are queued for it. Other
     * operations are not included.
     */
    @Query(
        """
        SELECT DISTINCT saleId FROM sale_sync_queue
        WHERE companyId = :companyId AND userId = :userId AND operation = 'update'
        """
    )
    suspend fun pendingUpdateSaleIds(companyId: Int, userId: Int): List<Int>

    @Query("DELETE FROM sale_sync_queue WHERE id = :id")
    suspend fun deleteSync(id: Long)

    /**
     * Removes every queued row for that sale and operation, which can be more than one.
     */
    @Query("DELETE FROM sale_sync_queue WHERE companyId = :companyId AND userId = :userId AND operation = :operation AND saleId = :saleId")
    suspend fun deleteSyncForSaleOp(companyId: Int, userId: Int, operation: String, saleId: Int)

    /**
     * The caller supplies the new retryCount; this query does not increment it.
     */
    @Query(
        """
        UPDATE sale_sync_queue
        SET retryCount = :retryCount, lastError = :lastError, nextRetryAtMillis = :nextRetryAtMillis
        WHERE id = :id
        """
    )
    suspend fun updateSyncRetry(
        id: Long,
        retryCount: Int,
        lastError: String?,
        nextRetryAtMillis: Long
    )

    /**
     * A null meta leaves the stored meta untouched, and only the sale is written.
     */
    @Transaction
    suspend fun upsertSaleAndMeta(sale: SaleEntity, meta: SaleListMetaEntity?) {
        upsertSale(sale)
        meta?.let { upsertMeta(it) }
    }

    /**
     * When replaceAllForFilter is true, a null or blank paymentMode clears all of the tenant's
     * sales. Otherwise only sales whose mode matches case-insensitively are cleared; for example,
     * "Cash" removes cash and CASH rows and leaves UPI rows. When it is false, the page is merged
     * into existing rows.
     */
    @Transaction
    suspend fun replaceFilterPage(
        companyId: Int,
        userId: Int,
        paymentMode: String?,
        replaceAllForFilter: Boolean,
        sales: List<SaleEntity>,
        meta: SaleListMetaEntity
    ) {
        if (replaceAllForFilter) {
            if (paymentMode.isNullOrBlank()) {
                deleteSalesForTenant(companyId, userId)
            } else {
                deleteSalesForPayment(companyId, userId, paymentMode)
            }
        }
        if (sales.isNotEmpty()) upsertSales(sales)
        // Meta is always written, so an empty page still records its list state.
        upsertMeta(meta)
    }

    @Query("DELETE FROM sales WHERE companyId = :companyId AND userId = :userId AND id = :saleId")
    suspend fun deleteSale(companyId: Int, userId: Int, saleId: Int)

    @Query("DELETE FROM sales WHERE companyId = :companyId AND userId = :userId AND LOWER(paymentMode) = LOWER(:paymentMode)")
    suspend fun deleteSalesForPayment(companyId: Int, userId: Int, paymentMode: String)

    @Query("DELETE FROM sales WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteSalesForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM sale_list_meta WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteMetaForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM sale_sync_queue WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteSyncForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM sales WHERE companyId = :companyId")
    suspend fun deleteSalesForCompany(companyId: Int)

    @Query("DELETE FROM sale_list_meta WHERE companyId = :companyId")
    suspend fun deleteMetaForCompany(companyId: Int)

    @Query("DELETE FROM sale_sync_queue WHERE companyId = :companyId")
    suspend fun deleteSyncForCompany(companyId: Int)

    /**
     * Keeps the rows so they stay readable, flags them stale and clears their errorMessage.
     */
    @Query("UPDATE sales SET isStale = 1, errorMessage = NULL WHERE companyId = :companyId AND userId = :userId")
    suspend fun markSalesStaleForTenant(companyId: Int, userId: Int)

    @Query("UPDATE sale_list_meta SET isStale = 1, errorMessage = NULL WHERE companyId = :companyId AND userId = :userId")
    suspend fun markMetaStaleForTenant(companyId: Int, userId: Int)
}
