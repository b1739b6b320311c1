package com.my.carocushion.Utils;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** Formats axis values as whole units or "K" (e.g. 0–999 as plain number, 1000+ as "1K", "2K"). */
public final class KiloAxisFormatter extends ValueFormatter {
    @Override
    public final String getFormattedValue(float value) {
        if (value >= 1000f) {
            // The value is truncated, not rounded: 1999 shows "1K" and 999.9 shows "999". Negative
            // values always print as plain numbers.
            return (int) (value / 1000f) + "K";
        }
        return String.valueOf((int) value);
    }
}
