/*
 * Passes catalog and seat-cover actions from screens to UserRepository, which does the work and
 * publishes results through its own LiveData; most methods here only launch the repository call in
 * viewModelScope. Loads that must not overlap keep a Job: matting, seat detail, seat-cover detail
 * and the seat-cover list each skip, cancel or queue a new request depending on whether the
 * current one is still running. The seat-cover list also keeps a string key of its last query and
 * at most one queued status-filtered reset, which is replayed when the running fetch completes.
 */
package app.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import extensions.clearObservers

import com.my.carocushion.Utils.ApiResult
import com.my.carocushion.data.request.ManufacturerRequest
import com.my.carocushion.data.request.MattingUpdateRequest
import com.my.carocushion.data.request.SeatCoverCategoryRequest
import com.my.carocushion.data.request.SeatCoverUpdateRequest
import com.my.raido.repository.UserRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Is sent to fetchSeatData as the page size and also forms part of each seat-cover query key.
 */
private const val PAGE_SIZE = 20

@HiltViewModel
class SeatCoverViewModel @Inject constructor(
    val userRepository: UserRepository
) : ViewModel() {

    /** The catalog repository; screens observe its LiveData and read its caches directly. */
    val repository: UserRepository get() = userRepository

    private var brandRequestJob: Job? = null
    private var modelsJob: Job? = null
    /**
     * These brand and matting-refresh Jobs and keys are not read by any method here.
     */
    private var lastBrandRequestKey: String? = null
    private var mattingRefreshJob: Job? = null
    private var lastMattingRefreshKey: String? = null
    private var seatDetailJob: Job? = null

    private val _brandLiveData = MutableLiveData<Any>()
    val brandLiveData: LiveData<Any> = _brandLiveData

    private val _modelsLiveData = MutableLiveData<Any>()
    val modelsLiveData: LiveData<Any> = _modelsLiveData

    private val _seatCoversLiveData = MutableLiveData<Any>()
    val seatCoversLiveData: LiveData<Any> = _seatCoversLiveData

    private var seatCoversJob: Job? = null
    private var lastSeatQueryKey: String? = null
    private var mattingJob: Job? = null
    private var pendingSeatFetch: QueuedSeatFetch? = null
    private var seatCoverRequestJob: Job? = null

    /** Loads the brand grid: from the recent cache unless forced, else from the server. */
    fun startRefresh(force: Boolean) {
        // Not tracked by a Job, so each call starts another fetch even while one is running.
        viewModelScope.launch {
            userRepository.fetchBrands(force)
        }
    }

    /** Loads the cached brands (or the server's) so search results can show brand images. */
    fun warmUpRepository() {
        startRefresh(force = false)
    }

    /** Brings the local catalog search index up to date with the server's. */
    fun warmUpCatalog() {
        viewModelScope.launch {
            userRepository.refreshCatalogSearchIndex()
        }
    }

    /** Loads a brand's models unless they are cached already. */
    fun getBrandModels(brandId: String) {
        // A brandId that is not a whole number, such as "abc", does nothing. "12" is checked
        // against the cache as brand 12.
        val id = brandId.toIntOrNull() ?: return
        // A cached list skips the fetch entirely, so this never refreshes models that are already
        // cached.
        if (userRepository.getCachedBrandModels(id) != null) return
        viewModelScope.launch {
            userRepository.fetchBrandModels(brandId, force = false)
        }
    }

    fun addSeatCoverCategory(request: SeatCoverCategoryRequest) {
        viewModelScope.launch { userRepository.addSeatCoverCategory(request) }
    }

    fun updateSeatCoverCategory(id: String, request: SeatCoverCategoryRequest) {
        viewModelScope.launch { userRepository.updateSeatCoverCategory(id, request) }
    }

    fun deleteSeatCoverCategory(id: String) {
        viewModelScope.launch { userRepository.deleteSeatCoverCategory(id) }
    }

    fun addManufacturer(request: ManufacturerRequest) {
        viewModelScope.launch { userRepository.addManufacturer(request) }
    }

    fun updateManufacturer(id: String, request: ManufacturerRequest) {
        viewModelScope.launch { userRepository.updateManufacturer(id, request) }
    }

    fun deleteManufacturer(id: String) {
        viewModelScope.launch { userRepository.deleteManufacturer(id) }
    }

    fun startCustomMattingFetching(modelId: String, modelType: String?) {
        // The repository's own record of the model being fetched has to match too. A running fetch
        // for another model is cancelled and replaced.
        if (mattingJob?.isActive == true && userRepository.fetchingMattingModelId == modelId) return
        mattingJob?.cancel()
        mattingJob = viewModelScope.launch {
            userRepository.fetchMattingData(modelId, modelType)
        }
    }

    /** One level of a brand's catalog: the brand root when parentId is 0, else that node's children. */
    fun fetchCatalogNodes(brandId: Int?, parentId: Int?, force: Boolean) {
        viewModelScope.launch { userRepository.fetchCatalogNodes(brandId, parentId, force) }
    }

    fun createCatalogNode(brandId: Int, parentId: Int?, name: String, sortOrder: Int) {
        // Only name, brand, parent and sort order come from the screen; the last two arguments are
        // always passed as false and null.
        viewModelScope.launch { userRepository.createCatalogNode(brandId, parentId, name, sortOrder, false, null) }
    }

    fun updateCatalogNode(id: Int, name: String, status: String) {
        viewModelScope.launch { userRepository.updateCatalogNode(id, name, status, null, null) }
    }

    /** Copies a node under a new name with its image, without its children or seat covers. */
    fun duplicateCatalogNode(id: Int, name: String) {
        viewModelScope.launch { userRepository.duplicateCatalogNode(id, name, true, false, false) }
    }

    fun deleteCatalogNode(id: Int) {
        viewModelScope.launch { userRepository.deleteCatalogNode(id) }
    }

    fun getCachedCatalogNodes(brandId: Int? = null, carTypeId: Int? = null) =
        userRepository.getCachedCatalogNodes(brandId, carTypeId)

    fun fetchData() {
        viewModelScope.launch {
            userRepository.getPermissions()
        }
    }

    fun clearMattingState() {
        mattingJob?.cancel()
        mattingJob = null
        // Cancels the local Job and also tells the repository its matting fetch is no longer
        // current, so the next request for the same model is not skipped.
        userRepository.invalidateMattingFetch()
    }

    fun refreshMatting() {
        userRepository.invalidateMattingFetch()
        userRepository._mattingResponseLiveData.clearObservers()
    }

    fun refreshMattingUpdate() {
        userRepository._mattingUpdateResponseLiveData.clearObservers()
    }

    fun refreshFetchSeatCoverDetail() {
        userRepository._fetchSeatCoverDetailLiveData.clearObservers()
    }

    fun refreshSeatDetail() {
        val liveData = userRepository._seatDetailResponseLiveData
        // On the main thread the value is set at once so observers see Idle before the call
        // returns; other threads go through clearTypedLiveData.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.value = ApiResult.Idle()
            return
        }
        liveData.clearObservers()
    }

    fun syncSeatCovers(mode: String, page: Int?, seatIds: ArrayList<String>?) {
        viewModelScope.launch {
            userRepository.syncSeatCovers(seatIds, mode, page)
        }
    }

    fun fetchSeatCategories(forceRefresh: Boolean) {
        viewModelScope.launch {
            userRepository.fetchSeatCategories(forceRefresh)
        }
    }

    fun fetchSeatDetail(forceRefresh: Boolean) {
        // A running fetch makes every new call return, including forced ones, so forceRefresh only
        // takes effect once no fetch is running.
        if (seatDetailJob?.isActive == true) return
        seatDetailJob = viewModelScope.launch {
            userRepository.fetchSeatDetail(forceRefresh)
        }
    }

    fun fetchSeatCoverDetailData(seatCoverId: String) {
        // The newest seat cover wins: an earlier detail request still running is cancelled.
        seatCoverRequestJob?.cancel()
        seatCoverRequestJob = viewModelScope.launch {
            userRepository.fetchSeatCoverDetail(seatCoverId)
        }
    }

    fun fetchSeatCovers(
        modelId: String,
        isNetworkConnected: Boolean,
        pageNumber: Int,
        searchQuery: String?,
        categoryName: String?,
        seatStatus: String?,
        resetList: Boolean
    ) {
        // Builds a key from every argument except isNetworkConnected. Model "7", page 2, category
        // "Leather", no search or status, and no reset gives "7|2|20||Leather||false".
        val query = listOf(
            modelId,
            pageNumber.toString(),
            PAGE_SIZE.toString(),
            searchQuery.orEmpty(),
            categoryName.orEmpty(),
            seatStatus.orEmpty(),
            resetList.toString()
        ).joinToString("|")
        // An identical query is skipped only while its job runs and the repository is still
        // fetching that model.
        if (seatCoversJob?.isActive == true &&
            lastSeatQueryKey == query &&
            userRepository.fetchingSeatCoversModelId == modelId
        ) {
            return
        }
        // A status-filtered reset that arrives while a fetch is running waits until that fetch completes
        val canQueue = resetList && !seatStatus.isNullOrBlank()
        if (canQueue && seatCoversJob?.isActive == true) {
            // A newer queued request replaces an older one, so at most one waits.
            pendingSeatFetch = QueuedSeatFetch(
                modelId,
                isNetworkConnected,
                pageNumber,
                searchQuery,
                categoryName,
                seatStatus,
                resetList
            )
            return
        }
        if (!canQueue) {
            // Any other request drops the queued one. Because of this, a job cancelled below never
            // replays a stale request from its completion handler.
            pendingSeatFetch = null
        }
        if (seatCoversJob?.isActive == true) {
            // The repository is told first, so results of the cancelled fetch are not taken as
            // current.
            userRepository.invalidateSeatCoversFetch()
            seatCoversJob?.cancel()
        }
        lastSeatQueryKey = query
        viewModelScope.launch {
            // The last argument is the opposite of resetList, so a reset asks for a fresh list and
            // any other call adds to it.
            userRepository.fetchSeatData(
                modelId,
                isNetworkConnected,
                pageNumber,
                PAGE_SIZE,
                searchQuery,
                categoryName,
                seatStatus,
                !resetList
            )
        }.also { seatCoversJob = it }.invokeOnCompletion {
            pendingSeatFetch?.let { queued ->
                pendingSeatFetch = null
                fetchSeatCovers(
                    modelId = queued.modelId,
                    isNetworkConnected = queued.silent,
                    pageNumber = queued.page,
                    searchQuery = queued.search,
                    categoryName = queued.categoryName,
                    seatStatus = queued.stockStatus,
                    resetList = queued.append
                )
            }
        }
    }

    /**
     * Lets screens tell whether a seat-cover list fetch is still running, for example before
     * asking for another page.
     */
    fun isSeatCoversFetchActive(): Boolean = seatCoversJob?.isActive == true

    fun updateSeatCover(request: SeatCoverUpdateRequest) {
        viewModelScope.launch {
            userRepository.updateSeatCoverQuantity(request)
        }
    }

    fun createSeatCover(
        seatCoverName: String?,
        seatCategory: String?,
        carBrandId: String,
        seatCode: String?,
        description: String?,
        imagePath: File?,
        isPnLStockSeatCover: String?,
        manufacturedQuantity: String,
        extras: String?
    ) {
        viewModelScope.launch {
            // The second argument is always "active", so every new seat cover is created with that
            // status.
            userRepository.updateSeats(
                seatCoverName,
                "active",
                seatCategory,
                carBrandId,
                seatCode,
                description,
                imagePath,
                isPnLStockSeatCover,
                manufacturedQuantity,
                extras
            )
        }
    }

    /** A copy of the seat cover with no stock, named "<name> (Copy)" by the server. */
    fun duplicateSeatCover(seatCoverId: String) {
        viewModelScope.launch { userRepository.duplicateSeatCover(seatCoverId) }
    }

    /** One matting category's count up or down at a leaf's matting node. */
    fun updateMattingQuantity(request: MattingUpdateRequest) {
        viewModelScope.launch { userRepository.updateMattingQuantity(request) }
    }

    fun updateSeatCoverStatus(seatId: String, stockStatus: String) {
        viewModelScope.launch {
            userRepository.updateSeatStockStatus(seatId, stockStatus)
        }
    }
}
