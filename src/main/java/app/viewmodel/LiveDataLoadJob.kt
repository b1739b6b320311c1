/*
 * Runs one of two repository calls on IO and assigns the result on the caller's context: mode 0
 * stores deleteEarning in the profile state, and any other mode stores PaymentReverseJob in the
 * search results.
 */
package app.viewmodel

import app.sync.deleteEarning
import app.sync.PaymentReverseJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveDataLoadJob(private val startValue: Int, private val endValue: Int, private val mode: Int, private val owner: EmployeeViewModel) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> owner.mutableProfile.value = withContext(Dispatchers.IO) {
                owner.repository.deleteEarning(startValue, endValue) }
            else -> owner.mutableSearchResults.value = withContext(Dispatchers.IO) {
                PaymentReverseJob(owner.repository, startValue, endValue)() }
        }
    }
}
