/*
 * Loads seat-cover options for a query: it checks connectivity first, then turns each outcome into
 * a DataState, Fresh on success and Error with a message otherwise.
 */
package app.sync

import app.error.ErrorMapper
import com.my.carocushion.data.DataState
import com.my.carocushion.data.response.EmployeeSeatCoverOption

class SeatCoverLoader(
    private val repository: EmployeeRepository,
    private val query: String
) {
    suspend operator fun invoke(): DataState<List<EmployeeSeatCoverOption>> {
        if (!repository.networkHelper.isConnected()) {
            return DataState.Error(null, "Internet required")
        }

        return try {
            val response = repository.userApi.getEmployeeSeatCoverOptions(query)
            val list = response.body()

            // Success comes from the raw HTTP status, so a successful reply with a null body or no
            // seat covers gives Fresh with an empty list.
            if (response.raw().isSuccessful) {
                DataState.Fresh(list?.data?.seatCovers.orEmpty())
            } else {
                DataState.Error(null, list?.message ?: "Failed to load seat covers")
            }
        } catch (e: Exception) {
            DataState.Error(null, ErrorMapper.getErrorMessage(e))
        }
    }
}
