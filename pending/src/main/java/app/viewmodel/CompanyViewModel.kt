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

    val companyName = companyRepository.companyStateView
    val companyAddress = companyRepository.companyUpdateStateView
    val companyLocation = MutableLiveData<Any?>()
    /**
     * Refers to the same LiveData object as companyLocation, so a value posted to one is seen by
     * both.
     */
    val selectedCompanyView = companyLocation
    val phone = companyRepository.companyProfileStateView
    val email = companyRepository.subscriptionOverviewStateView
    val website = companyRepository.invoicesStateView
    val vatNumber = companyRepository.subscriptionCardsStateView
    val bankAccount = companyRepository.paymentMethodsStateView
    val currency = companyRepository.paymentMethodStateView
    val balance = companyRepository.qrConfigStateView
    val creditLimit = companyRepository.qrSubmitStateView
    val notes = companyRepository.qrSubmissionsStateView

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
            CompanyFlagContinuation(this@CompanyViewModel, enabled, 0).invoke()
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
