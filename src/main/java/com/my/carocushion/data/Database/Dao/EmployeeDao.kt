/*
 * Declares Room queries for a local employee store partitioned by companyId and userId: the
 * employee list with its per-filter meta, JSON caches of per-employee and company-level data, and
 * an outgoing sync queue. Cache rows are written with replace-on-conflict upserts, aged by setting
 * cachedAtMillis to 0, and purged per tenant or per company. Queue items enter through
 * enqueueSync. pendingSync returns them once nextRetryAtMillis is reached, oldest first, with
 * fewer retries breaking ties. They leave through updateSyncRetry or deleteSync. replaceAll is the
 * only multi-step write, and it runs in a single transaction.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.my.carocushion.data.Database.DataModel.EmployeeAttendanceCacheEntity
import com.my.carocushion.data.Database.DataModel.EmployeeCompanyLeavesCacheEntity
import com.my.carocushion.data.Database.DataModel.EmployeeEntity
import com.my.carocushion.data.Database.DataModel.EmployeeLeavesCacheEntity
import com.my.carocushion.data.Database.DataModel.EmployeeListMetaEntity
import com.my.carocushion.data.Database.DataModel.EmployeePaymentsCacheEntity
import com.my.carocushion.data.Database.DataModel.EmployeePieceRatesCacheEntity
import com.my.carocushion.data.Database.DataModel.EmployeeRecycleBinCacheEntity
import com.my.carocushion.data.Database.DataModel.EmployeeStatementCacheEntity
import com.my.carocushion.data.Database.DataModel.EmployeeSyncQueueEntity

/**
 * Room generates the implementation; the companyId and userId pair marks a tenant, and the
 * ForCompany variants drop the userId filter so they span every user of that company.
 */
@Dao
interface EmployeeDao {

    /**
     * Sorts by name ignoring ASCII case, so "alice" comes before "Bob"; SQLite puts NULL names
     * first in ascending order.
     */
    @Query("SELECT * FROM employees WHERE companyId = :companyId AND userId = :userId ORDER BY name COLLATE NOCASE ASC")
    suspend fun getAll(companyId: Int, userId: Int): List<EmployeeEntity>

    /**
     * Returns null when no row matches; LIMIT 1 stops at the first match.
     */
    @Query("SELECT * FROM employees WHERE companyId = :companyId AND userId = :userId AND employeeId = :employeeId LIMIT 1")
    suspend fun getById(companyId: Int, userId: Int, employeeId: Int): EmployeeEntity?

    @Query("SELECT * FROM employees_list_meta WHERE companyId = :companyId AND userId = :userId AND filterKey = :filterKey AND sortKey = :sortKey LIMIT 1")
    suspend fun getMeta(companyId: Int, userId: Int, filterKey: String, sortKey: String): EmployeeListMetaEntity?

    @Query("SELECT * FROM employees_sync_queue WHERE companyId = :companyId AND userId = :userId AND nextRetryAtMillis <= :now ORDER BY createdAtMillis ASC, retryCount ASC")
    suspend fun pendingSync(companyId: Int, userId: Int, now: Long): List<EmployeeSyncQueueEntity>

    /**
     * This read and the two that follow match employee and periodKey together, so the same
     * employee with another periodKey is a separate row; a miss returns null.
     */
    @Query("SELECT * FROM employee_statement_cache WHERE companyId = :companyId AND userId = :userId AND employeeId = :employeeId AND periodKey = :periodKey LIMIT 1")
    suspend fun getStatement(companyId: Int, userId: Int, employeeId: Int, periodKey: String): EmployeeStatementCacheEntity?

    @Query("SELECT * FROM employee_leaves_cache WHERE companyId = :companyId AND userId = :userId AND employeeId = :employeeId AND periodKey = :periodKey LIMIT 1")
    suspend fun getLeaves(companyId: Int, userId: Int, employeeId: Int, periodKey: String): EmployeeLeavesCacheEntity?

    @Query("SELECT * FROM employee_attendance_cache WHERE companyId = :companyId AND userId = :userId AND employeeId = :employeeId AND periodKey = :periodKey LIMIT 1")
    suspend fun getAttendance(companyId: Int, userId: Int, employeeId: Int, periodKey: String): EmployeeAttendanceCacheEntity?

    @Query("SELECT * FROM employee_company_leaves_cache WHERE companyId = :companyId AND userId = :userId AND periodKey = :periodKey LIMIT 1")
    suspend fun getCompanyLeaves(companyId: Int, userId: Int, periodKey: String): EmployeeCompanyLeavesCacheEntity?

    @Query("SELECT * FROM employee_piece_rates_cache WHERE companyId = :companyId AND userId = :userId AND employeeId = :employeeId LIMIT 1")
    suspend fun getPieceRates(companyId: Int, userId: Int, employeeId: Int): EmployeePieceRatesCacheEntity?

    @Query("SELECT * FROM employee_payments_cache WHERE companyId = :companyId AND userId = :userId AND employeeId = :employeeId LIMIT 1")
    suspend fun getPayments(companyId: Int, userId: Int, employeeId: Int): EmployeePaymentsCacheEntity?

    @Query("SELECT * FROM employee_recycle_bin_cache WHERE companyId = :companyId AND userId = :userId LIMIT 1")
    suspend fun getRecycleBinCache(companyId: Int, userId: Int): EmployeeRecycleBinCacheEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertEmployee(employee: EmployeeEntity)

    /**
     * Each element follows the same replace rule as upsertEmployee; replaceAll skips this call for
     * an empty list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertEmployees(employees: List<EmployeeEntity>)

    /**
     * getMeta reads this row back by companyId, userId, filterKey and sortKey, so each filter and
     * sort pair keeps its own total.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertMeta(meta: EmployeeListMetaEntity)

    /**
     * Room returns the rowid of the inserted row; an item with id 0 gets a fresh id through the
     * nullif in the insert adapter.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun enqueueSync(item: EmployeeSyncQueueEntity): Long

    /**
     * Replaces a cached statement that clashes on key; writing a non-zero cachedAtMillis undoes an
     * earlier markStatementStale.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertStatement(cache: EmployeeStatementCacheEntity)

    /**
     * Same replace rule for per-period leave caches.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertLeaves(cache: EmployeeLeavesCacheEntity)

    /**
     * Same replace rule for per-period attendance caches.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAttendance(cache: EmployeeAttendanceCacheEntity)

    /**
     * Company-level leaves have no employee key, so one row per tenant and period is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertCompanyLeaves(cache: EmployeeCompanyLeavesCacheEntity)

    /**
     * One piece-rate row per employee, with no period, is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPieceRates(cache: EmployeePieceRatesCacheEntity)

    /**
     * One payments row per employee, with no period, is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertPayments(cache: EmployeePaymentsCacheEntity)

    /**
     * The recycle bin cache is keyed by tenant only and is replaced whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertRecycleBinCache(row: EmployeeRecycleBinCacheEntity)

    /**
     * Sets cachedAtMillis to 0 for every periodKey of the employee and keeps the payload readable;
     * 0 is older than any real epoch-millis value.
     */
    @Query("UPDATE employee_statement_cache SET cachedAtMillis = 0 WHERE companyId = :companyId AND userId = :userId AND employeeId = :employeeId")
    suspend fun markStatementStale(companyId: Int, userId: Int, employeeId: Int)

    /**
     * Like markStatementStale, this covers all periods of one employee.
     */
    @Query("UPDATE employee_leaves_cache SET cachedAtMillis = 0 WHERE companyId = :companyId AND userId = :userId AND employeeId = :employeeId")
    suspend fun markLeavesStale(companyId: Int, userId: Int, employeeId: Int)

    /**
     * Covers all attendance periods of one employee.
     */
    @Query("UPDATE employee_attendance_cache SET cachedAtMillis = 0 WHERE companyId = :companyId AND userId = :userId AND employeeId = :employeeId")
    suspend fun markAttendanceStale(companyId: Int, userId: Int, employeeId: Int)

    /**
     * There is no employee or period filter, so every company-leave period of the tenant goes
     * stale at once.
     */
    @Query("UPDATE employee_company_leaves_cache SET cachedAtMillis = 0 WHERE companyId = :companyId AND userId = :userId")
    suspend fun markCompanyLeavesStale(companyId: Int, userId: Int)

    /**
     * Keeps the payload and only zeroes its timestamp.
     */
    @Query("UPDATE employee_piece_rates_cache SET cachedAtMillis = 0 WHERE companyId = :companyId AND userId = :userId AND employeeId = :employeeId")
    suspend fun markPieceRatesStale(companyId: Int, userId: Int, employeeId: Int)

    /**
     * Keeps the payload and only zeroes its timestamp.
     */
    @Query("UPDATE employee_payments_cache SET cachedAtMillis = 0 WHERE companyId = :companyId AND userId = :userId AND employeeId = :employeeId")
    suspend fun markPaymentsStale(companyId: Int, userId: Int, employeeId: Int)

    /**
     * Clears queued changes for one user only; items not yet sent are discarded.
     */
    @Query("DELETE FROM employees_sync_queue WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteSyncForTenant(companyId: Int, userId: Int)

    /**
     * Drops queued items for every user of the company.
     */
    @Query("DELETE FROM employees_sync_queue WHERE companyId = :companyId")
    suspend fun deleteSyncForCompany(companyId: Int)

    /**
     * Removes meta for every filter and sort pair of the tenant.
     */
    @Query("DELETE FROM employees_list_meta WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteMetaForTenant(companyId: Int, userId: Int)

    /**
     * Covers all users of the company.
     */
    @Query("DELETE FROM employees_list_meta WHERE companyId = :companyId")
    suspend fun deleteMetaForCompany(companyId: Int)

    /**
     * Removes every period of every employee for this tenant.
     */
    @Query("DELETE FROM employee_statement_cache WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteStatementForTenant(companyId: Int, userId: Int)

    /**
     * Covers all users of the company.
     */
    @Query("DELETE FROM employee_statement_cache WHERE companyId = :companyId")
    suspend fun deleteStatementForCompany(companyId: Int)

    /**
     * Removes every period of every employee for this tenant.
     */
    @Query("DELETE FROM employee_leaves_cache WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteLeavesForTenant(companyId: Int, userId: Int)

    /**
     * Covers all users of the company.
     */
    @Query("DELETE FROM employee_leaves_cache WHERE companyId = :companyId")
    suspend fun deleteLeavesForCompany(companyId: Int)

    /**
     * Removes payments for every employee of the tenant.
     */
    @Query("DELETE FROM employee_payments_cache WHERE companyId = :companyId AND userId = :userId")
    suspend fun deletePaymentsForTenant(companyId: Int, userId: Int)

    /**
     * Covers all users of the company.
     */
    @Query("DELETE FROM employee_payments_cache WHERE companyId = :companyId")
    suspend fun deletePaymentsForCompany(companyId: Int)

    /**
     * Clears attendance for every user, employee and period of the company.
     */
    @Query("DELETE FROM employee_attendance_cache WHERE companyId = :companyId")
    suspend fun deleteAttendanceForCompany(companyId: Int)

    /**
     * Clears every period for all users of the company.
     */
    @Query("DELETE FROM employee_company_leaves_cache WHERE companyId = :companyId")
    suspend fun deleteCompanyLeavesForCompany(companyId: Int)

    /**
     * Clears piece rates for all users and employees of the company.
     */
    @Query("DELETE FROM employee_piece_rates_cache WHERE companyId = :companyId")
    suspend fun deletePieceRatesForCompany(companyId: Int)

    /**
     * Clears the recycle bin cache for all users of the company.
     */
    @Query("DELETE FROM employee_recycle_bin_cache WHERE companyId = :companyId")
    suspend fun deleteRecycleBinCacheForCompany(companyId: Int)

    /**
     * Has no WHERE clause, so it empties the table for every company and user.
     */
    @Query("DELETE FROM employee_recycle_bin_cache")
    suspend fun deleteAllRecycleBinCache()

    /**
     * Deletes the employee row only; that employee's cache rows and queued items remain.
     */
    @Query("DELETE FROM employees WHERE companyId = :companyId AND userId = :userId AND employeeId = :employeeId")
    suspend fun deleteEmployee(companyId: Int, userId: Int, employeeId: Int)

    /**
     * Zeroes cachedAtMillis on all filter and sort rows of the tenant and leaves the totals as
     * they are.
     */
    @Query("UPDATE employees_list_meta SET cachedAtMillis = 0 WHERE companyId = :companyId AND userId = :userId")
    suspend fun markMetaStaleForTenant(companyId: Int, userId: Int)

    /**
     * Overwrites all three retry fields by id, and a null lastError clears it. For example,
     * retryCount 2 with nextRetryAtMillis set to now plus 60000 keeps the item out of pendingSync
     * for a minute. An unknown id changes nothing.
     */
    @Query("UPDATE employees_sync_queue SET retryCount = :retryCount, lastError = :lastError, nextRetryAtMillis = :nextRetryAtMillis WHERE id = :id")
    suspend fun updateSyncRetry(id: Long, retryCount: Int, lastError: String?, nextRetryAtMillis: Long)

    /**
     * Removes one queue item; it has no effect if that id is already gone.
     */
    @Query("DELETE FROM employees_sync_queue WHERE id = :id")
    suspend fun deleteSync(id: Long)

    /**
     * Touches only the employees table; meta, caches and the sync queue keep their rows.
     */
    @Query("DELETE FROM employees WHERE companyId = :companyId AND userId = :userId")
    suspend fun deleteAllForTenant(companyId: Int, userId: Int)

    /**
     * Same as deleteAllForTenant, but for every user of the company.
     */
    @Query("DELETE FROM employees WHERE companyId = :companyId")
    suspend fun deleteAllForCompany(companyId: Int)

    @Transaction
    suspend fun replaceAll(
        companyId: Int,
        userId: Int,
        employees: List<EmployeeEntity>,
        meta: EmployeeListMetaEntity,
    ) {
        // Deleting first removes employees missing from the new list; upserting alone would leave
        // them behind.
        deleteAllForTenant(companyId, userId)
        // With an empty list the tenant ends up with no employee rows at all.
        if (employees.isNotEmpty()) upsertEmployees(employees)
        // Written even for an empty list, so getMeta finds a row for this filter and sort; meta
        // rows for other keys are left untouched.
        upsertMeta(meta)
    }
}
