package com.my.raido.repository

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.api.MobileApi2
import app.error.ErrorMapper
import app.network.NetworkHelper
import com.my.carocushion.Utils.ApiResponseParser
import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.Utils.PermissionCache
import com.my.carocushion.data.cache.BrandModelsCacheStore
import com.my.carocushion.data.cache.BrandsHomeCacheStore
import com.my.carocushion.data.cache.CachedBrandModels
import com.my.carocushion.data.cache.CachedBrandsHome
import com.my.carocushion.data.cache.CachedSeatCovers
import com.my.carocushion.data.cache.CatalogNodesCacheStore
import com.my.carocushion.data.cache.CatalogSearchIndexStore
import com.my.carocushion.data.request.ManufacturerRequest
import com.my.carocushion.data.request.MattingUpdateRequest
import com.my.carocushion.data.request.SeatCoverBulkDeleteRequest
import com.my.carocushion.data.request.SeatCoverCategoryRequest
import com.my.carocushion.data.request.SeatCoverDuplicateRequest
import com.my.carocushion.data.request.SeatCoverUpdateRequest
import com.my.carocushion.data.request.SyvoDexRequest
import com.my.carocushion.data.response.AddBrandResModel
import com.my.carocushion.data.response.AddEditSeatModel
import com.my.carocushion.data.response.AddModelRes
import com.my.carocushion.data.response.BrandListData
import com.my.carocushion.data.response.BrandModel
import com.my.carocushion.data.response.CarDataModel
import com.my.carocushion.data.response.CarDetailModel
import com.my.carocushion.data.response.CarModelRes
import com.my.carocushion.data.response.CatalogNodeCreateResponse
import com.my.carocushion.data.response.CatalogNodeDuplicateBody
import com.my.carocushion.data.response.CatalogSearchItem
import com.my.carocushion.data.response.CategoryResModel
import com.my.carocushion.data.response.DeleteBrandResModel
import com.my.carocushion.data.response.ManufacturerItemResModel
import com.my.carocushion.data.response.MattingResModel
import com.my.carocushion.data.response.MattingUpdateResModel
import com.my.carocushion.data.response.MobilePermissionsResponseModel
import com.my.carocushion.data.response.SeatCoverBulkDeleteResModel
import com.my.carocushion.data.response.SeatCoverCategoryItemResModel
import com.my.carocushion.data.response.SeatCoverDetailResModel
import com.my.carocushion.data.response.SeatCoverUpdateResModel
import com.my.carocushion.data.response.SeatData
import com.my.carocushion.data.response.SeatResModel
import com.my.carocushion.data.response.SeatShareImagesData
import com.my.carocushion.data.response.StockChangeResModel
import com.my.carocushion.data.response.SyvoDexItemResModel
import com.my.carocushion.data.response.SyvoDexListResModel
import com.my.carocushion.data.response.toCarModelRes
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The catalog and its permissions: brands, the catalog tree of car models and nodes, seat covers
 * with their stock, seat cover categories and manufacturers, matting, catalog search with its
 * local index, and the mobile permissions. Results go to the LiveData below as ApiResult; lists
 * are kept in the four catalog caches, keyed by the current company.
 */
@Singleton
class UserRepository @Inject constructor(
    private val mobileApi: MobileApi2,
    private val networkHelper: NetworkHelper,
    private val errorMapper: ErrorMapper,
    private val permissionCache: PermissionCache,
    private val brandsHomeCache: BrandsHomeCacheStore,
    private val brandModelsCache: BrandModelsCacheStore,
    private val catalogNodesCache: CatalogNodesCacheStore,
    private val catalogSearchCache: CatalogSearchIndexStore
) {

    // ── Brands ────────────────────────────────────────────────────────────
    val brandsLiveData = MutableLiveData<ApiResult<BrandModel>>()
    val addBrandLiveData = MutableLiveData<ApiResult<AddBrandResModel>>()
    val deleteBrandLiveData = MutableLiveData<ApiResult<DeleteBrandResModel>>()

    // ── Catalog tree ──────────────────────────────────────────────────────
    val carModelsLiveData = MutableLiveData<ApiResult<CarModelRes>>()
    val catalogNodesLiveData = MutableLiveData<ApiResult<CarModelRes>>()
    val addModelLiveData = MutableLiveData<ApiResult<AddModelRes>>()
    val catalogNodeSaveLiveData = MutableLiveData<ApiResult<CatalogNodeCreateResponse>>()
    val catalogNodeUpdateLiveData = MutableLiveData<ApiResult<CatalogNodeCreateResponse>>()
    val catalogNodeDuplicateLiveData = MutableLiveData<ApiResult<CatalogNodeCreateResponse>>()
    val catalogNodeDeleteLiveData = MutableLiveData<ApiResult<DeleteBrandResModel>>()
    val updateModelLiveData = MutableLiveData<ApiResult<AddModelRes>>()
    val deleteModelLiveData = MutableLiveData<ApiResult<DeleteBrandResModel>>()

    // ── Seat covers and stock ─────────────────────────────────────────────
    val seatCoversLiveData = MutableLiveData<ApiResult<SeatResModel>>()
    val _fetchSeatCoverDetailLiveData = MutableLiveData<ApiResult<SeatCoverDetailResModel>>()
    val addEditSeatLiveData = MutableLiveData<ApiResult<AddEditSeatModel>>()
    val seatCoverUpdateLiveData = MutableLiveData<ApiResult<SeatCoverUpdateResModel>>()
    val stockChangeLiveData = MutableLiveData<ApiResult<StockChangeResModel>>()
    val bulkDeleteLiveData = MutableLiveData<ApiResult<SeatCoverBulkDeleteResModel>>()

    // ── Categories and manufacturers ──────────────────────────────────────
    /** The categories and manufacturers of the seat cover form. */
    val _seatDetailResponseLiveData = MutableLiveData<ApiResult<CategoryResModel>>()
    /** The same list for the category and manufacturer master screen. */
    val categoryResponseLiveData = MutableLiveData<ApiResult<CategoryResModel>>()
    val addSeatCoverCategoryLiveData = MutableLiveData<ApiResult<SeatCoverCategoryItemResModel>>()
    val updateSeatCoverCategoryLiveData = MutableLiveData<ApiResult<SeatCoverCategoryItemResModel>>()
    val deleteSeatCoverCategoryLiveData = MutableLiveData<ApiResult<DeleteBrandResModel>>()
    val addManufacturerLiveData = MutableLiveData<ApiResult<ManufacturerItemResModel>>()
    val updateManufacturerLiveData = MutableLiveData<ApiResult<ManufacturerItemResModel>>()
    val deleteManufacturerLiveData = MutableLiveData<ApiResult<DeleteBrandResModel>>()

    // ── Matting ───────────────────────────────────────────────────────────
    val _mattingResponseLiveData = MutableLiveData<ApiResult<MattingResModel>>()
    val _mattingUpdateResponseLiveData = MutableLiveData<ApiResult<MattingUpdateResModel>>()
    val mattingCategoriesLiveData = MutableLiveData<ApiResult<SyvoDexListResModel>>()
    val mattingCategorySaveLiveData = MutableLiveData<ApiResult<SyvoDexItemResModel>>()

    // ── Permissions ───────────────────────────────────────────────────────
    val permissionsLiveData = MutableLiveData<ApiResult<MobilePermissionsResponseModel>>()

    /** Model whose seat covers are being fetched, so a repeat request for it can be dropped. */
    @Volatile
    var fetchingSeatCoversModelId: String? = null
        private set

    /** Model whose matting counts are being fetched. */
    @Volatile
    var fetchingMattingModelId: String? = null
        private set

    private val brandsWarmInProgress = AtomicBoolean(false)
    private val seatFetchGeneration = AtomicInteger(0)
    private val mattingFetchGeneration = AtomicInteger(0)
    private val searchIndexMutex = Mutex()

    /** The last categories list, so the seat form does not ask again unless forced. */
    @Volatile
    private var cachedCategories: CategoryResModel? = null

    /** The first page of each model's seat covers, by model id, for a return while offline. */
    private val seatCoversCache = ConcurrentHashMap<String, CachedSeatCovers>()

    @Volatile
    private var permissionsSyncedAtMillis = 0L

    // ── Brands ────────────────────────────────────────────────────────────

    fun getCachedBrandsHome(): CachedBrandsHome? = brandsHomeCache.get()

    fun isBrandsHomeWarmInProgress(): Boolean = brandsWarmInProgress.get()

    /** True when the cached brand list was stored less than windowMillis ago. */
    fun wasBrandsHomeWarmedRecently(windowMillis: Long): Boolean {
        val cachedAt = brandsHomeCache.get()?.cachedAtMillis ?: return false
        return System.currentTimeMillis() - cachedAt in 0 until windowMillis
    }

    /**
     * The brand grid: within BRANDS_HOME_TTL_MS of the last load the cached list is served without
     * asking the server; a forced or stale load asks the server and stores what it lists. A failed
     * load keeps showing the cached brands beside the error.
     */
    suspend fun fetchBrands(force: Boolean) {
        val cached = brandsHomeCache.get()
        if (!force && cached != null && wasBrandsHomeWarmedRecently(BRANDS_HOME_TTL_MS)) {
            publish(brandsLiveData, ApiResult.Success(cached.toBrandModel()))
            return
        }
        brandsWarmInProgress.set(true)
        try {
            val body = send(brandsLiveData, { it.status }, cached?.toBrandModel()) { mobileApi.getCarBrands() }
            body?.let { brandsHomeCache.put(it.data.brands, it.data.totalStock) }
        } finally {
            brandsWarmInProgress.set(false)
        }
    }

    /** Creates a brand, or renames it (with a new image when one is given) when brandId is set. */
    suspend fun saveBrand(brandId: String?, name: String, image: File?) {
        val saved = send(addBrandLiveData, { it.status }) {
            when {
                brandId == null && image == null -> mobileApi.createCarBrand(text(name))
                brandId == null -> mobileApi.createCarBrandWithImage(text(name), imagePart(image!!))
                image == null -> mobileApi.updateCarBrandName(brandId, text(name))
                else -> mobileApi.updateCarBrandWithImage(brandId, text(name), imagePart(image))
            }
        }
        if (saved != null) fetchBrands(force = true)
    }

    /** Deletes a brand with its models, and drops what the caches held for it. */
    suspend fun deleteBrand(brandId: String) {
        val deleted = send(deleteBrandLiveData, { it.status }) { mobileApi.deleteCarBrand(brandId) }
        if (deleted != null) {
            brandId.toIntOrNull()?.let { id ->
                brandModelsCache.remove(id)
                catalogNodesCache.remove(CatalogNodesCacheStore.brandRootKey(id))
            }
            fetchBrands(force = true)
        }
    }

    // ── Catalog tree ──────────────────────────────────────────────────────

    fun getCachedBrandModels(brandId: Int): CachedBrandModels? = brandModelsCache.get(brandId)

    /** The cached children of a node (parentId) or of a brand's root (brandId). */
    fun getCachedCatalogNodes(brandId: Int? = null, parentId: Int? = null): CachedBrandModels? =
        nodesCacheKey(brandId, parentId)?.let { catalogNodesCache.get(it) }

    /** The models of a brand (legacy list); the cached list is served until a forced load. */
    suspend fun fetchBrandModels(brandId: String, force: Boolean) {
        val id = brandId.toIntOrNull() ?: 0
        val cached = brandModelsCache.get(id)
        if (!force && cached != null) {
            publish(carModelsLiveData, ApiResult.Success(cached.toCarModelRes()))
            return
        }
        val body = send(carModelsLiveData, { it.status }, cached?.toCarModelRes()) { mobileApi.getCarModels(brandId) }
        body?.let { brandModelsCache.put(id, it.carResponse.toCached()) }
    }

    /**
     * The children of a catalog node, or the root level of a brand when parentId is null or 0;
     * inactive nodes are included. The cached level is served until a forced load.
     */
    suspend fun fetchCatalogNodes(brandId: Int?, parentId: Int?, force: Boolean) {
        val key = nodesCacheKey(brandId, parentId)
        val cached = key?.let { catalogNodesCache.get(it) }
        if (!force && cached != null) {
            publish(catalogNodesLiveData, ApiResult.Success(cached.toCarModelRes()))
            return
        }
        val body = send(catalogNodesLiveData, { it.status }, cached?.toCarModelRes()) {
            mobileApi.getCatalogNodes(brandId, parentId?.takeIf { it > 0 }, 1).let { response ->
                // The node payload is read as the model list the screens already show.
                if (response.isSuccessful) Response.success(response.body()?.toCarModelRes()) else Response.error(response.errorBody()!!, response.raw())
            }
        }
        if (body != null && key != null) catalogNodesCache.put(key, body.carResponse.toCached())
    }

    suspend fun createCatalogNode(
        brandId: Int,
        parentId: Int?,
        name: String,
        sortOrder: Int,
        isMattingAnchor: Boolean,
        image: File?
    ) {
        val parts = listOf(brandId.toString(), (parentId ?: 0).toString(), name, sortOrder.toString(), flag(isMattingAnchor)).map(::text)
        val saved = send(catalogNodeSaveLiveData, { it.status }) {
            if (image == null) mobileApi.createCatalogNodeWithoutImage(parts[0], parts[1], parts[2], parts[3], parts[4])
            else mobileApi.createCatalogNode(parts[0], parts[1], parts[2], parts[3], parts[4], imagePart(image))
        }
        if (saved != null) catalogChanged()
    }

    /** Renames a node, sets its status and, when given, its matting anchor flag and image. */
    suspend fun updateCatalogNode(id: Int, name: String, status: String, isMattingAnchor: Boolean?, image: File?) {
        val saved = send(catalogNodeUpdateLiveData, { it.status }) {
            // Without a flag the part goes empty, which leaves the node's flag as it is.
            val anchor = text(isMattingAnchor?.let(::flag).orEmpty())
            if (image == null) mobileApi.updateCatalogNode(id, text(name), text(status), anchor)
            else mobileApi.updateCatalogNodeWithImage(id, text(name), text(status), anchor, imagePart(image))
        }
        if (saved != null) catalogChanged()
    }

    suspend fun duplicateCatalogNode(
        id: Int,
        name: String,
        copyImage: Boolean,
        includeChildren: Boolean,
        includeSeatCovers: Boolean
    ) {
        val saved = send(catalogNodeDuplicateLiveData, { it.status }) {
            mobileApi.duplicateCatalogNode(id, CatalogNodeDuplicateBody(name, copyImage, includeChildren, includeSeatCovers))
        }
        if (saved != null) catalogChanged()
    }

    suspend fun deleteCatalogNode(id: Int) {
        val deleted = send(catalogNodeDeleteLiveData, { it.status }) { mobileApi.deleteCatalogNode(id) }
        if (deleted != null) {
            catalogNodesCache.remove(CatalogNodesCacheStore.parentKey(id))
            catalogChanged()
        }
    }

    /** Creates a legacy car model of a brand, or updates it when modelId is set. */
    suspend fun updateModel(modelId: String?, name: String, brandId: String, status: String, image: File?) {
        val saved = send(if (modelId == null) addModelLiveData else updateModelLiveData, { it.status }) {
            when {
                modelId == null && image == null -> mobileApi.createCarModel(text(brandId), text(name))
                modelId == null -> mobileApi.createCarModelWithImage(text(brandId), text(name), imagePart(image!!))
                image == null -> mobileApi.updateCarModel(modelId, text(brandId), text(name), text(status))
                else -> mobileApi.updateCarModelWithImage(modelId, text(brandId), text(name), imagePart(image), text(status))
            }
        }
        if (saved != null) catalogChanged()
    }

    suspend fun deleteCarModel(modelId: String) {
        val deleted = send(deleteModelLiveData, { it.status }) { mobileApi.deleteCarModel(modelId) }
        if (deleted != null) catalogChanged()
    }

    // ── Seat covers ───────────────────────────────────────────────────────

    /** Drops the result of the seat cover fetch that is running, so a late page is not shown. */
    fun invalidateSeatCoversFetch() {
        seatFetchGeneration.incrementAndGet()
        fetchingSeatCoversModelId = null
    }

    /**
     * One page of a model's seat covers, grouped by category. Offline, the model's last first page
     * is shown when there is one. append tells that the page continues the list on screen, so only
     * a first page is kept for offline use.
     */
    suspend fun fetchSeatData(
        modelId: String,
        isNetworkConnected: Boolean,
        page: Int,
        perPage: Int,
        search: String?,
        categoryName: String?,
        stockStatus: String?,
        append: Boolean
    ) {
        val generation = seatFetchGeneration.incrementAndGet()
        fetchingSeatCoversModelId = modelId
        try {
            if (!isNetworkConnected) {
                val cached = seatCoversCache[modelId]
                publish(
                    seatCoversLiveData,
                    if (cached != null) ApiResult.Success(SeatResModel(true, "", cached.seatData))
                    else ApiResult.Error(ErrorMapper.NO_INTERNET)
                )
                return
            }
            publish(seatCoversLiveData, ApiResult.Loading())
            val result = try {
                val response = mobileApi.getSeats(modelId, page, perPage, search.orEmpty(), categoryName.orEmpty(), stockStatus.orEmpty())
                val body = response.body()
                if (response.isSuccessful && body != null && body.status) {
                    val data = body.seatData.copy(
                        requestedStockStatus = stockStatus,
                        requestedSearch = search,
                        requestedCategory = categoryName
                    )
                    if (!append && page <= 1 && search.isNullOrBlank() && categoryName.isNullOrBlank() && stockStatus.isNullOrBlank()) {
                        seatCoversCache[modelId] = CachedSeatCovers(data)
                    }
                    ApiResult.Success(body.copy(seatData = data))
                } else {
                    ApiResult.Error(ApiResponseParser.extractErrorMessage(response.errorBody()?.string()), code = response.code())
                }
            } catch (e: Exception) {
                ApiResult.Error<SeatResModel>(errorMapper.map(e))
            }
            // A fetch invalidated or replaced meanwhile publishes nothing.
            if (generation == seatFetchGeneration.get()) publish(seatCoversLiveData, result)
        } finally {
            if (generation == seatFetchGeneration.get()) fetchingSeatCoversModelId = null
        }
    }

    /** One page of seat covers for the full-screen pager; null when it could not be loaded. */
    suspend fun fetchSeatPageForPager(
        carModelId: String,
        page: Int,
        perPage: Int,
        search: String?,
        categoryName: String?,
        stockStatus: String?
    ): SeatData? = try {
        val response = mobileApi.getSeats(carModelId, page, perPage, search.orEmpty(), categoryName.orEmpty(), stockStatus.orEmpty())
        response.body()?.takeIf { response.isSuccessful && it.status }?.seatData
    } catch (e: Exception) {
        null
    }

    /** One page of a model's seat cover images to share; null when it could not be loaded. */
    suspend fun fetchSeatShareImages(modelId: String, page: Int, perPage: Int, search: String?): SeatShareImagesData? = try {
        val response = mobileApi.getSeatShareImages(modelId, page, perPage, search.orEmpty())
        response.body()?.takeIf { response.isSuccessful && it.success == true }?.data
    } catch (e: Exception) {
        null
    }

    suspend fun fetchSeatCoverDetail(seatCoverId: String) {
        send(_fetchSeatCoverDetailLiveData, { it.status }) { mobileApi.getSeatCoverDetail(seatCoverId) }
    }

    /**
     * Creates a seat cover under a catalog node when seatId is null, else updates that seat
     * cover. The manufacturer's quantity is the stock it adds; ids left out are sent empty.
     */
    suspend fun updateSeats(
        seatName: String?,
        status: String,
        categoryId: String?,
        carBrandId: String,
        carModelId: String?,
        catalogNodeId: String?,
        image: File?,
        manufacturerId: String?,
        manufacturedQuantity: String,
        seatId: String?
    ) {
        val name = text(seatName.orEmpty())
        val brand = text(carBrandId)
        val model = text(carModelId.orEmpty())
        val node = text(catalogNodeId.orEmpty())
        val category = text(categoryId.orEmpty())
        val manufacturer = text(manufacturerId.orEmpty())
        val quantity = text(manufacturedQuantity)
        val saved = send(addEditSeatLiveData, { it.status }) {
            when {
                seatId == null && image == null ->
                    mobileApi.createSeatCover(name, brand, model, node, category, manufacturer, quantity)
                seatId == null ->
                    mobileApi.createSeatCoverWithImage(name, brand, model, node, category, manufacturer, quantity, imagePart(image!!))
                image == null ->
                    mobileApi.updateSeatCover(seatId, name, brand, model, node, category, text(status), manufacturer, quantity)
                else ->
                    mobileApi.updateSeatCoverWithImage(seatId, name, brand, model, node, category, text(status), manufacturer, quantity, imagePart(image))
            }
        }
        if (saved != null) stockChanged()
    }

    suspend fun duplicateSeatCover(seatCoverId: String) {
        val saved = send(addEditSeatLiveData, { it.status }) { mobileApi.duplicateSeatCover(seatCoverId, SeatCoverDuplicateRequest()) }
        if (saved != null) stockChanged()
    }

    /** Stock up or down (or set) for one seat cover, optionally for one manufacturer. */
    suspend fun updateSeatCoverQuantity(request: SeatCoverUpdateRequest) {
        val updated = send(seatCoverUpdateLiveData, { it.success }) { mobileApi.updateSeatCoverQuantity(request) }
        if (updated != null) stockChanged()
    }

    /** Marks a seat cover in stock or out of stock ("in_stock" / "out_of_stock"). */
    suspend fun updateSeatStockStatus(seatId: String, stockStatus: String) {
        val changed = send(stockChangeLiveData, { it.status }) { mobileApi.getStockChange(seatId, stockStatus) }
        if (changed != null) stockChanged()
    }

    /**
     * Bulk delete of the selected seat covers: mode "full" removes them, "quantity" takes quantity
     * sets off each.
     */
    suspend fun syncSeatCovers(seatIds: ArrayList<String>?, mode: String, quantity: Int?) {
        val ids = seatIds.orEmpty().mapNotNull { it.toIntOrNull() }
        val deleted = send(bulkDeleteLiveData, { it.success }) {
            mobileApi.bulkDeleteSeatCovers(SeatCoverBulkDeleteRequest(ids, mode, quantity))
        }
        if (deleted != null) stockChanged()
    }

    // ── Categories and manufacturers ──────────────────────────────────────

    /** Categories and manufacturers for the seat form; the last list is reused unless forced. */
    suspend fun fetchSeatDetail(forceRefresh: Boolean) {
        val cached = cachedCategories
        if (!forceRefresh && cached != null) {
            publish(_seatDetailResponseLiveData, ApiResult.Success(cached))
            return
        }
        send(_seatDetailResponseLiveData, { it.status }) { mobileApi.getSeatCoverCategories() }?.let { cachedCategories = it }
    }

    /** Categories and manufacturers for the master list; the last list is reused unless forced. */
    suspend fun fetchSeatCategories(forceRefresh: Boolean) {
        val cached = cachedCategories
        if (!forceRefresh && cached != null) {
            publish(categoryResponseLiveData, ApiResult.Success(cached))
            return
        }
        send(categoryResponseLiveData, { it.status }) { mobileApi.getSeatCoverCategories() }?.let { cachedCategories = it }
    }

    suspend fun addSeatCoverCategory(request: SeatCoverCategoryRequest) {
        send(addSeatCoverCategoryLiveData, { it.success }, onSuccess = { cachedCategories = null }) { mobileApi.createSeatCoverCategory(request) }
    }

    suspend fun updateSeatCoverCategory(id: String, request: SeatCoverCategoryRequest) {
        send(updateSeatCoverCategoryLiveData, { it.success }, onSuccess = { cachedCategories = null }) { mobileApi.updateSeatCoverCategory(id, request) }
    }

    suspend fun deleteSeatCoverCategory(id: String) {
        send(deleteSeatCoverCategoryLiveData, { it.status }, onSuccess = { cachedCategories = null }) { mobileApi.deleteSeatCoverCategory(id) }
    }

    suspend fun addManufacturer(request: ManufacturerRequest) {
        send(addManufacturerLiveData, { it.success }, onSuccess = { cachedCategories = null }) { mobileApi.createManufacturer(request) }
    }

    suspend fun updateManufacturer(id: String, request: ManufacturerRequest) {
        send(updateManufacturerLiveData, { it.success }, onSuccess = { cachedCategories = null }) { mobileApi.updateManufacturer(id, request) }
    }

    suspend fun deleteManufacturer(id: String) {
        send(deleteManufacturerLiveData, { it.status }, onSuccess = { cachedCategories = null }) { mobileApi.deleteManufacturer(id) }
    }

    // ── Matting ───────────────────────────────────────────────────────────

    fun invalidateMattingFetch() {
        mattingFetchGeneration.incrementAndGet()
        fetchingMattingModelId = null
    }

    /** The matting counts of a model's matting node, per matting category. */
    suspend fun fetchMattingData(modelId: String, carBrandId: String?) {
        val generation = mattingFetchGeneration.incrementAndGet()
        fetchingMattingModelId = modelId
        try {
            val result = call({ it.success }) { mobileApi.getMatting(modelId, carBrandId.orEmpty(), "") }
            if (generation == mattingFetchGeneration.get()) publish(_mattingResponseLiveData, result)
        } finally {
            if (generation == mattingFetchGeneration.get()) fetchingMattingModelId = null
        }
    }

    suspend fun updateMattingQuantity(request: MattingUpdateRequest) {
        send(_mattingUpdateResponseLiveData, { it.success }) { mobileApi.updateMattingQuantity(request) }
    }

    suspend fun fetchMattingCategories(includeInactive: Boolean) {
        send(mattingCategoriesLiveData, { it.success }) { mobileApi.getMattingCategories(if (includeInactive) 1 else null) }
    }

    suspend fun addMattingCategory(request: SyvoDexRequest) {
        send(mattingCategorySaveLiveData, { it.success }) { mobileApi.createMattingCategory(request) }
    }

    suspend fun updateMattingCategory(id: String, request: SyvoDexRequest) {
        send(mattingCategorySaveLiveData, { it.success }) { mobileApi.updateMattingCategory(id, request) }
    }

    // ── Catalog search ────────────────────────────────────────────────────

    /** True once an index has been stored for the current company. */
    fun isCatalogSearchIndexReady(): Boolean = catalogSearchCache.get() != null

    fun getCatalogSearchIndexItems(): List<CatalogSearchItem> = catalogSearchCache.get()?.items.orEmpty()

    /**
     * Searches the stored index: every word of the query must appear in the item's name, search
     * text, keywords or breadcrumb, ignoring case. At most limit items, in index order.
     */
    fun searchCatalogLocal(query: String, limit: Int): List<CatalogSearchItem> {
        val words = query.trim().lowercase(Locale.ROOT).split(Regex("\\s+")).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        return getCatalogSearchIndexItems().asSequence()
            .filter { item ->
                val haystack = listOfNotNull(item.name, item.searchText, item.searchKeywords, item.breadcrumb)
                    .joinToString(" ").lowercase(Locale.ROOT)
                words.all { haystack.contains(it) }
            }
            .take(limit)
            .toList()
    }

    /**
     * Brings the stored index up to date: the first call loads it whole, later calls send the
     * stored version and merge the changes since (deleted items drop out). False when it failed.
     */
    suspend fun refreshCatalogSearchIndex(): Boolean = searchIndexMutex.withLock {
        if (!networkHelper.isOnline()) return false
        try {
            val response = mobileApi.getCatalogSearchIndex(catalogSearchCache.getVersion().orEmpty(), null)
            val data = response.body()?.takeIf { response.isSuccessful && it.success }?.data ?: return false
            if (data.full || !isCatalogSearchIndexReady()) {
                catalogSearchCache.replaceAll(data.version, data.items)
            } else {
                catalogSearchCache.mergeDelta(data.version, data.items)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Updates the index, then searches it; null when the index could not be updated. */
    suspend fun searchCatalogIndex(query: String): List<CatalogSearchItem>? =
        if (refreshCatalogSearchIndex()) searchCatalogLocal(query, LOCAL_SEARCH_LIMIT) else null

    /** Asks the server directly; null when it could not answer. */
    suspend fun searchCatalogRemote(query: String, limit: Int): List<CatalogSearchItem>? = try {
        val response = mobileApi.searchCatalog(query, limit, "")
        response.body()?.takeIf { response.isSuccessful && it.success }?.data
    } catch (e: Exception) {
        null
    }

    // ── Permissions ───────────────────────────────────────────────────────

    /** Loads the user's mobile permissions and stores them for the screens to read. */
    suspend fun getPermissions() {
        send(permissionsLiveData, { it.status }) { mobileApi.getMobilePermissions() }?.let {
            permissionCache.savePermissions(it.data)
            permissionsSyncedAtMillis = System.currentTimeMillis()
        }
    }

    /**
     * Refreshes the permissions, unless they were stored less than PERMISSIONS_FRESH_MS ago (as
     * at login) and the refresh is not forced.
     */
    suspend fun refreshMobilePermissions(force: Boolean) {
        if (!force && System.currentTimeMillis() - permissionsSyncedAtMillis < PERMISSIONS_FRESH_MS) return
        getPermissions()
    }

    /** The login answer carried the permission keys, which the caller has stored. */
    fun markPermissionsSyncedFromLogin() {
        permissionsSyncedAtMillis = System.currentTimeMillis()
    }

    // ── Session ───────────────────────────────────────────────────────────

    /**
     * Forgets the catalog of a company (the current one when companyId is null): the four caches,
     * the in-memory lists and the permission sync time, so nothing of it shows under another
     * company.
     */
    fun clearCatalogSessionState(companyId: Int? = null) {
        if (companyId != null) {
            brandsHomeCache.clearForCompany(companyId)
            brandModelsCache.clearForCompany(companyId)
            catalogNodesCache.clearForCompany(companyId)
            catalogSearchCache.clearForCompany(companyId)
        } else {
            brandsHomeCache.clear()
            brandModelsCache.clearAll()
            catalogNodesCache.clearAll()
            catalogSearchCache.clear()
        }
        cachedCategories = null
        seatCoversCache.clear()
        permissionsSyncedAtMillis = 0L
        invalidateSeatCoversFetch()
        invalidateMattingFetch()
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    /** Node lists and counts changed: the cached levels are dropped, so the next load asks again. */
    private fun catalogChanged() {
        brandModelsCache.clearAll()
        catalogNodesCache.clearAll()
    }

    /** Stock changed: the counts of every level above and the seat pages are stale too. */
    private fun stockChanged() {
        catalogChanged()
        seatCoversCache.clear()
    }

    private fun nodesCacheKey(brandId: Int?, parentId: Int?): String? = when {
        parentId != null && parentId > 0 -> CatalogNodesCacheStore.parentKey(parentId)
        brandId != null && brandId > 0 -> CatalogNodesCacheStore.brandRootKey(brandId)
        else -> null
    }

    /**
     * Runs one call: Loading, then Success with the body when the reply is 2xx and ok(body), else
     * Error with the server's message (offline: no request). Returns the body on success. A
     * fallback is kept as the Error's data, so a screen can keep showing it.
     */
    private suspend fun <T> send(
        target: MutableLiveData<ApiResult<T>>,
        ok: (T) -> Boolean,
        fallback: T? = null,
        onSuccess: () -> Unit = {},
        block: suspend () -> Response<T>
    ): T? {
        publish(target, ApiResult.Loading())
        val result = call(ok, fallback, block)
        // Runs before observers hear of the success: they may read again at once (the master list
        // reloads from its success handler) and must not get the copy the change made stale.
        if (result is ApiResult.Success) onSuccess()
        publish(target, result)
        return (result as? ApiResult.Success)?.data
    }

    private suspend fun <T> call(ok: (T) -> Boolean, fallback: T? = null, block: suspend () -> Response<T>): ApiResult<T> {
        if (!networkHelper.isOnline()) return ApiResult.Error(ErrorMapper.NO_INTERNET, fallback)
        return try {
            val response = block()
            val body = response.body()
            if (response.isSuccessful && body != null && ok(body)) {
                ApiResult.Success(body)
            } else {
                ApiResult.Error(ApiResponseParser.extractErrorMessage(response.errorBody()?.string()), fallback, response.code())
            }
        } catch (e: Exception) {
            ApiResult.Error(errorMapper.map(e), fallback)
        }
    }

    /** Sets the value at once on the main thread, else posts it. */
    private fun <T> publish(target: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) target.value = value else target.postValue(value)
    }

    private fun text(value: String): RequestBody = value.toRequestBody(TEXT)

    private fun flag(value: Boolean): String = if (value) "1" else "0"

    private fun imagePart(file: File): MultipartBody.Part =
        MultipartBody.Part.createFormData("image", file.name, file.asRequestBody(IMAGE))

    private fun CachedBrandsHome.toBrandModel() = BrandModel(true, "", BrandListData(brands, totalStock))

    private fun CachedBrandModels.toCarModelRes() =
        CarModelRes(true, "", CarDataModel(models, inStockCount, outOfStockCount, inStockQty, actions, parent))

    private fun CarDataModel.toCached() = CachedBrandModels(
        models = ArrayList(carModelData.filter(::filterCarDetail)),
        inStockCount = totalInStockCount ?: 0,
        outOfStockCount = totalOutOfStockCount ?: 0,
        inStockQty = totalInStockQty,
        actions = carActions,
        parent = parent
    )

    companion object {
        /** How long the brand grid is served from the cache without asking the server. */
        const val BRANDS_HOME_TTL_MS = 30_000L

        /** Permissions stored this recently (at login) are not asked for again unless forced. */
        const val PERMISSIONS_FRESH_MS = 60_000L

        const val LOCAL_SEARCH_LIMIT = 30

        private val TEXT = "text/plain".toMediaType()
        private val IMAGE = "image/*".toMediaType()

        /** Rows Gson left without an id cannot be opened, edited or cached; they are dropped. */
        @JvmStatic
        fun filterCarDetail(model: CarDetailModel): Boolean = model.carModelId != null
    }
}
