/*
 * Loads one employee's attendance calendar for a year, month and optional date range. It checks an
 * in-memory cache first, then the database cache, then the network API. A successful network
 * response is written to both caches and returned as Fresh. Every failure after the session check
 * returns Error, carrying the best cached payload found and its timestamp when one exists. Without
 * session ids it returns an error before touching any cache.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.EmployeeAttendanceCacheEntity
import com.my.carocushion.data.employee.EmployeeAttendanceCacheData
import com.my.carocushion.data.response.EmployeeAttendanceCalendarPayload

internal suspend fun EmployeeRepository.loadAttendanceCalendar(
    employeeId: Int,
    year: Int,
    month: Int,
    fromDate: String?,
    toDate: String?,
    forceRefresh: Boolean,
): DataState<EmployeeAttendanceCalendarPayload> {
    // A null session ends the load before any cache or network work.
    val (companyId, createdBy) = getSessionIds()
        ?: return DataState.Error(null, "Session expired. Please login again.")
    rememberRecentEmployee(employeeId, null)
    // The database period key holds only the period. For month 3 with both dates null, the key
    // ends in "|3||". Company and user go in their own columns of the entity.
    val conditionKey =
        listOf(
            year.toString(),
            month.toString(),
            fromDate ?: "",
            toDate ?: "",
        ).joinToString("|")
    // The memory key adds company and user ids, so entries from different sessions never collide.
    val memoryKey =
        "att|${companyId.toInt()}|${createdBy.toInt()}|$employeeId|$year|$month|${fromDate ?: ""}|${toDate ?: ""}"
    // A forced refresh still reads stale memory entries, so a failed refresh can fall back to old
    // data.
    var fallback =
        if (forceRefresh) {
            attendanceSummaryCache.getStale(memoryKey)
        } else {
            attendanceSummaryCache.get(memoryKey)
        }
    if (fallback == null) {
        fallback = getAttendanceCache(companyId.toInt(), createdBy.toInt(), employeeId, conditionKey)
        // A database hit is promoted to memory only on a normal load. On a forced refresh it
        // serves purely as a fallback.
        if (!forceRefresh) {
            fallback?.let { attendanceSummaryCache.put(memoryKey, it, it.cachedAtMillis) }
        }
    }
    // Cached data is served for at most five minutes unless it is already stale.
    fallback?.takeIf {
        val age = System.currentTimeMillis() - it.cachedAtMillis
        !forceRefresh &&
            age <= 300_000L &&
            !isStale(age)
    }?.let { return DataState.Cached(it.payload, it.cachedAtMillis) }
    // When offline, the fallback is returned as an error payload, even if it is too old to be
    // served as Cached.
    if (!networkHelper.isOnline()) {
        return fallback?.let {
            DataState.Error(it.payload, "Offline · Last updated", it.cachedAtMillis)
        } ?: DataState.Error(null, "No internet connection")
    }

    val res =
        try {
            userApi.getEmployeeAttendanceCalendar(
                id = employeeId,
                year = year,
                month = month,
                fromDate = fromDate ?: "",
                toDate = toDate ?: "",
            )
        } catch (error: Exception) {
            // Thrown request errors are mapped to a message and keep the fallback payload.
            return fallback?.let {
                DataState.Error(it.payload, errorMapper.map(error), it.cachedAtMillis)
            } ?: DataState.Error(null, errorMapper.map(error))
        }

    val body = res.body()
    val data = body?.data
    // A non-success status or a body without data counts as a failure. The server's message is
    // used when present.
    if (!res.isSuccessful || data == null) {
        return fallback?.let {
            DataState.Error(it.payload, body?.message ?: "Failed to load calendar", it.cachedAtMillis)
        } ?: DataState.Error(null, body?.message ?: "Failed to load calendar")
    }

    val cachedAt = System.currentTimeMillis()
    val fresh =
        EmployeeAttendanceCacheData(
            employeeId = employeeId,
            year = year,
            month = month,
            fromDate = fromDate,
            toDate = toDate,
            payload = data,
            cachedAtMillis = cachedAt,
        )
    // If the database write throws, the memory cache is left untouched. An error is returned even
    // though fresh data was fetched.
    return try {
        employeeDao.upsertAttendance(
            EmployeeAttendanceCacheEntity(
                companyId = companyId.toInt(),
                userId = createdBy.toInt(),
                employeeId = employeeId,
                periodKey = conditionKey,
                payloadJson = gson.toJson(data),
                cachedAtMillis = cachedAt,
            ),
        )
        attendanceSummaryCache.put(memoryKey, fresh, cachedAt)
        DataState.Fresh(data, cachedAt)
    } catch (error: Exception) {
        fallback?.let {
            DataState.Error(it.payload, errorMapper.map(error), it.cachedAtMillis)
        } ?: DataState.Error(null, errorMapper.map(error))
    }
}
