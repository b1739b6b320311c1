/*
 * Loads one period's employee payments and emits them as DataState values into a flow collector.
 * It checks an in-memory cache, then the database cache, then the network. Session ids must be
 * present, or a single error ends the call. On the regular path, any cached copy is emitted first
 * and can end the call on its own. After that, offline state, a network success or a failure
 * decides the last emission, and errors carry the cached payload when there is one. With
 * allowStale set, the early Cached emission is skipped, so the network is always tried when
 * online.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.Database.DataModel.EmployeePaymentsCacheEntity
import com.my.carocushion.data.employee.EmployeePaymentsCacheData
import com.my.carocushion.data.response.EmployeePaymentsPayload
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class LoadEmployeePaymentsCoroutine(
    private val repository: EmployeeRepository,
    private val periodId: Int,
    private val allowStale: Boolean,
) {
    /**
     * Emits at most one Cached state, followed by at most one Fresh or Error state.
     */
    suspend operator fun invoke(collector: FlowCollector<DataState<EmployeePaymentsPayload>>) {
        val ids = repository.getSessionIds() ?: run {
            collector.emit(DataState.Error(message = "Session expired. Please login again."))
            return
        }
        val (eId, cId) = ids

        repository.rememberRecentEmployee(periodId, null)

        val cache = repository.paymentsCache
        val cacheKey = repository.paymentsCacheKey(eId, cId, periodId)
        // With allowStale set, the in-memory lookup uses getStale instead of get.
        val inMemory =
            if (allowStale) cache.getStale(cacheKey)
            else cache.get(cacheKey)
        // Only the regular path writes a database hit back into the in-memory cache.
        val cachedData = inMemory ?: repository.getPaymentsCache(eId, cId, periodId)?.also {
            if (!allowStale) cache.put(cacheKey, it, it.cachedAtMillis)
        }

        if (!allowStale && cachedData != null) {
            collector.emit(DataState.Cached(cachedData.payload, cachedData.cachedAtMillis))
            // Example: with data cached at 1,000,000 ms and a current time of 1,200,000 ms, age is
            // 200,000, so the call ends unless isStale says otherwise. At 1,400,000 ms, age is
            // 400,000, so the network is tried even though Cached was already emitted.
            val age = System.currentTimeMillis() - cachedData.cachedAtMillis
            // A cached copy younger than five minutes that is not marked stale skips the network.
            if (age <= 300_000L && !repository.isStale(age)) return
        }

        // The offline check comes after the Cached emission, so a collector receives the cached
        // payload before the offline error.
        if (!repository.networkHelper.isOnline()) {
            if (cachedData != null) {
                collector.emit(
                    DataState.Error(
                        data = cachedData.payload,
                        message = "Offline · Last updated",
                        cachedAtMillis = cachedData.cachedAtMillis
                    )
                )
            } else {
                collector.emit(DataState.Error(message = "No internet connection"))
            }
            return
        }

        try {
            val response = repository.userApi.getEmployeePayments(periodId)
            val body = response.body()
            val payload = body?.data

            // A success needs both an HTTP success and non-null data. A successful response with
            // no data falls to the error branch and uses the body's message.
            if (response.isSuccessful && payload != null) {
                val now = System.currentTimeMillis()
                val newCache = EmployeePaymentsCacheData(
                    employeeId = periodId,
                    payload = payload,
                    cachedAtMillis = now
                )
                // The database write runs before the in-memory put and the Fresh emission. If it
                // throws, the catch below reports the error with the older cached payload, and the
                // in-memory cache is not updated.
                repository.employeeDao.upsertPayments(
                    EmployeePaymentsCacheEntity(
                        companyId = eId,
                        userId = cId,
                        employeeId = periodId,
                        payloadJson = repository.gson.toJson(payload),
                        cachedAtMillis = now
                    )
                )
                cache.put(cacheKey, newCache, now)
                collector.emit(DataState.Fresh(payload, now))
            } else {
                val msg = body?.message ?: "Failed to load payments"
                if (cachedData != null) {
                    collector.emit(
                        DataState.Error(
                            data = cachedData.payload,
                            message = msg,
                            cachedAtMillis = cachedData.cachedAtMillis
                        )
                    )
                } else {
                    collector.emit(DataState.Error(message = msg))
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of emitting an error. This
            // catch must come before the Exception catch, because CancellationException is an
            // Exception subclass.
            throw e
        } catch (e: Exception) {
            val msg = ErrorMapper.toMessage(e)
            if (cachedData != null) {
                collector.emit(
                    DataState.Error(
                        data = cachedData.payload,
                        message = msg,
                        cachedAtMillis = cachedData.cachedAtMillis
                    )
                )
            } else {
                collector.emit(DataState.Error(message = msg))
            }
        }
    }
}
