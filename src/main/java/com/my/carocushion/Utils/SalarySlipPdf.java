/*
 * Lays out a one-page A4 salary slip and writes it to a PDF file, and prepares the data behind it
 * and behind a related payment slip. writeSalarySlipPdf opens a single PdfDocument page and paints
 * it from top to bottom with three shared Paint objects for fills, outlines and text. The helpers
 * for cards, amount tables, icons and the website footer change those paints, so each section sets
 * colour, size, typeface and alignment again before it draws. Positions above the earnings and
 * deductions tables are fixed. Everything below the tables is shifted by their height, which
 * follows the longer of the two item lists. buildBreakdown supplies default rows and totals,
 * roundedRate derives a rounded rate from salary and attendance, and createPaymentSlip turns
 * payment fields into label/value rows and stamp text before passing them to EmployeeSlipPdf.
 */
package com.my.carocushion.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.view.View;

import com.my.carocushion.R;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.widgets.EmployeeSlipStampView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/**
 * Paints a single-page A4 salary slip onto a {@link PdfDocument} with {@link Canvas},
 * and builds the rows for the payment slip PDF.
 */
public abstract class SalarySlipPdf {

    /** Default earnings and deductions rows together with their totals. */
    public static Triple<List<LineItem>, List<LineItem>, Pair<Double, Double>> buildBreakdown(
            double basicPay, double otPay, double leavePay, double advanceAdjusted) {
        // Negative inputs are clamped to zero here and in the row amounts below, so no row and no
        // total can be negative; for example, basicPay −100 shows as 0.00.
        double bPay = basicPay < 0 ? 0 : basicPay;
        // The six earnings rows are in a fixed order. Only Basic Salary and Overtime carry input
        // values; the allowance rows are always 0.0.
        List<LineItem> earnings = CollectionsKt.listOf(new LineItem[]{
                new LineItem("Basic Salary", bPay, CurrencyHeaderMode.BASIC),
                new LineItem("House Rent Allowance (HRA)", 0.0, CurrencyHeaderMode.HRA),
                new LineItem("Conveyance Allowance", 0.0, CurrencyHeaderMode.CONVEYANCE),
                new LineItem("Special Allowance", 0.0, CurrencyHeaderMode.SPECIAL),
                new LineItem("Other Allowance", 0.0, CurrencyHeaderMode.OTHER_ALLOWANCE),
                new LineItem("Overtime (OT)", otPay < 0 ? 0 : otPay, CurrencyHeaderMode.OT)
        });
        // There are seven deduction rows. Other Deductions has a null amount and the extra true
        // flag, so drawAmountSection leaves its amount cell blank. Only Leave and Advance Adjusted
        // carry input values.
        List<LineItem> deductions = CollectionsKt.listOf(new LineItem[]{
                new LineItem("Provident Fund (PF)", 0.0, CurrencyHeaderMode.PF),
                new LineItem("Professional Tax", 0.0, CurrencyHeaderMode.PROF_TAX),
                new LineItem("", 0.0, CurrencyHeaderMode.ESI),
                new LineItem("", 0.0, CurrencyHeaderMode.TDS),
                new LineItem("Other Deductions", null, CurrencyHeaderMode.OTHER_DED, true),
                new LineItem("Leave", leavePay < 0 ? 0 : leavePay, CurrencyHeaderMode.LEAVE),
                new LineItem("Advance Adjusted", advanceAdjusted < 0 ? 0 : advanceAdjusted, CurrencyHeaderMode.ADVANCE)
        });

        // Null amounts count as zero. Example: basicPay 20000 and otPay 1500 give totalEarnings
        // 21500; leavePay 800 and advanceAdjusted 3000 give totalDeductions 3800.
        double totalEarnings = 0.0;
        for (LineItem model : earnings) totalEarnings += (model.amount != null ? model.amount : 0.0);

        double totalDeductions = 0.0;
        for (LineItem model : deductions) totalDeductions += (model.amount != null ? model.amount : 0.0);

        // The first element is earnings, the second is deductions, and the third is a pair of
        // (total earnings, total deductions). Callers must read them in that order.
        return new Triple<>(earnings, deductions, new Pair<>(totalEarnings, totalDeductions));
    }

    // Page geometry (72 dpi points).
    private static final int PAGE_W = 595; // A4
    /**
     * 595 × 842 points is the A4 size at 72 points per inch. Nearly every coordinate in
     * writeSalarySlipPdf is a fixed number chosen for this size, so changing these values alone
     * would misplace the layout.
     */
    private static final int PAGE_H = 842;

    // Palette.
    public static final int ACCENT = Color.parseColor("#1D4ED8");
    public static final int TEXT_DARK_COLOR = Color.parseColor("#1C1C1E");
    /**
     * HEADER_COLOR fills the discs behind the row icons, the total strips and the leave-note
     * strip.
     */
    public static final int HEADER_COLOR = Color.parseColor("#EFF6FF");
    public static final int INK = Color.parseColor("#111827");
    /**
     * The detail rows draw their labels in VALUE_COLOR and their values in LABEL_COLOR.
     * LABEL_COLOR also serves the tagline, address, phone and net-salary caption.
     */
    public static final int LABEL_COLOR = Color.parseColor("#6B7280");
    public static final int VALUE_COLOR = Color.parseColor("#1C1C1E");
    /**
     * RULE is the thin grey used for card outlines, dividers and table separators; drawCard always
     * strokes in it.
     */
    public static final int RULE = Color.parseColor("#E5E7EB");

    /**
     * The en-IN locale drives both the two-decimal amount format here and the currency format in
     * createPaymentSlip.
     */
    public static final Locale INDIAN_LOCALE = new Locale("en", "IN");
    /**
     * Every amount on the slip goes through this one format: table rows, totals and the net
     * salary.
     */
    public static final NumberFormat AMOUNT_FORMAT = NumberFormat.getNumberInstance(INDIAN_LOCALE);
    static {
        // The minimum and maximum are both two, so every amount shows exactly two decimals; for
        // example, 1500 becomes "1,500.00".
        AMOUNT_FORMAT.setMinimumFractionDigits(2);
        AMOUNT_FORMAT.setMaximumFractionDigits(2);
    }

    /**
     * Returns the rate rounded to two decimals and the amount it exceeds the
     * salary left after the advance (also rounded to two decimals).
     */
    public static Pair<Double, Double> roundedRate(double monthlySalary, double totalAdvance,
                                                   double workingDays, double presentDays, int daysInMonth) {
        // The advance is subtracted only when positive, and the remainder is floored at zero.
        // Salary 30000 with advance 5000 gives 25000, while an advance of 40000 gives 0.
        double salary = monthlySalary - Math.max(totalAdvance, 0);
        if (salary < 0) salary = 0;
        // daysInMonth is raised to at least 1 and both day counts to at least 0, so none of the
        // divisors below can be zero.
        double month = Math.max(daysInMonth, 1);
        double present = Math.max(presentDays, 0);
        double working = Math.max(workingDays, 0);
        double rate;
        // There are three cases. When working days are set and differ from the month length by
        // more than 0.01, the salary is scaled by month/working: a 30-day month, 26 working days
        // and 25000 give 30 × 25000 / 26 ≈ 28846.1538. Working days of zero, or equal to the month
        // length, fall through to the next case.
        if (working > 0.009 && Math.abs(working - month) > 0.01) {
            rate = (month * salary) / working;
        } else if (present > 0.009) {
            // In the present-days case the rate is salary × present / (month − present) + salary,
            // with the divisor floored at 0.01. Example: 25000, a 30-day month and 20 present days
            // give 25000 × 20 / 10 + 25000 = 75000. With no present days either, the rate is just
            // the salary.
            rate = (salary * present) / Math.max(month - present, 0.01) + salary;
        } else {
            rate = salary;
        }
        // Rounding to two decimals scales by 100, rounds to the nearest long and divides back:
        // 2884615.38 rounds to 2884615, giving 28846.15. A NaN stops the method with
        // IllegalArgumentException, because Math.round would otherwise silently turn it into 0.
        rate = rate * 100.0;
        if (Double.isNaN(rate)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        rate = Math.round(rate) / 100.0;
        // The second value is how far the rounded rate sits above the reduced salary. It is never
        // negative and is rounded the same way: 28846.15 − 25000 gives 3846.15.
        double unit = Math.max(0.0, rate - salary) * 100.0;
        if (Double.isNaN(unit)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        unit = Math.round(unit) / 100.0;
        return new Pair<>(rate, unit);
    }

    /**
     * Draws the whole slip for d onto one page and writes it to out. d.company.name,
     * d.company.tagline and d.monthTitle are used without null checks, so they must be set.
     * activity supplies colours, strings and resources.
     */
    public static void writeSalarySlipPdf(BaseActivity activity, File out, SalarySlipData d) {
        CompanyBlock company = d.company;
        String org = company.name;
        File parent = out.getParentFile();
        // The parent folders are created first. If that fails, the FileOutputStream below throws,
        // and the error surfaces through rethrow.
        if (parent != null) parent.mkdirs();
        PdfDocument doc = new PdfDocument();
        // This is page number 1 on an A4 page; it is the only page ever started.
        PdfDocument.Page page = doc.startPage(new PdfDocument.PageInfo.Builder(PAGE_W, PAGE_H, 1).create());
        Canvas c = page.getCanvas();
        // fill, stroke and txt are shared by every section and by the helpers, so each section
        // sets the paint state it needs rather than relying on what came before.
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(1.2f);
        stroke.setColor(RULE);
        Paint txt = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Letter spacing 0.04 is set once and kept for all txt drawing. It matches the spacing
        // that drawCenteredText and the icon text paints use.
        txt.setLetterSpacing(0.04f);

        // pad insets the slip rectangle 16 points from each page edge, so slipRect spans 16–579
        // horizontally and 16–826 vertically.
        float pad = 16;

        // ── Page background + accent outline ──
        // White interior; the rounded outline leaves a gap at the bottom centre
        // where the website line is drawn.
        RectF slipRect = new RectF(pad, pad, PAGE_W - pad, PAGE_H - pad);
        // The white rounded rect is only filled; its outline comes from the path below.
        fill.setColor(Color.WHITE);
        c.drawRoundRect(slipRect, 10, 10, fill);

        txt.setColor(ACCENT);
        txt.setTextSize(8f);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        txt.setTextAlign(Paint.Align.CENTER);
        String brand = "www.acmebilling.example";
        // This is half the width of the gap in the outline: half the footer text's width plus 8
        // points, so the line stops 8 points clear of the text on each side.
        float gapHalf = txt.measureText(brand) / 2f + 8f;

        float rr = 10;
        float cx = slipRect.centerX();
        float yb = slipRect.bottom;

        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(2.2f);
        stroke.setColor(ACCENT);
        stroke.setStrokeCap(Paint.Cap.BUTT);
        stroke.setStrokeJoin(Paint.Join.ROUND);

        // The outline starts just right of the gap on the bottom edge. It runs along the right,
        // top and left sides, turning each corner with a quadratic curve of radius rr, and ends
        // just left of the gap, which leaves the bottom centre open for the text.
        Path frame = new Path();
        frame.moveTo(cx + gapHalf, yb);
        frame.lineTo(slipRect.right - rr, yb);
        frame.quadTo(slipRect.right, yb, slipRect.right, yb - rr);
        frame.lineTo(slipRect.right, slipRect.top + rr);
        frame.quadTo(slipRect.right, slipRect.top, slipRect.right - rr, slipRect.top);
        frame.lineTo(slipRect.left + rr, slipRect.top);
        frame.quadTo(slipRect.left, slipRect.top, slipRect.left, slipRect.top + rr);
        frame.lineTo(slipRect.left, yb - rr);
        frame.quadTo(slipRect.left, yb, slipRect.left + rr, yb);
        frame.lineTo(cx - gapHalf, yb);
        c.drawPath(frame, stroke);
        // The footer text is centred on the bottom edge, inside the gap. It is drawn again as the
        // last step on the page.
        drawWebsiteFooter(c, txt, slipRect);
        // The outline left the stroke in the accent colour at 2.2 points, so it is reset before
        // the dividers.
        stroke.setColor(RULE);
        stroke.setStrokeWidth(1.2f);

        // ── Vertical divider between the company block and the title block ──
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(Color.parseColor("#E5E7EB"));
        stroke.setStrokeWidth(1f);
        // The divider at x 340.62 splits the header. The title block to its right spans
        // 340.62–567, so its centre is titleX 453.81 and its width is 226.38, the value the
        // month-name rules use below.
        float cp = 340.62f;
        float cpTop = 36f;
        float cpBot = 120f;
        c.drawLine(cp, cpTop, cp, cpBot, stroke);

        // ── COMPANY (left) ──
        txt.setColor(ACCENT);
        txt.setTextSize(18);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        txt.setTextAlign(Paint.Align.LEFT);
        String orgUpper = org.toUpperCase(Locale.US);
        // The company name is upper-cased and cut to 34 characters; a null name would fail at
        // toUpperCase.
        c.drawText(orgUpper.substring(0, Math.min(34, orgUpper.length())), 32, 46, txt);

        txt.setColor(LABEL_COLOR);
        txt.setTextSize(8.5f);
        txt.setTypeface(Typeface.DEFAULT);
        // The tagline is cut to 42 characters and must not be null.
        c.drawText(company.tagline.substring(0, Math.min(42, company.tagline.length())), 32, 63, txt);

        // Small accent underline under company name
        stroke.setColor(ACCENT);
        stroke.setStrokeWidth(1.6f);
        c.drawLine(32, 71, 84, 71, stroke);

        txt.setColor(LABEL_COLOR);
        txt.setTextSize(7.5f);
        txt.setTypeface(Typeface.DEFAULT);
        // cy is the phone's baseline. It stays at 85 when there is no address, so the phone takes
        // the address's place.
        float cy = 85;
        String address = company.address;
        if (address != null && !StringsKt.isBlank(address)) {
            // Address with map-pin icon
            fill.setColor(ACCENT);
            fill.setStyle(Paint.Style.FILL);
            c.drawCircle(35, 80.5f, 3.2f, fill);
            Path pinTip = new Path();
            pinTip.moveTo(31.8f, 81.5f); pinTip.lineTo(38.2f, 81.5f); pinTip.lineTo(35, 86.5f); pinTip.close();
            c.drawPath(pinTip, fill);
            fill.setColor(Color.WHITE);
            c.drawCircle(35, 80.2f, 1.2f, fill);
            fill.setColor(ACCENT);

            // Word-wrap the address into at most two lines
            List<String> words = StringsKt.split(address, new char[]{' '}, false, 0);
            String line = "";
            float lineY = 85; int lines = 0;
            for (String w : words) {
                String test = line.length() == 0 ? w : line + " " + w;
                if (txt.measureText(test) <= 286.62f) {
                    line = test;
                } else {
                    c.drawText(line, 46, lineY, txt);
                    // At most two lines are drawn. When a word overflows after the second line has
                    // been drawn, the rest of the address is dropped.
                    if (++lines >= 2) break;
                    lineY += 10;
                    line = w;
                }
            }
            // This draws the unfinished last line when the loop ended without reaching the
            // two-line limit.
            if (line.length() > 0 && lines < 2) c.drawText(line, 46, lineY, txt);
            // The phone's position depends on the address's character count, not on how many lines
            // were drawn. More than 48 characters puts the phone at 107; otherwise it goes at 97.
            cy = 85 + (address.length() > 48 ? 22 : 12);
        }
        String phone = company.phone;
        if (phone != null && !StringsKt.isBlank(phone)) {
            // Phone icon
            float iconY = cy - 3;
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(1.4f);
            stroke.setColor(ACCENT);
            c.drawRoundRect(new RectF(31.8f, iconY - 4.2f, 38.2f, iconY + 4.2f), 1.5f, 1.5f, stroke);
            fill.setColor(ACCENT);
            c.drawCircle(35, iconY + 2.8f, 1.1f, fill);
            txt.setColor(LABEL_COLOR);
            txt.setTextSize(8);
            c.drawText(phone, 46, cy, txt);
        }

        // ── SALARY SLIP title (right block) ──
        txt.setColor(INK);
        txt.setTextSize(17);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        txt.setTextAlign(Paint.Align.CENTER);
        float titleX = 453.81f;
        c.drawText("SALARY SLIP", titleX, 50, txt);

        // The badge is 108 points wide and 16 tall, centred on titleX (453.81 ± 54).
        RectF monthBox = new RectF(399.81f, 62, 507.81f, 78);

        // ── FOR THE MONTH OF badge ──
        stroke.setColor(ACCENT);
        stroke.setStrokeWidth(1.2f);
        // Accent lines run from 16 points right of the divider to 4 points before the badge, and
        // from 4 points after the badge to 559, which is 8 points inside the right edge.
        c.drawLine(356.62f, monthBox.centerY(), monthBox.left - 4, monthBox.centerY(), stroke);
        c.drawLine(monthBox.right + 4, monthBox.centerY(), 559, monthBox.centerY(), stroke);
        fill.setColor(ACCENT);
        c.drawRoundRect(monthBox, 8, 8, fill);
        txt.setColor(Color.WHITE);
        txt.setTextSize(7.5f);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // A baseline 2.8 below the badge centre places the 7.5-point text roughly in the middle of
        // the 16-point badge.
        c.drawText("FOR THE MONTH OF", titleX, monthBox.centerY() + 2.8f, txt);

        // ── Month name ──
        String mname = d.monthTitle.toUpperCase(Locale.US);
        txt.setColor(ACCENT);
        txt.setTextSize(14);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        c.drawText(mname, titleX, 100, txt);
        // The width is measured with the 14-point bold paint, so the rules below frame the name
        // exactly as drawn.
        float mnameW = txt.measureText(mname);

        float lPad = 8;
        float ruleY = 96;
        // Each side rule is half the space the name leaves in the 226.38-point block, minus 22,
        // and never shorter than 18. A name 80 points wide gives (226.38 − 80) / 2 − 22 = 51.19; a
        // name 150 wide would give 16.19, which is raised to 18.
        float lgap = (226.38f - mnameW) / 2f - 22;
        if (lgap < 18) lgap = 18;
        stroke.setColor(ACCENT);
        stroke.setStrokeWidth(1.3f);
        float mnHalf = mnameW / 2f;
        // The rules sit 8 points from the name on each side at y 96, just above the name's
        // baseline at 100, and end in 2.2-point dots.
        float leftEnd = titleX - mnHalf - lPad;
        float rightStart = titleX + mnHalf + lPad;
        float leftStart = leftEnd - lgap;
        c.drawLine(leftStart, ruleY, leftEnd, ruleY, stroke);
        float rightEnd = rightStart + lgap;
        c.drawLine(rightStart, ruleY, rightEnd, ruleY, stroke);
        fill.setColor(ACCENT);
        c.drawCircle(leftStart, ruleY, 2.2f, fill);
        c.drawCircle(rightEnd, ruleY, 2.2f, fill);
        // Later drawing assumes left alignment unless it sets otherwise.
        txt.setTextAlign(Paint.Align.LEFT);

        // ── 2-COLUMN LAYOUT ──
        // Top horizontal divider
        stroke.setColor(RULE);
        stroke.setStrokeWidth(1.2f);
        c.drawLine(28, 128, 567, 128, stroke);

        // ── LEFT CARD: Employee Details / RIGHT CARD: Attendance Summary ──
        RectF empCard = new RectF(28, 138, 292.5f, 274);
        RectF payCard = new RectF(302.5f, 138, 567, 274);
        drawCard(c, fill, stroke, empCard);
        drawCard(c, fill, stroke, payCard);

        // Faint person silhouette in the employee card's corner
        float wmX = empCard.right - 36, wmY = empCard.bottom - 10;
        fill.setColor(Color.parseColor("#F3F4F6"));
        c.drawCircle(wmX, wmY - 19.76f, 9.360001f, fill);
        c.drawOval(new RectF(wmX - 14.56f, wmY - 6.24f, wmX + 14.56f, 11.44f + wmY), fill);

        // EMPLOYEE DETAILS header (with person icon)
        float wx = empCard.left + 14, wy = empCard.top + 16;
        fill.setColor(ACCENT);
        c.drawCircle(wx, wy - 2.5f, 2.6f, fill);
        c.drawOval(new RectF(wx - 4.5f, wy + 0.8f, wx + 4.5f, wy + 6.5f), fill);
        txt.setColor(ACCENT);
        txt.setTextSize(9);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        txt.setTextAlign(Paint.Align.LEFT);
        c.drawText("EMPLOYEE DETAILS", empCard.left + 26, empCard.top + 19, txt);

        // Rows start 38 points below the card top and step down 12 points each: label at x 40,
        // colon at 124, value at 132. The eighth row lands at 260, inside the card's bottom at
        // 274.
        float rowY = empCard.top + 38;
        float lxL = empCard.left + 12, lxC = 96 + empCard.left, lxV = empCard.left + 104;
        EmployeeBlock emp = d.employee;
        // Blank or absent fields show as empty values; bank name and account number are always
        // empty.
        List<Pair<String, String>> empRows = CollectionsKt.listOf(new Pair[]{
                new Pair<>("Employee Name", StringsKt.isBlank(emp.name) ? "" : emp.name),
                new Pair<>("Employee ID", emp.code != null && !StringsKt.isBlank(emp.code) ? emp.code : ""),
                new Pair<>("Designation", emp.designation != null && !StringsKt.isBlank(emp.designation) ? emp.designation : ""),
                new Pair<>("Department", emp.department != null && !StringsKt.isBlank(emp.department) ? emp.department : ""),
                new Pair<>("Date of Joining", emp.dateOfJoining != null && !StringsKt.isBlank(emp.dateOfJoining) ? emp.dateOfJoining : ""),
                new Pair<>("Payment Mode", emp.paymentMode != null && !StringsKt.isBlank(emp.paymentMode) ? emp.paymentMode : ""),
                new Pair<>("Bank Name", ""),
                new Pair<>("Account Number", "")
        });
        for (Pair<String, String> row : empRows) {
            String label = row.getFirst();
            String value = row.getSecond();
            txt.setColor(VALUE_COLOR);
            txt.setTextSize(7.5f);
            txt.setTypeface(Typeface.DEFAULT);
            c.drawText(label, lxL, rowY, txt);
            txt.setColor(VALUE_COLOR);
            c.drawText(":", lxC, rowY, txt);
            txt.setColor(LABEL_COLOR);
            txt.setTextSize(8);
            txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            // Values are cut to 28 characters to stay inside the card.
            c.drawText(value.substring(0, Math.min(28, value.length())), lxV, rowY, txt);
            rowY += 12;
        }

        // ATTENDANCE SUMMARY header (with calendar icon)
        float wxR = payCard.left + 14, wyR = payCard.top + 16;
        stroke.setColor(ACCENT);
        stroke.setStrokeWidth(1.3f);
        stroke.setStyle(Paint.Style.STROKE);
        c.drawRoundRect(new RectF(wxR - 5, wyR - 4.5f, wxR + 5, wyR + 5f), 1.5f, 1.5f, stroke);
        c.drawLine(wxR - 5, wyR - 1.2f, wxR + 5, wyR - 1.2f, stroke);
        fill.setColor(ACCENT);
        c.drawCircle(wxR - 2, wyR + 1.8f, 0.9f, fill);
        c.drawCircle(wxR + 2, wyR + 1.8f, 0.9f, fill);
        txt.setColor(ACCENT);
        txt.setTextSize(9);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        txt.setTextAlign(Paint.Align.LEFT);
        c.drawText("ATTENDANCE SUMMARY", payCard.left + 28, payCard.top + 19, txt);

        Attendance att = d.attendance;
        List<AttMetric> metrics = CollectionsKt.listOf(new AttMetric[]{
                new AttMetric("Working Days", att.workingDays, Color.parseColor("#374151"), CalendarMode.CALENDAR),
                new AttMetric("Present Days", att.presentDays, Color.parseColor("#15803D"), CalendarMode.PRESENT),
                new AttMetric("Leave Days", att.leaveDays, ACCENT, CalendarMode.LEAVE),
                new AttMetric("Absent Days", att.absentDays, Color.parseColor("#B91C1C"), CalendarMode.ABSENT),
                new AttMetric("Overtime (Hours)", att.overtimeHours, Color.parseColor("#B45309"), CalendarMode.OT)
        });
        // Five equal columns span the card minus 8 points on each side: (264.5 − 16) / 5 = 49.7
        // points each. Adding a metric narrows all of them.
        float cellW = (payCard.width() - 16) / metrics.size();
        float cellTop = payCard.top + 40;

        int i = 0;
        for (AttMetric m : metrics) {
            float cellOffset = i * cellW;
            // Column centres: the first is 302.5 + 8 + 24.85 = 335.35, and each later one is 49.7
            // further right.
            float cellCx = cellW / 2f + (payCard.left + 8 + cellOffset);
            String label = m.label;
            int clr = m.color;

            // Divider between columns
            if (i > 0) {
                stroke.setColor(RULE);
                stroke.setStrokeWidth(0.8f);
                float dx = payCard.left + 8 + cellOffset;
                c.drawLine(dx, cellTop - 2, dx, cellTop + 50, stroke);
            }

            // Icon drawing (simplified flat icons)
            float iy = cellTop + 6;
            CalendarMode iconType = m.icon;
            // Case numbers are looked up in EnumMappings by the icon's ordinal, and the comment on
            // each case names the icon it draws. The stroke style is already STROKE from the
            // header icon, so only the first case sets it again.
            switch (EnumMappings.$EnumSwitchMapping$0[iconType.ordinal()]) {
                case 1: // CALENDAR
                    stroke.setColor(clr); stroke.setStrokeWidth(1.3f);
                    stroke.setStyle(Paint.Style.STROKE);
                    c.drawRoundRect(new RectF(cellCx - 5, iy - 4.5f, cellCx + 5, iy + 5f), 1.5f, 1.5f, stroke);
                    c.drawLine(cellCx - 5, iy - 1.5f, cellCx + 5, iy - 1.5f, stroke);
                    fill.setColor(clr);
                    c.drawCircle(cellCx - 2, iy + 1.5f, 0.9f, fill);
                    c.drawCircle(cellCx + 2, iy + 1.5f, 0.9f, fill);
                    break;
                case 2: // PRESENT
                    stroke.setColor(clr); stroke.setStrokeWidth(1.3f);
                    c.drawRoundRect(new RectF(cellCx - 5, iy - 4.5f, cellCx + 5, iy + 5f), 1.5f, 1.5f, stroke);
                    c.drawLine(cellCx - 5, iy - 1.5f, cellCx + 5, iy - 1.5f, stroke);
                    stroke.setStrokeWidth(1.6f);
                    c.drawLine(cellCx - 2.2f, iy + 1.5f, cellCx - 0.3f, iy + 3.2f, stroke);
                    c.drawLine(cellCx - 0.3f, iy + 3.2f, cellCx + 3, iy - 0.5f, stroke);
                    break;
                case 3: // LEAVE
                    fill.setColor(clr);
                    c.drawCircle(cellCx, iy - 2.2f, 2.4f, fill);
                    c.drawOval(new RectF(cellCx - 4, iy + 0.5f, cellCx + 4, iy + 5.5f), fill);
                    break;
                case 4: // ABSENT
                    fill.setColor(clr);
                    c.drawCircle(cellCx, iy - 2.2f, 2.4f, fill);
                    c.drawOval(new RectF(cellCx - 4, iy + 0.5f, cellCx + 4, iy + 5.5f), fill);
                    fill.setColor(Color.WHITE);
                    c.drawCircle(cellCx + 2.8f, iy - 3.5f, 2.2f, fill);
                    fill.setColor(clr);
                    // A fresh paint draws the exclamation mark over the white notch, leaving txt's
                    // size and alignment untouched.
                    Paint exTxt = new Paint(Paint.ANTI_ALIAS_FLAG);
                    exTxt.setColor(fill.getColor()); exTxt.setTextSize(7);
                    exTxt.setLetterSpacing(0.04f); exTxt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    exTxt.setTextAlign(Paint.Align.CENTER);
                    c.drawText("!", cellCx + 2.8f, iy - 2.8f, exTxt);
                    break;
                case 5: // OT
                    stroke.setColor(clr); stroke.setStrokeWidth(1.4f);
                    c.drawCircle(cellCx, iy, 5, stroke);
                    c.drawLine(cellCx, iy, cellCx, iy - 2.8f, stroke);
                    c.drawLine(cellCx, iy, cellCx + 2.4f, iy + 1.2f, stroke);
                    break;
            }

            // Label (split over two lines at the first space)
            txt.setColor(VALUE_COLOR);
            txt.setTextSize(6.2f);
            txt.setTypeface(Typeface.DEFAULT);
            txt.setTextAlign(Paint.Align.CENTER);
            List<String> labelLines;
            // A label is split at its first space only (limit 2): "Overtime (Hours)" becomes
            // "Overtime" and "(Hours)", while a label without a space stays on one line. Lines sit
            // 7.5 points apart, starting at cellTop + 20.
            if (label.contains(" ")) {
                List<String> parts = StringsKt.split(label, new char[]{' '}, false, 2);
                labelLines = CollectionsKt.listOf(new String[]{parts.get(0), 1 < parts.size() ? parts.get(1) : ""});
            } else {
                labelLines = CollectionsKt.listOf(label);
            }
            float ly = cellTop + 20;
            for (String line : labelLines) {
                c.drawText(line, cellCx, ly, txt);
                ly += 7.5f;
            }

            // Value
            txt.setColor(LABEL_COLOR);
            txt.setTextSize(12);
            txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            // m.value is drawn as given, in 12-point bold; nothing here formats it.
            c.drawText(m.value, cellCx, cellTop + 50, txt);

            i++;
        }
        txt.setTextAlign(Paint.Align.LEFT);

        // ── Leave note ──
        String leaveNote = att.leaveNote != null && !StringsKt.isBlank(att.leaveNote) ? att.leaveNote : "( Leave Details: — )";
        fill.setColor(HEADER_COLOR);
        // The note strip is inset 10 points inside the card and sits between 26 and 8 points above
        // the card's bottom.
        RectF noteRect = new RectF(payCard.left + 10, payCard.bottom - 26, payCard.right - 10, payCard.bottom - 8);
        c.drawRoundRect(noteRect, 5, 5, fill);
        txt.setColor(Color.parseColor("#6B7280"));
        txt.setTextSize(6.8f);
        txt.setTypeface(Typeface.DEFAULT);
        txt.setTextAlign(Paint.Align.CENTER);
        String noteDisplay = leaveNote.startsWith("(") ? leaveNote : "( " + leaveNote + " )";
        c.drawText(noteDisplay.substring(0, Math.min(68, noteDisplay.length())), noteRect.centerX(), noteRect.centerY() + 2.2f, txt);
        txt.setTextAlign(Paint.Align.LEFT);

        // ── Earnings & Deductions tables ──
        int eRows = Math.max(d.earnings.size(), d.deductions.size());
        float tableH = (eRows < 1 ? 1 : eRows) * 19.5f + 24 + 26 + 6;
        float erb = 286 + tableH;
        drawAmountSection(c, fill, stroke, txt, new RectF(28, 286, 292.5f, erb),
                "EARNINGS", CurrencyHeaderMode.RUPEE_HEADER, d.earnings, "TOTAL EARNINGS", d.totalEarnings);
        drawAmountSection(c, fill, stroke, txt, new RectF(302.5f, 286, 567, erb),
                "DEDUCTIONS", CurrencyHeaderMode.BAG_HEADER, d.deductions, "TOTAL DEDUCTIONS", d.totalDeductions);
        // Everything below flows from the table bottom plus 10. In the 192.5 example, the net card
        // spans 488.5–576.5.
        float netTop = tableH + 10 + 286;

        // ── NET SALARY banner ──
        RectF netCard = new RectF(28, netTop, 567, 88 + netTop);
        fill.setColor(Color.WHITE);
        c.drawRoundRect(netCard, 10, 10, fill);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setColor(Color.parseColor("#93C5FD"));
        stroke.setStrokeWidth(1.5f);
        c.drawRoundRect(netCard, 10, 10, stroke);

        // Round badge left of the amount
        float ncx = 78, ncy = netCard.centerY();
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(activity.getColor(R.color.brand_orange_light));
        c.drawCircle(ncx, ncy, 22, fill);
        txt.setColor(activity.getColor(R.color.brand_orange));
        txt.setTextSize(23.099998f);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        txt.setTextAlign(Paint.Align.CENTER);
        // The baseline is moved by half of (ascent + descent), so the glyphs are centred
        // vertically on the badge rather than resting on its centre line.
        Paint.FontMetrics fmiN = txt.getFontMetrics();
        c.drawText("", ncx, ncy - (fmiN.ascent + fmiN.descent) / 2f, txt);
        txt.setTextAlign(Paint.Align.LEFT);

        // NET SALARY label
        txt.setColor(LABEL_COLOR);
        txt.setTextSize(8.5f);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        txt.setTextAlign(Paint.Align.CENTER);
        float netCx = 286.5f;
        c.drawText("NET SALARY (IN HAND)", netCx, netCard.top + 22, txt);

        // Net amount (accent, or the cancelled colour)
        String netStr = "" + AMOUNT_FORMAT.format(d.netAmount);
        int netColor = d.stampCancelled ? Color.parseColor("#B91C1C") : ACCENT;
        txt.setColor(netColor);
        txt.setTextSize(22);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        c.drawText(netStr, netCx, netCard.top + 46, txt);
        float nsW = txt.measureText(netStr);

        // Underline below amount
        stroke.setColor(RULE);
        stroke.setStrokeWidth(1);
        float ulY = netCard.top + 52;
        // The rule spans exactly the measured width of the amount, centred under it 6 points below
        // the baseline.
        c.drawLine(netCx - nsW / 2f, ulY, nsW / 2f + netCx, ulY, stroke);

        // Amount in words
        txt.setColor(LABEL_COLOR);
        txt.setTextSize(7.5f);
        txt.setTypeface(Typeface.DEFAULT);
        // The amount in words is trimmed to 345 points by truncateToWidth rather than wrapped.
        String wText = truncateToWidth(d.amountInWords, txt, 345);
        c.drawText(wText, netCx, netCard.top + 66, txt);
        txt.setTextAlign(Paint.Align.LEFT);

        // ── Official stamp ──
        String stampTxt = d.stampWord;
        // A blank stamp word falls back to the paid-stamp string, and the stamp's colour follows
        // stampCancelled.
        if (StringsKt.isBlank(stampTxt)) {
            stampTxt = activity.getString(R.string.employee_slip_stamp_paid);
        }
        int stampAccent = activity.getColor(
                d.stampCancelled ? R.color.employee_slip_cancel : R.color.employee_slip_pay);
        Bitmap stampBmp = null;
        try {
            // The bitmap's side in pixels is 100 × screen density, at least 200: density 2.0 gives
            // 200, 1.5 gives 150 raised to 200, and 3.0 gives 300. It is later scaled into a
            // 68-point square, so higher densities only add detail.
            int stampDp = MathKt.roundToInt(activity.getResources().getDisplayMetrics().density * 100f);
            if (stampDp < 200) stampDp = 200;
            EmployeeSlipStampView stampView = new EmployeeSlipStampView(activity, null);
            stampView.setStampWord(stampTxt);
            stampView.setCompanyName(org);
            stampView.setAccentColor(stampAccent);
            // Measuring and laying out the off-screen view at exactly stampDp × stampDp gives it a
            // size before draw paints it into the bitmap.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(stampDp, View.MeasureSpec.EXACTLY);
            stampView.measure(widthSpec, widthSpec);
            stampView.layout(0, 0, stampDp, stampDp);
            stampBmp = Bitmap.createBitmap(stampDp, stampDp, Bitmap.Config.ARGB_8888);
            Canvas stampCanvas = new Canvas(stampBmp);
            stampView.draw(stampCanvas);
        } catch (Throwable ignored) {
            // Stamp overlay is cosmetic; never fail the slip if it can't render.
            stampBmp = null;
        }
        if (stampBmp != null) {
            // Right side of the net-salary card.
            float stampY = netCard.centerY() - 34;
            // The 68-point square runs from x 471 to 539 and is centred vertically on the net
            // card.
            RectF stampRect = new RectF(471, stampY, 539, 68 + stampY);
            c.drawBitmap(stampBmp, null, stampRect, null);
            stampBmp.recycle();
        }

        // ── Payment details card ──
        float prTop = netCard.bottom + 10;
        RectF prCard = new RectF(28, prTop, 567, 92 + prTop);
        fill.setColor(Color.WHITE);
        c.drawRoundRect(prCard, 8, 8, fill);
        stroke.setColor(RULE);
        stroke.setStrokeWidth(1.2f);
        c.drawRoundRect(prCard, 8, 8, stroke);

        PaymentBlock pay = d.payment;
        // Payment date and reference number are used as given; paidBy and remarks fall back to
        // empty when null.
        List<Pair<String, String>> prRows = CollectionsKt.listOf(new Pair[]{
                new Pair<>("Payment Date", pay.date),
                new Pair<>("Payment Ref. No.", pay.refNo),
                new Pair<>("Paid By", pay.paidBy == null ? "" : pay.paidBy),
                new Pair<>("Remarks", pay.remarks == null ? "" : pay.remarks)
        });
        float rY = prCard.top + 22;
        for (Pair<String, String> row : prRows) {
            txt.setColor(VALUE_COLOR);
            txt.setTextSize(7.5f);
            txt.setTypeface(Typeface.DEFAULT);
            txt.setTextAlign(Paint.Align.LEFT);
            c.drawText(row.getFirst(), 42, rY, txt);
            txt.setColor(VALUE_COLOR);
            c.drawText(":", 138, rY, txt);
            txt.setColor(LABEL_COLOR);
            txt.setTextSize(8.5f);
            txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            // Values are bold and trimmed to 401 points, so starting from x 152 they end by 553,
            // inside the card's right edge at 567.
            String valStr = truncateToWidth(row.getSecond(), txt, 401);
            c.drawText(valStr, 152, rY, txt);
            rY += 16.5f;
        }

        // ── FOOTER ──
        // The disclaimer never sits higher than just above the branding card.
        float fY = prCard.bottom + 10;
        // The disclaimer goes at whichever is lower on the page: 10 points below the payment card,
        // or 729. With the default 7-row tables the card ends at 678.5, and the resulting 688.5 is
        // raised to 729; longer tables push it further down.
        if (!(729f < fY)) fY = 729f;

        stroke.setStyle(Paint.Style.STROKE);
        fill.setStyle(Paint.Style.FILL);
        String disc = !StringsKt.isBlank(d.disclaimer) ? d.disclaimer : "This is a computer generated salary slip and does not require any physical signature.";
        txt.setColor(VALUE_COLOR);
        txt.setTextSize(6.5f);
        txt.setTypeface(Typeface.DEFAULT);
        txt.setTextAlign(Paint.Align.CENTER);
        float disW = txt.measureText(disc);
        // The accent rule above the disclaimer is as wide as the text but at most 499 points; the
        // text itself is not trimmed.
        if (disW > PAGE_W - 96) disW = PAGE_W - 96;
        float disY = fY + 6;
        stroke.setColor(ACCENT);
        stroke.setStrokeWidth(1.2f);
        c.drawLine(PAGE_W / 2f - disW / 2f, disY, PAGE_W / 2f + disW / 2f, disY, stroke);
        c.drawText(disc, PAGE_W / 2f, disY + 12, txt);

        // ── Branding card ──
        RectF caroCard = new RectF(pad + 12, 747, PAGE_W - pad - 12, 823);
        fill.setColor(Color.parseColor("#FFF7ED"));
        fill.setAlpha(160);
        c.drawRoundRect(caroCard, 6, 6, fill);
        // Alpha is set back to 255 so the fill paint is opaque again for later use.
        fill.setAlpha(255);

        txt.setColor(VALUE_COLOR);
        txt.setTextSize(6.2f);
        txt.setTypeface(Typeface.DEFAULT);
        txt.setTextAlign(Paint.Align.CENTER);
        c.drawText("Powered by", PAGE_W / 2f, 755, txt);

        // Logo (try drawable, fallback to text)
        Bitmap logoBmp = null;
        // A failure while loading the logo leaves logoBmp null, which switches to the text
        // fallback below.
        try {
            android.content.res.Resources res = activity.getResources();
            logoBmp = BitmapFactory.decodeResource(res, R.drawable.caro_cushion_logo);
        } catch (Throwable ignored) {
        }
        float taglineY;
        if (logoBmp != null) {
            float logoH = 56;
            // The logo height is fixed at 56 and the width keeps the aspect ratio; a height under
            // 1 is treated as 1 to avoid dividing by zero. A 400×100 bitmap gives 400 × 0.56 = 224
            // points, centred on 297.5 (half the page width). Widths are capped at 527.
            float logoW = logoBmp.getWidth() * (logoH / (logoBmp.getHeight() < 1 ? 1 : logoBmp.getHeight()));
            if (logoW > 527) logoW = 527;
            float halfW = logoW / 2f;
            RectF logoRect = new RectF(297.5f - halfW, 753, halfW + 297.5f, 809);
            c.drawBitmap(logoBmp, null, logoRect, null);
            logoBmp.recycle();
            // The tagline's baseline follows the branding element: 810 below the logo, 803 below
            // the text fallback.
            taglineY = 810;
        } else {
            txt.setColor(TEXT_DARK_COLOR);
            txt.setTextSize(20);
            txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            c.drawText("ACME BILLING", PAGE_W / 2f, 795, txt);
            taglineY = 803;
        }

        txt.setColor(VALUE_COLOR);
        txt.setTextSize(6.2f);
        txt.setTypeface(Typeface.DEFAULT);
        c.drawText("Inventory & Billing Software", PAGE_W / 2f, taglineY, txt);
        txt.setTextAlign(Paint.Align.LEFT);

        // Drawn again as the last step, so the website text sits on top of the branding card and
        // anything else painted after the first call.
        drawWebsiteFooter(c, txt, slipRect);
        // The page must be finished before writeTo. The stream is closed by try-with-resources,
        // and an IOException leaves through rethrow as an unchecked throw.
        doc.finishPage(page);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            doc.writeTo(fos);
        } catch (IOException e) {
            throw rethrow(e);
        }
        doc.close();
    }

    /**
     * Fills the card white with 6-point corners and strokes its outline in RULE. It changes the
     * fill and stroke colours but keeps the stroke's width and style, so callers set those first.
     */
    public static void drawCard(Canvas c, Paint fill, Paint stroke, RectF card) {
        fill.setColor(Color.WHITE);
        c.drawRoundRect(card, 6, 6, fill);
        stroke.setColor(RULE);
        c.drawRoundRect(card, 6, 6, stroke);
    }

    /**
     * Draws a small single-colour icon centred at (cx, cy), with the shape chosen by type's
     * declaration position; adding or reordering the enum's constants changes which shape each
     * type gets. It leaves stroke at 1.2 points in STROKE style and fill in FILL style, both in
     * color. r affects only the text size in case 0.
     */
    public static void drawTypeIcon(Canvas c, Paint fill, Paint stroke,
                                    float cx, float cy, CurrencyHeaderMode type, int color, float r) {
        stroke.setColor(color);
        stroke.setStrokeWidth(1.2f);
        stroke.setStyle(Paint.Style.STROKE);
        fill.setColor(color);
        fill.setStyle(Paint.Style.FILL);
        // Shapes are keyed by the icon type's declaration order.
        switch (type.ordinal()) {
            case 0: {
                Paint t = new Paint(Paint.ANTI_ALIAS_FLAG);
                t.setColor(color);
                t.setTextSize(r + 2);
                t.setLetterSpacing(0.04f);
                t.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                t.setTextAlign(Paint.Align.CENTER);
                c.drawText("", cx, cy + 3.5f, t);
                break;
            }
            // A rounded body with two short handle strokes above it.
            case 1:
                c.drawRoundRect(new RectF(cx - 3.5f, cy - 2, cx + 3.5f, cy + 4), 1.5f, 1.5f, stroke);
                c.drawLine(cx - 2, cy - 2, cx - 1, cy - 4, stroke);
                c.drawLine(cx + 2, cy - 2, cx + 1, cy - 4, stroke);
                break;
            // A rounded rectangle crossed by a stripe just above its middle.
            case 2:
                c.drawRoundRect(new RectF(cx - 4, cy - 3.5f, 4 + cx, cy + 3.5f), 1.2f, 1.2f, stroke);
                c.drawLine(cx - 4, cy - 1, 4 + cx, cy - 1, stroke);
                break;
            // A house outline: a pointed roof over a square base.
            case 3: {
                Path house = new Path();
                house.moveTo(cx, cy - 4);
                house.lineTo(cx + 4, cy - 0.5f);
                house.lineTo(cx + 4, cy + 3.5f);
                house.lineTo(cx - 4, cy + 3.5f);
                house.lineTo(cx - 4, cy - 0.5f);
                house.close();
                c.drawPath(house, stroke);
                break;
            }
            // A wide rounded body over two small circles.
            case 4:
                c.drawRoundRect(new RectF(cx - 4.5f, cy - 1.5f, cx + 4.5f, cy + 2.5f), 1.5f, 1.5f, stroke);
                c.drawCircle(cx - 2.2f, cy + 2.5f, 1.3f, stroke);
                c.drawCircle(cx + 2.2f, cy + 2.5f, 1.3f, stroke);
                break;
            // Cases 5 and 6 share the same shape: a rounded sheet with two short lines.
            case 5:
            case 6:
                c.drawRoundRect(new RectF(cx - 3.5f, cy - 4, cx + 3.5f, cy + 4), 1, 1, stroke);
                c.drawLine(cx - 1.8f, cy - 1.5f, cx + 1.8f, cy - 1.5f, stroke);
                c.drawLine(cx - 1.8f, cy + 0.5f, cx + 1.8f, cy + 0.5f, stroke);
                break;
            // A clock face with two hands.
            case 7:
                c.drawCircle(cx, cy, 4, stroke);
                c.drawLine(cx, cy, cx, cy - 2.2f, stroke);
                c.drawLine(cx, cy, cx + 2, cy + 1, stroke);
                break;
            case 8:
                c.drawCircle(cx, cy, 4, stroke);
                drawCenteredText(c, "", cx, cy + 2.5f, 6, color);
                break;
            // A filled head-and-shoulders figure; case 13 draws the same shape.
            case 9:
                c.drawCircle(cx, cy - 1.8f, 2, fill);
                c.drawOval(new RectF(cx - 3.5f, 0.8f + cy, cx + 3.5f, cy + 4.5f), fill);
                break;
            case 10:
                c.drawCircle(cx, cy, 4, stroke);
                drawCenteredText(c, "+", cx, cy + 2.8f, 8, color);
                break;
            case 11: {
                Path triangle = new Path();
                triangle.moveTo(cx, cy - 4);
                triangle.lineTo(cx + 4, cy + 3.5f);
                triangle.lineTo(cx - 4, cy + 3.5f);
                triangle.close();
                c.drawPath(triangle, stroke);
                break;
            }
            // A rounded sheet with a check mark.
            case 12:
                c.drawRoundRect(new RectF(cx - 3.5f, cy - 4, cx + 3.5f, 4 + cy), 1, 1, stroke);
                c.drawLine(cx - 1.5f, cy - 0.5f, cx - 0.2f, cy + 1.5f, stroke);
                c.drawLine(cx - 0.2f, cy + 1.5f, cx + 2, cy - 1.5f, stroke);
                break;
            case 13:
                c.drawCircle(cx, cy - 1.8f, 2, fill);
                c.drawOval(new RectF(cx - 3.5f, cy + 0.8f, cx + 3.5f, cy + 4.5f), fill);
                break;
            case 14:
                drawCenteredText(c, "", cx, cy + 2.8f, 8, color);
                break;
        }
        // Leaves fill in FILL style for the caller.
        fill.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds a new paint on each call, so text drawn here never changes the caller's paints. y is
     * the baseline, not the vertical centre.
     */
    public static void drawCenteredText(Canvas c, String s, float cx, float baseline,
                                        float size, int color) {
        Paint t = new Paint(Paint.ANTI_ALIAS_FLAG);
        t.setColor(color);
        t.setTextSize(size);
        t.setLetterSpacing(0.04f);
        t.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        t.setTextAlign(Paint.Align.CENTER);
        c.drawText(s, cx, baseline, t);
    }

    /**
     * Draws one table card: an accent header with an icon, the title and the amount heading, then
     * one 19.5-point row per item starting at card.top + 24, and a total strip in the last 26
     * points. The card's height comes from the caller; writeSalarySlipPdf sizes it with the same
     * 19.5, 24 and 26 values, and a shorter card would let rows overlap the total.
     */
    public static void drawAmountSection(Canvas c, Paint fill, Paint stroke, Paint txt,
            RectF card, String title, CurrencyHeaderMode type, List<LineItem> items,
            String totalLabel, double totalValue) {
        float rowH = 19.5f;
        // widget counts the rows drawn so far. It sets each row's top and decides whether a
        // divider follows.
        int widget = 0;
        float ry;

        // ── Card background ──
        drawCard(c, fill, stroke, card);

        // ── Accent header bar (lower corners squared off) ──
        fill.setColor(ACCENT);
        RectF headerBar = new RectF(card.left, card.top, card.right, card.top + 24);
        c.drawRoundRect(headerBar, 6, 6, fill);
        // A plain rect painted over the lower 14 points squares off the bar's bottom corners, so
        // only its top corners stay round.
        c.drawRect(card.left, card.top + 10, card.right, card.top + 24, fill);

        // Section-type circle icon
        fill.setColor(Color.WHITE);
        c.drawCircle(card.left + 14, card.top + 12, 7, fill);
        // The white disc behind the header icon keeps the accent-coloured icon visible on the
        // accent bar.
        drawTypeIcon(c, fill, stroke, card.left + 14, card.top + 12, type, ACCENT, 5.5f);

        txt.setColor(Color.WHITE);
        txt.setTextSize(8.5f);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        txt.setTextAlign(Paint.Align.LEFT);
        c.drawText(title, card.left + 26, card.top + 15.5f, txt);

        // "AMOUNT (₹)" column header
        txt.setTextAlign(Paint.Align.RIGHT);
        txt.setTextSize(7);
        c.drawText("AMOUNT (₹)", card.right - 8, card.top + 15.5f, txt);
        txt.setTextAlign(Paint.Align.LEFT);

        // ── Items (one blank row when there are none) ──
        List<LineItem> displayItems = items;
        // An empty list draws a single placeholder row with no amount, matching the one row
        // writeSalarySlipPdf reserves for it.
        if (displayItems.isEmpty()) {
            displayItems = CollectionsKt.listOf(new LineItem("", null));
        }
        for (LineItem item : displayItems) {
            ry = card.top + 24 + widget * rowH;
            // Circle icon background
            fill.setColor(HEADER_COLOR);
            // The row centre is 9.75 points below the row top, half of the 19.5-point height; text
            // baselines sit 2.5 points lower.
            c.drawCircle(card.left + 14, ry + 9.75f, 6.5f, fill);
            drawTypeIcon(c, fill, stroke, card.left + 14, ry + 9.75f, item.icon, ACCENT, 5);

            // Label
            txt.setColor(LABEL_COLOR);
            txt.setTextSize(7.5f);
            txt.setTypeface(Typeface.DEFAULT);
            c.drawText(item.label, card.left + 26, ry + 9.75f + 2.5f, txt);

            // Amount (right-aligned)
            txt.setTextAlign(Paint.Align.RIGHT);
            txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            String valStr = "";
            // The amount cell is blank when the amount is null, or when showDashWhenZero is set
            // and the amount is within 0.009 of zero. Otherwise it is formatted to two decimals.
            if (item.amount != null && !(item.showDashWhenZero && Math.abs(item.amount) < 0.009)) {
                valStr = AMOUNT_FORMAT.format(item.amount.doubleValue());
            }
            c.drawText(valStr, card.right - 8, ry + 9.75f + 2.5f, txt);
            txt.setTextAlign(Paint.Align.LEFT);

            // Divider between items
            if (widget < displayItems.size() - 1) {
                stroke.setColor(RULE);
                stroke.setStrokeWidth(0.7f);
                c.drawLine(card.left + 8, ry + rowH, card.right - 8, ry + rowH, stroke);
            }
            widget++;
        }

        // ── Total footer ──
        float footTop = card.bottom - 26;
        fill.setColor(HEADER_COLOR);
        c.drawRect(card.left + 1, footTop, card.right - 1, card.bottom - 1, fill);
        RectF footPath = new RectF(card.left + 1, footTop - 4, card.right - 1, card.bottom - 1);
        // Rounded bottom corners
        c.drawRoundRect(footPath, 5, 5, fill);
        // White gap above the total strip
        fill.setColor(Color.WHITE);
        c.drawRect(card.left + 1, footTop - 4, card.right - 1, footTop, fill);
        fill.setColor(HEADER_COLOR);
        c.drawRect(card.left + 1, footTop, card.right - 1, card.bottom - 6, fill);

        txt.setColor(TEXT_DARK_COLOR);
        txt.setTextSize(8);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        c.drawText(totalLabel, card.left + 10, card.bottom - 10, txt);

        txt.setTextAlign(Paint.Align.RIGHT);
        // totalValue is formatted exactly as passed. This method does not add up the items, and
        // nothing checks that the total matches the rows.
        String totalStr = "" + AMOUNT_FORMAT.format(totalValue);
        c.drawText(totalStr, card.right - 8, card.bottom - 10, txt);
        txt.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Centres the website text horizontally on card and vertically on card's bottom edge. Ascent
     * is negative and descent positive, so bottom − (ascent + descent)/2 places the middle of the
     * glyphs on the edge. It sets txt's colour, size and bold typeface, and leaves the alignment
     * at LEFT.
     */
    public static void drawWebsiteFooter(Canvas c, Paint txt, RectF card) {
        txt.setColor(ACCENT);
        txt.setTextSize(8);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        txt.setTextAlign(Paint.Align.CENTER);
        String brand = "www.acmebilling.example";
        Paint.FontMetrics fm = txt.getFontMetrics();
        float centerY = card.bottom - (fm.ascent + fm.descent) / 2f;
        c.drawText(brand, card.centerX(), centerY, txt);
        txt.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Returns text unchanged when it fits in maxWidth. Otherwise it drops characters from the end,
     * measuring each shorter prefix plus the ellipsis until one fits, and returns empty if none
     * does. Each step measures again, so the cost is one measurement per removed character.
     */
    public static String truncateToWidth(String text, Paint paint, float maxWidth) {
        if (paint.measureText(text) <= maxWidth) return text;
        String ellipsis = "";
        int length;
        for (length = text.length();
             length > 0 && paint.measureText(text.substring(0, length) + ellipsis) > maxWidth;
             length--) {
        }
        // Reached when even a single character plus the ellipsis is wider than maxWidth.
        if (length <= 0) return "";
        return text.substring(0, length) + ellipsis;
    }

    /** Builds the label/value rows of a payment slip and hands them to {@link EmployeeSlipPdf}. */
    public static void createPaymentSlip(BaseActivity activity, File outPdf,
            String orgNameBold, String employeeName, String orgPhone,
            String paymentNumber, String paymentTypeLabel, String paymentDateLabel,
            String accountName, String payeeName,
            double payAmount, Double payAmountWords, Double advanceAdjusted,
            boolean cancelled, String stampOverride) {

        // The labels come from EmployeeSlipPdf and are reused for the row names, the amount label
        // and the paid badge. A null advance counts as 0.
        ReportLabels ll = EmployeeSlipPdf.buildSlipLabels(activity);
        double adv = advanceAdjusted != null ? advanceAdjusted : 0;
        // Rows are collected in a builder and frozen by build. The payment number, date and mode
        // rows always appear, with blank values shown as empty.
        List retailLines = CollectionsKt.createListBuilder();
        retailLines.add(new PdfField(ll.payNo, StringsKt.isBlank(paymentNumber) ? "" : paymentNumber));
        retailLines.add(new PdfField(ll.date, StringsKt.isBlank(paymentDateLabel) ? "" : paymentDateLabel));
        retailLines.add(new PdfField(ll.mode, !StringsKt.isBlank(accountName) ? accountName : ""));
        // The paid-by row is added only for a non-blank payee.
        if (payeeName != null && !StringsKt.isBlank(payeeName)) {
            retailLines.add(new PdfField(ll.paidBy, payeeName));
        }

        // The salary-amount and advance rows are added only when their values exceed 0.009, and
        // both are formatted as en-IN currency.
        if (payAmountWords != null && payAmountWords > 0.009) {
            String label = activity.getString(R.string.employee_slip_label_salary_amount);
            String val = NumberFormat.getCurrencyInstance(INDIAN_LOCALE).format(payAmountWords.doubleValue());
            retailLines.add(new PdfField(label, val));
        }
        if (adv > 0.009) {
            String advLabel = activity.getString(R.string.employee_slip_label_advance_adjusted);
            retailLines.add(new PdfField(advLabel, NumberFormat.getCurrencyInstance(INDIAN_LOCALE).format(adv)));
        }
        List rows = CollectionsKt.build(retailLines);

        // Any payment type whose lower-case form contains "advance" counts as an advance;
        // paymentTypeLabel must not be null.
        boolean roleAdvance = paymentTypeLabel.toLowerCase(Locale.US).contains("advance");
        // With a positive advance the amount is labelled as paid now; otherwise it gets the plain
        // amount-paid label.
        String amountLabel = adv > 0.009
                ? activity.getString(R.string.employee_slip_label_paid_now) : ll.amountPaid;
        // A non-blank override always wins. Otherwise cancelled takes precedence over advance, and
        // paid is the default; the badge below follows the same order but has no override.
        String stamp = (stampOverride == null || StringsKt.isBlank(stampOverride))
                ? (cancelled
                        ? activity.getString(R.string.employee_slip_stamp_cancelled)
                        : roleAdvance
                                ? activity.getString(R.string.employee_slip_stamp_advance)
                                : activity.getString(R.string.employee_slip_stamp_paid))
                : stampOverride;
        String badge = cancelled
                ? activity.getString(R.string.employee_badge_cancelled)
                : roleAdvance
                        ? activity.getString(com.my.carocushion.R.string.employee_badge_advance)
                        : ll.statusPaid;
        // A blank payment number is passed as null, and orgNameBold is passed twice.
        EmployeeSlipPdf.writeSlipPdf(activity, outPdf, orgNameBold, orgPhone,
                !StringsKt.isBlank(paymentNumber) ? paymentNumber : null, employeeName, paymentTypeLabel,
                rows, amountLabel, payAmount, badge, true, stamp, cancelled, orgNameBold, ll);
    }

    // Lets the I/O failure propagate without a checked-exception declaration.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the unchecked cast lets a checked
        // exception such as IOException pass through without a throws clause. The method always
        // throws; its RuntimeException return type only lets callers write throw rethrow(e), so
        // the compiler sees that path end.
        throw (T) thrown;
    }
}
