/*
 * Draws one party's ledger statement into a caller-supplied PdfDocument as A4-sized pages. render
 * opens the first page and draws a heading block: party name, subtitle, a coloured closing balance
 * and a summary line. It then draws the table header and one row per entry, and closes the last
 * page with the footer. currentPage, currentCanvas, cursorY, pageNumber and headerDrawn hold the
 * single open page and the pen position that every drawing method shares.
 */
package com.my.carocushion.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.Nullable;

import com.my.carocushion.R;
import com.my.carocushion.data.response.LedgerStatementEntry;
import com.my.carocushion.data.response.LedgerStatementSummary;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Renders a party's ledger statement as a multi-page PDF: a balance summary followed by a
 * paged table of entries.
 */
public final class LedgerPdfRenderer {

    public final Context context;
    public final PdfDocument document;
    public final String statementTitle;
    public final String partyName;
    public final LedgerStatementSummary summary;
    /**
     * Drawn in list order, one row each; an empty list yields a single centred placeholder line
     * instead.
     */
    public final List<LedgerStatementEntry> entries;
    public final String periodLabel;
    public final String subtitle;
    public final String reportTitle;
    /**
     * When non-null, this replaces the computed label shown above the closing balance.
     */
    @Nullable
    public final String balanceLabel;
    /**
     * When true, a negative balance counts as customer credit and is coloured green; otherwise a
     * negative balance keeps the orange-red colour.
     */
    public final boolean customerAccount;

    /**
     * A4 size in PDF points (1/72 inch).
     */
    private static final float PAGE_WIDTH = 595f;
    private static final float PAGE_HEIGHT = 842f;
    private static final float MARGIN = 40f;
    private static final float CONTENT_WIDTH = PAGE_WIDTH - 2 * MARGIN;
    /**
     * Top of the body on every page, below the header that startPage draws; the footer rule sits
     * at CONTENT_END_Y.
     */
    private static final float CONTENT_START_Y = 140f;
    private static final float CONTENT_END_Y = 698f;

    public final float dateColWidth;
    public final float particularsColWidth;
    public final float debitColWidth;
    public final float creditColWidth;
    public final float balanceColWidth;

    public final TextPaint titlePaint;
    public final TextPaint subtitlePaint;
    public final TextPaint labelPaint;
    public final TextPaint balancePaint;
    public final TextPaint totalsPaint;
    public final TextPaint headerPaint;
    public final TextPaint bodyPaint;
    public final TextPaint datePaint;
    public final TextPaint debitPaint;
    public final TextPaint creditPaint;
    public final TextPaint balanceTextPaint;
    public final Paint headerBackgroundPaint;
    public final Paint zebraPaint;
    public final Paint dividerPaint;

    /**
     * Null whenever no page is open, from drawFooterAndFinishPage until the next startPage; every
     * draw step checks it and skips drawing when it is null.
     */
    public Canvas currentCanvas;
    public PdfDocument.Page currentPage;
    public int pageNumber;
    /**
     * Vertical pen position in points from the page top; each block draws relative to it and then
     * advances it.
     */
    public float cursorY;
    /**
     * startPage resets this, so drawTableHeader draws the column bar only once per page.
     */
    public boolean headerDrawn;

    public LedgerPdfRenderer(
            Context context,
            PdfDocument document,
            String statementTitle,
            String partyName,
            @Nullable LedgerStatementSummary summary,
            List<LedgerStatementEntry> entries,
            String periodLabel,
            String subtitle,
            String reportTitle,
            boolean customerAccount,
            @Nullable String balanceLabel) {
        this.context = context;
        this.document = document;
        this.statementTitle = statementTitle;
        this.partyName = partyName;
        this.summary = summary;
        this.entries = entries;
        this.periodLabel = periodLabel;
        this.subtitle = subtitle;
        this.reportTitle = reportTitle;
        this.customerAccount = customerAccount;
        this.balanceLabel = balanceLabel;

        // The columns take 18%, 34% and three times 16% of the 515-point content width: 92.7 +
        // 175.1 + 3·82.4 = 515.
        dateColWidth = 92.700005f;
        particularsColWidth = 175.1f;
        debitColWidth = 82.4f;
        creditColWidth = 82.4f;
        balanceColWidth = 82.4f;

        int brandOrange = Color.parseColor("#FF9F43");
        Color.parseColor("#E9A04E");

        titlePaint = PdfReportUtils.createTextPaint(16f, Color.parseColor("#1C1C1E"), true);
        subtitlePaint = PdfReportUtils.createTextPaint(10.5f, Color.parseColor("#6B7280"), false);
        labelPaint = PdfReportUtils.createTextPaint(8.5f, Color.parseColor("#9CA3AF"), true);
        // Letter spacing is in ems, so 0.1 adds a tenth of the text size between characters.
        labelPaint.setLetterSpacing(0.1f);
        balancePaint = PdfReportUtils.createTextPaint(22f, Color.parseColor("#1C1C1E"), true);
        totalsPaint = PdfReportUtils.createTextPaint(10f, Color.parseColor("#9CA3AF"), false);

        headerPaint = PdfReportUtils.createTextPaint(9f, Color.WHITE, true);
        headerPaint.setLetterSpacing(0.06f);
        bodyPaint = PdfReportUtils.createTextPaint(11f, Color.parseColor("#1C1C1E"), false);
        datePaint = PdfReportUtils.createTextPaint(10f, Color.parseColor("#6B7280"), false);
        debitPaint = PdfReportUtils.createTextPaint(11f, Color.parseColor("#B45309"), true);
        creditPaint = PdfReportUtils.createTextPaint(11f, Color.parseColor("#047857"), true);
        balanceTextPaint = PdfReportUtils.createTextPaint(11f, Color.parseColor("#1C1C1E"), true);

        headerBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerBackgroundPaint.setColor(brandOrange);
        zebraPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        zebraPaint.setColor(Color.parseColor("#FAFAFA"));
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.parseColor("#EFEFF4"));
        dividerPaint.setStrokeWidth(1f);

        // Overwritten before use, because render calls startPage first and startPage sets cursorY
        // to CONTENT_START_Y.
        cursorY = 40f;
    }

    /**
     * Draws the whole statement and finishes every page it opens. pageNumber is never reset, so a
     * second call numbers its pages after those of the first call.
     */
    public void render() {
        startPage(false);
        // y tracks the top of each heading line. Each drawText baseline is y plus the paint's text
        // size, and y then advances by that size plus a gap.
        float y = cursorY;
        if (currentCanvas != null) {
            currentCanvas.drawText(
                    AccountStatementPdfHeader.ellipsizeText(partyName, titlePaint, CONTENT_WIDTH),
                    MARGIN,
                    y + titlePaint.getTextSize(),
                    titlePaint);
        }
        y += titlePaint.getTextSize() + 6f;

        if (currentCanvas != null) {
            currentCanvas.drawText(subtitle, MARGIN, y + subtitlePaint.getTextSize(), subtitlePaint);
        }
        y += subtitlePaint.getTextSize() + 12f;

        if (currentCanvas != null) {
            Paint rulePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rulePaint.setColor(Color.parseColor("#EFEFF4"));
            rulePaint.setStrokeWidth(1f);
            currentCanvas.drawLine(MARGIN, y, PAGE_WIDTH - MARGIN, y, rulePaint);
        }
        y += 16f;

        // A missing summary or closing balance counts as 0, which the checks below treat as
        // settled.
        double closingBalance = summary != null && summary.getClosingBalance() != null
                ? summary.getClosingBalance()
                : 0;
        // Values within 0.005 of zero count as settled. For example, −0.004 is settled while −0.01
        // is overpaid; a positive balance is neither.
        boolean overpaid = closingBalance < -0.005;
        boolean settled = Math.abs(closingBalance) < 0.005;
        boolean customerCredit = customerAccount && overpaid;
        int balanceColor;
        // Settled balances and customer credit are green. A positive balance is orange-red, as is
        // a negative one when customerAccount is false.
        if (settled) {
            balanceColor = Color.parseColor("#059669");
        } else if (customerCredit) {
            balanceColor = Color.parseColor("#059669");
        } else {
            balanceColor = Color.parseColor("#C2410C");
        }
        balancePaint.setColor(balanceColor);

        String balanceLabelText = balanceLabel != null
                ? balanceLabel
                : (customerCredit ? "Customer Credit" : "Closing Balance");
        if (currentCanvas != null) {
            currentCanvas.drawText(
                    balanceLabelText.toUpperCase(PdfReportUtils.indiaLocale),
                    MARGIN,
                    y + labelPaint.getTextSize(),
                    labelPaint);
        }
        y += labelPaint.getTextSize() + 8f;

        if (currentCanvas != null) {
            String formattedClosing = PdfReportUtils.currencyFormat.format(closingBalance);
            currentCanvas.drawText(
                    formattedClosing,
                    MARGIN,
                    y + balancePaint.getTextSize(),
                    balancePaint);
        }
        y += balancePaint.getTextSize() + 8f;

        String summaryLine;
        // A settled balance with no entries falls through to the last branch and prints the debit
        // and credit totals, each defaulting to 0 when missing.
        if (customerCredit) {
            summaryLine = "Customer Credit " + PdfReportUtils.currencyFormat.format(closingBalance) + " \u2014 advance available";
        } else if (settled && !entries.isEmpty()) {
            summaryLine = "All clear \u2014 no balance pending";
        } else {
            double totalDebit = summary != null && summary.getTotalDebit() != null ? summary.getTotalDebit() : 0;
            double totalCredit = summary != null && summary.getTotalCredit() != null ? summary.getTotalCredit() : 0;
            summaryLine = "Debit " + PdfReportUtils.currencyFormat.format(totalDebit) + " \u00b7 Credit " + PdfReportUtils.currencyFormat.format(totalCredit);
        }
        if (currentCanvas != null) {
            currentCanvas.drawText(summaryLine, MARGIN, y + totalsPaint.getTextSize(), totalsPaint);
        }
        y += totalsPaint.getTextSize() + 20f;

        // Hands the heading block's height back to cursorY, so ensureSpace and the table start
        // below the heading.
        cursorY = y;
        drawTableHeader();

        if (entries.isEmpty()) {
            ensureSpace(40f);
            // Centres the placeholder text at x = 40 + (515 − text width) / 2.
            float emptyX = MARGIN + (CONTENT_WIDTH - bodyPaint.measureText("No entries in this period")) / 2f;
            if (currentCanvas != null) {
                currentCanvas.drawText("No entries in this period", emptyX, cursorY + bodyPaint.getTextSize(), bodyPaint);
            }
            cursorY += 28f;
        } else {
            int rowIndex = 0;
            for (LedgerStatementEntry entry : entries) {
                // The post-increment makes rows at indices 1, 3, 5 and so on the shaded ones, so
                // the first row is never shaded.
                boolean alternate = rowIndex++ % 2 == 1;
                String entryDate = DateUtils2.formatDisplayDateTime(
                        entry.getEntryDate(), entry.getEntryAt(), entry.getCreatedAt());
                String particulars = AppUtils.buildStatementLabel(entry);
                double entryBalance = entry.getBalance() != null ? entry.getBalance() : 0;

                // Entries of either payment reference type, matched case-insensitively, draw their
                // particulars in the green creditPaint.
                boolean isPayment = "payment".equalsIgnoreCase(entry.getReferenceType())
                        || "standalone_payment".equalsIgnoreCase(entry.getReferenceType());
                TextPaint particularsPaint = isPayment ? creditPaint : bodyPaint;
                // Wrap width is the column width minus 6 points of padding, after truncation to
                // int: 92 − 6 = 86 for dates and 175 − 6 = 169 for particulars.
                Layout dateLayout = buildLayout(entryDate, datePaint, (int) dateColWidth - 6);
                Layout particularsLayout = buildLayout(particulars, particularsPaint, (int) particularsColWidth - 6);
                // The row is as tall as the taller wrapped column plus 10, but never less than 30
                // points.
                float rowHeight = Math.max(30f, Math.max(
                        dateLayout.getHeight() + 10f,
                        particularsLayout.getHeight() + 10f));

                // Measured before drawing, so a row that would cross CONTENT_END_Y moves whole to
                // a new page with the table header repeated above it.
                ensureSpace(rowHeight + 2f);

                // Every second row gets a shaded background.
                if (alternate && currentCanvas != null) {
                    currentCanvas.drawRect(MARGIN, cursorY, PAGE_WIDTH - MARGIN, cursorY + rowHeight, zebraPaint);
                }
                if (currentCanvas != null) {
                    currentCanvas.drawLine(MARGIN, cursorY + rowHeight, PAGE_WIDTH - MARGIN, cursorY + rowHeight, dividerPaint);
                }

                float textTopY = cursorY + 8f;
                float rowCursorX = MARGIN + 6f;
                if (currentCanvas != null) {
                    // StaticLayout draws at the canvas origin, so each column is translated into
                    // place inside save/restore; this keeps one column's offset from adding onto
                    // the next.
                    currentCanvas.save();
                }
                if (currentCanvas != null) {
                    currentCanvas.translate(rowCursorX, textTopY);
                }
                dateLayout.draw(currentCanvas);
                if (currentCanvas != null) {
                    currentCanvas.restore();
                }
                rowCursorX += dateColWidth;

                if (currentCanvas != null) {
                    currentCanvas.save();
                }
                if (currentCanvas != null) {
                    currentCanvas.translate(rowCursorX, textTopY);
                }
                particularsLayout.draw(currentCanvas);
                if (currentCanvas != null) {
                    currentCanvas.restore();
                }
                rowCursorX += particularsColWidth;

                // Amounts share a fixed baseline 18 points below the row top, whatever the row's
                // height.
                float centerY = cursorY + 18f;
                // rowCursorX is advanced past each numeric column before drawing, so it holds that
                // column's right edge. The text ends 6 points inside it, at 390.2, 472.6 and 555.0
                // for debit, credit and balance.
                rowCursorX += debitColWidth;
                String debitStr = PdfReportUtils.formatAmount(entry.getDebit());
                drawRightAligned(debitStr, rowCursorX - 6f, centerY, debitPaint);
                rowCursorX += creditColWidth;
                String creditStr = PdfReportUtils.formatAmount(entry.getCredit());
                drawRightAligned(creditStr, rowCursorX - 6f, centerY, creditPaint);
                rowCursorX += balanceColWidth;
                // A per-row copy, so recolouring it leaves the shared balanceTextPaint unchanged.
                TextPaint rowBalancePaint = new TextPaint(balanceTextPaint);
                int rowBalColor;
                // Row colours use the same ±0.005 threshold: a negative balance is green only for
                // customer accounts, a positive one is orange-red, and one near zero uses the body
                // text colour.
                if (entryBalance < -0.005) {
                    rowBalColor = customerAccount ? Color.parseColor("#059669") : Color.parseColor("#C2410C");
                } else if (entryBalance > 0.005) {
                    rowBalColor = Color.parseColor("#C2410C");
                } else {
                    rowBalColor = Color.parseColor("#1C1C1E");
                }
                rowBalancePaint.setColor(rowBalColor);
                // Row balances use wholeNumberFormat, while the heading's closing balance uses
                // currencyFormat.
                String balanceStr = PdfReportUtils.wholeNumberFormat.format(entryBalance);
                drawRightAligned(balanceStr, rowCursorX - 6f, centerY, rowBalancePaint);

                cursorY += rowHeight;
            }
        }
        drawFooterAndFinishPage();
    }

    /**
     * Opens the next page and has AccountStatementPdfHeader draw its header, passing true for
     * continuation pages. cursorY then moves to the top of the body area.
     */
    public void startPage(boolean continuation) {
        pageNumber++;
        headerDrawn = false;
        PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder((int) PAGE_WIDTH, (int) PAGE_HEIGHT, pageNumber).create();
        currentPage = document.startPage(info);
        currentCanvas = currentPage.getCanvas();
        AccountStatementPdfHeader.drawHeader(
                currentCanvas, statementTitle, reportTitle, periodLabel, continuation, null, null);
        cursorY = CONTENT_START_Y;
    }

    public void drawTableHeader() {
        if (headerDrawn) {
            return;
        }
        float barHeight = 26f;
        // On a fresh page this needs 140 + 28 of 698, so the nested call from ensureSpace cannot
        // start another page.
        ensureSpace(barHeight + 2f);
        if (currentCanvas != null) {
            currentCanvas.drawRect(MARGIN, cursorY, PAGE_WIDTH - MARGIN, cursorY + barHeight, headerBackgroundPaint);
        }
        float x = MARGIN + 6f;
        if (currentCanvas != null) {
            currentCanvas.drawText("DATE", x, cursorY + 17f, headerPaint);
        }
        x += dateColWidth;
        if (currentCanvas != null) {
            currentCanvas.drawText("PARTICULARS", x, cursorY + 17f, headerPaint);
        }
        // Right edge of the debit column, measured from the page edge: 40 + 92.7 + 175.1 + 82.4 =
        // 390.2. The header labels therefore end at 384.2, 466.6 and 549.
        float debitEndX = dateColWidth + MARGIN + particularsColWidth + debitColWidth;
        drawRightAligned("DEBIT", debitEndX - 6f, cursorY + 17f, headerPaint);
        drawRightAligned("CREDIT", debitEndX + creditColWidth - 6f, cursorY + 17f, headerPaint);
        drawRightAligned("BALANCE", PAGE_WIDTH - MARGIN - 6f, cursorY + 17f, headerPaint);
        cursorY += barHeight;
        headerDrawn = true;
    }

    /**
     * At most one new page is started, so an item taller than 556pt (698 − 140 − 2) still draws
     * past CONTENT_END_Y. The current page must be finished first, because PdfDocument allows only
     * one open page at a time.
     */
    public void ensureSpace(float height) {
        if (cursorY + height > CONTENT_END_Y) {
            drawFooterAndFinishPage();
            startPage(true);
            drawTableHeader();
        }
    }

    /**
     * Draws the footer below CONTENT_END_Y, then finishes the page and clears the page state. With
     * no open page it neither draws nor finishes anything, so a second call finishes the page only
     * once.
     */
    public void drawFooterAndFinishPage() {
        Canvas canvas = currentCanvas;
        if (canvas != null) {
            // Footer: system-generated note with timestamp, then a branding box.
            int brandOrange = Color.parseColor("#FF9F43");
            String footerNote = context.getString(R.string.employee_slip_system_generated);
            Paint footerPaint = AccountStatementPdfHeader.createTextPaint(6.5f, Color.parseColor("#6B7280"), false);
            footerPaint.setTextAlign(Paint.Align.CENTER);
            float noteWidth = footerPaint.measureText(footerNote);
            // The orange rule matches the note's width, capped at 475, and is centred on x =
            // 297.5, half the page width. A 300-point note gives a rule from 147.5 to 447.5.
            float halfRuleWidth = (noteWidth > 475f ? 475f : noteWidth) / 2f;
            Paint rulePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            rulePaint.setColor(brandOrange);
            rulePaint.setStrokeWidth(1.2f);
            // Drawn at y = 698, the same value as CONTENT_END_Y, so it marks where body content
            // stops.
            canvas.drawLine(297.5f - halfRuleWidth, 698f, halfRuleWidth + 297.5f, 698f, rulePaint);
            canvas.drawText(footerNote, 297.5f, 710f, footerPaint);
            // The time is read as each page is finished, so pages of one statement can show
            // different minutes.
            canvas.drawText("Generated on "
                    + new SimpleDateFormat("dd MMM yyyy, hh:mm a", AccountStatementPdfHeader.INDIA_LOCALE).format(new Date()),
                    297.5f, 720f, footerPaint);
            // Spans the 40-point margins horizontally, from y 722 to 798.
            RectF brandBox = new RectF(40f, 722f, 555f, 798f);
            Paint brandBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            brandBoxPaint.setColor(Color.parseColor("#FFF7ED"));
            brandBoxPaint.setAlpha(160);
            canvas.drawRoundRect(brandBox, 6f, 6f, brandBoxPaint);
            Paint captionPaint = AccountStatementPdfHeader.createTextPaint(6.2f, Color.parseColor("#6B7280"), false);
            captionPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("Powered by", 297.5f, 730f, captionPaint);
            Bitmap logo;
            // The logo is decoded again for each page. A thrown Throwable or a null result falls
            // back to the text wordmark.
            try {
                logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.caro_cushion_logo);
            } catch (Throwable e) {
                logo = null;
            }
            float taglineY;
            if (logo != null && !logo.isRecycled()) {
                int logoHeight = logo.getHeight();
                // Scales the logo to 56 points tall; the guard for heights below 1 avoids dividing
                // by zero. A 200×100 bitmap gives scale 0.56 and width 112, so it fills x 241.5 to
                // 353.5 and y 728 to 784. Width is capped at 503.
                float scale = 56f / (logoHeight < 1 ? 1 : logoHeight);
                float logoWidth = logo.getWidth() * scale;
                float halfLogoWidth = (logoWidth > 503f ? 503f : logoWidth) / 2f;
                canvas.drawBitmap(logo, null, new RectF(297.5f - halfLogoWidth, 728f, halfLogoWidth + 297.5f, 784f), null);
                // Released right after drawing, since the next page decodes its own copy.
                if (!logo.isRecycled()) {
                    logo.recycle();
                }
                taglineY = 785f;
            } else {
                // No logo available: draw the brand name as text instead.
                Paint wordmarkPaint = AccountStatementPdfHeader.createTextPaint(14f, brandOrange, true);
                wordmarkPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText("ACME TRADERS", 297.5f, 764f, wordmarkPaint);
                taglineY = 774f;
            }
            canvas.drawText("Inventory & Billing Software", 297.5f, taglineY, captionPaint);
        }
        PdfDocument.Page page = currentPage;
        if (page != null) {
            document.finishPage(page);
        }
        // Clearing both fields turns every later draw step into a no-op until startPage opens a
        // new page.
        currentPage = null;
        currentCanvas = null;
    }

    public void drawRightAligned(String text, float right, float baseline, TextPaint paint) {
        // Empty text is skipped, so a blank amount leaves its cell empty.
        if (text.length() == 0) {
            return;
        }
        // Starting at right − width puts the text's right end on right; a 30-point string with
        // right 390.2 starts at 360.2.
        float width = paint.measureText(text);
        if (currentCanvas != null) {
            currentCanvas.drawText(text, right - width, baseline, paint);
        }
    }

    public static StaticLayout buildLayout(String text, TextPaint paint, int width) {
        // Width is kept at least 1, so a very narrow column still yields a valid layout.
        int w = width < 1 ? 1 : width;
        // Lines are spaced at 1.05× plus 2 points. Turning off includePad keeps getHeight to the
        // lines alone, and the row height in render is built from that value.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, w)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(2f, 1.05f)
                .setIncludePad(false)
                .build();
    }
}
