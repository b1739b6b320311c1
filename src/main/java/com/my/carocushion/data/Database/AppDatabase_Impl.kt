/*
 * Defines the app's Room database. It creates, drops, validates and clears a schema of 34 tables,
 * and hands out one lazily built DAO for each data area. Room calls createOpenDelegate when the
 * file is opened. The delegate it returns builds every table and index on a fresh file, writes the
 * identity row into room_master_table, checks each table against the expected layout after
 * migrations, and starts change tracking on every open. Every table except user has companyId and
 * userId columns, so its rows are kept apart per company and per user. The same 34 table names
 * appear in five places below, and all five must stay in step.
 */
package com.my.carocushion.data.Database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.my.carocushion.data.Database.Dao.CompanyDao
import com.my.carocushion.data.Database.Dao.CompanyDao_Impl
import com.my.carocushion.data.Database.Dao.EmployeeDao
import com.my.carocushion.data.Database.Dao.EmployeeDao_Impl
import com.my.carocushion.data.Database.Dao.ExpenseDao
import com.my.carocushion.data.Database.Dao.ExpenseDao_Impl
import com.my.carocushion.data.Database.Dao.ExpensePdfReportJobDao
import com.my.carocushion.data.Database.Dao.ExpensePdfReportJobDao_Impl
import com.my.carocushion.data.Database.Dao.ExpenseReportsDao
import com.my.carocushion.data.Database.Dao.ExpenseReportsDao_Impl
import com.my.carocushion.data.Database.Dao.PieceRateCatalogDao
import com.my.carocushion.data.Database.Dao.PieceRateCatalogDao_Impl
import com.my.carocushion.data.Database.Dao.RetailerDao
import com.my.carocushion.data.Database.Dao.RetailerDao_Impl
import com.my.carocushion.data.Database.Dao.RetailerLedgerDao
import com.my.carocushion.data.Database.Dao.RetailerLedgerDao_Impl
import com.my.carocushion.data.Database.Dao.SaleDao
import com.my.carocushion.data.Database.Dao.SaleDao_Impl
import com.my.carocushion.data.Database.Dao.SaleReportsDao
import com.my.carocushion.data.Database.Dao.SaleReportsDao_Impl
import com.my.raido.models.Database.Dao.UserDao
import com.my.raido.models.Database.Dao.UserDao_Impl

import kotlin.reflect.KClass

/**
 * The concrete database class that Room instantiates for AppDatabase. Each DAO implementation is
 * built with this instance, so its queries, transactions and change notifications go through this
 * database. Adding an entity table means editing createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables together. Adding a DAO means one more lazy field,
 * one accessor and one entry in getRequiredTypeConverterClasses.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO field is a Kotlin lazy, and Kotlin's default lazy mode is synchronized. The first
   * call to the matching accessor builds the implementation with this database, and every later
   * call, from any thread, returns that same instance. Nothing is built until a DAO is first
   * requested, so opening the database never constructs DAOs that go unused. The ten fields that
   * follow use the same pattern, each with its own implementation class.
   */
  private val _userDao: Lazy<UserDao> = lazy {
    UserDao_Impl(this)
  }

  private val _saleDao: Lazy<SaleDao> = lazy {
    SaleDao_Impl(this)
  }

  private val _saleReportsDao: Lazy<SaleReportsDao> = lazy {
    SaleReportsDao_Impl(this)
  }

  private val _retailerDao: Lazy<RetailerDao> = lazy {
    RetailerDao_Impl(this)
  }

  private val _retailerLedgerDao: Lazy<RetailerLedgerDao> = lazy {
    RetailerLedgerDao_Impl(this)
  }

  private val _companyDao: Lazy<CompanyDao> = lazy {
    CompanyDao_Impl(this)
  }

  private val _expenseDao: Lazy<ExpenseDao> = lazy {
    ExpenseDao_Impl(this)
  }

  private val _expenseReportsDao: Lazy<ExpenseReportsDao> = lazy {
    ExpenseReportsDao_Impl(this)
  }

  private val _employeeDao: Lazy<EmployeeDao> = lazy {
    EmployeeDao_Impl(this)
  }

  private val _pieceRateCatalogDao: Lazy<PieceRateCatalogDao> = lazy {
    PieceRateCatalogDao_Impl(this)
  }

  private val _expensePdfReportJobDao: Lazy<ExpensePdfReportJobDao> = lazy {
    ExpensePdfReportJobDao_Impl(this)
  }

  /**
   * Builds the delegate Room consults each time the file is opened. Room compares the identity
   * hash stored in room_master_table with the hashes given here. A fresh file goes through
   * createAllTables and then onCreate. A file at an older version goes through onPreMigrate, the
   * registered migrations, onValidateSchema and onPostMigrate. Every successful open ends with
   * onOpen. Changing a table's SQL without changing its expectations in onValidateSchema makes the
   * next validation fail for that table.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The arguments are the schema version, 20, the identity hash of the layout below, and a
    // legacy hash that Room also accepts when it checks an existing file. The first hash must
    // equal the text inserted into room_master_table at the end of createAllTables. If the two
    // differ, a file created by this code fails the identity check on its next open.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(20,
        "84d99d32b3f3fdadfc1e1d169a61b264", "aa9093c54fa1c45638950d4c0805d43d") {
      // Runs on a file that has no schema yet, and also when Room rebuilds the schema after
      // dropAllTables. Every statement uses IF NOT EXISTS, so a table or index that already exists
      // is left as it is instead of raising an error. Column names, declared types, NOT NULL flags
      // and primary key order written here are exactly what onValidateSchema later compares
      // against. Editing one side without the other makes validation report that table as
      // mismatched.
      public override fun createAllTables(connection: SQLiteConnection) {
        // user is keyed by the text uid. Its numeric userId, name and email columns may all be
        // null, and it has no companyId column, unlike every other table here.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user` (`uid` TEXT NOT NULL, `userId` INTEGER, `userName` TEXT, `userEmail` TEXT, PRIMARY KEY(`uid`))")
        // Each sales row is unique per companyId, userId and saleId, so the same saleId can be
        // stored once for each company and user pair. payloadJson and updatedAtMillis are required
        // and have no default, so every insert must supply both. paymentMode, saleDate,
        // invoiceNumber, customerName and totalAmount are nullable columns beside the payload that
        // queries can filter or sort on. Example: saleId 7 can appear under company 1 user 2 and
        // again under company 1 user 3.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sales` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `saleId` INTEGER NOT NULL, `paymentMode` TEXT, `saleDate` TEXT, `invoiceNumber` TEXT, `customerName` TEXT, `totalAmount` REAL, `payloadJson` TEXT NOT NULL, `updatedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `saleId`))")
        // All three sales indexes start with companyId and userId. A query that fixes those two
        // can use any of them. Queries that also test paymentMode, or that range over or order by
        // saleDate, can use the second or third index instead of scanning every row of that
        // company and user.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_companyId_userId` ON `sales` (`companyId`, `userId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_companyId_userId_paymentMode` ON `sales` (`companyId`, `userId`, `paymentMode`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_companyId_userId_saleDate` ON `sales` (`companyId`, `userId`, `saleDate`)")
        // Holds one row per distinct list view. The key adds filterKey, searchKey and sortKey to
        // companyId and userId, so changing any of these three strings addresses a different row.
        // Example: two searches with different terms under the same filter and sort produce two
        // rows. lastPage, total, highestLoadedPage and cachedAtMillis are required integers with
        // no default, so each write must give all four. summaryJson may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sales_list_meta` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `filterKey` TEXT NOT NULL, `searchKey` TEXT NOT NULL, `sortKey` TEXT NOT NULL, `summaryJson` TEXT, `lastPage` INTEGER NOT NULL, `total` INTEGER NOT NULL, `highestLoadedPage` INTEGER NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `filterKey`, `searchKey`, `sortKey`))")
        // Queue ids come from AUTOINCREMENT, so each insert gets a larger id than any row ever
        // stored and a deleted id is never handed out again. Ordering by id therefore follows
        // insertion order. operation is required text, while saleId, payloadJson and lastError may
        // be null. createdAtMillis, retryCount and nextRetryAtMillis are required with no default,
        // so the writer must give starting values for all three.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sales_sync_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `operation` TEXT NOT NULL, `saleId` INTEGER, `payloadJson` TEXT, `createdAtMillis` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `lastError` TEXT, `nextRetryAtMillis` INTEGER NOT NULL)")
        // The first queue index finds one company and user's pending rows. The second, on
        // nextRetryAtMillis alone, lets a query for rows whose retry time has passed use an index
        // instead of reading the whole queue.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_sync_queue_companyId_userId` ON `sales_sync_queue` (`companyId`, `userId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_sync_queue_nextRetryAtMillis` ON `sales_sync_queue` (`nextRetryAtMillis`)")
        // Report payloads are cached per company, user and cacheKey string. A second write with
        // the same three values must replace or update the existing row, because a plain insert
        // would break the primary key. payloadJson is required, so an entry always carries a
        // payload.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sales_reports_meta` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `cacheKey` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `cacheKey`))")
        // retailers follows the sales layout. Rows are unique per company, user and retailerId,
        // payloadJson and updatedAtMillis are required, and name, mobile, type and status are
        // nullable text.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `retailers` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `retailerId` INTEGER NOT NULL, `name` TEXT, `mobile` TEXT, `type` TEXT, `status` TEXT, `payloadJson` TEXT NOT NULL, `updatedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `retailerId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_retailers_companyId_userId` ON `retailers` (`companyId`, `userId`)")
        // This index starts with companyId and userId and ends with name, so it can serve name
        // lookups and alphabetical ordering within one company and user.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_retailers_companyId_userId_name` ON `retailers` (`companyId`, `userId`, `name`)")
        // The retailer list key has filterKey and sortKey but no searchKey. Unlike
        // sales_list_meta, the row keeps only total and cachedAtMillis, with no page counters and
        // no summaryJson.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `retailers_list_meta` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `filterKey` TEXT NOT NULL, `sortKey` TEXT NOT NULL, `total` INTEGER NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `filterKey`, `sortKey`))")
        // Has the same queue shape as sales_sync_queue, with a nullable retailerId in place of
        // saleId. Its two indexes match the sales queue indexes column for column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `retailers_sync_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `operation` TEXT NOT NULL, `retailerId` INTEGER, `payloadJson` TEXT, `createdAtMillis` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `lastError` TEXT, `nextRetryAtMillis` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_retailers_sync_queue_companyId_userId` ON `retailers_sync_queue` (`companyId`, `userId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_retailers_sync_queue_nextRetryAtMillis` ON `retailers_sync_queue` (`nextRetryAtMillis`)")
        // Ledger state is one row per company, user and retailer. Two nullable JSON texts,
        // summaryJson and retailerJson, sit beside lastPage, total, highestLoadedPage and
        // cachedAtMillis, which are all required with no default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `retailer_ledger_meta` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `retailerId` INTEGER NOT NULL, `summaryJson` TEXT, `retailerJson` TEXT, `lastPage` INTEGER NOT NULL, `total` INTEGER NOT NULL, `highestLoadedPage` INTEGER NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `retailerId`))")
        // Ledger bills are keyed by four columns, so one retailer can list many sales and one
        // saleId can appear under more than one retailer. No foreign key links these rows to sales
        // or retailers. Deleting a sale or a retailer leaves its bills in place unless a query
        // removes them as well. saleDate is nullable text, while payloadJson and updatedAtMillis
        // are required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `retailer_ledger_bills` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `retailerId` INTEGER NOT NULL, `saleId` INTEGER NOT NULL, `saleDate` TEXT, `payloadJson` TEXT NOT NULL, `updatedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `retailerId`, `saleId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_retailer_ledger_bills_companyId_userId_retailerId` ON `retailer_ledger_bills` (`companyId`, `userId`, `retailerId`)")
        // Retailer payments are cached as one JSON text per company, user and retailer. Only one
        // payload per retailer can be stored at a time, so a new write for the same retailer must
        // replace the old row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `retailer_payments_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `retailerId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `retailerId`))")
        // Statements add cacheKey to the retailer key, so each retailer can hold several cached
        // statements side by side, one per distinct key string.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `retailer_statement_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `retailerId` INTEGER NOT NULL, `cacheKey` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `retailerId`, `cacheKey`))")
        // In the payment queue retailerId is required, while the sale, retailer, expense and
        // employee queues make their id column nullable. Every payment entry must therefore name
        // its retailer when it is inserted. paymentId and payloadJson may be null. The two indexes
        // match those of the other queues.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `retailer_payment_sync_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `retailerId` INTEGER NOT NULL, `operation` TEXT NOT NULL, `paymentId` INTEGER, `payloadJson` TEXT, `createdAtMillis` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `lastError` TEXT, `nextRetryAtMillis` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_retailer_payment_sync_queue_companyId_userId` ON `retailer_payment_sync_queue` (`companyId`, `userId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_retailer_payment_sync_queue_nextRetryAtMillis` ON `retailer_payment_sync_queue` (`nextRetryAtMillis`)")
        // payment_receivers_cache and company_profile_cache hold at most one payload per company
        // and user pair, because each primary key is just those two columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `payment_receivers_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `company_profile_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`))")
        // Has the same shape and key as sales_reports_meta, with its own rows for expense reports.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expense_reports_meta` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `cacheKey` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `cacheKey`))")
        // Expenses are unique per company, user and expenseId. amount is nullable REAL. entryDate,
        // direction, category, scope and description are nullable text beside the required
        // payloadJson and updatedAtMillis.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expenses` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `expenseId` INTEGER NOT NULL, `entryDate` TEXT, `direction` TEXT, `category` TEXT, `scope` TEXT, `amount` REAL, `description` TEXT, `payloadJson` TEXT NOT NULL, `updatedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `expenseId`))")
        // All three expense indexes start with companyId and userId. The second and third add
        // entryDate and direction, so date ranges, date ordering and direction filters within one
        // company and user can use an index.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_expenses_companyId_userId` ON `expenses` (`companyId`, `userId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_expenses_companyId_userId_entryDate` ON `expenses` (`companyId`, `userId`, `entryDate`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_expenses_companyId_userId_direction` ON `expenses` (`companyId`, `userId`, `direction`)")
        // The expense list key has filterKey and searchKey but no sortKey. Its row keeps the same
        // page counters, cachedAtMillis and nullable summaryJson as sales_list_meta.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expenses_list_meta` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `filterKey` TEXT NOT NULL, `searchKey` TEXT NOT NULL, `summaryJson` TEXT, `lastPage` INTEGER NOT NULL, `total` INTEGER NOT NULL, `highestLoadedPage` INTEGER NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `filterKey`, `searchKey`))")
        // Has the same queue shape and indexes as sales_sync_queue, with a nullable expenseId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expenses_sync_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `operation` TEXT NOT NULL, `expenseId` INTEGER, `payloadJson` TEXT, `createdAtMillis` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `lastError` TEXT, `nextRetryAtMillis` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_expenses_sync_queue_companyId_userId` ON `expenses_sync_queue` (`companyId`, `userId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_expenses_sync_queue_nextRetryAtMillis` ON `expenses_sync_queue` (`nextRetryAtMillis`)")
        // The expense users, parties and recycle bin caches each store one required payload per
        // company and user pair.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expense_users_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expense_parties_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expense_recycle_bin_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`))")
        // employees follows the retailers layout, with wageType where retailers has type. Rows are
        // unique per company, user and employeeId, and both indexes below start with companyId and
        // userId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `employees` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `employeeId` INTEGER NOT NULL, `name` TEXT, `mobile` TEXT, `status` TEXT, `wageType` TEXT, `payloadJson` TEXT NOT NULL, `updatedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `employeeId`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_employees_companyId_userId` ON `employees` (`companyId`, `userId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_employees_companyId_userId_name` ON `employees` (`companyId`, `userId`, `name`)")
        // Employee list state uses the same key as retailers_list_meta and keeps only total and
        // cachedAtMillis.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `employees_list_meta` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `filterKey` TEXT NOT NULL, `sortKey` TEXT NOT NULL, `total` INTEGER NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `filterKey`, `sortKey`))")
        // Has the same queue shape and indexes as the other queues, with a nullable employeeId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `employees_sync_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `operation` TEXT NOT NULL, `employeeId` INTEGER, `payloadJson` TEXT, `createdAtMillis` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `lastError` TEXT, `nextRetryAtMillis` INTEGER NOT NULL)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_employees_sync_queue_companyId_userId` ON `employees_sync_queue` (`companyId`, `userId`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_employees_sync_queue_nextRetryAtMillis` ON `employees_sync_queue` (`nextRetryAtMillis`)")
        // The employee statement, leaves and attendance caches share one four-column key: company,
        // user, employee and periodKey. Each employee can therefore hold one payload per distinct
        // period string in each of these tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `employee_statement_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `employeeId` INTEGER NOT NULL, `periodKey` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `employeeId`, `periodKey`))")
        // Employee payments, and the piece rates further down, store one payload per employee,
        // with no period in the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `employee_payments_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `employeeId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `employeeId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `employee_leaves_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `employeeId` INTEGER NOT NULL, `periodKey` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `employeeId`, `periodKey`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `employee_attendance_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `employeeId` INTEGER NOT NULL, `periodKey` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `employeeId`, `periodKey`))")
        // Company leaves are keyed by company, user and periodKey with no employeeId, so a payload
        // here is not tied to any single employee.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `employee_company_leaves_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `periodKey` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `periodKey`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `employee_piece_rates_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `employeeId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`, `employeeId`))")
        // piece_rate_catalog_cache and employee_recycle_bin_cache store one payload per company
        // and user pair.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `piece_rate_catalog_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `employee_recycle_bin_cache` (`companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `payloadJson` TEXT NOT NULL, `cachedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`companyId`, `userId`))")
        // Report jobs are keyed only by the text jobId, not by company and user, so a jobId must
        // be unique across every company and user in this file. The labels, fromDate, toDate,
        // status, entryCount, fileSizeBytes, progressPercent, createdAtMillis and reportScope are
        // required with no default. year, month, date, filePath, errorMessage, progressMessage,
        // generationStartedAt, maxEntryIdAtStart, partsJson, checkpointJson, readyAtMillis and
        // targetUserId may be null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expense_pdf_report_jobs` (`jobId` TEXT NOT NULL, `companyId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `kind` TEXT NOT NULL, `title` TEXT NOT NULL, `periodLabel` TEXT NOT NULL, `typeLabel` TEXT NOT NULL, `fromDate` TEXT NOT NULL, `toDate` TEXT NOT NULL, `year` INTEGER, `month` INTEGER, `date` TEXT, `status` TEXT NOT NULL, `entryCount` INTEGER NOT NULL, `filePath` TEXT, `fileSizeBytes` INTEGER NOT NULL, `errorMessage` TEXT, `progressPercent` INTEGER NOT NULL, `progressMessage` TEXT, `generationStartedAt` TEXT, `maxEntryIdAtStart` INTEGER, `partsJson` TEXT, `checkpointJson` TEXT, `createdAtMillis` INTEGER NOT NULL, `readyAtMillis` INTEGER, `targetUserId` INTEGER, `reportScope` TEXT NOT NULL, PRIMARY KEY(`jobId`))")
        // Lets one company and user's jobs be listed in order of creation time without a sort over
        // the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_expense_pdf_report_jobs_companyId_userId_createdAtMillis` ON `expense_pdf_report_jobs` (`companyId`, `userId`, `createdAtMillis`)")
        // Room keeps its own bookkeeping table here. The single row with a fixed id is written
        // with INSERT OR REPLACE, so running this step again overwrites that row instead of adding
        // a second one. The stored text is what Room compares with the delegate's identity hash on
        // later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '84d99d32b3f3fdadfc1e1d169a61b264')")
      }

      // Drops all 34 entity tables, in the same order createAllTables creates them. Room calls
      // this when it falls back to rebuilding the schema instead of migrating. In SQLite, dropping
      // a table also drops its indexes, so no DROP INDEX statements are needed. room_master_table
      // is not dropped, and createAllTables overwrites its row afterwards.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `user`")
        connection.execSQL("DROP TABLE IF EXISTS `sales`")
        connection.execSQL("DROP TABLE IF EXISTS `sales_list_meta`")
        connection.execSQL("DROP TABLE IF EXISTS `sales_sync_queue`")
        connection.execSQL("DROP TABLE IF EXISTS `sales_reports_meta`")
        connection.execSQL("DROP TABLE IF EXISTS `retailers`")
        connection.execSQL("DROP TABLE IF EXISTS `retailers_list_meta`")
        connection.execSQL("DROP TABLE IF EXISTS `retailers_sync_queue`")
        connection.execSQL("DROP TABLE IF EXISTS `retailer_ledger_meta`")
        connection.execSQL("DROP TABLE IF EXISTS `retailer_ledger_bills`")
        connection.execSQL("DROP TABLE IF EXISTS `retailer_payments_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `retailer_statement_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `retailer_payment_sync_queue`")
        connection.execSQL("DROP TABLE IF EXISTS `payment_receivers_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `company_profile_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `expense_reports_meta`")
        connection.execSQL("DROP TABLE IF EXISTS `expenses`")
        connection.execSQL("DROP TABLE IF EXISTS `expenses_list_meta`")
        connection.execSQL("DROP TABLE IF EXISTS `expenses_sync_queue`")
        connection.execSQL("DROP TABLE IF EXISTS `expense_users_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `expense_parties_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `expense_recycle_bin_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `employees`")
        connection.execSQL("DROP TABLE IF EXISTS `employees_list_meta`")
        connection.execSQL("DROP TABLE IF EXISTS `employees_sync_queue`")
        connection.execSQL("DROP TABLE IF EXISTS `employee_statement_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `employee_payments_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `employee_leaves_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `employee_attendance_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `employee_company_leaves_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `employee_piece_rates_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `piece_rate_catalog_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `employee_recycle_bin_cache`")
        connection.execSQL("DROP TABLE IF EXISTS `expense_pdf_report_jobs`")
      }

      // Nothing runs after the first creation, so a new file starts with empty tables until DAOs
      // insert rows.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // On every open, this sets up Room's change tracking on the connection. Observable queries
      // over the tables listed in createInvalidationTracker are then told when those tables are
      // written.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Before any migration runs, Room's helper removes the sync triggers it keeps for FTS
      // tables. Migrations can then alter tables without those triggers firing on their changes.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // Nothing runs after migrations. Schema checks for migrated files happen in
      // onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the file table by table against the layout createAllTables builds, and stops at the
      // first difference. That failure names the table, the entity class, and the expected and
      // found layouts. Each TableInfo.Column gives the name, declared type, whether it is NOT
      // NULL, and its position in the primary key, where 0 means not part of it. It also gives the
      // expected default, which is null for every column here. Example: sales expects companyId at
      // position 1, userId at 2 and saleId at 3, matching PRIMARY KEY(companyId, userId, saleId).
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // uid is the only key column of user, so its position is 1 and NOT NULL is true. The other
        // three columns have position 0 and allow null, matching their SQL declarations.
        _columnsUser.put("uid", TableInfo.Column("uid", "TEXT", true, 1, null, 1))
        _columnsUser.put("userId", TableInfo.Column("userId", "INTEGER", false, 0, null, 1))
        _columnsUser.put("userName", TableInfo.Column("userName", "TEXT", false, 0, null, 1))
        _columnsUser.put("userEmail", TableInfo.Column("userEmail", "TEXT", false, 0, null, 1))
        // user declares no foreign keys and no indexes, so both expected sets are empty. An index
        // present on this table in the file would make the comparison fail.
        val _foreignKeysUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUser: TableInfo = TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser)
        // read loads the columns, foreign keys and indexes the connection currently reports for
        // the named table. The comparison therefore uses the live file, not the SQL strings in
        // createAllTables.
        val _existingUser: TableInfo = read(connection, "user")
        // A difference in column name, type, nullability, key position, default, foreign keys or
        // indexes makes the two TableInfo values unequal. Validation then returns at once, and the
        // tables after this one are not checked.
        if (!_infoUser.equals(_existingUser)) {
          // The message gives the table name with the entity class in parentheses, then the
          // expected layout and the found layout as text. trimMargin removes the leading bars, so
          // each part starts on its own line.
          return RoomOpenDelegate.ValidationResult(false, """
              |user(com.my.carocushion.data.Database.DataModel.User).
              | Expected:
              |""".trimMargin() + _infoUser + """
              |
              | Found:
              |""".trimMargin() + _existingUser)
        }
        // sales expects ten columns: the three key columns at positions 1 to 3, payloadJson and
        // updatedAtMillis required at position 0, and five nullable columns at position 0.
        val _columnsSales: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSales.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsSales.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsSales.put("saleId", TableInfo.Column("saleId", "INTEGER", true, 3, null, 1))
        _columnsSales.put("paymentMode", TableInfo.Column("paymentMode", "TEXT", false, 0, null, 1))
        _columnsSales.put("saleDate", TableInfo.Column("saleDate", "TEXT", false, 0, null, 1))
        _columnsSales.put("invoiceNumber", TableInfo.Column("invoiceNumber", "TEXT", false, 0, null, 1))
        _columnsSales.put("customerName", TableInfo.Column("customerName", "TEXT", false, 0, null, 1))
        _columnsSales.put("totalAmount", TableInfo.Column("totalAmount", "REAL", false, 0, null, 1))
        _columnsSales.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsSales.put("updatedAtMillis", TableInfo.Column("updatedAtMillis", "INTEGER", true, 0, null, 1))
        val _foreignKeysSales: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSales: MutableSet<TableInfo.Index> = mutableSetOf()
        // Each expected index gives its name, unique set to false, the column list, and one sort
        // order per column, ASC in every case here. Adding, removing or reordering columns in a
        // CREATE INDEX without the same edit here makes validation fail for the table.
        _indicesSales.add(TableInfo.Index("index_sales_companyId_userId", false, listOf("companyId",
            "userId"), listOf("ASC", "ASC")))
        _indicesSales.add(TableInfo.Index("index_sales_companyId_userId_paymentMode", false,
            listOf("companyId", "userId", "paymentMode"),
            listOf("ASC", "ASC", "ASC")))
        _indicesSales.add(TableInfo.Index("index_sales_companyId_userId_saleDate", false,
            listOf("companyId", "userId", "saleDate"),
            listOf("ASC", "ASC", "ASC")))
        val _infoSales: TableInfo = TableInfo("sales", _columnsSales, _foreignKeysSales, _indicesSales)
        val _existingSales: TableInfo = read(connection, "sales")
        if (!_infoSales.equals(_existingSales)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sales(com.my.carocushion.data.Database.DataModel.SaleEntity).
              | Expected:
              |""".trimMargin() + _infoSales + """
              |
              | Found:
              |""".trimMargin() + _existingSales)
        }
        // The five key columns take positions 1 to 5 in the order companyId, userId, filterKey,
        // searchKey, sortKey. Reordering the PRIMARY KEY clause in the SQL would shift these
        // positions and fail the check.
        val _columnsSalesListMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSalesListMeta.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsSalesListMeta.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsSalesListMeta.put("filterKey", TableInfo.Column("filterKey", "TEXT", true, 3, null, 1))
        _columnsSalesListMeta.put("searchKey", TableInfo.Column("searchKey", "TEXT", true, 4, null, 1))
        _columnsSalesListMeta.put("sortKey", TableInfo.Column("sortKey", "TEXT", true, 5, null, 1))
        _columnsSalesListMeta.put("summaryJson", TableInfo.Column("summaryJson", "TEXT", false, 0, null, 1))
        _columnsSalesListMeta.put("lastPage", TableInfo.Column("lastPage", "INTEGER", true, 0, null, 1))
        _columnsSalesListMeta.put("total", TableInfo.Column("total", "INTEGER", true, 0, null, 1))
        _columnsSalesListMeta.put("highestLoadedPage", TableInfo.Column("highestLoadedPage", "INTEGER", true, 0,
            null, 1))
        _columnsSalesListMeta.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0, null,
            1))
        val _foreignKeysSalesListMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSalesListMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSalesListMeta: TableInfo = TableInfo("sales_list_meta", _columnsSalesListMeta,
            _foreignKeysSalesListMeta, _indicesSalesListMeta)
        val _existingSalesListMeta: TableInfo = read(connection, "sales_list_meta")
        if (!_infoSalesListMeta.equals(_existingSalesListMeta)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sales_list_meta(com.my.carocushion.data.Database.DataModel.SaleListMetaEntity).
              | Expected:
              |""".trimMargin() + _infoSalesListMeta + """
              |
              | Found:
              |""".trimMargin() + _existingSalesListMeta)
        }
        // In the queue tables only id has a key position, 1. companyId and userId have position 0
        // because they are ordinary indexed columns there, not parts of the key.
        val _columnsSalesSyncQueue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSalesSyncQueue.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSalesSyncQueue.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null, 1))
        _columnsSalesSyncQueue.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, 1))
        _columnsSalesSyncQueue.put("operation", TableInfo.Column("operation", "TEXT", true, 0, null, 1))
        _columnsSalesSyncQueue.put("saleId", TableInfo.Column("saleId", "INTEGER", false, 0, null, 1))
        _columnsSalesSyncQueue.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", false, 0, null, 1))
        _columnsSalesSyncQueue.put("createdAtMillis", TableInfo.Column("createdAtMillis", "INTEGER", true, 0,
            null, 1))
        _columnsSalesSyncQueue.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1))
        _columnsSalesSyncQueue.put("lastError", TableInfo.Column("lastError", "TEXT", false, 0, null, 1))
        _columnsSalesSyncQueue.put("nextRetryAtMillis", TableInfo.Column("nextRetryAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysSalesSyncQueue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSalesSyncQueue: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSalesSyncQueue.add(TableInfo.Index("index_sales_sync_queue_companyId_userId", false,
            listOf("companyId", "userId"), listOf("ASC", "ASC")))
        _indicesSalesSyncQueue.add(TableInfo.Index("index_sales_sync_queue_nextRetryAtMillis", false,
            listOf("nextRetryAtMillis"), listOf("ASC")))
        val _infoSalesSyncQueue: TableInfo = TableInfo("sales_sync_queue", _columnsSalesSyncQueue,
            _foreignKeysSalesSyncQueue, _indicesSalesSyncQueue)
        val _existingSalesSyncQueue: TableInfo = read(connection, "sales_sync_queue")
        if (!_infoSalesSyncQueue.equals(_existingSalesSyncQueue)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sales_sync_queue(com.my.carocushion.data.Database.DataModel.SaleSyncQueueEntity).
              | Expected:
              |""".trimMargin() + _infoSalesSyncQueue + """
              |
              | Found:
              |""".trimMargin() + _existingSalesSyncQueue)
        }
        // sales_reports_meta expects five columns with three key columns at positions 1 to 3, and
        // no indexes or foreign keys.
        val _columnsSalesReportsMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSalesReportsMeta.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsSalesReportsMeta.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsSalesReportsMeta.put("cacheKey", TableInfo.Column("cacheKey", "TEXT", true, 3, null, 1))
        _columnsSalesReportsMeta.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsSalesReportsMeta.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysSalesReportsMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSalesReportsMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSalesReportsMeta: TableInfo = TableInfo("sales_reports_meta", _columnsSalesReportsMeta,
            _foreignKeysSalesReportsMeta, _indicesSalesReportsMeta)
        val _existingSalesReportsMeta: TableInfo = read(connection, "sales_reports_meta")
        if (!_infoSalesReportsMeta.equals(_existingSalesReportsMeta)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sales_reports_meta(com.my.carocushion.data.Database.DataModel.SaleReportsMetaEntity).
              | Expected:
              |""".trimMargin() + _infoSalesReportsMeta + """
              |
              | Found:
              |""".trimMargin() + _existingSalesReportsMeta)
        }
        // retailers expects nine columns. Both indexes added below must exist in the file with the
        // same columns and order for the table to pass.
        val _columnsRetailers: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRetailers.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsRetailers.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsRetailers.put("retailerId", TableInfo.Column("retailerId", "INTEGER", true, 3, null, 1))
        _columnsRetailers.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsRetailers.put("mobile", TableInfo.Column("mobile", "TEXT", false, 0, null, 1))
        _columnsRetailers.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
        _columnsRetailers.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
        _columnsRetailers.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsRetailers.put("updatedAtMillis", TableInfo.Column("updatedAtMillis", "INTEGER", true, 0, null, 1))
        val _foreignKeysRetailers: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRetailers: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRetailers.add(TableInfo.Index("index_retailers_companyId_userId", false, listOf("companyId",
            "userId"), listOf("ASC", "ASC")))
        _indicesRetailers.add(TableInfo.Index("index_retailers_companyId_userId_name", false,
            listOf("companyId", "userId", "name"), listOf("ASC",
            "ASC", "ASC")))
        val _infoRetailers: TableInfo = TableInfo("retailers", _columnsRetailers, _foreignKeysRetailers,
            _indicesRetailers)
        val _existingRetailers: TableInfo = read(connection, "retailers")
        if (!_infoRetailers.equals(_existingRetailers)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |retailers(com.my.carocushion.data.Database.DataModel.RetailerEntity).
              | Expected:
              |""".trimMargin() + _infoRetailers + """
              |
              | Found:
              |""".trimMargin() + _existingRetailers)
        }
        // retailers_list_meta expects six columns, four of them key columns at positions 1 to 4.
        // The expected index set is empty.
        val _columnsRetailersListMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRetailersListMeta.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsRetailersListMeta.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsRetailersListMeta.put("filterKey", TableInfo.Column("filterKey", "TEXT", true, 3, null, 1))
        _columnsRetailersListMeta.put("sortKey", TableInfo.Column("sortKey", "TEXT", true, 4, null, 1))
        _columnsRetailersListMeta.put("total", TableInfo.Column("total", "INTEGER", true, 0, null, 1))
        _columnsRetailersListMeta.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysRetailersListMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRetailersListMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRetailersListMeta: TableInfo = TableInfo("retailers_list_meta", _columnsRetailersListMeta,
            _foreignKeysRetailersListMeta, _indicesRetailersListMeta)
        val _existingRetailersListMeta: TableInfo = read(connection, "retailers_list_meta")
        if (!_infoRetailersListMeta.equals(_existingRetailersListMeta)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |retailers_list_meta(com.my.carocushion.data.Database.DataModel.RetailerListMetaEntity).
              | Expected:
              |""".trimMargin() + _infoRetailersListMeta + """
              |
              | Found:
              |""".trimMargin() + _existingRetailersListMeta)
        }
        // In this queue retailerId is expected to allow null, as in its CREATE statement. This
        // differs from retailer_payment_sync_queue, checked further down, where retailerId must be
        // NOT NULL.
        val _columnsRetailersSyncQueue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRetailersSyncQueue.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRetailersSyncQueue.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null, 1))
        _columnsRetailersSyncQueue.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, 1))
        _columnsRetailersSyncQueue.put("operation", TableInfo.Column("operation", "TEXT", true, 0, null, 1))
        _columnsRetailersSyncQueue.put("retailerId", TableInfo.Column("retailerId", "INTEGER", false, 0, null, 1))
        _columnsRetailersSyncQueue.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", false, 0, null, 1))
        _columnsRetailersSyncQueue.put("createdAtMillis", TableInfo.Column("createdAtMillis", "INTEGER", true, 0,
            null, 1))
        _columnsRetailersSyncQueue.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1))
        _columnsRetailersSyncQueue.put("lastError", TableInfo.Column("lastError", "TEXT", false, 0, null, 1))
        _columnsRetailersSyncQueue.put("nextRetryAtMillis", TableInfo.Column("nextRetryAtMillis", "INTEGER", true,
            0, null, 1))
        val _foreignKeysRetailersSyncQueue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRetailersSyncQueue: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRetailersSyncQueue.add(TableInfo.Index("index_retailers_sync_queue_companyId_userId", false,
            listOf("companyId", "userId"), listOf("ASC", "ASC")))
        _indicesRetailersSyncQueue.add(TableInfo.Index("index_retailers_sync_queue_nextRetryAtMillis", false,
            listOf("nextRetryAtMillis"), listOf("ASC")))
        val _infoRetailersSyncQueue: TableInfo = TableInfo("retailers_sync_queue", _columnsRetailersSyncQueue,
            _foreignKeysRetailersSyncQueue, _indicesRetailersSyncQueue)
        val _existingRetailersSyncQueue: TableInfo = read(connection, "retailers_sync_queue")
        if (!_infoRetailersSyncQueue.equals(_existingRetailersSyncQueue)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |retailers_sync_queue(com.my.carocushion.data.Database.DataModel.RetailerSyncQueueEntity).
              | Expected:
              |""".trimMargin() + _infoRetailersSyncQueue + """
              |
              | Found:
              |""".trimMargin() + _existingRetailersSyncQueue)
        }
        // retailer_ledger_meta expects nine columns. summaryJson and retailerJson are the only
        // ones that allow null.
        val _columnsRetailerLedgerMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRetailerLedgerMeta.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsRetailerLedgerMeta.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsRetailerLedgerMeta.put("retailerId", TableInfo.Column("retailerId", "INTEGER", true, 3, null, 1))
        _columnsRetailerLedgerMeta.put("summaryJson", TableInfo.Column("summaryJson", "TEXT", false, 0, null, 1))
        _columnsRetailerLedgerMeta.put("retailerJson", TableInfo.Column("retailerJson", "TEXT", false, 0, null,
            1))
        _columnsRetailerLedgerMeta.put("lastPage", TableInfo.Column("lastPage", "INTEGER", true, 0, null, 1))
        _columnsRetailerLedgerMeta.put("total", TableInfo.Column("total", "INTEGER", true, 0, null, 1))
        _columnsRetailerLedgerMeta.put("highestLoadedPage", TableInfo.Column("highestLoadedPage", "INTEGER", true,
            0, null, 1))
        _columnsRetailerLedgerMeta.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysRetailerLedgerMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRetailerLedgerMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRetailerLedgerMeta: TableInfo = TableInfo("retailer_ledger_meta", _columnsRetailerLedgerMeta,
            _foreignKeysRetailerLedgerMeta, _indicesRetailerLedgerMeta)
        val _existingRetailerLedgerMeta: TableInfo = read(connection, "retailer_ledger_meta")
        if (!_infoRetailerLedgerMeta.equals(_existingRetailerLedgerMeta)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |retailer_ledger_meta(com.my.carocushion.data.Database.DataModel.RetailerLedgerMetaEntity).
              | Expected:
              |""".trimMargin() + _infoRetailerLedgerMeta + """
              |
              | Found:
              |""".trimMargin() + _existingRetailerLedgerMeta)
        }
        // Four key columns take positions 1 to 4, ending with saleId. saleDate is the only
        // nullable column. The single three-column index must also be present.
        val _columnsRetailerLedgerBills: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRetailerLedgerBills.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsRetailerLedgerBills.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsRetailerLedgerBills.put("retailerId", TableInfo.Column("retailerId", "INTEGER", true, 3, null, 1))
        _columnsRetailerLedgerBills.put("saleId", TableInfo.Column("saleId", "INTEGER", true, 4, null, 1))
        _columnsRetailerLedgerBills.put("saleDate", TableInfo.Column("saleDate", "TEXT", false, 0, null, 1))
        _columnsRetailerLedgerBills.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsRetailerLedgerBills.put("updatedAtMillis", TableInfo.Column("updatedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysRetailerLedgerBills: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRetailerLedgerBills: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRetailerLedgerBills.add(TableInfo.Index("index_retailer_ledger_bills_companyId_userId_retailerId",
            false, listOf("companyId", "userId", "retailerId"),
            listOf("ASC", "ASC", "ASC")))
        val _infoRetailerLedgerBills: TableInfo = TableInfo("retailer_ledger_bills",
            _columnsRetailerLedgerBills, _foreignKeysRetailerLedgerBills, _indicesRetailerLedgerBills)
        val _existingRetailerLedgerBills: TableInfo = read(connection, "retailer_ledger_bills")
        if (!_infoRetailerLedgerBills.equals(_existingRetailerLedgerBills)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |retailer_ledger_bills(com.my.carocushion.data.Database.DataModel.RetailerLedgerBillEntity).
              | Expected:
              |""".trimMargin() + _infoRetailerLedgerBills + """
              |
              | Found:
              |""".trimMargin() + _existingRetailerLedgerBills)
        }
        // retailer_payments_cache has three key columns and two required data columns, so no
        // column here allows null.
        val _columnsRetailerPaymentsCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRetailerPaymentsCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsRetailerPaymentsCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsRetailerPaymentsCache.put("retailerId", TableInfo.Column("retailerId", "INTEGER", true, 3, null,
            1))
        _columnsRetailerPaymentsCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null,
            1))
        _columnsRetailerPaymentsCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysRetailerPaymentsCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRetailerPaymentsCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRetailerPaymentsCache: TableInfo = TableInfo("retailer_payments_cache",
            _columnsRetailerPaymentsCache, _foreignKeysRetailerPaymentsCache,
            _indicesRetailerPaymentsCache)
        val _existingRetailerPaymentsCache: TableInfo = read(connection, "retailer_payments_cache")
        if (!_infoRetailerPaymentsCache.equals(_existingRetailerPaymentsCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |retailer_payments_cache(com.my.carocushion.data.Database.DataModel.RetailerPaymentsCacheEntity).
              | Expected:
              |""".trimMargin() + _infoRetailerPaymentsCache + """
              |
              | Found:
              |""".trimMargin() + _existingRetailerPaymentsCache)
        }
        // cacheKey takes key position 4, after companyId, userId and retailerId.
        val _columnsRetailerStatementCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRetailerStatementCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsRetailerStatementCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsRetailerStatementCache.put("retailerId", TableInfo.Column("retailerId", "INTEGER", true, 3, null,
            1))
        _columnsRetailerStatementCache.put("cacheKey", TableInfo.Column("cacheKey", "TEXT", true, 4, null, 1))
        _columnsRetailerStatementCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null,
            1))
        _columnsRetailerStatementCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysRetailerStatementCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRetailerStatementCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRetailerStatementCache: TableInfo = TableInfo("retailer_statement_cache",
            _columnsRetailerStatementCache, _foreignKeysRetailerStatementCache,
            _indicesRetailerStatementCache)
        val _existingRetailerStatementCache: TableInfo = read(connection, "retailer_statement_cache")
        if (!_infoRetailerStatementCache.equals(_existingRetailerStatementCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |retailer_statement_cache(com.my.carocushion.data.Database.DataModel.RetailerStatementCacheEntity).
              | Expected:
              |""".trimMargin() + _infoRetailerStatementCache + """
              |
              | Found:
              |""".trimMargin() + _existingRetailerStatementCache)
        }
        // retailer_payment_sync_queue expects eleven columns. retailerId is NOT NULL with position
        // 0, while paymentId, payloadJson and lastError allow null.
        val _columnsRetailerPaymentSyncQueue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRetailerPaymentSyncQueue.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRetailerPaymentSyncQueue.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null,
            1))
        _columnsRetailerPaymentSyncQueue.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, 1))
        _columnsRetailerPaymentSyncQueue.put("retailerId", TableInfo.Column("retailerId", "INTEGER", true, 0, null,
            1))
        _columnsRetailerPaymentSyncQueue.put("operation", TableInfo.Column("operation", "TEXT", true, 0, null, 1))
        _columnsRetailerPaymentSyncQueue.put("paymentId", TableInfo.Column("paymentId", "INTEGER", false, 0, null,
            1))
        _columnsRetailerPaymentSyncQueue.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", false, 0, null,
            1))
        _columnsRetailerPaymentSyncQueue.put("createdAtMillis", TableInfo.Column("createdAtMillis", "INTEGER",
            true, 0, null, 1))
        _columnsRetailerPaymentSyncQueue.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null,
            1))
        _columnsRetailerPaymentSyncQueue.put("lastError", TableInfo.Column("lastError", "TEXT", false, 0, null, 1))
        _columnsRetailerPaymentSyncQueue.put("nextRetryAtMillis", TableInfo.Column("nextRetryAtMillis", "INTEGER",
            true, 0, null, 1))
        val _foreignKeysRetailerPaymentSyncQueue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRetailerPaymentSyncQueue: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesRetailerPaymentSyncQueue.add(TableInfo.Index("index_retailer_payment_sync_queue_companyId_userId",
            false, listOf("companyId", "userId"),
            listOf("ASC", "ASC")))
        _indicesRetailerPaymentSyncQueue.add(TableInfo.Index("index_retailer_payment_sync_queue_nextRetryAtMillis",
            false, listOf("nextRetryAtMillis"), listOf("ASC")))
        val _infoRetailerPaymentSyncQueue: TableInfo = TableInfo("retailer_payment_sync_queue",
            _columnsRetailerPaymentSyncQueue, _foreignKeysRetailerPaymentSyncQueue,
            _indicesRetailerPaymentSyncQueue)
        val _existingRetailerPaymentSyncQueue: TableInfo =
            read(connection, "retailer_payment_sync_queue")
        if (!_infoRetailerPaymentSyncQueue.equals(_existingRetailerPaymentSyncQueue)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |retailer_payment_sync_queue(com.my.carocushion.data.Database.DataModel.RetailerPaymentSyncQueueEntity).
              | Expected:
              |""".trimMargin() + _infoRetailerPaymentSyncQueue + """
              |
              | Found:
              |""".trimMargin() + _existingRetailerPaymentSyncQueue)
        }
        // This expects two key columns and two required data columns. The caches with the same
        // shape that follow repeat this pattern under their own table names.
        val _columnsPaymentReceiversCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPaymentReceiversCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsPaymentReceiversCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsPaymentReceiversCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsPaymentReceiversCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysPaymentReceiversCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPaymentReceiversCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPaymentReceiversCache: TableInfo = TableInfo("payment_receivers_cache",
            _columnsPaymentReceiversCache, _foreignKeysPaymentReceiversCache,
            _indicesPaymentReceiversCache)
        val _existingPaymentReceiversCache: TableInfo = read(connection, "payment_receivers_cache")
        if (!_infoPaymentReceiversCache.equals(_existingPaymentReceiversCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |payment_receivers_cache(com.my.carocushion.data.Database.DataModel.PaymentReceiversCacheEntity).
              | Expected:
              |""".trimMargin() + _infoPaymentReceiversCache + """
              |
              | Found:
              |""".trimMargin() + _existingPaymentReceiversCache)
        }
        // company_profile_cache must match the same four-column layout as payment_receivers_cache.
        val _columnsCompanyProfileCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCompanyProfileCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsCompanyProfileCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsCompanyProfileCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsCompanyProfileCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysCompanyProfileCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCompanyProfileCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCompanyProfileCache: TableInfo = TableInfo("company_profile_cache", _columnsCompanyProfileCache,
            _foreignKeysCompanyProfileCache, _indicesCompanyProfileCache)
        val _existingCompanyProfileCache: TableInfo = read(connection, "company_profile_cache")
        if (!_infoCompanyProfileCache.equals(_existingCompanyProfileCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |company_profile_cache(com.my.carocushion.data.Database.DataModel.CompanyProfileCacheEntity).
              | Expected:
              |""".trimMargin() + _infoCompanyProfileCache + """
              |
              | Found:
              |""".trimMargin() + _existingCompanyProfileCache)
        }
        // expense_reports_meta expects the same layout as sales_reports_meta: three key columns
        // and two required data columns.
        val _columnsExpenseReportsMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpenseReportsMeta.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsExpenseReportsMeta.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsExpenseReportsMeta.put("cacheKey", TableInfo.Column("cacheKey", "TEXT", true, 3, null, 1))
        _columnsExpenseReportsMeta.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsExpenseReportsMeta.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysExpenseReportsMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExpenseReportsMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExpenseReportsMeta: TableInfo = TableInfo("expense_reports_meta", _columnsExpenseReportsMeta,
            _foreignKeysExpenseReportsMeta, _indicesExpenseReportsMeta)
        val _existingExpenseReportsMeta: TableInfo = read(connection, "expense_reports_meta")
        if (!_infoExpenseReportsMeta.equals(_existingExpenseReportsMeta)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expense_reports_meta(com.my.carocushion.data.Database.DataModel.ExpenseReportsMetaEntity).
              | Expected:
              |""".trimMargin() + _infoExpenseReportsMeta + """
              |
              | Found:
              |""".trimMargin() + _existingExpenseReportsMeta)
        }
        // expenses expects eleven columns. amount must be declared REAL, so a file where that
        // column has a different declared type fails here.
        val _columnsExpenses: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpenses.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsExpenses.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsExpenses.put("expenseId", TableInfo.Column("expenseId", "INTEGER", true, 3, null, 1))
        _columnsExpenses.put("entryDate", TableInfo.Column("entryDate", "TEXT", false, 0, null, 1))
        _columnsExpenses.put("direction", TableInfo.Column("direction", "TEXT", false, 0, null, 1))
        _columnsExpenses.put("category", TableInfo.Column("category", "TEXT", false, 0, null, 1))
        _columnsExpenses.put("scope", TableInfo.Column("scope", "TEXT", false, 0, null, 1))
        _columnsExpenses.put("amount", TableInfo.Column("amount", "REAL", false, 0, null, 1))
        _columnsExpenses.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsExpenses.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsExpenses.put("updatedAtMillis", TableInfo.Column("updatedAtMillis", "INTEGER", true, 0, null, 1))
        val _foreignKeysExpenses: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExpenses: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesExpenses.add(TableInfo.Index("index_expenses_companyId_userId", false, listOf("companyId",
            "userId"), listOf("ASC", "ASC")))
        _indicesExpenses.add(TableInfo.Index("index_expenses_companyId_userId_entryDate", false,
            listOf("companyId", "userId", "entryDate"),
            listOf("ASC", "ASC", "ASC")))
        _indicesExpenses.add(TableInfo.Index("index_expenses_companyId_userId_direction", false,
            listOf("companyId", "userId", "direction"),
            listOf("ASC", "ASC", "ASC")))
        val _infoExpenses: TableInfo = TableInfo("expenses", _columnsExpenses, _foreignKeysExpenses,
            _indicesExpenses)
        val _existingExpenses: TableInfo = read(connection, "expenses")
        if (!_infoExpenses.equals(_existingExpenses)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expenses(com.my.carocushion.data.Database.DataModel.ExpenseEntity).
              | Expected:
              |""".trimMargin() + _infoExpenses + """
              |
              | Found:
              |""".trimMargin() + _existingExpenses)
        }
        // The four key columns take positions 1 to 4 and there is no sortKey. This must stay in
        // step with the PRIMARY KEY clause of expenses_list_meta.
        val _columnsExpensesListMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpensesListMeta.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsExpensesListMeta.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsExpensesListMeta.put("filterKey", TableInfo.Column("filterKey", "TEXT", true, 3, null, 1))
        _columnsExpensesListMeta.put("searchKey", TableInfo.Column("searchKey", "TEXT", true, 4, null, 1))
        _columnsExpensesListMeta.put("summaryJson", TableInfo.Column("summaryJson", "TEXT", false, 0, null, 1))
        _columnsExpensesListMeta.put("lastPage", TableInfo.Column("lastPage", "INTEGER", true, 0, null, 1))
        _columnsExpensesListMeta.put("total", TableInfo.Column("total", "INTEGER", true, 0, null, 1))
        _columnsExpensesListMeta.put("highestLoadedPage", TableInfo.Column("highestLoadedPage", "INTEGER", true, 0,
            null, 1))
        _columnsExpensesListMeta.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0, null,
            1))
        val _foreignKeysExpensesListMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExpensesListMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExpensesListMeta: TableInfo = TableInfo("expenses_list_meta", _columnsExpensesListMeta,
            _foreignKeysExpensesListMeta, _indicesExpensesListMeta)
        val _existingExpensesListMeta: TableInfo = read(connection, "expenses_list_meta")
        if (!_infoExpensesListMeta.equals(_existingExpensesListMeta)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expenses_list_meta(com.my.carocushion.data.Database.DataModel.ExpenseListMetaEntity).
              | Expected:
              |""".trimMargin() + _infoExpensesListMeta + """
              |
              | Found:
              |""".trimMargin() + _existingExpensesListMeta)
        }
        // The expense queue expects the same ten-column layout and two indexes as the sales queue,
        // with expenseId nullable at position 0.
        val _columnsExpensesSyncQueue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpensesSyncQueue.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsExpensesSyncQueue.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null, 1))
        _columnsExpensesSyncQueue.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, 1))
        _columnsExpensesSyncQueue.put("operation", TableInfo.Column("operation", "TEXT", true, 0, null, 1))
        _columnsExpensesSyncQueue.put("expenseId", TableInfo.Column("expenseId", "INTEGER", false, 0, null, 1))
        _columnsExpensesSyncQueue.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", false, 0, null, 1))
        _columnsExpensesSyncQueue.put("createdAtMillis", TableInfo.Column("createdAtMillis", "INTEGER", true, 0,
            null, 1))
        _columnsExpensesSyncQueue.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1))
        _columnsExpensesSyncQueue.put("lastError", TableInfo.Column("lastError", "TEXT", false, 0, null, 1))
        _columnsExpensesSyncQueue.put("nextRetryAtMillis", TableInfo.Column("nextRetryAtMillis", "INTEGER", true,
            0, null, 1))
        val _foreignKeysExpensesSyncQueue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExpensesSyncQueue: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesExpensesSyncQueue.add(TableInfo.Index("index_expenses_sync_queue_companyId_userId", false,
            listOf("companyId", "userId"), listOf("ASC", "ASC")))
        _indicesExpensesSyncQueue.add(TableInfo.Index("index_expenses_sync_queue_nextRetryAtMillis", false,
            listOf("nextRetryAtMillis"), listOf("ASC")))
        val _infoExpensesSyncQueue: TableInfo = TableInfo("expenses_sync_queue", _columnsExpensesSyncQueue,
            _foreignKeysExpensesSyncQueue, _indicesExpensesSyncQueue)
        val _existingExpensesSyncQueue: TableInfo = read(connection, "expenses_sync_queue")
        if (!_infoExpensesSyncQueue.equals(_existingExpensesSyncQueue)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expenses_sync_queue(com.my.carocushion.data.Database.DataModel.ExpenseSyncQueueEntity).
              | Expected:
              |""".trimMargin() + _infoExpensesSyncQueue + """
              |
              | Found:
              |""".trimMargin() + _existingExpensesSyncQueue)
        }
        // expense_users_cache, expense_parties_cache and expense_recycle_bin_cache are each
        // checked against a two-key, two-data-column layout.
        val _columnsExpenseUsersCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpenseUsersCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsExpenseUsersCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsExpenseUsersCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsExpenseUsersCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysExpenseUsersCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExpenseUsersCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExpenseUsersCache: TableInfo = TableInfo("expense_users_cache", _columnsExpenseUsersCache,
            _foreignKeysExpenseUsersCache, _indicesExpenseUsersCache)
        val _existingExpenseUsersCache: TableInfo = read(connection, "expense_users_cache")
        if (!_infoExpenseUsersCache.equals(_existingExpenseUsersCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expense_users_cache(com.my.carocushion.data.Database.DataModel.ExpenseUsersCacheEntity).
              | Expected:
              |""".trimMargin() + _infoExpenseUsersCache + """
              |
              | Found:
              |""".trimMargin() + _existingExpenseUsersCache)
        }
        val _columnsExpensePartiesCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpensePartiesCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsExpensePartiesCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsExpensePartiesCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsExpensePartiesCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysExpensePartiesCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExpensePartiesCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExpensePartiesCache: TableInfo = TableInfo("expense_parties_cache", _columnsExpensePartiesCache,
            _foreignKeysExpensePartiesCache, _indicesExpensePartiesCache)
        val _existingExpensePartiesCache: TableInfo = read(connection, "expense_parties_cache")
        if (!_infoExpensePartiesCache.equals(_existingExpensePartiesCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expense_parties_cache(com.my.carocushion.data.Database.DataModel.ExpensePartiesCacheEntity).
              | Expected:
              |""".trimMargin() + _infoExpensePartiesCache + """
              |
              | Found:
              |""".trimMargin() + _existingExpensePartiesCache)
        }
        val _columnsExpenseRecycleBinCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpenseRecycleBinCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsExpenseRecycleBinCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsExpenseRecycleBinCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsExpenseRecycleBinCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysExpenseRecycleBinCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExpenseRecycleBinCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoExpenseRecycleBinCache: TableInfo = TableInfo("expense_recycle_bin_cache",
            _columnsExpenseRecycleBinCache, _foreignKeysExpenseRecycleBinCache,
            _indicesExpenseRecycleBinCache)
        val _existingExpenseRecycleBinCache: TableInfo = read(connection, "expense_recycle_bin_cache")
        if (!_infoExpenseRecycleBinCache.equals(_existingExpenseRecycleBinCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expense_recycle_bin_cache(com.my.carocushion.data.Database.DataModel.ExpenseRecycleBinCacheEntity).
              | Expected:
              |""".trimMargin() + _infoExpenseRecycleBinCache + """
              |
              | Found:
              |""".trimMargin() + _existingExpenseRecycleBinCache)
        }
        // employees expects nine columns with three key columns. Both employee indexes must be
        // present with companyId and userId first.
        val _columnsEmployees: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmployees.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsEmployees.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsEmployees.put("employeeId", TableInfo.Column("employeeId", "INTEGER", true, 3, null, 1))
        _columnsEmployees.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsEmployees.put("mobile", TableInfo.Column("mobile", "TEXT", false, 0, null, 1))
        _columnsEmployees.put("status", TableInfo.Column("status", "TEXT", false, 0, null, 1))
        _columnsEmployees.put("wageType", TableInfo.Column("wageType", "TEXT", false, 0, null, 1))
        _columnsEmployees.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsEmployees.put("updatedAtMillis", TableInfo.Column("updatedAtMillis", "INTEGER", true, 0, null, 1))
        val _foreignKeysEmployees: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmployees: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEmployees.add(TableInfo.Index("index_employees_companyId_userId", false, listOf("companyId",
            "userId"), listOf("ASC", "ASC")))
        _indicesEmployees.add(TableInfo.Index("index_employees_companyId_userId_name", false,
            listOf("companyId", "userId", "name"), listOf("ASC", "ASC",
            "ASC")))
        val _infoEmployees: TableInfo = TableInfo("employees", _columnsEmployees, _foreignKeysEmployees,
            _indicesEmployees)
        val _existingEmployees: TableInfo = read(connection, "employees")
        if (!_infoEmployees.equals(_existingEmployees)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |employees(com.my.carocushion.data.Database.DataModel.EmployeeEntity).
              | Expected:
              |""".trimMargin() + _infoEmployees + """
              |
              | Found:
              |""".trimMargin() + _existingEmployees)
        }
        // employees_list_meta expects six columns, with four key columns at positions 1 to 4.
        val _columnsEmployeesListMeta: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmployeesListMeta.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsEmployeesListMeta.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsEmployeesListMeta.put("filterKey", TableInfo.Column("filterKey", "TEXT", true, 3, null, 1))
        _columnsEmployeesListMeta.put("sortKey", TableInfo.Column("sortKey", "TEXT", true, 4, null, 1))
        _columnsEmployeesListMeta.put("total", TableInfo.Column("total", "INTEGER", true, 0, null, 1))
        _columnsEmployeesListMeta.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysEmployeesListMeta: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmployeesListMeta: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEmployeesListMeta: TableInfo = TableInfo("employees_list_meta", _columnsEmployeesListMeta,
            _foreignKeysEmployeesListMeta, _indicesEmployeesListMeta)
        val _existingEmployeesListMeta: TableInfo = read(connection, "employees_list_meta")
        if (!_infoEmployeesListMeta.equals(_existingEmployeesListMeta)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |employees_list_meta(com.my.carocushion.data.Database.DataModel.EmployeeListMetaEntity).
              | Expected:
              |""".trimMargin() + _infoEmployeesListMeta + """
              |
              | Found:
              |""".trimMargin() + _existingEmployeesListMeta)
        }
        // The employee queue expects the shared queue layout, with employeeId nullable at position
        // 0.
        val _columnsEmployeesSyncQueue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmployeesSyncQueue.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsEmployeesSyncQueue.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null, 1))
        _columnsEmployeesSyncQueue.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, 1))
        _columnsEmployeesSyncQueue.put("operation", TableInfo.Column("operation", "TEXT", true, 0, null, 1))
        _columnsEmployeesSyncQueue.put("employeeId", TableInfo.Column("employeeId", "INTEGER", false, 0, null, 1))
        _columnsEmployeesSyncQueue.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", false, 0, null, 1))
        _columnsEmployeesSyncQueue.put("createdAtMillis", TableInfo.Column("createdAtMillis", "INTEGER", true, 0,
            null, 1))
        _columnsEmployeesSyncQueue.put("retryCount", TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1))
        _columnsEmployeesSyncQueue.put("lastError", TableInfo.Column("lastError", "TEXT", false, 0, null, 1))
        _columnsEmployeesSyncQueue.put("nextRetryAtMillis", TableInfo.Column("nextRetryAtMillis", "INTEGER", true,
            0, null, 1))
        val _foreignKeysEmployeesSyncQueue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmployeesSyncQueue: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEmployeesSyncQueue.add(TableInfo.Index("index_employees_sync_queue_companyId_userId", false,
            listOf("companyId", "userId"), listOf("ASC", "ASC")))
        _indicesEmployeesSyncQueue.add(TableInfo.Index("index_employees_sync_queue_nextRetryAtMillis", false,
            listOf("nextRetryAtMillis"), listOf("ASC")))
        val _infoEmployeesSyncQueue: TableInfo = TableInfo("employees_sync_queue", _columnsEmployeesSyncQueue,
            _foreignKeysEmployeesSyncQueue, _indicesEmployeesSyncQueue)
        val _existingEmployeesSyncQueue: TableInfo = read(connection, "employees_sync_queue")
        if (!_infoEmployeesSyncQueue.equals(_existingEmployeesSyncQueue)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |employees_sync_queue(com.my.carocushion.data.Database.DataModel.EmployeeSyncQueueEntity).
              | Expected:
              |""".trimMargin() + _infoEmployeesSyncQueue + """
              |
              | Found:
              |""".trimMargin() + _existingEmployeesSyncQueue)
        }
        // periodKey takes key position 4, after the three id columns. Leaves and attendance below
        // expect the same positions.
        val _columnsEmployeeStatementCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmployeeStatementCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsEmployeeStatementCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsEmployeeStatementCache.put("employeeId", TableInfo.Column("employeeId", "INTEGER", true, 3, null,
            1))
        _columnsEmployeeStatementCache.put("periodKey", TableInfo.Column("periodKey", "TEXT", true, 4, null, 1))
        _columnsEmployeeStatementCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null,
            1))
        _columnsEmployeeStatementCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysEmployeeStatementCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmployeeStatementCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEmployeeStatementCache: TableInfo = TableInfo("employee_statement_cache",
            _columnsEmployeeStatementCache, _foreignKeysEmployeeStatementCache,
            _indicesEmployeeStatementCache)
        val _existingEmployeeStatementCache: TableInfo = read(connection, "employee_statement_cache")
        if (!_infoEmployeeStatementCache.equals(_existingEmployeeStatementCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |employee_statement_cache(com.my.carocushion.data.Database.DataModel.EmployeeStatementCacheEntity).
              | Expected:
              |""".trimMargin() + _infoEmployeeStatementCache + """
              |
              | Found:
              |""".trimMargin() + _existingEmployeeStatementCache)
        }
        // employee_payments_cache has three key columns and no periodKey, so one payload per
        // employee is expected.
        val _columnsEmployeePaymentsCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmployeePaymentsCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsEmployeePaymentsCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsEmployeePaymentsCache.put("employeeId", TableInfo.Column("employeeId", "INTEGER", true, 3, null, 1))
        _columnsEmployeePaymentsCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsEmployeePaymentsCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysEmployeePaymentsCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmployeePaymentsCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEmployeePaymentsCache: TableInfo = TableInfo("employee_payments_cache",
            _columnsEmployeePaymentsCache, _foreignKeysEmployeePaymentsCache,
            _indicesEmployeePaymentsCache)
        val _existingEmployeePaymentsCache: TableInfo = read(connection, "employee_payments_cache")
        if (!_infoEmployeePaymentsCache.equals(_existingEmployeePaymentsCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |employee_payments_cache(com.my.carocushion.data.Database.DataModel.EmployeePaymentsCacheEntity).
              | Expected:
              |""".trimMargin() + _infoEmployeePaymentsCache + """
              |
              | Found:
              |""".trimMargin() + _existingEmployeePaymentsCache)
        }
        // employee_leaves_cache expects the same four-part key as the statement cache, with
        // periodKey at position 4.
        val _columnsEmployeeLeavesCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmployeeLeavesCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsEmployeeLeavesCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsEmployeeLeavesCache.put("employeeId", TableInfo.Column("employeeId", "INTEGER", true, 3, null, 1))
        _columnsEmployeeLeavesCache.put("periodKey", TableInfo.Column("periodKey", "TEXT", true, 4, null, 1))
        _columnsEmployeeLeavesCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsEmployeeLeavesCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysEmployeeLeavesCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmployeeLeavesCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEmployeeLeavesCache: TableInfo = TableInfo("employee_leaves_cache", _columnsEmployeeLeavesCache,
            _foreignKeysEmployeeLeavesCache, _indicesEmployeeLeavesCache)
        val _existingEmployeeLeavesCache: TableInfo = read(connection, "employee_leaves_cache")
        if (!_infoEmployeeLeavesCache.equals(_existingEmployeeLeavesCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |employee_leaves_cache(com.my.carocushion.data.Database.DataModel.EmployeeLeavesCacheEntity).
              | Expected:
              |""".trimMargin() + _infoEmployeeLeavesCache + """
              |
              | Found:
              |""".trimMargin() + _existingEmployeeLeavesCache)
        }
        // employee_attendance_cache also expects periodKey at position 4 and two required data
        // columns.
        val _columnsEmployeeAttendanceCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmployeeAttendanceCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsEmployeeAttendanceCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsEmployeeAttendanceCache.put("employeeId", TableInfo.Column("employeeId", "INTEGER", true, 3, null,
            1))
        _columnsEmployeeAttendanceCache.put("periodKey", TableInfo.Column("periodKey", "TEXT", true, 4, null, 1))
        _columnsEmployeeAttendanceCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null,
            1))
        _columnsEmployeeAttendanceCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysEmployeeAttendanceCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmployeeAttendanceCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEmployeeAttendanceCache: TableInfo = TableInfo("employee_attendance_cache",
            _columnsEmployeeAttendanceCache, _foreignKeysEmployeeAttendanceCache,
            _indicesEmployeeAttendanceCache)
        val _existingEmployeeAttendanceCache: TableInfo =
            read(connection, "employee_attendance_cache")
        if (!_infoEmployeeAttendanceCache.equals(_existingEmployeeAttendanceCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |employee_attendance_cache(com.my.carocushion.data.Database.DataModel.EmployeeAttendanceCacheEntity).
              | Expected:
              |""".trimMargin() + _infoEmployeeAttendanceCache + """
              |
              | Found:
              |""".trimMargin() + _existingEmployeeAttendanceCache)
        }
        // There is no employeeId here, so periodKey takes key position 3 instead of 4.
        val _columnsEmployeeCompanyLeavesCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmployeeCompanyLeavesCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null,
            1))
        _columnsEmployeeCompanyLeavesCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsEmployeeCompanyLeavesCache.put("periodKey", TableInfo.Column("periodKey", "TEXT", true, 3, null, 1))
        _columnsEmployeeCompanyLeavesCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null,
            1))
        _columnsEmployeeCompanyLeavesCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true,
            0, null, 1))
        val _foreignKeysEmployeeCompanyLeavesCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmployeeCompanyLeavesCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEmployeeCompanyLeavesCache: TableInfo = TableInfo("employee_company_leaves_cache",
            _columnsEmployeeCompanyLeavesCache, _foreignKeysEmployeeCompanyLeavesCache,
            _indicesEmployeeCompanyLeavesCache)
        val _existingEmployeeCompanyLeavesCache: TableInfo =
            read(connection, "employee_company_leaves_cache")
        if (!_infoEmployeeCompanyLeavesCache.equals(_existingEmployeeCompanyLeavesCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |employee_company_leaves_cache(com.my.carocushion.data.Database.DataModel.EmployeeCompanyLeavesCacheEntity).
              | Expected:
              |""".trimMargin() + _infoEmployeeCompanyLeavesCache + """
              |
              | Found:
              |""".trimMargin() + _existingEmployeeCompanyLeavesCache)
        }
        // employee_piece_rates_cache expects three key columns ending with employeeId.
        val _columnsEmployeePieceRatesCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmployeePieceRatesCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsEmployeePieceRatesCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsEmployeePieceRatesCache.put("employeeId", TableInfo.Column("employeeId", "INTEGER", true, 3, null,
            1))
        _columnsEmployeePieceRatesCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null,
            1))
        _columnsEmployeePieceRatesCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysEmployeePieceRatesCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmployeePieceRatesCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEmployeePieceRatesCache: TableInfo = TableInfo("employee_piece_rates_cache",
            _columnsEmployeePieceRatesCache, _foreignKeysEmployeePieceRatesCache,
            _indicesEmployeePieceRatesCache)
        val _existingEmployeePieceRatesCache: TableInfo =
            read(connection, "employee_piece_rates_cache")
        if (!_infoEmployeePieceRatesCache.equals(_existingEmployeePieceRatesCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |employee_piece_rates_cache(com.my.carocushion.data.Database.DataModel.EmployeePieceRatesCacheEntity).
              | Expected:
              |""".trimMargin() + _infoEmployeePieceRatesCache + """
              |
              | Found:
              |""".trimMargin() + _existingEmployeePieceRatesCache)
        }
        // piece_rate_catalog_cache expects the two-column key shared by the other one-payload
        // caches.
        val _columnsPieceRateCatalogCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPieceRateCatalogCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsPieceRateCatalogCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsPieceRateCatalogCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsPieceRateCatalogCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysPieceRateCatalogCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPieceRateCatalogCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPieceRateCatalogCache: TableInfo = TableInfo("piece_rate_catalog_cache",
            _columnsPieceRateCatalogCache, _foreignKeysPieceRateCatalogCache,
            _indicesPieceRateCatalogCache)
        val _existingPieceRateCatalogCache: TableInfo = read(connection, "piece_rate_catalog_cache")
        if (!_infoPieceRateCatalogCache.equals(_existingPieceRateCatalogCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |piece_rate_catalog_cache(com.my.carocushion.data.Database.DataModel.PieceRateCatalogCacheEntity).
              | Expected:
              |""".trimMargin() + _infoPieceRateCatalogCache + """
              |
              | Found:
              |""".trimMargin() + _existingPieceRateCatalogCache)
        }
        // employee_recycle_bin_cache expects the same layout as expense_recycle_bin_cache.
        val _columnsEmployeeRecycleBinCache: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmployeeRecycleBinCache.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 1, null, 1))
        _columnsEmployeeRecycleBinCache.put("userId", TableInfo.Column("userId", "INTEGER", true, 2, null, 1))
        _columnsEmployeeRecycleBinCache.put("payloadJson", TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1))
        _columnsEmployeeRecycleBinCache.put("cachedAtMillis", TableInfo.Column("cachedAtMillis", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysEmployeeRecycleBinCache: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmployeeRecycleBinCache: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEmployeeRecycleBinCache: TableInfo = TableInfo("employee_recycle_bin_cache",
            _columnsEmployeeRecycleBinCache, _foreignKeysEmployeeRecycleBinCache,
            _indicesEmployeeRecycleBinCache)
        val _existingEmployeeRecycleBinCache: TableInfo = read(connection, "employee_recycle_bin_cache")
        if (!_infoEmployeeRecycleBinCache.equals(_existingEmployeeRecycleBinCache)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |employee_recycle_bin_cache(com.my.carocushion.data.Database.DataModel.EmployeeRecycleBinCacheEntity).
              | Expected:
              |""".trimMargin() + _infoEmployeeRecycleBinCache + """
              |
              | Found:
              |""".trimMargin() + _existingEmployeeRecycleBinCache)
        }
        // expense_pdf_report_jobs expects 27 columns. jobId is the only key column, at position 1,
        // and every other column has position 0. The NOT NULL flags below must match the CREATE
        // statement one by one.
        val _columnsExpensePdfReportJobs: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpensePdfReportJobs.put("jobId", TableInfo.Column("jobId", "TEXT", true, 1, null, 1))
        _columnsExpensePdfReportJobs.put("companyId", TableInfo.Column("companyId", "INTEGER", true, 0, null, 1))
        _columnsExpensePdfReportJobs.put("userId", TableInfo.Column("userId", "INTEGER", true, 0, null, 1))
        _columnsExpensePdfReportJobs.put("kind", TableInfo.Column("kind", "TEXT", true, 0, null, 1))
        _columnsExpensePdfReportJobs.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsExpensePdfReportJobs.put("periodLabel", TableInfo.Column("periodLabel", "TEXT", true, 0, null, 1))
        _columnsExpensePdfReportJobs.put("typeLabel", TableInfo.Column("typeLabel", "TEXT", true, 0, null, 1))
        _columnsExpensePdfReportJobs.put("fromDate", TableInfo.Column("fromDate", "TEXT", true, 0, null, 1))
        _columnsExpensePdfReportJobs.put("toDate", TableInfo.Column("toDate", "TEXT", true, 0, null, 1))
        _columnsExpensePdfReportJobs.put("year", TableInfo.Column("year", "INTEGER", false, 0, null, 1))
        _columnsExpensePdfReportJobs.put("month", TableInfo.Column("month", "INTEGER", false, 0, null, 1))
        _columnsExpensePdfReportJobs.put("date", TableInfo.Column("date", "TEXT", false, 0, null, 1))
        _columnsExpensePdfReportJobs.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsExpensePdfReportJobs.put("entryCount", TableInfo.Column("entryCount", "INTEGER", true, 0, null, 1))
        _columnsExpensePdfReportJobs.put("filePath", TableInfo.Column("filePath", "TEXT", false, 0, null, 1))
        _columnsExpensePdfReportJobs.put("fileSizeBytes", TableInfo.Column("fileSizeBytes", "INTEGER", true, 0,
            null, 1))
        _columnsExpensePdfReportJobs.put("errorMessage", TableInfo.Column("errorMessage", "TEXT", false, 0, null,
            1))
        _columnsExpensePdfReportJobs.put("progressPercent", TableInfo.Column("progressPercent", "INTEGER", true, 0,
            null, 1))
        _columnsExpensePdfReportJobs.put("progressMessage", TableInfo.Column("progressMessage", "TEXT", false, 0,
            null, 1))
        _columnsExpensePdfReportJobs.put("generationStartedAt", TableInfo.Column("generationStartedAt", "TEXT",
            false, 0, null, 1))
        _columnsExpensePdfReportJobs.put("maxEntryIdAtStart", TableInfo.Column("maxEntryIdAtStart", "INTEGER",
            false, 0, null, 1))
        _columnsExpensePdfReportJobs.put("partsJson", TableInfo.Column("partsJson", "TEXT", false, 0, null, 1))
        _columnsExpensePdfReportJobs.put("checkpointJson", TableInfo.Column("checkpointJson", "TEXT", false, 0,
            null, 1))
        _columnsExpensePdfReportJobs.put("createdAtMillis", TableInfo.Column("createdAtMillis", "INTEGER", true, 0,
            null, 1))
        _columnsExpensePdfReportJobs.put("readyAtMillis", TableInfo.Column("readyAtMillis", "INTEGER", false, 0,
            null, 1))
        _columnsExpensePdfReportJobs.put("targetUserId", TableInfo.Column("targetUserId", "INTEGER", false, 0, null,
            1))
        _columnsExpensePdfReportJobs.put("reportScope", TableInfo.Column("reportScope", "TEXT", true, 0, null, 1))
        val _foreignKeysExpensePdfReportJobs: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExpensePdfReportJobs: MutableSet<TableInfo.Index> = mutableSetOf()
        // The one expected index covers companyId, userId and createdAtMillis, all ascending,
        // matching the CREATE INDEX statement for this table.
        _indicesExpensePdfReportJobs.add(TableInfo.Index("index_expense_pdf_report_jobs_companyId_userId_createdAtMillis",
            false, listOf("companyId", "userId", "createdAtMillis"),
            listOf("ASC", "ASC", "ASC")))
        val _infoExpensePdfReportJobs: TableInfo = TableInfo("expense_pdf_report_jobs",
            _columnsExpensePdfReportJobs, _foreignKeysExpensePdfReportJobs,
            _indicesExpensePdfReportJobs)
        val _existingExpensePdfReportJobs: TableInfo = read(connection, "expense_pdf_report_jobs")
        if (!_infoExpensePdfReportJobs.equals(_existingExpensePdfReportJobs)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expense_pdf_report_jobs(com.my.carocushion.data.Database.DataModel.ExpensePdfReportJobEntity).
              | Expected:
              |""".trimMargin() + _infoExpensePdfReportJobs + """
              |
              | Found:
              |""".trimMargin() + _existingExpensePdfReportJobs)
        }
        // This is reached only when all 34 tables have matched. A true result with a null message
        // tells Room the schema is valid.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Lists the 34 tables whose writes are reported to observers. The shadow-table and view maps are
   * empty because no FTS table or view is created here. A table left out of this list can still be
   * written, but observers are never told of its changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "user", "sales", "sales_list_meta",
        "sales_sync_queue", "sales_reports_meta", "retailers", "retailers_list_meta",
        "retailers_sync_queue", "retailer_ledger_meta", "retailer_ledger_bills",
        "retailer_payments_cache", "retailer_statement_cache", "retailer_payment_sync_queue",
        "payment_receivers_cache", "company_profile_cache", "expense_reports_meta", "expenses",
        "expenses_list_meta", "expenses_sync_queue", "expense_users_cache", "expense_parties_cache",
        "expense_recycle_bin_cache", "employees", "employees_list_meta", "employees_sync_queue",
        "employee_statement_cache", "employee_payments_cache", "employee_leaves_cache",
        "employee_attendance_cache", "employee_company_leaves_cache", "employee_piece_rates_cache",
        "piece_rate_catalog_cache", "employee_recycle_bin_cache", "expense_pdf_report_jobs")
  }

  /**
   * Deletes every row from the 34 tables and keeps the schema and room_master_table. The false
   * argument tells Room there are no foreign keys to handle during the clear, which matches the
   * empty foreign key sets checked in onValidateSchema.
   */
  public override fun clearAllTables() {
    super.performClear(false, "user", "sales", "sales_list_meta", "sales_sync_queue",
        "sales_reports_meta", "retailers", "retailers_list_meta", "retailers_sync_queue",
        "retailer_ledger_meta", "retailer_ledger_bills", "retailer_payments_cache",
        "retailer_statement_cache", "retailer_payment_sync_queue", "payment_receivers_cache",
        "company_profile_cache", "expense_reports_meta", "expenses", "expenses_list_meta",
        "expenses_sync_queue", "expense_users_cache", "expense_parties_cache",
        "expense_recycle_bin_cache", "employees", "employees_list_meta", "employees_sync_queue",
        "employee_statement_cache", "employee_payments_cache", "employee_leaves_cache",
        "employee_attendance_cache", "employee_company_leaves_cache", "employee_piece_rates_cache",
        "piece_rate_catalog_cache", "employee_recycle_bin_cache", "expense_pdf_report_jobs")
  }

  /**
   * Pairs each of the 11 DAO interfaces with the converter classes its implementation reports
   * needing. Room checks this map against the converters supplied when the database is built.
   * UserDao and ExpenseReportsDao read their list through a property and the others through a
   * getter call, but each entry is a list of converter classes.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.requiredConverters)
    _typeConvertersMap.put(SaleDao::class, SaleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SaleReportsDao::class, SaleReportsDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RetailerDao::class, RetailerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RetailerLedgerDao::class, RetailerLedgerDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CompanyDao::class, CompanyDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExpenseDao::class, ExpenseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExpenseReportsDao::class, ExpenseReportsDao_Impl.requiredConverters)
    _typeConvertersMap.put(EmployeeDao::class, EmployeeDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PieceRateCatalogDao::class, PieceRateCatalogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExpensePdfReportJobDao::class, ExpensePdfReportJobDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration spec classes are required, so the set is always empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * Returns an empty list, so moving from an older schema version depends on the migrations or
       * fallback the database builder is given.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns the value of its lazy field above, so repeated calls return the same DAO
   * object for the life of this database instance.
   */
  public override fun userDao(): UserDao = _userDao.value

  public override fun saleDao(): SaleDao = _saleDao.value

  public override fun saleReportsDao(): SaleReportsDao = _saleReportsDao.value

  public override fun retailerDao(): RetailerDao = _retailerDao.value

  public override fun retailerLedgerDao(): RetailerLedgerDao = _retailerLedgerDao.value

  public override fun companyDao(): CompanyDao = _companyDao.value

  public override fun expenseDao(): ExpenseDao = _expenseDao.value

  public override fun expenseReportsDao(): ExpenseReportsDao = _expenseReportsDao.value

  public override fun employeeDao(): EmployeeDao = _employeeDao.value

  public override fun pieceRateCatalogDao(): PieceRateCatalogDao = _pieceRateCatalogDao.value

  public override fun expensePdfReportJobDao(): ExpensePdfReportJobDao = _expensePdfReportJobDao.value
}
