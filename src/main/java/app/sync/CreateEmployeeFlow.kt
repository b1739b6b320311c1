/*
 * Creates one employee from the request given at construction, either on the server or, when
 * offline, as a local placeholder that is queued for later sync. Session ids are checked first.
 * The online branch returns the server result or an error and never falls back to the queue. The
 * offline branch writes a queue entry and a placeholder employee, then returns that placeholder as
 * cached data.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.EmployeeSyncQueueEntity
import com.my.carocushion.data.request.EmployeeRequest
import com.my.carocushion.data.response.EmployeeItem

class CreateEmployeeFlow(
    private val repository: EmployeeRepository,
    private val req: EmployeeRequest
) {

    suspend operator fun invoke(): DataState<EmployeeItem> {

        // A missing session ends the call before any network or database work.
        val (companyId,branchId) = repository.getSessionIds()
            ?: return DataState.Error(null, "Session expired. Please login again.")

        // 1️⃣ Try Server First (Only if Online)
        if (repository.networkHelper.isConnected()) {

            return try {

                val res = repository.userApi.createEmployee(req)
                val body = res.body()
                val emp = body?.data?.employee


                // A successful HTTP status with no employee in the body still counts as a failure,
                // and the server's message is preferred over the generic one.
                if (!res.isSuccessful || emp == null) {
                    return DataState.Error(
                        null,
                        body?.message ?: "Failed to create employee"
                    )
                }
                // The merged result, not the raw server employee, is what gets stored and
                // returned.
                val mergedEmployee = repository.mergeEmployeeRequest(
                    emp,
                    req
                )

                repository.saveEmployee(mergedEmployee)

                DataState.Fresh(mergedEmployee)

            } catch (e: Exception) {

                // Any exception from the call, the merge or the save ends here as an error, and
                // nothing is queued, so a failed online attempt is not retried through the offline
                // path.
                DataState.Error(
                    null,
                    ErrorMapper.toMessage(e)
                )
            }
        }

        // ===============================
        // OFFLINE → QUEUE
        // ===============================
        val tempId = -(System.currentTimeMillis() % Int.MAX_VALUE).toInt().coerceAtLeast(1)


        // tempId is always negative. The remainder lies in 0..Int.MAX_VALUE-1, coerceAtLeast(1)
        // lifts 0 to 1, and the minus applies last, so a remainder of 0 gives -1 and 12345 gives
        // -12345. Outstanding and closing balance both start at the opening balance, with no
        // advance recorded.
        val tempEmployee = EmployeeItem(
            id = tempId,
            name = req.name,
            mobile = req.mobile,

            status = req.status,

            wageType = req.wageType,
            monthlySalary = req.monthlySalary,

            defaultPieceRate = req.defaultPieceRate,
            defaultOtRate = req.defaultOtRate,

            checkInTime = req.checkInTime,
            dutyEndTime = req.dutyEndTime,
            breakDurationMinutes = req.breakDurationMinutes,
            breakIncludedInHours = req.breakIncludedInHours,
            dailyWorkingHours = req.dailyWorkingHours,
            dailyWorkingHoursManual = req.dailyWorkingHoursManual,

            shiftCode = req.shiftCode,

            saturdayWorking = req.saturdayWorking,
            saturdayIncludeInSalary = req.saturdayIncludeInSalary,

            sundayWorking = req.sundayWorking,
            sundayIncludeInSalary = req.sundayIncludeInSalary,

            openingBalance = req.openingBalance,
            openingBalanceDate = req.openingBalanceDate,

            notes = req.notes,

            outstanding = req.openingBalance,
            advance = 0.0,
            closingBalance = req.openingBalance
        )

        val
        // The entry keeps the whole request as JSON under operation CREATE, and its employeeId is
        // tempId, which links it to the placeholder saved below; branchId fills the userId field.
        pending = EmployeeSyncQueueEntity(
            companyId = companyId.toInt(),
            userId = branchId.toInt(),
            operation = "CREATE",
            employeeId = tempId,
            payloadJson = repository.gson.toJson(req)
        )

        repository.employeeDao.enqueueSync(pending)

        repository.saveEmployee(tempEmployee)

        // The result is stamped with the current time because the employee exists only locally so
        // far.
        return DataState.Cached(
            tempEmployee,
            System.currentTimeMillis()
        )
    }
}
