/*
 * Loads an employee's leave list and reports each stage through the emit callback, so one call can
 * emit a Cached state and then a Fresh or Error state. A recent enough memory or database copy
 * ends the load early. Otherwise the API is called, and the result is written to the database and
 * then to the memory cache. Any cached copy that was found is attached as fallback data to the
 * offline and failure errors.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.EmployeeLeavesCacheEntity
import com.my.carocushion.data.employee.EmployeeLeavesCacheData
import com.my.carocushion.data.response.EmployeeLeaveSummary
import com.my.carocushion.data.response.EmployeeLeavesListData
import com.my.carocushion.data.response.EmployeeLeavesResModel
import java.util.concurrent.CancellationException

suspend fun EmployeeRepository.loadEmployeeLeaves(
    period: Int,
    forceRefresh: Boolean,
    emit: suspend (DataState<EmployeeLeavesListData>) -> Unit,
) {
    val session = getSessionIds() ?: run {
        emit(DataState.Error(message = "Session expired. Please login again."))
        return
    }
    val (companyId, userId) = session

    rememberRecentEmployee(period, null)

    // The same statusKey builds the memory key and is stored as periodKey in the database row, so
    // both cache layers address the same entry.
    val statusKey = listOf("", "").joinToString("|")
    val key = leavesCacheKey(companyId, userId, period, statusKey)

    // On forceRefresh a database hit is not copied into memory. Otherwise it is put into memory
    // with its original cachedAtMillis, so its age still counts from the first fetch.
    var cached = if (forceRefresh) {
        leavesCache.getStale(key) ?: getLeavesCache(companyId, userId, period, statusKey)
    } else {
        leavesCache.get(key)
            ?: getLeavesCache(companyId, userId, period, statusKey)?.also { item ->
                leavesCache.put(key, item, cachedAtMillis = item.cachedAtMillis)
            }
    }

    // On forceRefresh nothing is emitted here, but the cached copy is still kept as the fallback
    // for the branches below.
    if (cached != null && !forceRefresh) {
        emit(DataState.Cached(data = cached.data, cachedAtMillis = cached.cachedAtMillis))
        val ageMillis = System.currentTimeMillis() - cached.cachedAtMillis
        // Cached data younger than five minutes is enough unless it is marked stale.
        if (ageMillis <= 300_000L && !isStale(ageMillis)) return
    }

    // If an old cached copy was already emitted as Cached, this offline error is a second emission
    // that carries the same data.
    if (!networkHelper.isOnline()) {
        if (cached != null) {
            emit(
                DataState.Error(
                    data = cached.data,
                    message = "Offline \u00b7 Last updated",
                    cachedAtMillis = cached.cachedAtMillis,
                ),
            )
            return
        }

        emit(DataState.Error(message = "No internet connection"))
        return
    }

    try {
        val response = userApi.getEmployeeLeaves(period, "", "")
        val body: EmployeeLeavesResModel? = response.body()
        val data = body?.data
        // Success needs an HTTP success and a non-null data field. No status flag is checked here.
        if (response.isSuccessful && data != null) {
            val cachedAtMillis = System.currentTimeMillis()

            val listData = EmployeeLeavesListData(
                summary = data.summary ?: EmployeeLeaveSummary(),
                leaves = data.leaves,
            )
            val cacheData = EmployeeLeavesCacheData(
                employeeId = period,
                fromDate = null,
                toDate = null,
                data = listData,
                cachedAtMillis = cachedAtMillis,
            )

            // The database row is written before the memory put and the emit, so a later load that
            // misses memory still finds this result.
            employeeDao.upsertLeaves(
                EmployeeLeavesCacheEntity(
                    companyId = companyId,
                    userId = userId,
                    employeeId = period,
                    periodKey = statusKey,
                    payloadJson = gson.toJson(listData),
                    cachedAtMillis = cachedAtMillis,
                ),
            )

            leavesCache.put(key, cacheData, cachedAtMillis)
            emit(DataState.Fresh(data = listData, cachedAtMillis = cachedAtMillis))
            return
        }

        val message = body?.message ?: "Failed to load leaves"
        if (cached != null) {
            emit(
                DataState.Error(
                    data = cached.data,
                    message = message,
                    cachedAtMillis = cached.cachedAtMillis,
                ),
            )
        } else {
            emit(DataState.Error(message = message))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Network or parsing exceptions get the same cached-fallback handling as a failed
        // response, only with a mapped message.
        val message = ErrorMapper.toMessage(e)

        if (cached != null) {
            emit(
                DataState.Error(
                    data = cached.data,
                    message = message,
                    cachedAtMillis = cached.cachedAtMillis,
                ),
            )
        } else {
            emit(DataState.Error(message = message))
        }
    }
}
