/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
 * only the members this app calls, written for this project; it keeps its data and draws it plainly.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/** Line chart on the left axis range, with grid lines, labels, circles and fill. */
public class LineChart extends Chart<LineData> {

    private static final int MAX_GRID_LINES = 50;

    private final YAxis axisLeft = new YAxis();
    /**
     * The right axis and x axis are only kept here and never drawn, unlike MPAndroidChart, which
     * draws both with their labels.
     */
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private boolean scaleEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Zoom and scale settings are only stored; this stub handles no gestures, unlike
     * MPAndroidChart, where they control pinch, double-tap and scale zooming.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    @Override
    protected void drawData(Canvas canvas, LineData data) {
        // Range of the left axis: custom bounds win over the data bounds.
        float dataMin = Float.POSITIVE_INFINITY;
        float dataMax = Float.NEGATIVE_INFINITY;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                dataMin = Math.min(dataMin, e.getY());
                dataMax = Math.max(dataMax, e.getY());
            }
        }
        float min = !Float.isNaN(axisLeft.getAxisMinimum()) ? axisLeft.getAxisMinimum()
                : Float.isInfinite(dataMin) ? 0f : dataMin;
        float max = !Float.isNaN(axisLeft.getAxisMaximum()) ? axisLeft.getAxisMaximum()
                : Float.isInfinite(dataMax) ? 1f : dataMax;
        if (max <= min) {
            max = min + 1f;
        }
        float range = max - min;
        float step = axisLeft.getGranularity() > 0f ? axisLeft.getGranularity() : range / 4f;
        if (range / step > MAX_GRID_LINES) {
            step = range / 4f;
        }

        textPaint.setTextSize(sp(10f));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(axisLeft.getTextColor());
        float labelWidth = 0f;
        if (axisLeft.isEnabled()) {
            labelWidth = Math.max(textPaint.measureText(label(min)), textPaint.measureText(label(max)));
        }
        float left = getPaddingLeft() + labelWidth + dp(6f);
        float top = getPaddingTop() + dp(8f);
        float right = getWidth() - getPaddingRight() - dp(8f);
        float bottom = getHeight() - getPaddingBottom() - dp(8f);
        if (right <= left || bottom <= top) {
            return;
        }

        // Grid lines and labels at each step.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(axisLeft.getGridColor());
        for (float v = (float) (Math.ceil(min / step) * step); v <= max + step * 1e-3f; v += step) {
            float y = bottom - (v - min) / range * (bottom - top);
            if (axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axisLeft.isEnabled()) {
                canvas.drawText(label(v), left - dp(4f), y + textPaint.getTextSize() / 3f, textPaint);
            }
        }

        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            float x0 = entries.get(0).getX();
            float xSpan = entries.get(entries.size() - 1).getX() - x0;
            float[] xs = new float[entries.size()];
            float[] ys = new float[entries.size()];
            for (int i = 0; i < xs.length; i++) {
                Entry e = entries.get(i);
                xs[i] = xSpan == 0f ? (left + right) / 2f : left + (e.getX() - x0) / xSpan * (right - left);
                ys[i] = bottom - (e.getY() - min) / range * (bottom - top);
            }
            Path line = linePath(set.getMode(), xs, ys);

            Drawable fill = set.getFillDrawable();
            if (set.isDrawFilledEnabled() && fill != null) {
                Path area = new Path(line);
                area.lineTo(xs[xs.length - 1], bottom);
                area.lineTo(xs[0], bottom);
                area.close();
                canvas.save();
                canvas.clipPath(area);
                fill.setBounds((int) left, (int) top, (int) right, (int) bottom);
                fill.draw(canvas);
                canvas.restore();
            }

            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColors().get(0));
            canvas.drawPath(line, paint);

            float radius = dp(set.getCircleRadius());
            paint.setStyle(Paint.Style.FILL);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(set.getColors().get(0));
            for (int i = 0; i < xs.length; i++) {
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(xs[i], ys[i], radius, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(xs[i], ys[i], radius / 2f, paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    // Point values use the left axis formatter here, unlike MPAndroidChart, which
                    // formats them with the data set's own value formatter.
                    String text = axisLeft.getValueFormatter().getFormattedValue(entries.get(i).getY());
                    canvas.drawText(text, xs[i], ys[i] - radius - dp(3f), textPaint);
                }
            }
        }
    }

    private String label(float value) {
        return axisLeft.getValueFormatter().getAxisLabel(value, axisLeft);
    }

    private static Path linePath(LineDataSet.Mode mode, float[] xs, float[] ys) {
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < xs.length; i++) {
            switch (mode) {
                case STEPPED -> {
                    path.lineTo(xs[i], ys[i - 1]);
                    path.lineTo(xs[i], ys[i]);
                }
                case CUBIC_BEZIER, HORIZONTAL_BEZIER -> {
                    float mid = (xs[i - 1] + xs[i]) / 2f;
                    path.cubicTo(mid, ys[i - 1], mid, ys[i], xs[i], ys[i]);
                }
                default -> path.lineTo(xs[i], ys[i]);
            }
        }
        return path;
    }
}
