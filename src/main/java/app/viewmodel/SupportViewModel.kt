/*
 * Exposes the support repository's result as supportLiveData and starts a fetch on request.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.SupportCenterViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SupportViewModel @Inject constructor(

    private val supportRepository: SupportCenterViewModel,

) : ViewModel() {

    val supportLiveData = supportRepository.result

    /** Loads the support center's contacts and links into supportLiveData. */
    fun getSupportData() {
        // The fetch runs in viewModelScope, so clearing this view model cancels it, and the call's
        // return value is unused.
        viewModelScope.launch {
            supportRepository.fetchSupportCenter()
        }
    }
}
