/*
 * Picks how many expense rows to request per export page, first from the device's memory class and
 * then by timing live requests of growing size. calibrateBenchmark runs this once on the IO
 * dispatcher and stores the result in ExportBenchmarkPrefs. generateSampleExpenses builds
 * synthetic rows and does not touch the network.
 */
package com.my.carocushion.Utils

import android.app.ActivityManager
import android.content.Context
import app.api.MobileApi2
import dagger.Lazy
import com.my.carocushion.data.response.ExpenseEntryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BenchmarkUtils(
    private val context: Context,
    private val profile: ExportBenchmarkPrefs,
    private val userApi: Lazy<MobileApi2>,
) {
    companion object {
        const val DEFAULT_INDEX = 0

        /** Rows per export page for a memory class in MB: 250 up to 128, then 500, 750, 1000. */
        @JvmStatic
        fun getStepForAmount(memoryClass: Int): Int {
            if (memoryClass <= 128) {
                return 250
            }
            if (memoryClass <= 192 || memoryClass <= 256) {
                return 500
            }
            return if (memoryClass <= 384) 750 else 1000
        }
    }

    suspend fun calibrateBenchmark(tenantId: String, bearerToken: String, userId: Int) {
        if (profile.prefs.getBoolean("benchmark_calibrated", false)) {
            return
        }
        withContext(Dispatchers.IO) {
            val pageSize = runBenchmark(tenantId, bearerToken, userId)
            // The measured page size is kept with the stored rows per PDF part, and calibration is
            // marked done.
            profile.saveExportSettings(pageSize, profile.prefs.getInt("rows_per_pdf_part", 400))
            // The flag is written only after the settings are saved, so if the coroutine is
            // cancelled before this line the next call calibrates again.
            profile.prefs.edit().putBoolean("benchmark_calibrated", true).apply()
        }
    }

    // Tries growing chunk sizes until a request fails or takes longer than 8 seconds.
    private suspend fun runBenchmark(tenantId: String, bearerToken: String, userId: Int): Int {
        val recommended = getStepForAmount(
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).memoryClass
        )
        // Tiers more than 500 above the memory-based step are skipped: a memory class of 128 gives
        // a step of 250, so 1000 is dropped and 250, 500 and 750 are tried; 192 gives 500 and all
        // four are tried.
        val tiers = listOf(250, 500, 750, 1000)
            .filter { it <= recommended + 500 }
            .distinct()
            .sorted()

        // If the first tier already fails or is slow, the memory-based step is returned unchanged
        // rather than the smallest tier.
        var bestChunk = recommended

        for (chunk in tiers) {
            val startTime = System.nanoTime()
            var success = false

            try {
                val response = userApi.get().getExpenseReportRows(
                    tenantId,
                    bearerToken,
                    chunk,
                    "",
                    null,
                    null,
                    "",
                )
                success = response.isSuccessful
            } catch (e: Throwable) {
                success = false
            }

            // The time includes failed attempts, but a failure ends the loop anyway, so bestChunk
            // is the last tier that succeeded within 8 seconds.
            val durationMs = (System.nanoTime() - startTime) / 1_000_000

            if (!success || durationMs > 8_000) {
                break
            }

            bestChunk = chunk
        }

        return bestChunk.coerceIn(250, 1000)
    }

    fun generateSampleExpenses(count: Int): ArrayList<ExpenseEntryItem> {
        val list = ArrayList<ExpenseEntryItem>()
        // Ids run 1..count, so a count of zero or less yields an empty list; even ids are credit,
        // odd ids debit, and the amount is 100 plus the id.
        for (i in 1..count) {
            list.add(
                ExpenseEntryItem(
                    id = i,
                    entryDate = "2026-01-15",
                    amount = 100.0 + i,
                    direction = if (i % 2 == 0) "credit" else "debit",
                    category = "company_expense",
                    categoryLabel = "Company",
                    runningBalance = i.toDouble(),
                    description = "Benchmark row $i — sample particulars text",
                )
            )
        }
        return list
    }
}
