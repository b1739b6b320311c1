package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.EmployeeLeavesCacheEntity
import com.my.carocushion.data.employee.EmployeeLeavesCacheData
import com.my.carocushion.data.response.EmployeeLeaveSummary
import com.my.carocushion.data.response.EmployeeLeavesListData
import com.my.carocushion.data.response.EmployeeLeavesResModel
import java.util.concurrent.CancellationException

/**
 * Emits cached leaves first when allowed, then fresh data or an error that carries the cached copy
 * when one exists.
 */
suspend fun EmployeeRepository.loadEmployeeLeaves(
    period: Int,
    forceRefresh: Boolean,
    emit: suspend (DataState<EmployeeLeavesListData>) -> Unit,
) {
    val session = getSessionIds() ?: run {
        emit(DataState.Error(message = "Session expired. Please login again."))
        return
    }
    val (userId, companyId) = session

    rememberStatementQuery(period, null)

    // The status key is two empty parts joined, giving "|"; it must match the key used when these
    // leaves were stored.
    val statusKey = listOf("", "").joinToString("|")
    val key = leaveKey(userId, companyId, period, statusKey)

    // A forced refresh accepts an expired memory entry as a fallback but never emits it before
    // fetching.
    var cached = if (forceRefresh) {
        companyLeavesCache.getStale(key) ?: getLeavesCache(userId, companyId, period, statusKey)
    } else {
        // An entry loaded from the database goes back into memory with its original timestamp, so
        // its age stays correct.
        companyLeavesCache.get(key)
            ?: getLeavesCache(userId, companyId, period, statusKey)?.also { item ->
                companyLeavesCache.put(key, item, timestampMillis = item.cachedAtMillis)
            }
    }

    // With forceRefresh set, no cached value is emitted first; the cache is used only as fallback
    // data on error.
    if (cached != null && !forceRefresh) {
        emit(DataState.Cached(data = cached.data, cachedAtMillis = cached.cachedAtMillis))
        // Example: cached 200,000 ms ago is within 300,000 ms and returns early unless isStale
        // says otherwise.
        val ageMillis = System.currentTimeMillis() - cached.cachedAtMillis
        // Cached data younger than five minutes is enough unless it is marked stale.
        if (ageMillis <= 300_000L && !isStale(ageMillis)) return
    }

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
        val response = userApi.getEmployeeLeaves(period, null, null)
        val body: EmployeeLeavesResModel? = response.body()
        val data = body?.data
        if (response.isSuccessful && data != null) {
            // The database row and the memory entry share this one timestamp, so both report the
            // same age.
            val cachedAtMillis = System.currentTimeMillis()

            val listData = EmployeeLeavesListData(
                summary = data.summary ?: EmployeeLeaveSummary(),
                leaves = data.leaves,
            )
            val cacheData = EmployeeLeavesCacheData(
                period = period,
                fromDate = null,
                toDate = null,
                data = listData,
                cachedAtMillis = cachedAtMillis,
            )

            employeeDao.upsertLeaves(
                EmployeeLeavesCacheEntity(
                    userId = userId,
                    companyId = companyId,
                    period = period,
                    statusKey = statusKey,
                    dataJson = gson.toJson(listData),
                    cachedAtMillis = cachedAtMillis,
                ),
            )

            companyLeavesCache.put(key, cacheData, cachedAtMillis)
            emit(DataState.Fresh(data = listData, fetchedAtMillis = cachedAtMillis))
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
        // Cancellation must propagate; catching it as Exception would emit an error for a
        // cancelled load.
        throw e
    } catch (e: Exception) {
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
