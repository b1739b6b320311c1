package app.sync

import com.my.carocushion.Utils.isCancellation
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.ExpenseUserCashData
import app.error.ErrorMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.CancellationException

/**
 * Builds a cold flow for one account and period that may emit a cached state and then a final
 * fresh or error state, or stop right after the cached state while that cache is not yet expired.
 */
fun ExpenseRepository.UserCashFlow(
    accountId: String,
    periodKey: String,
    forceRefresh: Boolean = false
): Flow<DataState<ExpenseUserCashData>> = flow {

    val mem = userCashCache
    val session = currentCompanyAndUser()
    // Without a session no cache key can be formed, so the flow emits a message-only error and
    // stops.
    if (session == null) {
        emit(DataState.Error(message = "Session expired. Please login again."))
        return@flow
    }
    val (companyId, userId) = session

    val resolvedPeriod = periodKey
    // The memory key prefixes company and user so that entries from different sessions never share
    // a key.
    val memKey = "${companyId}_${userId}_${userCashKey(accountId, resolvedPeriod)}"

    // A forced refresh reads the memory cache through getStale rather than get, so failures below
    // can still fall back to older data. A normal read copies a disk hit into memory with its
    // original cachedAtMillis.
    var cachedData: ExpenseUserCashData? = if (forceRefresh) {
        mem.getStale(memKey) ?: getCachedUserCashData(companyId, userId,
            userCashKey(accountId, resolvedPeriod)).first
    } else {
        mem.get(memKey) ?: getCachedUserCashData(companyId, userId,
            userCashKey(accountId, resolvedPeriod)).first?.also {
            mem.put(memKey, it, it.cachedAtMillis)
        }
    }

    // On a forced refresh the cache is never emitted up front; it only rides along inside the
    // error states below.
    if (!forceRefresh && cachedData != null) {
        emit(DataState.Cached(cachedData, cachedData.cachedAtMillis))
        // Still-valid cache: no network refresh needed
        if (!isCacheExpired(millisSince(cachedData.cachedAtMillis))) {
            return@flow
        }
    }

    // Offline with cached data yields an error carrying that data and its timestamp, so callers
    // can still show it.
    if (!networkHelper.isOnline()) {
        if (cachedData != null) {
            emit(DataState.Error(
                cachedData,
                "Offline · Last updated",
                cachedData.cachedAtMillis
            ))
        } else {
            emit(DataState.Error(message = "No internet connection"))
        }
        return@flow
    }

    try {
        val resp = userApi.getExpenseUserCash(accountId, resolvedPeriod)
        val data = resp.body()?.data

        // A non-successful response and a missing data field both count as failure, and the
        // server's message is preferred over the generic text.
        if (!resp.isSuccessful || data == null) {
            if (cachedData != null) {
                emit(DataState.Error(
                    cachedData,
                    resp.body()?.message ?: "Failed to load user cash report",
                    cachedData.cachedAtMillis
                ))
            } else {
                emit(DataState.Error(
                    message = resp.body()?.message ?: "Failed to load user cash report"
                ))
            }
            return@flow
        }

        val nowMillis = System.currentTimeMillis()
        // The saved and emitted values carry the same fetch timestamp.
        val enriched = data.copy(cachedAtMillis = nowMillis)

        saveUserCash(companyId, userId, userCashKey(accountId, resolvedPeriod), enriched, nowMillis)

        emit(DataState.Fresh(enriched, nowMillis))

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Other exceptions recognised as cancellation end the flow without emitting.
        if (e.isCancellation) return@flow
        val errorMessage = ErrorMapper.toMessage(e)
        if (cachedData != null) {
            emit(DataState.Error(
                cachedData,
                errorMessage,
                cachedData.cachedAtMillis
            ))
        } else {
            emit(DataState.Error(message = errorMessage))
        }
    }
}
