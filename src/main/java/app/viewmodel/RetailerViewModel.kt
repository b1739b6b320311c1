/*
 * Exposes three LiveData states to the retailer list screen: the list, the last add or edit, and
 * the last delete. loadRetailers records its query in lastQuery and replaces any load still
 * running. A save or delete that does not end in Error reloads with the recorded query and no
 * forced refresh, so the change appears through the normal load path.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.RetailerAddJob
import app.sync.RetailerRepository
import app.sync.deleteRetailer
import app.sync.fetchRetailers
import app.sync.updateRetailer
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.RetailerRequest
import com.my.carocushion.data.response.RetailerItem
import com.my.carocushion.data.retailers.RetailersListData
import com.my.carocushion.data.retailers.RetailersQuery
import com.my.raido.repository.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The retailer list's view model: the list (cache first, then the server), add/edit and delete,
 * each with its own state.
 */
@HiltViewModel
class RetailerViewModel @Inject constructor(
    val userRepository: UserRepository,
    val retailerRepository: RetailerRepository
) : ViewModel() {

    private val _retailersState = MutableLiveData<DataState<RetailersListData>>()
    val retailersState: LiveData<DataState<RetailersListData>> = _retailersState

    private val _mutationState = MutableLiveData<DataState<RetailerItem>>()
    val mutationState: LiveData<DataState<RetailerItem>> = _mutationState

    private val _deleteState = MutableLiveData<DataState<Unit>>()
    val deleteState: LiveData<DataState<Unit>> = _deleteState

    /**
     * Starts as the default query. It is set before each load begins, so a later reload repeats
     * the latest query even if that load failed.
     */
    var lastQuery = RetailersQuery()
        private set
    private var loadJob: Job? = null

    /** Loads the list for the query; a newer load cancels the one still running. */
    fun loadRetailers(query: RetailersQuery = lastQuery, forceRefresh: Boolean = false) {
        lastQuery = query
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Every emitted state, cached or fresh, replaces the LiveData value. Setting value
            // directly needs the main thread, which viewModelScope uses by default.
            retailerRepository.fetchRetailers(query, forceRefresh).collect { _retailersState.value = it }
        }
    }

    /** Creates the retailer when [retailerId] is null, else updates it; the list reloads after. */
    fun saveRetailer(retailerId: Int?, request: RetailerRequest) {
        viewModelScope.launch {
            // Creation goes through RetailerAddJob, which is invoked at once and returns the
            // resulting state.
            val result = if (retailerId == null) RetailerAddJob(retailerRepository, request)()
            else retailerRepository.updateRetailer(retailerId, request)
            _mutationState.value = result
            // An Error leaves the list as it was; any other result reloads the list.
            if (result !is DataState.Error) loadRetailers(lastQuery, false)
        }
    }

    fun deleteRetailer(retailerId: Int) {
        viewModelScope.launch {
            val result = retailerRepository.deleteRetailer(retailerId)
            _deleteState.value = result
            if (result !is DataState.Error) loadRetailers(lastQuery, false)
        }
    }
}
