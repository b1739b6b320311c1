/*
 * Loads one employee's piece entries for a year and month, preferring a cache keyed by session,
 * employee and period. A cache hit returns at once unless forceRefresh is set. When offline, or
 * when the request fails or throws, the stale cached copy is returned inside an Error. A
 * successful fetch is normalized and written back to the cache.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.EmployeePieceEntriesData
import com.my.carocushion.data.response.EmployeePieceEntriesSummary

class PieceEntriesLoader(
    private val repository: EmployeeRepository,
    private val employeeId: Int,
    private val year: Int,
    private val month: Int,
    private val forceRefresh: Boolean
) {

    suspend fun load(): DataState<EmployeePieceEntriesData> {
        // The key is null when there are no session ids, which turns off every cache read and
        // write; company 3, user 7 and employee 12 give pieceEntries|3|7|12|<year>|<month>.
        val scopeKey = repository.getSessionIds()?.let { (companyId, userId) ->
            buildString {
                append("pieceEntries|")
                append(companyId)
                append("|")
                append(userId)
                append("|")
                append(employeeId)
                append("|")
                append(year)
                append("|")
                append(month)
            }
        }

        if (!forceRefresh && scopeKey != null) {
            repository.pieceEntriesCache.get(scopeKey)?.let {
                return DataState.Cached(it, it.cachedAtMillis)
            }
        }

        if (!repository.networkHelper.isConnected()) {
            // Offline is still reported as an Error even when stale data exists, so callers must
            // read the Error's data to show the fallback.
            val fallback = scopeKey?.let { repository.pieceEntriesCache.getStale(it) }
            return if (fallback != null) {
                DataState.Error(fallback, "Offline")
            } else {
                DataState.Error(null, "Internet required")
            }
        }

        return try {
            val result = repository.userApi.getEmployeePieceEntries(
                id = employeeId,
                year = year,
                month = month
            )
            val data = result.body()?.data
            if (result.isSuccessful && data != null) {
                // When the server leaves out the summary, it is rebuilt from the entries with null
                // pieces or amounts counted as 0; amounts of 100.0, null and 50.5 give entryCount
                // 3 and totalAmount 150.5.
                val summary = data.summary ?: EmployeePieceEntriesSummary(
                    entryCount = data.entries.size,
                    totalPieces = data.entries.sumOf { item -> item.pieces ?: 0.0 },
                    totalAmount = data.entries.sumOf { item -> item.amount ?: 0.0 }
                )
                // A null year or month in the response falls back to the requested one, so the
                // cached value always carries a period.
                val next = EmployeePieceEntriesData(
                    year = data.year ?: year,
                    month = data.month ?: month,
                    entries = data.entries,
                    summary = summary
                )
                if (scopeKey != null) {
                    repository.pieceEntriesCache.put(scopeKey, next, next.cachedAtMillis)
                }
                DataState.Fresh(next)
            } else {
                val fallback = scopeKey?.let { repository.pieceEntriesCache.getStale(it) }
                DataState.Error(fallback, result.body()?.message ?: "Failed to load piece entries")
            }
        } catch (ex: Exception) {
            val fallback = scopeKey?.let { repository.pieceEntriesCache.getStale(it) }
            DataState.Error(fallback, repository.errorMapper.toMessage(ex))
        }
    }
}
