/*
 * Performs exactly one repository load for a CompanyViewModel, chosen by kind: 0 loads the
 * profile, 1 invoices, 2 payment methods, 3 the subscription overview, 4 the QR config, and any
 * other value the subscription.
 */
package app.viewmodel

class CompanyLoadContinuation(
    private val owner: CompanyViewModel,
    private val kind: Int
) {
    suspend fun invoke() {
        val repo = owner.companyRepository
        when (kind) {
            0 -> {
                repo.loadCompanyProfile(true)
            }
            1 -> {
                repo.fetchInvoices()
            }
            2 -> {
                repo.fetchPaymentMethods()
            }
            3 -> {
                repo.fetchSubscriptionOverview()
            }
            4 -> {
                repo.fetchQrConfig()
            }
            else -> {
                repo.fetchSubscription()
            }
        }
    }
}
