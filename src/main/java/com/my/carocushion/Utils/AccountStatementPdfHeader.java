/*
 * Paints the top band of an account statement page onto a Canvas: a gradient rectangle, two
 * translucent circles clipped to the band, then text lines whose layout depends on whether a GSTIN
 * or phone is present. ellipsizeText and createTextPaint are the shared helpers that keep each
 * line within a 515-wide slot and build anti-aliased paints. All coordinates are fixed, so the
 * band always covers x 0 to 595 and y 0 to 118 of the caller's canvas.
 */
package com.my.carocushion.Utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Locale;
import kotlin.collections.CollectionsKt;

public final class AccountStatementPdfHeader {
    /**
     * Used when upper-casing the eyebrow, so the result does not follow the device's default
     * locale.
     */
    public static final Locale INDIA_LOCALE = new Locale("en", "IN");

    public static void drawHeader(@NonNull Canvas canvas, @NonNull String companyName, @NonNull String title, @Nullable String periodLabel, boolean isContinuing, @Nullable String gstin, @Nullable String phone) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(companyName, "companyName");
        int orange = Color.parseColor("#FF9F43");
        int darkOrange = Color.parseColor("#E9A04E");
        String fallbackCompany = "Company";
        Paint headerBgPaint = new Paint(1);
        headerBgPaint.setShader(new LinearGradient(0.0f, 0.0f, 595.0f, 118.0f, orange, darkOrange, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, 595.0f, 118.0f, headerBgPaint);

        // Saving before clipRect and restoring after the circles keeps the clip from limiting
        // anything the caller draws later on this canvas.
        canvas.save();

        canvas.clipRect(0.0f, 0.0f, 595.0f, 118.0f);

        Paint paint2 = new Paint(1);

        paint2.setColor(Color.parseColor("#26FFFFFF"));

        canvas.drawCircle(535.0f, 8.0f, 78.0f, paint2);

        canvas.drawCircle(457.0f, 112.0f, 44.0f, paint2);
        canvas.restore();

        TextPaint eyebrowPaint = createTextPaint(9.5f, Color.parseColor("#D9FFFFFF"), true);
        eyebrowPaint.setLetterSpacing(0.18f);

        // The colour -1 is the ARGB int 0xFFFFFFFF, opaque white.
        TextPaint titlePaint = createTextPaint(21.0f, -1, true);

        TextPaint gstinPaint = createTextPaint(12.0f, Color.parseColor("#F5FFFFFF"), true);

        TextPaint contactPaint = createTextPaint(11.0f, Color.parseColor("#F5FFFFFF"), false);
        // A blank title falls back to the default eyebrow; title "Ledger" becomes "LEDGER", or
        // "LEDGER · CONT." when isContinuing is true.
        String eyebrowSource = StringsKt.isBlank(title) ? "ACCOUNT STATEMENT" : title;
        String eyebrow = eyebrowSource.toUpperCase(INDIA_LOCALE);
        Intrinsics.checkNotNullExpressionValue(eyebrow, "toUpperCase(...)");

        if (isContinuing) {
            eyebrow = eyebrow.concat(" · CONT.");
        }

        // Null and blank period labels are treated alike.
        if (periodLabel == null) {
            periodLabel = "Selected period";
        } else if (StringsKt.isBlank(periodLabel)) {
            periodLabel = "Selected period";
        }


        boolean zHasGst = gstin != null && !StringsKt.isBlank(gstin);
        boolean zHasPhone = phone != null && !StringsKt.isBlank(phone);

        // With a GSTIN or phone, four lines are packed at baselines 30, 56, 78 and 98; otherwise
        // three lines sit at 40, 72 and 96.
        if (zHasGst || zHasPhone) {
            float maxLineWidth = 515.0f;
            float finalMaxLineWidth = maxLineWidth;
            canvas.drawText(eyebrow, 40.0f, 30.0f, eyebrowPaint);

            canvas.drawText(ellipsizeText(!StringsKt.isBlank(companyName) ? companyName : fallbackCompany, titlePaint, maxLineWidth), 40.0f, 56.0f, titlePaint);

            // Only the present values are joined, and a limit of -1 means no truncation: gstin
            // "G1" with phone "98" gives "G1 · 98", and either one alone gives just that value.
            String gstinText = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new String[]{zHasGst ? gstin : null, zHasPhone ? phone : null}), " · ", "", "", -1, "...", null);

            canvas.drawText(ellipsizeText(gstinText, gstinPaint, finalMaxLineWidth), 40.0f, 78.0f, gstinPaint);
            canvas.drawText(ellipsizeText(periodLabel, contactPaint, finalMaxLineWidth), 40.0f, 98.0f, contactPaint);
        } else {
            canvas.drawText(eyebrow, 40.0f, 40.0f, eyebrowPaint);
            canvas.drawText(ellipsizeText(!StringsKt.isBlank(companyName) ? companyName : fallbackCompany, titlePaint, 515.0f), 40.0f, 72.0f, titlePaint);
            canvas.drawText(ellipsizeText(periodLabel, contactPaint, 515.0f), 40.0f, 96.0f, contactPaint);
        }
    }

    @NonNull
    public static String ellipsizeText(@NonNull String str, @NonNull TextPaint textPaint, float maxWidth) {
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(textPaint, "paint");
        // A zero or negative width returns the text untouched instead of ellipsizing it to
        // nothing; otherwise text wider than maxWidth is cut at the end with an ellipsis.
        if (maxWidth <= 0.0f) {
            return str;
        }
        CharSequence ellipsize = TextUtils.ellipsize(str, textPaint, maxWidth, TextUtils.TruncateAt.END);


        return ellipsize.toString();
    }

    @NonNull
    public static TextPaint createTextPaint(float sizePx, int color, boolean bold) {
        TextPaint paint = new TextPaint(1);
        paint.setColor(color);
        paint.setTextSize(sizePx);

        // Style 1 is bold and 0 is normal; flag 1 on TextPaint turns on anti-aliasing.
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, bold ? 1 : 0));
        return paint;
    }
}
