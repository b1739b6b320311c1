/*
 * Paints the blocks of the employee performance report onto a caller-owned PDF Canvas at fixed
 * page coordinates, and builds the strings and legend entries those blocks show. Every draw method
 * reconfigures the Paint objects it is handed (colour, size, typeface, alignment) rather than
 * trusting earlier state, and several put text alignment back to LEFT on exit. drawLegend lays out
 * its colour strip and then two drawSignature blocks, drawNotes returns the next free Y so the
 * caller can stack content below, and collectReportNotes yields at most four lines, matching the
 * four drawNotes draws.
 */
package com.my.carocushion.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.my.carocushion.R;
import com.my.carocushion.data.response.EmployeePerformanceLegendItem;
import com.my.carocushion.data.response.EmployeePerformanceReport;
import com.my.carocushion.ui.EmployeeDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

/**
 * Drawing helpers for the employee performance PDF report.
 *
 * 00. Constants                         — navy, textDark, accentOrange, etc.
 * 01. Icon Drawing                      — drawTintedIcon
 * 02. Status Badge                      — drawStatusBadge
 * 03. Legend                            — drawLegend
 * 04. Notes Section                     — drawNotes
 * 05. Signature                         — drawSignature
 * 06. Footer (Website + Powered By)     — drawWebsiteFooter, drawPoweredByFooter
 * 07. Text Helpers                      — createLegendItem, formatHoursAsHhMm, formatDecimal, dashIfBlank, collectReportNotes
 */
public abstract class PdfReportPainter {

    // ─── Constants ───────────────────────────────────────────────────────────────

    public static final int navy = Color.parseColor("#1E3A8A");
    public static final int textDark = Color.parseColor("#111827");
    public static final int textGray = Color.parseColor("#6B7280");
    public static final int borderGray = Color.parseColor("#D1D5DB");
    public static final int accentOrange = Color.parseColor("#F97316");
    public static final int accentOrangeDark = Color.parseColor("#EA580C");
    public static final int surfaceGray = Color.parseColor("#F3F4F6");
    public static final int green = Color.parseColor("#16A34A");
    public static final int red = Color.parseColor("#DC2626");
    public static final int amber = Color.parseColor("#CA8A04");
    public static final int blue = Color.parseColor("#2563EB");
    public static final int purple = Color.parseColor("#7C3AED");
    public static final int slateGray = Color.parseColor("#374151");


    // ── 01. Icon Drawing ─────────────────────────────────────────────────────────

    /**
     * Draws a drawable tinted to a single color, centred at (cx, cy).
     * Renders to a bitmap first, then draws that bitmap onto the canvas.
     */
    public static void drawTintedIcon(
            EmployeeDetailActivity activity,
            Canvas canvas,
            int drawableRes,
            float cx,
            float cy,
            float sizeDp,
            int tint
    ) {
        Drawable drawable = activity.getDrawable(drawableRes);
        if (drawable == null) return;

        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        Drawable tinted = drawable.mutate();
        if (tinted == null) return;
        tinted.setTint(tint);

        // The icon is rasterised at a fixed 128×128 pixels and then scaled into the target square,
        // so sizeDp is used directly as canvas units with no density conversion.
        int renderSize = 128;

        Bitmap bitmap = Bitmap.createBitmap(renderSize, renderSize, Bitmap.Config.ARGB_8888);

        Canvas tintedCanvas = new Canvas(bitmap);
        tinted.setBounds(0, 0, renderSize, renderSize);
        tinted.draw(tintedCanvas);

        // Centres a sizeDp square on (cx, cy); e.g. cx 100, cy 50, size 12 gives the box 94,44 to
        // 106,56.
        float half = sizeDp / 2f;
        RectF dst = new RectF(cx - half, cy - half, cx + half, cy + half);
        canvas.drawBitmap(bitmap, null, dst, null);
        bitmap.recycle();
    }


    // ── 02. Status Badge ─────────────────────────────────────────────────────────

    /** Draws a small filled rounded badge with a status code (P, A, L, OT, H, WO) centered at (cx,cy). */
    public static void drawStatusBadge(
            float cx,
            float cy,
            Canvas canvas,
            Paint fillPaint,
            Paint codePaint,
            String code
    ) {
        int color;
        // Upper-casing with Locale.US keeps matching independent of the device language, so "ot"
        // still matches "OT"; the code is drawn as passed, and unknown codes get textGray.
        switch (code.toUpperCase(Locale.US)) {
            case "P":
                color = green;
                break;
            case "A":
                color = red;
                break;
            case "L":
                color = amber;
                break;
            case "WO":
                color = blue;
                break;
            case "H":
                color = purple;
                break;
            case "OT":
                color = accentOrangeDark;
                break;
            default:
                color = textGray;
                break;
        }

        fillPaint.setColor(color);

        // Two-letter codes get a wider badge and smaller text; e.g. "OT" at (50, 20) fills x 42.5
        // to 57.5 and y 14.8 to 25.2.
        float w = (code.length() > 1 ? 15f : 11.5f);
        float bh = 10.4f;
        RectF badge = new RectF(cx - w / 2, cy - bh / 2, cx + w / 2, cy + bh / 2);
        canvas.drawRoundRect(badge, 2.2f, 2.2f, fillPaint);

        codePaint.setTextSize(code.length() > 1 ? 5.2f : 5.8f);
        codePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        codePaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(code, cx, cy + 2.1f, codePaint);
    }



    // ── 03. Legend ───────────────────────────────────────────────────────────────

    /**
     * Draws the compact colour-code legend strip followed by the two signature blocks.
     *
     * @param canvas     PDF canvas.
     * @param fillPaint  Reused fill paint.
     * @param linePaint  Reused stroke paint for signatures.
     * @param textPaint  Reused text paint.
     * @param codePaint  Badge code paint.
     * @param y          Top of the legend strip.
     * @param items      Legend entries to draw.
     */
    public static void drawLegend(
            Canvas canvas,
            Paint fillPaint,
            Paint linePaint,
            Paint textPaint,
            Paint codePaint,
            float y,
            List<EmployeePerformanceLegendItem> items
    ) {
        float legendY = y + 24f;
        float leftEdge = 28f;
        float verifiedLeft = 570f;

        // Divider lines before the signature blocks
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(borderGray);
        bgPaint.setStrokeWidth(1f);
        // The separators run from y+4 to y+44 at x 562 and 688, bracketing the first signature
        // block (x 570 to 688); the second block starts at 696.
        canvas.drawLine(verifiedLeft - 8f, y + 4f, verifiedLeft - 8f, y + 48f - 4f, bgPaint);
        canvas.drawLine(verifiedLeft + 118f, y + 4f, verifiedLeft + 118f, y + 48f - 4f, bgPaint);

        textPaint.setColor(textDark);
        textPaint.setTextSize(7f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("Legend :", leftEdge, legendY + 2f, textPaint);

        float cursorX = leftEdge + textPaint.measureText("Legend :") + 8f;

        for (EmployeePerformanceLegendItem item : items) {
            int colorInt;
            try {
                // A missing colour becomes the textGray hex, and a string Color.parseColor rejects
                // is caught and also falls back to textGray, so one bad entry does not stop the
                // legend.
                String hex = item.getColor() != null ? item.getColor() : "#6B7280";
                colorInt = Color.parseColor(hex);
            } catch (Throwable ignored) {
                colorInt = textGray;
            }
            String code = item.getCode() != null ? item.getCode() : "";
            float w = (code.length() > 1 ? 15f : 11f);

            // Filled badge
            fillPaint.setColor(colorInt);
            RectF badge = new RectF(cursorX, legendY - 6f, cursorX + w, legendY + 4f);
            canvas.drawRoundRect(badge, 2f, 2f, fillPaint);

            // Badge code text
            codePaint.setTextSize(code.length() > 1 ? 5f : 5.5f);
            codePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            codePaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(code, cursorX + w / 2, legendY + 1.5f, codePaint);

            // Meaning text
            String meaning = item.getLabel() != null ? item.getLabel() : "";
            textPaint.setColor(slateGray);
            textPaint.setTextSize(6.2f);
            textPaint.setTypeface(Typeface.DEFAULT);
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(meaning, cursorX + w + 3f, legendY + 1.5f, textPaint);

            // Entries form one unwrapped row: the cursor moves by badge width, a 3-unit gap, the
            // label width measured with the label's own settings, then 7 more; e.g. a one-letter
            // code with a 20-unit label advances 41.
            cursorX += textPaint.measureText(meaning) + w + 10f;
        }

        // Both signature blocks share the strip's top y and sit 126 apart; drawSignature
        // reconfigures textPaint itself, so the label state left by the loop does not leak into
        // them.
        drawSignature(verifiedLeft, y, canvas, textPaint, linePaint, "HR Department");
        drawSignature(verifiedLeft + 126f, y, canvas, textPaint, linePaint, "Verified By (Manager)");
    }


    // ── 04. Notes Section ────────────────────────────────────────────────────────

    /** Draws notes bullets; long lines wrap to a second line. Returns next Y. */
    public static float drawNotes(
            Canvas canvas,
            Paint textPaint,
            float y,
            List<String> notes
    ) {
        // An empty list draws nothing, not even the heading, and hands back y unchanged.
        if (notes.isEmpty()) return y;

        textPaint.setColor(textDark);
        textPaint.setTextSize(6.5f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("Notes", 28f, y + 8f, textPaint);

        textPaint.setColor(textGray);
        textPaint.setTextSize(6.5f);
        textPaint.setTypeface(Typeface.DEFAULT);
        float currentY = y + 18f;

        // Only the first four notes are tried, and drawing stops once a baseline would pass 464,
        // checked both per note and per line.
        for (String note : CollectionsKt.take(notes, 4)) {
            if (currentY > 464f) break;
            String withBullet = "\u2022  " + note;

            Iterable<String> lines;
            // 772 is the widest a line may be; starting at x 28 it ends by x 800. A bullet that
            // fits is drawn as one line.
            if (textPaint.measureText(withBullet) <= 772f) {
                lines = CollectionsKt.listOf(withBullet);
            } else {
                List<String> wrapped = new ArrayList<>();
                List<String> words = StringsKt.split(withBullet, new char[]{' '}, false, 0);
                String line = "";
                for (String word : words) {
                    // Greedy fill: each word is appended while the line still measures within 772,
                    // and the first word that overflows closes the line and starts the next. A
                    // single word wider than 772 is kept whole on its own line.
                    String test = (line.isEmpty()) ? word : line + " " + word;
                    if (textPaint.measureText(test) <= 772f) {
                        line = test;
                    } else {
                        if (!line.isEmpty()) {
                            wrapped.add(line);
                            // At the second closed line the loop stops and clears the pending
                            // text, so a note yields at most two lines and words past them are not
                            // drawn.
                            if (wrapped.size() >= 2) { line = ""; break; }
                        }
                        line = word;
                    }
                }
                if (!line.isEmpty() && wrapped.size() < 2) {
                    wrapped.add(line);
                } else if (!wrapped.isEmpty() && !line.isEmpty()) {
                    String last = CollectionsKt.last(wrapped);
                    while (last.length() > 4 && textPaint.measureText(last + "…") > 772f) {
                        // Shorten, then strip trailing whitespace
                        String shortened = StringsKt.dropLast(last, 1);
                        int end = shortened.length();
                        while (end > 0 && CharsKt.isWhitespace(shortened.charAt(end - 1))) {
                            end--;
                        }
                        last = shortened.substring(0, end);
                    }
                    wrapped.set(CollectionsKt.getLastIndex(wrapped), last + "…");
                }
                lines = wrapped;
            }

            // Lines advance 10 units each and bullets get 2 more between them; e.g. from y 400, a
            // two-line note is drawn at 418 and 428 and leaves currentY at 440.
            for (String l : lines) {
                if (currentY > 464f) break;
                canvas.drawText(l, 28f, currentY, textPaint);
                currentY += 10f;
            }
            currentY += 2f; // between bullets
        }

        return currentY;
    }


    // ── 05. Signature ────────────────────────────────────────────────────────────

    /** Draws a compact signature block: label above the line, optional name + designation below. */
    public static void drawSignature(
            float x,
            float y,
            Canvas canvas,
            Paint textPaint,
            Paint linePaint,
            String label
    ) {
        // Blocks are 118 wide, so the centre is x+59; e.g. x 570 gives a centre of 629.
        float sigCx = x + 59f;

        // Label above the line
        textPaint.setColor(slateGray);
        textPaint.setTextSize(6.5f);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, sigCx, y + 11f, textPaint);

        // Name above the line
        if (!StringsKt.isBlank("")) {
            textPaint.setColor(textDark);
            textPaint.setTextSize(11f);
            textPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
            canvas.drawText(StringsKt.take("", 22), sigCx, y + 26f, textPaint);
        }

        // Signature line
        float lineY = y + 30f;
        // STROKE style and a 1-unit width are set on every call because linePaint is shared; the
        // line runs 42 either side of the centre, e.g. 587 to 671 at y+30.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(borderGray);
        linePaint.setStrokeWidth(1f);
        canvas.drawLine(sigCx - 42f, lineY, sigCx + 42f, lineY, linePaint);

        // Designation below the line
        float belowY = y + 42f;
        if (!StringsKt.isBlank("")) {
            textPaint.setColor(slateGray);
            textPaint.setTextSize(6.5f);
            textPaint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(StringsKt.take("", 24), sigCx, belowY, textPaint);
        }

        // Alignment goes back to LEFT so later users of the shared textPaint get left-aligned text
        // again.
        textPaint.setTextAlign(Paint.Align.LEFT);
    }


    // ── 06. Footer ───────────────────────────────────────────────────────────────
    public static void drawWebsiteFooter(Canvas canvas, Paint textPaint, RectF panel) {
        textPaint.setColor(accentOrange);
        textPaint.setTextSize(8f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Offsetting by half of (ascent + descent), where ascent is negative, puts the vertical
        // middle of the glyphs on panel.bottom; e.g. ascent -7 and descent 2 put the baseline 2.5
        // below the panel's bottom edge.
        float baseline = panel.bottom - (fm.ascent + fm.descent) / 2f;
        canvas.drawText("www.sample-vendor.example", panel.centerX(), baseline, textPaint);

        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Draws the footer panel:
     *   - "Powered by" label
     *   - App logo bitmap (decoded from resources)
     *   - the app name as text when the logo can't be loaded
     *   - "Inventory & Billing Software" sub-label
     */
    public static void drawPoweredByFooter(
            EmployeeDetailActivity activity,
            Canvas canvas,
            Paint fillPaint,
            Paint textPaint,
            String appName
    ) {

        // ── Website panel ────────────────────────────────────────────────────────
        float websitePanelY = 520f;
        // The tinted panel spans x 28 to 814 and y 520 to 576, behind the label, logo and
        // sub-label drawn next.
        float websitePanelH = 56f;
        float websitePanelLeft = 28f;
        float websitePanelRight = 814f;

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#FFF7ED"));
        // setColor also sets alpha from the colour, so the 160 alpha must come after it; restoring
        // 255 afterwards keeps later fills opaque.
        fillPaint.setAlpha(160);
        RectF websitePanel = new RectF(websitePanelLeft, websitePanelY, websitePanelRight, websitePanelY + websitePanelH);
        canvas.drawRoundRect(websitePanel, 6f, 6f, fillPaint);
        fillPaint.setAlpha(255);


        // ── "Powered by" label ───────────────────────────────────────────────────
        float poweredY = 528f;
        textPaint.setColor(textGray);
        textPaint.setTextSize(6.2f);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 421 is the midpoint of 28 and 814, so every footer item centres on the panel; the CENTER
        // alignment set above also carries over to the fallback text and sub-label.
        float footerCx = 421f;
        canvas.drawText("Powered by", footerCx, poweredY, textPaint);


        // ── App logo ─────────────────────────────────────────────────────────────
        float logoY = 526f;
        float logoH = 40f;
        Bitmap logo;
        try {
            // Decoding errors are caught, and a null result also sends drawing to the text
            // fallback.
            logo = BitmapFactory.decodeResource(activity.getResources(), R.drawable.caro_cushion_logo);
        } catch (Throwable t) {
            logo = null;
        }

        if (logo != null) {
            int height = logo.getHeight();
            // Scales the logo to a 40-unit height, treating a zero height as 1; e.g. a 300×100
            // bitmap scales by 0.4 to 120 wide and fills x 361 to 481, y 526 to 566, with the
            // sub-label then at 567. Widths over 774 are capped.
            float scale = logoH / (height >= 1 ? height : 1);
            float logoW = logo.getWidth() * scale;
            float maxLogoW = 774f;
            if (logoW > maxLogoW) logoW = maxLogoW;
            RectF logoDst = new RectF(footerCx - logoW / 2, logoY, footerCx + logoW / 2, logoY + logoH);

            canvas.drawBitmap(logo, null, logoDst, null);
            logo.recycle();
            logoY = logoY + logoH + 1f;
        } else {
            // Fallback: plain text logo if bitmap unavailable
            textPaint.setColor(accentOrange);
            textPaint.setTextSize(12f);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            String logoText = StringsKt.isBlank(appName) ? "SAMPLE VENDOR" : appName;
            // With a blank app name a fixed vendor name is drawn instead, at baseline 556, and the
            // sub-label then sits at 564.
            canvas.drawText(logoText, footerCx, logoY + 30f, textPaint);
            logoY = logoY + 38f;
        }


        // ── "Inventory & Billing Software" sub-label ─────────────────────────────
        textPaint.setColor(textGray);
        textPaint.setTextSize(6.2f);
        textPaint.setTypeface(Typeface.DEFAULT);
        canvas.drawText("Inventory & Billing Software", footerCx, logoY, textPaint);

        textPaint.setTextAlign(Paint.Align.LEFT);
    }


    // ── 07. Text Helpers ─────────────────────────────────────────────────────────

    /** Builds a legend entry whose colour is written as #RRGGBB. */
    public static EmployeePerformanceLegendItem createLegendItem(
            int colorRes,
            String code,
            String label
    ) {
        // Treats the int as a packed ARGB colour and masks off the alpha byte before writing six
        // upper-case hex digits; e.g. 0xFF16A34A becomes "#16A34A", which drawLegend later parses
        // back.
        String hex = String.format("#%06X", 0xFFFFFF & colorRes);
        return new EmployeePerformanceLegendItem(code, label, hex);
    }

    /** Converts a decimal-hours value to a valid HH:MM string, e.g. 8.5 → "08:30". */
    public static String formatHoursAsHhMm(Double decimalHours) {
        double safe = (decimalHours != null ? decimalHours : 0.0) * 60;
        // A null value counts as 0 hours; NaN minutes cannot be rounded, so they throw instead of
        // returning a time.
        if (Double.isNaN(safe)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Values past the int range saturate instead of overflowing, then Math.round takes the
        // nearest minute.
        int safeMinutes = safe > Integer.MAX_VALUE ? Integer.MAX_VALUE
                : safe < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) Math.round(safe);
        // Negative totals show as 00:00; e.g. 1.999 hours gives 119.94 minutes, rounded to 120,
        // "02:00". Hours above 99 print with more digits.
        int clamped = Math.max(0, safeMinutes);
        return String.format(Locale.US, "%02d:%02d", clamped / 60, clamped % 60);
    }

    /** Formats a double without unnecessary decimal places, e.g. 8.0 → "8", 8.5 → "8.5". */
    public static String formatDecimal(Double value) {
        double safe = (value != null ? value : 0.0);
        int whole = (int) safe;
        // Null counts as 0; the cast truncates toward zero, and a value within 0.01 of that whole
        // number prints without decimals, e.g. 8.004 gives "8", 8.46 gives "8.5" and -2.003 gives
        // "-2".
        if (Math.abs(safe - whole) < 0.01) return String.valueOf(whole);
        return String.format(Locale.US, "%.1f", safe);
    }

    /** Returns "-" when the string is null, blank, or a dash variant. */
    public static String dashIfBlank(String value) {
        // Null becomes empty; otherwise surrounding whitespace is trimmed and non-dash input
        // returns trimmed, e.g. " 12 " gives "12".
        String trimmed = value != null ? StringsKt.trim(value).toString() : "";
        if (trimmed.length() == 0 || trimmed.equals("—") || trimmed.equals("–") || trimmed.equals("--")) {
            return "-";
        }
        // Strings made only of hyphens/dashes count as blank too
        boolean isDashOnly = true;
        // Any text made only of hyphens, em dashes and en dashes, such as "-–-", also collapses to
        // a single "-".
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (c != '-' && c != '—' && c != '–') {
                isDashOnly = false;
                break;
            }
        }
        if (isDashOnly) return "-";
        return trimmed;
    }

    /**
     * Returns up to four report notes: the report's own notes, topped up with punch-attendance,
     * salary-period and scheduled-duty lines when fewer than three exist. Lines mentioning
     * status codes are left out of the topped-up result.
     */
    public static List<String> collectReportNotes(EmployeePerformanceReport report) {
        // Own notes are trimmed and blanks dropped; duplicates stay until the final distinct step.
        List<String> existing = new ArrayList<>();
        for (String n : report.getNotes()) {
            String trimmed = StringsKt.trim(n).toString();
            if (!StringsKt.isBlank(trimmed)) existing.add(trimmed);
        }
        // Three or more own notes skip the built-in lines and the "Status codes" filter, returning
        // the first four as they are.
        if (existing.size() >= 3)
            return CollectionsKt.take(existing, 4);

        // A blank scheduled timing counts as absent; only then is a summary built from check-in
        // and duty-end times, and only when both are non-blank.
        String scheduledSummary = report.getScheduledTiming();
        if (scheduledSummary != null && StringsKt.isBlank(scheduledSummary))
            scheduledSummary = null;
        if (scheduledSummary == null) {
            String ci = report.getCheckInTime();
            if (ci != null && StringsKt.isBlank(ci)) ci = null;
            String dt = report.getDutyEndTime();
            if (dt != null && StringsKt.isBlank(dt)) dt = null;
            Integer breakMin = report.getBreakDurationMinutes();
            Double hrs = report.getDailyWorkingHours();
            if (ci != null && dt != null) {
                StringBuilder sb = new StringBuilder();
                // E.g. "09:00", "18:00", break 30 and 8.5 hours give "09:00 – 18:00 · Break 30 min
                // · Daily working hours 8.50"; break and hours are each optional.
                sb.append(ci + " \u2013 " + dt);
                if (breakMin != null) sb.append(" \u00B7 Break " + breakMin + " min");
                if (hrs != null) sb.append(" \u00B7 Daily working hours " + String.format(Locale.US, "%.2f", hrs));
                scheduledSummary = sb.toString();
            }
        }

        List<String> derived = CollectionsKt.createListBuilder();
        // Only Boolean.TRUE counts as enabled; null or false picks the not-enabled wording.
        derived.add(
                Intrinsics.areEqual(report.getPunchAttendanceEnabled(), Boolean.TRUE)
                        ? "Punch attendance is enabled \u2014 IN / OUT columns reflect recorded punch times on working days."
                        : "Punch attendance is not enabled \u2014 IN / OUT columns show scheduled duty times on working days."
        );
        derived.add("Days outside the salary period (and future dates) are marked with a dash (-).");
        if (scheduledSummary != null && !StringsKt.isBlank(scheduledSummary))
            derived.add("Scheduled duty: " + scheduledSummary + ".");
        List<String> builtIn = CollectionsKt.build(derived);

        ArrayList<String> out = new ArrayList<>();
        snippetLoop:
        for (String line : builtIn) {
            if (!existing.isEmpty()) {
                for (String prev : existing) {
                    // A built-in line equal to an own note, ignoring case, is skipped.
                    if (StringsKt.equals(prev, line, true)) continue snippetLoop;
                }
            }
            out.add(line);
        }
        // Own notes come first, so with two own notes and three built-ins the four-item cut drops
        // the scheduled-duty line.
        List<String> combined = CollectionsKt.plus(existing, out);
        List<String> filtered = new ArrayList<>();
        for (String line : combined) {
            // Lines containing "Status codes" in any case are removed, whether own or built-in;
            // distinct then keeps the first of exact, case-sensitive repeats.
            if (!StringsKt.contains(line, "Status codes", true)) filtered.add(line);
        }
        return CollectionsKt.take(CollectionsKt.distinct(filtered), 4);
    }

}
