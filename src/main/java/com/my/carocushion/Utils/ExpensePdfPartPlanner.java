/*
 * Splits an expense PDF report into an ordered list of part plans, each with a title, a part kind,
 * a date range and a row count. The row limit per part comes from the benchmark profile's
 * preferences. An empty report yields one summary part, and a small unsplit report yields one
 * entries part. Otherwise a summary part comes first, followed by fixed-size chunks of the whole
 * total or by per-month parts, with large months chunked the same way.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.expense.ExpensePdfReportKind;
import com.my.carocushion.data.expense.ExpensePdfReportPartKind;
import com.my.carocushion.data.response.ExpenseReportMonthBreakdown;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class ExpensePdfPartPlanner {

    public final ExportBenchmarkPrefs benchmarkProfile;

    public ExpensePdfPartPlanner(ExportBenchmarkPrefs benchmarkProfile) {
        this.benchmarkProfile = benchmarkProfile;
    }

    public final List<ExpensePdfPartPlan> planReportParts(ExpensePdfReportKind kind, String fromDate, String toDate, int totalEntries, List<ExpenseReportMonthBreakdown> breakdowns) {
        // Defaults to 400 when the preference is absent and is clamped to 100..1000, so a stored
        // 50 becomes 100 and 5000 becomes 1000.
        int rowsPerPart = RangesKt.coerceIn(this.benchmarkProfile.prefs.getInt("rows_per_pdf_part", 400), 100, 1000);
        // Zero or negative totals give only a zero-row summary, whatever the kind or breakdowns.
        if (totalEntries <= 0) {
            return CollectionsKt.listOf(new ExpensePdfPartPlan("Summary", ExpensePdfReportPartKind.SUMMARY, fromDate, toDate, 0));
        }
        // Yearly reports and reports spanning several months are split per month
        boolean splitByMonth = kind == ExpensePdfReportKind.YEARLY || (breakdowns != null ? breakdowns.size() : 0) > 1;
        // For example, a non-yearly report with at most one breakdown and 250 entries under a
        // limit of 400 fits in one part titled Report, with no summary.
        if (!splitByMonth && totalEntries <= rowsPerPart) {
            return CollectionsKt.listOf(new ExpensePdfPartPlan("Report", ExpensePdfReportPartKind.ENTRIES, fromDate, toDate, totalEntries));
        }
        // From here on the summary part always leads the list.
        ArrayList parts = CollectionsKt.arrayListOf(new ExpensePdfPartPlan[]{new ExpensePdfPartPlan("Summary", ExpensePdfReportPartKind.SUMMARY, fromDate, toDate, 0)});
        // A yearly report with null or empty breakdowns also lands here and is chunked by total
        // instead of by month.
        if (!splitByMonth || breakdowns == null || breakdowns.isEmpty()) {
            // Ceiling division: 950 entries at 400 rows per part gives (950 + 399) / 400 = 3
            // parts, titled Entries (1/3) to (3/3).
            int partCount = ((totalEntries + rowsPerPart) - 1) / rowsPerPart;
            for (int part = 0; part < partCount; part++) {
                parts.add(new ExpensePdfPartPlan("Entries (" + (part + 1) + "/" + partCount + ")", ExpensePdfReportPartKind.ENTRIES, fromDate, toDate, rowsPerPart));
            }
        } else {
            // Months whose entry count is null or zero are dropped, so they produce no part at
            // all.
            ArrayList monthsWithEntries = new ArrayList();
            Iterator it = breakdowns.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                Integer entryCount = ((ExpenseReportMonthBreakdown) next).getEntryCount();
                if ((entryCount != null ? entryCount.intValue() : 0) > 0) {
                    monthsWithEntries.add(next);
                }
            }
            Iterator it2 = monthsWithEntries.iterator();
            while (it2.hasNext()) {
                Object next2 = it2.next();
                ExpenseReportMonthBreakdown expenseReportMonthBreakdown = (ExpenseReportMonthBreakdown) next2;
                Integer entryCount2 = expenseReportMonthBreakdown.getEntryCount();
                int monthEntries = entryCount2 != null ? entryCount2.intValue() : 0;
                String fromDate2 = expenseReportMonthBreakdown.getFromDate();
                // Missing month dates become empty strings rather than falling back to the
                // report's range.
                if (fromDate2 == null) {
                    fromDate2 = "";
                }
                String toDate2 = expenseReportMonthBreakdown.getToDate();
                if (toDate2 == null) {
                    toDate2 = "";
                }
                Integer year = expenseReportMonthBreakdown.getYear();
                String title = "Month";
                // With a year and a month, the title is a four-digit year and a two-digit month
                // joined by a hyphen. With only a year, it is the bare year. Without a year, it
                // stays Month.
                if (year != null) {
                    int yearValue = year.intValue();
                    Integer month = expenseReportMonthBreakdown.getMonth();
                    title = month != null ? String.format("%04d-%02d", Arrays.copyOf(new Object[]{year, month}, 2)) : String.valueOf(yearValue);
                }
                // A month within the limit becomes a single part with its own count and date
                // range.
                if (monthEntries <= rowsPerPart) {
                    parts.add(new ExpensePdfPartPlan(title, ExpensePdfReportPartKind.ENTRIES, fromDate2, toDate2, monthEntries));
                } else {
                    // A larger month is split with the same ceiling division, and each piece's
                    // title gets a numbered suffix such as (2/3).
                    int partCount = ((monthEntries + rowsPerPart) - 1) / rowsPerPart;
                    for (int part = 0; part < partCount; part++) {
                        parts.add(new ExpensePdfPartPlan(title + " (" + (part + 1) + "/" + partCount + ")", ExpensePdfReportPartKind.ENTRIES, fromDate2, toDate2, rowsPerPart));
                    }
                }
            }
        }
        return parts;
    }
}
