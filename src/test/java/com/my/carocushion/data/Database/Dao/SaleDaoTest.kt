/*
 * Exercises SaleDao against an on-disk Room AppDatabase built with every migration, under
 * Robolectric so Android's SQLite runs on the JVM. Each test opens a fresh database and deletes
 * its file afterwards. The sale and meta helpers default to company 7 and user 3. User 4 is the
 * neighbour whose rows must never be touched. The tests cover paged filter writes that replace
 * only their own slice, the sync queue's due times and per-sale deletes, and stale marking that
 * zeroes timestamps but keeps data.
 */
package com.my.carocushion.data.Database.Dao

import android.app.Application
import androidx.room.Room
import com.my.carocushion.R
import com.my.carocushion.data.Database.AppDatabase
import com.my.carocushion.data.Database.AppDatabaseMigrations
import com.my.carocushion.data.Database.DataModel.SaleEntity
import com.my.carocushion.data.Database.DataModel.SaleListMetaEntity
import com.my.carocushion.data.Database.DataModel.SaleSyncQueueEntity
import com.my.carocushion.data.sales.SalesQuery
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The plain Application stands in until the app's own BaseApplication is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SaleDaoTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var database: AppDatabase
    private lateinit var dao: SaleDao

    @Before
    fun openDatabase() {
        database = Room.databaseBuilder(context, AppDatabase::class.java, context.getString(R.string.database_name))
            .addMigrations(*AppDatabaseMigrations.ALL)
            .build()
        dao = database.saleDao()
    }

    @After
    fun closeDatabase() {
        database.close()
        // Deleting the file after closing keeps tests independent: without it the next
        // openDatabase would reopen this test's rows under the same name.
        context.deleteDatabase(context.getString(R.string.database_name))
    }

    /**
     * Positional arguments are company 7, the user and the sale id. totalAmount is id times 100,
     * so sale 6 is stored with 600.0, which the later getById check relies on.
     */
    private fun sale(id: Int, mode: String, date: String, userId: Int = 3) =
        SaleEntity(7, userId, id, paymentMode = mode, saleDate = date, totalAmount = id * 100.0, payloadJson = """{"id":$id}""", updatedAtMillis = 1_000L)

    // Meta as SalesRepository stores it: the payment filter key, an empty search key and the sort.
    private fun meta(filterKey: String, page: Int) =
        SaleListMetaEntity(7, 3, filterKey, "", SalesQuery.SORT_LATEST, null, lastPage = 3, total = 45, highestLoadedPage = page, cachedAtMillis = 900L)

    @Test
    fun filterPagesReplaceOnlyTheirPaymentModeAndKeepTheirPagingMeta() = runBlocking {
        dao.upsertSales(listOf(sale(1, "CASH", "2024-05-01"), sale(2, "UPI", "2024-05-02"), sale(3, "Cash", "2024-05-03")))
        dao.upsertSale(sale(1, "cash", "2024-05-01", userId = 4))

        // Page 1 of the cash filter replaces every cash sale of the tenant, whatever its case.
        dao.replaceFilterPage(7, 3, "cash", true, listOf(sale(4, "cash", "2024-05-10"), sale(5, "cash", "2024-05-12")), meta("cash", 1))
        // Sales 1 (CASH) and 3 (Cash) were removed, so payment matching ignores case on both the
        // replace and the query. 5 comes before 4 because 2024-05-12 is later than 2024-05-10.
        assertEquals(listOf(5, 4), dao.getByPayment(7, 3, "CASH").map { it.saleId })
        assertEquals(listOf(5, 4, 2), dao.getAll(7, 3).map { it.saleId })
        assertEquals(listOf(1), dao.getAll(7, 4).map { it.saleId })

        // Page 2 is added to page 1, newest sale date first.
        dao.replaceFilterPage(7, 3, "cash", false, listOf(sale(6, "cash", "2024-04-30")), meta("cash", 2))
        // With the first-page flag false nothing is deleted, and sale 6 (2024-04-30) lands after 5
        // and 4.
        assertEquals(listOf(5, 4, 6), dao.getByPayment(7, 3, "cash").map { it.saleId })
        assertEquals(600.0, dao.getById(7, 3, 6)?.totalAmount)
        val stored = dao.getMeta(7, 3, "cash", "", SalesQuery.SORT_LATEST)
        assertEquals(2, stored?.highestLoadedPage)
        assertEquals(3, stored?.lastPage)
        assertEquals(45, stored?.total)
        // Meta is keyed by sort as well as by filter and search, so the oldest-first key has no
        // row when only latest-sort pages were stored.
        assertNull(dao.getMeta(7, 3, "cash", "", SalesQuery.SORT_OLDEST))

        // The unfiltered page clears the whole tenant, other users keep theirs.
        dao.replaceFilterPage(7, 3, null, true, listOf(sale(8, "UPI", "2024-06-01")), meta("all", 1))
        assertEquals(listOf(8), dao.getAll(7, 3).map { it.saleId })
        assertEquals(listOf(1), dao.getAll(7, 4).map { it.saleId })
    }

    @Test
    fun syncQueueServesDueItemsAndQueuedUpdates() = runBlocking {
        val create = dao.enqueueSync(SaleSyncQueueEntity(companyId = 7, userId = 3, operation = "CREATE", payloadJson = "{}", createdAtMillis = 100L))
        val waiting = dao.enqueueSync(SaleSyncQueueEntity(companyId = 7, userId = 3, operation = "UPDATE", saleId = 4, createdAtMillis = 200L, nextRetryAtMillis = 5_000L))
        val update4 = dao.enqueueSync(SaleSyncQueueEntity(companyId = 7, userId = 3, operation = "UPDATE", saleId = 4, createdAtMillis = 300L))
        val update9 = dao.enqueueSync(SaleSyncQueueEntity(companyId = 7, userId = 3, operation = "UPDATE", saleId = 9, createdAtMillis = 400L))
        dao.enqueueSync(SaleSyncQueueEntity(companyId = 7, userId = 4, operation = "UPDATE", saleId = 11, createdAtMillis = 50L))

        // At time 1000 the item retrying at 5000 is not yet due and user 4's item is out of scope.
        // The rest come back in createdAt order 100, 300, 400.
        assertEquals(listOf(create, update4, update9), dao.pendingSync(7, 3, 1_000L).map { it.id })
        // At exactly 5000 the waiting item is due, so a retry time equal to now counts, and it
        // slots in by its createdAt of 200.
        assertEquals(listOf(create, waiting, update4, update9), dao.pendingSync(7, 3, 5_000L).map { it.id })
        // Two queued updates of sale 4 give a single 4. The ids are sorted because the query's
        // order isn't asserted.
        assertEquals(listOf(4, 9), dao.pendingUpdateSaleIds(7, 3).sorted())

        // As SaleUpdater does before queueing a newer edit of sale 4.
        dao.deleteSyncForSaleOp(7, 3, "UPDATE", 4)
        // Both UPDATE rows of sale 4 are gone, the waiting one as well as the due one.
        assertEquals(listOf(9), dao.pendingUpdateSaleIds(7, 3))

        dao.updateSyncRetry(create, 2, "timeout", 9_000L)
        assertEquals(listOf(update9), dao.pendingSync(7, 3, 5_000L).map { it.id })
        val retried = dao.pendingSync(7, 3, 9_000L).first()
        assertEquals(create, retried.id)
        assertEquals(2, retried.retryCount)
        assertEquals("timeout", retried.lastError)

        dao.deleteSync(create)
        dao.deleteSync(update9)
        // Long.MAX_VALUE makes every remaining retry time due, so the empty list proves the rows
        // were deleted rather than postponed.
        assertEquals(emptyList<Long>(), dao.pendingSync(7, 3, Long.MAX_VALUE).map { it.id })
        assertEquals(listOf(11), dao.pendingUpdateSaleIds(7, 4))
    }

    @Test
    fun markingStaleZeroesOnlyTheTenantsTimestamps() = runBlocking {
        dao.upsertSaleAndMeta(sale(1, "cash", "2024-05-01"), meta("all", 1))
        dao.upsertSale(sale(2, "cash", "2024-05-01", userId = 4))

        // Both calls are needed, because sales and list meta each carry their own timestamp and
        // each is zeroed separately.
        dao.markSalesStaleForTenant(7, 3)
        dao.markMetaStaleForTenant(7, 3)

        assertEquals("""{"id":1}""", dao.getById(7, 3, 1)?.payloadJson)
        assertEquals(0L, dao.getById(7, 3, 1)?.updatedAtMillis)
        assertEquals(0L, dao.getMeta(7, 3, "all", "", SalesQuery.SORT_LATEST)?.cachedAtMillis)
        assertEquals(1_000L, dao.getById(7, 4, 2)?.updatedAtMillis)
    }
}
