/*
 * Room queries for a local copy of expenses per company and user, plus per-list paging metadata,
 * single-row caches for parties, users and the recycle bin, and a queue of pending sync
 * operations. Most reads and writes are keyed by the companyId and userId pair, while the
 * ForCompany and deleteAll methods widen that scope. replacePage and upsertExpenseAndMeta group
 * plain inserts into one transaction so expenses and their list metadata change together. Queue
 * rows are written with enqueueSync and fetched by pendingSync once due, and can then be removed
 * with deleteSync or rescheduled with updateSyncRetry.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.my.carocushion.data.Database.DataModel.ExpenseEntity
import com.my.carocushion.data.Database.DataModel.ExpenseListMetaEntity
import com.my.carocushion.data.Database.DataModel.ExpensePartiesCacheEntity
import com.my.carocushion.data.Database.DataModel.ExpenseRecycleBinCacheEntity
import com.my.carocushion.data.Database.DataModel.ExpenseSyncQueueEntity
import com.my.carocushion.data.Database.DataModel.ExpenseUsersCacheEntity

@Dao
interface ExpenseDao {
    /**
     * REPLACE turns this into insert-or-update: a row whose primary key already exists is replaced
     * as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertExpenses(expenses: List<ExpenseEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertMeta(meta: ExpenseListMetaEntity)

    /**
     * Writes one fetched page atomically. With replaceAllForTenant true, every cached expense for
     * this company and user is dropped before the page is stored; otherwise the page is merged
     * into the existing rows. For example, a refresh with the flag set and an empty page leaves
     * the tenant with no expenses but still records meta.
     */
    @Transaction
    suspend fun replacePage(
        companyId: Int,
        userId: Int,
        replaceAllForTenant: Boolean,
        expenses: List<ExpenseEntity>,
        meta: ExpenseListMetaEntity,
    ) {
        // The delete must run before the upsert, or it would also remove the rows of this page.
        // deleteForTenant leaves expense_list_meta rows untouched.
        if (replaceAllForTenant) deleteForTenant(companyId, userId)
        // An empty page skips the insert, but meta is still written in every case.
        if (expenses.isNotEmpty()) upsertExpenses(expenses)
        upsertMeta(meta)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertExpense(expense: ExpenseEntity)

    /**
     * Stores one expense and, when meta is not null, its list metadata in the same transaction. A
     * null meta leaves the existing metadata unchanged.
     */
    @Transaction
    suspend fun upsertExpenseAndMeta(
        expense: ExpenseEntity,
        meta: ExpenseListMetaEntity?,
    ) {
        upsertExpense(expense)
        meta?.let { upsertMeta(it) }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPartiesCache(row: ExpensePartiesCacheEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertUsersCache(row: ExpenseUsersCacheEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertRecycleBinCache(row: ExpenseRecycleBinCacheEntity)

    /**
     * Newest date first. Expenses sharing a date are ordered by createdAtMillis, newest first.
     */
    @Query(
        """
        SELECT * FROM expenses WHERE companyId = :companyId AND userId = :userId
        ORDER BY date DESC, createdAtMillis DESC
        """,
    )
    suspend fun getAll(companyId: Int, userId: Int): List<ExpenseEntity>

    @Query(
        """
        SELECT * FROM expenses WHERE companyId = :companyId AND userId = :userId
        AND serverId = :expenseId LIMIT 1
        """,
    )
    /**
     * Matches on serverId and returns null when no row for this tenant has that id.
     */
    suspend fun getById(companyId: Int, userId: Int, expenseId: Int): ExpenseEntity?

    @Query(
        """
        SELECT * FROM expense_list_meta WHERE companyId = :companyId AND userId = :userId
        AND filterKey = :filterKey AND searchKey = :searchKey LIMIT 1
        """,
    )
    /**
     * Each filterKey and searchKey combination has its own row, so every filtered or searched list
     * keeps separate metadata. Returns null for a combination never saved.
     */
    suspend fun getMeta(
        companyId: Int,
        userId: Int,
        filterKey: String,
        searchKey: String,
    ): ExpenseListMetaEntity?

    @Query(
        """
        SELECT * FROM expense_parties_cache WHERE companyId = :companyId AND userId = :userId LIMIT 1
        """,
    )
    suspend fun getPartiesCache(companyId: Int, userId: Int): ExpensePartiesCacheEntity?

    @Query(
        """
        SELECT * FROM expense_users_cache WHERE companyId = :companyId AND userId = :userId LIMIT 1
        """,
    )
    suspend fun getUsersCache(companyId: Int, userId: Int): ExpenseUsersCacheEntity?

    @Query(
        """
        SELECT * FROM expense_recyclebin_cache WHERE companyId = :companyId AND userId = :userId LIMIT 1
        """,
    )
    suspend fun getRecycleBinCache(companyId: Int, userId: Int): ExpenseRecycleBinCacheEntity?

    @Query("DELETE FROM expense_parties_cache WHERE companyId = :companyId")
    suspend fun deletePartiesCacheForCompany(companyId: Int)

    @Query("DELETE FROM expense_users_cache WHERE companyId = :companyId")
    suspend fun deleteUsersCacheForCompany(companyId: Int)

    @Query("DELETE FROM expense_recyclebin_cache WHERE companyId = :companyId")
    suspend fun deleteRecycleBinCacheForCompany(companyId: Int)

    /**
     * Unlike the ForCompany deletes above, these three clear their table for every company and
     * user.
     */
    @Query("DELETE FROM expense_parties_cache")
    suspend fun deleteAllPartiesCache()

    @Query("DELETE FROM expense_users_cache")
    suspend fun deleteAllUsersCache()

    @Query("DELETE FROM expense_recyclebin_cache")
    suspend fun deleteAllRecycleBinCache()

    /**
     * Returns the SQLite row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun enqueueSync(item: ExpenseSyncQueueEntity): Long

    @Query(
        """
        SELECT * FROM expense_sync_queue
        WHERE companyId = :companyId AND createdByUserId = :userId
        AND (nextRetryAtMillis IS NULL OR nextRetryAtMillis <= :now)
        ORDER BY createdAtMillis ASC
        """,
    )
    /**
     * Returns due items oldest first. A row with no nextRetryAtMillis is always due; otherwise it
     * waits until now reaches that time. Example: with now = 1000, a row set to 1500 is skipped
     * and one set to 900 is returned. Rows are matched on createdByUserId, not userId.
     */
    suspend fun pendingSync(companyId: Int, userId: Int, now: Long): List<ExpenseSyncQueueEntity>

    @Query("DELETE FROM expense_sync_queue WHERE id = :id")
    suspend fun deleteSync(id: Long)

    @Query(
        """
        DELETE FROM expense_sync_queue
        WHERE companyId = :companyId AND createdByUserId = :userId
        AND operation = :operation AND localExpenseId = :expenseId
        """,
    )
    /**
     * Removes the queued items of one operation for one expense, matched by localExpenseId. Items
     * for other operations on that expense remain.
     */
    suspend fun deleteSyncForExpenseOp(companyId: Int, userId: Int, operation: String, expenseId: Int)

    @Query("DELETE FROM expense_sync_queue WHERE companyId = :companyId AND createdByUserId = :userId")
    suspend fun deleteSyncForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM expense_sync_queue WHERE companyId = :companyId")
    suspend fun deleteSyncForCompany(companyId: Int)

    @Query("DELETE FROM expenses WHERE companyId = :companyId AND userId = :userId AND serverId = :expenseId")
    suspend fun deleteExpense(companyId: Int, userId: Int, expenseId: Int)

    @Query("DELETE FROM expenses WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM expenses WHERE companyId = :companyId")
    suspend fun deleteForCompany(companyId: Int)

    @Query("DELETE FROM expense_list_meta WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteMetaForTenant(companyId: Int, userId: Int)

    @Query("DELETE FROM expense_list_meta WHERE companyId = :companyId")
    suspend fun deleteMetaForCompany(companyId: Int)

    /**
     * Keeps the meta rows but sets fetchedAtMillis to 0, the earliest possible time, instead of
     * deleting them.
     */
    @Query("UPDATE expense_list_meta SET fetchedAtMillis = 0 WHERE companyId = :companyId AND userId = :userId")
    suspend fun markMetaStaleForTenant(companyId: Int, userId: Int)

    @Query(
        """
        UPDATE expense_sync_queue SET retryCount = :retryCount, lastError = :lastError, nextRetryAtMillis = :nextRetryAtMillis
        WHERE id = :id
        """,
    )
    /**
     * Overwrites the retry state of one item by id. After this call, pendingSync skips the item
     * until now reaches nextRetryAtMillis.
     */
    suspend fun updateSyncRetry(id: Long, retryCount: Int, lastError: String?, nextRetryAtMillis: Long)
}
