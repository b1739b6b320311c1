/*
 * Stores and reads report-job rows in the expense_pdf_report_jobs table of one RoomDatabase, and
 * implements ExpensePdfReportJobDao over it. Writes run through performSuspending with isReadOnly
 * false and inTransaction true. Reads run read-only, and observeJobs uses createFlow so its query
 * re-runs when the table changes. Every query follows the same path: prepare a statement, bind the
 * parameters in placeholder order, resolve result columns by name, step the rows into
 * ExpensePdfReportJobEntity objects, and close the statement in a finally block. The status text
 * sets each row's lifecycle. QUEUED and PROCESSING count as active, while READY, FAILED and
 * CANCELLED are terminal and can become EXPIRED. markExpiredBefore and purgeExpiredRows later
 * clean up the expired rows.
 */
package com.my.carocushion.data.Database.Dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.my.carocushion.data.Database.DataModel.ExpensePdfReportJobEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements the DAO interface against the single database passed in. The suppressions only
 * silence warnings for the cast-free, positional style used throughout, and they do not change
 * behaviour.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RedundantSuppression")
public class ExpensePdfReportJobDao_Impl(
  __db: RoomDatabase,
) : ExpensePdfReportJobDao {
  /**
   * The database that every method here uses, whether it goes through performSuspending for
   * one-shot calls or through createFlow for observeJobs. It is set once in init and never
   * reassigned.
   */
  private val __db: RoomDatabase

  /**
   * Holds the insert statement text and the binding logic for a whole entity. It is built once per
   * DAO instance and used only by upsert, so a change to the column set must be made in both
   * createQuery and bind.
   */
  private val __insertAdapterOfExpensePdfReportJobEntity: EntityInsertAdapter<ExpensePdfReportJobEntity>
  /**
   * Both fields are assigned here rather than at declaration, because the constructor parameter
   * shares the field's name and this.__db must tell them apart.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfExpensePdfReportJobEntity = object : EntityInsertAdapter<ExpensePdfReportJobEntity>() {
      // The conflict clause makes this a full overwrite. If a new row clashes with an existing row
      // on a primary-key or unique constraint, SQLite deletes the old row and inserts the new one,
      // so every one of the 27 columns is replaced and none is merged. The 27 placeholders must
      // line up one-to-one with the 27 column names and with bind indexes 1 to 27.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `expense_pdf_report_jobs` (`jobId`,`companyId`,`userId`,`kind`,`title`,`periodLabel`,`typeLabel`,`fromDate`,`toDate`,`year`,`month`,`date`,`status`,`entryCount`,`filePath`,`fileSizeBytes`,`errorMessage`,`progressPercent`,`progressMessage`,`generationStartedAt`,`maxEntryIdAtStart`,`partsJson`,`checkpointJson`,`createdAtMillis`,`readyAtMillis`,`targetUserId`,`reportScope`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds each entity property to the 1-based index of its column in the list above. Index 1
      // is jobId and index 27 is reportScope. If the list and these indexes drift apart, values
      // land in the wrong columns without any error, as long as the types still fit.
      protected override fun bind(statement: SQLiteStatement, entity: ExpensePdfReportJobEntity) {
        statement.bindText(1, entity.jobId)
        // Int columns are bound with bindLong because SQLite stores integers as 64-bit values. The
        // widening is lossless, and it is undone by toInt when the row is read back.
        statement.bindLong(2, entity.companyId.toLong())
        statement.bindLong(3, entity.userId.toLong())
        statement.bindText(4, entity.kind)
        statement.bindText(5, entity.title)
        statement.bindText(6, entity.periodLabel)
        statement.bindText(7, entity.typeLabel)
        statement.bindText(8, entity.fromDate)
        statement.bindText(9, entity.toDate)
        // Each nullable property is written as SQL NULL when it is null, never as 0 or an empty
        // string. For example, a job with year = null stores NULL in column 10, and the isNull
        // check in the read paths turns that back into null.
        val _tmpYear: Int? = entity.year
        if (_tmpYear == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpYear.toLong())
        }
        val _tmpMonth: Int? = entity.month
        if (_tmpMonth == null) {
          statement.bindNull(11)
        } else {
          statement.bindLong(11, _tmpMonth.toLong())
        }
        val _tmpDate: String? = entity.`date`
        if (_tmpDate == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDate)
        }
        // status is the column that every lifecycle query filters on. The value stored here
        // decides whether the row counts as active (QUEUED or PROCESSING) or terminal, and
        // therefore whether the progress, cancel and expiry updates will touch it.
        statement.bindText(13, entity.status)
        statement.bindLong(14, entity.entryCount.toLong())
        val _tmpFilePath: String? = entity.filePath
        if (_tmpFilePath == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpFilePath)
        }
        // fileSizeBytes is a non-null Long bound as-is. It has no null state, and
        // markExpiredBefore resets it to 0 rather than NULL.
        statement.bindLong(16, entity.fileSizeBytes)
        val _tmpErrorMessage: String? = entity.errorMessage
        if (_tmpErrorMessage == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpErrorMessage)
        }
        // progressPercent is stored without any range check. Whatever value the entity or
        // patchProgress supplies is kept exactly.
        statement.bindLong(18, entity.progressPercent.toLong())
        val _tmpProgressMessage: String? = entity.progressMessage
        if (_tmpProgressMessage == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpProgressMessage)
        }
        val _tmpGenerationStartedAt: String? = entity.generationStartedAt
        if (_tmpGenerationStartedAt == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpGenerationStartedAt)
        }
        val _tmpMaxEntryIdAtStart: Int? = entity.maxEntryIdAtStart
        if (_tmpMaxEntryIdAtStart == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, _tmpMaxEntryIdAtStart.toLong())
        }
        val _tmpPartsJson: String? = entity.partsJson
        if (_tmpPartsJson == null) {
          statement.bindNull(22)
        } else {
          statement.bindText(22, _tmpPartsJson)
        }
        val _tmpCheckpointJson: String? = entity.checkpointJson
        if (_tmpCheckpointJson == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpCheckpointJson)
        }
        // createdAtMillis is the value that listForTenant and observeJobs sort on, and that
        // listJobsToExpire, markExpiredBefore and purgeExpiredRows compare against their cutoff.
        // Upserting a job again with a new value therefore changes both its position in lists and
        // when it expires.
        statement.bindLong(24, entity.createdAtMillis)
        val _tmpReadyAtMillis: Long? = entity.readyAtMillis
        if (_tmpReadyAtMillis == null) {
          statement.bindNull(25)
        } else {
          // readyAtMillis is also overwritten outside upsert. cancelActiveForTenant and
          // markExpiredBefore set it to their nowMs argument.
          statement.bindLong(25, _tmpReadyAtMillis)
        }
        val _tmpTargetUserId: Int? = entity.targetUserId
        if (_tmpTargetUserId == null) {
          statement.bindNull(26)
        } else {
          // targetUserId is stored as NULL or a number. findActiveDuplicate relies on this
          // distinction when it matches jobs by target.
          statement.bindLong(26, _tmpTargetUserId.toLong())
        }
        // reportScope is non-null and forms part of the key that findActiveDuplicate matches on.
        statement.bindText(27, entity.reportScope)
      }
    }
  }

  /**
   * Runs the adapter's INSERT OR REPLACE inside a write transaction. Nothing is returned, so
   * callers cannot tell whether a row was newly inserted or replaced. A constraint failure that
   * the conflict clause does not cover surfaces as an exception from the suspend call.
   */
  public override suspend fun upsert(entity: ExpensePdfReportJobEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfExpensePdfReportJobEntity.insert(_connection, entity)
  }

  /**
   * Returns the single row whose jobId equals the argument, or null when no row matches. LIMIT 1
   * means only the first match is ever read.
   */
  public override suspend fun getById(jobId: String): ExpensePdfReportJobEntity? {
    val _sql: String = "SELECT * FROM expense_pdf_report_jobs WHERE jobId = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, jobId)
        // Columns are located by name in the SELECT * result, so the physical column order of the
        // table does not matter. getColumnIndexOrThrow throws if any named column is missing,
        // which makes a table lacking, say, reportScope fail here before any row is read.
        val _columnIndexOfJobId: Int = getColumnIndexOrThrow(_stmt, "jobId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPeriodLabel: Int = getColumnIndexOrThrow(_stmt, "periodLabel")
        val _columnIndexOfTypeLabel: Int = getColumnIndexOrThrow(_stmt, "typeLabel")
        val _columnIndexOfFromDate: Int = getColumnIndexOrThrow(_stmt, "fromDate")
        val _columnIndexOfToDate: Int = getColumnIndexOrThrow(_stmt, "toDate")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfEntryCount: Int = getColumnIndexOrThrow(_stmt, "entryCount")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_stmt, "fileSizeBytes")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfProgressPercent: Int = getColumnIndexOrThrow(_stmt, "progressPercent")
        val _columnIndexOfProgressMessage: Int = getColumnIndexOrThrow(_stmt, "progressMessage")
        val _columnIndexOfGenerationStartedAt: Int = getColumnIndexOrThrow(_stmt,
            "generationStartedAt")
        val _columnIndexOfMaxEntryIdAtStart: Int = getColumnIndexOrThrow(_stmt, "maxEntryIdAtStart")
        val _columnIndexOfPartsJson: Int = getColumnIndexOrThrow(_stmt, "partsJson")
        val _columnIndexOfCheckpointJson: Int = getColumnIndexOrThrow(_stmt, "checkpointJson")
        val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
        val _columnIndexOfReadyAtMillis: Int = getColumnIndexOrThrow(_stmt, "readyAtMillis")
        val _columnIndexOfTargetUserId: Int = getColumnIndexOrThrow(_stmt, "targetUserId")
        val _columnIndexOfReportScope: Int = getColumnIndexOrThrow(_stmt, "reportScope")
        val _result: ExpensePdfReportJobEntity?
        if (_stmt.step()) {
          val _tmpJobId: String
          // Columns backed by non-null properties are read without an isNull check. Those columns
          // must hold values, which upsert always provides because it never binds NULL for them.
          _tmpJobId = _stmt.getText(_columnIndexOfJobId)
          val _tmpCompanyId: Int
          // The stored 64-bit integer is narrowed to Int. This round-trips exactly for anything
          // upsert wrote from an Int property.
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpKind: String
          _tmpKind = _stmt.getText(_columnIndexOfKind)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPeriodLabel: String
          _tmpPeriodLabel = _stmt.getText(_columnIndexOfPeriodLabel)
          val _tmpTypeLabel: String
          _tmpTypeLabel = _stmt.getText(_columnIndexOfTypeLabel)
          val _tmpFromDate: String
          _tmpFromDate = _stmt.getText(_columnIndexOfFromDate)
          val _tmpToDate: String
          _tmpToDate = _stmt.getText(_columnIndexOfToDate)
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpMonth: Int?
          if (_stmt.isNull(_columnIndexOfMonth)) {
            _tmpMonth = null
          } else {
            _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          }
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpEntryCount: Int
          _tmpEntryCount = _stmt.getLong(_columnIndexOfEntryCount).toInt()
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFileSizeBytes: Long
          // fileSizeBytes is read straight into a Long with no isNull check. This matches the
          // non-null binding at insert time and the 0 written on expiry.
          _tmpFileSizeBytes = _stmt.getLong(_columnIndexOfFileSizeBytes)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpProgressPercent: Int
          _tmpProgressPercent = _stmt.getLong(_columnIndexOfProgressPercent).toInt()
          val _tmpProgressMessage: String?
          if (_stmt.isNull(_columnIndexOfProgressMessage)) {
            _tmpProgressMessage = null
          } else {
            _tmpProgressMessage = _stmt.getText(_columnIndexOfProgressMessage)
          }
          val _tmpGenerationStartedAt: String?
          if (_stmt.isNull(_columnIndexOfGenerationStartedAt)) {
            _tmpGenerationStartedAt = null
          } else {
            _tmpGenerationStartedAt = _stmt.getText(_columnIndexOfGenerationStartedAt)
          }
          val _tmpMaxEntryIdAtStart: Int?
          if (_stmt.isNull(_columnIndexOfMaxEntryIdAtStart)) {
            _tmpMaxEntryIdAtStart = null
          } else {
            _tmpMaxEntryIdAtStart = _stmt.getLong(_columnIndexOfMaxEntryIdAtStart).toInt()
          }
          val _tmpPartsJson: String?
          if (_stmt.isNull(_columnIndexOfPartsJson)) {
            _tmpPartsJson = null
          } else {
            _tmpPartsJson = _stmt.getText(_columnIndexOfPartsJson)
          }
          val _tmpCheckpointJson: String?
          if (_stmt.isNull(_columnIndexOfCheckpointJson)) {
            _tmpCheckpointJson = null
          } else {
            _tmpCheckpointJson = _stmt.getText(_columnIndexOfCheckpointJson)
          }
          val _tmpCreatedAtMillis: Long
          _tmpCreatedAtMillis = _stmt.getLong(_columnIndexOfCreatedAtMillis)
          val _tmpReadyAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfReadyAtMillis)) {
            _tmpReadyAtMillis = null
          } else {
            _tmpReadyAtMillis = _stmt.getLong(_columnIndexOfReadyAtMillis)
          }
          val _tmpTargetUserId: Int?
          if (_stmt.isNull(_columnIndexOfTargetUserId)) {
            _tmpTargetUserId = null
          } else {
            _tmpTargetUserId = _stmt.getLong(_columnIndexOfTargetUserId).toInt()
          }
          val _tmpReportScope: String
          _tmpReportScope = _stmt.getText(_columnIndexOfReportScope)
          // The constructor arguments are positional and must follow the entity's parameter order
          // exactly. Because several neighbours share a type, such as the many String labels, a
          // swap would still compile and silently mix up fields.
          _result =
              ExpensePdfReportJobEntity(_tmpJobId,_tmpCompanyId,_tmpUserId,_tmpKind,_tmpTitle,_tmpPeriodLabel,_tmpTypeLabel,_tmpFromDate,_tmpToDate,_tmpYear,_tmpMonth,_tmpDate,_tmpStatus,_tmpEntryCount,_tmpFilePath,_tmpFileSizeBytes,_tmpErrorMessage,_tmpProgressPercent,_tmpProgressMessage,_tmpGenerationStartedAt,_tmpMaxEntryIdAtStart,_tmpPartsJson,_tmpCheckpointJson,_tmpCreatedAtMillis,_tmpReadyAtMillis,_tmpTargetUserId,_tmpReportScope)
        } else {
          _result = null
        }
        // The block's last expression becomes the value returned by performSuspending, and so by
        // getById.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists every non-expired job for one companyId and userId pair, newest first by
   * createdAtMillis. No tenant match gives an empty list, never null.
   */
  public override suspend fun listForTenant(companyId: Int, userId: Int):
      List<ExpensePdfReportJobEntity> {
    // Expired rows are filtered out here, whereas observeJobs keeps them. Rows with equal
    // createdAtMillis have no defined relative order because the ORDER BY has no tie-breaker.
    val _sql: String = """
        SELECT * FROM expense_pdf_report_jobs
        WHERE companyId = ? AND userId = ?
          AND status != 'EXPIRED'
        ORDER BY createdAtMillis DESC
        """
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Parameters are bound in placeholder order: companyId fills the first ? and userId the
        // second. Swapping them would query a different tenant without any error.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfJobId: Int = getColumnIndexOrThrow(_stmt, "jobId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPeriodLabel: Int = getColumnIndexOrThrow(_stmt, "periodLabel")
        val _columnIndexOfTypeLabel: Int = getColumnIndexOrThrow(_stmt, "typeLabel")
        val _columnIndexOfFromDate: Int = getColumnIndexOrThrow(_stmt, "fromDate")
        val _columnIndexOfToDate: Int = getColumnIndexOrThrow(_stmt, "toDate")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfEntryCount: Int = getColumnIndexOrThrow(_stmt, "entryCount")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_stmt, "fileSizeBytes")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfProgressPercent: Int = getColumnIndexOrThrow(_stmt, "progressPercent")
        val _columnIndexOfProgressMessage: Int = getColumnIndexOrThrow(_stmt, "progressMessage")
        val _columnIndexOfGenerationStartedAt: Int = getColumnIndexOrThrow(_stmt,
            "generationStartedAt")
        val _columnIndexOfMaxEntryIdAtStart: Int = getColumnIndexOrThrow(_stmt, "maxEntryIdAtStart")
        val _columnIndexOfPartsJson: Int = getColumnIndexOrThrow(_stmt, "partsJson")
        val _columnIndexOfCheckpointJson: Int = getColumnIndexOrThrow(_stmt, "checkpointJson")
        val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
        val _columnIndexOfReadyAtMillis: Int = getColumnIndexOrThrow(_stmt, "readyAtMillis")
        val _columnIndexOfTargetUserId: Int = getColumnIndexOrThrow(_stmt, "targetUserId")
        val _columnIndexOfReportScope: Int = getColumnIndexOrThrow(_stmt, "reportScope")
        // The list starts empty and grows by one entity per stepped row, so a query with no
        // matches returns an empty list.
        val _result: MutableList<ExpensePdfReportJobEntity> = mutableListOf()
        // Each step advances to the next row. The column indexes resolved above stay valid for
        // every row because the result shape is fixed for the statement.
        while (_stmt.step()) {
          val _item: ExpensePdfReportJobEntity
          val _tmpJobId: String
          _tmpJobId = _stmt.getText(_columnIndexOfJobId)
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpKind: String
          _tmpKind = _stmt.getText(_columnIndexOfKind)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPeriodLabel: String
          _tmpPeriodLabel = _stmt.getText(_columnIndexOfPeriodLabel)
          val _tmpTypeLabel: String
          _tmpTypeLabel = _stmt.getText(_columnIndexOfTypeLabel)
          val _tmpFromDate: String
          _tmpFromDate = _stmt.getText(_columnIndexOfFromDate)
          val _tmpToDate: String
          _tmpToDate = _stmt.getText(_columnIndexOfToDate)
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpMonth: Int?
          if (_stmt.isNull(_columnIndexOfMonth)) {
            _tmpMonth = null
          } else {
            _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          }
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpEntryCount: Int
          _tmpEntryCount = _stmt.getLong(_columnIndexOfEntryCount).toInt()
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFileSizeBytes: Long
          _tmpFileSizeBytes = _stmt.getLong(_columnIndexOfFileSizeBytes)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpProgressPercent: Int
          _tmpProgressPercent = _stmt.getLong(_columnIndexOfProgressPercent).toInt()
          val _tmpProgressMessage: String?
          if (_stmt.isNull(_columnIndexOfProgressMessage)) {
            _tmpProgressMessage = null
          } else {
            _tmpProgressMessage = _stmt.getText(_columnIndexOfProgressMessage)
          }
          val _tmpGenerationStartedAt: String?
          if (_stmt.isNull(_columnIndexOfGenerationStartedAt)) {
            _tmpGenerationStartedAt = null
          } else {
            _tmpGenerationStartedAt = _stmt.getText(_columnIndexOfGenerationStartedAt)
          }
          val _tmpMaxEntryIdAtStart: Int?
          if (_stmt.isNull(_columnIndexOfMaxEntryIdAtStart)) {
            _tmpMaxEntryIdAtStart = null
          } else {
            _tmpMaxEntryIdAtStart = _stmt.getLong(_columnIndexOfMaxEntryIdAtStart).toInt()
          }
          val _tmpPartsJson: String?
          if (_stmt.isNull(_columnIndexOfPartsJson)) {
            _tmpPartsJson = null
          } else {
            _tmpPartsJson = _stmt.getText(_columnIndexOfPartsJson)
          }
          val _tmpCheckpointJson: String?
          if (_stmt.isNull(_columnIndexOfCheckpointJson)) {
            _tmpCheckpointJson = null
          } else {
            _tmpCheckpointJson = _stmt.getText(_columnIndexOfCheckpointJson)
          }
          val _tmpCreatedAtMillis: Long
          _tmpCreatedAtMillis = _stmt.getLong(_columnIndexOfCreatedAtMillis)
          val _tmpReadyAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfReadyAtMillis)) {
            _tmpReadyAtMillis = null
          } else {
            _tmpReadyAtMillis = _stmt.getLong(_columnIndexOfReadyAtMillis)
          }
          val _tmpTargetUserId: Int?
          if (_stmt.isNull(_columnIndexOfTargetUserId)) {
            _tmpTargetUserId = null
          } else {
            _tmpTargetUserId = _stmt.getLong(_columnIndexOfTargetUserId).toInt()
          }
          val _tmpReportScope: String
          _tmpReportScope = _stmt.getText(_columnIndexOfReportScope)
          _item =
              ExpensePdfReportJobEntity(_tmpJobId,_tmpCompanyId,_tmpUserId,_tmpKind,_tmpTitle,_tmpPeriodLabel,_tmpTypeLabel,_tmpFromDate,_tmpToDate,_tmpYear,_tmpMonth,_tmpDate,_tmpStatus,_tmpEntryCount,_tmpFilePath,_tmpFileSizeBytes,_tmpErrorMessage,_tmpProgressPercent,_tmpProgressMessage,_tmpGenerationStartedAt,_tmpMaxEntryIdAtStart,_tmpPartsJson,_tmpCheckpointJson,_tmpCreatedAtMillis,_tmpReadyAtMillis,_tmpTargetUserId,_tmpReportScope)
          // Rows are appended in the order SQLite returns them, which follows the descending
          // createdAtMillis sort.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow instead of suspending. The query runs when the Flow is collected and runs again
   * each time expense_pdf_report_jobs is invalidated by a write, such as upsert, patchProgress or
   * any of the updates and deletes here. Unlike listForTenant, the SQL has no status filter, so
   * EXPIRED jobs appear until they are purged.
   */
  public override fun observeJobs(companyId: Int, userId: Int): Flow<List<ExpensePdfReportJobEntity>> {
    val _sql: String = """
        SELECT * FROM expense_pdf_report_jobs
        WHERE companyId = ? AND userId = ?
        ORDER BY createdAtMillis DESC
        """
    // The table-name array tells createFlow which table to watch for invalidation. A query that
    // read other tables would have to list them here too, or it would miss their changes. The
    // false argument means the query does not run inside a transaction.
    return createFlow(__db, false, arrayOf("expense_pdf_report_jobs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfJobId: Int = getColumnIndexOrThrow(_stmt, "jobId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPeriodLabel: Int = getColumnIndexOrThrow(_stmt, "periodLabel")
        val _columnIndexOfTypeLabel: Int = getColumnIndexOrThrow(_stmt, "typeLabel")
        val _columnIndexOfFromDate: Int = getColumnIndexOrThrow(_stmt, "fromDate")
        val _columnIndexOfToDate: Int = getColumnIndexOrThrow(_stmt, "toDate")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfEntryCount: Int = getColumnIndexOrThrow(_stmt, "entryCount")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_stmt, "fileSizeBytes")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfProgressPercent: Int = getColumnIndexOrThrow(_stmt, "progressPercent")
        val _columnIndexOfProgressMessage: Int = getColumnIndexOrThrow(_stmt, "progressMessage")
        val _columnIndexOfGenerationStartedAt: Int = getColumnIndexOrThrow(_stmt,
            "generationStartedAt")
        val _columnIndexOfMaxEntryIdAtStart: Int = getColumnIndexOrThrow(_stmt, "maxEntryIdAtStart")
        val _columnIndexOfPartsJson: Int = getColumnIndexOrThrow(_stmt, "partsJson")
        val _columnIndexOfCheckpointJson: Int = getColumnIndexOrThrow(_stmt, "checkpointJson")
        val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
        val _columnIndexOfReadyAtMillis: Int = getColumnIndexOrThrow(_stmt, "readyAtMillis")
        val _columnIndexOfTargetUserId: Int = getColumnIndexOrThrow(_stmt, "targetUserId")
        val _columnIndexOfReportScope: Int = getColumnIndexOrThrow(_stmt, "reportScope")
        // Each emission builds a new list, so collectors receive a fresh snapshot rather than a
        // list that is mutated later.
        val _result: MutableList<ExpensePdfReportJobEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExpensePdfReportJobEntity
          val _tmpJobId: String
          _tmpJobId = _stmt.getText(_columnIndexOfJobId)
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpKind: String
          _tmpKind = _stmt.getText(_columnIndexOfKind)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPeriodLabel: String
          _tmpPeriodLabel = _stmt.getText(_columnIndexOfPeriodLabel)
          val _tmpTypeLabel: String
          _tmpTypeLabel = _stmt.getText(_columnIndexOfTypeLabel)
          val _tmpFromDate: String
          _tmpFromDate = _stmt.getText(_columnIndexOfFromDate)
          val _tmpToDate: String
          _tmpToDate = _stmt.getText(_columnIndexOfToDate)
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpMonth: Int?
          if (_stmt.isNull(_columnIndexOfMonth)) {
            _tmpMonth = null
          } else {
            _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          }
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpEntryCount: Int
          _tmpEntryCount = _stmt.getLong(_columnIndexOfEntryCount).toInt()
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFileSizeBytes: Long
          _tmpFileSizeBytes = _stmt.getLong(_columnIndexOfFileSizeBytes)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpProgressPercent: Int
          _tmpProgressPercent = _stmt.getLong(_columnIndexOfProgressPercent).toInt()
          val _tmpProgressMessage: String?
          if (_stmt.isNull(_columnIndexOfProgressMessage)) {
            _tmpProgressMessage = null
          } else {
            _tmpProgressMessage = _stmt.getText(_columnIndexOfProgressMessage)
          }
          val _tmpGenerationStartedAt: String?
          if (_stmt.isNull(_columnIndexOfGenerationStartedAt)) {
            _tmpGenerationStartedAt = null
          } else {
            _tmpGenerationStartedAt = _stmt.getText(_columnIndexOfGenerationStartedAt)
          }
          val _tmpMaxEntryIdAtStart: Int?
          if (_stmt.isNull(_columnIndexOfMaxEntryIdAtStart)) {
            _tmpMaxEntryIdAtStart = null
          } else {
            _tmpMaxEntryIdAtStart = _stmt.getLong(_columnIndexOfMaxEntryIdAtStart).toInt()
          }
          val _tmpPartsJson: String?
          if (_stmt.isNull(_columnIndexOfPartsJson)) {
            _tmpPartsJson = null
          } else {
            _tmpPartsJson = _stmt.getText(_columnIndexOfPartsJson)
          }
          val _tmpCheckpointJson: String?
          if (_stmt.isNull(_columnIndexOfCheckpointJson)) {
            _tmpCheckpointJson = null
          } else {
            _tmpCheckpointJson = _stmt.getText(_columnIndexOfCheckpointJson)
          }
          val _tmpCreatedAtMillis: Long
          _tmpCreatedAtMillis = _stmt.getLong(_columnIndexOfCreatedAtMillis)
          val _tmpReadyAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfReadyAtMillis)) {
            _tmpReadyAtMillis = null
          } else {
            _tmpReadyAtMillis = _stmt.getLong(_columnIndexOfReadyAtMillis)
          }
          val _tmpTargetUserId: Int?
          if (_stmt.isNull(_columnIndexOfTargetUserId)) {
            _tmpTargetUserId = null
          } else {
            _tmpTargetUserId = _stmt.getLong(_columnIndexOfTargetUserId).toInt()
          }
          val _tmpReportScope: String
          _tmpReportScope = _stmt.getText(_columnIndexOfReportScope)
          _item =
              ExpensePdfReportJobEntity(_tmpJobId,_tmpCompanyId,_tmpUserId,_tmpKind,_tmpTitle,_tmpPeriodLabel,_tmpTypeLabel,_tmpFromDate,_tmpToDate,_tmpYear,_tmpMonth,_tmpDate,_tmpStatus,_tmpEntryCount,_tmpFilePath,_tmpFileSizeBytes,_tmpErrorMessage,_tmpProgressPercent,_tmpProgressMessage,_tmpGenerationStartedAt,_tmpMaxEntryIdAtStart,_tmpPartsJson,_tmpCheckpointJson,_tmpCreatedAtMillis,_tmpReadyAtMillis,_tmpTargetUserId,_tmpReportScope)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks for an already active job with the same tenant, kind, date range, scope and target. It
   * returns the newest such job, or null if there is none, which lets callers reuse a queued or
   * running job instead of starting a second identical one.
   */
  public override suspend fun findActiveDuplicate(
    companyId: Int,
    userId: Int,
    kind: String,
    fromDate: String,
    toDate: String,
    reportScope: String,
    targetUserId: Int?,
  ): ExpensePdfReportJobEntity? {
    // The target condition compares with NULL in a way that treats null as a value of its own.
    // When targetUserId is null, both placeholders are NULL, so the first branch matches rows
    // whose targetUserId IS NULL, and targetUserId = NULL never evaluates true. When targetUserId
    // is 7, "7 IS NULL" is false, so only rows with targetUserId = 7 match, and a row with a NULL
    // target does not.
    val _sql: String = """
        SELECT * FROM expense_pdf_report_jobs
        WHERE companyId = ? AND userId = ?
          AND status IN ('QUEUED', 'PROCESSING')
          AND kind = ? AND fromDate = ? AND toDate = ?
          AND reportScope = ?
          AND (
            (? IS NULL AND targetUserId IS NULL)
            OR targetUserId = ?
          )
        ORDER BY createdAtMillis DESC
        LIMIT 1
        """
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Eight placeholders are bound in the order they appear in the SQL text. Indexes 1 to 6
        // are the tenant, kind, dates and scope, and indexes 7 and 8 both carry targetUserId.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _argIndex = 3
        _stmt.bindText(_argIndex, kind)
        _argIndex = 4
        _stmt.bindText(_argIndex, fromDate)
        _argIndex = 5
        _stmt.bindText(_argIndex, toDate)
        _argIndex = 6
        _stmt.bindText(_argIndex, reportScope)
        // Placeholder 7 feeds the "? IS NULL" test, so a null target must be bound as SQL NULL
        // here and not as 0, or the first branch would never match.
        _argIndex = 7
        if (targetUserId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, targetUserId.toLong())
        }
        // Placeholder 8 gets the same value as 7 because the SQL mentions the parameter twice.
        // Changing one binding without the other would break the null matching described above.
        _argIndex = 8
        if (targetUserId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, targetUserId.toLong())
        }
        val _columnIndexOfJobId: Int = getColumnIndexOrThrow(_stmt, "jobId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPeriodLabel: Int = getColumnIndexOrThrow(_stmt, "periodLabel")
        val _columnIndexOfTypeLabel: Int = getColumnIndexOrThrow(_stmt, "typeLabel")
        val _columnIndexOfFromDate: Int = getColumnIndexOrThrow(_stmt, "fromDate")
        val _columnIndexOfToDate: Int = getColumnIndexOrThrow(_stmt, "toDate")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfEntryCount: Int = getColumnIndexOrThrow(_stmt, "entryCount")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_stmt, "fileSizeBytes")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfProgressPercent: Int = getColumnIndexOrThrow(_stmt, "progressPercent")
        val _columnIndexOfProgressMessage: Int = getColumnIndexOrThrow(_stmt, "progressMessage")
        val _columnIndexOfGenerationStartedAt: Int = getColumnIndexOrThrow(_stmt,
            "generationStartedAt")
        val _columnIndexOfMaxEntryIdAtStart: Int = getColumnIndexOrThrow(_stmt, "maxEntryIdAtStart")
        val _columnIndexOfPartsJson: Int = getColumnIndexOrThrow(_stmt, "partsJson")
        val _columnIndexOfCheckpointJson: Int = getColumnIndexOrThrow(_stmt, "checkpointJson")
        val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
        val _columnIndexOfReadyAtMillis: Int = getColumnIndexOrThrow(_stmt, "readyAtMillis")
        val _columnIndexOfTargetUserId: Int = getColumnIndexOrThrow(_stmt, "targetUserId")
        val _columnIndexOfReportScope: Int = getColumnIndexOrThrow(_stmt, "reportScope")
        val _result: ExpensePdfReportJobEntity?
        if (_stmt.step()) {
          val _tmpJobId: String
          _tmpJobId = _stmt.getText(_columnIndexOfJobId)
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpKind: String
          _tmpKind = _stmt.getText(_columnIndexOfKind)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPeriodLabel: String
          _tmpPeriodLabel = _stmt.getText(_columnIndexOfPeriodLabel)
          val _tmpTypeLabel: String
          _tmpTypeLabel = _stmt.getText(_columnIndexOfTypeLabel)
          val _tmpFromDate: String
          _tmpFromDate = _stmt.getText(_columnIndexOfFromDate)
          val _tmpToDate: String
          _tmpToDate = _stmt.getText(_columnIndexOfToDate)
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpMonth: Int?
          if (_stmt.isNull(_columnIndexOfMonth)) {
            _tmpMonth = null
          } else {
            _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          }
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpEntryCount: Int
          _tmpEntryCount = _stmt.getLong(_columnIndexOfEntryCount).toInt()
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFileSizeBytes: Long
          _tmpFileSizeBytes = _stmt.getLong(_columnIndexOfFileSizeBytes)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpProgressPercent: Int
          _tmpProgressPercent = _stmt.getLong(_columnIndexOfProgressPercent).toInt()
          val _tmpProgressMessage: String?
          if (_stmt.isNull(_columnIndexOfProgressMessage)) {
            _tmpProgressMessage = null
          } else {
            _tmpProgressMessage = _stmt.getText(_columnIndexOfProgressMessage)
          }
          val _tmpGenerationStartedAt: String?
          if (_stmt.isNull(_columnIndexOfGenerationStartedAt)) {
            _tmpGenerationStartedAt = null
          } else {
            _tmpGenerationStartedAt = _stmt.getText(_columnIndexOfGenerationStartedAt)
          }
          val _tmpMaxEntryIdAtStart: Int?
          if (_stmt.isNull(_columnIndexOfMaxEntryIdAtStart)) {
            _tmpMaxEntryIdAtStart = null
          } else {
            _tmpMaxEntryIdAtStart = _stmt.getLong(_columnIndexOfMaxEntryIdAtStart).toInt()
          }
          val _tmpPartsJson: String?
          if (_stmt.isNull(_columnIndexOfPartsJson)) {
            _tmpPartsJson = null
          } else {
            _tmpPartsJson = _stmt.getText(_columnIndexOfPartsJson)
          }
          val _tmpCheckpointJson: String?
          if (_stmt.isNull(_columnIndexOfCheckpointJson)) {
            _tmpCheckpointJson = null
          } else {
            _tmpCheckpointJson = _stmt.getText(_columnIndexOfCheckpointJson)
          }
          val _tmpCreatedAtMillis: Long
          _tmpCreatedAtMillis = _stmt.getLong(_columnIndexOfCreatedAtMillis)
          val _tmpReadyAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfReadyAtMillis)) {
            _tmpReadyAtMillis = null
          } else {
            _tmpReadyAtMillis = _stmt.getLong(_columnIndexOfReadyAtMillis)
          }
          val _tmpTargetUserId: Int?
          if (_stmt.isNull(_columnIndexOfTargetUserId)) {
            _tmpTargetUserId = null
          } else {
            _tmpTargetUserId = _stmt.getLong(_columnIndexOfTargetUserId).toInt()
          }
          val _tmpReportScope: String
          _tmpReportScope = _stmt.getText(_columnIndexOfReportScope)
          _result =
              ExpensePdfReportJobEntity(_tmpJobId,_tmpCompanyId,_tmpUserId,_tmpKind,_tmpTitle,_tmpPeriodLabel,_tmpTypeLabel,_tmpFromDate,_tmpToDate,_tmpYear,_tmpMonth,_tmpDate,_tmpStatus,_tmpEntryCount,_tmpFilePath,_tmpFileSizeBytes,_tmpErrorMessage,_tmpProgressPercent,_tmpProgressMessage,_tmpGenerationStartedAt,_tmpMaxEntryIdAtStart,_tmpPartsJson,_tmpCheckpointJson,_tmpCreatedAtMillis,_tmpReadyAtMillis,_tmpTargetUserId,_tmpReportScope)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Updates the progress fields only while the job is QUEUED or PROCESSING. For a finished,
   * cancelled or unknown jobId the UPDATE matches no row and the call returns normally, with no
   * signal to the caller. A null message clears progressMessage.
   */
  public override suspend fun patchProgress(
    jobId: String,
    percent: Int,
    message: String?,
  ) {
    val _sql: String = """
        UPDATE expense_pdf_report_jobs
        SET progressPercent = ?, progressMessage = ?
        WHERE jobId = ? AND status IN ('QUEUED', 'PROCESSING')
        """
    // Runs as a write transaction of its own, so each progress patch commits on its own and
    // triggers observeJobs collectors to re-query.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The binding order follows the SQL: percent fills the first ?, message the second and
        // jobId the third, in the WHERE clause.
        _stmt.bindLong(_argIndex, percent.toLong())
        _argIndex = 2
        if (message == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, message)
        }
        _argIndex = 3
        _stmt.bindText(_argIndex, jobId)
        // A single step executes the UPDATE. It produces no result rows, so the return value is
        // not used and the number of changed rows is not reported.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Moves every QUEUED or PROCESSING job for the tenant to CANCELLED in one statement. It stores
   * message as errorMessage, stamps readyAtMillis with nowMs, sets progressPercent to 0 and clears
   * progressMessage. Jobs in other statuses are left untouched, and a tenant with no active jobs
   * makes the call a no-op.
   */
  public override suspend fun cancelActiveForTenant(
    companyId: Int,
    userId: Int,
    message: String?,
    nowMs: Long,
  ) {
    // The SET placeholders come before the WHERE ones in the SQL text, which is why message and
    // nowMs take indexes 1 and 2 while companyId and userId take 3 and 4.
    val _sql: String = """
        UPDATE expense_pdf_report_jobs
        SET status = 'CANCELLED', errorMessage = ?, readyAtMillis = ?,
            progressPercent = 0, progressMessage = NULL
        WHERE companyId = ? AND userId = ?
          AND status IN ('QUEUED', 'PROCESSING')
        """
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null message is bound as SQL NULL, so the cancelled rows end with errorMessage
        // cleared, not set to an empty string.
        if (message == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, message)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, nowMs)
        _argIndex = 3
        _stmt.bindLong(_argIndex, companyId.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, userId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the terminal jobs, READY, FAILED or CANCELLED, whose createdAtMillis is strictly below
   * cutoffMs, in no defined order. The predicate is the same as markExpiredBefore's. Rows read
   * here still hold filePath and partsJson, which that update sets to NULL, so reading them has to
   * happen before the update.
   */
  public override suspend fun listJobsToExpire(cutoffMs: Long): List<ExpensePdfReportJobEntity> {
    // The comparison is strict, so with cutoffMs = 1000 a row created at 999 is returned and one
    // created at exactly 1000 is not. Active jobs never qualify, however old they are.
    val _sql: String = """
        SELECT * FROM expense_pdf_report_jobs
        WHERE createdAtMillis < ?
          AND status IN ('READY', 'FAILED', 'CANCELLED')
        """
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, cutoffMs)
        val _columnIndexOfJobId: Int = getColumnIndexOrThrow(_stmt, "jobId")
        val _columnIndexOfCompanyId: Int = getColumnIndexOrThrow(_stmt, "companyId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfPeriodLabel: Int = getColumnIndexOrThrow(_stmt, "periodLabel")
        val _columnIndexOfTypeLabel: Int = getColumnIndexOrThrow(_stmt, "typeLabel")
        val _columnIndexOfFromDate: Int = getColumnIndexOrThrow(_stmt, "fromDate")
        val _columnIndexOfToDate: Int = getColumnIndexOrThrow(_stmt, "toDate")
        val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
        val _columnIndexOfMonth: Int = getColumnIndexOrThrow(_stmt, "month")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfEntryCount: Int = getColumnIndexOrThrow(_stmt, "entryCount")
        val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
        val _columnIndexOfFileSizeBytes: Int = getColumnIndexOrThrow(_stmt, "fileSizeBytes")
        val _columnIndexOfErrorMessage: Int = getColumnIndexOrThrow(_stmt, "errorMessage")
        val _columnIndexOfProgressPercent: Int = getColumnIndexOrThrow(_stmt, "progressPercent")
        val _columnIndexOfProgressMessage: Int = getColumnIndexOrThrow(_stmt, "progressMessage")
        val _columnIndexOfGenerationStartedAt: Int = getColumnIndexOrThrow(_stmt,
            "generationStartedAt")
        val _columnIndexOfMaxEntryIdAtStart: Int = getColumnIndexOrThrow(_stmt, "maxEntryIdAtStart")
        val _columnIndexOfPartsJson: Int = getColumnIndexOrThrow(_stmt, "partsJson")
        val _columnIndexOfCheckpointJson: Int = getColumnIndexOrThrow(_stmt, "checkpointJson")
        val _columnIndexOfCreatedAtMillis: Int = getColumnIndexOrThrow(_stmt, "createdAtMillis")
        val _columnIndexOfReadyAtMillis: Int = getColumnIndexOrThrow(_stmt, "readyAtMillis")
        val _columnIndexOfTargetUserId: Int = getColumnIndexOrThrow(_stmt, "targetUserId")
        val _columnIndexOfReportScope: Int = getColumnIndexOrThrow(_stmt, "reportScope")
        // A cutoff older than every row, or a table with no terminal jobs, yields an empty list.
        val _result: MutableList<ExpensePdfReportJobEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExpensePdfReportJobEntity
          val _tmpJobId: String
          _tmpJobId = _stmt.getText(_columnIndexOfJobId)
          val _tmpCompanyId: Int
          _tmpCompanyId = _stmt.getLong(_columnIndexOfCompanyId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpKind: String
          _tmpKind = _stmt.getText(_columnIndexOfKind)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpPeriodLabel: String
          _tmpPeriodLabel = _stmt.getText(_columnIndexOfPeriodLabel)
          val _tmpTypeLabel: String
          _tmpTypeLabel = _stmt.getText(_columnIndexOfTypeLabel)
          val _tmpFromDate: String
          _tmpFromDate = _stmt.getText(_columnIndexOfFromDate)
          val _tmpToDate: String
          _tmpToDate = _stmt.getText(_columnIndexOfToDate)
          val _tmpYear: Int?
          if (_stmt.isNull(_columnIndexOfYear)) {
            _tmpYear = null
          } else {
            _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
          }
          val _tmpMonth: Int?
          if (_stmt.isNull(_columnIndexOfMonth)) {
            _tmpMonth = null
          } else {
            _tmpMonth = _stmt.getLong(_columnIndexOfMonth).toInt()
          }
          val _tmpDate: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpEntryCount: Int
          _tmpEntryCount = _stmt.getLong(_columnIndexOfEntryCount).toInt()
          val _tmpFilePath: String?
          if (_stmt.isNull(_columnIndexOfFilePath)) {
            _tmpFilePath = null
          } else {
            _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
          }
          val _tmpFileSizeBytes: Long
          _tmpFileSizeBytes = _stmt.getLong(_columnIndexOfFileSizeBytes)
          val _tmpErrorMessage: String?
          if (_stmt.isNull(_columnIndexOfErrorMessage)) {
            _tmpErrorMessage = null
          } else {
            _tmpErrorMessage = _stmt.getText(_columnIndexOfErrorMessage)
          }
          val _tmpProgressPercent: Int
          _tmpProgressPercent = _stmt.getLong(_columnIndexOfProgressPercent).toInt()
          val _tmpProgressMessage: String?
          if (_stmt.isNull(_columnIndexOfProgressMessage)) {
            _tmpProgressMessage = null
          } else {
            _tmpProgressMessage = _stmt.getText(_columnIndexOfProgressMessage)
          }
          val _tmpGenerationStartedAt: String?
          if (_stmt.isNull(_columnIndexOfGenerationStartedAt)) {
            _tmpGenerationStartedAt = null
          } else {
            _tmpGenerationStartedAt = _stmt.getText(_columnIndexOfGenerationStartedAt)
          }
          val _tmpMaxEntryIdAtStart: Int?
          if (_stmt.isNull(_columnIndexOfMaxEntryIdAtStart)) {
            _tmpMaxEntryIdAtStart = null
          } else {
            _tmpMaxEntryIdAtStart = _stmt.getLong(_columnIndexOfMaxEntryIdAtStart).toInt()
          }
          val _tmpPartsJson: String?
          if (_stmt.isNull(_columnIndexOfPartsJson)) {
            _tmpPartsJson = null
          } else {
            _tmpPartsJson = _stmt.getText(_columnIndexOfPartsJson)
          }
          val _tmpCheckpointJson: String?
          if (_stmt.isNull(_columnIndexOfCheckpointJson)) {
            _tmpCheckpointJson = null
          } else {
            _tmpCheckpointJson = _stmt.getText(_columnIndexOfCheckpointJson)
          }
          val _tmpCreatedAtMillis: Long
          _tmpCreatedAtMillis = _stmt.getLong(_columnIndexOfCreatedAtMillis)
          val _tmpReadyAtMillis: Long?
          if (_stmt.isNull(_columnIndexOfReadyAtMillis)) {
            _tmpReadyAtMillis = null
          } else {
            _tmpReadyAtMillis = _stmt.getLong(_columnIndexOfReadyAtMillis)
          }
          val _tmpTargetUserId: Int?
          if (_stmt.isNull(_columnIndexOfTargetUserId)) {
            _tmpTargetUserId = null
          } else {
            _tmpTargetUserId = _stmt.getLong(_columnIndexOfTargetUserId).toInt()
          }
          val _tmpReportScope: String
          _tmpReportScope = _stmt.getText(_columnIndexOfReportScope)
          _item =
              ExpensePdfReportJobEntity(_tmpJobId,_tmpCompanyId,_tmpUserId,_tmpKind,_tmpTitle,_tmpPeriodLabel,_tmpTypeLabel,_tmpFromDate,_tmpToDate,_tmpYear,_tmpMonth,_tmpDate,_tmpStatus,_tmpEntryCount,_tmpFilePath,_tmpFileSizeBytes,_tmpErrorMessage,_tmpProgressPercent,_tmpProgressMessage,_tmpGenerationStartedAt,_tmpMaxEntryIdAtStart,_tmpPartsJson,_tmpCheckpointJson,_tmpCreatedAtMillis,_tmpReadyAtMillis,_tmpTargetUserId,_tmpReportScope)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks old terminal jobs as EXPIRED. It drops their file references (filePath NULL,
   * fileSizeBytes 0, partsJson NULL), resets progress, and overwrites readyAtMillis with nowMs.
   * With cutoffMs = 1000, a READY row created at 999 becomes EXPIRED, while a row created at 1000,
   * or a PROCESSING row of any age, is left as it is.
   */
  public override suspend fun markExpiredBefore(cutoffMs: Long, nowMs: Long) {
    val _sql: String = """
        UPDATE expense_pdf_report_jobs
        SET status = 'EXPIRED', filePath = NULL, fileSizeBytes = 0, partsJson = NULL,
            progressPercent = 0, progressMessage = NULL, readyAtMillis = ?
        WHERE createdAtMillis < ? AND status IN ('READY', 'FAILED', 'CANCELLED')
        """
    // The whole bulk update runs in one write transaction, so either every matching row is expired
    // or, on failure, none is.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // nowMs is bound first because its placeholder sits in the SET clause ahead of the WHERE
        // clause's cutoff. Swapping the two would stamp readyAtMillis with the cutoff and filter
        // against the current time.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, nowMs)
        _argIndex = 2
        _stmt.bindLong(_argIndex, cutoffMs)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Permanently deletes EXPIRED rows whose createdAtMillis is strictly below cutoffMs. Age is
   * judged by creation time, not by the readyAtMillis that expiry stamped, so an expired row stays
   * until a purge runs with a cutoff later than its createdAtMillis. Rows in any other status are
   * never deleted here.
   */
  public override suspend fun purgeExpiredRows(cutoffMs: Long) {
    val _sql: String =
        "DELETE FROM expense_pdf_report_jobs WHERE status = 'EXPIRED' AND createdAtMillis < ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The single placeholder takes the cutoff. With cutoffMs = 5000, an EXPIRED row created at
        // 4999 is removed and one created at 5000 stays.
        _stmt.bindLong(_argIndex, cutoffMs)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with this jobId whatever its status, including active jobs. When no row
   * matches, the statement changes nothing and no error is raised.
   */
  public override suspend fun deleteById(jobId: String) {
    val _sql: String = "DELETE FROM expense_pdf_report_jobs WHERE jobId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, jobId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Declares the type converters this DAO depends on. The list is empty because every column is
   * bound and read with built-in text and integer calls alone.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
