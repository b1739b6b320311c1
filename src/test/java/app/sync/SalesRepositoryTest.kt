/*
 * Runs SalesRepository.getSales through SalesGraph to check which pages come from the server,
 * which from the Room cache, and in what order the states are emitted. Sales are created straight
 * through the API, so the repository starts with nothing cached; newSalesRepository then shows
 * what a second instance on the same database serves without the network. The offline test checks
 * that the cached page rides along with the Error and that an uncached query gets the Error alone.
 */
package app.sync

import android.app.Application
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.SaleLineItemRequest
import com.my.carocushion.data.request.SaleRequest
import com.my.carocushion.data.sales.SalesQuery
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
class SalesRepositoryTest {
    private val graph = SalesGraph(StandInServer.start(0))

    @After
    fun close() = graph.close()

    @Test
    fun aFilteredSaleListPageComesFromTheServerThenFromTheCache() = runBlocking {
        graph.signIn()
        // Five sales on five days, three of them paid in cash.
        val modes = listOf("cash", "credit", "cash", "credit", "cash")
        // Sale i is dated 5 − i days ago, so invoices[4] is newest; the cash sales (indexes 0, 2,
        // 4) are fully paid in advance.
        val invoices = modes.mapIndexed { i, mode ->
            graph.api.createSale(
                SaleRequest(items = listOf(SaleLineItemRequest("Seat cover ${i + 1}", 1, 1000.0)), paymentMode = mode,
                    advanceAmount = if (mode == "cash") 1000.0 else 0.0, saleDate = LocalDate.now().minusDays(5L - i).toString())
            ).body()!!.data!!.invoiceNumber
        }
        // Three cash sales at two per page make two pages.
        val cash = SalesQuery(paymentFilter = "cash", pageSize = 2)

        // Nothing is cached yet, so the first page comes straight from the server.
        val first = graph.sales.getSales(cash, false).toList().single() as DataState.Fresh
        assertEquals(listOf(invoices[4], invoices[2]), first.data.sales.map { it.invoiceNumber })
        assertEquals(3, first.data.total)
        assertEquals(2, first.data.lastPage)
        assertEquals(3, first.data.summary?.totalSalesCount)
        // The next page shows the cached rows, then all rows up to it once the server's page is in.
        val second = graph.sales.getSales(cash.copy(page = 2), false).toList()
        assertEquals(listOf(invoices[4], invoices[2]), (second.first() as DataState.Cached).data.sales.map { it.invoiceNumber })
        assertEquals(listOf(invoices[4], invoices[2], invoices[0]), (second.last() as DataState.Fresh).data.sales.map { it.invoiceNumber })

        // After a restart both pages come from the stored list, without asking the server.
        val restarted = graph.newSalesRepository()
        // Each page is a single Cached emission, so the second instance does not ask the server.
        val cachedFirst = restarted.getSales(cash, false).toList().single() as DataState.Cached
        assertEquals(listOf(invoices[4], invoices[2]), cachedFirst.data.sales.map { it.invoiceNumber })
        val cachedSecond = restarted.getSales(cash.copy(page = 2), false).toList().single() as DataState.Cached
        assertEquals(listOf(invoices[4], invoices[2], invoices[0]), cachedSecond.data.sales.map { it.invoiceNumber })
        assertEquals(3, cachedSecond.data.total)

        // A search is shown from the cache first, then from the server, which searches them all.
        val searched = restarted.getSales(cash.copy(searchQuery = invoices[2]!!), false).toList()
        assertEquals(listOf(invoices[2]), (searched.first() as DataState.Cached).data.sales.map { it.invoiceNumber })
        assertEquals(listOf(invoices[2]), (searched.last() as DataState.Fresh).data.sales.map { it.invoiceNumber })
        // The credit filter is not cached: it comes from the server alone.
        val credit = restarted.getSales(SalesQuery(paymentFilter = "credit"), false).toList().single() as DataState.Fresh
        assertEquals(listOf(invoices[3], invoices[1]), credit.data.sales.map { it.invoiceNumber })
    }

    @Test
    fun offlineTheCachedPageComesWithTheErrorAndWithoutItJustTheError() = runBlocking {
        graph.signIn()
        graph.api.createSale(SaleRequest(items = listOf(SaleLineItemRequest("Seat cover", 1, 1000.0)), paymentMode = "cash"))
        // Loading once stores the first page so there is something cached when offline.
        graph.sales.getSales(SalesQuery(), false).toList()

        graph.goOffline()
        // A forced load offline gives a single Error that still carries the cached page.
        val offline = graph.sales.getSales(SalesQuery(), true).toList().single() as DataState.Error
        assertEquals("Offline · Last updated", offline.message)
        assertEquals(listOf("INV-0001"), offline.data?.sales?.map { it.invoiceNumber })
        // Nothing is cached for the credit filter, so offline the Error comes without data.
        val nothingCached = graph.sales.getSales(SalesQuery(paymentFilter = "credit"), false).toList().single() as DataState.Error
        assertEquals("No internet connection", nothingCached.message)
        assertTrue(nothingCached.data == null)
    }
}
