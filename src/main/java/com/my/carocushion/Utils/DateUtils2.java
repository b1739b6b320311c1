/*
 * Parses date strings in several ISO-like layouts and renders them for display in Indian English
 * in the Asia/Kolkata zone. Every format method picks the first non-blank of its inputs and passes
 * it to parseDate. When parsing fails it returns the trimmed text, and when all inputs are blank
 * it returns an em dash. hasTimeComponent then decides whether the time is shown as well as the
 * date.
 */
package com.my.carocushion.Utils;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public abstract class DateUtils2 {
    /**
     * Shared formatters built once in the static block; all use the en-IN locale and the
     * Asia/Kolkata zone, so output is in India time whatever the device zone.
     */
    public static final TimeZone indiaTimeZone;
    public static final SimpleDateFormat dateFormat;
    public static final SimpleDateFormat timeFormat;
    public static final SimpleDateFormat dateTimeFormat;
    public static final List<String> parsePatterns;

    static {
        Locale indiaLocale = new Locale("en", "IN");
        indiaTimeZone = TimeZone.getTimeZone("Asia/Kolkata");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", indiaLocale);
        simpleDateFormat.setTimeZone(indiaTimeZone);
        dateFormat = simpleDateFormat;
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("EEE, hh:mm a", indiaLocale);
        simpleDateFormat2.setTimeZone(indiaTimeZone);
        timeFormat = simpleDateFormat2;
        // Unlike the other layouts, this one has a narrow no-break space (U+202F) before the AM/PM
        // marker.
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("dd MMM yyyy EEE, hh:mm\u202fa", indiaLocale);
        simpleDateFormat3.setTimeZone(indiaTimeZone);
        dateTimeFormat = simpleDateFormat3;
        new SimpleDateFormat("dd MMM", indiaLocale).setTimeZone(indiaTimeZone);
        // parseDate tries these in this order and takes the first that parses, so longer layouts
        // come before the shorter ones they begin with.
        parsePatterns = CollectionsKt.listOf(new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"});
    }

    public static String formatDate(String str) {
        if (str != null && !StringsKt.isBlank(str)) {
            Date parseDate = parseDate(str);
            if (parseDate == null) {
                return StringsKt.trim(str).toString();
            }
            String format = dateFormat.format(parseDate);
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            return format;
        }
        return "\u2014";
    }

    /**
     * Prefers str2 and falls back to str; the time is shown only when hasTimeComponent finds one
     * in the chosen text.
     */
    public static String formatDisplayDate(String str, String str2) {
        String value = (str2 != null && !StringsKt.isBlank(str2)) ? str2 : null;
        if (value == null) {
            value = (str != null && !StringsKt.isBlank(str)) ? str : null;
            if (value == null) {
                return "\u2014";
            }
        }
        Date parseDate = parseDate(value);
        if (parseDate == null) {
            return StringsKt.trim(value).toString();
        }
        if (hasTimeComponent(value)) {
            String format = dateTimeFormat.format(parseDate);
            Intrinsics.checkNotNull(format);
            return format;
        }
        String format2 = dateFormat.format(parseDate);
        Intrinsics.checkNotNull(format2);
        return format2;
    }

    /**
     * Input priority is str2, then str3, then str.
     */
    public static String formatDisplayDateTime(String str, String str2, String str3) {
        String value = (str2 != null && !StringsKt.isBlank(str2)) ? str2 : null;
        if (value == null) {
            value = (str3 != null && !StringsKt.isBlank(str3)) ? str3 : null;
            if (value == null) {
                value = (str != null && !StringsKt.isBlank(str)) ? str : null;
                if (value == null) {
                    return "\u2014";
                }
            }
        }
        Date parseDate = parseDate(value);
        if (parseDate == null) {
            return StringsKt.trim(value).toString();
        }
        String format = dateFormat.format(parseDate);
        if (hasTimeComponent(value)) {
            String format2 = timeFormat.format(parseDate);
            Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
            // Date on the first line, time (spaces made narrow no-break) on the second.
            return format + "\n" + StringsKt.replace(format2, ' ', '\u202f', false);
        }
        // Without a time part only the date is returned, with no trailing newline.
        Intrinsics.checkNotNull(format);
        return format;
    }

    /**
     * A capital T anywhere in the trimmed text counts as a time. Otherwise the text after its
     * first 10 characters must contain two digits, a colon and two digits.
     */
    public static boolean hasTimeComponent(String str) {
        String obj = StringsKt.trim(str).toString();
        boolean z = false;
        if (StringsKt.contains(obj, 'T', false)) {
            return true;
        }
        Pattern compile = Pattern.compile("\\d{2}:\\d{2}");
        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        // Dropping 10 characters skips a yyyy-MM-dd prefix. A bare 10-character date leaves an
        // empty string and yields false, while a value of the form yyyy-MM-dd HH:mm leaves a space
        // plus HH:mm, which matches.
        if (compile.matcher(StringsKt.drop(obj, 10)).find()) {
            z = true;
        }
        return z;
    }

    /** Tries each known pattern, then falls back to the first 10 characters as a plain date. */
    public static Date parseDate(String raw) {
        Object parsed;
        String str = StringsKt.trim(raw).toString();
        for (String pattern : parsePatterns) {
            // A fresh formatter is built for each pattern with Locale.US. Layouts without X use
            // the India zone, while X layouts read the offset from the text itself.
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(pattern, Locale.US);
            if (!StringsKt.contains(pattern, 'X', false)) {
                simpleDateFormat2.setTimeZone(indiaTimeZone);
            }
            try {
                // SimpleDateFormat.parse(String) may stop before the end of the input, so the
                // first layout that matches a prefix is taken; a failed parse throws and is caught
                // below.
                Date parse = simpleDateFormat2.parse(str);
                if (parse != null) {
                    return parse;
                }
            } catch (Throwable th) {
                // The failure value is discarded and the loop moves on to the next pattern.
                ResultKt.createFailure(th);
            }
        }
        try {
            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            simpleDateFormat3.setTimeZone(indiaTimeZone);
            parsed = simpleDateFormat3.parse(StringsKt.take(str, 10));
        } catch (Throwable th) {
            parsed = ResultKt.createFailure(th);
        }
        // Any throwable in the fallback becomes a Result failure, which maps to null, so null
        // means that nothing parsed.
        return (Date) (parsed instanceof Result.Failure ? null : parsed);
    }
}
