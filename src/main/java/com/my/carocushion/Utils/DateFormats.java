package com.my.carocushion.Utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Holds the app's shared date formats: a short "dd MMM" display format
 * and the ISO "yyyy-MM-dd" format.
 */
public abstract class DateFormats {
    public static final SimpleDateFormat dayMonthFormat;
    public static final SimpleDateFormat isoDateFormat;

    static {
        // Day-month labels use the English-India locale for month names. The ISO format uses
        // Locale.US so its digits stay ASCII on every device.
        Locale locale = new Locale("en", "IN");
        dayMonthFormat = new SimpleDateFormat("dd MMM", locale);
        Locale locale2 = Locale.US;
        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale2);
    }
}
