/*
 * Renders a single-page employee pay slip as a PDF file and spells money amounts in Indian-style
 * words. writeSlipPdf draws top to bottom onto one PdfDocument page canvas: header band, a details
 * card whose height is precomputed from the field count and note, an amount block with an optional
 * stamp bitmap, signature lines and footer; then it finishes the page and streams it to the
 * destination. amountInWords rounds to paise, splits the rupees into crore, lakh, thousand and
 * remainder groups, and spells each through twoDigitWords and threeDigitWords. buildSlipLabels
 * gathers localized captions into the ReportLabels that writeSlipPdf reads.
 */
package com.my.carocushion.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfDocument;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.my.carocushion.R;
import com.my.carocushion.ui.BaseActivity;
import com.my.carocushion.ui.widgets.EmployeeSlipStampView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.List;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

/**
 * Employee slip PDF renderer: draws the receipt-style layout (orange gradient
 * header, details card, amount block, optional round
 * {@link com.my.carocushion.ui.widgets.EmployeeSlipStampView}-rendered stamp,
 * signature lines and footer) on a single A4 page with PdfDocument.
 */
public abstract class EmployeeSlipPdf {

    // ── Palette ─────────────────────────────────────────────────────────────
    private static final int COLOR_ACCENT = Color.parseColor("#FF9F43");
    private static final int COLOR_ACCENT_LIGHT = Color.parseColor("#E9A04E");
    private static final int COLOR_TEXT_PRIMARY = Color.parseColor("#1C1C1E");
    private static final int COLOR_TEXT_SECONDARY = Color.parseColor("#6B7280");
    private static final int COLOR_TEXT_TERTIARY = Color.parseColor("#9CA3AF");
    private static final int COLOR_CARD_SEPARATOR = Color.parseColor("#EFEFF4");
    private static final int COLOR_STROKE = Color.parseColor("#E9E9EF");
    private static final int COLOR_SIGNATURE_LINE = Color.parseColor("#D8D8DE");
    private static final int COLOR_SUCCESS = Color.parseColor("#059669");
    private static final int COLOR_DANGER = Color.parseColor("#DC2626");
    private static final int COLOR_BADGE_SUCCESS_BG = Color.parseColor("#E7F7F0");
    private static final int COLOR_BADGE_DANGER_BG = Color.parseColor("#FEE2E2");

    // ── A4 @ 72pt/in ────────────────────────────────────────────────────────
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int M = 40;                   // margin
    /**
     * 515 points: the usable width between the margins, used to cap the ellipsized company name,
     * the footer rule and the logo width.
     */
    private static final int CONTENT_W = PAGE_WIDTH - 2 * M;
    /**
     * Height of the gradient band; the details card starts at y = 118, so it overlaps the band's
     * lower 34 points.
     */
    private static final int HEADER_H = 152;

    public static final Locale INDIA_LOCALE = new Locale("en", "IN");
    /**
     * Shared en-IN currency formatter used only for the large amount figure; the spelled-out line
     * comes from amountInWords.
     */
    public static final NumberFormat CURRENCY_FORMAT = NumberFormat.getCurrencyInstance(INDIA_LOCALE);

    /**
     * Indexed directly by a value 1–19; slot 0 is empty so a zero unit adds nothing, and
     * threeDigitWords also uses this table for the hundreds digit.
     */
    public static final String[] ONES_WORDS = {
            "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine",
            "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen",
            "Seventeen", "Eighteen", "Nineteen"
    };
    /**
     * Indexed by the tens digit 2–9; the first two slots are placeholders because values under 20
     * are looked up in ONES_WORDS.
     */
    public static final String[] TENS_WORDS = {
            "", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"
    };

    /**
     * Spells out an amount in Indian numbering (crore, lakh, thousand) as
     * rupees and paise, e.g. "One Thousand Rupees and Fifty Paise Only".
     */
    public static String amountInWords(double amount) {
        // Works in whole paise: scaling by 100 and rounding turns 1234567.5 into 123456750, so
        // fractions of a paisa are resolved before any splitting.
        double scaled = amount * 100;
        if (Double.isNaN(scaled)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        long total = Math.round(scaled);
        // Zero, negative and tiny amounts such as 0.004 (0.4 paise, rounds to 0) all end here.
        if (total <= 0) return "Zero Rupees Only";

        // For 123456750 paise: main = 1234567 rupees and paise = 50.
        long main = total / 100;
        int paise = (int) (total % 100);

        ArrayList<String> parts = new ArrayList<>();
        // Peels off Indian groups: 1234567 gives crore 0, lakh 12, thousand 34 and rest 567. After
        // the modulo steps lakh and thousand are at most 99, while crore has no upper bound, which
        // is why it is spelled with threeDigitWords.
        int crore = (int) (main / 10_000_000L);
        main %= 10_000_000L;
        int lakh = (int) (main / 100_000L);
        main %= 100_000L;
        int thousand = (int) (main / 1_000L);
        int rest = (int) (main % 1_000L);

        // Empty groups are skipped, so 100005 rupees reads "One Lakh Five" with no Thousand part;
        // the worked example yields "Twelve Lakh Thirty Four Thousand Five Hundred Sixty Seven".
        if (crore > 0) parts.add(threeDigitWords(crore) + " Crore");
        if (lakh > 0) parts.add(twoDigitWords(lakh) + " Lakh");
        if (thousand > 0) parts.add(twoDigitWords(thousand) + " Thousand");
        if (rest > 0) parts.add(threeDigitWords(rest));

        StringBuilder sb = new StringBuilder();
        // When the rupee part is zero (0.5 gives 50 paise) nothing is added here, and the result
        // is "Fifty Paise Only" with no "and".
        if (!parts.isEmpty()) {
            // A limit of -1 means no truncation, so the "..." argument never appears; groups are
            // joined by single spaces.
            sb.append(CollectionsKt.joinToString(parts, " ", "", "", -1, "...", null));
            sb.append(" Rupees");
        }
        if (paise > 0) {
            if (sb.length() > 0) sb.append(" and ");
            sb.append(twoDigitWords(paise)).append(" Paise");
        }
        return StringsKt.trim(sb.append(" Only").toString()).toString();
    }

    /**
     * Expects 1–99: 45 gives "Forty Five", 40 gives "Forty", 13 comes straight from ONES_WORDS;
     * zero or negative yields an empty string.
     */
    public static String twoDigitWords(int n) {
        if (n <= 0) return "";
        if (n < 20) return ONES_WORDS[n];
        int tensIdx = n / 10;
        int onesIdx = n % 10;
        if (onesIdx == 0) return TENS_WORDS[tensIdx];
        return TENS_WORDS[tensIdx] + " " + ONES_WORDS[onesIdx];
    }

    /**
     * Handles 1–999 by splitting off the hundreds digit: 305 gives "Three Hundred Five", 120 gives
     * "One Hundred Twenty", 300 gives "Three Hundred" with no trailing space.
     */
    public static String threeDigitWords(int n) {
        if (n <= 0) return "";
        int hundreds = n / 100;
        int remainder = n % 100;
        StringBuilder sb = new StringBuilder();
        if (hundreds > 0) {
            sb.append(ONES_WORDS[hundreds]).append(" Hundred");
            if (remainder > 0) sb.append(" ");
        }
        if (remainder > 0) sb.append(twoDigitWords(remainder));
        return sb.toString();
    }

    /**
     * Shortens text with a trailing ellipsis so it fits the width as measured with this paint's
     * size; a zero or negative width returns the text untouched instead of collapsing it.
     */
    public static String ellipsize(String text, TextPaint paint, float width) {
        if (width <= 0) return text;
        CharSequence out = TextUtils.ellipsize(text, paint, width, TextUtils.TruncateAt.END);
        return out.toString();
    }

    /** Builds {@link ReportLabels} for a slip in the currently selected language. */
    public static ReportLabels buildSlipLabels(BaseActivity activity) {
        // Each string resolves through the activity's resources, so the labels follow the
        // activity's current locale.
        String employee = activity.getString(R.string.employee_slip_label_employee);
        String date = activity.getString(R.string.employee_slip_label_date);
        String period = activity.getString(R.string.employee_slip_label_period);
        String leaveDays = activity.getString(R.string.employee_slip_label_leave_days);
        String presentDays = activity.getString(R.string.employee_slip_label_present_days);
        String payNo = activity.getString(R.string.employee_slip_label_pay_no);
        String type = activity.getString(R.string.employee_slip_label_type);
        String mode = activity.getString(R.string.employee_slip_label_mode);
        String paidBy = activity.getString(R.string.employee_slip_label_paid_by);
        String amountPaidHeader = activity.getString(R.string.employee_slip_amount_paid);
        String amountEarnedHeader = activity.getString(R.string.employee_slip_amount_earned);
        String statusPaid = activity.getString(R.string.employee_slip_status_paid);
        String statusEarned = activity.getString(R.string.employee_slip_status_earned);
        String amountInWords = activity.getString(R.string.employee_slip_amount_words);
        String receivedBy = activity.getString(R.string.employee_slip_received_by);
        String authorisedSignatory = activity.getString(R.string.employee_slip_authorised);
        String footer = activity.getString(R.string.employee_slip_system_generated);
        String generatedOn = activity.getString(R.string.employee_slip_generated_on);
        String poweredBy = activity.getString(R.string.employee_slip_powered_by);
        // Arguments are positional and must stay in the ReportLabels constructor's order;
        // writeSlipPdf reads amountInWords, receivedBy, authorisedSignatory, footerNote and
        // generatedOn from the result.
        return new ReportLabels(employee, date, period, leaveDays, presentDays, payNo, type,
                mode, paidBy, amountPaidHeader, amountEarnedHeader, statusPaid, statusEarned,
                amountInWords, receivedBy, authorisedSignatory, footer, generatedOn, poweredBy);
    }

    /**
     * Renders and writes a single employee slip to {@code destination}.
     * @param headerLabel      small uppercase line above the company name
     * @param headerBadge      optional pill text, {@code null} or blank hides it
     * @param fields           ordered details rows, laid out two-per-line
     * @param amountLabel      caption above the amount
     * @param amountValue      shown formatted as INR and in words
     * @param statusText       text of the status pill
     * @param showStamp        whether to embed the round status stamp
     * @param stampWordOverride stamp text (blank => derived from {@code deductionStyle})
     * @param deductionStyle   renders as a deduction slip (red accent, CANCELLED default stamp)
     * @param stampSubtitle    company name on the stamp, {@code null} uses {@code companyName}
     * @param labels           slip labels, in the currently selected language
     */
    public static void writeSlipPdf(BaseActivity activity, File destination,
                                    String companyName, String headerLabel, String headerBadge,
                                    String employeeName, String employeeNote,
                                    List fields, String amountLabel, double amountValue,
                                    String statusText, boolean showStamp, String stampWordOverride,
                                    boolean deductionStyle, String stampSubtitle,
                                    ReportLabels labels) {
        // Creates missing parent directories so the FileOutputStream at the end can open the file;
        // a bare file name has no parent and skips this step.
        File parent = destination.getParentFile();
        if (parent != null) parent.mkdirs();
        PdfDocument document = new PdfDocument();
        // One A4 page numbered 1; everything below draws on this page's canvas until finishPage.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        Canvas c = page.getCanvas();

        // 1. Background gradient header.
        Paint headerFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The gradient runs diagonally from the top-left corner to the band's bottom-right; CLAMP
        // holds the end colours beyond that line.
        LinearGradient gradient = new LinearGradient(0, 0, PAGE_WIDTH, HEADER_H,
                COLOR_ACCENT, COLOR_ACCENT_LIGHT, Shader.TileMode.CLAMP);
        headerFill.setShader(gradient);
        c.drawRect(0, 0, PAGE_WIDTH, HEADER_H, headerFill);
        // Decorative translucent circles.
        c.save();
        // The clip stops the circles, which extend past the band (the second reaches y 176), from
        // spilling onto the page; restore removes it before anything else is drawn.
        c.clipRect(0, 0, PAGE_WIDTH, HEADER_H);
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        circle.setColor(Color.parseColor("#26FFFFFF"));
        c.drawCircle(PAGE_WIDTH - 60f, 8f, 78f, circle);
        c.drawCircle(PAGE_WIDTH - 138f, HEADER_H - 20f, 44f, circle);
        c.restore();

        // 2. Header text, start to end on x = M.
        TextPaint brandCaption = createTextPaint(9.5f, Color.parseColor("#D9FFFFFF"), true);
        brandCaption.setLetterSpacing(0.18f);
        TextPaint companyPaint = createTextPaint(21f, Color.WHITE, true);
        // A blank company name falls back to a fixed placeholder so the header line is never
        // empty.
        String brand = StringsKt.isBlank(companyName) ? "Company" : companyName;
        c.drawText(headerLabel.toUpperCase(INDIA_LOCALE), M, 46f, brandCaption);
        c.drawText(ellipsize(brand, companyPaint, CONTENT_W), M, 76f, companyPaint);

        // 3. Header pill.
        if (headerBadge != null && !StringsKt.isBlank(headerBadge)) {
            TextPaint badgePaint = createTextPaint(10f, Color.WHITE, true);
            // The pill pads the text by 14 points on each side and spans y 88–110, just above the
            // card that starts at 118.
            float pillW = badgePaint.measureText(headerBadge) + 28f;
            RectF pill = new RectF(M, 88f, M + pillW, 110f);
            Paint pillFill = new Paint(Paint.ANTI_ALIAS_FLAG);
            pillFill.setColor(Color.parseColor("#33FFFFFF"));
            c.drawRoundRect(pill, 13f, 13f, pillFill);
            c.drawText(headerBadge, pill.left + 14f, pill.centerY() + 3.6f, badgePaint);
        }

        // 4. Details card.
        final int padH = 22;
        final int rowHeight = 44;
        final int rowGap = 4;
        // Two fields per row, rounded up: 5 fields need 3 rows, 0 fields need none.
        int rows = (int) Math.ceil(fields.size() / 2f);
        // A blank note counts as absent; the 4-point row gap then replaces the 20-point note
        // space.
        String subtitle = (employeeNote == null || StringsKt.isBlank(employeeNote)) ? null : employeeNote;
        float subtitleGap = subtitle != null ? 20f : (float) rowGap;
        float cardY = 118f;
        // The height mirrors the offsets used below: card top to grid is 22 + 12 + 17 + gap + 26,
        // then rows of 44, 2 points, the 92-point amount block and a 31-point bottom pad. For 6
        // fields and no note: 64 + 4 + 132 + 138 = 338, so the card spans y 118–456. Changing any
        // later offset needs this formula changed too.
        float cardH = 64f + subtitleGap + rows * rowHeight + 138f;
        RectF card = new RectF(M, cardY, PAGE_WIDTH - M, cardY + cardH);
        // Soft shadow behind card.
        RectF shadow = new RectF(card.left + 3, card.top + 5, card.right + 3, card.bottom + 6);
        // The shadow is offset right and down and drawn first, so the opaque card covers all but
        // its lower-right edge.
        Paint shadowFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowFill.setColor(Color.parseColor("#0F000000"));
        c.drawRoundRect(shadow, 16f, 16f, shadowFill);
        // Card fill + border.
        Paint cardFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Fill and border are separate passes so the 1-point stroke lands on top of the white
        // fill.
        cardFill.setColor(Color.WHITE);
        c.drawRoundRect(card, 16f, 16f, cardFill);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(1f);
        border.setColor(COLOR_STROKE);
        c.drawRoundRect(card, 16f, 16f, border);

        // 5. Name (+ note) and status pill.
        float innerX = card.left + padH;
        // innerW is 515 − 44 = 471 points, the width shared by the name line, separator, field
        // grid and amount block.
        float innerW = card.width() - 2 * padH;
        float nameBaseline = card.top + padH + 12f;
        TextPaint namePaint = createTextPaint(16f, COLOR_TEXT_PRIMARY, true);
        TextPaint notePaint = createTextPaint(10.5f, COLOR_TEXT_SECONDARY, false);
        // The 22-point pill is centred 12 points above the name baseline so it sits level with the
        // name text rather than below it.
        float badgeCy = nameBaseline - 12f;

        int statusFg = deductionStyle ? COLOR_DANGER : COLOR_SUCCESS;
        int statusBg = deductionStyle ? COLOR_BADGE_DANGER_BG : COLOR_BADGE_SUCCESS_BG;
        TextPaint statusPaint = createTextPaint(9.5f, statusFg, true);
        statusPaint.setLetterSpacing(0.08f);
        String statusUpper = statusText.toUpperCase(INDIA_LOCALE);
        // The extra 44 points leave room for the icon at +10, the text starting at +28 and 16
        // points after it; the pill is right-aligned to the card's inner edge.
        float statusW = statusPaint.measureText(statusUpper) + 44f;
        RectF statusRect = new RectF(card.right - padH - statusW, badgeCy - 11f,
                card.right - padH, badgeCy + 11f);
        Paint statusFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        statusFill.setColor(statusBg);
        c.drawRoundRect(statusRect, 11f, 11f, statusFill);
        // Deduction slips get a text cross; other slips get the check-circle drawable, tinted and
        // sized to 12 points.
        if (deductionStyle) {
            // "×" glyph drawn as text.
            TextPaint crossPaint = createTextPaint(11f, statusFg, true);
            crossPaint.setTextAlign(Paint.Align.CENTER);
            c.drawText("×", statusRect.left + 16f, statusRect.centerY() + 4f, crossPaint);
        } else {
            float cbx = statusRect.left + 10f, cby = statusRect.centerY() - 6f;
            Drawable check = ContextCompat.getDrawable(activity, R.drawable.ic_ms_check_circle_24);
            if (check != null) {
                // mutate gives this drawable its own state so setTint does not change other
                // drawables loaded from the same resource; a missing drawable leaves the pill
                // without an icon.
                Drawable tinted = check.mutate();
                if (tinted != null) {
                    tinted.setTint(statusFg);
                    tinted.setBounds((int) cbx, (int) cby, (int) (cbx + 12f), (int) (cby + 12f));
                    tinted.draw(c);
                }
            }
        }
        c.drawText(statusUpper, statusRect.left + 28f, statusRect.centerY() + 3.4f, statusPaint);

        // The name and note stop 16 points short of the status pill, so long names are ellipsized
        // instead of running under it.
        float nameMaxW = innerW - statusW - 16f;
        c.drawText(ellipsize(employeeName, namePaint, nameMaxW), innerX, nameBaseline, namePaint);
        if (subtitle != null) {
            c.drawText(ellipsize(subtitle, notePaint, nameMaxW), innerX, nameBaseline + 17f, notePaint);
        }
        // The same vertical step is taken whether or not a note was drawn: 17 points for the note
        // line plus subtitleGap, matching the card-height formula.
        float rowsTop = nameBaseline + 17f + subtitleGap;

        // 6. Separator.
        float sepY = rowsTop;
        Paint sepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sepPaint.setColor(COLOR_CARD_SEPARATOR);
        sepPaint.setStrokeWidth(1f);
        c.drawLine(innerX, sepY, card.right - padH, sepY, sepPaint);

        // 7. Fields, two per row.
        float gridY = sepY + 26f;
        // Each column is half the inner width less 16; the second column starts one column plus 16
        // to the right, so values are ellipsized before they reach it.
        float colW = innerW / 2f - 16f;
        Paint labelPaint = createTextPaint(8.5f, COLOR_TEXT_TERTIARY, true);
        labelPaint.setLetterSpacing(0.10f);
        TextPaint valuePaint = createTextPaint(11.5f, COLOR_TEXT_PRIMARY, true);
        int index = 0;
        for (Object item : fields) {
            PdfField f = (PdfField) item;
            int column = index % 2;
            int line = index / 2;
            float x = innerX + column * (colW + 16f);
            float y = gridY + line * rowHeight;
            // Label baseline at the row top and value 16 points under it, inside the 44-point row
            // height.
            c.drawText(f.label.toUpperCase(INDIA_LOCALE), x, y, labelPaint);
            c.drawText(ellipsize(f.value, valuePaint, colW), x, y + 16f, valuePaint);
            index++;
        }

        // 8. Amount block (tinted, accent left bar).
        float blockTop = gridY + rows * rowHeight + 2f;
        // Starts 2 points below the last row and is 92 points tall; both numbers are counted in
        // the card height.
        RectF block = new RectF(innerX, blockTop, card.right - padH, blockTop + 92f);
        Paint blockFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        blockFill.setColor(Color.parseColor("#FFF8F0"));
        c.drawRoundRect(block, 12f, 12f, blockFill);
        // Clipping to the rounded block lets a plain rectangle act as the 8-point left bar while
        // taking the block's rounded left corners; restore drops the clip before the text is
        // drawn.
        c.save();
        Path rc = new Path();
        rc.addRoundRect(block, 12f, 12f, Path.Direction.CW);
        c.clipPath(rc);
        Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
        bar.setColor(deductionStyle ? COLOR_DANGER : COLOR_ACCENT);
        c.drawRect(block.left, block.top, block.left + 8f, block.bottom, bar);
        c.restore();

        float amtX = block.left + 26f;
        // Reuses the field-label paint so this caption matches the grid labels.
        c.drawText(amountLabel.toUpperCase(INDIA_LOCALE), amtX, block.top + 26f, labelPaint);
        TextPaint amountPaint = createTextPaint(26f, deductionStyle ? COLOR_DANGER : COLOR_SUCCESS, true);
        c.drawText(CURRENCY_FORMAT.format(amountValue), amtX, block.top + 58f, amountPaint);
        TextPaint wordsPaint = createTextPaint(9.5f, COLOR_TEXT_SECONDARY, false);
        // Keep the "in words" line clear of the stamp.
        float stampReserve = showStamp ? (96f + 24f) : 0f;
        // Room for the words line is the block width less 40 and, with a stamp, less the 96-point
        // stamp plus 24 of spacing: 471 − 40 − 120 = 311 points.
        String rightFree = labels.amountInWords + ": " + amountInWords(amountValue);
        c.drawText(ellipsize(rightFree, wordsPaint, block.width() - 40 - stampReserve),
                amtX, block.top + 76f, wordsPaint);

        // 8b. Round status stamp, rendered from an offscreen EmployeeSlipStampView
        // into a bitmap that is then drawn into the amount block.
        if (showStamp) {
            // A blank override picks the word from deductionStyle, but the accent colour below is
            // chosen from the override text itself.
            float stampSize = 96f;
            String stampWord = StringsKt.isBlank(stampWordOverride) ? (deductionStyle ? "CANCELLED" : "PAID") : stampWordOverride;
            // ADVANCE uses orange; any other non-deduction line stays green.
            int stampAccent = deductionStyle
                    ? COLOR_DANGER
                    : (stampWordOverride.equalsIgnoreCase("ADVANCE")
                    ? Color.parseColor("#F97316")
                    : Color.parseColor("#059669"));
            // Any failure while building or drawing the offscreen view leaves stampBitmap null,
            // and the slip is written without a stamp.
            Bitmap stampBitmap;
            try {
                // At least 200 px so the stamp stays sharp when scaled onto the page.
                int targetPx = Math.max(200, MathKt.roundToInt(activity.getResources().getDisplayMetrics().density * 100f));
                // targetPx scales with screen density but never drops below 200: density 3 gives
                // 300, while density 1.5 gives 150, which is raised to 200.
                EmployeeSlipStampView stampView = new EmployeeSlipStampView(activity, null, 6);
                stampView.setStampWord(stampWord);
                stampView.setCompanyName(stampSubtitle != null ? stampSubtitle : companyName);
                stampView.setAccentColor(stampAccent);
                // measure and layout must run before draw so the view has a size; EXACTLY forces a
                // square of targetPx on both axes.
                int spec = View.MeasureSpec.makeMeasureSpec(targetPx, View.MeasureSpec.EXACTLY);
                stampView.measure(spec, spec);
                stampView.layout(0, 0, targetPx, targetPx);
                Bitmap sourceBitmap = Bitmap.createBitmap(targetPx, targetPx, Bitmap.Config.ARGB_8888);
                stampBitmap = sourceBitmap;
                stampView.draw(new Canvas(sourceBitmap));
            } catch (Throwable ignored) {
                stampBitmap = null;
            }
            if (stampBitmap != null) {
                // The stamp sits 10 points inside the block's right edge, centred vertically; at
                // 96 points it is 4 taller than the 92-point block, so it overhangs by 2 above and
                // below.
                float sx = block.right - 10 - stampSize;
                float sy = block.centerY() - stampSize / 2f;
                c.drawBitmap(stampBitmap, null, new RectF(sx, sy, sx + stampSize, sy + stampSize), null);
                // The bitmap is used for this one draw, so its pixel memory is released
                // immediately afterwards.
                if (!stampBitmap.isRecycled()) stampBitmap.recycle();
            }
        }

        // 9. Signature lines.
        float sigY = card.bottom + 44f;
        // Signature lines sit 44 points below the card, so their position moves with the card
        // height.
        Paint sigPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sigPaint.setColor(COLOR_SIGNATURE_LINE);
        sigPaint.setStrokeWidth(1f);
        TextPaint sigCaption = createTextPaint(9.5f, COLOR_TEXT_SECONDARY, false);
        float sigW = 150f;
        float leftLX = M;
        // The right line ends at the right margin; its caption is right-aligned to that end so it
        // lines up with the line whatever the text length.
        float rightLX = PAGE_WIDTH - M - sigW;
        c.drawLine(leftLX, sigY, leftLX + sigW, sigY, sigPaint);
        c.drawText(labels.receivedBy, leftLX, sigY + 15f, sigCaption);
        c.drawLine(rightLX, sigY, rightLX + sigW, sigY, sigPaint);
        Paint rightCaption = createTextPaint(9.5f, COLOR_TEXT_SECONDARY, false);
        rightCaption.setTextAlign(Paint.Align.RIGHT);
        c.drawText(labels.authorisedSignatory, rightLX + sigW, sigY + 15f, rightCaption);

        // 10. Footer.
        String footerLine = labels.footerNote;
        // A blank localized footer falls back to a fixed English sentence.
        if (StringsKt.isBlank(footerLine)) {
            footerLine = "This is a system generated slip and does not require any physical signature.";
        }
        TextPaint footPaint = createTextPaint(6.5f, COLOR_TEXT_SECONDARY, false);
        footPaint.setTextAlign(Paint.Align.CENTER);
        float cx = PAGE_WIDTH / 2f;
        // Half-width of the accent rule centred over the footer text: the text's own width capped
        // at 475 points, then halved.
        float fw = Math.min(footPaint.measureText(footerLine), CONTENT_W - 40f) / 2f;
        // Anchored to the page bottom (842 − 144 = 698) rather than to the card.
        float footerY = PAGE_HEIGHT - 144f;
        Paint footLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        footLinePaint.setColor(COLOR_ACCENT);
        footLinePaint.setStrokeWidth(1.2f);
        c.drawLine(cx - fw, footerY, cx + fw, footerY, footLinePaint);
        c.drawText(footerLine, cx, footerY + 12f, footPaint);
        // StringsKt.isBlank("") decides this branch; when it is true, the timestamp line is
        // formatted with labels.generatedOn as the pattern.
        String generatedOn = !StringsKt.isBlank("") ? "" :
                String.format(labels.generatedOn, new SimpleDateFormat("dd MMM yyyy, hh:mm a", INDIA_LOCALE).format(new Date()));
        c.drawText(generatedOn, cx, footerY + 22f, footPaint);

        float brandTop = footerY + 24f;
        float brandBot = footerY + 100f;
        // The brand box spans y 722–798 across the content width; setAlpha after setColor replaces
        // that colour's alpha with 160.
        RectF brandBox = new RectF(M, brandTop, PAGE_WIDTH - M, brandBot);
        Paint brandFill = new Paint(Paint.ANTI_ALIAS_FLAG);
        brandFill.setColor(Color.parseColor("#FFF7ED"));
        brandFill.setAlpha(160);
        c.drawRoundRect(brandBox, 6f, 6f, brandFill);

        TextPaint poweredPaint = createTextPaint(6.2f, COLOR_TEXT_SECONDARY, false);
        poweredPaint.setTextAlign(Paint.Align.CENTER);
        c.drawText("Powered by", cx, brandTop + 8f, poweredPaint);

        // Brand logo when it can be decoded, else a text wordmark.
        Bitmap logo;
        // decodeResource returns null when the resource cannot be decoded; that or any thrown
        // error leads to the text wordmark.
        try {
            logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.caro_cushion_logo);
        } catch (Throwable ignored) {
            logo = null;
        }
        float taglineY;
        if (logo != null && !logo.isRecycled()) {
            int logoH = 56;
            // Scales the logo to 56 points high, with Math.max guarding a zero height; the width
            // follows the aspect ratio but is capped at 503 points while the destination rect
            // stays 56 tall.
            float scale = logoH / (float) Math.max(1, logo.getHeight());
            float logoW = logo.getWidth() * scale;
            if (logoW > CONTENT_W - 12f) logoW = CONTENT_W - 12f;
            c.drawBitmap(logo, null, new RectF(cx - logoW / 2f, brandBox.top + 6f, cx + logoW / 2f, brandBox.top + 62f), null);
            if (!logo.isRecycled()) logo.recycle();
            // The tagline goes 1 point under the logo, or 10 points under the wordmark baseline in
            // the fallback.
            taglineY = brandBox.top + 63f;
        } else {
            Paint logoPaint = createTextPaint(14f, COLOR_ACCENT, true);
            logoPaint.setTextAlign(Paint.Align.CENTER);
            c.drawText("ACME SEATWORKS", cx, brandBox.top + 42f, logoPaint);
            taglineY = brandBox.top + 52f;
        }
        c.drawText("Inventory & Billing Software", cx, taglineY, poweredPaint);

        // The page must be finished before writeTo; try-with-resources closes the stream even when
        // writing fails.
        document.finishPage(page);
        try (FileOutputStream os = new FileOutputStream(destination)) {
            document.writeTo(os);
        } catch (IOException e) {
            // Propagate the I/O failure without declaring it.
            throw sneakyThrow(e);
        }
        document.close();
    }

    /**
     * Sizes are in points, which on a PdfDocument page canvas are the page's own units; bold picks
     * the default typeface's bold style.
     */
    public static TextPaint createTextPaint(float sizePt, int color, boolean bold) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(sizePt);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL));
        return paint;
    }

    /**
     * T is inferred at the call site and the cast is erased, so the original checked exception is
     * rethrown unchanged without a throws clause; the RuntimeException return type lets callers
     * write throw sneakyThrow(e) so the compiler sees that branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
