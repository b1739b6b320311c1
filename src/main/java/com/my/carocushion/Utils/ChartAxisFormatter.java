/*
 * Turns chart axis values into labels in one of two modes chosen by the constructor: an index into
 * a list of sale trend points, or a grouped decimal number with a fixed count of fraction digits.
 */
package com.my.carocushion.Utils;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.my.carocushion.data.response.SaleTrendPoint;

import java.text.DecimalFormat;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ChartAxisFormatter extends ValueFormatter {

    /** 0: labels taken from a sale trend list; otherwise a decimal number format. */
    public final int type;
    /**
     * Holds the trend list when type is 0 and a DecimalFormat otherwise; getFormattedValue casts
     * it according to type.
     */
    public Object format;

    public ChartAxisFormatter(List<SaleTrendPoint> trend) {
        this.type = 0;
        this.format = trend;
    }

    public ChartAxisFormatter(int decimalPlaces) {
        this.type = 1;
        setDecimalPlaces(decimalPlaces);
    }

    @Override
    public final String getFormattedValue(float value) {
        switch (this.type) {
            case 0:
                // The float is truncated to an index, so 2.7 reads point 2; an index outside the
                // list or a null label yields an empty string.
                SaleTrendPoint saleTrendPoint = (SaleTrendPoint) CollectionsKt.getOrNull((List) this.format, (int) value);
                String label = saleTrendPoint != null ? saleTrendPoint.getLabel() : null;
                return label == null ? "" : label;
            default:
                return ((DecimalFormat) this.format).format(value);
        }
    }

    public void setDecimalPlaces(int decimalPlaces) {
        StringBuffer stringBuffer = new StringBuffer();
        // Builds the fraction part of the pattern: 2 gives ".00" and the pattern
        // "###,###,###,##0.00", which formats 1234.5 as "1,234.50" in an English default locale; 0
        // or less adds no fraction part.
        for (int i = 0; i < decimalPlaces; i++) {
            if (i == 0) {
                stringBuffer.append(".");
            }
            stringBuffer.append("0");
        }
        this.format = new DecimalFormat("###,###,###,##0" + stringBuffer.toString());
    }
}
