/*
 * Holds one month of piece entries and its summary, stamped with its creation time in epoch
 * milliseconds.
 */
package com.my.carocushion.data.response

data class EmployeePieceEntriesData(
    val year: Int,
    val month: Int,
    val entries: List<EmployeePieceDayEntry>,
    val summary: EmployeePieceEntriesSummary,
    val cachedAtMillis: Long = System.currentTimeMillis()
)
