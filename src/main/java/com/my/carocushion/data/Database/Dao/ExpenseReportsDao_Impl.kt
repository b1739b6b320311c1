/*
 * Implements ExpenseReportsDao on a RoomDatabase. Each method prepares a SQLite statement, binds
 * arguments by position and closes the statement in a finally block. Work runs through
 * performSuspending: get uses a read-only connection, while upsert, markStaleForTenant,
 * deleteForCompany and deleteAll run as writes inside a transaction. Inserts go through one
 * EntityInsertAdapter built in init. Its placeholder order must match the order in which bind
 * writes the entity fields.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

import com.my.carocushion.data.Database.DataModel.ExpenseReportsMetaEntity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class ExpenseReportsDao_Impl(
  __db: RoomDatabase,
) : ExpenseReportsDao {
  /**
   * The database whose connections every method borrows; set once in init.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsert call.
   */
  private val __insertAdapterOfExpenseReportsMetaEntity: EntityInsertAdapter<ExpenseReportsMetaEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfExpenseReportsMetaEntity = object : EntityInsertAdapter<ExpenseReportsMetaEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `expense_reports_meta` (`companyId`,`userId`,`cacheKey`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?,?)"

      // Positions 1 to 5 follow the column list in createQuery. Reordering either side would store
      // fields in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: ExpenseReportsMetaEntity) {
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.cacheKey)
        statement.bindText(4, entity.payloadJson)
        statement.bindLong(5, entity.cachedAtMillis)
      }
    }
  }

  /**
   * Runs as a write in a transaction. OR REPLACE overwrites a conflicting row instead of failing.
   */
  public override suspend fun upsert(meta: ExpenseReportsMetaEntity): Unit = performSuspending(__db, false, true, { _connection ->
    __insertAdapterOfExpenseReportsMetaEntity.insert(_connection, meta)
  })

  public override suspend fun get(
    companyId: Int,
    userId: Int,
    cacheKey: String,
  ): ExpenseReportsMetaEntity? {
    val _sql: String = """
        |
        |        SELECT * FROM expense_reports_meta
        |        WHERE companyId = ? AND userId = ? AND cacheKey = ?
        |        LIMIT 1
        |        
    """.trimMargin()
    // The second and third arguments request a read-only connection without a transaction.
    return performSuspending(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, cacheKey)
        // Columns are looked up by name, so the result does not depend on table column order. A
        // missing column throws instead of reading the wrong one.
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
        val _result: ExpenseReportsMetaEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          // Int fields are read as Long and narrowed, mirroring the toLong() binding used on
          // write.
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpCacheKey: String
          _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpCachedAtMillis: Long
          _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
          _result = ExpenseReportsMetaEntity(_tmpCompanyId,_tmpUserId,_tmpCacheKey,_tmpPayloadJson,_tmpCachedAtMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closes the statement even if binding or reading throws.
        _stmt.close()
      }
    })
  }

  /**
   * Touches only cachedAtMillis, leaving payloadJson intact.
   */
  public override suspend fun markStaleForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true, { _connection ->
    val _sql: String = """
        |
        |        UPDATE expense_reports_meta
        |        SET cachedAtMillis = 0
        |        WHERE companyId = ? AND userId = ?
        |        
    """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  public override suspend fun deleteForCompany(companyId: Int): Unit = performSuspending(__db, false, true, { _connection ->
    val _sql: String = "DELETE FROM expense_reports_meta WHERE companyId = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true, { _connection ->
    val _sql: String = "DELETE FROM expense_reports_meta"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  })

  /**
   * The list is empty because every column maps to Int, Long or String, which need no type
   * converter.
   */
  public companion object {
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}
