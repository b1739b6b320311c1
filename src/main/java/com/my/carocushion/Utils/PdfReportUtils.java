/*
 * Helpers for PDF ledger reports: Indian-locale number formats, a text paint factory and
 * writePdfFile. writePdfFile creates the parent directory, has LedgerPdfRenderer draw the
 * statement into a new PdfDocument, and then writes that document to the file. The document is
 * closed in a finally block whether rendering or writing fails. Any throwable is passed on
 * unchanged through sneakyThrow, so callers need not declare IOException.
 */
package com.my.carocushion.Utils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.text.TextPaint;

import com.my.carocushion.data.response.LedgerStatementSummary;

import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class PdfReportUtils {
    public static final Locale indiaLocale = new Locale("en", "IN");
    public static final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(indiaLocale);
    public static final NumberFormat wholeNumberFormat;

    static {
        // Zero fraction digits on both bounds means amounts are rounded to whole units, not
        // truncated; for example, 1234.6 prints as 1,235.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(indiaLocale);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(0);
        wholeNumberFormat = numberFormat;
    }

    public static String formatAmount(Double amount) {
        // Null, zero and negative amounts all give an empty string, so the report cell stays blank
        // instead of showing 0.
        if (amount == null || amount.doubleValue() <= 0.0d) {
            return "";
        }
        String format = wholeNumberFormat.format(amount.doubleValue());
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    public static void writePdfFile(Context context, File file, String retailerTitle, String retailerName,
                                    LedgerStatementSummary summary, List entries,
                                    String dateRangeText, String companyCaption, String documentTitle,
                                    boolean showBalance, String footerNote) {
        try {
            Intrinsics.checkNotNullParameter(retailerName, "retailerName");
            Intrinsics.checkNotNullParameter(entries, "entries");
            // The result of mkdirs is ignored. If the directory cannot be made, the failure
            // surfaces when the FileOutputStream constructor throws.
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            PdfDocument pdfDocument = new PdfDocument();
            // The renderer receives the application context, so it is never handed the caller's
            // activity context.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            LedgerPdfRenderer ledgerPdfRenderer = new LedgerPdfRenderer(applicationContext, pdfDocument, retailerTitle,
                    retailerName, summary, entries, dateRangeText, companyCaption, documentTitle, showBalance, footerNote);
            try {
                // All pages are drawn before any file is opened. If render throws, no output file
                // is created, and the finally block still closes pdfDocument.
                ledgerPdfRenderer.render();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    pdfDocument.writeTo(fileOutputStream);
                } catch (Throwable writeError) {
                    CloseableKt.closeFinally(fileOutputStream, writeError);
                    throw writeError;
                }
                fileOutputStream.close();
            } finally {
                pdfDocument.close();
            }
        } catch (Throwable error) {
            // Every throwable, checked or unchecked, leaves as itself. The throw keyword only
            // satisfies the compiler, because sneakyThrow never returns.
            throw sneakyThrow(error);
        }
    }

    public static TextPaint createTextPaint(float textSize, int color, boolean isBold) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL.
        TextPaint textPaint = new TextPaint(1);
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, isBold ? 1 : 0));
        return textPaint;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is not checked at runtime, so the throwable propagates with
        // its own type.
        throw (T) thrown;
    }
}
