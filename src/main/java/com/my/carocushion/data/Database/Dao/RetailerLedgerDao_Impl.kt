package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.PaymentReceiversCacheEntity
import com.my.carocushion.data.Database.DataModel.RetailerLedgerBillEntity
import com.my.carocushion.data.Database.DataModel.RetailerLedgerMetaEntity
import com.my.carocushion.data.Database.DataModel.RetailerPaymentSyncQueueEntity
import com.my.carocushion.data.Database.DataModel.RetailerPaymentsCacheEntity
import com.my.carocushion.data.Database.DataModel.RetailerStatementCacheEntity
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "CanBeVal", "DEPRECATION", "LocalVariableName", "RemoveRedundantQualifierName", "UNUSED_PARAMETER", "USELESS_CAST")
@Generated(
    value = ["androidx.room.RoomProcessor"],
)
public class RetailerLedgerDao_Impl(
    __db: RoomDatabase,
) : RetailerLedgerDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfRetailerLedgerMetaEntity:
        EntityInsertAdapter<RetailerLedgerMetaEntity>

    private val __insertAdapterOfRetailerLedgerBillEntity:
        EntityInsertAdapter<RetailerLedgerBillEntity>

    private val __insertAdapterOfRetailerPaymentsCacheEntity:
        EntityInsertAdapter<RetailerPaymentsCacheEntity>

    private val __insertAdapterOfRetailerStatementCacheEntity:
        EntityInsertAdapter<RetailerStatementCacheEntity>

    private val __insertAdapterOfRetailerPaymentSyncQueueEntity:
        EntityInsertAdapter<RetailerPaymentSyncQueueEntity>

    private val __insertAdapterOfPaymentReceiversCacheEntity:
        EntityInsertAdapter<PaymentReceiversCacheEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfRetailerLedgerMetaEntity = object :
            EntityInsertAdapter<RetailerLedgerMetaEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `retailer_ledger_meta` (`companyId`,`userId`,`retailerId`,`summaryJson`,`retailerJson`,`lastPage`,`total`,`highestLoadedPage`,`cachedAtMillis`) VALUES (?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: RetailerLedgerMetaEntity) {
                statement.bindLong(1, entity.companyId.toLong())
                statement.bindLong(2, entity.userId.toLong())
                statement.bindLong(3, entity.retailerId.toLong())
                val _tmpSummaryJson: String? = entity.summaryJson
                if (_tmpSummaryJson == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpSummaryJson)
                }
                val _tmpRetailerJson: String? = entity.retailerJson
                if (_tmpRetailerJson == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpRetailerJson)
                }
                statement.bindLong(6, entity.lastPage.toLong())
                statement.bindLong(7, entity.total.toLong())
                statement.bindLong(8, entity.highestLoadedPage.toLong())
                statement.bindLong(9, entity.cachedAtMillis)
            }
        }
        this.__insertAdapterOfRetailerLedgerBillEntity = object :
            EntityInsertAdapter<RetailerLedgerBillEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `retailer_ledger_bills` (`companyId`,`userId`,`retailerId`,`saleId`,`saleDate`,`payloadJson`,`updatedAtMillis`) VALUES (?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: RetailerLedgerBillEntity) {
                statement.bindLong(1, entity.companyId.toLong())
                statement.bindLong(2, entity.userId.toLong())
                statement.bindLong(3, entity.retailerId.toLong())
                statement.bindLong(4, entity.saleId.toLong())
                val _tmpSaleDate: String? = entity.saleDate
                if (_tmpSaleDate == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpSaleDate)
                }
                statement.bindText(6, entity.payloadJson)
                statement.bindLong(7, entity.updatedAtMillis)
            }
        }
        this.__insertAdapterOfRetailerPaymentsCacheEntity = object :
            EntityInsertAdapter<RetailerPaymentsCacheEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `retailer_payments_cache` (`companyId`,`userId`,`retailerId`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: RetailerPaymentsCacheEntity) {
                statement.bindLong(1, entity.companyId.toLong())
                statement.bindLong(2, entity.userId.toLong())
                statement.bindLong(3, entity.retailerId.toLong())
                statement.bindText(4, entity.payloadJson)
                statement.bindLong(5, entity.cachedAtMillis)
            }
        }
        this.__insertAdapterOfRetailerStatementCacheEntity = object :
            EntityInsertAdapter<RetailerStatementCacheEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `retailer_statement_cache` (`companyId`,`userId`,`retailerId`,`cacheKey`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: RetailerStatementCacheEntity) {
                statement.bindLong(1, entity.companyId.toLong())
                statement.bindLong(2, entity.userId.toLong())
                statement.bindLong(3, entity.retailerId.toLong())
                statement.bindText(4, entity.cacheKey)
                statement.bindText(5, entity.payloadJson)
                statement.bindLong(6, entity.cachedAtMillis)
            }
        }
        this.__insertAdapterOfRetailerPaymentSyncQueueEntity = object :
            EntityInsertAdapter<RetailerPaymentSyncQueueEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `retailer_payment_sync_queue` (`id`,`companyId`,`userId`,`retailerId`,`operation`,`paymentId`,`payloadJson`,`createdAtMillis`,`retryCount`,`lastError`,`nextRetryAtMillis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: RetailerPaymentSyncQueueEntity) {
                statement.bindLong(1, entity.id)
                statement.bindLong(2, entity.companyId.toLong())
                statement.bindLong(3, entity.userId.toLong())
                statement.bindLong(4, entity.retailerId.toLong())
                statement.bindText(5, entity.operation)
                val _tmpPaymentId: Int? = entity.paymentId
                if (_tmpPaymentId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmpPaymentId.toLong())
                }
                val _tmpPayloadJson: String? = entity.payloadJson
                if (_tmpPayloadJson == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpPayloadJson)
                }
                statement.bindLong(8, entity.createdAtMillis)
                statement.bindLong(9, entity.retryCount.toLong())
                val _tmpLastError: String? = entity.lastError
                if (_tmpLastError == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpLastError)
                }
                statement.bindLong(11, entity.nextRetryAtMillis)
            }
        }
        this.__insertAdapterOfPaymentReceiversCacheEntity = object :
            EntityInsertAdapter<PaymentReceiversCacheEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `payment_receivers_cache` (`companyId`,`userId`,`payloadJson`,`cachedAtMillis`) VALUES (?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: PaymentReceiversCacheEntity) {
                statement.bindLong(1, entity.companyId.toLong())
                statement.bindLong(2, entity.userId.toLong())
                statement.bindText(3, entity.payloadJson)
                statement.bindLong(4, entity.cachedAtMillis)
            }
        }
    }

    public override suspend fun upsertMeta(meta: RetailerLedgerMetaEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRetailerLedgerMetaEntity.insert(_connection, meta)
    }

    public override suspend fun upsertBills(bills: List<RetailerLedgerBillEntity>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRetailerLedgerBillEntity.insert(_connection, bills)
    }

    public override suspend fun upsertPayments(cache: RetailerPaymentsCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRetailerPaymentsCacheEntity.insert(_connection, cache)
    }

    public override suspend fun upsertStatement(cache: RetailerStatementCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRetailerStatementCacheEntity.insert(_connection, cache)
    }

    public override suspend fun enqueuePaymentSync(item: RetailerPaymentSyncQueueEntity): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRetailerPaymentSyncQueueEntity.insertAndReturnId(_connection, item)
    }

    public override suspend fun upsertPaymentReceivers(row: PaymentReceiversCacheEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfPaymentReceiversCacheEntity.insert(_connection, row)
    }

    public override suspend fun getMeta(
        companyId: Int,
        userId: Int,
        retailerId: Int,
    ): RetailerLedgerMetaEntity? {
        val _sql: String =
            "\n" +
                "        SELECT * FROM retailer_ledger_meta\n" +
                "        WHERE companyId = ? AND userId = ? AND retailerId = ?\n" +
                "        LIMIT 1\n" +
                "        "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, retailerId.toLong())
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfRetailerId: Int = getColumnIndexOrThrow(_stmt, "retailerId")
                val _columnIndexOfSummaryJson: Int = getColumnIndexOrThrow(_stmt, "summaryJson")
                val _columnIndexOfRetailerJson: Int = getColumnIndexOrThrow(_stmt, "retailerJson")
                val _columnIndexOfLastPage: Int = getColumnIndexOrThrow(_stmt, "lastPage")
                val _columnIndexOfTotal: Int = getColumnIndexOrThrow(_stmt, "total")
                val _columnIndexOfHighestLoadedPage: Int = getColumnIndexOrThrow(_stmt, "highestLoadedPage")
                val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
                val _result: RetailerLedgerMetaEntity?
                if (_stmt.step()) {
                    val _tmpCompanyId: Int
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpRetailerId: Int
                    _tmpRetailerId = _stmt.getLong(_columnIndexOfRetailerId).toInt()
                    val _tmpSummaryJson: String?
                    if (_stmt.isNull(_columnIndexOfSummaryJson)) {
                        _tmpSummaryJson = null
                    } else {
                        _tmpSummaryJson = _stmt.getText(_columnIndexOfSummaryJson)
                    }
                    val _tmpRetailerJson: String?
                    if (_stmt.isNull(_columnIndexOfRetailerJson)) {
                        _tmpRetailerJson = null
                    } else {
                        _tmpRetailerJson = _stmt.getText(_columnIndexOfRetailerJson)
                    }
                    val _tmpLastPage: Int
                    _tmpLastPage = _stmt.getLong(_columnIndexOfLastPage).toInt()
                    val _tmpTotal: Int
                    _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
                    val _tmpHighestLoadedPage: Int
                    _tmpHighestLoadedPage = _stmt.getLong(_columnIndexOfHighestLoadedPage).toInt()
                    val _tmpCachedAtMillis: Long
                    _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
                    _result =
                        RetailerLedgerMetaEntity(
                            companyId = _tmpCompanyId,
                            userId = _tmpUserId,
                            retailerId = _tmpRetailerId,
                            summaryJson = _tmpSummaryJson,
                            retailerJson = _tmpRetailerJson,
                            lastPage = _tmpLastPage,
                            total = _tmpTotal,
                            highestLoadedPage = _tmpHighestLoadedPage,
                            cachedAtMillis = _tmpCachedAtMillis,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getBills(
        companyId: Int,
        userId: Int,
        retailerId: Int,
    ): List<RetailerLedgerBillEntity> {
        val _sql: String =
            "\n" +
                "        SELECT * FROM retailer_ledger_bills\n" +
                "        WHERE companyId = ? AND userId = ? AND retailerId = ?\n" +
                "        ORDER BY saleId DESC\n" +
                "        "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, retailerId.toLong())
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfRetailerId: Int = getColumnIndexOrThrow(_stmt, "retailerId")
                val _columnIndexOfSaleId: Int = getColumnIndexOrThrow(_stmt, "saleId")
                val _columnIndexOfSaleDate: Int = getColumnIndexOrThrow(_stmt, "saleDate")
                val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
                val _columnIndexOfUpdatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "updatedAtMillis")
                val _result: MutableList<RetailerLedgerBillEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: RetailerLedgerBillEntity
                    val _tmpCompanyId: Int
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpRetailerId: Int
                    _tmpRetailerId = _stmt.getLong(_columnIndexOfRetailerId).toInt()
                    val _tmpSaleId: Int
                    _tmpSaleId = _stmt.getLong(_columnIndexOfSaleId).toInt()
                    val _tmpSaleDate: String?
                    if (_stmt.isNull(_columnIndexOfSaleDate)) {
                        _tmpSaleDate = null
                    } else {
                        _tmpSaleDate = _stmt.getText(_columnIndexOfSaleDate)
                    }
                    val _tmpPayloadJson: String
                    _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
                    val _tmpUpdatedAtMillis: Long
                    _tmpUpdatedAtMillis = _stmt.getLong(_columnIndexOfUpdatedAtMillis)
                    _item =
                        RetailerLedgerBillEntity(
                            companyId = _tmpCompanyId,
                            userId = _tmpUserId,
                            retailerId = _tmpRetailerId,
                            saleId = _tmpSaleId,
                            saleDate = _tmpSaleDate,
                            payloadJson = _tmpPayloadJson,
                            updatedAtMillis = _tmpUpdatedAtMillis,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getPayments(
        companyId: Int,
        userId: Int,
        retailerId: Int,
    ): RetailerPaymentsCacheEntity? {
        val _sql: String =
            "\n" +
                "        SELECT * FROM retailer_payments_cache\n" +
                "        WHERE companyId = ? AND userId = ? AND retailerId = ?\n" +
                "        LIMIT 1\n" +
                "        "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, retailerId.toLong())
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfRetailerId: Int = getColumnIndexOrThrow(_stmt, "retailerId")
                val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
                val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
                val _result: RetailerPaymentsCacheEntity?
                if (_stmt.step()) {
                    val _tmpCompanyId: Int
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpRetailerId: Int
                    _tmpRetailerId = _stmt.getLong(_columnIndexOfRetailerId).toInt()
                    val _tmpPayloadJson: String
                    _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
                    val _tmpCachedAtMillis: Long
                    _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
                    _result =
                        RetailerPaymentsCacheEntity(
                            companyId = _tmpCompanyId,
                            userId = _tmpUserId,
                            retailerId = _tmpRetailerId,
                            payloadJson = _tmpPayloadJson,
                            cachedAtMillis = _tmpCachedAtMillis,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getStatement(
        companyId: Int,
        userId: Int,
        retailerId: Int,
        cacheKey: String,
    ): RetailerStatementCacheEntity? {
        val _sql: String =
            "\n" +
                "        SELECT * FROM retailer_statement_cache\n" +
                "        WHERE companyId = ? AND userId = ?\n" +
                "          AND retailerId = ? AND cacheKey = ?\n" +
                "        LIMIT 1\n" +
                "        "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, retailerId.toLong())
                _argIndex = 4
                _stmt.bindText(_argIndex, cacheKey)
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfRetailerId: Int = getColumnIndexOrThrow(_stmt, "retailerId")
                val _columnIndexOfCacheKey: Int = getColumnIndexOrThrow(_stmt, "cacheKey")
                val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
                val _columnIndexOfCachedAtMillis: Int = getColumnIndexOrThrow(_stmt, "cachedAtMillis")
                val _result: RetailerStatementCacheEntity?
                if (_stmt.step()) {
                    val _tmpCompanyId: Int
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpRetailerId: Int
                    _tmpRetailerId = _stmt.getLong(_columnIndexOfRetailerId).toInt()
                    val _tmpCacheKey: String
                    _tmpCacheKey = _stmt.getText(_columnIndexOfCacheKey)
                    val _tmpPayloadJson: String
                    _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
                    val _tmpCachedAtMillis: Long
                    _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
                    _result =
                        RetailerStatementCacheEntity(
                            companyId = _tmpCompanyId,
                            userId = _tmpUserId,
                            retailerId = _tmpRetailerId,
                            cacheKey = _tmpCacheKey,
                            payloadJson = _tmpPayloadJson,
                            cachedAtMillis = _tmpCachedAtMillis,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun getPaymentReceivers(
        companyId: Int,
        userId: Int,
    ): PaymentReceiversCacheEntity? {
        val _sql: String =
            "\n" +
                "        SELECT * FROM payment_receivers_cache\n" +
                "        WHERE companyId = ? AND userId = ?\n" +
                "        LIMIT 1\n" +
                "        "
        return performSuspending(__db, true, false) { _connection ->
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
                val _result: PaymentReceiversCacheEntity?
                if (_stmt.step()) {
                    val _tmpCompanyId: Int
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpPayloadJson: String
                    _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
                    val _tmpCachedAtMillis: Long
                    _tmpCachedAtMillis = _stmt.getLong(_columnIndexOfCachedAtMillis)
                    _result =
                        PaymentReceiversCacheEntity(
                            companyId = _tmpCompanyId,
                            userId = _tmpUserId,
                            payloadJson = _tmpPayloadJson,
                            cachedAtMillis = _tmpCachedAtMillis,
                        )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun pendingPaymentSync(
        companyId: Int,
        userId: Int,
        now: Long,
    ): List<RetailerPaymentSyncQueueEntity> {
        val _sql: String =
            "\n" +
                "        SELECT * FROM retailer_payment_sync_queue\n" +
                "        WHERE companyId = ? AND userId = ?\n" +
                "          AND nextRetryAtMillis <= ?\n" +
                "        ORDER BY id ASC\n" +
                "        "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, companyId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, now)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfRetailerId: Int = getColumnIndexOrThrow(_stmt, "retailerId")
                val _columnIndexOfOperation: Int = getColumnIndexOrThrow(_stmt, "operation")
                val _columnIndexOfPaymentId: Int = getColumnIndexOrThrow(_stmt, "paymentId")
                val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payloadJson")
                val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
                val _columnIndexOfRetryCount: Int = getColumnIndexOrThrow(_stmt, "retryCount")
                val _columnIndexOfLastError: Int = getColumnIndexOrThrow(_stmt, "lastError")
                val _columnIndexOfNextRetryAtMillis: Int = getColumnIndexOrThrow(_stmt, "nextRetryAtMillis")
                val _result: MutableList<RetailerPaymentSyncQueueEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: RetailerPaymentSyncQueueEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpCompanyId: Int
                    _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpRetailerId: Int
                    _tmpRetailerId = _stmt.getLong(_columnIndexOfRetailerId).toInt()
                    val _tmpOperation: String
                    _tmpOperation = _stmt.getText(_columnIndexOfOperation)
                    val _tmpPaymentId: Int?
                    if (_stmt.isNull(_columnIndexOfPaymentId)) {
                        _tmpPaymentId = null
                    } else {
                        _tmpPaymentId = _stmt.getLong(_columnIndexOfPaymentId).toInt()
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
                    _item =
                        RetailerPaymentSyncQueueEntity(
                            id = _tmpId,
                            companyId = _tmpCompanyId,
                            userId = _tmpUserId,
                            retailerId = _tmpRetailerId,
                            operation = _tmpOperation,
                            paymentId = _tmpPaymentId,
                            payloadJson = _tmpPayloadJson,
                            createdAtMillis = _tmpCreatedAtMillis,
                            retryCount = _tmpRetryCount,
                            lastError = _tmpLastError,
                            nextRetryAtMillis = _tmpNextRetryAtMillis,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun deletePaymentSync(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM retailer_payment_sync_queue WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun replaceLedgerPage1(
        companyId: Int,
        userId: Int,
        retailerId: Int,
        bills: List<RetailerLedgerBillEntity>,
        meta: RetailerLedgerMetaEntity,
    ): Unit = performInTransactionSuspending(__db) {
        super@RetailerLedgerDao_Impl.replaceLedgerPage1(companyId, userId, retailerId, bills, meta)
    }

    public override suspend fun appendLedgerPage(bills: List<RetailerLedgerBillEntity>, meta: RetailerLedgerMetaEntity): Unit = performInTransactionSuspending(__db) {
        super@RetailerLedgerDao_Impl.appendLedgerPage(bills, meta)
    }

    public override suspend fun ageStatementsForRetailer(
        companyId: Int,
        userId: Int,
        retailerId: Int,
        cachedAtMillis: Long,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String =
            "\n" +
                "        UPDATE retailer_statement_cache\n" +
                "        SET cachedAtMillis = ?\n" +
                "        WHERE companyId = ? AND userId = ? AND retailerId = ?\n" +
                "        " + ""
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, cachedAtMillis)
            _argIndex = 2
            _stmt.bindLong(_argIndex, companyId.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, userId.toLong())
            _argIndex = 4
            _stmt.bindLong(_argIndex, retailerId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun resetPaymentSyncRetries(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String =
            "\n" +
                "        UPDATE retailer_payment_sync_queue\n" +
                "        SET nextRetryAtMillis = 0\n" +
                "        WHERE companyId = ? AND userId = ?\n" +
                "        " + ""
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
    }

    public override suspend fun updatePaymentSyncRetry(
        id: Long,
        retryCount: Int,
        lastError: String?,
        nextRetryAtMillis: Long,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String =
            "\n" +
                "        UPDATE retailer_payment_sync_queue\n" +
                "        SET retryCount = ?, lastError = ?, nextRetryAtMillis = ?\n" +
                "        WHERE id = ?\n" +
                "        "
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, retryCount.toLong())
            _argIndex = 2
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
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun deleteBillsForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM retailer_ledger_bills WHERE companyId = ? AND userId = ?"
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
    }

    public override suspend fun deleteBillsForRetailer(
        companyId: Int,
        userId: Int,
        retailerId: Int,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String =
            "\n" +
                "        DELETE FROM retailer_ledger_bills\n" +
                "        WHERE companyId = ? AND userId = ? AND retailerId = ?\n" +
                "        " + ""
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, companyId.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, userId.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, retailerId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun deleteMetaForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM retailer_ledger_meta WHERE companyId = ? AND userId = ?"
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
    }

    public override suspend fun deleteMetaForRetailer(
        companyId: Int,
        userId: Int,
        retailerId: Int,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String =
            "\n" +
                "        DELETE FROM retailer_ledger_meta\n" +
                "        WHERE companyId = ? AND userId = ? AND retailerId = ?\n" +
                "        " + ""
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, companyId.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, userId.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, retailerId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun deletePaymentsForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM retailer_payments_cache WHERE companyId = ? AND userId = ?"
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
    }

    public override suspend fun deletePayments(
        companyId: Int,
        userId: Int,
        retailerId: Int,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String =
            "\n" +
                "        DELETE FROM retailer_payments_cache\n" +
                "        WHERE companyId = ? AND userId = ? AND retailerId = ?\n" +
                "        " + ""
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, companyId.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, userId.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, retailerId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun deleteStatementsForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM retailer_statement_cache WHERE companyId = ? AND userId = ?"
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
    }

    public override suspend fun deleteStatementsForRetailer(
        companyId: Int,
        userId: Int,
        retailerId: Int,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String =
            "\n" +
                "        DELETE FROM retailer_statement_cache\n" +
                "        WHERE companyId = ? AND userId = ? AND retailerId = ?\n" +
                "        " + ""
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, companyId.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, userId.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, retailerId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun deletePaymentReceiversForTenant(
        companyId: Int,
        userId: Int,
    ): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM payment_receivers_cache WHERE companyId = ? AND userId = ?"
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
    }

    public override suspend fun deletePaymentSyncForTenant(companyId: Int, userId: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM retailer_payment_sync_queue WHERE companyId = ? AND userId = ?"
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
    }

    public override suspend fun deleteBillsForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM retailer_ledger_bills WHERE companyId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, companyId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun deleteMetaForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM retailer_ledger_meta WHERE companyId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, companyId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun deletePaymentsForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM retailer_payments_cache WHERE companyId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, companyId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun deleteStatementsForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM retailer_statement_cache WHERE companyId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, companyId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun deletePaymentReceiversForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM payment_receivers_cache WHERE companyId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, companyId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public override suspend fun deletePaymentSyncForCompany(companyId: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM retailer_payment_sync_queue WHERE companyId = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, companyId.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
