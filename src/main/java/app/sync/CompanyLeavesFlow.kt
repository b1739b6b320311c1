/*
 * Builds a cache-first flow of company leave data for one year and month, scoped to the session's
 * company and user. Without forceRefresh, it checks the in-memory cache, then the stored copy. It
 * emits a hit as Cached and stops there if the data is recent enough. Otherwise it checks
 * connectivity, fetches from userApi, writes the result to the DAO and the in-memory cache, and
 * emits Fresh. Every failure emits Error, carrying the cached payload and its time when there is
 * one.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.EmployeeCompanyLeavesCacheEntity
import com.my.carocushion.data.employee.EmployeeCompanyLeavesCacheData
import com.my.carocushion.data.response.EmployeeCompanyLeavesPayload
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun EmployeeRepository.CompanyLeavesFlow(
    year: Int,
    month: Int,
    forceRefresh: Boolean,
): Flow<DataState<EmployeeCompanyLeavesPayload>> = flow {
    val userCompany = getSessionIds()
    if (userCompany == null) {
        emit(DataState.Error(null, "Session expired. Please login again."))
        return@flow
    }

    val (companyId, userId) = userCompany
    // The key joins year and month with a pipe, so month 7 gives a key ending in "|7".
    val requestKey = listOf(year, month).joinToString("|")
    val cacheKey = companyLeavesCacheKey(companyId, userId, requestKey)

    var cached: EmployeeCompanyLeavesCacheData?

    if (!forceRefresh) {
        cached = companyLeavesCache.get(cacheKey) as EmployeeCompanyLeavesCacheData?
        if (cached == null) {
            cached = getCompanyLeavesCache(companyId, userId, requestKey)
            // The stored copy is put in memory with its original cachedAtMillis, so its age is
            // still measured from when it was fetched.
            cached?.let { companyLeavesCache.put(cacheKey, it, it.cachedAtMillis) }
        }
        if (cached != null) {
            emit(DataState.Cached(cached.payload, cached.cachedAtMillis))
            // A copy 200_000 ms old that isStale rejects skips the network. Older copies fall
            // through to a refresh, so collectors can receive Cached and then Fresh or Error.
            val age = System.currentTimeMillis() - cached.cachedAtMillis
            // Cache at most five minutes old that is not stale skips the network request.
            if (age <= 300_000L && !isStale(age)) {
                return@flow
            }
        }
    } else {
        // A forced refresh emits nothing from cache. It keeps a stale entry only as a fallback if
        // the fetch fails.
        cached = companyLeavesCache.getStale(cacheKey) as EmployeeCompanyLeavesCacheData?
        if (cached == null) {
            cached = getCompanyLeavesCache(companyId, userId, requestKey)
        }
    }

    if (!networkHelper.isConnected()) {
        if (cached != null) {
            emit(DataState.Error(cached.payload, "Offline · Last updated", cached.cachedAtMillis))
            return@flow
        }
        emit(DataState.Error(null, "No internet connection"))
        return@flow
    }

    try {
        val response = userApi.getCompanyLeaves(year = year, month = month)
        val payload = response.body()?.data
        // A successful response with no data payload is treated as a failure.
        if (!response.isSuccessful || payload == null) {
            val message = response.body()?.message ?: "Failed to load absents"
            cached?.let {
                emit(DataState.Error(it.payload, message, it.cachedAtMillis))
                return@flow
            }
            emit(DataState.Error(null, message))
            return@flow
        }

        val timestamp = System.currentTimeMillis()
        val freshData = EmployeeCompanyLeavesCacheData(
            year = year,
            month = month,
            payload = payload,
            cachedAtMillis = timestamp,
        )
        // The database is written before the in-memory cache and before Fresh is emitted.
        employeeDao.upsertCompanyLeaves(
            EmployeeCompanyLeavesCacheEntity(
                userId = userId,
                companyId = companyId,
                periodKey = requestKey,
                payloadJson = gson.toJson(payload),
                cachedAtMillis = timestamp,
            )
        )
        companyLeavesCache.put(cacheKey, freshData, timestamp)
        emit(DataState.Fresh(payload, timestamp))
    } catch (cause: CancellationException) {
        // Cancellation is rethrown so it is never turned into an Error emission.
        throw cause
    } catch (cause: Exception) {
        val message = ErrorMapper.toMessage(cause)
        cached?.let {
            emit(DataState.Error(it.payload, message, it.cachedAtMillis))
            return@flow
        }
        emit(DataState.Error(null, message))
    }
}
