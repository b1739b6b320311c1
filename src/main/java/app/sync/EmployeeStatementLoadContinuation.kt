/*
 * Loads one employee statement for the current session as a sequence of DataState emissions. It
 * first emits a cached entry from memory or the database, and returns early if that entry is
 * recent. Otherwise, when online, it fetches the statement, stores it in both the database and
 * memory, and emits it as Fresh. Every outcome is an emission, and early exits use return@with.
 * Failures carry the cached entry and its timestamp when one exists.
 */
package app.sync

import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.EmployeeStatementCacheEntity
import com.my.carocushion.data.employee.EmployeeStatementCacheData
import com.my.carocushion.data.employee.EmployeeStatementQuery
import kotlinx.coroutines.CancellationException
import app.error.ErrorMapper

/**
 * Holds one query and its refresh flag, and each invoke runs the whole load against the
 * repository's session, caches, network check, API and DAO.
 */
class EmployeeStatementLoadContinuation(
    private val repository: EmployeeRepository,
    private val query: EmployeeStatementQuery,
    private val forceRefresh: Boolean
) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<DataState<EmployeeStatementCacheData>>) = with(collector) {
        // No cache key can be built without session ids, so a missing session emits a single error
        // and touches neither cache nor network.
        val (ownerId, siteId) = repository.getSessionIds()
            ?: run {
                emit(DataState.Error(null, "Session expired. Please login again."))
                return@with
            }

        // This runs before any cache or network step, so the query is remembered even when the
        // load later fails.
        repository.rememberRecentEmployee(query.employeeId, query)
        val cacheKey = repository.statementCacheKey(ownerId, siteId, query)

        var cached: EmployeeStatementCacheData? = null
        if (!forceRefresh) {
            // Memory is checked first, and on a miss the persisted copy is put back into memory
            // with its original timestamp so age checks stay correct.
            cached = (repository.statementCache.get(cacheKey) as EmployeeStatementCacheData?)
                ?: repository.getStatementCache(ownerId, siteId, query)?.also {
                    repository.statementCache.put(cacheKey, it, it.cachedAtMillis)
                }
            cached?.let { entry ->
                emit(DataState.Cached(entry, entry.cachedAtMillis))
                // Entries younger than five minutes are served without a refresh unless isStale says otherwise
                val freshness = System.currentTimeMillis() - entry.cachedAtMillis
                // The limit is 5 * 60 * 1000 = 300000 ms, so an entry cached 299 s ago counts as
                // fresh and one cached 301 s ago does not.
                val isFresh = freshness <= 5 * 60 * 1000L
                if (isFresh && !repository.isStale(freshness)) {
                    return@with
                }
            }
        } else {
            // A forced refresh emits nothing here and keeps the entry only as a fallback for
            // offline or failed requests.
            cached = (repository.statementCache.getStale(cacheKey) as EmployeeStatementCacheData?)
                ?: repository.getStatementCache(ownerId, siteId, query)
        }

        // When offline, no request is made, and the error includes the cached entry if there is
        // one.
        if (!repository.networkHelper.isOnline()) {
            if (cached != null) {
                emit(DataState.Error(cached, "Offline · Last updated", cached.cachedAtMillis))
            } else {
                emit(DataState.Error(null, "No internet connection"))
            }
            return@with
        }

        try {
            // Null dates are sent as empty strings.
            val response = repository.userApi.getEmployeeStatement(
                id = query.employeeId,
                fromDate = query.fromDate.orEmpty(),
                toDate = query.toDate.orEmpty(),
                sort = query.sort
            )
            val body = response.body()?.data
            val statement = body?.statement
            // A successful response whose statement is missing takes the failure branch.
            if (response.isSuccessful && statement != null) {
                val now = System.currentTimeMillis()
                val fresh = EmployeeStatementCacheData(
                    employeeId = query.employeeId,
                    employeeName = response.body()?.data?.employee?.name,
                    statement = statement,
                    cachedAtMillis = now,
                    query = query
                )
                // The row is keyed by tenant, employee and period, then the same data goes into
                // memory under cacheKey and is emitted.
                repository.employeeDao.upsertStatement(
                    EmployeeStatementCacheEntity(
                        companyId = ownerId,
                        userId = siteId,
                        employeeId = query.employeeId,
                        periodKey = query.periodKey(),
                        payloadJson = repository.gson.toJson(fresh),
                        cachedAtMillis = now
                    )
                )
                repository.statementCache.put(cacheKey, fresh, now)
                emit(DataState.Fresh(fresh, now))
            } else {
                if (cached != null) {
                    emit(DataState.Error(cached, response.body()?.message ?: "Failed to load statement", cached.cachedAtMillis))
                } else {
                    emit(DataState.Error(null, response.body()?.message ?: "Failed to load statement"))
                }
            }
        } catch (t: CancellationException) {
            // Cancellation is rethrown so the collecting coroutine stops instead of receiving an
            // error emission.
            throw t
        } catch (t: Exception) {
            // Any other exception becomes a message and keeps the cached fallback when present.
            val message = ErrorMapper.toMessage(t)
            if (cached != null) {
                emit(DataState.Error(cached, message, cached.cachedAtMillis))
            } else {
                emit(DataState.Error(null, message))
            }
        }
    }
}
