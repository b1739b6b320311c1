/*
 * Loads the company profile for the stored session and emits a series of DataState values to a
 * flow collector: Cached states first, then a Fresh or Error state. Without forceRefresh it tries
 * the in-memory cache, then the persisted profile, then the company held by the session manager.
 * It stops early when the cached copy is no more than five minutes old. With forceRefresh it shows
 * any local copy and always tries the network, where the fetch runs under the repository's cache
 * lock and the merged result is written back to the session manager and the profile cache.
 */
package app.sync

import com.my.carocushion.Utils.ApiResponseParser
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.CompanyModel
import com.my.carocushion.data.response.mergeWith
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class CompanyFetchCoroutine(private val repository: CompanyRepository, private val forceRefresh: Boolean)  {

    private val prefs = repository.tenantSessionManager
    private val cache = repository.profileCache

    /**
     * A missing identity ends the call with one Error and no cache or network access. Otherwise
     * the collector may receive several emissions in order, so the caller must keep collecting
     * until this returns.
     */
    suspend operator fun invoke(collector: FlowCollector<DataState<CompanyModel>>) {

        val identity = repository.getStoredIdentity()

        if (identity == null) {
            collector.emit(
                DataState.Error(
                    cached = null,
                    message = "Session expired. Please login again."
                )
            )
            return
        }

        val (companyId, userId) = identity
        val key = repository.profileKeyOf(companyId, userId)
        // Holds the profile already emitted, if any, so later failures know whether the caller
        // already has something to show.
        var memoryProfile: CompanyModel? = null
        var memoryProfileUpdatedAt = 0L  // 0 until a timestamp is known

        if (!forceRefresh) {
            val cachedProfile = cache[key]
            if (cachedProfile != null) {
                memoryProfile = cachedProfile
                // A cache hit with no persisted record is stamped with the current time, so it
                // counts as fresh and the method returns before the network step.
                val persistedUpdatedAt =
                    repository.loadCachedProfile(companyId, userId)?.second ?: System.currentTimeMillis()
                memoryProfileUpdatedAt = persistedUpdatedAt
                collector.emit(DataState.Cached(cachedProfile, persistedUpdatedAt))

                // If the profile was updated 240000 ms ago, that is within 300000, so the method
                // returns. At 360000 ms it falls through to the network refresh.
                if (System.currentTimeMillis() - persistedUpdatedAt <= STALE_THRESHOLD_MS) {
                    return
                }
            } else {
                // Fall back to the persisted profile and warm the in-memory cache with it
                val persisted = repository.loadCachedProfile(companyId, userId)
                if (persisted != null) {
                    val (persistedProfile, persistedUpdatedAt) = persisted
                    memoryProfile = persistedProfile
                    memoryProfileUpdatedAt = persistedUpdatedAt
                    cache.put(key, persistedProfile, persistedUpdatedAt)
                    collector.emit(DataState.Cached(persistedProfile, persistedUpdatedAt))

                    if (System.currentTimeMillis() - persistedUpdatedAt <= STALE_THRESHOLD_MS) {
                        return
                    }
                }
            }

            // Reached only when both caches missed, since a stale hit leaves memoryProfile set. A
            // blank name means the session manager holds no usable company. Seeding the cache here
            // does not return early, so the network step still runs.
            if (memoryProfile == null) {
                val storedProfile = prefs.getCompanyModel()
                if (!storedProfile.name.isBlank()) {
                    val now = System.currentTimeMillis()
                    repository.saveCompanyProfileCache(storedProfile, now)
                    memoryProfile = storedProfile
                    memoryProfileUpdatedAt = now
                    collector.emit(DataState.Cached(storedProfile, now))
                }
            }
        } else {
            // A forced refresh gathers a local copy to show but writes nothing back to the caches,
            // unlike the non-forced path.
            memoryProfile = cache.getStale(key)
            if (memoryProfile == null) {
                val persisted = repository.loadCachedProfile(companyId, userId)
                if (persisted != null) {
                    val (persistedProfile, persistedUpdatedAt) = persisted
                    memoryProfile = persistedProfile
                    memoryProfileUpdatedAt = persistedUpdatedAt
                }
            }
            if (memoryProfile == null) {
                val storedProfile = prefs.getCompanyModel()
                if (!storedProfile.name.isBlank()) {
                    memoryProfile = storedProfile
                    memoryProfileUpdatedAt = System.currentTimeMillis()
                }
            }
            // The timestamp is still 0 when the profile came from getStale, so the current time is
            // shown in its place.
            val shownProfile = memoryProfile
            if (shownProfile != null) {
                collector.emit(
                    DataState.Cached(
                        shownProfile,
                        memoryProfileUpdatedAt.takeIf { it > 0L } ?: System.currentTimeMillis()
                    )
                )
            }
        }

        val network = repository.getNetworkHelper().isOnline()

        if (network) {
            val refreshLock = repository.getCacheLock()
            // The lock makes concurrent refreshes run one at a time. Everything up to the return
            // below runs inside it.
            refreshLock.withLock {
                if (!forceRefresh) {
                    // Another caller may have refreshed the profile while this one waited for the lock
                    val cachedAfterWait = cache[key]
                    val updatedAt = repository.loadCachedProfile(companyId, userId)?.second
                    // Suppose this caller showed a copy stamped T0 and another caller saved T1 >
                    // T0 while this one waited. The newer copy is emitted and no request is made.
                    // With nothing shown, memoryProfileUpdatedAt is 0, so any persisted timestamp
                    // passes.
                    if (cachedAfterWait != null && updatedAt != null && updatedAt > memoryProfileUpdatedAt) {
                        collector.emit(DataState.Cached(cachedAfterWait, updatedAt))
                        return
                    }
                }

                try {
                    val response = repository.getCompanyApi().fetchProfile()
                    // Success needs both an HTTP success status and the body's own success flag.
                    if (response.isSuccessful && response.body()?.success == true) {
                        val remote = response.body()?.data
                        // The remote data is merged with the stored company. The merged model is
                        // saved to the session manager, then to the cache, with the same timestamp
                        // that is emitted.
                        val syncedProfileModel = remote?.mergeWith(prefs.getCompanyModel())
                        if (syncedProfileModel != null) {
                            prefs.saveCompany(syncedProfileModel)
                            val now = System.currentTimeMillis()
                            repository.saveCompanyProfileCache(syncedProfileModel, now)
                            collector.emit(DataState.Fresh(syncedProfileModel, now))
                            return
                        }

                        // A successful response without data reports an error only when nothing
                        // was shown. Otherwise the earlier Cached emission stands.
                        if (memoryProfile == null) {
                            collector.emit(
                                DataState.Error(
                                    cached = null,
                                    message = response.body()?.message
                                        ?: "Failed to load company"
                                )
                            )
                        }
                        return
                    }

                    // On an HTTP failure with a profile already shown, only a forced refresh
                    // reports the error. A non-forced call stays silent.
                    val shownProfile = memoryProfile
                    if (shownProfile != null) {
                        if (forceRefresh) {
                            val message = ApiResponseParser.extractErrorMessage(
                                response.errorBody()?.charStream()?.readText()
                            )
                            collector.emit(
                                DataState.Error(
                                    shownProfile,
                                    message, memoryProfileUpdatedAt.takeIf { it > 0L }
                                )
                            )
                        }
                    } else {
                        val message = ApiResponseParser.extractErrorMessage(
                            response.errorBody()?.charStream()?.readText()
                        )
                        collector.emit(DataState.Error(cached = null, message = message))
                    }

                } catch (e: Exception) {
                    // Exceptions follow the same rules as HTTP failures, with the message coming
                    // from errorMapper instead of the error body.
                    val shownProfile = memoryProfile
                    if (shownProfile != null) {
                        if (forceRefresh) {
                            val message = repository.errorMapper.toMessage(e)
                            collector.emit(
                                DataState.Error(
                                    shownProfile,
                                    message, memoryProfileUpdatedAt.takeIf { it > 0L }
                                )
                            )
                        }
                    } else {
                        val message = repository.errorMapper.toMessage(e)
                        collector.emit(DataState.Error(cached = null, message = message))
                    }
                }
            }
            // The online branch always ends here, whatever the outcome inside the lock.
            return
        }

        // Each local source is tried again in the usual order, so a profile can still be found
        // when memoryProfile stayed null.
        val offlineProfile = memoryProfile
            ?: cache.getStale(key)
            ?: repository.loadCachedProfile(companyId, userId)?.first
            ?: prefs.getCompanyModel().takeIf { !it.name.isBlank() }

        if (offlineProfile == null) {
            collector.emit(
                DataState.Error(
                    cached = null,
                    message = "No internet connection"
                )
            )
        } else {
            // Offline is reported as an Error that carries the profile. A profile found only by
            // the chain above has no recorded time, so a null timestamp is passed.
            collector.emit(
                DataState.Error(
                    offlineProfile,
                    "Offline \u00b7 Last updated",
                    memoryProfileUpdatedAt.takeIf { it > 0L }
                )
            )
        }
    }

    companion object {
        /**
         * 300000 ms is five minutes. An age at or below this counts as fresh.
         */
        private const val STALE_THRESHOLD_MS = 300_000L
    }
}
