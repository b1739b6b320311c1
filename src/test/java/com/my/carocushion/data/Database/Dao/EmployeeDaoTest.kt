/*
 * Exercises EmployeeDao on the app's Room database. It covers three areas: the employee list cache
 * with its meta rows, one per filter and sort; the queue of employee changes waiting to be sent;
 * and the statement cache, keyed by the query's period. Every row carries a company id and a user
 * id, and each test checks that work on one tenant leaves the others' rows alone. A database is
 * opened before each test and its file deleted after.
 */
package com.my.carocushion.data.Database.Dao

import android.app.Application
import androidx.room.Room
import com.my.carocushion.R
import com.my.carocushion.data.Database.AppDatabase
import com.my.carocushion.data.Database.AppDatabaseMigrations
import com.my.carocushion.data.Database.DataModel.EmployeeEntity
import com.my.carocushion.data.Database.DataModel.EmployeeListMetaEntity
import com.my.carocushion.data.Database.DataModel.EmployeeStatementCacheEntity
import com.my.carocushion.data.Database.DataModel.EmployeeSyncQueueEntity
import com.my.carocushion.data.employee.EmployeeStatementQuery
import com.my.carocushion.data.employee.EmployeesQuery
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The plain Application stands in until the app's own BaseApplication is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmployeeDaoTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var database: AppDatabase
    private lateinit var dao: EmployeeDao

    @Before
    fun openDatabase() {
        database = Room.databaseBuilder(context, AppDatabase::class.java, context.getString(R.string.database_name))
            .addMigrations(*AppDatabaseMigrations.ALL)
            .build()
        dao = database.employeeDao()
    }

    @After
    fun closeDatabase() {
        database.close()
        context.deleteDatabase(context.getString(R.string.database_name))
    }

    /**
     * Company 7 and user 3 unless told otherwise; the JSON payload is built from the id and name
     * so it can be checked after a read.
     */
    private fun employee(id: Int, name: String, companyId: Int = 7) =
        EmployeeEntity(companyId, 3, id, name = name, payloadJson = """{"id":$id,"name":"$name"}""", updatedAtMillis = 1_000L)

    @Test
    fun replaceAllSwapsTheTenantsListAndMetaUnderTheScreensFilter() = runBlocking {
        val active = EmployeesQuery(status = "active")
        // The first list holds Zed and adam, with meta under the active filter: total 2, cached at
        // 500.
        dao.replaceAll(7, 3, listOf(employee(1, "Zed"), employee(2, "adam")), EmployeeListMetaEntity(7, 3, active.filterKey(), active.sort, 2, 500L))
        // A company 8 row, which replaceAll for company 7 must leave in place.
        dao.upsertEmployee(employee(9, "Other company", companyId = 8))
        // The second replaceAll drops Zed (id 1), keeps adam and adds Carl and bea; its meta
        // replaces the first with total 3 at 900.
        dao.replaceAll(
            7, 3,
            listOf(employee(3, "Carl"), employee(2, "adam"), employee(4, "bea")),
            EmployeeListMetaEntity(7, 3, active.filterKey(), active.sort, 3, 900L),
        )

        // Names sort without regard to case, and the first list's Zed is gone.
        assertEquals(listOf("adam", "bea", "Carl"), dao.getAll(7, 3).map { it.name })
        assertNull(dao.getById(7, 3, 1))
        assertEquals("""{"id":3,"name":"Carl"}""", dao.getById(7, 3, 3)?.payloadJson)
        // The other company's list is unchanged.
        assertEquals(listOf(9), dao.getAll(8, 3).map { it.employeeId })
        val meta = dao.getMeta(7, 3, active.filterKey(), active.sort)
        assertEquals(3, meta?.total)
        assertEquals(900L, meta?.cachedAtMillis)
        // Meta is keyed by the filter: the default query's key differs from the active one's, so
        // there is nothing stored under it.
        assertNull(dao.getMeta(7, 3, EmployeesQuery().filterKey(), active.sort))

        // Marking stale sets cachedAtMillis to 0 but keeps the meta row; deleting Carl leaves adam
        // and bea, ids 2 and 4 in name order.
        dao.markMetaStaleForTenant(7, 3)
        dao.deleteEmployee(7, 3, 3)
        assertEquals(0L, dao.getMeta(7, 3, active.filterKey(), active.sort)?.cachedAtMillis)
        assertEquals(listOf(2, 4), dao.getAll(7, 3).map { it.employeeId })
    }

    @Test
    fun syncQueueHandsOutDueItemsUntilTheyAreDeleted() = runBlocking {
        // enqueueSync returns the new row's id, which the later calls use.
        val create = dao.enqueueSync(EmployeeSyncQueueEntity(companyId = 7, userId = 3, operation = "CREATE", payloadJson = "{}", createdAtMillis = 100L))
        val update = dao.enqueueSync(EmployeeSyncQueueEntity(companyId = 7, userId = 3, operation = "UPDATE", employeeId = 5, createdAtMillis = 200L))
        // User 4's item is older but belongs to another tenant, so it never shows in user 3's
        // list.
        dao.enqueueSync(EmployeeSyncQueueEntity(companyId = 7, userId = 4, operation = "DELETE", employeeId = 6, createdAtMillis = 50L))
        assertEquals(listOf(create, update), dao.pendingSync(7, 3, 1_000L).map { it.id })

        // A failed send waits until its next retry time.
        dao.updateSyncRetry(create, 1, "offline", 5_000L)
        val due = dao.pendingSync(7, 3, 1_000L).single()
        assertEquals(update, due.id)
        assertEquals(5, due.employeeId)
        val retried = dao.pendingSync(7, 3, 5_000L).first { it.id == create }
        assertEquals(1, retried.retryCount)
        assertEquals("offline", retried.lastError)

        dao.deleteSync(update)
        assertEquals(listOf(create), dao.pendingSync(7, 3, 5_000L).map { it.id })
        // Only company 7, user 3 is cleared; user 4's DELETE remains.
        dao.deleteSyncForTenant(7, 3)
        // Long.MAX_VALUE as the current time makes every waiting item due, so an empty list means
        // the rows are gone.
        assertTrue(dao.pendingSync(7, 3, Long.MAX_VALUE).isEmpty())
        assertEquals(listOf("DELETE"), dao.pendingSync(7, 4, Long.MAX_VALUE).map { it.operation })
    }

    @Test
    fun statementCacheIsKeptPerDateRangeOfTheQuery() = runBlocking {
        val may = EmployeeStatementQuery(employeeId = 5, fromDate = "2024-05-01", toDate = "2024-05-31")
        // June is the same query with another date range, so it gets its own period key.
        val june = may.copy(fromDate = "2024-06-01", toDate = "2024-06-30")
        dao.upsertStatement(EmployeeStatementCacheEntity(7, 3, 5, may.periodKey(), """{"month":5}""", 1_000L))
        dao.upsertStatement(EmployeeStatementCacheEntity(7, 3, 5, june.periodKey(), """{"month":6}""", 2_000L))

        assertEquals("""{"month":5}""", dao.getStatement(7, 3, 5, may.periodKey())?.payloadJson)
        assertEquals("""{"month":6}""", dao.getStatement(7, 3, 5, june.periodKey())?.payloadJson)
        // A desc sort gives a different period key, so the sort is part of the key as well as the
        // dates.
        assertNull(dao.getStatement(7, 3, 5, may.copy(sort = "desc").periodKey()))
        // Employee 6 has no statement for the same period.
        assertNull(dao.getStatement(7, 3, 6, may.periodKey()))

        // Marks every period of employee 5 stale: June's cachedAtMillis becomes 0 while its
        // payload stays.
        dao.markStatementStale(7, 3, 5)
        assertEquals(0L, dao.getStatement(7, 3, 5, june.periodKey())?.cachedAtMillis)
        // Deletes the company's statements for all users and employees.
        dao.deleteStatementForCompany(7)
        assertNull(dao.getStatement(7, 3, 5, may.periodKey()))
    }
}
