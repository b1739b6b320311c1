/*
 * Updates one employee and returns a single DataState instead of emitting into a flow. When
 * offline, it overlays the request onto the cached employee, or onto a bare item with only the id.
 * It then queues an UPDATE sync entry holding the request as JSON, saves the edited copy and
 * returns it as Cached. When online, it calls the API, merges the request over the server's
 * employee, saves that and returns Fresh. A failed response or an exception returns Error with no
 * data, and nothing is written locally before that point.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.EmployeeSyncQueueEntity
import com.my.carocushion.data.request.EmployeeRequest
import com.my.carocushion.data.response.EmployeeItem

class UpdateEmployeeCall(
    private val repository: EmployeeRepository,
    private val employeeId: Int,
    private val request: EmployeeRequest,
) {
    suspend operator fun invoke(): DataState<EmployeeItem> {
        // Without session ids nothing is queued or saved.
        val (companyId, ownerId) = repository.getSessionIds()
            ?: return DataState.Error(data = null, message = "Session expired. Please login again.")
        if (!repository.networkHelper.isOnline()) {
            // With no cached row, fields not carried by the request keep EmployeeItem's defaults.
            val base = repository.getCachedEmployee(employeeId) ?: EmployeeItem(id = employeeId)
            // Every request field overwrites the base. Only fields the request lacks survive from
            // the cached copy.
            val optimistic = base.copy(
                name = request.name,
                mobile = request.mobile,
                status = request.status,
                wageType = request.wageType,
                monthlySalary = request.monthlySalary,
                defaultPieceRate = request.defaultPieceRate,
                defaultOtRate = request.defaultOtRate,
                checkInTime = request.checkInTime,
                dutyEndTime = request.dutyEndTime,
                breakDurationMinutes = request.breakDurationMinutes,
                breakIncludedInHours = request.breakIncludedInHours,
                dailyWorkingHours = request.dailyWorkingHours,
                dailyWorkingHoursManual = request.dailyWorkingHoursManual,
                shiftCode = request.shiftCode,
                saturdayWorking = request.saturdayWorking,
                saturdayIncludeInSalary = request.saturdayIncludeInSalary,
                sundayWorking = request.sundayWorking,
                sundayIncludeInSalary = request.sundayIncludeInSalary,
                openingBalance = request.openingBalance,
                openingBalanceDate = request.openingBalanceDate,
                notes = request.notes,
            )
            // Offline: queue the update for later sync and keep the edited copy locally.
            repository.employeeDao.enqueueSync(
                EmployeeSyncQueueEntity(
                    companyId = companyId,
                    userId = ownerId,
                    operation = "UPDATE",
                    employeeId = employeeId,
                    payloadJson = repository.gson.toJson(request),
                ),
            )
            // Saved after the queue entry is written, so the local edit always has a pending sync
            // behind it.
            repository.saveEmployee(optimistic)
            return DataState.Cached(optimistic, System.currentTimeMillis())
        }
        return try {
            val resp = repository.userApi.updateEmployee(employeeId, request)
            val remote = resp.body()?.data?.employee
            // Unlike the offline path, a failed response returns no cached data.
            if (!resp.raw().isSuccessful || remote == null)
                return DataState.Error(data = null, message = resp.body()?.message ?: "Failed to update employee")
            // Apply the request over the server result before caching it.
            val merged = repository.mergeEmployeeRequest(remote, request)
            repository.saveEmployee(merged)
            DataState.Fresh(merged)
        } catch (e: Exception) {
            DataState.Error(data = null, message = ErrorMapper.map(e))
        }
    }
}
