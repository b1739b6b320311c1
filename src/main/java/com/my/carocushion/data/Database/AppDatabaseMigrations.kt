/*
 * Holds the hand-written Room schema upgrades for the app's local SQLite database, one Migration
 * object per step from version 1 up to version 20, gathered into a single array at the end. Each
 * step receives the open SupportSQLiteDatabase and issues raw SQL through execSQL. Room picks
 * steps by their start and end versions and runs them one after another until the installed schema
 * reaches the target version. Most steps only add tables and indexes; 2→3 rebuilds two tables to
 * add a userId key column, 10→11 drops a table, 13→14 does nothing and 19→20 adds columns. After
 * the last step Room checks the tables against the schema it expects from its entity classes, so
 * the names, types, nullability, keys and index names written here have to agree with those
 * classes.
 */
package com.my.carocushion.data.Database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Every member is a val built once on first access, and each Migration carries only its from/to
 * version pair plus the SQL it runs.
 */
object AppDatabaseMigrations {
    /**
     * Step 1→2 introduces the sales cache keyed by (companyId, saleId), and sales_list_meta, which
     * records the lastPage and total counters of a cached list per company and filter.
     */
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        // The statements run in sequence; if one throws, the exception leaves migrate and the
        // statements after it do not run.
        override fun migrate(db: SupportSQLiteDatabase) {
            // paymentMode and saleDate are the columns the indexes below cover, while payloadJson,
            // the only NOT NULL text column, holds a whole record.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `sales` (
                    `companyId` INTEGER NOT NULL,
                    `saleId` INTEGER NOT NULL,
                    `paymentMode` TEXT,
                    `saleDate` TEXT,
                    `invoiceNumber` TEXT,
                    `customerName` TEXT,
                    `totalAmount` REAL,
                    `payloadJson` TEXT NOT NULL,
                    `updatedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `saleId`)
                )
                """.trimIndent()
            )
            // These three indexes belong to the version-2 shape only: the 2→3 step drops the
            // table, which removes every index on it, then recreates indexes under names that
            // include userId.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_companyId` ON `sales` (`companyId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_companyId_paymentMode` ON `sales` (`companyId`, `paymentMode`)")
            // Each composite index starts with companyId, so SQLite can use it for a query that
            // filters on companyId alone or on companyId plus the second column, but not on the
            // second column alone.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_companyId_saleDate` ON `sales` (`companyId`, `saleDate`)")

            // The key (companyId, filterKey) allows one meta row per filter per company; a second
            // row with the same pair violates the primary key.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `sales_list_meta` (
                    `companyId` INTEGER NOT NULL,
                    `filterKey` TEXT NOT NULL,
                    `summaryJson` TEXT,
                    `lastPage` INTEGER NOT NULL,
                    `total` INTEGER NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `filterKey`)
                )
                """.trimIndent()
            )
        }
    }

    /**
     * Step 2→3 scopes the sales caches by userId and adds a sales sync queue. SQLite cannot change
     * a table's primary key in place, so each affected table is rebuilt: create a _new copy, copy
     * the rows over, drop the old table, rename the copy.
     */
    val MIGRATION_2_3: Migration = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The new key (companyId, userId, saleId) lets the same saleId be cached once per user
            // within a company.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `sales_new` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `saleId` INTEGER NOT NULL,
                    `paymentMode` TEXT,
                    `saleDate` TEXT,
                    `invoiceNumber` TEXT,
                    `customerName` TEXT,
                    `totalAmount` REAL,
                    `payloadJson` TEXT NOT NULL,
                    `updatedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `saleId`)
                )
                """.trimIndent()
            )
            // Existing rows have no user, so each gets userId 0; for example a version-2 row
            // (companyId 7, saleId 42) becomes (7, 0, 42). Because the old key (companyId, saleId)
            // was unique, adding a constant column keeps every copied row unique under the new
            // three-part key, so this INSERT cannot hit a key conflict.
            db.execSQL(
                """
                INSERT INTO `sales_new` (
                    `companyId`, `userId`, `saleId`, `paymentMode`, `saleDate`,
                    `invoiceNumber`, `customerName`, `totalAmount`, `payloadJson`, `updatedAtMillis`
                )
                SELECT
                    `companyId`, 0, `saleId`, `paymentMode`, `saleDate`,
                    `invoiceNumber`, `customerName`, `totalAmount`, `payloadJson`, `updatedAtMillis`
                FROM `sales`
                """.trimIndent()
            )
            // The drop must come after the copy or the cached sales would be lost; if the INSERT
            // throws, execSQL propagates the exception and this line is never reached. The drop
            // also removes the three indexes created in 1→2.
            db.execSQL("DROP TABLE `sales`")
            // Renaming gives the rebuilt table the name `sales` again, which the indexes below and
            // every query refer to.
            db.execSQL("ALTER TABLE `sales_new` RENAME TO `sales`")
            // These replace the version-2 indexes with userId inserted after companyId, matching
            // the leading columns of the new key.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_companyId_userId` ON `sales` (`companyId`, `userId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_companyId_userId_paymentMode` ON `sales` (`companyId`, `userId`, `paymentMode`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_companyId_userId_saleDate` ON `sales` (`companyId`, `userId`, `saleDate`)")

            // The meta key widens from (companyId, filterKey) to five columns, so one company and
            // user can hold separate paging metadata for each combination of filter, search text
            // and sort order; highestLoadedPage is new.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `sales_list_meta_new` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `filterKey` TEXT NOT NULL,
                    `searchKey` TEXT NOT NULL,
                    `sortKey` TEXT NOT NULL,
                    `summaryJson` TEXT,
                    `lastPage` INTEGER NOT NULL,
                    `total` INTEGER NOT NULL,
                    `highestLoadedPage` INTEGER NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `filterKey`, `searchKey`, `sortKey`)
                )
                """.trimIndent()
            )
            // Each old meta row is carried over as userId 0, an empty searchKey, sortKey
            // 'latest_first' and highestLoadedPage 1, with summaryJson, lastPage, total and
            // cachedAtMillis kept. A version-2 row (7, F) thus becomes (7, 0, F, '',
            // 'latest_first'); since (companyId, filterKey) was unique, the widened key stays
            // unique too.
            db.execSQL(
                """
                INSERT INTO `sales_list_meta_new` (
                    `companyId`, `userId`, `filterKey`, `searchKey`, `sortKey`,
                    `summaryJson`, `lastPage`, `total`, `highestLoadedPage`, `cachedAtMillis`
                )
                SELECT
                    `companyId`, 0, `filterKey`, '', 'latest_first',
                    `summaryJson`, `lastPage`, `total`, 1, `cachedAtMillis`
                FROM `sales_list_meta`
                """.trimIndent()
            )
            // Same order as for sales: the old table is dropped only after the copy has run, then
            // the copy takes over the old name.
            db.execSQL("DROP TABLE `sales_list_meta`")
            db.execSQL("ALTER TABLE `sales_list_meta_new` RENAME TO `sales_list_meta`")

            // New outbound queue for sales changes. AUTOINCREMENT makes SQLite hand out
            // ever-increasing ids that are not reused after deletion, so id order follows
            // insertion order. saleId and payloadJson are nullable, while retryCount and
            // nextRetryAtMillis must always hold a value.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `sales_sync_queue` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `operation` TEXT NOT NULL,
                    `saleId` INTEGER,
                    `payloadJson` TEXT,
                    `createdAtMillis` INTEGER NOT NULL,
                    `retryCount` INTEGER NOT NULL,
                    `lastError` TEXT,
                    `nextRetryAtMillis` INTEGER NOT NULL
                )
                """.trimIndent()
            )
            // Lets pending entries be looked up per company and user without scanning the whole
            // queue.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_sync_queue_companyId_userId` ON `sales_sync_queue` (`companyId`, `userId`)")
            // A separate single-column index on nextRetryAtMillis serves lookups or ordering by
            // retry time across all companies and users.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_sync_queue_nextRetryAtMillis` ON `sales_sync_queue` (`nextRetryAtMillis`)")
        }
    }

    /**
     * Step 3→4 only adds sales_reports_meta, a per-user store of whole JSON payloads keyed by a
     * free-form cacheKey, with no index beyond the primary key.
     */
    val MIGRATION_3_4: Migration = object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `sales_reports_meta` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `cacheKey` TEXT NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `cacheKey`)
                )
                """.trimIndent()
            )
        }
    }

    // ── Version 4 → 5 ──────────────────────────────────────────────────────────
    val MIGRATION_4_5: Migration = object : Migration(4, 5) {
        // Adds the retailer tables in the same three-table layout sales reached in 2→3: a row
        // cache, list metadata and a sync queue, all keyed first by companyId and userId.
        override fun migrate(db: SupportSQLiteDatabase) {
            // Unlike sales, retailers has userId from the start, so no rebuild or copy is needed.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `retailers` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `retailerId` INTEGER NOT NULL,
                    `name` TEXT,
                    `mobile` TEXT,
                    `type` TEXT,
                    `status` TEXT,
                    `payloadJson` TEXT NOT NULL,
                    `updatedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `retailerId`)
                )
                """.trimIndent()
            )
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_retailers_companyId_userId` ON `retailers` (`companyId`, `userId`)")
            // The name index serves lookups or ordering by name within one company and user.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_retailers_companyId_userId_name` ON `retailers` (`companyId`, `userId`, `name`)")

            // retailers_list_meta has sortKey but, unlike sales_list_meta, no searchKey,
            // summaryJson, lastPage or highestLoadedPage; only total and cachedAtMillis are stored
            // per filter and sort.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `retailers_list_meta` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `filterKey` TEXT NOT NULL,
                    `sortKey` TEXT NOT NULL,
                    `total` INTEGER NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `filterKey`, `sortKey`)
                )
                """.trimIndent()
            )

            // Same queue layout as sales_sync_queue, with retailerId as the optional target id.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `retailers_sync_queue` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `operation` TEXT NOT NULL,
                    `retailerId` INTEGER,
                    `payloadJson` TEXT,
                    `createdAtMillis` INTEGER NOT NULL,
                    `retryCount` INTEGER NOT NULL,
                    `lastError` TEXT,
                    `nextRetryAtMillis` INTEGER NOT NULL
                )
                """.trimIndent()
            )
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_retailers_sync_queue_companyId_userId` ON `retailers_sync_queue` (`companyId`, `userId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_retailers_sync_queue_nextRetryAtMillis` ON `retailers_sync_queue` (`nextRetryAtMillis`)")
        }
    }

    // ── Version 5 → 6 ──────────────────────────────────────────────────────────
    val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        // Step 5→6 adds the retailer ledger: per-retailer paging metadata, the ledger's bill rows,
        // a payments cache, a statement cache keyed by cacheKey, and a queue for outgoing payment
        // changes.
        override fun migrate(db: SupportSQLiteDatabase) {
            // One meta row per retailer per user; retailerJson and summaryJson are nullable, so a
            // row can hold paging counters with either JSON absent.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `retailer_ledger_meta` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `retailerId` INTEGER NOT NULL,
                    `summaryJson` TEXT,
                    `retailerJson` TEXT,
                    `lastPage` INTEGER NOT NULL,
                    `total` INTEGER NOT NULL,
                    `highestLoadedPage` INTEGER NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `retailerId`)
                )
                """.trimIndent()
            )

            // Bills are keyed by retailerId and saleId together, so the same saleId may appear
            // under several retailers for one user without conflict.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `retailer_ledger_bills` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `retailerId` INTEGER NOT NULL,
                    `saleId` INTEGER NOT NULL,
                    `saleDate` TEXT,
                    `payloadJson` TEXT NOT NULL,
                    `updatedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `retailerId`, `saleId`)
                )
                """.trimIndent()
            )
            // Covers fetching all bills of one retailer for a given company and user.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_retailer_ledger_bills_companyId_userId_retailerId` ON `retailer_ledger_bills` (`companyId`, `userId`, `retailerId`)")

            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `retailer_payments_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `retailerId` INTEGER NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `retailerId`)
                )
                """.trimIndent()
            )

            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `retailer_statement_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `retailerId` INTEGER NOT NULL,
                    `cacheKey` TEXT NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `retailerId`, `cacheKey`)
                )
                """.trimIndent()
            )

            // Unlike the other queues, retailerId here is NOT NULL, so every queued payment change
            // names its retailer, while paymentId is nullable.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `retailer_payment_sync_queue` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `retailerId` INTEGER NOT NULL,
                    `operation` TEXT NOT NULL,
                    `paymentId` INTEGER,
                    `payloadJson` TEXT,
                    `createdAtMillis` INTEGER NOT NULL,
                    `retryCount` INTEGER NOT NULL,
                    `lastError` TEXT,
                    `nextRetryAtMillis` INTEGER NOT NULL
                )
                """.trimIndent()
            )
            // Same pair of indexes as the other queues: one per company and user, one by retry
            // time.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_retailer_payment_sync_queue_companyId_userId` ON `retailer_payment_sync_queue` (`companyId`, `userId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_retailer_payment_sync_queue_nextRetryAtMillis` ON `retailer_payment_sync_queue` (`nextRetryAtMillis`)")
        }
    }

    /**
     * Step 6→7 adds a single payment receivers payload per company and user.
     */
    val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `payment_receivers_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`)
                )
                """.trimIndent()
            )
        }
    }

    // ── Version 7 → 8 ──────────────────────────────────────────────────────────
    val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        // Same two-column key as payment_receivers_cache: one company profile payload per company
        // and user.
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `company_profile_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`)
                )
                """.trimIndent()
            )
        }
    }

    // ── Version 8 → 9 ──────────────────────────────────────────────────────────
    val MIGRATION_8_9: Migration = object : Migration(8, 9) {
        // Both tables share one shape keyed by cacheKey, so a user may hold any number of cached
        // results per company, one per distinct key.
        override fun migrate(db: SupportSQLiteDatabase) {
            // Expense list cache
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expense_list_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `cacheKey` TEXT NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `cacheKey`)
                )
                """.trimIndent()
            )

            // Expense reports cache
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expense_reports_meta` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `cacheKey` TEXT NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `cacheKey`)
                )
                """.trimIndent()
            )
        }
    }

    // ── Version 9 → 10 ────────────────────────────────────────────────────────
    // Additive `expenses` + `expenses_list_meta` tables
    // plus an `expenses_sync_queue`.
    val MIGRATION_9_10: Migration = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // expenses carries typed copies of entryDate, direction, category, scope, amount and
            // description next to payloadJson.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expenses` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `expenseId` INTEGER NOT NULL,
                    `entryDate` TEXT,
                    `direction` TEXT,
                    `category` TEXT,
                    `scope` TEXT,
                    `amount` REAL,
                    `description` TEXT,
                    `payloadJson` TEXT NOT NULL,
                    `updatedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `expenseId`)
                )
                """.trimIndent()
            )
            // The entryDate and direction indexes each lead with companyId and userId, so they
            // serve queries already restricted to one company and user.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_expenses_companyId_userId` ON `expenses` (`companyId`, `userId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_expenses_companyId_userId_entryDate` ON `expenses` (`companyId`, `userId`, `entryDate`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_expenses_companyId_userId_direction` ON `expenses` (`companyId`, `userId`, `direction`)")

            // expenses_list_meta keys on filterKey and searchKey but has no sortKey, unlike
            // sales_list_meta.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expenses_list_meta` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `filterKey` TEXT NOT NULL,
                    `searchKey` TEXT NOT NULL,
                    `summaryJson` TEXT,
                    `lastPage` INTEGER NOT NULL,
                    `total` INTEGER NOT NULL,
                    `highestLoadedPage` INTEGER NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `filterKey`, `searchKey`)
                )
                """.trimIndent()
            )

            // Same queue layout as sales_sync_queue, with expenseId as the optional target id.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expenses_sync_queue` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `operation` TEXT NOT NULL,
                    `expenseId` INTEGER,
                    `payloadJson` TEXT,
                    `createdAtMillis` INTEGER NOT NULL,
                    `retryCount` INTEGER NOT NULL,
                    `lastError` TEXT,
                    `nextRetryAtMillis` INTEGER NOT NULL
                )
                """.trimIndent()
            )
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_expenses_sync_queue_companyId_userId` ON `expenses_sync_queue` (`companyId`, `userId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_expenses_sync_queue_nextRetryAtMillis` ON `expenses_sync_queue` (`nextRetryAtMillis`)")
        }
    }

    /**
     * Step 10→11 removes the expense list cache added in 8→9 and adds two single-payload caches;
     * expense_reports_meta from that same step is left in place.
     */
    val MIGRATION_10_11: Migration = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Drop the old expense_list_cache table
            db.execSQL("DROP TABLE IF EXISTS `expense_list_cache`")

            // IF EXISTS on the drop above means a database without that table still upgrades
            // without error; any rows it held are discarded, not moved.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expense_users_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`)
                )
                """.trimIndent()
            )
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expense_parties_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`)
                )
                """.trimIndent()
            )
        }
    }

    /**
     * Step 11→12 adds one expense recycle bin payload per company and user.
     */
    val MIGRATION_11_12: Migration = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expense_recycle_bin_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`)
                )
                """.trimIndent()
            )
        }
    }

    // ── Version 12 → 13 ───────────────────────────────────────────────────────
    // Employees list + cached statement + sync queue.
    val MIGRATION_12_13: Migration = object : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // employees follows the retailers pattern, with wageType in place of type as an extra
            // typed column.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `employees` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `employeeId` INTEGER NOT NULL,
                    `name` TEXT,
                    `mobile` TEXT,
                    `status` TEXT,
                    `wageType` TEXT,
                    `payloadJson` TEXT NOT NULL,
                    `updatedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `employeeId`)
                )
                """.trimIndent()
            )
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_employees_companyId_userId` ON `employees` (`companyId`, `userId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_employees_companyId_userId_name` ON `employees` (`companyId`, `userId`, `name`)")

            // Like retailers_list_meta, this stores only total and cachedAtMillis per filter and
            // sort.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `employees_list_meta` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `filterKey` TEXT NOT NULL,
                    `sortKey` TEXT NOT NULL,
                    `total` INTEGER NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `filterKey`, `sortKey`)
                )
                """.trimIndent()
            )

            // Same queue layout as the others, with employeeId as the optional target id.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `employees_sync_queue` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `operation` TEXT NOT NULL,
                    `employeeId` INTEGER,
                    `payloadJson` TEXT,
                    `createdAtMillis` INTEGER NOT NULL,
                    `retryCount` INTEGER NOT NULL,
                    `lastError` TEXT,
                    `nextRetryAtMillis` INTEGER NOT NULL
                )
                """.trimIndent()
            )
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_employees_sync_queue_companyId_userId` ON `employees_sync_queue` (`companyId`, `userId`)")
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_employees_sync_queue_nextRetryAtMillis` ON `employees_sync_queue` (`nextRetryAtMillis`)")

            // Statements are cached per employee and periodKey, so different periods of the same
            // employee live in separate rows.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `employee_statement_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `employeeId` INTEGER NOT NULL,
                    `periodKey` TEXT NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `employeeId`, `periodKey`)
                )
                """.trimIndent()
            )
        }
    }

    // ── Version 13 → 14 ───────────────────────────────────────────────────────
    // No schema change.
    val MIGRATION_13_14: Migration = object : Migration(13, 14) {
        // Still required: Room needs a registered step for each version gap on the upgrade path,
        // and without this object a database at version 13 would have no migration across 14.
        override fun migrate(db: SupportSQLiteDatabase) = Unit
    }

    // ── Version 14 → 15 ───────────────────────────────────────────────────────
    // Per-employee payments and leaves caches.
    val MIGRATION_14_15: Migration = object : Migration(14, 15) {
        // The payments cache holds one payload per employee, while the leaves cache below is split
        // further by periodKey.
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `employee_payments_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `employeeId` INTEGER NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `employeeId`)
                )
                """.trimIndent()
            )
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `employee_leaves_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `employeeId` INTEGER NOT NULL,
                    `periodKey` TEXT NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `employeeId`, `periodKey`)
                )
                """.trimIndent()
            )
        }
    }

    /**
     * Step 15→16 adds attendance per employee and period, company-wide leaves per period with no
     * employeeId, and piece rates per employee.
     */
    val MIGRATION_15_16: Migration = object : Migration(15, 16) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `employee_attendance_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `employeeId` INTEGER NOT NULL,
                    `periodKey` TEXT NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `employeeId`, `periodKey`)
                )
                """.trimIndent()
            )
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `employee_company_leaves_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `periodKey` TEXT NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `periodKey`)
                )
                """.trimIndent()
            )
            // Piece rates have no periodKey, so there is one payload per employee.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `employee_piece_rates_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `employeeId` INTEGER NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`, `employeeId`)
                )
                """.trimIndent()
            )
        }
    }

    /**
     * Step 16→17 adds one piece rate catalog payload per company and user.
     */
    val MIGRATION_16_17: Migration = object : Migration(16, 17) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `piece_rate_catalog_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`)
                )
                """.trimIndent()
            )
        }
    }

    /**
     * Step 17→18 adds an employee recycle bin cache with the same two-column key as the expense
     * one from 11→12.
     */
    val MIGRATION_17_18: Migration = object : Migration(17, 18) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `employee_recycle_bin_cache` (
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `payloadJson` TEXT NOT NULL,
                    `cachedAtMillis` INTEGER NOT NULL,
                    PRIMARY KEY(`companyId`, `userId`)
                )
                """.trimIndent()
            )
        }
    }

    /**
     * Step 18→19 adds a table of PDF report jobs keyed by a text jobId rather than by company and
     * user, so a job row is found by its id alone and companyId and userId are plain columns.
     */
    val MIGRATION_18_19: Migration = object : Migration(18, 19) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // filePath, errorMessage, readyAtMillis, partsJson, checkpointJson, year, month and
            // date may be NULL, while status, entryCount, fileSizeBytes, progressPercent and
            // createdAtMillis are NOT NULL and need a value on every insert.
            db.execSQL(
                """
                CREATE TABLE IF NOT EXISTS `expense_pdf_report_jobs` (
                    `jobId` TEXT NOT NULL,
                    `companyId` INTEGER NOT NULL,
                    `userId` INTEGER NOT NULL,
                    `kind` TEXT NOT NULL,
                    `title` TEXT NOT NULL,
                    `periodLabel` TEXT NOT NULL,
                    `typeLabel` TEXT NOT NULL,
                    `fromDate` TEXT NOT NULL,
                    `toDate` TEXT NOT NULL,
                    `year` INTEGER,
                    `month` INTEGER,
                    `date` TEXT,
                    `status` TEXT NOT NULL,
                    `entryCount` INTEGER NOT NULL,
                    `filePath` TEXT,
                    `fileSizeBytes` INTEGER NOT NULL,
                    `errorMessage` TEXT,
                    `progressPercent` INTEGER NOT NULL,
                    `progressMessage` TEXT,
                    `generationStartedAt` TEXT,
                    `maxEntryIdAtStart` INTEGER,
                    `partsJson` TEXT,
                    `checkpointJson` TEXT,
                    `createdAtMillis` INTEGER NOT NULL,
                    `readyAtMillis` INTEGER,
                    PRIMARY KEY(`jobId`)
                )
                """.trimIndent()
            )
            // Serves listing one user's jobs within a company in createdAtMillis order.
            db.execSQL(
                "CREATE INDEX IF NOT EXISTS `index_expense_pdf_report_jobs_companyId_userId_createdAtMillis` " +
                    "ON `expense_pdf_report_jobs` (`companyId`, `userId`, `createdAtMillis`)"
            )
        }
    }

    /**
     * Step 19→20 alters the job table in place rather than rebuilding it, since columns are only
     * added.
     */
    val MIGRATION_19_20: Migration = object : Migration(19, 20) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Added without a default, so every existing job gets NULL for targetUserId.
            db.execSQL("ALTER TABLE `expense_pdf_report_jobs` ADD COLUMN `targetUserId` INTEGER")
            // SQLite only accepts ADD COLUMN with NOT NULL when a non-null DEFAULT is given; each
            // existing job row is filled with 'COMPANY', and the default also applies to later
            // inserts that omit the column.
            db.execSQL(
                "ALTER TABLE `expense_pdf_report_jobs` ADD COLUMN `reportScope` TEXT NOT NULL DEFAULT 'COMPANY'"
            )
        }
    }

    /**
     * Lists all 19 steps, from 1→2 through 19→20 without a gap, so a database at any version from
     * 1 to 19 can reach 20. Room keys migrations by their start and end versions, so array order
     * does not change which step runs. A new schema version needs its own Migration appended here,
     * or Room finds no path to it.
     */
    val ALL: Array<Migration> = arrayOf(
        MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5,
        MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10,
        MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14,
        MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20
    )
}
