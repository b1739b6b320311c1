/*
 * Picks one repository call by bank id: a bankId of 0 deletes the company's bank account, and any
 * other value sets that company's default bank account.
 */
package app.viewmodel

class ModeSwitchCoroutine(
    private val viewModel: CompanyViewModel,
    private val companyId: Int,
    private val bankId: Int
) {

    suspend fun run() {
        when (bankId) {
            0 -> {
                viewModel.companyRepository.deleteBankAccount(companyId)
            }
            else -> {
                viewModel.companyRepository.setDefaultBankAccount(companyId)
            }
        }
    }
}
