/*
 * Implements a Room data access object for a cache that holds one piece-rate catalog payload per
 * company and user, stored as JSON text with the time it was cached. Each public suspend method
 * hands a private statement helper to performSuspending. The lookup runs on a read-only connection
 * without a transaction. The upsert and both deletes run with write access inside a transaction.
 * Writes go through a single insert adapter. Reads and deletes prepare, bind, step and close their
 * own statements.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.PieceRateCatalogCacheEntity
import kotlin.reflect.KClass

class PieceRateCatalogDao_Impl(private val __db: RoomDatabase) : PieceRateCatalogDao {
  /**
   * Binds the four entity fields to the placeholders in column order. With INSERT OR REPLACE, a
   * new row that clashes with an existing row on a unique or primary key replaces it instead of
   * failing.
   */
  private val insertAdapterOfPieceRateCatalogCacheEntity: EntityInsertAdapter<PieceRateCatalogCacheEntity> = object : EntityInsertAdapter<PieceRateCatalogCacheEntity>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `piece_rate_catalog_cache` (`companyId`,`userId`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: PieceRateCatalogCacheEntity) {
      // The Int ids are widened to Long because SQLite statements bind integers only as 64-bit
      // values.
      statement.bindLong(1, entity.companyId.toLong())
      statement.bindLong(2, entity.userId.toLong())
      statement.bindText(3, entity.payloadJson)
      statement.bindLong(4, entity.cachedAtMillis)
    }
  }

  /**
   * The arguments false and true mean the connection is not read-only and the insert runs inside a
   * transaction.
   */
  public override suspend fun upsertCache(row: PieceRateCatalogCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
      upsertCacheStatement(_connection, row) }

  /**
   * Uses a read-only connection with no transaction. The result is null when no row matches both
   * ids.
   */
  public override suspend fun getCache(companyId: Int, userId: Int): PieceRateCatalogCacheEntity? = performSuspending(__db, true, false) { _connection ->
      getCacheStatement(companyId, userId, _connection) }

  public override suspend fun clearForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
      clearForCompanyStatement(companyId, _connection) }

  public override suspend fun clearAll(): Unit = performSuspending(__db, false, true) { _connection ->
      clearAllStatement(_connection) }

  private fun upsertCacheStatement(_connection: SQLiteConnection,
      __entity: PieceRateCatalogCacheEntity): Unit {
    this.insertAdapterOfPieceRateCatalogCacheEntity.insert(_connection, __entity)
  }

  public companion object {
    /**
     * Returns an empty list because every entity column is an Int, Long or String, so no type
     * converters are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Binds companyId to placeholder 1 and userId to placeholder 2, in the order they appear in
     * the WHERE clause. Columns are then looked up by name, so the column order of SELECT * does
     * not matter. getColumnIndexOrThrow throws if a column is missing.
     */
    private fun getCacheStatement(
        companyId: Int,
        userId: Int,
        _connection: SQLiteConnection,
    ): PieceRateCatalogCacheEntity? {
      val _sql: String = """
        |
        |        SELECT * FROM piece_rate_catalog_cache
        |        WHERE companyId = ? AND userId = ?
        |        LIMIT 1
        |        
        """.trimMargin()
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
        val _result: PieceRateCatalogCacheEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          // toInt keeps only the low 32 bits of the stored value. Ids written through this DAO
          // come from Int, so they fit.
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpCachedAtMillis: Long
          _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
          _result = PieceRateCatalogCacheEntity(_tmpCompanyId, _tmpUserId, _tmpPayloadJson,
              _tmpCachedAtMillis)
        } else {
          _result = null
        }
        return _result
      } finally {
        // The finally block closes the statement even when binding or a column lookup throws.
        _stmt.close()
      }
    }

    /**
     * Deletes every user's cached row for the company. A company with no rows is simply a no-op.
     */
    private fun clearForCompanyStatement(companyId: Int, _connection: SQLiteConnection): Unit {
      val _sql: String = "DELETE FROM piece_rate_catalog_cache WHERE companyId = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun clearAllStatement(_connection: SQLiteConnection): Unit {
      val _sql: String = "DELETE FROM piece_rate_catalog_cache"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}
