/*
 * Exposes sync, error and notice states as read-only StateFlows and runs report refreshes through
 * RefreshReportsBlock in viewModelScope, cancelling the previous refresh before it starts the next
 * one.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.PieceRateRepository
import com.my.carocushion.Utils.RefreshReportsBlock
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class TransferViewModel @Inject constructor(
    private val repository: PieceRateRepository
) : ViewModel() {
    private val syncState = MutableStateFlow<SyncState?>(null)
    val syncStateView = syncState.asStateFlow()
    private val errorState = MutableStateFlow<String?>(null)
    val errorStateView = errorState.asStateFlow()
    private val noticeState = MutableStateFlow<String?>(null)
    val noticeStateView = noticeState.asStateFlow()
    /**
     * Holds the latest refresh job so that the next startSync can cancel it; viewModelScope also
     * cancels it when the view model is cleared.
     */
    private var syncJob: Job? = null

    fun startSync(forceRefresh: Boolean) {
        syncJob?.cancel()
        syncJob = viewModelScope.launch {
            RefreshReportsBlock(this@TransferViewModel, forceRefresh).invoke()
        }
    }

    /**
     * Resets both messages to null so the screen stops showing them, and leaves the sync state as
     * it is.
     */
    fun clearErrors() {
        errorState.value = null
        noticeState.value = null
    }
}
