/*
 * Runs the employee module's SQLite reads and writes through Room's performSuspending. Reads take
 * a read-only connection with no transaction and bind the tenant's companyId and userId first.
 * They find each column by name and turn SQL NULL into null on nullable fields, and single-row
 * lookups use LIMIT 1 and return null on no match. Writes take a writable connection inside a
 * transaction and either pass entities to an insert adapter or step one UPDATE or DELETE. Cache
 * rows hold JSON payloads with a cachedAtMillis that the mark-stale calls set to 0, and replaceAll
 * runs the interface's own body as one transaction.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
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
import kotlin.reflect.KClass

/**
 * Implements EmployeeDao over the employees table, its list meta, the employees sync queue and the
 * per-employee and per-company caches. Writes use the INSERT OR REPLACE adapters beside this class.
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
public class EmployeeDao_Impl(
  __db: RoomDatabase,
) : EmployeeDao {
  /**
   * Every call takes its connection from this database through performSuspending.
   */
  private val __db: RoomDatabase

  /**
   * One insert adapter per written entity type. Each is built once in init and reused by every
   * write of that type.
   */
  private val __insertAdapterOfEmployeeEntity: EntityInsertAdapter<EmployeeEntity>

  private val __insertAdapterOfEmployeeListMetaEntity: EntityInsertAdapter<EmployeeListMetaEntity>

  /**
   * The queue adapter is the only one used through insertAndReturnId, by enqueueSync, which needs
   * the new rowid.
   */
  private val __insertAdapterOfEmployeeSyncQueueEntity: EntityInsertAdapter<EmployeeSyncQueueEntity>

  private val __insertAdapterOfEmployeeStatementCacheEntity: EntityInsertAdapter<EmployeeStatementCacheEntity>

  private val __insertAdapterOfEmployeeLeavesCacheEntity: EntityInsertAdapter<EmployeeLeavesCacheEntity>

  private val __insertAdapterOfEmployeeAttendanceCacheEntity: EntityInsertAdapter<EmployeeAttendanceCacheEntity>

  private val __insertAdapterOfEmployeeCompanyLeavesCacheEntity: EntityInsertAdapter<EmployeeCompanyLeavesCacheEntity>

  private val __insertAdapterOfEmployeePieceRatesCacheEntity: EntityInsertAdapter<EmployeePieceRatesCacheEntity>

  private val __insertAdapterOfEmployeePaymentsCacheEntity: EntityInsertAdapter<EmployeePaymentsCacheEntity>

  private val __insertAdapterOfEmployeeRecycleBinCacheEntity: EntityInsertAdapter<EmployeeRecycleBinCacheEntity>

  /**
   * The database and all adapters are assigned here, before any DAO method can read these fields.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfEmployeeEntity = EmployeeEntityInsertAdapter()
    this.__insertAdapterOfEmployeeListMetaEntity = EmployeeListMetaEntityInsertAdapter()
    this.__insertAdapterOfEmployeeSyncQueueEntity = EmployeeSyncQueueEntityInsertAdapter()
    this.__insertAdapterOfEmployeeStatementCacheEntity = EmployeeStatementCacheEntityInsertAdapter()
    this.__insertAdapterOfEmployeeLeavesCacheEntity = EmployeeLeavesCacheEntityInsertAdapter()
    this.__insertAdapterOfEmployeeAttendanceCacheEntity = EmployeeAttendanceCacheEntityInsertAdapter()
    this.__insertAdapterOfEmployeeCompanyLeavesCacheEntity = EmployeeCompanyLeavesCacheEntityInsertAdapter()
    this.__insertAdapterOfEmployeePieceRatesCacheEntity = EmployeePieceRatesCacheEntityInsertAdapter()
    this.__insertAdapterOfEmployeePaymentsCacheEntity = EmployeePaymentsCacheEntityInsertAdapter()
    this.__insertAdapterOfEmployeeRecycleBinCacheEntity = EmployeeRecycleBinCacheEntityInsertAdapter()
  }

  /**
   * Lists all employee rows of one tenant; a tenant with none gets an empty list, never null.
   */
  public override suspend fun getAll(companyId: Int, userId: Int): List<EmployeeEntity> {
    // NOCASE folds ASCII case only, so "adam" and "Adam" sort together.
    val _sql: String = "SELECT * FROM employees WHERE companyId = ? AND userId = ? ORDER BY name COLLATE NOCASE ASC"
    // The flags true, false ask for a read-only connection and no transaction, which a single
    // SELECT does not need.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Bind positions are 1-based and follow the placeholders from left to right: companyId
        // first, then userId.
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        // Columns are found by name, so the order of SELECT * does not matter. A column missing
        // from the table makes getColumnIndexOrThrow throw before any row is read.
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEmployeeId: Int = getColumnIndexOrThrow(_stmt, "employeeId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMobile: Int = getColumnIndexOrThrow(_stmt, "mobile")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfWageType: Int = getColumnIndexOrThrow(_stmt, "wageType")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfUpdatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtMillis")
        val _result: MutableList<EmployeeEntity> = mutableListOf()
        // step() returns false after the last row, so the loop adds one entity per row and stops
        // there.
        while (_stmt.step()) {
          val _item: EmployeeEntity
          val _tmpCompanyId: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits of a value beyond the Int range.
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpEmployeeId: Int
          _tmpEmployeeId = _stmt.getLong(_columnIndexOfEmployeeId).toInt()
          // Each nullable text column is checked with isNull first, so SQL NULL becomes Kotlin
          // null instead of being read through getText.
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpMobile: String?
          if (_stmt.isNull(_columnIndexOfMobile)) {
            _tmpMobile = null
          } else {
            _tmpMobile = _stmt.getText(_columnIndexOfMobile)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpWageType: String?
          if (_stmt.isNull(_columnIndexOfWageType)) {
            _tmpWageType = null
          } else {
            _tmpWageType = _stmt.getText(_columnIndexOfWageType)
          }
          val _tmpPayloadJson: String
          // payloadJson and updatedAtMillis are read with no null check, to match their non-null
          // types in the entity.
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpUpdatedAtMillis: Long
          _tmpUpdatedAtMillis = _stmt.getLong(_columnIndexOfUpdatedAtMillis)
          // The arguments are positional, so their order must follow the EmployeeEntity
          // constructor's parameter list.
          _item = EmployeeEntity(_tmpCompanyId,_tmpUserId,_tmpEmployeeId,_tmpName,_tmpMobile,_tmpStatus,_tmpWageType,_tmpPayloadJson,_tmpUpdatedAtMillis)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * One employee of the tenant found by employeeId, or null when no row matches.
   */
  public override suspend fun getById(
    companyId: Int,
    userId: Int,
    employeeId: Int,
  ): EmployeeEntity? {
    // LIMIT 1 makes the query return at most the first matching row, even if several rows share
    // these ids.
    val _sql: String = "SELECT * FROM employees WHERE companyId = ? AND userId = ? AND employeeId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        // employeeId fills the third placeholder, after the two tenant ids.
        _stmt.bindLong(_argIndex, employeeId.toLong())
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEmployeeId: Int = getColumnIndexOrThrow(_stmt, "employeeId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMobile: Int = getColumnIndexOrThrow(_stmt, "mobile")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfWageType: Int = getColumnIndexOrThrow(_stmt, "wageType")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfUpdatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtMillis")
        // A single step(): true builds the entity from the current row, while false means no
        // match, so the result is null.
        val _result: EmployeeEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpEmployeeId: Int
          _tmpEmployeeId = _stmt.getLong(_columnIndexOfEmployeeId).toInt()
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpMobile: String?
          if (_stmt.isNull(_columnIndexOfMobile)) {
            _tmpMobile = null
          } else {
            _tmpMobile = _stmt.getText(_columnIndexOfMobile)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpWageType: String?
          if (_stmt.isNull(_columnIndexOfWageType)) {
            _tmpWageType = null
          } else {
            _tmpWageType = _stmt.getText(_columnIndexOfWageType)
          }
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpUpdatedAtMillis: Long
          _tmpUpdatedAtMillis = _stmt.getLong(_columnIndexOfUpdatedAtMillis)
          _result = EmployeeEntity(_tmpCompanyId,_tmpUserId,_tmpEmployeeId,_tmpName,_tmpMobile,_tmpStatus,_tmpWageType,_tmpPayloadJson,_tmpUpdatedAtMillis)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * The cached total and timestamp of one tenant's list under one filter and sort; each filterKey
   * and sortKey pair has its own row.
   */
  public override suspend fun getMeta(
    companyId: Int,
    userId: Int,
    filterKey: String,
    sortKey: String,
  ): EmployeeListMetaEntity? {
    val _sql: String = "SELECT * FROM employees_list_meta WHERE companyId = ? AND userId = ? AND filterKey = ? AND sortKey = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        // Both keys are bound as text parameters, never joined into the SQL string.
        _stmt.bindText(_argIndex, filterKey)
        _argIndex = 4
        _stmt.bindText(_argIndex, sortKey)
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFilterKey: Int = getColumnIndexOrThrow(_stmt, "filterKey")
        val _columnIndexOfSortKey: Int = getColumnIndexOrThrow(_stmt, "sortKey")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
        val _result: EmployeeListMetaEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpFilterKey: String
          _tmpFilterKey = _stmt.getText(_columnIndexOfFilterKey)
          val _tmpSortKey: String
          _tmpSortKey = _stmt.getText(_columnIndexOfSortKey)
          val _tmpTotal: Int
          // total is narrowed to Int the same way as the id columns.
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
          val _tmpCachedAtMillis: Long
          _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
          _result = EmployeeListMetaEntity(_tmpCompanyId,_tmpUserId,_tmpFilterKey,_tmpSortKey,_tmpTotal,_tmpCachedAtMillis)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * The queue items of one tenant that are due at now, oldest first.
   */
  public override suspend fun pendingSync(
    companyId: Int,
    userId: Int,
    now: Long,
  ): List<EmployeeSyncQueueEntity> {
    // An item is due once nextRetryAtMillis is at or before now; a new item holds 0, so it is
    // due at once.
    val _sql: String = "SELECT * FROM employees_sync_queue WHERE companyId = ? AND userId = ? AND nextRetryAtMillis <= ? ORDER BY createdAtMillis ASC, retryCount ASC"
    // Items created at the same moment come in retryCount order, so the one that has failed fewer
    // times is listed first.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        // now is bound as a Long. Example: an item with nextRetryAtMillis 5000 is returned for now
        // 5000 or later, but not for 4999.
        _stmt.bindLong(_argIndex, now)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
        val _columnIndexOfEmployeeId: Int = getColumnIndexOrThrow(_stmt, "employeeId")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retryCount")
        val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "lastError")
        val _columnIndexOfNextRetryAtMillis: Int = getColumnIndexOrThrow(_stmt, "nextRetryAtMillis")
        val _result: MutableList<EmployeeSyncQueueEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EmployeeSyncQueueEntity
          val _tmpId: Long
          // id stays a Long and is not narrowed, unlike the other integer columns; it is the key
          // that updateSyncRetry and deleteSync take.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          // employeeId and payloadJson may both be NULL in the queue, so an item can carry an
          // operation with neither.
          val _tmpEmployeeId: Int?
          if (_stmt.isNull(_columnIndexOfEmployeeId)) {
            _tmpEmployeeId = null
          } else {
            _tmpEmployeeId = _stmt.getLong(_columnIndexOfEmployeeId).toInt()
          }
          val _tmpPayloadJson: String?
          if (_stmt.isNull(_columnIndexOfPayloadJson)) {
            _tmpPayloadJson = null
          } else {
            _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          }
          val _tmpCreatedAtMillis: Long
          _tmpCreatedAtMillis = _stmt.getLong(_columnIndexOfCreatedAtMillis)
          val _tmpRetryCount: Int
          // retryCount comes back as stored; this read leaves it unchanged, and only
          // updateSyncRetry rewrites it.
          _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
          val _tmpLastError: String?
          if (_stmt.isNull(_columnIndexOfLastError)) {
            _tmpLastError = null
          } else {
            _tmpLastError = _stmt.getText(_columnIndexOfLastError)
          }
          val _tmpNextRetryAtMillis: Long
          _tmpNextRetryAtMillis = _stmt.getLong(_columnIndexOfNextRetryAtMillis)
          _item = EmployeeSyncQueueEntity(_tmpId,_tmpCompanyId,_tmpUserId,_tmpOperation,_tmpEmployeeId,_tmpPayloadJson,_tmpCreatedAtMillis,_tmpRetryCount,_tmpLastError,_tmpNextRetryAtMillis)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * One employee's statement cache for one period key, or null if that period was never stored.
   */
  public override suspend fun getStatement(
    companyId: Int,
    userId: Int,
    employeeId: Int,
    periodKey: String,
  ): EmployeeStatementCacheEntity? {
    val _sql: String = "SELECT * FROM employee_statement_cache WHERE companyId = ? AND userId = ? AND employeeId = ? AND periodKey = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, employeeId.toLong())
        _argIndex = 4
        // periodKey fills the fourth placeholder, after the two tenant ids and employeeId.
        _stmt.bindText(_argIndex, periodKey)
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEmployeeId: Int = getColumnIndexOrThrow(_stmt, "employeeId")
        val _columnIndexOfPeriodKey: Int = getColumnIndexOrThrow(_stmt, "periodKey")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
        // The timestamp is not checked, so a row zeroed by markStatementStale is still returned
        // with its payload.
        val _result: EmployeeStatementCacheEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpEmployeeId: Int
          _tmpEmployeeId = _stmt.getLong(_columnIndexOfEmployeeId).toInt()
          val _tmpPeriodKey: String
          _tmpPeriodKey = _stmt.getText(_columnIndexOfPeriodKey)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpCachedAtMillis: Long
          _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
          _result = EmployeeStatementCacheEntity(_tmpCompanyId,_tmpUserId,_tmpEmployeeId,_tmpPeriodKey,_tmpPayloadJson,_tmpCachedAtMillis)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Same lookup as getStatement, but against employee_leaves_cache.
   */
  public override suspend fun getLeaves(
    companyId: Int,
    userId: Int,
    employeeId: Int,
    periodKey: String,
  ): EmployeeLeavesCacheEntity? {
    val _sql: String = "SELECT * FROM employee_leaves_cache WHERE companyId = ? AND userId = ? AND employeeId = ? AND periodKey = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, employeeId.toLong())
        _argIndex = 4
        _stmt.bindText(_argIndex, periodKey)
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEmployeeId: Int = getColumnIndexOrThrow(_stmt, "employeeId")
        val _columnIndexOfPeriodKey: Int = getColumnIndexOrThrow(_stmt, "periodKey")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
        // Returns the row whatever its cachedAtMillis, including the 0 that markLeavesStale
        // writes.
        val _result: EmployeeLeavesCacheEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpEmployeeId: Int
          _tmpEmployeeId = _stmt.getLong(_columnIndexOfEmployeeId).toInt()
          val _tmpPeriodKey: String
          _tmpPeriodKey = _stmt.getText(_columnIndexOfPeriodKey)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpCachedAtMillis: Long
          _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
          _result = EmployeeLeavesCacheEntity(_tmpCompanyId,_tmpUserId,_tmpEmployeeId,_tmpPeriodKey,_tmpPayloadJson,_tmpCachedAtMillis)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * One employee's attendance cache for one period key; null when none is stored.
   */
  public override suspend fun getAttendance(
    companyId: Int,
    userId: Int,
    employeeId: Int,
    periodKey: String,
  ): EmployeeAttendanceCacheEntity? {
    val _sql: String = "SELECT * FROM employee_attendance_cache WHERE companyId = ? AND userId = ? AND employeeId = ? AND periodKey = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, employeeId.toLong())
        _argIndex = 4
        _stmt.bindText(_argIndex, periodKey)
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEmployeeId: Int = getColumnIndexOrThrow(_stmt, "employeeId")
        val _columnIndexOfPeriodKey: Int = getColumnIndexOrThrow(_stmt, "periodKey")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
        // markAttendanceStale zeroes cachedAtMillis without removing rows, so this can return a
        // payload marked stale.
        val _result: EmployeeAttendanceCacheEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpEmployeeId: Int
          _tmpEmployeeId = _stmt.getLong(_columnIndexOfEmployeeId).toInt()
          val _tmpPeriodKey: String
          _tmpPeriodKey = _stmt.getText(_columnIndexOfPeriodKey)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpCachedAtMillis: Long
          _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
          _result = EmployeeAttendanceCacheEntity(_tmpCompanyId,_tmpUserId,_tmpEmployeeId,_tmpPeriodKey,_tmpPayloadJson,_tmpCachedAtMillis)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Company-wide leave cache with no employeeId, looked up by tenant and period key only.
   */
  public override suspend fun getCompanyLeaves(
    companyId: Int,
    userId: Int,
    periodKey: String,
  ): EmployeeCompanyLeavesCacheEntity? {
    val _sql: String = "SELECT * FROM employee_company_leaves_cache WHERE companyId = ? AND userId = ? AND periodKey = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        // This query has only three placeholders, so periodKey is the third one here.
        _stmt.bindText(_argIndex, periodKey)
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfPeriodKey: Int = getColumnIndexOrThrow(_stmt, "periodKey")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
        val _result: EmployeeCompanyLeavesCacheEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpPeriodKey: String
          _tmpPeriodKey = _stmt.getText(_columnIndexOfPeriodKey)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpCachedAtMillis: Long
          _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
          _result = EmployeeCompanyLeavesCacheEntity(_tmpCompanyId,_tmpUserId,_tmpPeriodKey,_tmpPayloadJson,_tmpCachedAtMillis)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Piece rates are cached per employee with no period key, so the lookup needs only the three
   * ids.
   */
  public override suspend fun getPieceRates(
    companyId: Int,
    userId: Int,
    employeeId: Int,
  ): EmployeePieceRatesCacheEntity? {
    // LIMIT 1 returns the first matching row, or none, which gives null below.
    val _sql: String = "SELECT * FROM employee_piece_rates_cache WHERE companyId = ? AND userId = ? AND employeeId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, employeeId.toLong())
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEmployeeId: Int = getColumnIndexOrThrow(_stmt, "employeeId")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
        val _result: EmployeePieceRatesCacheEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpEmployeeId: Int
          _tmpEmployeeId = _stmt.getLong(_columnIndexOfEmployeeId).toInt()
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpCachedAtMillis: Long
          _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
          _result = EmployeePieceRatesCacheEntity(_tmpCompanyId,_tmpUserId,_tmpEmployeeId,_tmpPayloadJson,_tmpCachedAtMillis)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Same per-employee shape as getPieceRates, with no period key, against employee_payments_cache.
   */
  public override suspend fun getPayments(
    companyId: Int,
    userId: Int,
    employeeId: Int,
  ): EmployeePaymentsCacheEntity? {
    val _sql: String = "SELECT * FROM employee_payments_cache WHERE companyId = ? AND userId = ? AND employeeId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, employeeId.toLong())
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfEmployeeId: Int = getColumnIndexOrThrow(_stmt, "employeeId")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
        val _result: EmployeePaymentsCacheEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpEmployeeId: Int
          _tmpEmployeeId = _stmt.getLong(_columnIndexOfEmployeeId).toInt()
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpCachedAtMillis: Long
          _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
          _result = EmployeePaymentsCacheEntity(_tmpCompanyId,_tmpUserId,_tmpEmployeeId,_tmpPayloadJson,_tmpCachedAtMillis)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * One recycle-bin payload per tenant; only companyId and userId are bound.
   */
  public override suspend fun getRecycleBinCache(companyId: Int, userId: Int): EmployeeRecycleBinCacheEntity? {
    // LIMIT 1 returns at most the first matching row.
    val _sql: String = "SELECT * FROM employee_recycle_bin_cache WHERE companyId = ? AND userId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
        val _result: EmployeeRecycleBinCacheEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpCachedAtMillis: Long
          _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
          _result = EmployeeRecycleBinCacheEntity(_tmpCompanyId,_tmpUserId,_tmpPayloadJson,_tmpCachedAtMillis)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * The flags false, true give a writable connection inside a transaction, and the single insert
   * runs in it.
   */
  public override suspend fun upsertEmployee(employee: EmployeeEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeeEntity.insert(_connection, employee)
  }

  /**
   * Every element goes through the same replace statement; an empty list writes nothing.
   */
  public override suspend fun upsertEmployees(employees: List<EmployeeEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeeEntity.insert(_connection, employees)
  }

  /**
   * The stored cachedAtMillis becomes whatever meta holds, which overwrites a 0 left by
   * markMetaStaleForTenant.
   */
  public override suspend fun upsertMeta(meta: EmployeeListMetaEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeeListMetaEntity.insert(_connection, meta)
  }

  /**
   * Returns the rowid, so a caller that enqueued with id 0 learns the id that updateSyncRetry and
   * deleteSync need later.
   */
  public override suspend fun enqueueSync(item: EmployeeSyncQueueEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeeSyncQueueEntity.insertAndReturnId(_connection, item)
  }

  /**
   * The cachedAtMillis in cache replaces the 0 that markStatementStale left on the same row.
   */
  public override suspend fun upsertStatement(cache: EmployeeStatementCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeeStatementCacheEntity.insert(_connection, cache)
  }

  /**
   * Writes one employee's leave payload for its period through the leaves adapter.
   */
  public override suspend fun upsertLeaves(cache: EmployeeLeavesCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeeLeavesCacheEntity.insert(_connection, cache)
  }

  /**
   * Writes one employee's attendance payload for its period through the attendance adapter.
   */
  public override suspend fun upsertAttendance(cache: EmployeeAttendanceCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeeAttendanceCacheEntity.insert(_connection, cache)
  }

  /**
   * Writes the company-wide leave row, whose entity carries no employee id.
   */
  public override suspend fun upsertCompanyLeaves(cache: EmployeeCompanyLeavesCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeeCompanyLeavesCacheEntity.insert(_connection, cache)
  }

  /**
   * Writes the employee's piece-rate payload, which has no period key.
   */
  public override suspend fun upsertPieceRates(cache: EmployeePieceRatesCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeePieceRatesCacheEntity.insert(_connection, cache)
  }

  /**
   * Writes the employee's payments payload, which has no period key.
   */
  public override suspend fun upsertPayments(cache: EmployeePaymentsCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeePaymentsCacheEntity.insert(_connection, cache)
  }

  /**
   * Writes the tenant's recycle-bin payload through its own adapter.
   */
  public override suspend fun upsertRecycleBinCache(row: EmployeeRecycleBinCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEmployeeRecycleBinCacheEntity.insert(_connection, row)
  }

  /**
   * Zeroes cachedAtMillis for every period of the employee; the payloads stay readable.
   */
  public override suspend fun markStatementStale(
    companyId: Int,
    userId: Int,
    employeeId: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE employee_statement_cache SET cachedAtMillis = 0 WHERE companyId = ? AND userId = ? AND employeeId = ?"
    // One step() runs the UPDATE on every matching row. An employee with nothing cached matches no
    // rows and changes nothing.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, employeeId.toLong())
      _stmt.step()
    }
  }

  /**
   * Zeroes cachedAtMillis on every period of one employee's leave cache; getLeaves still returns
   * the payloads.
   */
  public override suspend fun markLeavesStale(
    companyId: Int,
    userId: Int,
    employeeId: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE employee_leaves_cache SET cachedAtMillis = 0 WHERE companyId = ? AND userId = ? AND employeeId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, employeeId.toLong())
      _stmt.step()
    }
  }

  /**
   * Zeroes cachedAtMillis on every period of one employee's attendance cache, keeping the payloads
   * readable.
   */
  public override suspend fun markAttendanceStale(
    companyId: Int,
    userId: Int,
    employeeId: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE employee_attendance_cache SET cachedAtMillis = 0 WHERE companyId = ? AND userId = ? AND employeeId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, employeeId.toLong())
      _stmt.step()
    }
  }

  /**
   * With no employeeId, this zeroes every period of the tenant's company leave cache at once.
   */
  public override suspend fun markCompanyLeavesStale(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE employee_company_leaves_cache SET cachedAtMillis = 0 WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Piece rates have no period key, so this zeroes the employee's piece-rate rows whatever their
   * payload.
   */
  public override suspend fun markPieceRatesStale(
    companyId: Int,
    userId: Int,
    employeeId: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE employee_piece_rates_cache SET cachedAtMillis = 0 WHERE companyId = ? AND userId = ? AND employeeId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, employeeId.toLong())
      _stmt.step()
    }
  }

  /**
   * Zeroes the employee's payments cache timestamp; getPayments still returns the payload.
   */
  public override suspend fun markPaymentsStale(
    companyId: Int,
    userId: Int,
    employeeId: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE employee_payments_cache SET cachedAtMillis = 0 WHERE companyId = ? AND userId = ? AND employeeId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, employeeId.toLong())
      _stmt.step()
    }
  }

  /**
   * Drops the tenant's whole sync queue, due or not, including items still waiting for a retry.
   */
  public override suspend fun deleteSyncForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employees_sync_queue WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * The ForCompany deletes ignore userId and clear the rows of every user of the company.
   */
  public override suspend fun deleteSyncForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employees_sync_queue WHERE companyId = ?"
    // The only bound value is companyId.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Removes every filter and sort total of the tenant, so getMeta returns null for each of them
   * afterwards.
   */
  public override suspend fun deleteMetaForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employees_list_meta WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Meta rows of every user of the company are removed.
   */
  public override suspend fun deleteMetaForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employees_list_meta WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears the statement cache of every employee and period of the tenant.
   */
  public override suspend fun deleteStatementForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employee_statement_cache WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears the statement cache of every user of the company.
   */
  public override suspend fun deleteStatementForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employee_statement_cache WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears every employee's leave cache of the tenant, across all periods.
   */
  public override suspend fun deleteLeavesForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employee_leaves_cache WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears the company's leave cache for every user.
   */
  public override suspend fun deleteLeavesForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employee_leaves_cache WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears every employee's payments cache of the tenant.
   */
  public override suspend fun deletePaymentsForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employee_payments_cache WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears the company's payments cache for every user.
   */
  public override suspend fun deletePaymentsForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employee_payments_cache WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears the company's attendance cache across every user and period; getAttendance returns null
   * for these rows afterwards.
   */
  public override suspend fun deleteAttendanceForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employee_attendance_cache WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears the company-wide leave rows of every user and period.
   */
  public override suspend fun deleteCompanyLeavesForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employee_company_leaves_cache WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears the company's piece-rate cache for every user.
   */
  public override suspend fun deletePieceRatesForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employee_piece_rates_cache WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears the recycle-bin payload of every user of the company.
   */
  public override suspend fun deleteRecycleBinCacheForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employee_recycle_bin_cache WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * No WHERE clause: every company and user loses its recycle-bin cache.
   */
  public override suspend fun deleteAllRecycleBinCache(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employee_recycle_bin_cache"
    // The statement has no placeholders, so it is stepped straight after prepare.
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Deletes only the employee's row; this statement leaves that employee's statement, leave,
   * attendance, piece-rate and payment cache rows in place.
   */
  public override suspend fun deleteEmployee(
    companyId: Int,
    userId: Int,
    employeeId: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employees WHERE companyId = ? AND userId = ? AND employeeId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, employeeId.toLong())
      _stmt.step()
    }
  }

  /**
   * Zeroes cachedAtMillis for every filter and sort pair of the tenant, keeping each stored total.
   */
  public override suspend fun markMetaStaleForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE employees_list_meta SET cachedAtMillis = 0 WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Reschedules one queue item, which pendingSync then skips until now reaches nextRetryAtMillis.
   * An id with no row changes nothing.
   */
  public override suspend fun updateSyncRetry(
    id: Long,
    retryCount: Int,
    lastError: String?,
    nextRetryAtMillis: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    // The placeholders are bound in SQL order, so id comes last.
    val _sql: String = "UPDATE employees_sync_queue SET retryCount = ?, lastError = ?, nextRetryAtMillis = ? WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, retryCount.toLong())
      _argIndex = 2
      // A null lastError is bound as SQL NULL, which clears any earlier error text.
      if (lastError == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, lastError)
      }
      _argIndex = 3
      _stmt.bindLong(_argIndex, nextRetryAtMillis)
      _argIndex = 4
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Removes one item by the rowid that enqueueSync returned; an unknown id deletes nothing.
   */
  public override suspend fun deleteSync(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employees_sync_queue WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Touches only the employees table; the meta, queue and cache tables have their own ForTenant or
   * ForCompany deletes.
   */
  public override suspend fun deleteAllForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employees WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Removes the company's employee rows for every user.
   */
  public override suspend fun deleteAllForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM employees WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * The inherited body runs inside one transaction, so the delete, the inserts and the meta
   * write commit together or not at all.
   */
  public override suspend fun replaceAll(
    companyId: Int,
    userId: Int,
    employees: List<EmployeeEntity>,
    meta: EmployeeListMetaEntity,
  ): Unit = performInTransactionSuspending(__db) {
    // super@EmployeeDao_Impl calls the interface's own replaceAll body, not this override, so the
    // call does not recurse into itself.
    super@EmployeeDao_Impl.replaceAll(companyId, userId, employees, meta)
  }

  public companion object {
    /**
     * No type converters are needed; every field maps straight to an SQLite integer, real or text
     * value.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
