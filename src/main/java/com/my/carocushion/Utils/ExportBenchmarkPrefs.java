package com.my.carocushion.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.ranges.RangesKt;

/**
 * Tiny SharedPreferences wrapper ("expense_pdf_benchmark") holding the
 * export page size and rows-per-PDF-part settings.
 */
public final class ExportBenchmarkPrefs {

    public final SharedPreferences prefs;

    public ExportBenchmarkPrefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("expense_pdf_benchmark", 0);
        this.prefs = sharedPreferences;
    }

    /** Saves both values, clamped to 250..1000 and 100..1000. */
    public final void saveExportSettings(int pageSize, int rowsPerPdfPart) {
        // Values outside the range are clamped before saving, so a page size of 50 is stored as
        // 250 and 5000 as 1000.
        prefs.edit().putInt("export_page_size", RangesKt.coerceIn(pageSize, 250, 1000))
                .putInt("rows_per_pdf_part", RangesKt.coerceIn(rowsPerPdfPart, 100, 1000))
                .apply();
    }
}
