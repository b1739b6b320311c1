/*
 * Mode 0 collects the sales report flow into a SalesStateCollector; any other mode calls
 * withSyncLock.
 */
package app.viewmodel

class CollectJob(private val owner: SalesReportsViewModel, private val mode: Int) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> owner.salesReportsRepository.reportFlow.collect(SalesStateCollector(owner, 0))
            else -> owner.salesRepository.withSyncLock()
        }
    }
}
