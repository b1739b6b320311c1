package app.listeners

// Runs the view model's PDF generator; both variants do the same.
class PayslipLoadCoroutine(
    private val viewModel: EmployeeSlipModel,
    private val variant: Int,
) {
    /**
     * variant is never read; the result is whatever generatePdf returns.
     */
    suspend operator fun invoke() = viewModel.generateSlipPdf()
}
