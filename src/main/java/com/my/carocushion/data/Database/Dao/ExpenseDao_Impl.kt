/*
 * Stores and reads expense records, per-list paging metadata, a queue of pending sync operations
 * and three JSON caches in six SQLite tables, each scoped by companyId and userId. One
 * RoomDatabase handle is shared by every method. Writes go through insert adapters built once in
 * init, or through DELETE and UPDATE statements whose parameters are bound by hand. Reads bind
 * their filters and map each result row back into an entity by column name, returning null or an
 * empty list when nothing matches. Single calls run on their own connection, and writes also run
 * in their own transaction, while replacePage and upsertExpenseAndMeta wrap the interface's
 * default bodies in one shared transaction. The sync queue is filled by enqueueSync, read in id
 * order by pendingSync once a row's retry time has come, rescheduled by updateSyncRetry and
 * emptied by the delete calls.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.ExpenseEntity
import com.my.carocushion.data.Database.DataModel.ExpenseListMetaEntity
import com.my.carocushion.data.Database.DataModel.ExpensePartiesCacheEntity
import com.my.carocushion.data.Database.DataModel.ExpenseRecycleBinCacheEntity
import com.my.carocushion.data.Database.DataModel.ExpenseSyncQueueEntity
import com.my.carocushion.data.Database.DataModel.ExpenseUsersCacheEntity
import kotlin.reflect.KClass

/**
 * Implements every ExpenseDao query against the database passed in. Beyond that handle and six
 * insert adapters, the instance holds no data of its own.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
public class ExpenseDao_Impl(
  __db: RoomDatabase,
) : ExpenseDao {
  /**
   * Database whose connections every method borrows through performSuspending or
   * performInTransactionSuspending.
   */
  private val __db: RoomDatabase

  /**
   * Writes whole ExpenseEntity rows with INSERT OR REPLACE. Both upsertExpense and upsertExpenses
   * reuse it, so its SQL text is set up once.
   */
  private val __insertAdapterOfExpenseEntity: EntityInsertAdapter<ExpenseEntity>

  /**
   * Upserts list paging metadata; in this class only upsertMeta uses it.
   */
  private val __insertAdapterOfExpenseListMetaEntity: EntityInsertAdapter<ExpenseListMetaEntity>

  /**
   * Inserts sync queue rows. Unlike the other adapters, it is used with insertAndReturnId, so
   * enqueueSync can hand back the row id.
   */
  private val __insertAdapterOfExpenseSyncQueueEntity: EntityInsertAdapter<ExpenseSyncQueueEntity>

  /**
   * The three cache adapters share one shape: companyId, userId, a required JSON payload and
   * cachedAtMillis, each stored in its own table.
   */
  private val __insertAdapterOfExpenseUsersCacheEntity: EntityInsertAdapter<ExpenseUsersCacheEntity>

  private val __insertAdapterOfExpensePartiesCacheEntity: EntityInsertAdapter<ExpensePartiesCacheEntity>

  private val __insertAdapterOfExpenseRecycleBinCacheEntity:
      EntityInsertAdapter<ExpenseRecycleBinCacheEntity>
  /**
   * Builds the adapters once per DAO instance. Each pairs an INSERT statement with a bind function
   * whose parameter numbers follow the column list order, starting at 1.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfExpenseEntity =
        object : EntityInsertAdapter<ExpenseEntity>() {
          // INSERT OR REPLACE makes this an upsert. A new row that clashes with an existing one on
          // a primary key or unique constraint deletes that row first, so writing the same expense
          // twice keeps one copy holding the later values.
          protected override fun createQuery(): String =
              "INSERT OR REPLACE INTO `expenses` (`companyId`,`userId`,`expenseId`,`entryDate`,`direction`,`category`,`scope`,`amount`,`description`,`payloadJson`,`updatedAtMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

          protected override fun bind(statement: SQLiteStatement, entity: ExpenseEntity) {
            // Int ids are widened to Long because SQLite integers are bound as 64-bit values; the
            // read methods narrow them back with toInt.
            statement.bindLong(1, entity.companyId.toLong())
            statement.bindLong(2, entity.userId.toLong())
            statement.bindLong(3, entity.expenseId.toLong())
            // Each nullable field is bound as SQL NULL when absent rather than as a placeholder
            // value, so getById and getAll can map it back to null.
            val _tmpEntryDate: String? = entity.entryDate
            if (_tmpEntryDate == null) {
              statement.bindNull(4)
            } else {
              statement.bindText(4, _tmpEntryDate)
            }
            val _tmpDirection: String? = entity.direction
            if (_tmpDirection == null) {
              statement.bindNull(5)
            } else {
              statement.bindText(5, _tmpDirection)
            }
            val _tmpCategory: String? = entity.category
            if (_tmpCategory == null) {
              statement.bindNull(6)
            } else {
              statement.bindText(6, _tmpCategory)
            }
            val _tmpScope: String? = entity.scope
            if (_tmpScope == null) {
              statement.bindNull(7)
            } else {
              statement.bindText(7, _tmpScope)
            }
            // amount is a Double bound as a floating-point value; a null amount stays NULL rather
            // than becoming 0.0.
            val _tmpAmount: Double? = entity.amount
            if (_tmpAmount == null) {
              statement.bindNull(8)
            } else {
              statement.bindDouble(8, _tmpAmount)
            }
            val _tmpDescription: String? = entity.description
            if (_tmpDescription == null) {
              statement.bindNull(9)
            } else {
              statement.bindText(9, _tmpDescription)
            }
            // payloadJson and updatedAtMillis are non-null in the entity, so they are always bound
            // as values.
            statement.bindText(10, entity.payloadJson)
            statement.bindLong(11, entity.updatedAtMillis)
          }
        }
    this.__insertAdapterOfExpenseListMetaEntity =
        object : EntityInsertAdapter<ExpenseListMetaEntity>() {
          // Upserting meta for a row that clashes on its key replaces the earlier summary, page
          // counters and cachedAtMillis all at once.
          protected override fun createQuery(): String =
              "INSERT OR REPLACE INTO `expenses_list_meta` (`companyId`,`userId`,`filterKey`,`searchKey`,`summaryJson`,`lastPage`,`total`,`highestLoadedPage`,`cachedAtMillis`) VALUES (?,?,?,?,?,?,?,?,?)"

          protected override fun bind(statement: SQLiteStatement, entity: ExpenseListMetaEntity) {
            statement.bindLong(1, entity.companyId.toLong())
            statement.bindLong(2, entity.userId.toLong())
            // filterKey and searchKey are bound as text; they are the values that getMeta later
            // matches exactly.
            statement.bindText(3, entity.filterKey)
            statement.bindText(4, entity.searchKey)
            val _tmpSummaryJson: String? = entity.summaryJson
            if (_tmpSummaryJson == null) {
              statement.bindNull(5)
            } else {
              statement.bindText(5, _tmpSummaryJson)
            }
            // The page counters and total are Ints widened to Long, in the same way as the ids.
            statement.bindLong(6, entity.lastPage.toLong())
            statement.bindLong(7, entity.total.toLong())
            statement.bindLong(8, entity.highestLoadedPage.toLong())
            statement.bindLong(9, entity.cachedAtMillis)
          }
        }
    this.__insertAdapterOfExpenseSyncQueueEntity =
        object : EntityInsertAdapter<ExpenseSyncQueueEntity>() {
          // nullif(?, 0) turns an id of 0 into NULL. When id is the table's INTEGER PRIMARY KEY,
          // SQLite then picks a fresh rowid, while a non-zero id targets that exact row and
          // replaces it. Example: enqueueing with id 0 might yield id 8, and a later write with id
          // 8 overwrites that row.
          protected override fun createQuery(): String =
              "INSERT OR REPLACE INTO `expenses_sync_queue` (`id`,`companyId`,`userId`,`operation`,`expenseId`,`payloadJson`,`createdAtMillis`,`retryCount`,`lastError`,`nextRetryAtMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

          protected override fun bind(statement: SQLiteStatement, entity: ExpenseSyncQueueEntity) {
            // The raw id, including 0, is bound here; the nullif in the SQL decides whether it is
            // kept.
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.companyId.toLong())
            statement.bindLong(3, entity.userId.toLong())
            statement.bindText(4, entity.operation)
            // A null expenseId is stored as NULL. Such rows never match the expenseId = ? test in
            // deleteSyncForExpenseOp, because comparing NULL with = is never true.
            val _tmpExpenseId: Int? = entity.expenseId
            if (_tmpExpenseId == null) {
              statement.bindNull(5)
            } else {
              statement.bindLong(5, _tmpExpenseId.toLong())
            }
            val _tmpPayloadJson: String? = entity.payloadJson
            if (_tmpPayloadJson == null) {
              statement.bindNull(6)
            } else {
              statement.bindText(6, _tmpPayloadJson)
            }
            // createdAtMillis, retryCount and nextRetryAtMillis are always bound.
            // nextRetryAtMillis is the value pendingSync compares with its now argument.
            statement.bindLong(7, entity.createdAtMillis)
            statement.bindLong(8, entity.retryCount.toLong())
            val _tmpLastError: String? = entity.lastError
            if (_tmpLastError == null) {
              statement.bindNull(9)
            } else {
              statement.bindText(9, _tmpLastError)
            }
            statement.bindLong(10, entity.nextRetryAtMillis)
          }
        }
    // Same layout as the parties and recycle-bin cache adapters below; only the table name
    // differs.
    this.__insertAdapterOfExpenseUsersCacheEntity =
        object : EntityInsertAdapter<ExpenseUsersCacheEntity>() {
          protected override fun createQuery(): String =
              "INSERT OR REPLACE INTO `expense_users_cache` (`companyId`,`userId`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?)"

          protected override fun bind(statement: SQLiteStatement, entity: ExpenseUsersCacheEntity) {
            statement.bindLong(1, entity.companyId.toLong())
            statement.bindLong(2, entity.userId.toLong())
            statement.bindText(3, entity.payloadJson)
            statement.bindLong(4, entity.cachedAtMillis)
          }
        }
    this.__insertAdapterOfExpensePartiesCacheEntity =
        object : EntityInsertAdapter<ExpensePartiesCacheEntity>() {
          protected override fun createQuery(): String =
              "INSERT OR REPLACE INTO `expense_parties_cache` (`companyId`,`userId`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?)"

          protected override fun bind(statement: SQLiteStatement,
              entity: ExpensePartiesCacheEntity) {
            statement.bindLong(1, entity.companyId.toLong())
            statement.bindLong(2, entity.userId.toLong())
            statement.bindText(3, entity.payloadJson)
            statement.bindLong(4, entity.cachedAtMillis)
          }
        }
    this.__insertAdapterOfExpenseRecycleBinCacheEntity =
        object : EntityInsertAdapter<ExpenseRecycleBinCacheEntity>() {
          protected override fun createQuery(): String =
              "INSERT OR REPLACE INTO `expense_recycle_bin_cache` (`companyId`,`userId`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?)"

          protected override fun bind(statement: SQLiteStatement,
              entity: ExpenseRecycleBinCacheEntity) {
            statement.bindLong(1, entity.companyId.toLong())
            statement.bindLong(2, entity.userId.toLong())
            statement.bindText(3, entity.payloadJson)
            statement.bindLong(4, entity.cachedAtMillis)
          }
        }
  }

  /**
   * Runs on a read-write connection inside a transaction (the false and true arguments are
   * isReadOnly and inTransaction); the new row replaces any row it clashes with.
   */
  public override suspend fun upsertExpense(expense: ExpenseEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfExpenseEntity.insert(_connection, expense)
  }

  /**
   * The whole list is written in one transaction, so a failure part way through keeps none of the
   * batch; an empty list writes nothing.
   */
  public override suspend fun upsertExpenses(expenses: List<ExpenseEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfExpenseEntity.insert(_connection, expenses)
  }

  /**
   * Same upsert path as upsertExpense, applied to a single meta row.
   */
  public override suspend fun upsertMeta(meta: ExpenseListMetaEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfExpenseListMetaEntity.insert(_connection, meta)
  }

  /**
   * Returns the rowid SQLite reports for the inserted row. That equals id when id is the integer
   * primary key, and for an id of 0 it is the newly chosen value.
   */
  public override suspend fun enqueueSync(item: ExpenseSyncQueueEntity): Long =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfExpenseSyncQueueEntity.insertAndReturnId(_connection, item)
  }

  /**
   * Upserts the users cache row for its key; the parties and recycle-bin methods below follow the
   * same pattern.
   */
  public override suspend fun upsertUsersCache(row: ExpenseUsersCacheEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfExpenseUsersCacheEntity.insert(_connection, row)
  }

  public override suspend fun upsertPartiesCache(row: ExpensePartiesCacheEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfExpensePartiesCacheEntity.insert(_connection, row)
  }

  public override suspend fun upsertRecycleBinCache(row: ExpenseRecycleBinCacheEntity): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfExpenseRecycleBinCacheEntity.insert(_connection, row)
  }

  // Runs the interface's default implementation inside one transaction.
  public override suspend fun replacePage(
    companyId: Int,
    userId: Int,
    replaceAllForTenant: Boolean,
    expenses: List<ExpenseEntity>,
    meta: ExpenseListMetaEntity,
  ): Unit = performInTransactionSuspending(__db) {
    // If the default body throws, the transaction is not committed and every write made inside it
    // is rolled back, so none of its changes stay.
    super@ExpenseDao_Impl.replacePage(companyId, userId, replaceAllForTenant, expenses, meta)
  }

  // Runs the interface's default implementation inside one transaction.
  public override suspend fun upsertExpenseAndMeta(expense: ExpenseEntity,
      meta: ExpenseListMetaEntity?): Unit = performInTransactionSuspending(__db) {
    // meta is nullable here. Whatever the default body writes for the expense and the meta commits
    // together or not at all.
    super@ExpenseDao_Impl.upsertExpenseAndMeta(expense, meta)
  }

  public override suspend fun deleteExpense(
    companyId: Int,
    userId: Int,
    expenseId: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM expenses WHERE companyId = ? AND userId = ? AND expenseId = ?"
    // use closes the prepared statement even if binding or stepping throws.
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, expenseId.toLong())
      // step runs the DELETE once. A key that matches no row is not an error and leaves the table
      // unchanged.
      _stmt.step()
    }
  }

  /**
   * Removes every expense row for one company and user pair. The meta, sync and cache tables are
   * left untouched, since each has its own delete methods.
   */
  public override suspend fun deleteForTenant(companyId: Int, userId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM expenses WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * The widest expense delete, covering all users of the company. Example: with rows for (5,1),
   * (5,2) and (6,1), companyId 5 leaves only (6,1).
   */
  public override suspend fun deleteForCompany(companyId: Int): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM expenses WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Drops all list meta for the pair, across every filterKey and searchKey.
   */
  public override suspend fun deleteMetaForTenant(companyId: Int, userId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM expenses_list_meta WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Company-wide counterpart of deleteMetaForTenant.
   */
  public override suspend fun deleteMetaForCompany(companyId: Int): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM expenses_list_meta WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears the sync queue for one pair, including rows still waiting for their retry time.
   */
  public override suspend fun deleteSyncForTenant(companyId: Int, userId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM expenses_sync_queue WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  public override suspend fun deleteSyncForCompany(companyId: Int): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM expenses_sync_queue WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Deletes one queue row by id, meaning the id returned by enqueueSync or read from pendingSync.
   */
  public override suspend fun deleteSync(id: Long): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM expenses_sync_queue WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Removes every queued row that matches all four values, not just the first, so duplicate
   * entries of one operation for one expense are removed together. operation is compared as exact
   * text.
   */
  public override suspend fun deleteSyncForExpenseOp(
    companyId: Int,
    userId: Int,
    operation: String,
    expenseId: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "\n        DELETE FROM expenses_sync_queue\n        WHERE companyId = ? AND userId = ?\n          AND operation = ? AND expenseId = ?\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindText(_argIndex, operation)
      _argIndex = 4
      _stmt.bindLong(_argIndex, expenseId.toLong())
      _stmt.step()
    }
  }

  /**
   * Keeps the meta rows and their summaries but sets cachedAtMillis to 0. Any comparison of
   * cachedAtMillis against a current time then sees these rows as older than any row written with
   * a real timestamp, while their page counters stay readable.
   */
  public override suspend fun markMetaStaleForTenant(companyId: Int, userId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "\n        UPDATE expenses_list_meta\n        SET cachedAtMillis = 0\n        WHERE companyId = ? AND userId = ?\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Parameters are bound in the order of the SQL: the three SET values first, then id for the
   * WHERE clause. The bind order therefore differs from the order of the method arguments.
   */
  public override suspend fun updateSyncRetry(
    id: Long,
    retryCount: Int,
    lastError: String?,
    nextRetryAtMillis: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String =
        "\n        UPDATE expenses_sync_queue\n        SET retryCount = ?, lastError = ?, nextRetryAtMillis = ?\n        WHERE id = ?\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, retryCount.toLong())
      _argIndex = 2
      // A null lastError writes NULL, clearing any earlier error text rather than keeping it.
      if (lastError == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, lastError)
      }
      _argIndex = 3
      _stmt.bindLong(_argIndex, nextRetryAtMillis)
      _argIndex = 4
      _stmt.bindLong(_argIndex, id)
      // An id that no longer exists updates zero rows and raises no error.
      _stmt.step()
    }
  }

  /**
   * Cache deletes come in two widths: one company, or every row in the table.
   */
  public override suspend fun deleteUsersCacheForCompany(companyId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM expense_users_cache WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Has no WHERE clause, so it empties the users cache for all companies and users.
   */
  public override suspend fun deleteAllUsersCache(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM expense_users_cache"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override suspend fun deletePartiesCacheForCompany(companyId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM expense_parties_cache WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  public override suspend fun deleteAllPartiesCache(): Unit = performSuspending(__db, false, true) {
      _connection ->
    val _sql: String = "DELETE FROM expense_parties_cache"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override suspend fun deleteRecycleBinCacheForCompany(companyId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM expense_recycle_bin_cache WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  public override suspend fun deleteAllRecycleBinCache(): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM expense_recycle_bin_cache"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * Reads on a read-only connection without a transaction (true, false). LIMIT 1 stops after the
   * first match, and the method returns null when no row has all three ids.
   */
  public override suspend fun getById(
    companyId: Int,
    userId: Int,
    expenseId: Int,
  ): ExpenseEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "\n        SELECT * FROM expenses\n        WHERE companyId = ? AND userId = ? AND expenseId = ?\n        LIMIT 1\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, expenseId.toLong())
      // Columns are looked up by name, not position, so the mapping holds whatever column order
      // SELECT * returns. A missing column throws before any row is read.
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfExpenseId: Int = getColumnIndexOrThrow(_stmt, "expenseId")
      val _columnIndexOfEntryDate: Int = getColumnIndexOrThrow(_stmt, "entryDate")
      val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
      val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
      val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
      val _columnIndexOfUpdatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtMillis")
      // step returns true only when a row is available; false means no match, and the result is
      // then null.
      val _result: ExpenseEntity?
      if (_stmt.step()) {
        val _tmpCompanyId: Int
        // Integers come back as Long and are narrowed with toInt to fit the entity's Int fields.
        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
        val _tmpUserId: Int
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        val _tmpExpenseId: Int
        _tmpExpenseId = _stmt.getLong(_columnIndexOfExpenseId).toInt()
        // Each nullable column is checked with isNull first, so a stored NULL becomes null rather
        // than an empty string or 0.
        val _tmpEntryDate: String?
        if (_stmt.isNull(_columnIndexOfEntryDate)) {
          _tmpEntryDate = null
        } else {
          _tmpEntryDate = _stmt.getText(_columnIndexOfEntryDate)
        }
        val _tmpDirection: String?
        if (_stmt.isNull(_columnIndexOfDirection)) {
          _tmpDirection = null
        } else {
          _tmpDirection = _stmt.getText(_columnIndexOfDirection)
        }
        val _tmpCategory: String?
        if (_stmt.isNull(_columnIndexOfCategory)) {
          _tmpCategory = null
        } else {
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
        }
        val _tmpScope: String?
        if (_stmt.isNull(_columnIndexOfScope)) {
          _tmpScope = null
        } else {
          _tmpScope = _stmt.getText(_columnIndexOfScope)
        }
        val _tmpAmount: Double?
        if (_stmt.isNull(_columnIndexOfAmount)) {
          _tmpAmount = null
        } else {
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
        }
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpPayloadJson: String
        // payloadJson is read without a null check because the entity field is non-null.
        _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
        val _tmpUpdatedAtMillis: Long
        _tmpUpdatedAtMillis = _stmt.getLong(_columnIndexOfUpdatedAtMillis)
        _result = ExpenseEntity(_tmpCompanyId, _tmpUserId, _tmpExpenseId, _tmpEntryDate, _tmpDirection,
            _tmpCategory, _tmpScope, _tmpAmount, _tmpDescription, _tmpPayloadJson,
            _tmpUpdatedAtMillis)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Loads every expense for the pair, highest expenseId first. When nothing matches, the result is
   * an empty list, never null.
   */
  public override suspend fun getAll(companyId: Int, userId: Int): List<ExpenseEntity> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "\n        SELECT * FROM expenses\n        WHERE companyId = ? AND userId = ?\n        ORDER BY expenseId DESC\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfExpenseId: Int = getColumnIndexOrThrow(_stmt, "expenseId")
      val _columnIndexOfEntryDate: Int = getColumnIndexOrThrow(_stmt, "entryDate")
      val _columnIndexOfDirection: Int = getColumnIndexOrThrow(_stmt, "direction")
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
      val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
      val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
      val _columnIndexOfUpdatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtMillis")
      val _result: MutableList<ExpenseEntity> = mutableListOf()
      // Each pass of the loop advances one row, and step returns false after the last row, which
      // ends the loop. Every row builds a fresh entity.
      while (_stmt.step()) {
        val _item: ExpenseEntity
        val _tmpCompanyId: Int
        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
        val _tmpUserId: Int
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        val _tmpExpenseId: Int
        _tmpExpenseId = _stmt.getLong(_columnIndexOfExpenseId).toInt()
        val _tmpEntryDate: String?
        if (_stmt.isNull(_columnIndexOfEntryDate)) {
          _tmpEntryDate = null
        } else {
          _tmpEntryDate = _stmt.getText(_columnIndexOfEntryDate)
        }
        val _tmpDirection: String?
        if (_stmt.isNull(_columnIndexOfDirection)) {
          _tmpDirection = null
        } else {
          _tmpDirection = _stmt.getText(_columnIndexOfDirection)
        }
        val _tmpCategory: String?
        if (_stmt.isNull(_columnIndexOfCategory)) {
          _tmpCategory = null
        } else {
          _tmpCategory = _stmt.getText(_columnIndexOfCategory)
        }
        val _tmpScope: String?
        if (_stmt.isNull(_columnIndexOfScope)) {
          _tmpScope = null
        } else {
          _tmpScope = _stmt.getText(_columnIndexOfScope)
        }
        val _tmpAmount: Double?
        if (_stmt.isNull(_columnIndexOfAmount)) {
          _tmpAmount = null
        } else {
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
        }
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpPayloadJson: String
        _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
        val _tmpUpdatedAtMillis: Long
        _tmpUpdatedAtMillis = _stmt.getLong(_columnIndexOfUpdatedAtMillis)
        _item = ExpenseEntity(_tmpCompanyId, _tmpUserId, _tmpExpenseId, _tmpEntryDate, _tmpDirection,
            _tmpCategory, _tmpScope, _tmpAmount, _tmpDescription, _tmpPayloadJson,
            _tmpUpdatedAtMillis)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Finds the meta for one list view. companyId, userId, filterKey and searchKey must all be
   * equal, and at most one row is returned.
   */
  public override suspend fun getMeta(
    companyId: Int,
    userId: Int,
    filterKey: String,
    searchKey: String,
  ): ExpenseListMetaEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "\n        SELECT * FROM expenses_list_meta\n        WHERE companyId = ? AND userId = ?\n          AND filterKey = ? AND searchKey = ?\n        LIMIT 1\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindText(_argIndex, filterKey)
      _argIndex = 4
      _stmt.bindText(_argIndex, searchKey)
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfFilterKey: Int = getColumnIndexOrThrow(_stmt, "filterKey")
      val _columnIndexOfSearchKey: Int = getColumnIndexOrThrow(_stmt, "searchKey")
      val _columnIndexOfSummaryJson: Int = getColumnIndexOrThrow(_stmt, "summaryJson")
      val _columnIndexOfLastPage: Int = getColumnIndexOrThrow(_stmt, "lastPage")
      val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
      val _columnIndexOfHighestLoadedPage: Int = getColumnIndexOrThrow(_stmt, "highestLoadedPage")
      val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
      val _result: ExpenseListMetaEntity?
      if (_stmt.step()) {
        val _tmpCompanyId: Int
        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
        val _tmpUserId: Int
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        val _tmpFilterKey: String
        _tmpFilterKey = _stmt.getText(_columnIndexOfFilterKey)
        val _tmpSearchKey: String
        _tmpSearchKey = _stmt.getText(_columnIndexOfSearchKey)
        val _tmpSummaryJson: String?
        if (_stmt.isNull(_columnIndexOfSummaryJson)) {
          _tmpSummaryJson = null
        } else {
          _tmpSummaryJson = _stmt.getText(_columnIndexOfSummaryJson)
        }
        val _tmpLastPage: Int
        // lastPage, total and highestLoadedPage are read as Long and narrowed to Int, like the
        // ids.
        _tmpLastPage = _stmt.getLong(_columnIndexOfLastPage).toInt()
        val _tmpTotal: Int
        _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
        val _tmpHighestLoadedPage: Int
        _tmpHighestLoadedPage = _stmt.getLong(_columnIndexOfHighestLoadedPage).toInt()
        val _tmpCachedAtMillis: Long
        // After markMetaStaleForTenant this value is 0, and it is returned exactly as stored.
        _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
        _result = ExpenseListMetaEntity(_tmpCompanyId, _tmpUserId, _tmpFilterKey, _tmpSearchKey,
            _tmpSummaryJson, _tmpLastPage, _tmpTotal, _tmpHighestLoadedPage, _tmpCachedAtMillis)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Returns only the rows that are due. Because the test is nextRetryAtMillis <= now, a row whose
   * retry time equals now is included. Example: with now 1000 and rows due at 900, 1000 and 1500,
   * the first two come back, in ascending id order.
   */
  public override suspend fun pendingSync(
    companyId: Int,
    userId: Int,
    now: Long,
  ): List<ExpenseSyncQueueEntity> = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "\n        SELECT * FROM expenses_sync_queue\n        WHERE companyId = ? AND userId = ?\n          AND nextRetryAtMillis <= ?\n        ORDER BY id ASC\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, now)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
      val _columnIndexOfExpenseId: Int = getColumnIndexOrThrow(_stmt, "expenseId")
      val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
      val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
      val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retryCount")
      val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "lastError")
      val _columnIndexOfNextRetryAtMillis: Int = getColumnIndexOrThrow(_stmt, "nextRetryAtMillis")
      val _result: MutableList<ExpenseSyncQueueEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: ExpenseSyncQueueEntity
        val _tmpId: Long
        // This id is the value that deleteSync and updateSyncRetry take to address the row.
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpCompanyId: Int
        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
        val _tmpUserId: Int
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        val _tmpOperation: String
        _tmpOperation = _stmt.getText(_columnIndexOfOperation)
        val _tmpExpenseId: Int?
        if (_stmt.isNull(_columnIndexOfExpenseId)) {
          _tmpExpenseId = null
        } else {
          _tmpExpenseId = _stmt.getLong(_columnIndexOfExpenseId).toInt()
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
        _tmpRetryCount = _stmt.getLong(_columnIndexOfRetryCount).toInt()
        val _tmpLastError: String?
        if (_stmt.isNull(_columnIndexOfLastError)) {
          _tmpLastError = null
        } else {
          _tmpLastError = _stmt.getText(_columnIndexOfLastError)
        }
        val _tmpNextRetryAtMillis: Long
        _tmpNextRetryAtMillis = _stmt.getLong(_columnIndexOfNextRetryAtMillis)
        _item = ExpenseSyncQueueEntity(_tmpId, _tmpCompanyId, _tmpUserId, _tmpOperation, _tmpExpenseId,
            _tmpPayloadJson, _tmpCreatedAtMillis, _tmpRetryCount, _tmpLastError,
            _tmpNextRetryAtMillis)
        _result.add(_item)
      }
      _result
    }
  }

  /**
   * Returns the single cached users row for the pair, or null; the payload comes back as the
   * stored text.
   */
  public override suspend fun getUsersCache(companyId: Int, userId: Int):
      ExpenseUsersCacheEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "\n        SELECT * FROM expense_users_cache\n        WHERE companyId = ? AND userId = ?\n        LIMIT 1\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
      val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
      val _result: ExpenseUsersCacheEntity?
      if (_stmt.step()) {
        val _tmpCompanyId: Int
        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
        val _tmpUserId: Int
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        val _tmpPayloadJson: String
        _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
        val _tmpCachedAtMillis: Long
        _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
        _result = ExpenseUsersCacheEntity(_tmpCompanyId, _tmpUserId, _tmpPayloadJson,
            _tmpCachedAtMillis)
      } else {
        _result = null
      }
      _result
    }
  }

  /**
   * Same lookup as getUsersCache, run against the parties cache table.
   */
  public override suspend fun getPartiesCache(companyId: Int, userId: Int):
      ExpensePartiesCacheEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "\n        SELECT * FROM expense_parties_cache\n        WHERE companyId = ? AND userId = ?\n        LIMIT 1\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
      val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
      val _result: ExpensePartiesCacheEntity?
      if (_stmt.step()) {
        val _tmpCompanyId: Int
        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
        val _tmpUserId: Int
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        val _tmpPayloadJson: String
        _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
        val _tmpCachedAtMillis: Long
        _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
        _result = ExpensePartiesCacheEntity(_tmpCompanyId, _tmpUserId, _tmpPayloadJson,
            _tmpCachedAtMillis)
      } else {
        _result = null
      }
      _result
    }
  }

  public override suspend fun getRecycleBinCache(companyId: Int, userId: Int):
      ExpenseRecycleBinCacheEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String =
        "\n        SELECT * FROM expense_recycle_bin_cache\n        WHERE companyId = ? AND userId = ?\n        LIMIT 1\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
      val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
      val _result: ExpenseRecycleBinCacheEntity?
      if (_stmt.step()) {
        val _tmpCompanyId: Int
        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
        val _tmpUserId: Int
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        val _tmpPayloadJson: String
        _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
        val _tmpCachedAtMillis: Long
        _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
        _result = ExpenseRecycleBinCacheEntity(_tmpCompanyId, _tmpUserId, _tmpPayloadJson,
            _tmpCachedAtMillis)
      } else {
        _result = null
      }
      _result
    }
  }

  public companion object {
    /**
     * Returns an empty list because every column here maps directly to Int, Long, Double or
     * String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
