/*
 * Runs as a Kotlin suspend lambda whose variant, activity, argument and data are fixed at
 * construction. create copies them into a fresh instance for each start, and invoke runs
 * invokeSuspend at once, since neither branch suspends. The statement branch lays pages out top to
 * bottom. It keeps a shared Y cursor, page number, page and canvas in Ref boxes so the
 * PieceWorkPdfRenderer helpers can advance or replace them, and it returns the written cache File.
 * The share branch builds an intent from the job and the data list, and it shows failures as a
 * toast instead of throwing.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.my.carocushion.R;
import com.my.carocushion.Utils.AppUtils;
import com.my.carocushion.Utils.ExpenseReportUtils;
import com.my.carocushion.Utils.PieceWorkPdfRenderer;
import com.my.carocushion.Utils.SortComparator;
import com.my.carocushion.data.expense.ExpensePdfReportJob;
import com.my.carocushion.data.response.EmployeePieceDayEntry;
import com.my.carocushion.data.response.EmployeePieceEntriesData;
import com.my.carocushion.data.response.EmployeePieceEntriesSummary;
import com.my.carocushion.data.response.EmployeePieceLineItem;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.EmployeePieceEntriesActivity;
import com.my.carocushion.ui.ExpenseReportReadyActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body shared by two screens: variant 0 writes the monthly piece-work PDF statement,
 * variant 1 opens the share chooser for generated expense report files.
 */
public final class ReportPdfCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the piece-work statement and any other value the expense share; create, invoke and
     * invokeSuspend all switch on it.
     */
    public final int variant;
    public final BaseActivity activity;
    /**
     * Variant 0: the String passed to every page header call. Variant 1: the ExpensePdfReportJob.
     */
    public final Object argument;
    /**
     * Variant 0: the EmployeePieceEntriesData to render. Variant 1: the ArrayList given to the
     * share intent builder.
     */
    public final Object data;

    public ReportPdfCoroutine(BaseActivity baseActivity, Object obj, Object obj2, Continuation continuation, int i) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.variant = i;
        this.activity = baseActivity;
        this.argument = obj;
        this.data = obj2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Rebuilds the lambda with the same captured values and the new continuation, casting them
        // to the types each variant needs. A wrong argument or data type fails here with
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return new ReportPdfCoroutine((EmployeePieceEntriesActivity) this.activity, (String) this.argument, (EmployeePieceEntriesData) this.data, continuation, 0);
            default:
                return new ReportPdfCoroutine((ExpenseReportReadyActivity) this.activity, (ExpensePdfReportJob) this.argument, (ArrayList) this.data, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 returns whatever invokeSuspend returns, which is the written File; variant 1
        // discards that result and returns Unit.
        switch (this.variant) {
            case 0:
                return ((ReportPdfCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                ReportPdfCoroutine reportPdfCoroutine2 = (ReportPdfCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                reportPdfCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.variant) {
                case 0:
                    EmployeePieceEntriesData employeePieceEntriesData = (EmployeePieceEntriesData) this.data;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Rethrows if the coroutine was resumed with a failure result instead of a
                    // value.
                    ResultKt.throwOnFailure(obj);
                    EmployeePieceEntriesActivity employeePieceEntriesActivity = (EmployeePieceEntriesActivity) this.activity;
                    // Slug example: the name " A.B. Co " is trimmed to "A.B. Co", each run of
                    // non-alphanumerics becomes one hyphen to give "A-B-Co", and edge hyphens are
                    // then stripped. A name like "***" ends up blank and falls back to employee
                    // plus the id, such as employee-42.
                    String trimmedName = StringsKt.trim(employeePieceEntriesActivity.employeeName).toString();
                    Pattern compile = Pattern.compile("[^a-zA-Z0-9]+");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                    Intrinsics.checkNotNullParameter(trimmedName, "input");
                    String replaceAll = compile.matcher(trimmedName).replaceAll("-");
                    Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                    String slug = StringsKt.trim(replaceAll, '-');
                    String fileSlug = StringsKt.isBlank(slug) ? "employee-" + employeePieceEntriesActivity.employeeId : slug;
                    // The file name depends only on slug, year and month, so regenerating the same
                    // employee and month overwrites the same cache file.
                    File file = new File(employeePieceEntriesActivity.getCacheDir(), new StringBuilder("piece-statement-").append(fileSlug).append("-").append(employeePieceEntriesActivity.selectedYear).append("-").append(employeePieceEntriesActivity.selectedMonth).append(".pdf").toString());
                    int primaryColor = PieceWorkPdfRenderer.primaryColor;
                    // A missing company name becomes empty text rather than null before it reaches
                    // the header helpers.
                    String string = employeePieceEntriesActivity.getSharedPrefManager().preferences.getString("company_name", "");
                    if (string == null) {
                        string = "";
                    }
                    String str = employeePieceEntriesActivity.employeeName;
                    String str2 = (String) this.argument;
                    EmployeePieceEntriesSummary summary = employeePieceEntriesData.getSummary();
                    List<EmployeePieceDayEntry> entries = employeePieceEntriesData.getEntries();
                    Intrinsics.checkNotNullParameter(str, "employeeName");
                    Intrinsics.checkNotNullParameter(summary, "summary");
                    Intrinsics.checkNotNullParameter(entries, "entries");
                    // Creates the cache directory if it is absent. If it still cannot be created,
                    // opening the output stream later throws.
                    File parentFile = file.getParentFile();
                    if (parentFile != null) {
                        parentFile.mkdirs();
                    }
                    Context applicationContext = employeePieceEntriesActivity.getApplicationContext();
                    PdfDocument pdfDocument = new PdfDocument();
                    try {
                        // Cursor, page number, page and canvas are boxed because the renderer
                        // helpers receive them and may move the cursor or start a new page. Draws
                        // after any helper call therefore read canvasRef.element again instead of
                        // keeping an earlier canvas.
                        Ref.IntRef pageNumber = new Ref.IntRef();
                        pageNumber.element = 1;
                        Ref.ObjectRef pageRef = new Ref.ObjectRef();
                        // Pages are 595 by 842 units. Content spans x 40 to 555, which leaves 40
                        // on each side, and starts at y 40.
                        PdfDocument.Page startPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(595, 842, pageNumber.element).create());
                        pageRef.element = startPage;
                        Ref.ObjectRef canvasRef = new Ref.ObjectRef();
                        canvasRef.element = startPage.getCanvas();
                        Ref.FloatRef cursorY = new Ref.FloatRef();
                        cursorY.element = 40.0f;
                        TextPaint titlePaint = PieceWorkPdfRenderer.createTextPaint(16.0f, Color.parseColor("#1C1C1E"), true);
                        TextPaint subtitlePaint = PieceWorkPdfRenderer.createTextPaint(10.5f, Color.parseColor("#6B7280"), false);
                        TextPaint labelPaint = PieceWorkPdfRenderer.createTextPaint(8.5f, Color.parseColor("#9CA3AF"), true);
                        labelPaint.setLetterSpacing(0.1f);
                        TextPaint lineAmountPaint = PieceWorkPdfRenderer.createTextPaint(11.5f, Color.parseColor("#1C1C1E"), true);
                        TextPaint bodyPaint = PieceWorkPdfRenderer.createTextPaint(11.0f, Color.parseColor("#1C1C1E"), false);
                        TextPaint mutedPaint = PieceWorkPdfRenderer.createTextPaint(10.5f, Color.parseColor("#6B7280"), false);
                        TextPaint dateHeaderPaint = PieceWorkPdfRenderer.createTextPaint(12.0f, Color.parseColor("#1C1C1E"), true);
                        int amountColor = PieceWorkPdfRenderer.amountColor;
                        TextPaint amountPaint = PieceWorkPdfRenderer.createTextPaint(12.5f, amountColor, true);
                        TextPaint piecesValuePaint = PieceWorkPdfRenderer.createTextPaint(14.0f, PieceWorkPdfRenderer.piecesColor, true);
                        TextPaint amountValuePaint = PieceWorkPdfRenderer.createTextPaint(14.0f, amountColor, true);
                        // Plain 11-size paint used only to lay out and draw wrapped piece names
                        // through StaticLayout.
                        TextPaint textPaint = new TextPaint(1);
                        textPaint.setColor(Color.parseColor("#1C1C1E"));
                        textPaint.setTextSize(11.0f);
                        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
                        Paint paint = new Paint(1);
                        paint.setStyle(Paint.Style.FILL);
                        // paint fills shapes and paint2 outlines them. Both are recoloured right
                        // before each use, so each setColor must stay just ahead of the draw it
                        // serves.
                        Paint paint2 = new Paint(1);
                        paint2.setStyle(Paint.Style.STROKE);
                        paint2.setStrokeWidth(1.0f);
                        paint2.setColor(Color.parseColor("#E9E9EF"));
                        PieceWorkPdfRenderer.drawHeader(canvasRef, string, str2, cursorY, false);
                        Canvas canvas = (Canvas) canvasRef.element;
                        // The name is cut with an ellipsis to the 515-unit content width (555
                        // minus 40) so it stays inside the right margin.
                        canvas.drawText(TextUtils.ellipsize(str, titlePaint, 515.0f, TextUtils.TruncateAt.END).toString(), 40.0f, cursorY.element, titlePaint);
                        cursorY.element += 18.0f;
                        ((Canvas) canvasRef.element).drawText("Employee piece work summary", 40.0f, cursorY.element, subtitlePaint);
                        float f = cursorY.element + 14.0f;
                        cursorY.element = f;
                        Canvas canvas2 = (Canvas) canvasRef.element;
                        Paint paint3 = new Paint(1);
                        paint3.setColor(Color.parseColor("#EFEFF4"));
                        paint3.setStrokeWidth(1.0f);
                        // The divider sits 14 below the subtitle baseline, and the cursor then
                        // moves 18 more to reach the summary cards.
                        canvas2.drawLine(40.0f, f, 555.0f, f, paint3);
                        cursorY.element += 18.0f;
                        Double totalPieces = summary.getTotalPieces();
                        // Missing totals are shown as zero, both here and in the grand total line.
                        double doubleValue = totalPieces != null ? totalPieces.doubleValue() : 0.0d;
                        Double totalAmount = summary.getTotalAmount();
                        double doubleValue2 = totalAmount != null ? totalAmount.doubleValue() : 0.0d;
                        // Two equal cards span 40 to 291.5 and 303.5 to 555. Each is 251.5 wide
                        // with a 12 gap between them. Labels sit 18 and values 40 below the card
                        // top, 14 in from the card's left edge.
                        paint.setColor(Color.parseColor("#EFF6FF"));
                        ((Canvas) canvasRef.element).drawRoundRect(new RectF(40.0f, cursorY.element, 291.5f, cursorY.element + 52.0f), 10.0f, 10.0f, paint);
                        paint2.setColor(Color.parseColor("#BFDBFE"));
                        ((Canvas) canvasRef.element).drawRoundRect(new RectF(40.0f, cursorY.element, 291.5f, cursorY.element + 52.0f), 10.0f, 10.0f, paint2);
                        ((Canvas) canvasRef.element).drawText("TOTAL PIECES", 54.0f, cursorY.element + 18.0f, labelPaint);
                        ((Canvas) canvasRef.element).drawText(PieceWorkPdfRenderer.quantityFormat.format(doubleValue), 54.0f, cursorY.element + 40.0f, piecesValuePaint);
                        paint.setColor(PieceWorkPdfRenderer.amountCardColor);
                        ((Canvas) canvasRef.element).drawRoundRect(new RectF(303.5f, cursorY.element, 555.0f, cursorY.element + 52.0f), 10.0f, 10.0f, paint);
                        paint2.setColor(Color.parseColor("#FED7AA"));
                        ((Canvas) canvasRef.element).drawRoundRect(new RectF(303.5f, cursorY.element, 555.0f, cursorY.element + 52.0f), 10.0f, 10.0f, paint2);
                        ((Canvas) canvasRef.element).drawText("TOTAL AMOUNT", 317.5f, cursorY.element + 18.0f, labelPaint);
                        ((Canvas) canvasRef.element).drawText(PieceWorkPdfRenderer.currencyFormat.format(doubleValue2), 317.5f, cursorY.element + 40.0f, amountValuePaint);
                        // Skips the 52-high cards plus a 22 gap.
                        cursorY.element += 74.0f;
                        // Piece names wrap at 222, so text starting at x 54 ends by 276, before
                        // the QTY column at 288.
                        int pieceColumnWidth = (int) 222.0f;
                        if (pieceColumnWidth < 120) {
                            pieceColumnWidth = 120;
                        }
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                        // sortedWith returns a new list ordered by SortComparator(1) and leaves
                        // the entries list itself unchanged.
                        Iterator it = CollectionsKt.sortedWith(entries, new SortComparator(1)).iterator();
                        while (it.hasNext()) {
                            EmployeePieceDayEntry employeePieceDayEntry = (EmployeePieceDayEntry) it.next();
                            String entryDate = employeePieceDayEntry.getEntryDate();
                            if (entryDate == null) {
                                entryDate = "";
                            }
                            // Only the first ten characters are kept, so a timestamp is cut to its
                            // yyyy-MM-dd part before parsing. If parsing fails or yields null,
                            // those raw characters become the label.
                            String dateLabel = StringsKt.take(entryDate, 10);
                            try {
                                Date parse = simpleDateFormat.parse(dateLabel);
                                String formatted = parse != null ? simpleDateFormat2.format(parse) : null;
                                if (formatted != null) {
                                    dateLabel = formatted;
                                }
                            } catch (Exception unused) {
                                // keeps the raw date text when it cannot be parsed
                            }
                            Double pieces = employeePieceDayEntry.getPieces();
                            String piecesText = PieceWorkPdfRenderer.quantityFormat.format(pieces != null ? pieces.doubleValue() : 0.0d);
                            Double amount = employeePieceDayEntry.getAmount();
                            String amountText = PieceWorkPdfRenderer.currencyFormat.format(amount != null ? amount.doubleValue() : 0.0d);
                            List<EmployeePieceLineItem> lines = employeePieceDayEntry.getLines();
                            // Each piece name is laid out once here to measure its height. The
                            // same layouts are drawn later by index, so this list must stay
                            // parallel to lines.
                            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(lines, 10));
                            Iterator<EmployeePieceLineItem> it2 = lines.iterator();
                            while (it2.hasNext()) {
                                String name = it2.next().getName();
                                String str3 = name == null ? "" : name;
                                if (StringsKt.isBlank(str3)) {
                                    // A blank or missing name shows a dash, so its row still gets
                                    // a height.
                                    str3 = "—";
                                }
                                arrayList.add(StaticLayout.Builder.obtain(str3, 0, str3.length(), textPaint, pieceColumnWidth).setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(2.0f, 1.05f).setIncludePad(false).build());
                            }
                            float linesHeight;
                            if (arrayList.isEmpty()) {
                                linesHeight = 20.0f;
                            } else {
                                double total = 0.0d;
                                for (Object layout : arrayList) {
                                    // Each row takes its layout height plus 10, but at least 20. A
                                    // 15-high layout takes 25 and an 8-high one takes 20, so those
                                    // two rows need 45.
                                    total += Math.max(20.0f, ((StaticLayout) layout).getHeight() + 10.0f);
                                }
                                linesHeight = (float) total;
                            }
                            // 52 and 14 together make the 66 between card top and first row,
                            // covering header band, column labels and divider. With the 45 above,
                            // the card is 111 high; a day with no lines gets 52+20+14=86.
                            float cardHeight = 52.0f + linesHeight + 14.0f;
                            // Asks for the card plus 14 of room, 125 in the example, so the helper
                            // can start a new page first. cardTop is read only after this call, so
                            // it reflects any page change.
                            PieceWorkPdfRenderer.startNewPageIfNeeded(cursorY, pageNumber, pageRef, pdfDocument, canvasRef, applicationContext, string, str2, cardHeight + 14.0f);
                            float cardTop = cursorY.element;
                            float cardBottom = cardTop + cardHeight;
                            paint.setColor(PieceWorkPdfRenderer.cardColor);
                            ((Canvas) canvasRef.element).drawRoundRect(new RectF(40.0f, cardTop, 555.0f, cardBottom), 10.0f, 10.0f, paint);
                            paint2.setColor(Color.parseColor("#E9E9EF"));
                            ((Canvas) canvasRef.element).drawRoundRect(new RectF(40.0f, cardTop, 555.0f, cardBottom), 10.0f, 10.0f, paint2);
                            paint.setColor(PieceWorkPdfRenderer.headerColor);
                            // The header band is inset by 1 with radius 9, so it sits inside the
                            // card's outline, which has radius 10.
                            float headerBottom = 32.0f + cardTop;
                            ((Canvas) canvasRef.element).drawRoundRect(new RectF(41.0f, cardTop + 1.0f, 554.0f, headerBottom), 9.0f, 9.0f, paint);
                            float headerBaseline = cardTop + 21.0f;
                            ((Canvas) canvasRef.element).drawText(dateLabel, 54.0f, headerBaseline, dateHeaderPaint);
                            ((Canvas) canvasRef.element).drawText(piecesText + " pcs", 288.0f, headerBaseline, mutedPaint);
                            PieceWorkPdfRenderer.drawRightAligned(canvasRef, amountText, amountPaint, headerBaseline);
                            // Offsets from the card top: header baseline 21, column labels 48,
                            // divider 56, first row 66.
                            float columnBaseline = headerBottom + 16.0f;
                            ((Canvas) canvasRef.element).drawText("PIECE", 54.0f, columnBaseline, labelPaint);
                            ((Canvas) canvasRef.element).drawText("QTY", 288.0f, columnBaseline, labelPaint);
                            ((Canvas) canvasRef.element).drawText("RATE", 358.0f, columnBaseline, labelPaint);
                            PieceWorkPdfRenderer.drawRightAligned(canvasRef, "AMOUNT", labelPaint, columnBaseline);
                            float dividerY = columnBaseline + 8.0f;
                            Canvas canvas3 = (Canvas) canvasRef.element;
                            Paint paint4 = new Paint(1);
                            paint4.setColor(Color.parseColor("#EFEFF4"));
                            paint4.setStrokeWidth(1.0f);
                            canvas3.drawLine(54.0f, dividerY, 541.0f, dividerY, paint4);
                            float rowTop = dividerY + 10.0f;
                            // A day without lines gets one text row from its description, or
                            // "Piece work" if that is blank. It fills the 20 reserved for an empty
                            // list.
                            if (lines.isEmpty()) {
                                String description = employeePieceDayEntry.getDescription();
                                if (description == null) {
                                    description = "";
                                }
                                if (StringsKt.isBlank(description)) {
                                    description = "Piece work";
                                }
                                ((Canvas) canvasRef.element).drawText(description, 54.0f, rowTop + 12.0f, bodyPaint);
                            } else {
                                Iterator<EmployeePieceLineItem> it3 = lines.iterator();
                                int index = 0;
                                while (it3.hasNext()) {
                                    EmployeePieceLineItem employeePieceLineItem = it3.next();
                                    int nextIndex = index + 1;
                                    // The index only turns negative after more than Int.MAX_VALUE
                                    // lines; the check follows Kotlin's indexed iteration.
                                    if (index < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    Object obj2 = arrayList.get(index);
                                    Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                                    StaticLayout staticLayout = (StaticLayout) obj2;
                                    // Uses the same height rule as the measuring pass, so the rows
                                    // fill exactly the space reserved in cardHeight. save,
                                    // translate and restore put the layout's origin at the row's
                                    // top-left, then return the canvas to page coordinates for the
                                    // next draws.
                                    float max = Math.max(20.0f, staticLayout.getHeight() + 10.0f);
                                    ((Canvas) canvasRef.element).save();
                                    ((Canvas) canvasRef.element).translate(54.0f, rowTop);
                                    staticLayout.draw((Canvas) canvasRef.element);
                                    ((Canvas) canvasRef.element).restore();
                                    Double quantity = employeePieceLineItem.getQuantity();
                                    String quantityText = PieceWorkPdfRenderer.quantityFormat.format(quantity != null ? quantity.doubleValue() : 0.0d);
                                    NumberFormat numberFormat = PieceWorkPdfRenderer.rateFormat;
                                    Double rate = employeePieceLineItem.getRate();
                                    String rateText = numberFormat.format(rate != null ? rate.doubleValue() : 0.0d);
                                    Double amount2 = employeePieceLineItem.getAmount();
                                    String lineAmountText = PieceWorkPdfRenderer.currencyFormat.format(amount2 != null ? amount2.doubleValue() : 0.0d);
                                    // The number columns share one baseline 12 below the row top,
                                    // the same offset used for a description-only row.
                                    float rowBaseline = rowTop + 12.0f;
                                    ((Canvas) canvasRef.element).drawText(quantityText, 288.0f, rowBaseline, bodyPaint);
                                    ((Canvas) canvasRef.element).drawText(rateText, 358.0f, rowBaseline, bodyPaint);
                                    PieceWorkPdfRenderer.drawRightAligned(canvasRef, lineAmountText, lineAmountPaint, rowBaseline);
                                    rowTop += max;
                                    index = nextIndex;
                                }
                            }
                            // Moves 12 below the card for the next day.
                            cursorY.element = cardBottom + 12.0f;
                        }
                        // Reserves 56 for the 44-high totals card plus a 12 margin, starting a new
                        // page if needed.
                        PieceWorkPdfRenderer.startNewPageIfNeeded(cursorY, pageNumber, pageRef, pdfDocument, canvasRef, applicationContext, string, str2, 56.0f);
                        paint.setColor(PieceWorkPdfRenderer.amountCardColor);
                        ((Canvas) canvasRef.element).drawRoundRect(new RectF(40.0f, cursorY.element, 555.0f, cursorY.element + 44.0f), 10.0f, 10.0f, paint);
                        paint2.setColor(Color.parseColor("#FED7AA"));
                        ((Canvas) canvasRef.element).drawRoundRect(new RectF(40.0f, cursorY.element, 555.0f, cursorY.element + 44.0f), 10.0f, 10.0f, paint2);
                        Canvas canvas4 = (Canvas) canvasRef.element;
                        Integer entryCount = summary.getEntryCount();
                        // Uses the summary's entryCount when present, otherwise the number of
                        // entries.
                        canvas4.drawText("Days worked: " + (entryCount != null ? entryCount.intValue() : entries.size()), 54.0f, cursorY.element + 27.0f, mutedPaint);
                        PieceWorkPdfRenderer.drawRightAligned(canvasRef, "Grand total  " + PieceWorkPdfRenderer.quantityFormat.format(doubleValue) + " pcs  ·  " + PieceWorkPdfRenderer.currencyFormat.format(doubleValue2), amountPaint, cursorY.element + 27.0f);
                        // Finishes the page still held in pageRef before the document is written.
                        PieceWorkPdfRenderer.finishPageWithFooter(pdfDocument, pageRef, applicationContext, canvasRef);
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            // If writing fails, closeFinally closes the stream and the error
                            // propagates. The outer catch then closes the document, so both are
                            // released on failure.
                            pdfDocument.writeTo(fileOutputStream);
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(fileOutputStream, th);
                            throw th;
                        }
                        fileOutputStream.close();
                    } catch (Throwable th2) {
                        pdfDocument.close();
                        throw th2;
                    }
                    // On success the stream is closed before the document, and the File becomes
                    // the coroutine's result.
                    pdfDocument.close();
                    return file;
                default:
                    ExpenseReportReadyActivity expenseReportReadyActivity = (ExpenseReportReadyActivity) this.activity;
                    CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    try {
                        // The subject and the base file name both use the job's period label, and
                        // buildShareIntent receives the data list unchanged.
                        String shareSubject = expenseReportReadyActivity.getString(R.string.expense_report_share_subject, ((ExpensePdfReportJob) this.argument).getPeriodLabel());
                        Intrinsics.checkNotNullExpressionValue(shareSubject, "getString(...)");
                        ExpensePdfReportJob expensePdfReportJob = (ExpensePdfReportJob) this.argument;
                        String shareText = ExpenseReportUtils.resolveFileBaseName(expensePdfReportJob.getTitle(), expensePdfReportJob.getPeriodLabel());
                        Intent shareIntent = ExpenseReportUtils.buildShareIntent(expenseReportReadyActivity, (ArrayList) this.data, shareSubject, shareText);
                        expenseReportReadyActivity.startActivity(Intent.createChooser(shareIntent, expenseReportReadyActivity.getString(R.string.expense_pdf_share_report)));
                    } catch (Exception e) {
                        // Any exception while building or starting the chooser is shown as a toast
                        // instead of propagating; an exception without a message shows the generic
                        // retry text.
                        String message = e.getMessage();
                        if (message == null) {
                            message = expenseReportReadyActivity.getString(R.string.error_try_again);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        }
                        AppUtils.showToast(expenseReportReadyActivity, message);
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Rethrows whatever reaches here unchanged. rethrowUnchecked never returns, so the
            // throw keyword only gives the statement a thrown type.
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets checked I/O exceptions from writing the PDF pass through without being declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
