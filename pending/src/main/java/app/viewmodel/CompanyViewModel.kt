package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.CompanyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class CompanyViewModel @Inject constructor(
    val companyRepository: CompanyRepository
) : ViewModel() {

    val companyName = companyRepository.companyState
    val companyAddress = companyRepository.companyUpdateState
    val companyLocation = MutableLiveData<Any?>()
    /**
     * Refers to the same LiveData object as companyLocation, so a value posted to one is seen by
     * both.
     */
    val selectedCompanyView = companyLocation
    val phone = companyRepository.companyProfileState
    val email = companyRepository.subscriptionOverviewState
    val website = companyRepository.invoicesState
    val vatNumber = companyRepository.subscriptionCardsState
    val bankAccount = companyRepository.paymentMethodsState
    val currency = companyRepository.paymentMethodState
    val balance = companyRepository.qrConfigState
    val creditLimit = companyRepository.qrSubmitState
    val notes = companyRepository.qrSubmissionsState

    private var job: Job? = null
    var loading = false
        private set

    /**
     * Each call starts a new coroutine without cancelling earlier ones, so repeated calls can run
     * fetches at the same time.
     */
    fun loadCompany() {
        viewModelScope.launch {
            CompanyLoadContinuation(this@CompanyViewModel, 0).invoke()
        }
    }

    /**
     * Passes enabled to the kind 0 branch, which refreshes the company; it does not change the
     * loading field.
     */
    fun updateLoading(enabled: Boolean) {
        viewModelScope.launch {
            companyRepository.refreshCompany(enabled)
        }
    }

    /**
     * Kind 2 fetches payment methods and kind 4 fetches the QR config, so these two calls load
     * those.
     */
    fun loadInvoices() {
        viewModelScope.launch {
            CompanyLoadContinuation(this@CompanyViewModel, 2).invoke()
        }
    }

    fun loadPayments() {
        viewModelScope.launch {
            CompanyLoadContinuation(this@CompanyViewModel, 4).invoke()
        }
    }
}
