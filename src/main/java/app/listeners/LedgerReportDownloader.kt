/*
 * Writes a retailer ledger statement to a PDF file in the app cache and returns that file, leaving
 * page layout to PdfReportUtils.
 */
package app.listeners

import android.content.Context
import com.my.carocushion.R
import com.my.carocushion.Utils.PdfReportUtils
import com.my.carocushion.data.response.LedgerStatementEntry
import com.my.carocushion.data.response.LedgerStatementSummary
import java.io.File

/**
 * Writes a retailer's ledger statement as a PDF (LedgerStatementActivity.ledgerReportDownloader,
 * called through the first commit's ledgerStatementAction); [tenantName] is the company caption.
 */
class LedgerReportDownloader {
    fun buildLedgerReport(
        context: Context,
        retailerId: Int,
        retailerName: String,
        tenantName: String,
        statementSummary: LedgerStatementSummary?,
        entries: List<LedgerStatementEntry>,
        uniqueKey: String,
        fromDate: String,
        toDate: String,
    ): File {
        // Cache storage needs no permission, and mkdirs does nothing when the folder already
        // exists.
        val dir = File(context.cacheDir, "ledger_statements").apply { mkdirs() }
        // There is one path per retailer and key. For example, retailer 12 with key abc gives
        // statement_12_abc.pdf, so repeating the same pair reuses the same file.
        val out = File(dir, "statement_${retailerId}_$uniqueKey.pdf")
        PdfReportUtils.writePdfFile(
            context, out, context.getString(R.string.statement_document_title), retailerName,
            statementSummary, ArrayList(entries),
            context.getString(R.string.statement_period_format, fromDate, toDate), tenantName,
            context.getString(R.string.statement_document_title), true, ""
        )
        return out
    }
}
