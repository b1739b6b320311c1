/*
 * Dispatches on an integer mode to one retailer ledger operation for a single company. It returns
 * Any?, whose shape depends on the mode: Unit, a Boolean, or a list of bills. Every mode except
 * cache clearing first reads the session pair of user id and company user id. Without a session it
 * returns a neutral value instead: false, Unit or an empty list. The read modes try the in-memory
 * cache by key, accepting stale entries, and fall back to the database.
 */
package app.sync

/**
 * Runs one retailer ledger/payment operation of [RetailerLedgerRepository] for a company, chosen by [mode].
 */
internal class RetailerDataJob(
    private val mode: Int,
    private val repository: RetailerLedgerRepository,
    private val companyId: Int,
) {
    suspend operator fun invoke(): Any? = when (mode) {
        MODE_CLEAR_CACHE -> {
            val dao = repository.ledgerDao
            // Clearing works per company only and needs no session, unlike every other mode.
            dao.deleteMetaForCompany(companyId)
            dao.deleteBillsForCompany(companyId)
            dao.deletePaymentsForCompany(companyId)
            dao.deleteStatementsForCompany(companyId)
            dao.deletePaymentSyncForCompany(companyId)
            dao.deletePaymentReceiversForCompany(companyId)
            Unit
        }

        MODE_HAS_PENDING -> {
            val ids = repository.currentSession() ?: return false
            val (userId, companyUserId) = ids
            val key = RetailerLedgerRepository.paymentsKey(userId, companyUserId, companyId)
            // The payments entry comes from the cache when present, otherwise from the database.
            // If both give null, the result is false rather than null.
            val cached = repository.paymentsCache.getStale(key)
                ?: repository.loadPaymentsFromDb(userId, companyUserId, companyId)
            cached?.payments?.any { RetailerLedgerRepository.isPendingPayment(it) } ?: false
        }

        MODE_RECEIVERS -> {
            val ids = repository.currentSession() ?: return Unit
            val (userId, companyUserId) = ids
            repository.loadReceivers(userId, companyUserId)
            Unit
        }

        MODE_LEDGER -> {
            val ids = repository.currentSession() ?: return emptyList<Any>()
            val (userId, companyUserId) = ids
            val key = RetailerLedgerRepository.ledgerCacheKey(userId, companyUserId, companyId)
            val cached = repository.metaCache.getStale(key)
                ?: repository.loadLedgerFromDb(userId, companyUserId, companyId)
            // As with pending payments, missing cache and database data end as an empty list,
            // never null.
            cached?.bills ?: emptyList<Any>()
        }

        // Mode 4 and any other value: age the ledger meta.
        else -> {
            val ids = repository.currentSession() ?: return Unit
            val (userId, companyUserId) = ids
            repository.invalidateLedger(userId, companyUserId, companyId)
            Unit
        }
    }

    private companion object {
        const val MODE_CLEAR_CACHE = 0
        const val MODE_HAS_PENDING = 1
        const val MODE_RECEIVERS = 2
        const val MODE_LEDGER = 3
    }
}
