/*
 * Runs a PieceRateSaveJob for one piece code and quantity on the IO dispatcher, then acts on the
 * DataState it returns. A fresh or cached result closes the bottom sheet and reloads the catalog
 * into the form, while an error only shows its message.
 */
package app.listeners

import app.binding.EmployeePieceEarningBinding
import app.sync.PieceRateSaveJob
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.my.carocushion.R
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.PieceRateItem
import com.my.carocushion.ui.EmployeeDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves a piece rate to the catalog repository off the main thread. */
class PieceRateCatalogSaver(
    private val activity: EmployeeDetailActivity,
    private val pieceCode: String?,
    private val quantity: Double,
    private val dialog: BottomSheetDialog,
    private val b: EmployeePieceEarningBinding,
) {
suspend fun saveRate() {
            val repository = activity.pieceRateCatalogRepository
            val mutationJob = PieceRateSaveJob(repository, pieceCode, quantity)
            val mutationState =
                withContext(Dispatchers.IO) {
                    mutationJob.invoke()
                }
            when (mutationState) {
                is DataState.Fresh, is DataState.Cached -> {
                    // The loader is hidden on both branches, so neither success nor error leaves
                    // it showing.
                    AppUtils.hideLoader(activity, activity.actionLoader)
                    // The cast allows null, so a success state without a value clears the
                    // selection.
                    activity.selectedCatalogPiece = mutationState.valueOrNull as PieceRateItem?
                    dialog.dismiss()
                    activity.loadCatalogIntoPieceEarningForm(b, refresh = true)
                    activity.employeeToast(activity.getString(R.string.toast_piece_rate_saved))
                }
                is DataState.Error -> {
                    AppUtils.hideLoader(activity, activity.actionLoader)
                    // The dialog is not dismissed on error, so it stays open.
                    activity.employeeToast(mutationState.message)
                }
            }
}
}
