/*
 * Runs one company refresh for a CompanyViewModel by kind: 0 passes enabled to the repository's
 * status refresh as its force flag, and any other kind builds and collects a flow from
 * CompanyFetchCoroutine.
 */
package app.viewmodel

import app.sync.CompanyFetchCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CompanyFlagContinuation(
    private val owner: CompanyViewModel,
    private val enabled: Boolean,
    private val kind: Int
) {
    suspend fun invoke() {
        val repo = owner.companyRepository
        when (kind) {
            0 -> {
                repo.refreshCompany(enabled)
            }
            else -> {
                // Only the fetch runs on IO; collection stays in the caller's context.
                flow(
                    CompanyFetchCoroutine(repo, enabled)
                ).flowOn(Dispatchers.IO).collect(
                    androidx.lifecycle.m_2(12, owner)
                )
            }
        }
    }
}
