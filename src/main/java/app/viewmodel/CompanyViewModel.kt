package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.CompanyRepository
import com.my.carocushion.data.DataState
import com.my.carocushion.data.request.PaymentMethodCreateRequest
import com.my.carocushion.data.response.CompanyModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

@HiltViewModel
class CompanyViewModel @Inject constructor(
    val companyRepository: CompanyRepository
) : ViewModel() {

    /** The company's status from the server (verification, access); refreshed by updateLoading. */
    val companyStatus = companyRepository.companyState
    /** The company profile as loadCompany shows it: the cached copies, then the server's. */
    val profile = companyRepository.companyUpdateState
    /** The result of a profile save (updateCompanyProfile). */
    val profileUpdate = companyRepository.companyProfileState
    /** The profile for the invoice screen, as the repository's states (selectedCompanyFlag). */
    val selectedCompanyView = MutableLiveData<DataState<CompanyModel>>()
    val subscription = companyRepository.subscriptionOverviewState
    val plans = companyRepository.subscriptionCardsState
    val invoices = companyRepository.invoicesState
    val paymentMethods = companyRepository.paymentMethodsState
    /** The result of adding, changing, removing or making default a payment method. */
    val paymentMethodAction = companyRepository.paymentMethodState
    val qrConfig = companyRepository.qrConfigState
    val qrSubmit = companyRepository.qrSubmitState
    val qrHistory = companyRepository.qrSubmissionsState

    /**
     * Set by the manage-payment screen once it has started its loads, so a configuration change
     * replays the states instead of loading again.
     */
    var managePaymentLoaded = false

    /**
     * Each call starts a new coroutine without cancelling earlier ones, so repeated calls can run
     * fetches at the same time.
     */
    fun loadCompany() {
        viewModelScope.launch {
            companyRepository.loadCompanyProfile(true)
        }
    }

    /**
     * Passes enabled to the repository as the force flag of the status refresh; without it a
     * refresh within 30 seconds of the last one is skipped.
     */
    fun updateLoading(enabled: Boolean) {
        viewModelScope.launch {
            companyRepository.refreshCompany(enabled)
        }
    }

    fun selectedCompanyFlag(forceRefresh: Boolean) {
        viewModelScope.launch {
            companyRepository.fetchCompanyProfile(forceRefresh).flowOn(Dispatchers.IO).collect {
                selectedCompanyView.value = it
            }
        }
    }

    fun updateCompanyProfile(name: String, phone: String?, address: String?) {
        viewModelScope.launch {
            companyRepository.updateCompanyProfile(name, address, phone)
        }
    }

    /** Puts the save result back to Idle once the screen has shown it. */
    fun resetProfileUpdate() {
        companyRepository.resetCompanyProfileState()
    }

    /** The subscription and the plan cards, from one overview call. */
    fun loadSubscription() {
        viewModelScope.launch {
            companyRepository.fetchSubscription()
        }
    }

    fun loadInvoices() {
        viewModelScope.launch {
            companyRepository.fetchInvoices()
        }
    }

    fun loadPaymentMethods() {
        viewModelScope.launch {
            companyRepository.fetchPaymentMethods()
        }
    }

    fun createPaymentMethod(request: PaymentMethodCreateRequest) {
        viewModelScope.launch {
            companyRepository.addPaymentMethod(request)
        }
    }

    fun updatePaymentMethod(paymentMethodId: Int, request: PaymentMethodCreateRequest) {
        viewModelScope.launch {
            companyRepository.updatePaymentMethod(paymentMethodId, request)
        }
    }

    fun deletePaymentMethod(paymentMethodId: Int) {
        viewModelScope.launch {
            companyRepository.deletePaymentMethod(paymentMethodId)
        }
    }

    fun makeDefaultPaymentMethod(paymentMethodId: Int) {
        viewModelScope.launch {
            companyRepository.setDefaultPaymentMethod(paymentMethodId)
        }
    }

    fun loadPaymentQrConfig() {
        viewModelScope.launch {
            companyRepository.fetchQrConfig()
        }
    }

    fun loadQrPaymentHistory() {
        viewModelScope.launch {
            companyRepository.fetchQrSubmissions()
        }
    }

    /**
     * A payment proof for the chosen plan, in rupees; the server reviews it, and the company
     * stays unpaid until it approves.
     */
    fun submitQrProof(
        planId: Int,
        utrNumber: String,
        payerName: String,
        amount: Double,
        notes: String?,
        screenshot1File: File?,
        screenshot2File: File?
    ) {
        viewModelScope.launch {
            companyRepository.submitQrPayment(planId, utrNumber, payerName, "INR", amount, notes, screenshot1File, screenshot2File)
        }
    }
}
