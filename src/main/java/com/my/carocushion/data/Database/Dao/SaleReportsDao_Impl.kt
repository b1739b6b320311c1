/*
 * Implements SaleReportsDao on a RoomDatabase by preparing and stepping SQLite statements
 * directly. Every write (upsert, both deletes and the stale-marking update) runs through
 * performSuspending as a non-read-only call inside a transaction. get runs read-only without a
 * transaction and maps at most one row into a SaleReportsMetaEntity. Each prepared statement is
 * closed by use after it is stepped, so no statement outlives its call.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.SaleReportsMetaEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class SaleReportsDao_Impl(
  __db: RoomDatabase,
) : SaleReportsDao {
  /**
   * Held so that each method can hand it to performSuspending, which gives the block a connection.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every upsert; it owns the INSERT OR REPLACE SQL and its
   * binding.
   */
  private val __insertAdapterOfSaleReportsMetaEntity: EntityInsertAdapter<SaleReportsMetaEntity>
  init {
    this.__db = __db
    // The five columns are bound in the same order as they are listed in the SQL; all five are
    // non-null, so there is no NULL branch.
    this.__insertAdapterOfSaleReportsMetaEntity = object : EntityInsertAdapter<SaleReportsMetaEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sales_reports_meta` (`companyId`,`userId`,`cacheKey`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SaleReportsMetaEntity) {
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.cacheKey)
        statement.bindText(4, entity.payloadJson)
        statement.bindLong(5, entity.cachedAtMillis)
      }
    }
  }

  /**
   * The arguments false and true request a writable connection inside a transaction. On a key
   * conflict the existing row is replaced.
   */
  public override suspend fun upsert(meta: SaleReportsMetaEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfSaleReportsMetaEntity.insert(_connection, meta)
  }

  /**
   * Binds companyId to the first ? and userId to the second; a single step runs the DELETE, and
   * matching no rows is not an error.
   */
  public override suspend fun deleteForTenant(companyId: Int, userId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sales_reports_meta WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * trimMargin strips the leading pipe margins, and the leftover blank lines and spaces do not
   * affect the SQL. Example: a tenant with two cacheKey rows ends up with cachedAtMillis = 0 on
   * both rows, and their payloadJson is unchanged.
   */
  public override suspend fun markStaleForTenant(companyId: Int, userId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE sales_reports_meta
        |        SET cachedAtMillis = 0
        |        WHERE companyId = ? AND userId = ?
        |        
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Only one parameter is bound, so rows for every userId under this companyId are removed.
   */
  public override suspend fun deleteForCompany(companyId: Int): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = "DELETE FROM sales_reports_meta WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * There is no WHERE clause, so one step empties the whole table.
   */
  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "DELETE FROM sales_reports_meta"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  /**
   * The arguments true and false request a read-only connection with no transaction, since nothing
   * is written.
   */
  public override suspend fun get(
    companyId: Int,
    userId: Int,
    cacheKey: String,
  ): SaleReportsMetaEntity? = performSuspending(__db, true, false) { _connection ->
    val _sql: String = """
        |
        |        SELECT * FROM sales_reports_meta
        |        WHERE companyId = ? AND userId = ? AND cacheKey = ?
        |        LIMIT 1
        |        
        """.trimMargin()
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      // cacheKey is bound as text, so the match is an exact comparison against the stored string.
      _stmt.bindText(_argIndex, cacheKey)
      // Columns are looked up by name in the SELECT * result, and a missing column throws instead
      // of reading the wrong index.
      val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
      val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
      val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
      val _result: SaleReportsMetaEntity?
      if (_stmt.step()) {
        val _tmpCompanyId: Int
        // The 64-bit value from SQLite is narrowed with toInt; values written through upsert start
        // as Int, so they read back unchanged.
        _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
        val _tmpUserId: Int
        _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        val _tmpCacheKey: String
        _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
        val _tmpPayloadJson: String
        _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
        val _tmpCachedAtMillis: Long
        _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
        _result = SaleReportsMetaEntity(_tmpCompanyId,_tmpUserId,_tmpCacheKey,_tmpPayloadJson,_tmpCachedAtMillis)
      } else {
        _result = null
      }
      _result
    }
  }

  public companion object {
    /**
     * Returns an empty list because every field maps to a native SQLite type without a type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
