/*
 * Formats money for the en-IN locale. Each value is first rounded to two decimal places half-up
 * with BigDecimal, then rendered either with the locale's currency format or as a plain number
 * with exactly two fraction digits.
 */
package com.my.carocushion.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/** Rupee/amount formatting at exactly 2 decimals with ROUND_HALF_UP. */
public abstract class MoneyFormatter {
    public static final NumberFormat currencyFormat;

    public static final NumberFormat amountFormat;

    static {
        Locale locale = new Locale("en", "IN");
        currencyFormat = NumberFormat.getCurrencyInstance(locale);
        NumberFormat numberInstance = NumberFormat.getNumberInstance(locale);
        numberInstance.setMinimumFractionDigits(2);
        numberInstance.setMaximumFractionDigits(2);
        amountFormat = numberInstance;
    }

    public static String formatCurrency(Double raw) {
        // BigDecimal.valueOf goes through Double.toString, so 2.345 rounds half-up to 2.35; raw is
        // unboxed here, so, unlike formatAmount, a null raw throws NullPointerException.
        BigDecimal value = BigDecimal.valueOf(raw).setScale(2, RoundingMode.HALF_UP);
        return currencyFormat.format(value);
    }

    public static String formatAmount(Double raw) {
        // Null returns a dash placeholder instead of "0.00".
        if (raw == null) return "—";
        BigDecimal value = BigDecimal.valueOf(raw).setScale(2, RoundingMode.HALF_UP);
        return amountFormat.format(value);
    }
}
