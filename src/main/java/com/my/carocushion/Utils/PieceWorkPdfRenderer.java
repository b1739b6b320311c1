/*
 * Holds the colours, number formats and page-drawing steps used to lay out a piece work statement
 * on 595 by 842 PdfDocument pages. The current Canvas, Page, page number and vertical cursor live
 * in Kotlin Ref holders owned by the caller, so helpers can swap in a new page or move the cursor
 * and the caller sees it. The expected order is drawHeader on the first page, startNewPageIfNeeded
 * before each body block, and finishPageWithFooter on the last page, while page breaks reuse the
 * same header and footer code.
 */
package com.my.carocushion.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.text.TextPaint;
import android.text.TextUtils;

import com.my.carocushion.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.Result;
import kotlin.ResultKt;

/**
 * Renders the A4 Piece Work Statement PDF.
 */
public final class PieceWorkPdfRenderer {

    public PieceWorkPdfRenderer() {
    }

    /**
     * Indian English locale shared by every format here and by the footer's timestamp.
     */
    public static final Locale locale = new Locale("en", "IN");

    public static final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(locale);

    public static final NumberFormat numberFormat;

    public static final NumberFormat compactCurrencyFormat;

    public static final int gradientStart = Color.parseColor("#FF9F43");

    public static final int gradientEnd = Color.parseColor("#E9A04E");

    public static final int accentOrange = Color.parseColor("#F97316");

    public static final int lightOrange = Color.parseColor("#FFF7ED");

    public static final int slateBackground = Color.parseColor("#F8FAFC");

    public static final int accentBlue = Color.parseColor("#2563EB");

    public static final int white = -1;

    // The piece statement's (ReportPdfCoroutine) colours and formats.
    public static final int primaryColor = accentOrange;
    public static final int amountColor = Color.parseColor("#15803D");
    public static final int piecesColor = accentBlue;
    public static final int cardColor = slateBackground;
    public static final int headerColor = lightOrange;
    public static final int amountCardColor = Color.parseColor("#F0FDF4");
    public static final NumberFormat quantityFormat;
    public static final NumberFormat rateFormat;

    static {
        NumberFormat numberInstance = NumberFormat.getNumberInstance(locale);
        numberInstance.setMinimumFractionDigits(0);
        numberInstance.setMaximumFractionDigits(2);
        // numberFormat and quantityFormat end up as the same object, so a setting changed through
        // one shows through the other.
        numberFormat = numberInstance;
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(locale);
        currencyInstance.setMinimumFractionDigits(0);
        currencyInstance.setMaximumFractionDigits(2);
        // Unlike currencyFormat, which keeps the locale's default fraction digits, this drops
        // trailing zeros: 40 shows no decimals and 40.5 shows one digit.
        compactCurrencyFormat = currencyInstance;
        // Quantities: up to 2 fraction digits, 12 gives "12", 2.5 gives "2.5".
        quantityFormat = numberInstance;
        // Rates per piece: always 2 fraction digits, 40 gives "₹40.00".
        NumberFormat rateInstance = NumberFormat.getCurrencyInstance(locale);
        rateInstance.setMinimumFractionDigits(2);
        rateInstance.setMaximumFractionDigits(2);
        rateFormat = rateInstance;
    }

    /**
     * The text's right edge lands at x 541 whatever its width, so a 60-wide string starts at 481;
     * the canvas is read from canvasRef on each call, so it follows page switches.
     */
    public static final void drawRightAligned(Ref.ObjectRef canvasRef, String text, TextPaint textPaint, float y) {
        ((Canvas) canvasRef.element).drawText(text, 541.0f - textPaint.measureText(text), y, textPaint);
    }
    public static TextPaint createTextPaint(float size, int color, boolean bold) {
        TextPaint textPaint = new TextPaint(1);
        textPaint.setColor(color);
        textPaint.setTextSize(size);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, bold ? 1 : 0));
        return textPaint;
    }

    /**
     * Finishes the current page and starts a continuation page when the next block
     * would reach into the footer area.
     */
    public static final void startNewPageIfNeeded(Ref.FloatRef cursorY, Ref.IntRef pageNumber, Ref.ObjectRef pageRef, PdfDocument pdfDocument, Ref.ObjectRef canvasRef, Context context, String companyName, String subtitle, float requiredHeight) {
        // 698, the footer rule, is the bottom limit for body content; cursorY 680 with
        // requiredHeight 30 reaches 710 and breaks the page.
        if (cursorY.element + requiredHeight > 698.0f) {
            finishPageWithFooter(pdfDocument, pageRef, context, canvasRef);
            pageNumber.element++;
            // The new page takes the incremented number and replaces both pageRef and canvasRef,
            // so callers must re-read canvasRef after this call rather than keep an earlier
            // Canvas.
            PdfDocument.Page startPage = pdfDocument.startPage(new PdfDocument.PageInfo.Builder(595, 842, pageNumber.element).create());
            pageRef.element = startPage;
            canvasRef.element = startPage.getCanvas();
            // Redrawing the header with the CONT. tag also resets cursorY to 140, so the pending
            // block starts just under the new header.
            drawHeader(canvasRef, companyName, subtitle, cursorY, true);
        }
    }
    /**
     * Draws the same 118-high band as the account statement header, with a blank companyName
     * falling back to "Company" and a blank subtitle to a dash, then sets cursor to 140, the first
     * body y below the band.
     */
    public static final void drawHeader(Ref.ObjectRef canvasRef, String companyName, String subtitle, Ref.FloatRef cursor, boolean contTag) {
        Paint paint = new Paint(1);
        paint.setShader(new LinearGradient(0.0f, 0.0f, 595.0f, 118.0f, gradientStart, gradientEnd, Shader.TileMode.CLAMP));

        ((Canvas) canvasRef.element).drawRect(0.0f, 0.0f, 595.0f, 118.0f, paint);
        ((Canvas) canvasRef.element).save();
        ((Canvas) canvasRef.element).clipRect(0.0f, 0.0f, 595.0f, 118.0f);
        Paint paint2 = new Paint(1);
        paint2.setColor(Color.parseColor("#26FFFFFF"));
        ((Canvas) canvasRef.element).drawCircle(535.0f, 8.0f, 78.0f, paint2);

        ((Canvas) canvasRef.element).drawCircle(457.0f, 112.0f, 44.0f, paint2);
        ((Canvas) canvasRef.element).restore();
        TextPaint eyebrowPaint = createTextPaint(9.5f, Color.parseColor("#D9FFFFFF"), true);
        eyebrowPaint.setLetterSpacing(0.18f);
        TextPaint titlePaint = createTextPaint(21.0f, -1, true);
        TextPaint subtitlePaint = createTextPaint(11.0f, Color.parseColor("#F5FFFFFF"), false);
        String eyebrow = contTag ? "PIECE WORK STATEMENT · CONT." : "PIECE WORK STATEMENT";
        ((Canvas) canvasRef.element).drawText(eyebrow, 40.0f, 40.0f, eyebrowPaint);
        ((Canvas) canvasRef.element).drawText(TextUtils.ellipsize(StringsKt.isBlank(companyName) ? "Company" : companyName, titlePaint, 515.0f, TextUtils.TruncateAt.END).toString(), 40.0f, 72.0f, titlePaint);
        ((Canvas) canvasRef.element).drawText(TextUtils.ellipsize(StringsKt.isBlank(subtitle) ? "—" : subtitle, subtitlePaint, 515.0f, TextUtils.TruncateAt.END).toString(), 40.0f, 96.0f, subtitlePaint);
        cursor.element = 140.0f;
    }

    /**
     * Draws the page footer (system note, generation date and branding) and finishes the page.
     */
    public static final void finishPageWithFooter(PdfDocument pdfDocument, Ref.ObjectRef pageRef, Context context, Ref.ObjectRef canvasRef) {
        String footerNote = context.getString(R.string.employee_slip_system_generated);
        Intrinsics.checkNotNullExpressionValue(footerNote, "getString(...)");
        TextPaint notePaint = createTextPaint(6.5f, Color.parseColor("#6B7280"), false);
        Paint.Align align = Paint.Align.CENTER;
        notePaint.setTextAlign(align);

        // The rule is as wide as the note text but at most 475; a 300-wide note gives a rule from
        // 147.5 to 447.5, centred on 297.5, half the page width.
        float lineWidth = 475.0f;
        float measureText = notePaint.measureText(footerNote);
        if (measureText <= lineWidth) {
            lineWidth = measureText;
        }
        Canvas canvas = (Canvas) canvasRef.element;
        float halfLineWidth = lineWidth / 2.0f;
        Paint paint = new Paint(1);
        paint.setColor(gradientStart);
        paint.setStrokeWidth(1.2f);
        canvas.drawLine(297.5f - halfLineWidth, 698.0f, 297.5f + halfLineWidth, 698.0f, paint);
        ((Canvas) canvasRef.element).drawText(footerNote, 297.5f, 710.0f, notePaint);

        // Stamped with the current time on every page, so pages finished in different minutes can
        // show different times.
        String format = new SimpleDateFormat("dd MMM yyyy, hh:mm a", locale).format(new Date());
        ((Canvas) canvasRef.element).drawText("Generated on " + format, 297.5f, 720.0f, notePaint);

        // The branding panel spans 40 to 555 across and 722 to 798 down, below the rule and the
        // two footer text lines.
        RectF rectF = new RectF(40.0f, 722.0f, 555.0f, 798.0f);
        Canvas canvas2 = (Canvas) canvasRef.element;

        Paint paint2 = new Paint(1);
        paint2.setColor(Color.parseColor("#FFF7ED"));
        paint2.setAlpha(160);
        canvas2.drawRoundRect(rectF, 6.0f, 6.0f, paint2);
        TextPaint brandingPaint = createTextPaint(6.2f, Color.parseColor("#6B7280"), false);
        brandingPaint.setTextAlign(align);
        ((Canvas) canvasRef.element).drawText("Powered by", 297.5f, 730.0f, brandingPaint);

        Object result;
        // Any Throwable from decoding is caught and turned into null, and decodeResource also
        // returns null when it cannot decode, so the text fallback below covers both cases.
        try {
            result = BitmapFactory.decodeResource(context.getResources(), R.drawable.caro_cushion_logo);
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        if (result instanceof Result.Failure) {
            result = null;
        }
        Bitmap logo = (Bitmap) result;
        float taglineY;
        if (logo != null && !logo.isRecycled()) {
            int height = logo.getHeight();
            // Scales the logo to 56 high, a zero height being treated as 1 to avoid dividing by
            // zero; a 200 by 100 logo gets scale 0.56, width 112 and the box 241.5 to 353.5 by 728
            // to 784.
            float scale = 56.0f / (height >= 1 ? height : 1);

            float logoWidth = logo.getWidth() * scale;
            // Width is capped at 503 while the height stays 56.
            if (logoWidth > 503.0f) {
                logoWidth = 503.0f;
            }
            float halfLogoWidth = logoWidth / 2.0f;
            ((Canvas) canvasRef.element).drawBitmap(logo, (Rect) null, new RectF(297.5f - halfLogoWidth, 728.0f, halfLogoWidth + 297.5f, 784.0f), (Paint) null);
            // The bitmap is decoded fresh for every footer and recycled once drawn.
            if (!logo.isRecycled()) {
                logo.recycle();
            }

            taglineY = 785.0f;
        } else {
            TextPaint fallbackPaint = createTextPaint(14.0f, gradientStart, true);
            fallbackPaint.setTextAlign(Paint.Align.CENTER);

            ((Canvas) canvasRef.element).drawText("CARO CUSHION", 297.5f, 764.0f, fallbackPaint);
            // The tagline sits under whichever brand mark was drawn: 785 under the logo, 774 under
            // the fallback text.
            taglineY = 774.0f;
        }
        ((Canvas) canvasRef.element).drawText("Inventory & Billing Software", 297.5f, taglineY, brandingPaint);

        // Finishing the page is the last step; nothing may be drawn on this canvas afterwards, and
        // pageRef still points at the finished page until a new one is started.
        pdfDocument.finishPage((PdfDocument.Page) pageRef.element);
    }

}
