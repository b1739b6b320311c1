/*
 * Static helpers that build small HTML fragments (label rows, total rows and inline icons), plus
 * shared formatters for rupee amounts and ISO dates. Row values are escaped before they are
 * inserted, while labels, colors and icon URLs are inserted as given, so callers must pass those
 * already fit for HTML.
 */
package com.my.carocushion.Utils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class HtmlFormatter {
    public static final Locale indianLocale = new Locale("en", "IN");
    public static final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(indianLocale);
    /**
     * Pinned to Locale.US so dates print as yyyy-MM-dd with ASCII digits whatever the device
     * locale is.
     */
    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public static String escapeHtml(String text) {
        // Ampersands are replaced first so the entities added by later passes are not escaped
        // again; for example a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
        return StringsKt.replace(
                StringsKt.replace(
                        StringsKt.replace(
                                StringsKt.replace(text, "&", "&amp;", false),
                                "<", "&lt;", false), ">", "&gt;", false), "\"", "&quot;", false);
    }

    public static String inlineIconHtml(String iconUrl) {
        return StringsKt.isBlank(iconUrl)
                ? ""
                : "<img class=\"inline-icon\" src=\"" + iconUrl + "\" alt=\"\"/>";
    }

    public static String metaRowHtml(String label, String value, String valueColor) {
        // A null color leaves out the style attribute entirely, and trimIndent strips the common
        // leading spaces and the blank first and last lines of the template.
        String colorStyle = valueColor != null ? (" style=\"color:" + valueColor + ";\"") : null;
        String collapsedColorStyle = colorStyle == null ? "" : colorStyle;
        String collapsedValue = escapeHtml(value);
        return StringsKt.trimIndent("\n            <div class=\"meta-row\">\n                <span class=\"meta-label\">" + label + " :</span>\n" +
                "                <span class=\"meta-value\"" + collapsedColorStyle + ">" +
                collapsedValue +
                "</span>\n" +
                "            </div>\n        ");
    }

    public static String totalRowHtml(String label, String value) {
        return StringsKt.trimIndent("\n            <div class=\"total-row\">\n                <span>" + label +
                "</span>\n                <span>" +
                escapeHtml(value) +
                "</span>\n            </div>\n        ");
    }
}
