/*
 * Reports download progress for one expense PDF job by writing the job's stored progress and a
 * localized detail text.
 */
package com.my.carocushion.Utils

import com.my.carocushion.R
import com.my.carocushion.data.expense.ExpensePdfReportJob

class ExpensePdfProgressCallback(
    val downloader: ExpenseFileDownloader,
    val jobs: MutableList<ExpensePdfReportJob>,
    val progressOffset: Int,
    val jobRef: () -> ExpensePdfReportJob,
) {
    suspend operator fun invoke(completed: Int, total: Int) {
        // The download phase covers 86 progress points, split evenly across the jobs.
        val safeJobCount = jobs.size.coerceAtLeast(1)
        val downloadSpan = 86 / safeJobCount
        // With 2 jobs the span is 43: 5 of 10 done gives 21, and 10 of 10 is capped at 42, so the
        // phase stops one point short of its span.
        val inner = ((completed * downloadSpan) / total.coerceAtLeast(1)).coerceAtMost(downloadSpan - 1)
        downloader.store.patchProgress(
            jobRef().id,
            progress = progressOffset + inner,
            detail = downloader.context.getString(R.string.expense_pdf_progress_download_detail, completed, total),
        )
    }
}
