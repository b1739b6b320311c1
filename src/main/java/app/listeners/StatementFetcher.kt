/*
 * Produces an employee statement PDF by running a prepared coroutine block inside a fresh
 * coroutine scope. It returns the block's result as the file.
 */
package app.listeners

import com.my.carocushion.data.response.EmployeeStatementData
import com.my.carocushion.ui.EmployeeStatementActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Writes the employee's statement as a PDF in the cache folder and returns the file: the first
 * commit's compiled frame EmployeeStatementPdfCoroutine does the work (the ledger PDF writer
 * renders the employee entries as ledger entries).
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun StatementFetcher(
    activity: EmployeeStatementActivity,
    title: String,
    statementData: EmployeeStatementData,
    fromDate: String,
    toDate: String,
    subtitle: String,
    footer: String,
): File = coroutineScope {
    // The block is invoked as a receiver lambda on this scope. Its untyped result is cast to File,
    // so any other result throws ClassCastException.
    val frame = EmployeeStatementPdfCoroutine(activity, title, statementData, fromDate, toDate, subtitle, footer, null)
    (frame as suspend CoroutineScope.() -> Any?).invoke(this) as File
}
