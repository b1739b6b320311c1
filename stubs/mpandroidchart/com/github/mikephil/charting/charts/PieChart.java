/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
 * only the members this app calls, written for this project; it keeps its data and draws it plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/** Pie chart: one arc per entry, optional hole with centre text. */
public class PieChart extends Chart<PieData> {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int holeColor = Color.WHITE;
    private boolean drawEntryLabels = true;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private int centerTextColor = Color.BLACK;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /** @param percent hole radius in percent of the pie radius */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    /** @param percent radius of the half-transparent ring around the hole, in percent */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text != null ? text : "";
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextSize(float sp) {
        centerTextSize = sp;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas, PieData data) {
        float cx = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float cy = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - dp(4f);
        if (radius <= 0f) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(11f));
        textPaint.setColor(Color.WHITE);

        for (PieDataSet set : data.getDataSets()) {
            List<PieEntry> entries = set.getEntries();
            float total = 0f;
            for (PieEntry e : entries) {
                total += Math.max(0f, e.getValue());
            }
            if (total <= 0f) {
                continue;
            }
            // Gap in degrees that leaves about sliceSpace dp at the rim.
            float gap = entries.size() > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;
            List<Integer> colors = set.getColors();
            float angle = -90f;
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < entries.size(); i++) {
                PieEntry e = entries.get(i);
                float sweep = Math.max(0f, e.getValue()) / total * 360f;
                paint.setColor(colors.get(i % colors.size()));
                if (sweep > gap) {
                    canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, paint);
                }
                double mid = Math.toRadians(angle + sweep / 2f);
                float lx = cx + (float) Math.cos(mid) * radius * 0.75f;
                float ly = cy + (float) Math.sin(mid) * radius * 0.75f;
                if (drawEntryLabels && e.getLabel() != null && sweep > 0f) {
                    canvas.drawText(e.getLabel(), lx, ly, textPaint);
                    ly += textPaint.getTextSize();
                }
                if (set.isDrawValuesEnabled() && sweep > 0f) {
                    // Values are printed through plain() and not through a formatter, unlike
                    // MPAndroidChart, which uses the data set's value formatter.
                    canvas.drawText(plain(e.getValue()), lx, ly, textPaint);
                }
                angle += sweep;
            }
        }

        if (drawHole) {
            paint.setColor(holeColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }

        if (centerText.length() > 0) {
            textPaint.setTextSize(sp(centerTextSize));
            textPaint.setColor(centerTextColor);
            // Centre text is only split at line breaks and never wrapped, unlike MPAndroidChart,
            // which lays it out to fit the hole.
            String[] lines = centerText.toString().split("\n");
            float lineHeight = textPaint.getFontSpacing();
            float y = cy - (lines.length - 1) * lineHeight / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, textPaint);
                y += lineHeight;
            }
        }
    }

    private static String plain(float value) {
        String text = String.valueOf(value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
