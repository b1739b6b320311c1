/*
 * Builds a ledger statement PDF in the app cache directory and forwards a new seat cover entry to
 * the view model's repository.
 */
package com.my.carocushion.Utils

import android.content.Context
import app.viewmodel.SeatCoverViewModel
import com.my.carocushion.data.response.LedgerStatementSummary
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun buildLedgerPdf(
    context: Context,
    companyId: Int,
    fallbackRetailerName: String,
    reportDate: String,
    ledger: LedgerStatementSummary,
    transactions: MutableList<LedgerTransactionItem>,
    empName: String?,
    empType: String?,
    empPhone: String?,
): File {
    val cacheDir = context.cacheDir
    // Each run of characters other than letters and digits becomes one hyphen, so " A&B Motors "
    // turns into "A-B-Motors"; a name with no letters or digits falls back to
    // "retailer-<companyId>".
    val safeRetailer = fallbackRetailerName.trim()
        .replace(Regex("[^a-zA-Z0-9]+"), "-")
        .trim('-')
        .ifEmpty { "retailer-$companyId" }
    // The file name uses today's device date, not reportDate, which is passed to the writer only
    // as dateText.
    val fileName = "ledger-statement-$safeRetailer-${SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())}.pdf"
    val output = File(cacheDir, fileName)
    PdfReportUtils.writePdfFile(
        context = context,
        output = output,
        dateText = reportDate,
        retailerName = fallbackRetailerName,
        ledger = ledger,
        transactions = transactions,
        empName = empName,
        empType = empType,
        empPhone = empPhone,
        paidOnly = true,
        jpegQuality = null,
    )
    return output
}

suspend fun addSeatCover(
    viewModel: SeatCoverViewModel,
    brand: String,
    carModel: String?,
    seatStatus: String,
    quantity: String,
    imageFile: File,
    fabricColor: String?,
    price: String?,
    userId: String,
) {
    // Passes the arguments through unchanged and in the same order.
    viewModel.repository.addSeats(
        brand,
        carModel,
        seatStatus,
        quantity,
        imageFile,
        fabricColor,
        price,
        userId,
    )
}
