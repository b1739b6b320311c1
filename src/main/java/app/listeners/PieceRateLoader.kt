/*
 * Collects one of the catalog view model's load, save or delete flows into its collector for
 * variants 0 to 2; any other variant starts all three inside repeatOnLifecycle, which runs them
 * while the activity is at least STARTED and cancels them when it drops below.
 */
package app.listeners

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import com.my.carocushion.ui.PieceRateCatalogActivity

class PieceRateLoader(private val variant: Int, private val activity: PieceRateCatalogActivity) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> activity.viewModel.loadFlow.collect(PieceRateLoadCollector(activity))
            1 -> activity.viewModel.saveFlow.collect(PieceRateSaveCollector(activity))
            2 -> activity.viewModel.deleteFlow.collect(PieceRateDeleteCollector(activity))
            else -> activity.repeatOnLifecycle(
                Lifecycle.State.STARTED,
            ) {
                // Block 2: the load, save and delete collectors run side by side.
                for (loader in 0..2) launch { PieceRateLoader(loader, activity)() }
            }
        }
    }
}
