/*
 * Maps SaleDao onto three SQLite tables through Room's connection API: cached sales, cached
 * metadata for each list view, and a queue of pending sale sync operations. Most statements are
 * scoped by companyId and userId, or by companyId alone for the company-wide deletes, while the
 * queue's delete and retry update go by row id alone. Reads run through performSuspending as
 * read-only work outside a transaction, bind their arguments by position and map each row column
 * by column into an entity. Single writes each run in their own write transaction. The two
 * compound writes wrap the interface's own bodies in one transaction, so their steps land
 * together.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import com.my.carocushion.data.Database.DataModel.SaleEntity
import com.my.carocushion.data.Database.DataModel.SaleListMetaEntity
import com.my.carocushion.data.Database.DataModel.SaleSyncQueueEntity
import kotlin.reflect.KClass

/**
 * Implements SaleDao over sales, sales_list_meta and sales_sync_queue, with the insert adapters
 * beside this class.
 */
@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
public class SaleDao_Impl(
  __db: RoomDatabase,
) : SaleDao {
  /**
   * Every statement runs against this database; performSuspending takes it to obtain a connection
   * for the duration of one call.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfSaleEntity: EntityInsertAdapter<SaleEntity>

  private val __insertAdapterOfSaleListMetaEntity: EntityInsertAdapter<SaleListMetaEntity>

  private val __insertAdapterOfSaleSyncQueueEntity: EntityInsertAdapter<SaleSyncQueueEntity>

  /**
   * The three insert adapters are made once per DAO and reused by every upsert and enqueue; each
   * call hands them the connection it is running on.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfSaleEntity = SaleInsertAdapter()
    this.__insertAdapterOfSaleListMetaEntity = SaleListMetaInsertAdapter()
    this.__insertAdapterOfSaleSyncQueueEntity = SaleSyncQueueInsertAdapter()
  }

  /**
   * Returns all cached sales of one tenant as a new list, empty when the tenant has none; each
   * result row becomes one SaleEntity.
   */
  public override suspend fun getAll(companyId: Int, userId: Int): List<SaleEntity> {
    // saleDate is TEXT, so newest first holds for dates stored in one sortable format;
    // saleId breaks ties within a day.
    val _sql: String = "SELECT * FROM sales WHERE companyId = ? AND userId = ? ORDER BY saleDate DESC, saleId DESC"
    // The two flags mark this work as read-only and outside a transaction; use closes the prepared
    // statement even when mapping a row throws.
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Arguments bind by 1-based position in the order the placeholders appear in the SQL, so
        // companyId must go first and userId second.
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        // Column indexes are looked up by name once, before any row is stepped, so the mapping
        // does not depend on the column order of SELECT *, and a result lacking one of these
        // columns throws before any row is read.
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSaleId: Int = getColumnIndexOrThrow(_stmt, "saleId")
        val _columnIndexOfPaymentMode: Int = getColumnIndexOrThrow(_stmt, "paymentMode")
        val _columnIndexOfSaleDate: Int = getColumnIndexOrThrow(_stmt, "saleDate")
        val _columnIndexOfInvoiceNumber: Int = getColumnIndexOrThrow(_stmt, "invoiceNumber")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfUpdatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtMillis")
        // Rows are appended in the order they are stepped, so the list keeps the query's ORDER BY.
        val _result: MutableList<SaleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SaleEntity
          val _tmpCompanyId: Int
          // Integer columns are read as 64-bit values and narrowed with toInt, which keeps only
          // the low 32 bits, so these ids are expected to fit in Int.
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpSaleId: Int
          _tmpSaleId = _stmt.getLong(_columnIndexOfSaleId).toInt()
          // Each nullable column is tested with isNull first, so an SQL NULL maps to a Kotlin null
          // instead of being read as a value.
          val _tmpPaymentMode: String?
          if (_stmt.isNull(_columnIndexOfPaymentMode)) {
            _tmpPaymentMode = null
          } else {
            _tmpPaymentMode = _stmt.getText(_columnIndexOfPaymentMode)
          }
          val _tmpSaleDate: String?
          if (_stmt.isNull(_columnIndexOfSaleDate)) {
            _tmpSaleDate = null
          } else {
            _tmpSaleDate = _stmt.getText(_columnIndexOfSaleDate)
          }
          val _tmpInvoiceNumber: String?
          if (_stmt.isNull(_columnIndexOfInvoiceNumber)) {
            _tmpInvoiceNumber = null
          } else {
            _tmpInvoiceNumber = _stmt.getText(_columnIndexOfInvoiceNumber)
          }
          val _tmpCustomerName: String?
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          }
          // A missing total stays null rather than becoming 0.0, so callers can tell an unknown
          // amount from a zero sale.
          val _tmpTotalAmount: Double?
          if (_stmt.isNull(_columnIndexOfTotalAmount)) {
            _tmpTotalAmount = null
          } else {
            _tmpTotalAmount = _stmt.getDouble(_columnIndexOfTotalAmount)
          }
          val _tmpPayloadJson: String
          // payloadJson and updatedAtMillis are read with no null check, matching the non-null
          // types the entity gives them.
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpUpdatedAtMillis: Long
          _tmpUpdatedAtMillis = _stmt.getLong(_columnIndexOfUpdatedAtMillis)
          // The constructor arguments are positional, so this order must follow SaleEntity's
          // parameter order; if it drifts, values land in the wrong properties.
          _item = SaleEntity(_tmpCompanyId,_tmpUserId,_tmpSaleId,_tmpPaymentMode,_tmpSaleDate,_tmpInvoiceNumber,_tmpCustomerName,_tmpTotalAmount,_tmpPayloadJson,_tmpUpdatedAtMillis)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Same row mapping as getAll, narrowed to the sales of one payment mode and ordered the same
   * way.
   */
  public override suspend fun getByPayment(
    companyId: Int,
    userId: Int,
    paymentMode: String,
  ): List<SaleEntity> {
    // LOWER on both sides makes the match case-insensitive, so cash finds rows stored as Cash or
    // CASH. SQLite's built-in LOWER folds only ASCII letters. Rows whose paymentMode is NULL never
    // match, because LOWER(NULL) is NULL.
    val _sql: String = "SELECT * FROM sales WHERE companyId = ? AND userId = ? AND LOWER(paymentMode) = LOWER(?) ORDER BY saleDate DESC, saleId DESC"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        // The payment mode is bound as a text argument and never spliced into the SQL string.
        _stmt.bindText(_argIndex, paymentMode)
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSaleId: Int = getColumnIndexOrThrow(_stmt, "saleId")
        val _columnIndexOfPaymentMode: Int = getColumnIndexOrThrow(_stmt, "paymentMode")
        val _columnIndexOfSaleDate: Int = getColumnIndexOrThrow(_stmt, "saleDate")
        val _columnIndexOfInvoiceNumber: Int = getColumnIndexOrThrow(_stmt, "invoiceNumber")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfUpdatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtMillis")
        val _result: MutableList<SaleEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SaleEntity
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpSaleId: Int
          _tmpSaleId = _stmt.getLong(_columnIndexOfSaleId).toInt()
          val _tmpPaymentMode: String?
          if (_stmt.isNull(_columnIndexOfPaymentMode)) {
            _tmpPaymentMode = null
          } else {
            _tmpPaymentMode = _stmt.getText(_columnIndexOfPaymentMode)
          }
          val _tmpSaleDate: String?
          if (_stmt.isNull(_columnIndexOfSaleDate)) {
            _tmpSaleDate = null
          } else {
            _tmpSaleDate = _stmt.getText(_columnIndexOfSaleDate)
          }
          val _tmpInvoiceNumber: String?
          if (_stmt.isNull(_columnIndexOfInvoiceNumber)) {
            _tmpInvoiceNumber = null
          } else {
            _tmpInvoiceNumber = _stmt.getText(_columnIndexOfInvoiceNumber)
          }
          val _tmpCustomerName: String?
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          }
          val _tmpTotalAmount: Double?
          if (_stmt.isNull(_columnIndexOfTotalAmount)) {
            _tmpTotalAmount = null
          } else {
            _tmpTotalAmount = _stmt.getDouble(_columnIndexOfTotalAmount)
          }
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpUpdatedAtMillis: Long
          _tmpUpdatedAtMillis = _stmt.getLong(_columnIndexOfUpdatedAtMillis)
          _item = SaleEntity(_tmpCompanyId,_tmpUserId,_tmpSaleId,_tmpPaymentMode,_tmpSaleDate,_tmpInvoiceNumber,_tmpCustomerName,_tmpTotalAmount,_tmpPayloadJson,_tmpUpdatedAtMillis)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Looks up one sale by its tenant and saleId, and returns null when no row matches.
   */
  public override suspend fun getById(
    companyId: Int,
    userId: Int,
    saleId: Int,
  ): SaleEntity? {
    // LIMIT 1 together with a single step means at most one row is read, even if several rows
    // share the key.
    val _sql: String = "SELECT * FROM sales WHERE companyId = ? AND userId = ? AND saleId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, saleId.toLong())
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfSaleId: Int = getColumnIndexOrThrow(_stmt, "saleId")
        val _columnIndexOfPaymentMode: Int = getColumnIndexOrThrow(_stmt, "paymentMode")
        val _columnIndexOfSaleDate: Int = getColumnIndexOrThrow(_stmt, "saleDate")
        val _columnIndexOfInvoiceNumber: Int = getColumnIndexOrThrow(_stmt, "invoiceNumber")
        val _columnIndexOfCustomerName: Int = getColumnIndexOrThrow(_stmt, "customerName")
        val _columnIndexOfTotalAmount: Int = getColumnIndexOrThrow(_stmt, "totalAmount")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfUpdatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtMillis")
        // Only the first step is taken: when it returns true the row is mapped into the result,
        // and when it returns false the result is null.
        val _result: SaleEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpSaleId: Int
          _tmpSaleId = _stmt.getLong(_columnIndexOfSaleId).toInt()
          val _tmpPaymentMode: String?
          if (_stmt.isNull(_columnIndexOfPaymentMode)) {
            _tmpPaymentMode = null
          } else {
            _tmpPaymentMode = _stmt.getText(_columnIndexOfPaymentMode)
          }
          val _tmpSaleDate: String?
          if (_stmt.isNull(_columnIndexOfSaleDate)) {
            _tmpSaleDate = null
          } else {
            _tmpSaleDate = _stmt.getText(_columnIndexOfSaleDate)
          }
          val _tmpInvoiceNumber: String?
          if (_stmt.isNull(_columnIndexOfInvoiceNumber)) {
            _tmpInvoiceNumber = null
          } else {
            _tmpInvoiceNumber = _stmt.getText(_columnIndexOfInvoiceNumber)
          }
          val _tmpCustomerName: String?
          if (_stmt.isNull(_columnIndexOfCustomerName)) {
            _tmpCustomerName = null
          } else {
            _tmpCustomerName = _stmt.getText(_columnIndexOfCustomerName)
          }
          val _tmpTotalAmount: Double?
          if (_stmt.isNull(_columnIndexOfTotalAmount)) {
            _tmpTotalAmount = null
          } else {
            _tmpTotalAmount = _stmt.getDouble(_columnIndexOfTotalAmount)
          }
          val _tmpPayloadJson: String
          _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          val _tmpUpdatedAtMillis: Long
          _tmpUpdatedAtMillis = _stmt.getLong(_columnIndexOfUpdatedAtMillis)
          _result = SaleEntity(_tmpCompanyId,_tmpUserId,_tmpSaleId,_tmpPaymentMode,_tmpSaleDate,_tmpInvoiceNumber,_tmpCustomerName,_tmpTotalAmount,_tmpPayloadJson,_tmpUpdatedAtMillis)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Finds the cached metadata of one list view, keyed by the tenant plus its filter, search and
   * sort keys; null means that view has no cached row.
   */
  public override suspend fun getMeta(
    companyId: Int,
    userId: Int,
    filterKey: String,
    searchKey: String,
    sortKey: String,
  ): SaleListMetaEntity? {
    // The three text keys are compared with plain =, so unlike paymentMode they must match in case
    // and spelling exactly.
    val _sql: String = "\n        SELECT * FROM sales_list_meta\n        WHERE companyId = ? AND userId = ?\n          AND filterKey = ? AND searchKey = ? AND sortKey = ?\n        LIMIT 1\n        "
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, filterKey)
        _argIndex = 4
        _stmt.bindText(_argIndex, searchKey)
        _argIndex = 5
        _stmt.bindText(_argIndex, sortKey)
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfFilterKey: Int = getColumnIndexOrThrow(_stmt, "filterKey")
        val _columnIndexOfSearchKey: Int = getColumnIndexOrThrow(_stmt, "searchKey")
        val _columnIndexOfSortKey: Int = getColumnIndexOrThrow(_stmt, "sortKey")
        val _columnIndexOfSummaryJson: Int = getColumnIndexOrThrow(_stmt, "summaryJson")
        val _columnIndexOfLastPage: Int = getColumnIndexOrThrow(_stmt, "lastPage")
        val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
        val _columnIndexOfHighestLoadedPage: Int = getColumnIndexOrThrow(_stmt, "highestLoadedPage")
        val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
        val _result: SaleListMetaEntity?
        if (_stmt.step()) {
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpFilterKey: String
          _tmpFilterKey = _stmt.getText(_columnIndexOfFilterKey)
          val _tmpSearchKey: String
          _tmpSearchKey = _stmt.getText(_columnIndexOfSearchKey)
          val _tmpSortKey: String
          _tmpSortKey = _stmt.getText(_columnIndexOfSortKey)
          val _tmpSummaryJson: String?
          if (_stmt.isNull(_columnIndexOfSummaryJson)) {
            _tmpSummaryJson = null
          } else {
            _tmpSummaryJson = _stmt.getText(_columnIndexOfSummaryJson)
          }
          // lastPage, total and highestLoadedPage are read with no null check and narrowed to Int,
          // so every metadata row must carry them.
          val _tmpLastPage: Int
          _tmpLastPage = _stmt.getLong(_columnIndexOfLastPage).toInt()
          val _tmpTotal: Int
          _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
          val _tmpHighestLoadedPage: Int
          _tmpHighestLoadedPage = _stmt.getLong(_columnIndexOfHighestLoadedPage).toInt()
          val _tmpCachedAtMillis: Long
          _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
          // The arguments are positional here too, and must follow SaleListMetaEntity's parameter
          // order.
          _result = SaleListMetaEntity(_tmpCompanyId,_tmpUserId,_tmpFilterKey,_tmpSearchKey,_tmpSortKey,_tmpSummaryJson,_tmpLastPage,_tmpTotal,_tmpHighestLoadedPage,_tmpCachedAtMillis)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  /**
   * The adapter writes INSERT OR REPLACE, so a sale already cached under the same key is
   * overwritten in full; an empty list writes nothing.
   */
  public override suspend fun upsertSales(sales: List<SaleEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSaleEntity.insert(_connection, sales)
  }

  /**
   * Uses the same adapter as upsertSales, here for a single row, inside its own write transaction.
   */
  public override suspend fun upsertSale(sale: SaleEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSaleEntity.insert(_connection, sale)
  }

  /**
   * The metadata row goes through its own adapter in a separate write transaction;
   * upsertSaleAndMeta is the path that writes a sale and its metadata together.
   */
  public override suspend fun upsertMeta(meta: SaleListMetaEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSaleListMetaEntity.insert(_connection, meta)
  }

  /**
   * Returns the rowid that SQLite assigned for an item enqueued with id 0.
   */
  public override suspend fun enqueueSync(item: SaleSyncQueueEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSaleSyncQueueEntity.insertAndReturnId(_connection, item)
  }

  /**
   * Returns the tenant's queued sync items that are due at now, oldest created first, so they are
   * replayed in the order they were queued.
   */
  public override suspend fun pendingSync(
    companyId: Int,
    userId: Int,
    now: Long,
  ): List<SaleSyncQueueEntity> {
    // An item is due when nextRetryAtMillis is 0 or not later than now. For example, with now at
    // 10000, items at 0 and at 9000 are returned, while an item at 12000 waits until a later call;
    // updateSyncRetry is what moves that time forward.
    val _sql: String = "\n        SELECT * FROM sales_sync_queue\n        WHERE companyId = ? AND userId = ?\n          AND (nextRetryAtMillis = 0 OR nextRetryAtMillis <= ?)\n        ORDER BY createdAtMillis ASC\n        "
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
        val _columnIndexOfSaleId: Int = getColumnIndexOrThrow(_stmt, "saleId")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
        val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
        val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retryCount")
        val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "lastError")
        val _columnIndexOfNextRetryAtMillis: Int = getColumnIndexOrThrow(_stmt, "nextRetryAtMillis")
        val _result: MutableList<SaleSyncQueueEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SaleSyncQueueEntity
          val _tmpId: Long
          // id is the queue's own key and is kept as a Long, unlike the columns narrowed to Int.
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpOperation: String
          _tmpOperation = _stmt.getText(_columnIndexOfOperation)
          // saleId may be NULL in the queue, so a queued item need not name a sale.
          val _tmpSaleId: Int?
          if (_stmt.isNull(_columnIndexOfSaleId)) {
            _tmpSaleId = null
          } else {
            _tmpSaleId = _stmt.getLong(_columnIndexOfSaleId).toInt()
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
          // The positional order must follow SaleSyncQueueEntity's parameters, with id first.
          _item = SaleSyncQueueEntity(_tmpId,_tmpCompanyId,_tmpUserId,_tmpOperation,_tmpSaleId,_tmpPayloadJson,_tmpCreatedAtMillis,_tmpRetryCount,_tmpLastError,_tmpNextRetryAtMillis)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Lists each saleId that has at least one queued UPDATE for the tenant; DISTINCT folds several
   * queued updates of one sale into a single id.
   */
  public override suspend fun pendingUpdateSaleIds(companyId: Int, userId: Int): List<Int> {
    // Operations are queued in upper case (SaleUpdater enqueues "UPDATE"), so the literal is
    // upper case too.
    val _sql: String = "\n        SELECT DISTINCT saleId FROM sales_sync_queue\n        WHERE companyId = ? AND userId = ? AND operation = 'UPDATE'\n        "
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        val _result: MutableList<Int> = mutableListOf()
        while (_stmt.step()) {
          val _item: Int
          // The query selects a single column, so the value is read at index 0 rather than through
          // a looked-up name.
          _item = _stmt.getLong(0).toInt()
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Removes one queue item by its id alone, without a tenant check; an id with no matching row
   * deletes nothing and does not fail.
   */
  public override suspend fun deleteSync(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sales_sync_queue WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // step runs the DELETE, but its outcome is not read, so the caller learns nothing of how
      // many rows were removed.
      _stmt.step()
    }
  }

  /**
   * Clears every queued item of one operation for one sale in the tenant. operation is compared
   * with =, so its case must match what was queued, and items whose saleId is NULL never match.
   */
  public override suspend fun deleteSyncForSaleOp(
    companyId: Int,
    userId: Int,
    operation: String,
    saleId: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sales_sync_queue WHERE companyId = ? AND userId = ? AND operation = ? AND saleId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindText(_argIndex, operation)
      _argIndex = 4
      _stmt.bindLong(_argIndex, saleId.toLong())
      _stmt.step()
    }
  }

  /**
   * Records a failed attempt on one item: the new count, the error text, and the time before which
   * pendingSync skips the item.
   */
  public override suspend fun updateSyncRetry(
    id: Long,
    retryCount: Int,
    lastError: String?,
    nextRetryAtMillis: Long,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "\n        UPDATE sales_sync_queue\n        SET retryCount = ?, lastError = ?, nextRetryAtMillis = ?\n        WHERE id = ?\n        "
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, retryCount.toLong())
      _argIndex = 2
      // A null lastError binds SQL NULL, which clears any earlier error text rather than leaving
      // it in place.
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
   * Runs the interface's own body inside one transaction, so everything it writes commits
   * together, or rolls back if it throws.
   */
  public override suspend fun upsertSaleAndMeta(sale: SaleEntity, meta: SaleListMetaEntity?): Unit = performInTransactionSuspending(__db) {
    super@SaleDao_Impl.upsertSaleAndMeta(sale, meta)
  }

  /**
   * The inherited body runs inside one transaction, so a reader never sees the filter emptied
   * between the delete and the new page.
   */
  public override suspend fun replaceFilterPage(
    companyId: Int,
    userId: Int,
    paymentMode: String?,
    replaceAllForFilter: Boolean,
    sales: List<SaleEntity>,
    meta: SaleListMetaEntity,
  ): Unit = performInTransactionSuspending(__db) {
    super@SaleDao_Impl.replaceFilterPage(companyId, userId, paymentMode, replaceAllForFilter, sales, meta)
  }

  /**
   * Deletes one sale of the tenant; when that sale is not cached, nothing is deleted.
   */
  public override suspend fun deleteSale(
    companyId: Int,
    userId: Int,
    saleId: Int,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sales WHERE companyId = ? AND userId = ? AND saleId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, saleId.toLong())
      _stmt.step()
    }
  }

  /**
   * Uses the same case-insensitive LOWER match as getByPayment, so exactly the rows that query
   * returns are removed, and rows whose paymentMode is NULL are kept.
   */
  public override suspend fun deleteSalesForPayment(
    companyId: Int,
    userId: Int,
    paymentMode: String,
  ): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sales WHERE companyId = ? AND userId = ? AND LOWER(paymentMode) = LOWER(?)"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _argIndex = 3
      _stmt.bindText(_argIndex, paymentMode)
      _stmt.step()
    }
  }

  /**
   * The tenant-wide deletes of sales, metadata and queue each run in their own transaction, so
   * clearing a tenant across all three tables is not atomic unless the caller wraps the three
   * calls together.
   */
  public override suspend fun deleteSalesForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sales WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Drops every cached metadata row of the tenant, whatever its filter, search or sort key.
   */
  public override suspend fun deleteMetaForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sales_list_meta WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Empties the tenant's sync queue, discarding every pending item whether it is due yet or not.
   */
  public override suspend fun deleteSyncForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sales_sync_queue WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Company-wide: removes the cached sales of every user in the company, not only those of one
   * user.
   */
  public override suspend fun deleteSalesForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sales WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Removes the list metadata of every user in the company.
   */
  public override suspend fun deleteMetaForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sales_list_meta WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * Removes the queued sync items of every user in the company.
   */
  public override suspend fun deleteSyncForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM sales_sync_queue WHERE companyId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _stmt.step()
    }
  }

  /**
   * The sales table has no isStale or errorMessage column: a row is stale by its age, so zeroing
   * updatedAtMillis marks it stale and keeps it readable until the next fetch.
   */
  public override suspend fun markSalesStaleForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE sales SET updatedAtMillis = 0 WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  /**
   * Likewise a meta row is stale by cachedAtMillis, as retailers_list_meta is.
   */
  public override suspend fun markMetaStaleForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "UPDATE sales_list_meta SET cachedAtMillis = 0 WHERE companyId = ? AND userId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, companyId.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, userId.toLong())
      _stmt.step()
    }
  }

  public companion object {
    /**
     * No type converters are needed; every field maps straight to an SQLite integer, real or text
     * value.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
