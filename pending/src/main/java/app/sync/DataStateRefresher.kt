package app.sync

import app.viewmodel.TransferViewModel
import com.my.carocushion.data.DataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 0 saves a rate through the piece-rate repository and returns its DataState; kind 1
 * runs kind 0 on the IO dispatcher, publishes the state and restarts sync when it is fresh.
 */
internal class DataStateRefresher(
    private val kind: Int,
    /** PieceRateRepository | TransferViewModel */
    private val owner: Any,
    private val tenantId: Int,
    private val source: String,
    private val scale: Double,
) {
    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                val repository = owner as PieceRateRepository
                // saveRate runs inside saveRateWithSession, whose result becomes the DataState
                // returned here.
                return repository.saveRateWithSession { repository.saveRate(tenantId, source, scale) }
            }
            else -> {
                val viewModel = owner as TransferViewModel
                val state = withContext(Dispatchers.IO) {
                    // A kind 0 instance is built for the view model's repository so the save
                    // shares the same path.
                    DataStateRefresher(
                        kind = 0,
                        owner = viewModel.repository,
                        tenantId = tenantId,
                        source = source,
                        scale = scale,
                    ).run()
                } as DataState?
                viewModel._stateLiveData.value = state
                // Any state other than Fresh, including null, is still published but does not
                // restart sync.
                if (state is DataState.Fresh) {
                    viewModel.startSync(false)
                }
                return Unit
            }
        }
    }
}
