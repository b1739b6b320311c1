/*
 * Wraps a single suspending expense fetch for one company id and returns the raw Retrofit response
 * without checking it.
 */
package app.sync

import com.my.carocushion.data.response.ExpenseEntryResModel
import retrofit2.Response

internal class LoadContinuation2(
    private val repository: ExpenseRepository,
    private val companyId: Int
) {
    public suspend operator fun invoke(): Response<ExpenseEntryResModel> {
        return this.repository.userApi.getExpense(this.companyId)
    }
}
