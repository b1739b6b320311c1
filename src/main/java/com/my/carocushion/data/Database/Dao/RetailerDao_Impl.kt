/*
 * Implements RetailerDao on a RoomDatabase over three tables: retailers, retailers_list_meta and
 * retailers_sync_queue. Inserts go through three insert adapters built in the constructor. Each
 * adapter runs an INSERT OR REPLACE whose placeholders are bound field by field from an entity.
 * Updates and deletes prepare their SQL inline, bind the arguments and step once. Reads prepare a
 * SELECT, bind the arguments, look up column indexes by name and map each row back into an entity.
 * Single-statement writes run through performSuspending on a writable connection inside a
 * transaction, reads on a read-only connection without one, and replaceAll wraps its whole body in
 * one transaction.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.RetailerEntity
import com.my.carocushion.data.Database.DataModel.RetailerListMetaEntity
import com.my.carocushion.data.Database.DataModel.RetailerSyncQueueEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
public class RetailerDao_Impl(
  __db: RoomDatabase,
) : RetailerDao {
  /**
   * Database that every method hands to performSuspending or performInTransactionSuspending; the
   * adapters below only ever receive connections through those calls.
   */
  private val __db: RoomDatabase

  /**
   * Built once and shared by upsertRetailers and upsertRetailer; its bind order must stay in step
   * with the nine column names in createQuery.
   */
  private val __insertAdapterOfRetailerEntity: EntityInsertAdapter<RetailerEntity>

  /**
   * Used only by upsertMeta; bind positions follow the six columns of its query.
   */
  private val __insertAdapterOfRetailerListMetaEntity: EntityInsertAdapter<RetailerListMetaEntity>

  /**
   * Used only by enqueueSync, which needs the inserted row id back.
   */
  private val __insertAdapterOfRetailerSyncQueueEntity:
      EntityInsertAdapter<RetailerSyncQueueEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfRetailerEntity = object : EntityInsertAdapter<RetailerEntity>() {
      // On a primary key or unique conflict, SQLite deletes the existing row and inserts this one.
      // Two upserts with the same key therefore leave one row holding the second call's values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `retailers` (`companyId`,`userId`,`retailerId`,`name`,`mobile`,`type`,`status`,`payloadJson`,`updatedAtMillis`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column list in createQuery. The Int ids are
      // widened to Long because SQLite integers are bound as 64-bit values.
      protected override fun bind(statement: SQLiteStatement, entity: RetailerEntity) {
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.retailerId.toLong())
        // Nullable text fields bind SQL NULL rather than an empty string, so getAll and getById
        // read them back as null.
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpName)
        }
        val _tmpMobile: String? = entity.mobile
        if (_tmpMobile == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpMobile)
        }
        val _tmpType: String? = entity.type
        if (_tmpType == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpType)
        }
        val _tmpStatus: String? = entity.status
        if (_tmpStatus == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpStatus)
        }
        // payloadJson and updatedAtMillis are non-null in the entity and are bound without a
        // check.
        statement.bindText(8, entity.payloadJson)
        statement.bindLong(9, entity.updatedAtMillis)
      }
    }
    this.__insertAdapterOfRetailerListMetaEntity = object :
        EntityInsertAdapter<RetailerListMetaEntity>() {
      // A later upsertMeta whose key columns conflict with an existing row overwrites that row's
      // total and cachedAtMillis.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `retailers_list_meta` (`companyId`,`userId`,`filterKey`,`sortKey`,`total`,`cachedAtMillis`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RetailerListMetaEntity) {
        statement.bindLong(1, entity.companyId.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindText(3, entity.filterKey)
        statement.bindText(4, entity.sortKey)
        statement.bindLong(5, entity.total.toLong())
        statement.bindLong(6, entity.cachedAtMillis)
      }
    }
    this.__insertAdapterOfRetailerSyncQueueEntity = object :
        EntityInsertAdapter<RetailerSyncQueueEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so when id is an integer primary key, SQLite
      // assigns the next rowid for an entity built with id 0. A nonzero id that already exists
      // replaces that row instead.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `retailers_sync_queue` (`id`,`companyId`,`userId`,`operation`,`retailerId`,`payloadJson`,`createdAtMillis`,`retryCount`,`lastError`,`nextRetryAtMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: RetailerSyncQueueEntity) {
        // Bound even when 0; the nullif in the SQL, not this code, decides whether the value is
        // used.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.companyId.toLong())
        statement.bindLong(3, entity.userId.toLong())
        statement.bindText(4, entity.operation)
        // Queue items may omit retailerId, payloadJson and lastError, and each of these binds NULL
        // in its place.
        val _tmpRetailerId: Int? = entity.retailerId
        if (_tmpRetailerId == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpRetailerId.toLong())
        }
        val _tmpPayloadJson: String? = entity.payloadJson
        if (_tmpPayloadJson == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpPayloadJson)
        }
        statement.bindLong(7, entity.createdAtMillis)
        statement.bindLong(8, entity.retryCount.toLong())
        val _tmpLastError: String? = entity.lastError
        if (_tmpLastError == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpLastError)
        }
        // pendingSync compares this value with now, so an item meant to run at once needs a value
        // at or below the current time.
        statement.bindLong(10, entity.nextRetryAtMillis)
      }
    }
  }

  /**
   * Inserts the whole list through one adapter call inside a single write transaction. A failure
   * partway rolls back rows already written, and an empty list writes nothing.
   */
  public override suspend fun upsertRetailers(retailers: List<RetailerEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRetailerEntity.insert(_connection, retailers)
  }

  /**
   * Same replace rule as upsertRetailers, for one entity.
   */
  public override suspend fun upsertRetailer(retailer: RetailerEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRetailerEntity.insert(_connection, retailer)
  }

  /**
   * Writes one meta row under the replace rule of its adapter.
   */
  public override suspend fun upsertMeta(meta: RetailerListMetaEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRetailerListMetaEntity.insert(_connection, meta)
  }

  /**
   * Runs the RetailerDao default body of replaceAll inside one transaction. Every DAO call it
   * makes then commits together, or none does if any of them throws.
   */
  public override suspend fun replaceAll(
    companyId: Int,
    userId: Int,
    retailers: List<RetailerEntity>,
    meta: RetailerListMetaEntity,
  ): Unit = performInTransactionSuspending(__db) {
    super@RetailerDao_Impl.replaceAll(companyId, userId, retailers, meta)
  }

  /**
   * Sets cachedAtMillis to 0 on every meta row of the tenant, whatever its filterKey and sortKey,
   * and leaves total as it was. For example, rows cached at 1700 and 1800 both read back from
   * getMeta with 0. A tenant with no meta rows is a no-op.
   */
  public override suspend fun markMetaStaleForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "\n        UPDATE retailers_list_meta SET cachedAtMillis = 0\n        WHERE companyId = ? AND userId = ?\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      // step() executes the UPDATE; use closes the statement even if binding or stepping throws.
      _stmt.step()
    }
  }

  /**
   * Returns the rowid SQLite reports for the insert. For a new item with id 0, this is the
   * assigned id that updateSyncRetry and deleteSync later take.
   */
  public override suspend fun enqueueSync(item: RetailerSyncQueueEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRetailerSyncQueueEntity.insertAndReturnId(_connection, item)
  }

  /**
   * Overwrites the retry bookkeeping of one queue item, matched by id. A null lastError clears the
   * stored error, and an unknown id updates zero rows without an error.
   */
  public override suspend fun updateSyncRetry(
    id: Long,
    retryCount: Int,
    lastError: String?,
    nextRetryAtMillis: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "\n        UPDATE retailers_sync_queue\n        SET retryCount = ?, lastError = ?, nextRetryAtMillis = ?\n        WHERE id = ?\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, retryCount.toLong())
      _argIndex = 2
      // A null error binds SQL NULL, so a successful retry can wipe an earlier message.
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
   * Removes one queue item by id; a missing id is a no-op.
   */
  public override suspend fun deleteSync(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM retailers_sync_queue WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _stmt.step()
    }
  }

  /**
   * Drops the retailers of every user under the company, unlike deleteAllForTenant. Meta and queue
   * rows stay, and they have their own deletes below.
   */
  public override suspend fun deleteAllForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM retailers WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Drops only the retailers of this company and user pair.
   */
  public override suspend fun deleteAllForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM retailers WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Removes every meta row for the company, across all users, filters and sorts.
   */
  public override suspend fun deleteMetaForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM retailers_list_meta WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Removes this tenant's meta rows for every filterKey and sortKey.
   */
  public override suspend fun deleteMetaForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM retailers_list_meta WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears queued sync items of every user under the company, including items that are not yet
   * due.
   */
  public override suspend fun deleteSyncForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM retailers_sync_queue WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Clears this tenant's queued sync items regardless of nextRetryAtMillis.
   */
  public override suspend fun deleteSyncForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM retailers_sync_queue WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Removes one cached retailer by all three ids. The tenant's meta total is not adjusted here.
   */
  public override suspend fun deleteRetailer(
    companyId: Int,
    userId: Int,
    retailerId: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM retailers WHERE companyId = ? AND userId = ? AND retailerId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, retailerId.toLong())
      _stmt.step()
    }
  }

  public override suspend fun getAll(companyId: Int, userId: Int): List<RetailerEntity> {
    // Lists one tenant's retailers sorted by name, ignoring ASCII case, and SQLite places NULL
    // names first. For example, names "bob", NULL and "Alice" come back as NULL, "Alice", "bob".
    val _sql: String = "\n        SELECT * FROM retailers\n        WHERE companyId = ? AND userId = ?\n        ORDER BY name COLLATE NOCASE ASC\n        "
    // The flags true, false request a read-only connection with no transaction. use closes the
    // statement before the list is returned.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        // Indexes are looked up by name once, before stepping. A column missing from the result
        // throws rather than mapping the wrong field.
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRetailerId: Int = getColumnIndexOrThrow(_stmt, "retailerId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMobile: Int = getColumnIndexOrThrow(_stmt, "mobile")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfUpdatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtMillis")
        val _result: MutableList<RetailerEntity> = mutableListOf()
        // Each step() advances one row and returns false after the last, so no match yields an
        // empty list rather than null.
        while (_stmt.step()) {
          val _item: RetailerEntity
          val _tmpCompanyId: Int
          // Stored integers are read as Long and narrowed with toInt(), which keeps only the low
          // 32 bits of a value outside the Int range.
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpRetailerId: Int
          _tmpRetailerId = _stmt.getLong(_columnIndexOfRetailerId).toInt()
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
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpPayloadJson: String
          // payloadJson is read without a null check because RetailerEntity holds it as non-null.
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpUpdatedAtMillis: Long
          _tmpUpdatedAtMillis = _stmt.getLong(_columnIndexOfUpdatedAtMillis)
          _item = RetailerEntity(_tmpCompanyId,_tmpUserId,_tmpRetailerId,_tmpName,_tmpMobile,_tmpType,_tmpStatus,_tmpPayloadJson,_tmpUpdatedAtMillis)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun getById(
    companyId: Int,
    userId: Int,
    retailerId: Int,
  ): RetailerEntity? {
    // LIMIT 1 yields at most one row even if several match the three ids.
    val _sql: String = "\n        SELECT * FROM retailers\n        WHERE companyId = ? AND userId = ? AND retailerId = ?\n        LIMIT 1\n        "
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, retailerId.toLong())
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRetailerId: Int = getColumnIndexOrThrow(_stmt, "retailerId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMobile: Int = getColumnIndexOrThrow(_stmt, "mobile")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfUpdatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtMillis")
        val _result: RetailerEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpRetailerId: Int
          _tmpRetailerId = _stmt.getLong(_columnIndexOfRetailerId).toInt()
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
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpStatus: String?
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          }
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpUpdatedAtMillis: Long
          _tmpUpdatedAtMillis = _stmt.getLong(_columnIndexOfUpdatedAtMillis)
          _result = RetailerEntity(_tmpCompanyId,_tmpUserId,_tmpRetailerId,_tmpName,_tmpMobile,_tmpType,_tmpStatus,_tmpPayloadJson,_tmpUpdatedAtMillis)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override suspend fun getMeta(
    companyId: Int,
    userId: Int,
    filterKey: String,
    sortKey: String,
  ): RetailerListMetaEntity? {
    // All four keys must match exactly, so a row with the same filterKey but another sortKey is
    // not returned. Each filter and sort pair keeps its own total and cachedAtMillis.
    val _sql: String = "\n        SELECT * FROM retailers_list_meta\n        WHERE companyId = ? AND userId = ?\n          AND filterKey = ? AND sortKey = ?\n        LIMIT 1\n        "
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, filterKey)
        _argIndex = 4
        _stmt.bindText(_argIndex, sortKey)
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFilterKey: Int = getColumnIndexOrThrow(_stmt, "filterKey")
        val _columnIndexOfSortKey: Int = getColumnIndexOrThrow(_stmt, "sortKey")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
        val _result: RetailerListMetaEntity?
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
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
          val _tmpCachedAtMillis: Long
          _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
          _result = RetailerListMetaEntity(_tmpCompanyId,_tmpUserId,_tmpFilterKey,_tmpSortKey,_tmpTotal,_tmpCachedAtMillis)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override suspend fun pendingSync(
    companyId: Int,
    userId: Int,
    now: Long,
  ): List<RetailerSyncQueueEntity> {
    // Returns the tenant's queue items whose nextRetryAtMillis is at or before now, lowest id
    // first. For example, with items due at 0, 1000 and 1500 and now at 1000, the first two come
    // back. The third waits until now reaches 1500.
    val _sql: String = "\n        SELECT * FROM retailers_sync_queue\n        WHERE companyId = ? AND userId = ?\n          AND nextRetryAtMillis <= ?\n        ORDER BY id ASC\n        "
    return performSuspending(__db, true, false) { _connection ->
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
        val _columnIndexOfRetailerId: Int = getColumnIndexOrThrow(_stmt, "retailerId")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retryCount")
        val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "lastError")
        val _columnIndexOfNextRetryAtMillis: Int = getColumnIndexOrThrow(_stmt, "nextRetryAtMillis")
        val _result: MutableList<RetailerSyncQueueEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: RetailerSyncQueueEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          val _tmpRetailerId: Int?
          if (_stmt.isNull(_columnIndexOfRetailerId)) {
            _tmpRetailerId = null
          } else {
            _tmpRetailerId = _stmt.getLong(_columnIndexOfRetailerId).toInt()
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
          _item = RetailerSyncQueueEntity(_tmpId,_tmpCompanyId,_tmpUserId,_tmpOperation,_tmpRetailerId,_tmpPayloadJson,_tmpCreatedAtMillis,_tmpRetryCount,_tmpLastError,_tmpNextRetryAtMillis)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list because every mapped field is an Int, Long or String, which the
     * statements bind and read directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
