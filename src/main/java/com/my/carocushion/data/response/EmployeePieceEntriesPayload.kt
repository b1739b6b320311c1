/*
 * Data object of a piece-entries response, filled by Gson; year, month and summary may be null,
 * unlike in EmployeePieceEntriesData.
 */
package com.my.carocushion.data.response

import com.google.gson.annotations.SerializedName

data class EmployeePieceEntriesPayload(
    @SerializedName("year") val year: Int? = null,
    @SerializedName("month") val month: Int? = null,
    @SerializedName("entries") val entries: List<EmployeePieceDayEntry> = emptyList(),
    @SerializedName("summary") val summary: EmployeePieceEntriesSummary? = null
)
