/*
 * Renders an expense ledger as a multi-page PDF onto a caller-supplied PdfDocument. The
 * constructor works out the opening balance, the statement rows, the debit and credit totals, the
 * difference and the closing balance once. drawContent then lays everything out from top to
 * bottom, tracking its position with the shared vertical cursor cursorY and the current page and
 * canvas. Before drawing a block, the code passes the block's height to startNewPageIfNeeded,
 * which finishes the page with its footer, opens a continuation page and redraws the column band
 * when the block would pass the bottom limit. Split mode drops the balance column, shows stacked
 * debit, credit and difference totals, and strips Received by, Used by and Paid by markers; the
 * other mode shows a running balance and a closing balance box. drawContent starts the first page
 * itself and finishes the last one, but does not write or close the document.
 */
package com.my.carocushion.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Pair;

import com.my.carocushion.R;
import com.my.carocushion.data.response.ExpenseEntryItem;
import com.my.carocushion.data.response.ExpenseSummaryData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.text.StringsKt;

/**
 * Modern multi-page ledger PDF writer for expense statements.
 */
public final class ExpenseStatementPdfWriter {
    /**
     * Used only vertically: the bottom limit is 842 - 36 = 806 points and the constructor's
     * provisional cursor is 40, while horizontal drawing uses a fixed 40-point left edge.
     */
    public final float pageMargin = 36f;
    /**
     * Equals 595 - 2 * 40, the width between the 40-point left edge and the right edge used by
     * rules, stripes, dividers and right-aligned text.
     */
    public final float contentWidth = 515f;

    // Coordinates
    public float cursorY;

    // Column widths
    public final float particularsWidth = 92.700005f;
    /**
     * Rows draw the date inside particularsWidth and the particulars text inside this width. The
     * five widths always sum to contentWidth: split gives 92.7 + 257.5 + 82.4 + 82.4 + 0 = 515,
     * and the other mode gives 92.7 + 175.1 + 82.4 + 82.4 + 82.4 = 515.
     */
    public final float debitColumnWidth;
    public final float creditColumnWidth = 82.4f;
    public final float balanceColumnWidth = 82.4f;
    /**
     * Width of the running-balance column, which exists only outside split mode; in split mode
     * those 82.4 points go to the wider debitColumnWidth.
     */
    public final float extraBalanceWidth;

    // Paints
    public final TextPaint titlePaint = AccountStatementPdfHeader.createTextPaint(16f, Color.parseColor("#1C1C1E"), true);
    public final TextPaint subtitlePaint = AccountStatementPdfHeader.createTextPaint(10.5f, Color.parseColor("#6B7280"), false);
    public final TextPaint labelPaint = buildLabelPaint(8.5f, Color.parseColor("#9CA3AF"), 0.1f);
    /**
     * Built in the constructor because its size depends on the mode: 14 points for three stacked
     * totals or 22 for one closing balance. One paint serves several colors, so its color is set
     * again before every amount drawn with it.
     */
    public final TextPaint amountPaint;
    public final TextPaint detailPaint = AccountStatementPdfHeader.createTextPaint(10f, Color.parseColor("#9CA3AF"), false);
    public final TextPaint sectionPaint = AccountStatementPdfHeader.createTextPaint(12f, Color.parseColor("#1C1C1E"), true);
    /**
     * White text for the column titles, which are drawn over the accent-filled header band.
     */
    public final TextPaint smallPaint = buildLabelPaint(9f, Color.WHITE, 0.06f);
    public final TextPaint bodyPaint = AccountStatementPdfHeader.createTextPaint(11f, Color.parseColor("#1C1C1E"), false);
    public final TextPaint secondaryPaint = AccountStatementPdfHeader.createTextPaint(10f, Color.parseColor("#6B7280"), false);
    public final TextPaint debitPaint = AccountStatementPdfHeader.createTextPaint(11f, Color.parseColor("#B45309"), true);
    public final TextPaint creditPaint = AccountStatementPdfHeader.createTextPaint(11f, Color.parseColor("#047857"), true);
    public final TextPaint balancePaint = AccountStatementPdfHeader.createTextPaint(11f, Color.parseColor("#1C1C1E"), true);
    /**
     * Also draws the Net Change summary value; in split mode its color is reset from the sign of
     * the difference just before the final Difference line.
     */
    public final TextPaint closingPaint = AccountStatementPdfHeader.createTextPaint(11f, Color.parseColor("#C2410C"), true);
    /**
     * The accent paint fills the table header band, the stripe paint shades alternate rows and the
     * rule paint draws the one-point line under each row; their colors are set in the constructor.
     */
    public final Paint accentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint stripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint rulePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Context context;
    public final PdfDocument pdfDocument;
    public final String companyName;
    public final String periodLabel;
    public final String secondaryLine;
    public final String filterLabel;
    /**
     * Dereferenced without null checks in the constructor and drawContent, so it must not be null.
     * Its totals and closing balance serve as fallbacks, or as the preferred totals in split mode.
     */
    public final ExpenseSummaryData summary;
    /**
     * Must not be null; it is iterated for the totals and, through buildRows, for the statement
     * lines.
     */
    public final List<ExpenseEntryItem> entries;
    public final boolean showBalance;
    public final boolean showSummary;
    public final String labelOne;
    public final String labelTwo;
    public final String labelThree;
    public final String labelFour;
    public final String reportTitle;
    public final String primaryLine;
    public final boolean isSplit;
    public final String footerLeft;
    public final String footerRight;
    /**
     * Nonzero only in non-split mode with showBalance set and an opening balance present in the
     * summary; it seeds the running balance in buildRows.
     */
    public final double openingBalance;
    /**
     * Fixed at construction; empty when there are no entries unless the non-split balance view
     * adds its Opening Balance line.
     */
    public final List<StatementLine> rows;
    public final double totalDebit;
    public final double totalCredit;
    public final double difference;
    /**
     * Reused for the Closing Balance line under the table.
     */
    public final double closingBalance;

    /**
     * Null between pages: beginPage sets it and it is cleared after finishPage, which is why the
     * drawing code checks canvas before each use.
     */
    public PdfDocument.Page currentPage;
    public Canvas canvas;
    /**
     * Starts at 0 and is incremented before each page is started, so the first page is number 1.
     */
    public int pageNumber;
    /**
     * Reset by beginPage so that drawTableHeader draws the column band once per page.
     */
    public boolean headerDrawn;

    public ExpenseStatementPdfWriter(Context context, PdfDocument pdfDocument, String companyName,
                                     String periodLabel, String secondaryLine, String filterLabel,
                                     ExpenseSummaryData summary, List<ExpenseEntryItem> entries,
                                     boolean showBalance, boolean showSummary, String labelOne, String labelTwo,
                                     String labelThree, String labelFour, String reportTitle,
                                     String primaryLine, boolean isSplit,
                                     String footerLeft, String footerRight) {
        this.context = context;
        this.pdfDocument = pdfDocument;
        this.companyName = companyName;
        this.periodLabel = periodLabel;
        this.secondaryLine = secondaryLine;
        this.filterLabel = filterLabel;
        this.summary = summary;
        this.entries = entries;
        this.showBalance = showBalance;
        this.showSummary = showSummary;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.reportTitle = reportTitle;
        this.primaryLine = primaryLine;
        this.isSplit = isSplit;
        this.footerLeft = footerLeft;
        this.footerRight = footerRight;

        // Split mode hands the balance column's 82.4 points to this column: 175.1 + 82.4 = 257.5.
        debitColumnWidth = isSplit ? 257.5f : 175.1f;
        extraBalanceWidth = isSplit ? 0f : 82.4f;
        // The amount paint is built after the mode is known, since its size depends on it.
        amountPaint = AccountStatementPdfHeader.createTextPaint(isSplit ? 14f : 22f, Color.parseColor("#1C1C1E"), true);

        accentPaint.setColor(Color.parseColor("#FF9F43"));
        stripePaint.setColor(Color.parseColor("#FAFAFA"));
        rulePaint.setColor(Color.parseColor("#EFEFF4"));
        rulePaint.setStrokeWidth(1f);

        // In split mode, or without showBalance, the ledger starts from 0 even if the summary has
        // an opening balance.
        this.openingBalance = (!isSplit && showBalance && summary.getOpeningBalance() != null) 
                ? summary.getOpeningBalance() : 0.0;

        // For example, with no entries, non-split mode and showBalance set, buildRows still runs
        // and yields only the Opening Balance row. With no entries in split mode the list stays
        // empty and the table prints its no-entries message.
        this.rows = (entries.isEmpty() && !(showBalance && !isSplit)) ? 
                Collections.emptyList() : buildRows();

        // totalDebit: split mode prefers the summary's total, otherwise the entries are summed
        if (isSplit) {
            Double apiDebit = summary.getTotalDebit();
            if (apiDebit != null) {
                totalDebit = apiDebit;
            } else {
                double sum = 0.0;
                for (ExpenseEntryItem entry : entries) {
                    String dir = entry.getDirection();
                    // Direction matching ignores case and a null amount adds 0. Entries whose
                    // direction is not debit, including a null direction, are left out of this
                    // sum.
                    boolean isDebit = dir != null && dir.equalsIgnoreCase("debit");
                    if (isDebit) {
                        Double amt = entry.getAmount();
                        sum += (amt != null ? amt : 0.0);
                    }
                }
                totalDebit = sum;
            }
        } else {
            // Outside split mode the entries always win when there are any, and the summary total
            // is used only for an empty list. For example, a debit of 100, a credit of 250 and a
            // debit with a null amount give totalDebit 100.
            if (!entries.isEmpty()) {
                double sum = 0.0;
                for (ExpenseEntryItem entry : entries) {
                    String dir = entry.getDirection();
                    boolean isDebit = dir != null && dir.equalsIgnoreCase("debit");
                    if (isDebit) {
                        Double amt = entry.getAmount();
                        sum += (amt != null ? amt : 0.0);
                    }
                }
                totalDebit = sum;
            } else {
                Double apiDebit = summary.getTotalDebit();
                totalDebit = apiDebit != null ? apiDebit : 0.0;
            }
        }

        // totalCredit: same logic as totalDebit
        if (isSplit) {
            Double apiCredit = summary.getTotalCredit();
            if (apiCredit != null) {
                totalCredit = apiCredit;
            } else {
                double sum = 0.0;
                for (ExpenseEntryItem entry : entries) {
                    String dir = entry.getDirection();
                    // Only entries whose direction is credit, ignoring case, are summed, and a
                    // null amount counts as 0.
                    boolean isCredit = dir != null && dir.equalsIgnoreCase("credit");
                    if (isCredit) {
                        Double amt = entry.getAmount();
                        sum += (amt != null ? amt : 0.0);
                    }
                }
                totalCredit = sum;
            }
        } else {
            // As for debits, the summary's credit total is read only when there are no entries.
            if (!entries.isEmpty()) {
                double sum = 0.0;
                for (ExpenseEntryItem entry : entries) {
                    String dir = entry.getDirection();
                    boolean isCredit = dir != null && dir.equalsIgnoreCase("credit");
                    if (isCredit) {
                        Double amt = entry.getAmount();
                        sum += (amt != null ? amt : 0.0);
                    }
                }
                totalCredit = sum;
            } else {
                Double apiCredit = summary.getTotalCredit();
                totalCredit = apiCredit != null ? apiCredit : 0.0;
            }
        }
        // Positive when more came in than went out: credit 250 minus debit 100 gives 150.
        difference = totalCredit - totalDebit;
        double tempClosing;
        // The last row carries the final running balance, including any server running balance
        // adopted in buildRows. Only with no rows does the summary's closing balance apply, and
        // without that the difference.
        StatementLine last = rows.isEmpty() ? null : rows.get(rows.size() - 1);
        if (last != null) {
            tempClosing = last.balance;
        } else {
            Double apiClosing = summary.getClosingBalance();
            tempClosing = apiClosing != null ? apiClosing : difference;
        }
        closingBalance = tempClosing;

        // Provisional: beginPage moves the cursor to 140, below the page header, before anything
        // is drawn.
        cursorY = pageMargin + 4f;
    }

    // ═══════════════════════════════════════════════════════════════════
    // PAGE SETUP
    // ═══════════════════════════════════════════════════════════════════

    public final void beginPage(boolean isContinuation) {
        // The page number is incremented before startPage so that each PageInfo gets a new,
        // 1-based number.
        pageNumber++;
        headerDrawn = false;

        // Every page is 595 by 842 points, the same numbers that the footer centre and the bottom
        // limit are computed from.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(595, 842, pageNumber).create();
        currentPage = pdfDocument.startPage(pageInfo);
        canvas = currentPage.getCanvas();

        Canvas c = canvas;
        // The two footer labels reach the shared header only in split mode; isContinuation lets
        // the header mark pages after the first.
        AccountStatementPdfHeader.drawHeader(c, companyName, reportTitle, periodLabel, isContinuation, isSplit ? footerLeft : null,
                isSplit ? footerRight : null);
        // Content on every page, first or continuation, starts 140 points from the top.
        cursorY = 140f;
    }

    // ═══════════════════════════════════════════════════════════════════
    // CONTENT DRAWING
    // ═══════════════════════════════════════════════════════════════════

    public final void drawContent() {
        // The order matters because each block advances cursorY for the next: title and totals,
        // summary, table header, rows, totals line, then footer.
        beginPage(false);

        // Without showBalance the title block, totals boxes and summary are all skipped, and the
        // table starts right under the page header.
        if (showBalance) {
            if (canvas != null) {
                float availableWidth = contentWidth;
                String mainSub = primaryLine;
                String subSub = secondaryLine;
                Paint subPt = subtitlePaint;

                if (isSplit) {
                    // Split: primary line plus the secondary details
                    StringBuilder sb = new StringBuilder();
                    sb.append(mainSub);
                    if (!isBlank(subSub)) {
                        sb.append(" · ");
                        // Keeps only the text before the first separator character in the literal,
                        // falling back to the whole secondary line when no separator exists or
                        // that leading part is blank.
                        String detail = StringsKt.substringBefore(subSub, "\u001e", subSub);
                        sb.append(!isBlank(detail) ? detail : subSub);
                    }
                    canvas.drawText(sb.toString(), 40f, cursorY + subPt.getTextSize(), subPt);
                    cursorY += subPt.getTextSize() + 12f;
                } else {
                    // Non-Split: Merged Target Name + Subtitle
                    String targetName = isBlank(filterLabel) ? subSub : filterLabel;
                    if (isBlank(targetName)) targetName = "All transactions";

                    String ellipsized = AccountStatementPdfHeader.ellipsizeText(targetName, titlePaint, availableWidth);
                    float startX = 40f;
                    canvas.drawText(ellipsized, startX, cursorY + titlePaint.getTextSize(), titlePaint);
                    cursorY += titlePaint.getTextSize() + 6f;

                    StringBuilder sub = new StringBuilder();
                    sub.append(mainSub);
                    // Both branches append the same text, so the secondary line follows the
                    // primary one whenever it is non-blank.
                    if (!isBlank(subSub) && !showBalance) {
                        sub.append(" · ").append(subSub);
                    } else if (showBalance && !isBlank(subSub)) {
                        sub.append(" · ").append(subSub);
                    }
                    canvas.drawText(sub.toString(), startX, cursorY + subPt.getTextSize(), subPt);
                    cursorY += subPt.getTextSize() + 12f;
                }
                // Divider
                Paint div = new Paint(Paint.ANTI_ALIAS_FLAG);
                div.setColor(Color.parseColor("#EFEFF4"));
                div.setStrokeWidth(1f);
                // The divider spans the content width, and the 16 points after it separate it from
                // the totals below.
                canvas.drawLine(40f, cursorY, 40f + availableWidth, cursorY, div);
                cursorY += 16f;

                // ── Big Boxes ──
                float startX = 40f;
                // Each label's baseline sits one text height below the cursor, and the cursor then
                // moves past it, so the three labelled totals stack downward.
                if (isSplit) {
                    // Three stacked totals
                    // Total Debit
                    canvas.drawText("TOTAL DEBIT", startX, cursorY + labelPaint.getTextSize(), labelPaint);
                    cursorY += labelPaint.getTextSize() + 4f;
                    amountPaint.setColor(Color.parseColor("#B45309"));
                    canvas.drawText(MoneyFormatter.formatCurrency(totalDebit), startX, cursorY + amountPaint.getTextSize(), amountPaint);
                    cursorY += amountPaint.getTextSize() + 8f;

                    // Total Credit
                    canvas.drawText("TOTAL CREDIT", startX, cursorY + labelPaint.getTextSize(), labelPaint);
                    cursorY += labelPaint.getTextSize() + 4f;
                    amountPaint.setColor(Color.parseColor("#047857"));
                    canvas.drawText(MoneyFormatter.formatCurrency(totalCredit), startX, cursorY + amountPaint.getTextSize(), amountPaint);
                    cursorY += amountPaint.getTextSize() + 8f;

                    // Difference
                    canvas.drawText("DIFFERENCE", startX, cursorY + labelPaint.getTextSize(), labelPaint);
                    cursorY += labelPaint.getTextSize() + 4f;
                    // Values within 0.005 of zero count as zero and get the neutral color, so
                    // residue such as 0.004 shows neither as a gain nor as a loss.
                    amountPaint.setColor(difference > 0.005 ? Color.parseColor("#059669") : 
                                         (difference < -0.005 ? Color.parseColor("#C2410C") : 
                                          Color.parseColor("#1C1C1E")));
                    canvas.drawText(MoneyFormatter.formatCurrency(difference), startX, cursorY + amountPaint.getTextSize(), amountPaint);
                    cursorY += amountPaint.getTextSize() + 16f;
                } else {
                    // Single Closing Balance Box
                    double closing = summary.getClosingBalance() != null ? summary.getClosingBalance() : closingBalance;
                    amountPaint.setColor(closing > 0.005 ? Color.parseColor("#059669") : 
                                         (closing < -0.005 ? Color.parseColor("#C2410C") : Color.parseColor("#059669")));

                    canvas.drawText("CLOSING BALANCE", startX, cursorY + labelPaint.getTextSize(), labelPaint);
                    cursorY += labelPaint.getTextSize() + 8f;
                    canvas.drawText(MoneyFormatter.formatCurrency(closing), startX, cursorY + amountPaint.getTextSize(), amountPaint);
                    cursorY += amountPaint.getTextSize() + 8f;

                    String summaryLine = "Debit " + MoneyFormatter.formatCurrency(totalDebit) + 
                                         " · Credit " + MoneyFormatter.formatCurrency(totalCredit);
                    canvas.drawText(summaryLine, startX, cursorY + detailPaint.getTextSize(), detailPaint);
                    cursorY += detailPaint.getTextSize() + 20f;
                }
            }

            // ── SUMMARY SECTION ──
            if (showSummary) {
                // Reserves 36 points for the heading. A break here also draws the table header on
                // the new page first, so the later drawTableHeader call returns early.
                startNewPageIfNeeded(36f);
                if (canvas != null) {
                    canvas.drawText("Summary", 40f, cursorY + sectionPaint.getTextSize(), sectionPaint);
                    cursorY += sectionPaint.getTextSize() + 10f;

                    // Values come straight from the summary, with null read as 0, not from the
                    // entry-based totals. Outside split mode, Money In and Money Out can therefore
                    // differ from totalCredit and totalDebit.
                    List<Pair<String, Double>> stats = Arrays.asList(
                            new Pair<>("Money In", (summary.getTotalCredit() != null ? summary.getTotalCredit() : 0.0)),
                            new Pair<>("Money Out", (summary.getTotalDebit() != null ? summary.getTotalDebit() : 0.0)),
                            new Pair<>("Self Sale", (summary.getSelfSale() != null ? summary.getSelfSale() : 0.0)),
                            new Pair<>("Other Income", (summary.getOtherIncome() != null ? summary.getOtherIncome() : 0.0)),
                            new Pair<>("Purchase", (summary.getPurchase() != null ? summary.getPurchase() : 0.0)),
                            new Pair<>("Personal Expense", (summary.getPersonalExpense() != null ? summary.getPersonalExpense() : 0.0)),
                            new Pair<>("Company Expense", (summary.getCompanyExpense() != null ? summary.getCompanyExpense() : 0.0)),
                            new Pair<>("Net Change", (summary.getNetChange() != null ? summary.getNetChange() : 0.0))
                    );

                    for (Pair<String, Double> stat : stats) {
                        String label = stat.first;
                        double val = stat.second;
                        // Each 20-point stat line reserves 22 points; the loop stops if no canvas
                        // is open.
                        startNewPageIfNeeded(22f);
                        if (canvas == null) break;

                        canvas.drawText(label, 40f, cursorY + bodyPaint.getTextSize(), bodyPaint);

                        // The label always uses the body paint, and only the Net Change value
                        // takes the closing paint.
                        TextPaint p = label.equals("Net Change") ? closingPaint : bodyPaint;
                        String valStr = MoneyFormatter.formatCurrency(val);
                        drawRightText(valStr, 40f + contentWidth, cursorY + bodyPaint.getTextSize(), p);

                        cursorY += 20f;
                    }
                    // Only added when the whole list was drawn
                    if (canvas != null) {
                        cursorY += 8f;
                    }
                }
            }
        }

        // ── TABLE HEADER ──
        drawTableHeader();

        // ── BODY ROWS ──
        if (rows.isEmpty()) {
            // When there are no rows, the centred message replaces the table body and the totals
            // block under the table is not drawn.
            startNewPageIfNeeded(40f);
            float msgY = cursorY;
            // Centres the message in the content area: x = 40 + (515 - text width) / 2.
            float msgX = 40f + (contentWidth - bodyPaint.measureText("No entries for this filter.")) / 2f;
            if (canvas != null) {
                canvas.drawText("No entries for this filter.", msgX, msgY + bodyPaint.getTextSize(), bodyPaint);
            }
            cursorY += 28f;
        } else {
            int totalRows = Math.max(rows.size(), 1);
            int rowIdx = 0;
            for (StatementLine line : rows) {
                // Odd indices (the second, fourth and later rows) get the stripe fill; the Opening
                // Balance row, when present, is index 0.
                boolean isWhite = (rowIdx % 2 == 1);

                // Both layouts are built before the page check so the row's real height is known.
                // Text is inset 6 points, giving 251 points for particulars in split mode and 169
                // in the other.
                StaticLayout partLayout = buildLayout(line.particulars, bodyPaint, (int) debitColumnWidth - 6);
                StaticLayout dateLayout = buildLayout(line.date, secondaryPaint, (int) particularsWidth - 6);

                // A one-line row stays at the 30-point minimum. Taller wrapped text grows the row
                // to its layout height plus 10 points of padding, bounded by the five-line limit
                // in buildLayout.
                float rowH = Math.max(30f, Math.max(partLayout.getHeight() + 10f, dateLayout.getHeight() + 10f));

                // The two extra points keep the rule under the row on the same page.
                startNewPageIfNeeded(rowH + 2f);
                if (canvas != null) {
                    // Row background
                    if (isWhite) {
                        canvas.drawRect(40f, cursorY, 40f + contentWidth, cursorY + rowH, stripePaint);
                    }

                    // Bottom line
                    canvas.drawLine(40f, cursorY + rowH, 40f + contentWidth, cursorY + rowH, rulePaint);

                    // Draw Date
                    float dateY = cursorY + 8f;
                    // A StaticLayout draws at the canvas origin, so the canvas is moved to the
                    // cell's top-left corner and restored afterwards, keeping later coordinates
                    // absolute.
                    Canvas c = canvas;
                    c.save();
                    c.translate(46f, dateY);
                    dateLayout.draw(c);
                    c.restore();

                    // Draw Particulars
                    float partX = 46f + particularsWidth;
                    float partY = cursorY + 8f;
                    c = canvas;
                    c.save();
                    c.translate(partX, partY);
                    partLayout.draw(c);
                    c.restore();

                    // Draw Amounts (Vertical center-ish)
                    float colX = partX + debitColumnWidth;
                    // buildRows sets exactly one of debit and credit on entry rows. The opening
                    // row has neither, so only its balance shows.
                    if (line.debit != null) {
                        drawRightText(MoneyFormatter.formatAmount(line.debit), colX + creditColumnWidth - 6f, cursorY + 18f, debitPaint);
                    }
                    colX += creditColumnWidth;
                    if (line.credit != null) {
                        drawRightText(MoneyFormatter.formatAmount(line.credit), colX + balanceColumnWidth - 6f, cursorY + 18f, creditPaint);
                    }
                    colX += balanceColumnWidth;
                    // The running balance column exists only outside split mode, matching the
                    // header's BALANCE title.
                    if (!isSplit) {
                        drawRightText(MoneyFormatter.formatAmount(line.balance), colX + extraBalanceWidth - 6f, cursorY + 18f, balancePaint);
                    }

                    // Only advanced when a canvas was open, so the next row starts directly under
                    // this one.
                    cursorY += rowH;
                }
                if (rowIdx != 0 && rowIdx != totalRows - 1) {
                    int groupPosition = rowIdx % 8;
                }
                rowIdx++;
            }

            // ── TOTAL SUMMARY ──
            startNewPageIfNeeded(52f);
            if (canvas != null) {
                cursorY += 10f;
                // Split mode repeats the totals and their difference, while the other mode reports
                // opening balance, totals and closing balance.
                if (isSplit) {
                    // Just show Totals and Difference
                    canvas.drawText("Total Debit: " + MoneyFormatter.formatCurrency(totalDebit) + 
                                    "   ·   Total Credit: " + MoneyFormatter.formatCurrency(totalCredit), 
                                    40f, cursorY + detailPaint.getTextSize(), detailPaint);
                    cursorY += 14f;

                    int diffColor = (difference > 0.005) ? Color.parseColor("#059669") : 
                                   (difference < -0.005) ? Color.parseColor("#C2410C") : 
                                   Color.parseColor("#1C1C1E");
                    // The paint is reset here because its color persists on the shared
                    // closingPaint.
                    closingPaint.setColor(diffColor);
                    canvas.drawText("Difference: " + MoneyFormatter.formatCurrency(difference), 40f, 
                                    cursorY + closingPaint.getTextSize(), closingPaint);
                    cursorY += 20f;
                } else {
                    // Normal Opening/Closing summary
                    canvas.drawText("Opening: " + MoneyFormatter.formatCurrency(openingBalance), 
                                    40f, cursorY + detailPaint.getTextSize(), detailPaint);
                    cursorY += 14f;

                    canvas.drawText("Total Debit: " + MoneyFormatter.formatCurrency(totalDebit) + 
                                    "   ·   Total Credit: " + MoneyFormatter.formatCurrency(totalCredit), 
                                    40f, cursorY + detailPaint.getTextSize(), detailPaint);
                    cursorY += 14f;

                    canvas.drawText("Closing Balance: " + MoneyFormatter.formatCurrency(closingBalance), 
                                    40f, cursorY + closingPaint.getTextSize(), closingPaint);
                    cursorY += 20f;
                }
            }
        }

        // ── FOOTER ──
        Canvas finalCanvas = canvas;
        // Stamps the same footer as startNewPageIfNeeded on the last page, centred at x 297.5
        // (half of 595) with baselines 784 and 796. The timestamp is taken when each page's footer
        // is drawn.
        if (finalCanvas != null) {
            String systemGenerated = context.getString(R.string.employee_slip_system_generated);
            TextPaint footerPaint = AccountStatementPdfHeader.createTextPaint(6.5f, Color.parseColor("#6B7280"), false);
            footerPaint.setTextAlign(Paint.Align.CENTER);
            String dateStr = new SimpleDateFormat("dd MMM yyyy, hh:mm a", AccountStatementPdfHeader.INDIA_LOCALE).format(new Date());

            finalCanvas.drawText(systemGenerated, 297.5f, 842f - 58f, footerPaint);
            finalCanvas.drawText("Generated on " + dateStr, 297.5f, 842f - 46f, footerPaint);
        }

        // The last page is finished here; page and canvas are then cleared so no page is left
        // open.
        if (currentPage != null) {
            pdfDocument.finishPage(currentPage);
        }
        currentPage = null;
        canvas = null;
    }

    public final void drawTableHeader() {
        // Returns early when this page already has its band, which happens when a break during the
        // summary drew it.
        if (headerDrawn) return;
        // Reserves the 26-point band plus 2 points; the method returns without drawing when no
        // canvas is open.
        startNewPageIfNeeded(28f);
        if (canvas == null) return;

        // Background
        canvas.drawRect(40f, cursorY, 40f + contentWidth, cursorY + 26f, accentPaint);

        canvas.drawText("DATE", 46f, cursorY + 17f, smallPaint);
        canvas.drawText("PARTICULARS", 46f + particularsWidth, cursorY + 17f, smallPaint);

        // DEBIT ends 6 points before 92.7 + 40 + 257.5 + 82.4 = 472.6 in split mode, and CREDIT
        // ends one 82.4-point column further right.
        float debitRight = particularsWidth + 40f + debitColumnWidth + creditColumnWidth;
        drawRightText("DEBIT", debitRight - 6f, cursorY + 17f, smallPaint);

        drawRightText("CREDIT", debitRight + balanceColumnWidth - 6f, cursorY + 17f, smallPaint);

        // BALANCE is right-aligned 6 points inside the content's right edge, at 40 + 515 - 6 =
        // 549.
        if (!isSplit) {
            drawRightText("BALANCE", 40f + contentWidth - 6f, cursorY + 17f, smallPaint);
        }
        cursorY += 26f;
        headerDrawn = true;
    }

    public final void startNewPageIfNeeded(float needed) {
        // A break happens only when the block would pass 806 and the cursor is below 158. A fresh
        // continuation page sits at 140 while its column band is requested, so the nested
        // drawTableHeader call cannot trigger another break.
        float bottomLimit = 842f - pageMargin;
        // A page whose cursor is still near its top is never broken again
        if (cursorY + needed > bottomLimit && (pageNumber <= 0 || cursorY > 158f)) {
            // Draw footer before ending page
            if (canvas != null) {
                // This is the same footer drawContent stamps on the last page, so every finished
                // page carries it.
                String systemGenerated = context.getString(R.string.employee_slip_system_generated);
                TextPaint footerPaint = AccountStatementPdfHeader.createTextPaint(6.5f, Color.parseColor("#6B7280"), false);
                footerPaint.setTextAlign(Paint.Align.CENTER);
                String dateStr = new SimpleDateFormat("dd MMM yyyy, hh:mm a", AccountStatementPdfHeader.INDIA_LOCALE).format(new Date());

                canvas.drawText(systemGenerated, 297.5f, 842f - 58f, footerPaint);
                canvas.drawText("Generated on " + dateStr, 297.5f, 842f - 46f, footerPaint);
            }

            // The canvas is dropped with its page because a finished page can no longer be drawn
            // on.
            if (currentPage != null) {
                pdfDocument.finishPage(currentPage);
            }
            currentPage = null;
            canvas = null;
            // Opens the continuation page and redraws the column band at its top, so the caller's
            // block is placed under the band.
            beginPage(true);
            drawTableHeader();
        }
    }

    public final void drawRightText(String text, float rightX, float baseline, TextPaint paint) {
        // Empty text draws nothing. Otherwise the text starts at rightX minus its measured width
        // so that it ends at rightX; for example, a 40-point-wide amount with rightX 472.6 starts
        // at 432.6.
        if (text.length() == 0) return;
        float w = paint.measureText(text);
        if (canvas != null) {
            canvas.drawText(text, rightX - w, baseline, paint);
        }
    }

    // ═══════════════════════════════════════════════════════════════════
    // DATA BUILDERS
    // ═══════════════════════════════════════════════════════════════════

    private List<StatementLine> buildRows() {
        // Produces one StatementLine per entry, in list order, after the optional opening line,
        // carrying both the formatted text and the running balance.
        List<StatementLine> lines = new ArrayList<>();
        double running = openingBalance;
        // The opening line has no amounts and shows openingBalance as its balance.
        if (!isSplit && (showBalance || openingBalance != 0.0)) {
            lines.add(new StatementLine("—", "Opening Balance", null, null, running, true));
        }
        for (ExpenseEntryItem entry : entries) {
            // Any direction other than credit, including null, is handled as a debit here: it
            // lowers the running balance and lands in the debit column. totalDebit, by contrast,
            // sums only entries whose direction is debit.
            boolean isCredit = entry.getDirection() != null && entry.getDirection().equalsIgnoreCase("credit");
            double amt = entry.getAmount() != null ? entry.getAmount() : 0.0;
            // For example, an opening of 1000, then a credit of 200 gives 1200, and a debit of 50
            // then gives 1150.
            if (isCredit) {
                running += amt;
            } else {
                running -= amt;
            }
            double displayBalance;
            // In the non-split balance view, a running balance supplied on the entry replaces the
            // computed one and resets running, so later rows continue from the supplied figure.
            if (showBalance && !isSplit && entry.getRunningBalance() != null) {
                displayBalance = entry.getRunningBalance();
                running = displayBalance;
            } else {
                displayBalance = running;
            }
            String particulars;
            // If building the description throws anything, the text falls back in turn to the
            // entry's particulars, its category label, its category, and finally the word Entry.
            try {
                if (isSplit) {
                    particulars = ExpenseDisplay.buildExpenseDescription(entry, labelOne, labelTwo, labelThree, labelFour, false);
                } else {
                    particulars = ExpenseDisplay.buildExpenseDescription(entry, labelOne, labelTwo, labelThree, labelFour, true);
                }
            } catch (Throwable t) {
                String fallback = entry.getParticulars();
                if (fallback != null && !isBlank(fallback)) {
                    particulars = fallback;
                } else {
                    String cat = entry.getCategoryLabel();
                    if (cat != null && !isBlank(cat)) {
                        particulars = cat;
                    } else {
                        String category = entry.getCategory();
                        CharSequence cs = category != null ? category : "";
                        particulars = isBlank(cs) ? "Entry" : category;
                    }
                }
            }
            String cleanParticulars = particulars;

            // 1. Replace [plus]/[minus] tags with a separator dot
            Pattern tagRegex = Pattern.compile("\\s*\\[(?:plus|minus)\\]\\s*", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
            cleanParticulars = tagRegex.matcher(cleanParticulars).replaceAll(" · ");

            // 2. Remove numbers like "#15"
            Pattern idRegex = Pattern.compile("\\s*#\\d+\\b");
            cleanParticulars = idRegex.matcher(cleanParticulars).replaceAll("");

            // 3. Remove "Received by", "Used by" or "Paid by" markers in split mode
            if (isSplit) {
                // For example, "Fuel · Paid by driver" becomes "Fuel". The second pattern clears a
                // string that begins with a marker, which leaves an empty particulars cell.
                Pattern receivedByRegex = Pattern.compile("\\s*[·•|\\-]\\s*(?:Received by|Used by|Paid by)\\s*[: ]*.+$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                cleanParticulars = receivedByRegex.matcher(cleanParticulars).replaceAll("");
                Pattern receivedByStartRegex = Pattern.compile("^(?:Received by|Used by|Paid by)\\s*[: ]*.+$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                cleanParticulars = receivedByStartRegex.matcher(cleanParticulars).replaceAll("");
            }

            // 4. Collapse whitespace and doubled separator dots
            Pattern cleanWhitespaceRegex = Pattern.compile("\\s{2,}");
            cleanParticulars = cleanWhitespaceRegex.matcher(cleanParticulars).replaceAll(" ");
            Pattern dotSepRegex = Pattern.compile("\\s*·\\s*·\\s*");
            cleanParticulars = dotSepRegex.matcher(cleanParticulars).replaceAll(" · ");

            // Trims spaces and separator dots from both ends, so "[plus] Fuel", which became " ·
            // Fuel", ends as "Fuel".
            String finalParticulars = StringsKt.trim(cleanParticulars, ' ', '\u00b7');

            String date = entry.getEntryDate();
            if (date != null && !isBlank(date)) {
                try {
                    // Only the first 10 characters are parsed, so a timestamp suffix is ignored;
                    // if parsing fails, the raw string is kept as the date.
                    Date d = DateFormats.isoDateFormat.parse(StringsKt.take(date, 10));
                    String formatted = DateFormats.dayMonthFormat.format(d);
                    date = formatted;
                } catch (Exception ignored) { }
            } else {
                date = "—";
            }
            // A credit fills only the credit cell and anything else fills only the debit cell.
            lines.add(new StatementLine(date, finalParticulars,
                    isCredit ? null : amt,
                    isCredit ? amt : null,
                    displayBalance, false));
        }
        return lines;
    }

    // ═══════════════════════════════════════════════════════════════════
    // HELPERS
    // ═══════════════════════════════════════════════════════════════════

    public static android.text.StaticLayout buildLayout(String text, TextPaint paint, int width) {
        // The width is raised to at least 1 point for the builder. Text past five lines is cut
        // with an end ellipsis, which also bounds the row height.
        android.text.StaticLayout layout = android.text.StaticLayout.Builder.obtain(text, 0, text.length(), paint, width < 1 ? 1 : width)
                .setAlignment(android.text.Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(2f, 1.05f)
                .setIncludePad(false)
                .setMaxLines(5)
                .setEllipsize(android.text.TextUtils.TruncateAt.END)
                .build();
        return layout;
    }

    /**
     * Always bold; the letter spacing is in ems, for example 0.1 for the column labels.
     */
    private TextPaint buildLabelPaint(float textSize, int color, float letterSpacing) {
        TextPaint paint = AccountStatementPdfHeader.createTextPaint(textSize, color, true);
        paint.setLetterSpacing(letterSpacing);
        return paint;
    }

    // True when the text is empty or holds only whitespace
    private static boolean isBlank(CharSequence text) {
        // Checking both isWhitespace and isSpaceChar also treats no-break spaces as blank, which
        // isWhitespace alone does not.
        for (int index = 0; index < text.length(); index++) {
            char ch = text.charAt(index);
            if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                return false;
            }
        }
        return true;
    }
}
