/*
 * Runs one of nine company-scoped actions, picked by caseId, against whatever captured holds. Each
 * branch casts captured to the repository, view model or two-argument function it needs, and a
 * mismatched type fails at that cast. Most branches delete rows tied to companyId. Case 5 hands
 * label and companyId to a callback. Case 7 loads a transfer state, publishes it and may start a
 * sync. Every branch returns Unit.
 */
package app.sync

import com.my.carocushion.data.DataState
import app.viewmodel.LedgerViewModel
import app.viewmodel.SeatCoverViewModel
import app.viewmodel.TransferViewModel

/**
 * The caseId and captured pair must match, since each branch casts captured to its own type. Only
 * case 5 reads label.
 */
class CompanyDeletionTask(
    private val caseId: Int,
    private var label: Int,
    private val companyId: Int,
    private val captured: Any
) {
    suspend operator fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val profileDao = (captured as CompanyRepository).companyDao
                profileDao.deleteProfilesForCompany(companyId)
                return Unit
            }
            1 -> {
                val dao = (captured as EmployeeRepository).employeeDao
                dao.deleteAllForCompany(companyId)
                // These deletes run one after another. If one throws, the later tables for this
                // company are left untouched.
                dao.deleteMetaForCompany(companyId)
                dao.deleteSyncForCompany(companyId)
                dao.deleteStatementForCompany(companyId)
                dao.deletePaymentsForCompany(companyId)
                dao.deleteLeavesForCompany(companyId)
                dao.deleteAttendanceForCompany(companyId)
                dao.deleteCompanyLeavesForCompany(companyId)
                dao.deletePieceRatesForCompany(companyId)
                dao.deleteRecycleBinCacheForCompany(companyId)
                return Unit
            }
            2 -> {
                val catalogDao = (captured as PieceRateRepository).pieceRateDao
                catalogDao.clearForCompany(companyId)
                return Unit
            }
            3 -> {
                val dao = (captured as RetailersRepository).retailerDao
                dao.deleteAllForCompany(companyId)
                dao.deleteMetaForCompany(companyId)
                dao.deleteSyncForCompany(companyId)
                return Unit
            }
            4 -> {
                val dao = (captured as SalesReportsRepository).saleReportsDao
                dao.deleteForCompany(companyId)
                return Unit
            }
            5 -> {
                val block = captured as Function2<Int, Int, Unit>
                // The callback receives label first and companyId second.
                block(label, companyId)
                return Unit
            }
            6 -> {
                val repo = (captured as SeatCoverViewModel).repository
                repo.deleteCatalogNode(companyId)
                return Unit
            }
            7 -> {
                val viewModel = captured as TransferViewModel
                val repo = viewModel.repository
                val state = repo.fetchTransfer(companyId)
                // The fetched state is published whatever its kind, so observers see error or
                // cached results too.
                viewModel.state.value = state
                if (state is DataState.Fresh) {
                    // A sync starts, with false as its argument, only when the fetch returned a
                    // Fresh state.
                    viewModel.startSync(false)
                }
                return Unit
            }
            else -> {
                val viewModel = captured as LedgerViewModel
                val repo = viewModel.repository
                repo.clearLedger(companyId)
                return Unit
            }
        }
    }
}
