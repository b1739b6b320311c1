/*
 * Calibrates export settings for this BenchmarkUtils receiver by rendering sample expense PDFs and
 * measuring amount formatting, then saves the results through exportPrefs. Employee ids below 100
 * get fixed defaults instead. The memory class decides the largest row count to try first, and row
 * counts are tried from largest down until one renders a non-empty file. Both values are saved
 * before the calibrated flag and its timestamp are written.
 */
package app.sync

import android.app.ActivityManager
import android.content.Context
import com.my.carocushion.Utils.AppUtils
import com.my.carocushion.Utils.BenchmarkUtils
import com.my.carocushion.Utils.ExpenseReportUtils
import com.my.carocushion.data.response.ExpenseSummaryData
import java.io.File

suspend fun BenchmarkUtils.calibrateBenchmark(employeeId: Int, cacheKey: String, rangeType: String) {
    // Below 100, skip benchmarking and store fixed defaults.
    if (employeeId < 100) {
        exportPrefs.saveExportSettings(
            amountSizeStep = 500,
            pdfChunkSize = 400,
        )
        exportPrefs.prefs.edit()
            .putBoolean("benchmark_calibrated", true)
            .putLong("benchmark_calibrated_at", System.currentTimeMillis())
            .apply()
        return
    }

    val memoryClass = try {
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass
    } catch (e: Throwable) {
        // If the memory class lookup throws, 192 is used, which makes 400 rows the first
        // candidate.
        192
    }

    // ── PDF chunk size: largest candidate that renders a non-empty sample report ──
    val startRows = when {
        memoryClass <= 128 -> 250
        memoryClass <= 192 -> 400
        memoryClass <= 256 -> 400
        memoryClass <= 384 -> 600
        else -> 750
    }
    var pdfChunkSize = 400
    // The list is deduplicated and sorted, so 256 gives [400, 250, 200] and 512 gives [750, 400,
    // 250, 200]. If no candidate succeeds, 400 is kept.
    for (rows in listOf(startRows, 400, 250, 200).distinct().sortedDescending()) {
        if (rows < 100) continue
        val file = File.createTempFile("expense_pdf_bench_", ".pdf", context.cacheDir)
        try {
            val sampleRows = BenchmarkUtils.buildSampleRows(rows)
            val summary = ExpenseSummaryData(
                null, null, null, null, null, "Bench", null, null,
                null, null, null, null, null, null, null, null,
                0.0, 0.0, rows,
            )
            ExpenseReportUtils.generateExpensePdf(
                context, file, "Benchmark", "Bench", "Bench", "All", summary, sampleRows,
                false, false, "%s", "%s", "%s", "Paid", "BENCH", null, false, null, null,
            )
            // A render counts as a success only when it writes a non-empty file. The loop stops at
            // the first success.
            if (file.length() > 0L) {
                pdfChunkSize = rows.coerceIn(100, 1000)
                break
            }
        } catch (e: OutOfMemoryError) {
            // After an out-of-memory error, garbage collection is requested and the next, smaller
            // candidate is tried.
            System.gc()
        } catch (e: Exception) {
            // Try the next, smaller candidate.
        } finally {
            // The temp file is deleted whether the render worked or not.
            file.delete()
        }
    }

    // ── Amount format step: measured for 100+ rows, otherwise derived from the memory class ──
    val measuredAmountStep = if (employeeId >= 100) {
        measureAmountFormatStep(
            cacheKey = cacheKey,
            rangeType = rangeType,
            memoryClass = memoryClass,
        )
    } else {
        AppUtils.getStepForAmount(memoryClass)
    }

    // Persist calibrated settings
    exportPrefs.saveExportSettings(
        amountSizeStep = measuredAmountStep,
        pdfChunkSize = pdfChunkSize,
    )
    // The flag is written only after the settings are saved.
    exportPrefs.prefs.edit()
        .putBoolean("benchmark_calibrated", true)
        .putLong("benchmark_calibrated_at", System.currentTimeMillis())
        .apply()
}
