/*
 * Turns sale and payment records into report figures: it parses the date part of ISO strings,
 * picks each sale's amount and quantity from whichever fields are set, keeps or sums records
 * within inclusive day bounds and computes percent change. dateRange builds a current window and
 * an earlier comparison window whose Calendars fit the start and end parameters of the filter and
 * sum helpers.
 */
package com.my.carocushion.Utils

import com.my.carocushion.data.response.CollectionReportRow
import com.my.carocushion.data.response.SaleItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object SalesReportUtils {
    val ISO_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    val SHORT_DATE_FORMAT = SimpleDateFormat("d MMM", Locale.getDefault())
    val LONG_DATE_FORMAT = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

    fun parseDate(value: String?): Calendar? {
        if (value.isNullOrBlank()) return null
        return try {
            Calendar.getInstance().apply {
                // Only the first 10 characters are parsed, so a full timestamp is read by its
                // yyyy-MM-dd part and the time of day is dropped; a parse failure or null result
                // lands in the catch and gives null.
                time = ISO_DATE_FORMAT.parse(value.take(10))!!
            }
        } catch (_: Exception) {
            null
        }
    }

    fun saleAmount(sale: SaleItem): Double {
        if (sale.paymentMode.equals("credit", ignoreCase = true)) {
            // For credit sales the advance counts first, then the paid amount, then zero;
            // totalAmount is not consulted.
            return sale.advanceAmount ?: sale.paidAmount ?: 0.0
        }
        return sale.totalAmount ?: 0.0
    }

    fun totalQuantity(sale: SaleItem): Int {
        // Fallback order: totalPieces, then the sum of item quantities if above zero, then
        // quantity, then 0; items with quantities 2 and null sum to 2.
        return sale.totalPieces
            ?: sale.items.orEmpty().sumOf { it.quantity ?: 0 }.takeIf { it > 0 }
            ?: sale.quantity
            ?: 0
    }

    fun filterSalesBetween(
        sales: List<SaleItem>,
        start: Calendar,
        end: Calendar,
    ): ArrayList<SaleItem> {
        // The bounds are cloned so the caller's Calendars stay unchanged; the range check below
        // includes both ends.
        val startMillis = (start.clone() as Calendar).apply { setStartOfDay() }.timeInMillis
        val endMillis = (end.clone() as Calendar).apply { setEndOfDay() }.timeInMillis
        // A sale is dated by saleDate, or by createdAt only when saleDate is null; a saleDate that
        // fails to parse drops the sale instead of falling back.
        return sales.filterTo(ArrayList()) { sale ->
            val date = parseDate(sale.saleDate ?: sale.createdAt?.take(10)) ?: return@filterTo false
            val time = date.timeInMillis
            time in startMillis..endMillis
        }
    }

    fun sumPaymentsBetween(
        rows: List<CollectionReportRow>,
        start: Calendar,
        end: Calendar,
    ): Double {
        val startMillis = (start.clone() as Calendar).apply { setStartOfDay() }.timeInMillis
        val endMillis = (end.clone() as Calendar).apply { setEndOfDay() }.timeInMillis
        return rows.sumOf { row ->
            val date = parseDate(row.paymentDate?.take(10)) ?: return@sumOf 0.0
            val time = date.timeInMillis
            // Rows with a missing or unparseable date, or a null amount, add 0.0.
            if (time in startMillis..endMillis) row.amount ?: 0.0 else 0.0
        }
    }

    fun percentChange(current: Double, previous: Double): Double? {
        // With no previous value, any positive current reads as 100 percent and anything else as
        // 0; otherwise 150 against 120 gives 25.0, and the result is never null.
        if (previous == 0.0) {
            return if (current > 0) 100.0 else 0.0
        }
        return ((current - previous) / previous) * 100.0
    }

    fun dateRange(
        period: SalesPeriod,
        customStart: String? = null,
        customEnd: String? = null,
    ): DateRange {
        val endDate = Calendar.getInstance().apply { setEndOfDay() }
        val startDate = endDate.clone() as Calendar
        val compareEnd = startDate.clone() as Calendar
        // compareEnd starts one day before the current end; each branch below overwrites or
        // adjusts it, and every branch sets compareStart.
        compareEnd.add(Calendar.DAY_OF_YEAR, -1)
        val compareStart = Calendar.getInstance()

        when (period) {
            SalesPeriod.ALL -> {
                // The range starts at the Unix epoch day, and the comparison window shrinks to
                // that single day.
                startDate.set(1970, 0, 1)
                startDate.setStartOfDay()
                compareStart.set(1970, 0, 1)
                compareStart.setStartOfDay()
                compareEnd.set(1970, 0, 1)
                compareEnd.setEndOfDay()
            }
            SalesPeriod.TODAY -> {
                startDate.setStartOfDay()
                // Today is compared with all of yesterday.
                compareStart.time = compareEnd.time
                compareStart.setStartOfDay()
                compareEnd.setEndOfDay()
            }
            SalesPeriod.WEEK -> {
                // Six days back plus today makes seven days; the comparison is the seven days
                // before those.
                startDate.add(Calendar.DAY_OF_YEAR, -6)
                startDate.setStartOfDay()
                compareEnd.time = startDate.time
                compareEnd.add(Calendar.DAY_OF_YEAR, -1)
                compareEnd.setEndOfDay()
                compareStart.time = startDate.time
                compareStart.add(Calendar.DAY_OF_YEAR, -7)
            }
            SalesPeriod.MONTH -> {
                // From the first of this month until now, compared with the whole previous month.
                startDate.set(Calendar.DAY_OF_MONTH, 1)
                startDate.setStartOfDay()
                compareEnd.time = startDate.time
                compareEnd.add(Calendar.DAY_OF_YEAR, -1)
                compareEnd.setEndOfDay()
                compareStart.time = startDate.time
                compareStart.add(Calendar.MONTH, -1)
            }
            SalesPeriod.YEAR -> {
                startDate.set(Calendar.DAY_OF_YEAR, 1)
                startDate.setStartOfDay()
                compareEnd.time = startDate.time
                compareEnd.add(Calendar.DAY_OF_YEAR, -1)
                compareEnd.setEndOfDay()
                compareStart.time = startDate.time
                compareStart.add(Calendar.YEAR, -1)
            }
            SalesPeriod.CUSTOM -> {
                // A missing or unparseable custom bound falls back to today.
                val start = parseDate(customStart) ?: Calendar.getInstance().apply { setStartOfDay() }
                val end = parseDate(customEnd) ?: Calendar.getInstance().apply { setEndOfDay() }
                startDate.time = start.time
                endDate.time = end.time
                endDate.setEndOfDay()
                endDate.setEndOfDay()
                startDate.setStartOfDay()
                // A range from the start of one day to the end of the day two days later spans
                // just under 72 hours, which truncates to 2, plus 1 gives 3 days; an end before
                // the start gives 1.
                val days = ((endDate.timeInMillis - startDate.timeInMillis) / (24 * 60 * 60 * 1000)).toInt() + 1
                val rangeDays = if (days < 1) 1 else days
                // Comparison window: the same number of days right before the custom range.
                compareEnd.time = startDate.time
                compareEnd.add(Calendar.DAY_OF_YEAR, -1)
                compareEnd.setEndOfDay()
                compareStart.time = compareEnd.time
                compareStart.add(Calendar.DAY_OF_YEAR, -(rangeDays - 1))
                compareStart.setStartOfDay()
            }
        }

        return DateRange(
            startDate,
            endDate,
            compareStart,
            compareEnd,
        )
    }
}
