/*
 * Moves one employee to the recycle bin on the IO dispatcher and reports the outcome as a
 * DataState. With no session it returns an Error. When offline it queues a DELETE entry, removes
 * the employee locally and returns Cached. When online the server must accept the delete before
 * the same local removal happens, and Fresh is returned.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.EmployeeSyncQueueEntity
import com.my.carocushion.data.response.DeleteBrandResModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.ErrorMapper

class EmployeeDeletionTask(val repository: EmployeeRepository, val employeeId: Int) {

    suspend operator fun invoke(): DataState<Unit> = withContext(Dispatchers.IO) {
        val nums = repository.getSessionIds()
        // A missing session stops the delete early, so nothing is queued or removed.
        if (nums == null) {
            return@withContext DataState.Error(null, "Session expired. Please login again.")
        }
        val pair = nums
        val (companyId, ownerId) = pair
        if (!repository.networkHelper.isOnline()) {
            // The queue entry is written before the local delete, so the pending server delete is
            // recorded first.
            repository.employeeDao.enqueueSync(
                EmployeeSyncQueueEntity(
                    companyId = companyId,
                    userId = ownerId,
                    operation = "DELETE",
                    employeeId = employeeId
                )
            )
            repository.deleteEmployee(employeeId)
            repository.markRecycleBinStale()
            return@withContext DataState.Cached(Unit, System.currentTimeMillis())
        }
        try {
            val response = repository.userApi.deleteEmployee(employeeId)
            // On a rejected response the local row stays. The server's message is used when
            // present.
            if (!response.isSuccessful) {
                val body: DeleteBrandResModel? = response.body()
                val msg = body?.message ?: "Failed to move employee to Recycle Bin"
                return@withContext DataState.Error(null, msg)
            }
            // Local removal happens only after the server accepted the delete.
            repository.deleteEmployee(employeeId)
            repository.markRecycleBinStale()
            DataState.Fresh(Unit)
        } catch (e: Exception) {
            DataState.Error(null, ErrorMapper.map(e))
        }
    }
}
