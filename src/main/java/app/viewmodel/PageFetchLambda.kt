/*
 * Fetches one page of company leaves of pageSize items, runs the flow upstream on Dispatchers.IO
 * and collects it into the owner's state.
 */
package app.viewmodel

import kotlinx.coroutines.flow.flow
import app.sync.CompanyLeavesFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

private class PageFetchLambda(

    private val owner: EmployeeViewModel,

    private val pageIndex: Int,

    private val pageSize: Int,

    private val forceRefresh: Boolean,

) {
    suspend fun invoke() {
        val flow = owner.repository.CompanyLeavesFlow(pageIndex, pageSize, forceRefresh)
        flow.flowOn(Dispatchers.IO).collect(EightWayStateCollector(owner, 0))
    }
}
