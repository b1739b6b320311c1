/*
 * Formats rupee amounts for the India locale, either in the full currency form or shortened to
 * crore, lakh or thousand units. The sign is taken off first and put back as a leading minus, so
 * every branch formats the absolute value. Unit suffixes come from string resources, which is why
 * the shortened form needs a Context.
 */
package com.my.carocushion.Utils;

import android.content.Context;

import com.my.carocushion.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;

public abstract class IndianCurrencyFormat {
    /**
     * One shared en-IN currency formatter, built once when the class loads and used by both
     * methods.
     */
    public static final NumberFormat currencyFormat;
    /**
     * Passed to String.format so the shortened amounts use en-IN digit and decimal symbols.
     */
    public static final Locale indiaLocale;

    static {
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(new Locale("en", "IN"));
        Intrinsics.checkNotNullExpressionValue(currencyInstance, "getCurrencyInstance(...)");
        currencyFormat = currencyInstance;
        indiaLocale = new Locale("en", "IN");
    }

    /**
     * Full currency form with the en-IN symbol and fraction digits; negative amounts are formatted
     * by NumberFormat's own negative pattern, not by the minus prefix used below.
     */
    public static final String format2(double amount) {
        String format = currencyFormat.format(amount);
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    public static final String formatWithIndianUnits(Context context, double amount) {
        Intrinsics.checkNotNullParameter(context, "context");
        String str = amount < 0.0d ? "-" : "";
        double dAbs = Math.abs(amount);
        Locale locale = indiaLocale;
        // 1e7 is one crore. For example, 25,000,000 gives 2.5, shown as ₹2.50 followed by a space
        // and the crore unit.
        if (dAbs >= 1.0E7d) {
            Object[] objArr = new Object[1];
            objArr[0] = Double.valueOf(dAbs / 1.0E7d);
            String str2 = String.format(locale, "₹%.2f", Arrays.copyOf(objArr, objArr.length));
            return str + str2 + " " + context.getString(R.string.currency_unit_cr);
        }
        // 100000 is one lakh. For example, 250,000 gives ₹2.50, a space and the lakh unit;
        // 9,999,999 stays in this branch as ₹100.00 lakh.
        if (dAbs >= 100000.0d) {
            Object[] objArr2 = new Object[1];
            objArr2[0] = Double.valueOf(dAbs / 100000);
            String str3 = String.format(locale, "₹%.2f", Arrays.copyOf(objArr2, objArr2.length));
            return str + str3 + " " + context.getString(R.string.currency_unit_lakh);
        }
        // Below 1000 the full currency format is used. For example, -250 gives a minus followed by
        // the formatted 250.
        if (dAbs < 1000.0d) {
            String strFormat = currencyFormat.format(dAbs);
            return str + strFormat;
        }
        double d = dAbs / 1000;
        // Whole thousands drop the decimal and others keep one digit: 2000 gives ₹2 and 1500 gives
        // ₹1.5. The k unit is appended with no space, unlike the crore and lakh forms.
        String str4 = d % 1.0d == 0.0d ? String.format(locale, "₹%.0f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1)) : String.format(locale, "₹%.1f", Arrays.copyOf(new Object[]{Double.valueOf(d)}, 1));
        return str + str4 + context.getString(R.string.currency_unit_k);
    }
}
