package app.listeners

import com.my.carocushion.Utils.PdfReportUtils
import com.my.carocushion.data.response.EmployeeStatementData
import com.my.carocushion.data.response.LedgerStatementEntry
import com.my.carocushion.data.response.LedgerStatementSummary
import com.my.carocushion.ui.EmployeeStatementActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes the employee's statement as a PDF in the cache folder and returns the file
 * (EmployeeStatementPdfCoroutine is its compiled form): the ledger PDF writer renders it, the
 * employee entries turned into ledger entries.
 */
internal fun StatementFetcher(
    activity: EmployeeStatementActivity,
    title: String,
    statementData: EmployeeStatementData,
    fromDate: String,
    toDate: String,
    subtitle: String,
    footer: String,
): File {
    // Every run of characters other than ASCII letters and digits becomes a single hyphen.
    var fileSlug = activity.employeeName.trim().replace(Regex("[^a-zA-Z0-9]+"), "-").trim('-')
    if (fileSlug.isBlank()) fileSlug = "employee-" + activity.employeeId
    val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    val file = File(activity.cacheDir, "employee-statement-$fileSlug-$day.pdf")
    // Totals are passed in the order opening, debit, credit, closing.
    val summary = LedgerStatementSummary(
        statementData.openingBalance, statementData.totalDebit, statementData.totalCredit, statementData.closingBalance,
    )
    val entries = statementData.entries.map {
        LedgerStatementEntry(
            id = it.id, entryDate = it.entryDate, entryAt = it.entryAt, particulars = it.particulars,
            transactionType = it.transactionType?.toString(), paymentNumber = it.paymentNumber,
            debit = it.debit, credit = it.credit, balance = it.balance,
        )
    }
    PdfReportUtils.writePdfFile(activity, file, title, activity.employeeName, summary, entries, fromDate, toDate, subtitle, false, footer)
    return file
}
