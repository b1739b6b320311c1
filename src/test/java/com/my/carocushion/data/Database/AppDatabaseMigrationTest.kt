/*
 * Checks MIGRATION_19_20 on a real database file. The test opens a current version 20 database,
 * takes it back to the version 19 layout with plain SQLite, inserts a job the way version 19
 * stored it, then reopens through Room with every migration. It checks that the job is still found
 * by its date range and that the two new columns have their defaults. After each test the file is
 * deleted, so the next open builds a new one.
 */
package com.my.carocushion.data.Database

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.my.carocushion.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The plain Application stands in until the app's own BaseApplication is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseMigrationTest {
    private val context = RuntimeEnvironment.getApplication()
    private val name = context.getString(R.string.database_name)

    // Built as app/di/SwitchingFactory builds it: named file, every migration, no destructive fallback.
    private fun openAppDatabase(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, name)
            .addMigrations(*AppDatabaseMigrations.ALL)
            .build()

    @After
    fun deleteFile() {
        context.deleteDatabase(name)
    }

    @Test
    fun version19FileMigratesTo20KeepingPdfJobsFoundByTheirDateRange() = runBlocking {
        val fresh = openAppDatabase()
        // Opening creates the file at version 20; it must be closed before plain SQLite opens the
        // same file.
        assertEquals(20, fresh.openHelper.writableDatabase.version)
        fresh.close()

        // Take the v20 file back to v19: drop the two columns MIGRATION_19_20 adds, then store a
        // job the way a v19 build did.
        SQLiteDatabase.openDatabase(context.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            db.execSQL("ALTER TABLE `expense_pdf_report_jobs` DROP COLUMN `reportScope`")
            db.execSQL("ALTER TABLE `expense_pdf_report_jobs` DROP COLUMN `targetUserId`")
            // Only columns that exist at version 19 are listed: company 7, user 3, a MONTHLY
            // QUEUED job for May with progress 40.
            db.execSQL(
                "INSERT INTO expense_pdf_report_jobs (jobId, companyId, userId, kind, title, periodLabel, typeLabel, " +
                    "fromDate, toDate, status, entryCount, fileSizeBytes, progressPercent, createdAtMillis) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                arrayOf<Any>("job-may", 7, 3, "MONTHLY", "Expenses", "May 2024", "All", "2024-05-01", "2024-05-31",
                    "QUEUED", 12, 0, 40, 1_000L),
            )
            // Version 19 makes Room run the 19 to 20 migration on the next open instead of
            // treating the file as current.
            db.version = 19
        }

        val migrated = openAppDatabase()
        try {
            assertEquals(20, migrated.openHelper.writableDatabase.version)
            val jobs = migrated.expensePdfReportJobDao()
            // The QUEUED job is found by company, user, kind and the May range, so it counts as
            // active.
            val job = jobs.findActiveDuplicate(7, 3, "MONTHLY", "2024-05-01", "2024-05-31")
            assertEquals("job-may", job?.jobId)
            assertEquals(40, job?.progressPercent)
            // Rows from version 19 take scope COMPANY and no target user.
            assertEquals("COMPANY", job?.reportScope)
            assertNull(job?.targetUserId)
            // The same tenant and kind with a June range finds nothing, so the match depends on
            // the dates.
            assertNull(jobs.findActiveDuplicate(7, 3, "MONTHLY", "2024-06-01", "2024-06-30"))
        } finally {
            migrated.close()
        }
    }
}
