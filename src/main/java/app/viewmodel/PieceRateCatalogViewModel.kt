/*
 * Connects the catalog screen to the piece-rate repository through three shared flows. Loading
 * starts in init, and refresh repeats it with forceRefresh. Each load run collects the
 * repository's states into loadFlow and first cancels the run before it. Saves and deletes run on
 * their own coroutines, independent of loads and of each other, and each emits one result.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.PieceRateRepository
import app.sync.deletePieceRate
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.PieceRateItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The piece-rate catalog screen's state: loadFlow replays the latest list state to a new
 * collector; saveFlow and deleteFlow carry each finished save or delete once.
 */
@HiltViewModel
class PieceRateCatalogViewModel @Inject constructor(
    private val repository: PieceRateRepository
) : ViewModel() {

    private val _loadFlow = MutableSharedFlow<DataState<List<PieceRateItem>>>(replay = 1)
    val loadFlow: SharedFlow<DataState<List<PieceRateItem>>> = _loadFlow.asSharedFlow()

    /**
     * With no replay and a one-slot buffer, a result emitted while nobody collects is dropped and
     * never reaches a later collector, and emit does not wait for one.
     */
    private val _saveFlow = MutableSharedFlow<DataState<PieceRateItem>>(extraBufferCapacity = 1)
    val saveFlow: SharedFlow<DataState<PieceRateItem>> = _saveFlow.asSharedFlow()

    private val _deleteFlow = MutableSharedFlow<DataState<Unit>>(extraBufferCapacity = 1)
    val deleteFlow: SharedFlow<DataState<Unit>> = _deleteFlow.asSharedFlow()

    private var loadJob: Job? = null

    init {
        load(forceRefresh = false)
    }

    /** Reloads the catalog from the server (the stored list shows meanwhile). */
    fun refresh() {
        load(forceRefresh = true)
    }

    private fun load(forceRefresh: Boolean) {
        // A newer load replaces a running one, so an older list cannot land after a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            repository.loadCatalog(forceRefresh).collect { _loadFlow.emit(it) }
        }
    }

    /** Creates a piece rate, or updates it when id is set. */
    fun save(id: Int?, name: String, rate: Double) {
        viewModelScope.launch {
            // A null id means create. Both branches return the repository's state, Error included,
            // and it is emitted as is.
            val state = if (id == null) repository.createPieceRate(name, rate) else repository.updatePieceRate(id, name, rate)
            _saveFlow.emit(state)
        }
    }

    fun delete(id: Int) {
        viewModelScope.launch {
            // A delete starts no load here, so loadFlow changes only if the repository's catalog
            // flow emits again.
            _deleteFlow.emit(repository.deletePieceRate(id))
        }
    }
}
