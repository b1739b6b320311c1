/*
 * Robolectric tests that drive UserRepository against a local test server through the Retrofit and
 * OkHttp setup the app uses, covering brand caching, seat cover stock, catalog search indexing and
 * permission syncing. Before each test a company is created, approved and marked paid, its owner
 * logs in, and the token and company id go into shared preferences, where the token store and the
 * preference-backed caches later find them. Each repository call runs inside runBlocking and its
 * outcome is read back from the matching LiveData property. The helpers therefore assume every
 * call has already posted a result by the time it returns.
 */
package com.my.raido.repository

import android.app.Application
import app.api.AuthApi
import app.api.MobileApi2
import app.auth.RequestHeaderInterceptor
import app.error.ErrorMapper
import app.interceptor.ErrorMappingInterceptor
import app.language.PreferenceStore
import app.network.NetworkHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.AuthTokenStore
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.Utils.TenantSessionManager
import com.my.carocushion.data.cache.BrandModelsCacheStore
import com.my.carocushion.data.cache.BrandsHomeCacheStore
import com.my.carocushion.data.cache.CachedBrandsHome
import com.my.carocushion.data.cache.CatalogNodesCacheStore
import com.my.carocushion.data.cache.CatalogSearchIndexStore
import com.my.carocushion.data.request.LoginRequest
import com.my.carocushion.data.request.ManufacturerRequest
import com.my.carocushion.data.request.SeatCoverCategoryRequest
import com.my.carocushion.data.request.SeatCoverUpdateRequest
import com.my.carocushion.data.response.CarDetailModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.StandInServer

// The plain Application stands in until the app's own BaseApplication is in the build.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryTest {
    /**
     * The Robolectric application context, shared by the preferences, caches and network helper
     * built below.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh server and
     * company, closed again in stop().
     */
    private val server = StandInServer.start(0)
    /**
     * One lenient Gson is used by the Retrofit converter and all cache stores, so each parses what
     * the others write; the first test also uses it to forge a cache entry.
     */
    private val gson: Gson = GsonBuilder().setLenient().create()
    /**
     * Set in signedInCompany and used to build the brand cache preference key in the first test
     * and to clear the session in the last.
     */
    private var companyId = 0

    @Before
    fun signedInCompany() {
        // Approval and payment are set before logging in, so every test starts from the same
        // signed-in, active company.
        companyId = server.createAccount("Acme Covers", "acme", "owner@acme.example", "secret12")
        server.approveCompany("acme")
        server.markPaid("acme")
        // Login goes through a bare Retrofit without the header interceptor, since there is no
        // token yet; body()!! fails the setup at once if login is not successful.
        val token = runBlocking {
            Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
                .create(AuthApi::class.java).login(LoginRequest("owner@acme.example", "secret12")).body()!!.loginResponse.authToken
        }
        // This is the same preferences file the token store of the api client is given. apply()
        // updates the in-memory preferences at once, so later reads in the same process see the
        // token.
        context.getSharedPreferences("prefs_token_file", 0).edit().putString("user_token", token).apply()
        // Value comes first and key second in this call.
        PreferenceStore(context).putInt(companyId, "company_id")
    }

    /**
     * Runs after each test so the per-instance server does not outlive it.
     */
    @After
    fun stop() = server.close()

    /** MobileApi2 on the shared client's interceptors, as SwitchingFactory ids 2, 3 and 5 build it. */
    private val api: MobileApi2 by lazy {
        // Lazy, so the client is first built inside a test, after signedInCompany has stored the
        // token that RequestHeaderInterceptor reads through its token store.
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestHeaderInterceptor().apply {
                tokenStore = AuthTokenStore().apply { prefs = context.getSharedPreferences("prefs_token_file", 0) }
            })
            .addInterceptor(ErrorMappingInterceptor(ErrorMapper()))
            .build()
        // Uses the lenient Gson so responses parse the same way the cache stores read them back.
        Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
            .create(MobileApi2::class.java)
    }

    /**
     * A single cache per test, shared by every repository built here and by the test itself, so
     * the test can seed keys and check what the repository saved.
     */
    private val permissionCache by lazy { PermissionCache(context, gson, TenantSessionManager(PreferenceStore(context), gson)) }

    /** The repository as SwitchingFactory id 10 builds it, on stores of ids 8 and 12 to 15. */
    private fun repository(brandsHome: BrandsHomeCacheStore = BrandsHomeCacheStore(PreferenceStore(context), gson)) =
        UserRepository(
            api,
            NetworkHelper(context),
            ErrorMapper(),
            permissionCache,
            brandsHome,
            BrandModelsCacheStore(PreferenceStore(context), gson),
            CatalogNodesCacheStore(PreferenceStore(context), gson),
            CatalogSearchIndexStore(PreferenceStore(context), gson)
        )

    /**
     * Casts to Success and unwraps the data, so an Error, a null result or null data fails the
     * test with an exception rather than a wrong assertion.
     */
    private fun <T> ApiResult<T>?.data(): T = (this as ApiResult.Success<T>).data!!

    /**
     * A null id to saveBrand creates a brand; its id is read back from addBrandLiveData.
     */
    private fun UserRepository.newBrand(name: String): Int = runBlocking {
        saveBrand(null, name, null)
        addBrandLiveData.value.data().data!!.brandId!!
    }

    /**
     * Creates a node with no parent under the brand, which is what rootModels later lists.
     */
    private fun UserRepository.newModel(brandId: Int, name: String): Int = runBlocking {
        createCatalogNode(brandId, null, name, 0, false, null)
        catalogNodeSaveLiveData.value.data().data.id!!
    }

    /**
     * All ids and the quantity are sent as strings; the seat cover starts as active with qty sets
     * from the given manufacturer.
     */
    private fun UserRepository.newSeatCover(brandId: Int, nodeId: Int, name: String, categoryId: String, manufacturerId: String, qty: Int): Int =
        runBlocking {
            updateSeats(name, "active", categoryId, brandId.toString(), null, nodeId.toString(), null, manufacturerId, qty.toString(), null)
            addEditSeatLiveData.value.data().data!!.id!!
        }

    /**
     * Lists the brand's nodes with a null parent, each carrying the stock counts the second test
     * checks.
     */
    private fun UserRepository.rootModels(brandId: Int): List<CarDetailModel> = runBlocking {
        fetchCatalogNodes(brandId, null, false)
        catalogNodesLiveData.value.data().carResponse.carModelData
    }

    /**
     * Checks that saving a brand refreshes both the list and the home cache, that a non-forced
     * fetch inside the freshness window never reaches the server, and that an old cache entry
     * makes it fetch again.
     */
    @Test
    fun brandCreatedIsListedAndServedFromTheCacheUntilItGoesStale() = runBlocking {
        val repository = repository()
        val brandId = repository.newBrand("Maruti")

        // Saving lists the brands again from the server and keeps them for the home grid.
        assertEquals(listOf("Maruti"), repository.brandsLiveData.value.data().data.brands.map { it.brandName })
        // The saved brand already sits in the home cache, and that cache counts as warmed within
        // 30 seconds.
        assertEquals(listOf(brandId), repository.getCachedBrandsHome()?.brands?.map { it.brandId })
        assertTrue(repository.wasBrandsHomeWarmedRecently(30_000L))

        // Renamed elsewhere: within the cache's time the grid does not ask the server.
        assertTrue(api.updateCarBrandName(brandId.toString(), "Maruti Suzuki".toRequestBody()).isSuccessful)
        // The rename is on the server, but the cache is seconds old, so this fetch keeps the old
        // name.
        repository.fetchBrands(force = false)
        assertEquals("Maruti", repository.brandsLiveData.value.data().data.brands.single().brandName)

        // The app comes back an hour later: the stored list is stale and is loaded again.
        val store = BrandsHomeCacheStore(PreferenceStore(context), gson)
        // Rebuilds the stored entry with a time one hour, 3,600,000 ms, in the past; its brands
        // and second argument are copied as they stand.
        val stale = CachedBrandsHome(store.get()!!.brands, "0", System.currentTimeMillis() - 3_600_000L)
        // Writes straight to the store's preference key, so the test depends on the key being the
        // prefix followed by the company id.
        PreferenceStore(context).putString("brands_home_cache_v1_$companyId", gson.toJson(stale))
        // A new repository on a new store reads the backdated entry from preferences rather than
        // anything held in memory.
        val later = repository(BrandsHomeCacheStore(PreferenceStore(context), gson))
        // 3,600,000 ms old is well past the 30,000 ms window.
        assertFalse(later.wasBrandsHomeWarmedRecently(30_000L))
        // The stale entry makes a non-forced fetch go to the server, so the new name shows and the
        // cache is written again as fresh.
        later.fetchBrands(force = false)
        assertEquals("Maruti Suzuki", later.brandsLiveData.value.data().data.brands.single().brandName)
        assertEquals("Maruti Suzuki", later.getCachedBrandsHome()?.brands?.single()?.brandName)
        assertTrue(later.wasBrandsHomeWarmedRecently(30_000L))
    }

    /**
     * Builds brand, model, category and manufacturer, adds one seat cover of 3 sets, then follows
     * stock through the page, the model count, an increase, a refused decrease and an out-of-stock
     * mark.
     */
    @Test
    fun seatCoverIsListedWithItsStockAndStockChangesMoveTheModelCount() = runBlocking {
        val repository = repository()
        val brandId = repository.newBrand("Hyundai")
        val modelId = repository.newModel(brandId, "Creta")
        repository.addSeatCoverCategory(SeatCoverCategoryRequest("Leather"))
        val categoryId = repository.addSeatCoverCategoryLiveData.value.data().data!!.id!!.toString()
        repository.addManufacturer(ManufacturerRequest("Stitch Works"))
        val manufacturerId = repository.addManufacturerLiveData.value.data().data!!.id!!.toString()
        val seatId = repository.newSeatCover(brandId, modelId, "Creta Black Diamond", categoryId, manufacturerId, 3)

        // Page 1 with 20 per page for the model.
        repository.fetchSeatData(modelId.toString(), true, 1, 20, null, null, null, false)
        val page = repository.seatCoversLiveData.value.data().seatData
        val seat = page.seatData.single().seatCovers.single()
        assertEquals("Leather", page.seatData.single().categoryName)
        assertEquals(3, seat.availableStock)
        assertEquals("in_stock", seat.stockStatus)
        assertEquals(3, seat.manufacturersDetail.single().manufacturedSet)
        // The page total counts seat covers, so one cover of 3 sets gives 1.
        assertEquals(1, page.pagination?.total)
        // The model count was just fetched and cached; the following steps check that stock
        // changes reach it.
        assertEquals(3, repository.rootModels(brandId).single().inStockQty)

        // Two more sets made: the model's count (cached a moment ago) follows.
        repository.updateSeatCoverQuantity(SeatCoverUpdateRequest(seatId, "increase", 2, manufacturerId.toInt()))
        // 3 sets plus 2 gives 5, both in the reply and on the model.
        assertEquals(5, repository.seatCoverUpdateLiveData.value.data().data?.newStock)
        assertEquals(5, repository.rootModels(brandId).single().inStockQty)

        // Taking off more than there is is refused with the server's reason; nothing moves.
        repository.updateSeatCoverQuantity(SeatCoverUpdateRequest(seatId, "decrease", 9))
        // The server's message survives ErrorMappingInterceptor and ErrorMapper intact and arrives
        // as the Error's message.
        assertEquals("Not enough stock for this seat cover.", (repository.seatCoverUpdateLiveData.value as ApiResult.Error).message)
        // The refused change leaves the model at 5.
        assertEquals(5, repository.rootModels(brandId).single().inStockQty)

        // Marked out of stock: the model counts it there.
        repository.updateSeatStockStatus(seatId.toString(), "out_of_stock")
        val model = repository.rootModels(brandId).single()
        assertEquals(0, model.inStockQty)
        assertEquals(1, model.outOfStockCount)
    }

    /**
     * Checks that the first search loads a full index, that later changes arrive only through a
     * delta refresh, and that a delta both adds and removes entries without wiping the rest.
     */
    @Test
    fun catalogSearchFindsItemsThroughTheIndexAndItsDeltaUpdates() = runBlocking {
        val repository = repository()
        val brandId = repository.newBrand("Tata")
        val modelId = repository.newModel(brandId, "Nexon")
        repository.addSeatCoverCategory(SeatCoverCategoryRequest("Fabric"))
        val categoryId = repository.addSeatCoverCategoryLiveData.value.data().data!!.id!!.toString()
        repository.addManufacturer(ManufacturerRequest("Stitch Works"))
        val manufacturerId = repository.addManufacturerLiveData.value.data().data!!.id!!.toString()
        repository.newSeatCover(brandId, modelId, "Nexon Quilted", categoryId, manufacturerId, 2)

        // Nothing stored yet: the search loads the whole index, then finds the seat cover in it.
        assertFalse(repository.isCatalogSearchIndexReady())
        // The search loads the whole index first and then matches the two-word query in it.
        val found = repository.searchCatalogIndex("nexon quilted")
        assertEquals(listOf("seat_cover" to "Nexon Quilted"), found?.map { it.type to it.name })
        assertTrue(repository.isCatalogSearchIndexReady())

        // A seat cover added later is not in the stored index until the delta since its version.
        val velvetId = repository.newSeatCover(brandId, modelId, "Nexon Velvet", categoryId, manufacturerId, 1)
        // Searching the stored index alone misses a cover created after it was loaded.
        assertTrue(repository.searchCatalogLocal("velvet", 30).isEmpty())
        // Fetches the changes since the stored version and reports success.
        assertTrue(repository.refreshCatalogSearchIndex())
        assertEquals(listOf(velvetId), repository.searchCatalogLocal("velvet", 30).map { it.id })
        // The delta was merged into what was stored, not put in its place.
        assertEquals(listOf("Tata"), repository.searchCatalogLocal("tata", 30).filter { it.isBrand() }.map { it.name })
        assertNotNull(repository.searchCatalogLocal("quilted", 30).singleOrNull())

        // A deleted seat cover comes as a tombstone and drops out of the index.
        repository.syncSeatCovers(arrayListOf(velvetId.toString()), "full", null)
        assertTrue(repository.refreshCatalogSearchIndex())
        // After the refresh the deleted cover is gone, while the quilted one is still found
        // exactly once.
        assertTrue(repository.searchCatalogLocal("velvet", 30).isEmpty())
        assertEquals(1, repository.searchCatalogLocal("nexon quilted", 30).size)
    }

    /**
     * Checks that keys stored at login stop a non-forced refresh, that a forced one still asks the
     * server, and that clearing the session makes the next plain refresh ask again.
     */
    @Test
    fun permissionsFromTheLoginAreNotAskedForAgainUntilForcedOrTheSessionIsCleared() = runBlocking {
        val repository = repository()
        // Login stored the keys it carried.
        permissionCache.savePermissionKeys(listOf("seat_cover.view"))
        repository.markPermissionsSyncedFromLogin()

        // Not forced and already synced from login, so no request is made, the LiveData stays null
        // and the seeded keys remain.
        repository.refreshMobilePermissions(false)
        assertEquals(null, repository.permissionsLiveData.value)
        assertEquals(setOf("seat_cover.view"), permissionCache.permissionKeys)

        // Pull to refresh asks the server; the owner may delete seat covers.
        repository.refreshMobilePermissions(true)
        assertTrue(repository.permissionsLiveData.value is ApiResult.Success)
        assertTrue(permissionCache.hasPermission("seat_cover.delete"))

        // After the session is cleared the next start asks again.
        permissionCache.savePermissionKeys(emptyList())
        repository.clearCatalogSessionState(companyId)
        // Clearing the session dropped the login mark, so even this non-forced refresh goes to the
        // server.
        repository.refreshMobilePermissions(false)
        assertTrue(permissionCache.hasPermission("seat_cover.delete"))
    }
}
