/*
 * Runs RetailerRepository and RetailerLedgerRepository through SalesGraph against a server started
 * for each test, checking how a retailer's ledger balance follows its opening balance, a credit
 * sale and a payment. ledgerOf reads the ledger's first page without forcing and takes the flow's
 * final state, so the checks see whatever the repository settles on after a write. The second test
 * checks that refused requests come back as Error results and that a payment the server refuses
 * leaves nothing in the payment sync queue.
 */
package app.sync

import android.app.Application
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.RetailerPaymentRequest
import com.my.carocushion.data.request.RetailerRequest
import com.my.carocushion.data.request.SaleLineItemRequest
import com.my.carocushion.data.request.SaleRequest
import com.my.carocushion.data.retailers.RetailerLedgerListData
import com.my.carocushion.data.retailers.RetailerLedgerQuery
import com.my.carocushion.data.retailers.RetailersQuery
import java.time.LocalDate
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
class RetailerLedgerRepositoryTest {
    /**
     * Each test instance gets its own graph and server; close shuts both down afterwards.
     */
    private val graph = SalesGraph(StandInServer.start(0))
    private val today = LocalDate.now().toString()

    @After
    fun close() = graph.close()

    /** The ledger's first page as the flow ends: fresh from the server or from an up-to-date cache. */
    private fun ledgerOf(retailerId: Int): RetailerLedgerListData = runBlocking {
        // Not forced, and the last state is taken, so it is the server's page or a cache the
        // repository considers current.
        val last = graph.ledger.ledgerFlow(RetailerLedgerQuery(retailerId), false).toList().last()
        assertTrue(last !is DataState.Error)
        last.valueOrNull!!
    }

    @Test
    fun aCreatedRetailerIsListedAndItsLedgerBalanceFollowsASaleAndAPayment() = runBlocking {
        graph.signIn()
        // The job is invoked as a function; the retailer starts with an opening balance of 500.
        val created = RetailerAddJob(graph.retailers, RetailerRequest("Sharma Motors", mobile = "9810000001", openingBalance = 500.0))()
        val retailerId = (created as DataState.Fresh).data.id!!

        val listed = graph.retailers.fetchRetailers(RetailersQuery(), true).toList().last() as DataState.Fresh
        assertEquals(listOf("Sharma Motors"), listed.data.retailers.map { it.name })
        assertEquals(500.0, listed.data.retailers.single().ledgerBalance!!, 0.001)
        assertEquals(500.0, ledgerOf(retailerId).summary?.ledgerBalance!!, 0.001)

        // A credit sale of 2 x 1500 with 1000 paid at the sale adds 2000 to what the retailer owes.
        val sale = graph.sales.createSale(
            SaleRequest(customerId = retailerId, items = listOf(SaleLineItemRequest("Leatherette set", 2, 1500.0)),
                advanceAmount = 1000.0, paymentMode = "credit", saleDate = today),
            "Sharma Motors"
        ) as DataState.Fresh
        val afterSale = ledgerOf(retailerId)
        // 500 opening + (2 × 1500 − 1000 paid at the sale) = 2500 owed, with one bill of 2000
        // outstanding.
        assertEquals(2500.0, afterSale.summary?.ledgerBalance!!, 0.001)
        assertEquals(listOf(sale.data.id), afterSale.bills.map { it.saleId })
        assertEquals(2000.0, afterSale.bills.single().balanceUdhaar!!, 0.001)
        // The retailer list was dropped with the sale, so it is read again with the new balance.
        val relisted = graph.retailers.fetchRetailers(RetailersQuery(), false).toList().last() as DataState.Fresh
        assertEquals(2500.0, relisted.data.retailers.single().ledgerBalance!!, 0.001)

        // A payment of 800 goes to the open bill and off the balance.
        val payment = graph.ledger.recordRetailerPayment(retailerId, RetailerPaymentRequest(800.0, "cash", today)) as DataState.Fresh
        // 2500 − 800 = 1700 on the account, and the bill drops from 2000 to 1200.
        assertEquals(1700.0, payment.data.summary?.ledgerBalance!!, 0.001)
        val afterPayment = ledgerOf(retailerId)
        assertEquals(1700.0, afterPayment.summary?.ledgerBalance!!, 0.001)
        assertEquals(1200.0, afterPayment.bills.single().balanceUdhaar!!, 0.001)
    }

    @Test
    fun refusalsComeBackAsErrorsAndNothingIsQueued() = runBlocking {
        // A company whose subscription is not paid is refused its business routes.
        graph.signIn("unpaid", paid = false)
        // The refused list arrives as a single Error with no data, since nothing had been cached.
        val refusedList = graph.retailers.fetchRetailers(RetailersQuery(), true).toList().single()
        assertEquals(null, (refusedList as DataState.Error).data)

        // Signs in again with the default slug, as a second, approved and paid company on the same
        // server.
        graph.signIn()
        val retailerId = (RetailerAddJob(graph.retailers, RetailerRequest("Sharma Motors"))() as DataState.Fresh).data.id!!
        // Online, a payment the server refuses is an error, not something to send again later.
        val refused = graph.ledger.recordRetailerPayment(retailerId, RetailerPaymentRequest(0.0, "cash", today))
        // A zero payment is refused online with this message.
        assertEquals("Failed to record payment", (refused as DataState.Error).message)
        val (companyId, userId) = graph.ledger.currentSession()!!
        // Long.MAX_VALUE as the time makes any queued payment count, however far off its retry.
        assertTrue(graph.database.retailerLedgerDao().pendingPaymentSync(companyId, userId, Long.MAX_VALUE).isEmpty())
    }
}
