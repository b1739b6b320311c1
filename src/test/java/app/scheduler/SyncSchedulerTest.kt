/*
 * Drives the offline sync end to end through one SalesGraph wired to a local StandInServer. A
 * retailer is added online, the network is cut, and a credit sale and a payment are recorded
 * against that retailer. The scheduler is then expected to send both once the network returns.
 * Each test signs in, starts the scheduler and calls awaitScheduled before reading state, so the
 * asserts only run after a scheduling pass has finished. The sale DAO's pendingSync, given a
 * cutoff time, shows what is still queued, and the server API shows what arrived.
 */
package app.scheduler

import android.app.Application
import app.sync.RetailerAddJob
import app.sync.SalesGraph
import app.sync.recordRetailerPayment
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.RetailerPaymentRequest
import com.my.carocushion.data.request.RetailerRequest
import com.my.carocushion.data.request.SaleLineItemRequest
import com.my.carocushion.data.request.SaleRequest
import com.my.carocushion.data.sales.SaleSyncEvent
import com.my.carocushion.data.sales.SalesQuery
import java.time.LocalDate
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

// The plain Application stands in until the app's own BaseApplication is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncSchedulerTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own graph and server, and close()
     * shuts them down afterwards.
     */
    private val graph = SalesGraph(StandInServer.start(0))
    /**
     * ISO date of the run day, used as the sale and payment date so nothing depends on a fixed
     * calendar day.
     */
    private val today = LocalDate.now().toString()
    private val saleDao = graph.database.saleDao()

    @After
    fun close() = graph.close()

    /**
     * A credit sale with no advance: two items at 1500 each, so 3000 is owed in full.
     */
    private fun creditSale(retailerId: Int) = SaleRequest(
        customerId = retailerId, items = listOf(SaleLineItemRequest("Leatherette set", 2, 1500.0)),
        advanceAmount = 0.0, paymentMode = "credit", saleDate = today
    )

    @Test
    fun saleAndPaymentMadeOfflineAreSentWhenTheNetworkIsBack() = runBlocking {
        graph.signIn()
        // The retailer is added while online so it carries a server id, and the cast fails the
        // test if the add was answered from the cache only.
        val retailerId = (RetailerAddJob(graph.retailers, RetailerRequest("Sharma Motors"))() as DataState.Fresh).data.id!!
        // The company and user ids scope every DAO query below.
        val (companyId, userId) = graph.sales.getCompanyUser()!!
        graph.scheduler.start()
        // The first pass is awaited before going offline, so the queue starts empty.
        graph.awaitScheduled()

        graph.goOffline()
        // Offline, createSale can only answer from the local store, hence DataState.Cached, and
        // the row gets a negative temporary id.
        val pending = graph.sales.createSale(creditSale(retailerId), "Sharma Motors") as DataState.Cached
        val tempId = pending.data.id!!
        assertTrue(tempId < 0)
        // With the current time as the cutoff, the CREATE is already due and is the only queued
        // operation.
        assertEquals(listOf("CREATE"), saleDao.pendingSync(companyId, userId, System.currentTimeMillis()).map { it.operation })
        // Offline, getSales emits exactly one cached state, and the pending sale shows INV-PENDING
        // until the server assigns a number.
        val offlineList = graph.sales.getSales(SalesQuery(), false).toList().single() as DataState.Cached
        assertEquals(listOf("INV-PENDING"), offlineList.data.sales.map { it.invoiceNumber })
        // The payment is also kept only locally, with its own negative id.
        val payment = graph.ledger.recordRetailerPayment(retailerId, RetailerPaymentRequest(500.0, "cash", today)) as DataState.Cached
        assertTrue(payment.data.payment?.id!! < 0)

        // UNDISPATCHED runs the collector up to its first suspension at once, so it is already
        // waiting on channel before goOnline can set off the sync.
        val created = async(start = CoroutineStart.UNDISPATCHED) { graph.sales.channel.first() }
        graph.goOnline()
        graph.awaitScheduled()

        // Long.MAX_VALUE as the cutoff also counts rows waiting for a later retry, so an empty
        // result means sent, not merely put off.
        assertTrue(saleDao.pendingSync(companyId, userId, Long.MAX_VALUE).isEmpty())
        assertTrue(graph.database.retailerLedgerDao().pendingPaymentSync(companyId, userId, Long.MAX_VALUE).isEmpty())
        // On the server: the sale, and the payment allocated to it.
        val onServer = graph.api.getSales(paymentMode = "all", search = "", perPage = null, page = null).body()!!.data!!.sales.single()
        // The server numbers its first invoice INV-0001.
        assertEquals("INV-0001", onServer.invoiceNumber)
        // A paid amount of 500 shows that the offline payment reached the server and was applied
        // to this sale.
        assertEquals(500.0, onServer.paidAmount!!, 0.001)
        // On the device the pending row was swapped for the server's, and the list was told so.
        assertEquals(SaleSyncEvent.Created(tempId, onServer.copy(paidAmount = 0.0, remainingAmount = 3000.0)), created.await())
        // loadSales reads the local store, so this confirms that the kept row carries the server's
        // invoice number and the temporary row is gone.
        assertEquals(listOf("INV-0001"), graph.sales.loadSales(SalesQuery()).map { it.invoiceNumber })
    }

    /**
     * The server refuses the queued sale because its retailer was deleted there, and the row must
     * stay queued with a retry count and a retry time in the future.
     */
    @Test
    fun aSendTheServerRefusesStaysQueuedForALaterTry() = runBlocking {
        graph.signIn()
        val retailerId = (RetailerAddJob(graph.retailers, RetailerRequest("Sharma Motors"))() as DataState.Fresh).data.id!!
        val (companyId, userId) = graph.sales.getCompanyUser()!!
        graph.scheduler.start()
        graph.goOffline()
        graph.sales.createSale(creditSale(retailerId), "Sharma Motors")
        // Meanwhile the retailer is removed on the server.
        graph.api.deleteRetailer(retailerId.toString())

        // Taken before going online, so nextRetryAtMillis can be shown to lie after the failed
        // send.
        val before = System.currentTimeMillis()
        graph.goOnline()
        graph.awaitScheduled()

        // Right after the failed pass the row is not yet due, so a cutoff of now returns nothing,
        // while the MAX_VALUE cutoff below still finds it.
        assertTrue(saleDao.pendingSync(companyId, userId, System.currentTimeMillis()).isEmpty())
        val waiting = saleDao.pendingSync(companyId, userId, Long.MAX_VALUE).single()
        assertEquals(1, waiting.retryCount)
        // The stored error is the generic text for a refused HTTP send.
        assertEquals("HTTP sync failed", waiting.lastError)
        assertTrue(waiting.nextRetryAtMillis > before)
        // The refused send left nothing on the server.
        assertTrue(graph.api.getSales(paymentMode = "all", search = "", perPage = null, page = null).body()!!.data!!.sales.isEmpty())
    }
}
