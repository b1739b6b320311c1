/*
 * Implements CompanyDao with prepared SQLite statements on the company_profile_cache table. Each
 * method runs inside Room's performSuspending on the database passed to the constructor. Writes
 * run as read-write transactions, and the lookup runs read-only without one. Inserts share one
 * adapter built in init, while deletes and the lookup prepare, bind, step and close a fresh
 * statement per call.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.CompanyProfileCacheEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class CompanyDao_Impl(
  __db: RoomDatabase,
) : CompanyDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCompanyProfileCacheEntity:
      EntityInsertAdapter<CompanyProfileCacheEntity>
  init {
    this.__db = __db
    // INSERT OR REPLACE makes a row that clashes with an existing key overwrite it, which is what
    // gives upsertProfile its upsert behaviour.
    this.__insertAdapterOfCompanyProfileCacheEntity = object :
        EntityInsertAdapter<CompanyProfileCacheEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `company_profile_cache` (`companyId`,`userId`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CompanyProfileCacheEntity) {
        // Bind positions are 1-based and must follow the column order in createQuery: companyId,
        // userId, payloadJson, then cachedAtMillis.
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.payloadJson)
        statement.bindLong(4, entity.cachedAtMillis)
      }
    }
  }

  /**
   * The arguments false and true mean not read-only and inside a transaction, so a failed insert
   * leaves the table unchanged.
   */
  public override suspend fun upsertProfile(row: CompanyProfileCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCompanyProfileCacheEntity.insert(_connection, row)
  }

  public override suspend fun deleteAllProfiles() {
    val _sql: String = "DELETE FROM company_profile_cache"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when step throws, so no prepared statement is
      // leaked.
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteProfilesForCompany(companyId: Int) {
    val _sql: String = "DELETE FROM company_profile_cache WHERE companyId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, companyId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getProfile(companyId: Int, userId: Int): CompanyProfileCacheEntity? {
    val _sql: String = "\n        SELECT * FROM company_profile_cache\n        WHERE companyId = ? AND userId = ?\n        LIMIT 1\n        "
    // The arguments true and false mark this as a read-only call with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, companyId.toLong())
        _stmt.bindLong(2, userId.toLong())
        // Columns are found by name, so the table's column order under SELECT * does not matter,
        // and a missing column throws instead of reading the wrong field.
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
        val _result: CompanyProfileCacheEntity?
        if (_stmt.step()) {
          // Ints are stored as SQLite integers and read back as Long, so they are narrowed with
          // toInt.
          val _tmpCompanyId: Int = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpPayloadJson: String = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpCachedAtMillis: Long = _stmt.getLong(_columnIndexOfCachedAtMillis)
          _result = CompanyProfileCacheEntity(_tmpCompanyId, _tmpUserId, _tmpPayloadJson, _tmpCachedAtMillis)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No type converters are needed because every column maps directly to an Int, Long or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
