/*
 * Caches a retailer's ledger bills and ledger meta, payments, payment receivers and statements in
 * a Room database, and keeps a queue of payment sync items, with every query scoped by companyId
 * and userId and most also by retailerId. Single-row reads use LIMIT 1 and return null when
 * nothing is cached. The two @Transaction methods write bills and meta together, so readers see
 * either the old page or the new one. Queue items are read with pendingPaymentSync, then deleted
 * on success or rescheduled with updatePaymentSyncRetry. Deletes exist at three scopes: retailer,
 * tenant (company plus user) and company.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.my.carocushion.data.Database.DataModel.PaymentReceiversCacheEntity
import com.my.carocushion.data.Database.DataModel.RetailerLedgerBillEntity
import com.my.carocushion.data.Database.DataModel.RetailerLedgerMetaEntity
import com.my.carocushion.data.Database.DataModel.RetailerPaymentSyncQueueEntity
import com.my.carocushion.data.Database.DataModel.RetailerPaymentsCacheEntity
import com.my.carocushion.data.Database.DataModel.RetailerStatementCacheEntity

@Dao
interface RetailerLedgerDao {
    /**
     * Sorts ascending by orderDate and then by billId, so bills that share a date still come back
     * in a fixed order.
     */
    @Query(
        """
        SELECT * FROM retailer_ledger_bills
        WHERE companyId = :companyId AND userId = :userId AND retailerId = :retailerId
        ORDER BY orderDate ASC, billId ASC
        """
    )
    suspend fun getBills(companyId: Int, userId: Int, retailerId: Int): List<RetailerLedgerBillEntity>

    /**
     * Returns null when no page has been stored yet for this retailer.
     */
    @Query(
        """
        SELECT * FROM retailer_ledger_meta
        WHERE companyId = :companyId AND userId = :userId AND retailerId = :retailerId
        LIMIT 1
        """
    )
    suspend fun getMeta(companyId: Int, userId: Int, retailerId: Int): RetailerLedgerMetaEntity?

    @Query(
        """
        SELECT * FROM retailer_payments_cache
        WHERE companyId = :companyId AND userId = :userId AND retailerId = :retailerId
        LIMIT 1
        """
    )
    suspend fun getPayments(companyId: Int, userId: Int, retailerId: Int): RetailerPaymentsCacheEntity?

    @Query(
        """
        SELECT * FROM retailer_payment_receivers_cache
        WHERE companyId = :companyId AND userId = :userId
        LIMIT 1
        """
    )
    /**
     * This row is keyed only by company and user, so every retailer of the same tenant shares one
     * receivers row.
     */
    suspend fun getPaymentReceivers(companyId: Int, userId: Int): PaymentReceiversCacheEntity?

    @Query(
        """
        SELECT * FROM retailer_statement_cache
        WHERE companyId = :companyId AND userId = :userId AND retailerId = :retailerId AND cacheKey = :cacheKey
        LIMIT 1
        """
    )
    /**
     * Each cacheKey is a separate row for the same retailer; only the row whose key matches
     * exactly is returned.
     */
    suspend fun getStatement(
        companyId: Int,
        userId: Int,
        retailerId: Int,
        cacheKey: String
    ): RetailerStatementCacheEntity?

    @Query(
        """
        UPDATE retailer_statement_cache
        SET isStale = 1, cachedAtMillis = :cachedAtMillis, errorMessage = NULL
        WHERE companyId = :companyId AND userId = :userId AND retailerId = :retailerId
        """
    )
    /**
     * Flags every statement row of the retailer as stale, whatever its cacheKey. It also stamps
     * cachedAtMillis with the given value and clears errorMessage, but keeps the cached rows so
     * they can still be read.
     */
    suspend fun ageStatementsForRetailer(
        companyId: Int,
        userId: Int,
        retailerId: Int,
        cachedAtMillis: Long
    )

    /**
     * An item is due when nextRetryAtMillis is 0 or is at or before now, and the oldest item comes
     * first. Example: with now = 1000, rows holding 0 or 900 are returned and a row holding 1500
     * is skipped.
     */
    @Query(
        """
        SELECT * FROM retailer_payment_sync_queue
        WHERE companyId = :companyId AND userId = :userId
          AND (nextRetryAtMillis = 0 OR nextRetryAtMillis <= :now)
        ORDER BY createdAtMillis ASC
        """
    )
    suspend fun pendingPaymentSync(companyId: Int, userId: Int, now: Long): List<RetailerPaymentSyncQueueEntity>

    @Query("DELETE FROM retailer_payment_sync_queue WHERE id = :id")
    suspend fun deletePaymentSync(id: Long)

    /**
     * Writes the caller's values as they are and increments nothing, so the caller must compute
     * the new retryCount and the next retry time.
     */
    @Query(
        """
        UPDATE retailer_payment_sync_queue
        SET retryCount = :retryCount, lastError = :lastError, nextRetryAtMillis = :nextRetryAtMillis
        WHERE id = :id
        """
    )
    suspend fun updatePaymentSyncRetry(
        id: Long,
        retryCount: Int,
        lastError: String?,
        nextRetryAtMillis: Long
    )

    /**
     * Setting nextRetryAtMillis to 0 makes every queued item of the tenant due on the next
     * pendingPaymentSync call, whatever time it passes.
     */
    @Query(
        """
        UPDATE retailer_payment_sync_queue
        SET retryCount = 0, lastError = NULL, nextRetryAtMillis = 0
        WHERE companyId = :companyId AND userId = :userId
        """
    )
    suspend fun resetPaymentSyncRetries(companyId: Int, userId: Int)

    @Query(
        """
        DELETE FROM retailer_ledger_bills
        WHERE companyId = :companyId AND userId = :userId AND retailerId = :retailerId
        """
    )
    suspend fun deleteBillsForRetailer(companyId: Int, userId: Int, retailerId: Int)

    @Upsert
    suspend fun upsertBills(bills: List<RetailerLedgerBillEntity>)

    @Upsert
    suspend fun upsertMeta(meta: RetailerLedgerMetaEntity)

    @Upsert
    suspend fun upsertPayments(cache: RetailerPaymentsCacheEntity)

    @Upsert
    suspend fun upsertPaymentReceivers(row: PaymentReceiversCacheEntity)

    @Upsert
    suspend fun upsertStatement(cache: RetailerStatementCacheEntity)

    /**
     * Returns the rowid of the inserted row.
     */
    @Insert
    suspend fun enqueuePaymentSync(item: RetailerPaymentSyncQueueEntity): Long

    /**
     * Replaces the first page of a retailer's ledger. Deleting first means bills that are absent
     * from the fresh page do not linger. Meta is written even when bills is empty, so a retailer
     * with no bills ends with zero rows and current meta.
     */
    @Transaction
    suspend fun replaceLedgerPage1(
        companyId: Int,
        userId: Int,
        retailerId: Int,
        bills: List<RetailerLedgerBillEntity>,
        meta: RetailerLedgerMetaEntity
    ) {
        deleteBillsForRetailer(companyId, userId, retailerId)
        if (bills.isNotEmpty()) upsertBills(bills)
        upsertMeta(meta)
    }

    /**
     * Adds a later page without deleting anything, so earlier pages stay. A bill whose key already
     * exists is updated in place.
     */
    @Transaction
    suspend fun appendLedgerPage(
        bills: List<RetailerLedgerBillEntity>,
        meta: RetailerLedgerMetaEntity
    ) {
        if (bills.isNotEmpty()) upsertBills(bills)
        upsertMeta(meta)
    }

    /**
     * These tenant-scoped deletes run separately, and nothing here groups them into one
     * transaction.
     */
    @Query("DELETE FROM retailer_ledger_bills WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteBillsForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM retailer_ledger_meta WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteMetaForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM retailer_payments_cache WHERE companyId = :companyId AND userId = :userId")
    suspend fun deletePaymentsForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM retailer_payment_receivers_cache WHERE companyId = :companyId AND userId = :userId")
    suspend fun deletePaymentReceiversForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM retailer_statement_cache WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteStatementsForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM retailer_payment_sync_queue WHERE companyId = :companyId AND userId = :userId")
    suspend fun deletePaymentSyncForTenant(companyId: Int, userId: Int)

    /**
     * The company-scoped deletes remove rows for every userId under the company.
     */
    @Query("DELETE FROM retailer_ledger_bills WHERE companyId = :companyId")
    suspend fun deleteBillsForCompany(companyId: Int)

    @Query("DELETE FROM retailer_ledger_meta WHERE companyId = :companyId")
    suspend fun deleteMetaForCompany(companyId: Int)

    @Query("DELETE FROM retailer_payments_cache WHERE companyId = :companyId")
    suspend fun deletePaymentsForCompany(companyId: Int)

    @Query("DELETE FROM retailer_payment_receivers_cache WHERE companyId = :companyId")
    suspend fun deletePaymentReceiversForCompany(companyId: Int)

    @Query("DELETE FROM retailer_statement_cache WHERE companyId = :companyId")
    suspend fun deleteStatementsForCompany(companyId: Int)

    @Query("DELETE FROM retailer_payment_sync_queue WHERE companyId = :companyId")
    suspend fun deletePaymentSyncForCompany(companyId: Int)

    /**
     * Retailer-scoped deletes for meta, payments and statements. Bills for a retailer are removed
     * by deleteBillsForRetailer.
     */
    @Query(
        """
        DELETE FROM retailer_ledger_meta
        WHERE companyId = :companyId AND userId = :userId AND retailerId = :retailerId
        """
    )
    suspend fun deleteMetaForRetailer(companyId: Int, userId: Int, retailerId: Int)

    @Query(
        """
        DELETE FROM retailer_payments_cache
        WHERE companyId = :companyId AND userId = :userId AND retailerId = :retailerId
        """
    )
    suspend fun deletePayments(companyId: Int, userId: Int, retailerId: Int)

    @Query(
        """
        DELETE FROM retailer_statement_cache
        WHERE companyId = :companyId AND userId = :userId AND retailerId = :retailerId
        """
    )
    suspend fun deleteStatementsForRetailer(companyId: Int, userId: Int, retailerId: Int)
}
