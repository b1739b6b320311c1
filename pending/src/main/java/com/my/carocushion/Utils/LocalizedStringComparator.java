/*
 * Orders any objects by a string key pulled out with a caller-supplied function, comparing the
 * keys as chunk lists from ExpenseReportUtils.splitForNaturalSort under the given locale. Chunks
 * are compared pairwise, then by chunk count, and only when both match are the trimmed raw strings
 * compared.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class LocalizedStringComparator implements Comparator {
    /**
     * Called twice per comparison, once per argument; its result is cast to String, so it must
     * return a String or null.
     */
    public final Function1 keySelector;

    public final Locale locale;

    public LocalizedStringComparator(Function1 keySelector, Locale locale) {
        this.keySelector = keySelector;
        this.locale = locale;
    }

    @Override
    public final int compare(java.lang.Object first, java.lang.Object second) {
        Function1 selector = this.keySelector;
        java.lang.String firstKey = (java.lang.String) selector.invoke(first);
        java.lang.String secondKey = (java.lang.String) selector.invoke(second);
        Locale locale = this.locale;
        List cmp = ExpenseReportUtils.splitForNaturalSort(firstKey, locale);
        List list = ExpenseReportUtils.splitForNaturalSort(secondKey, locale);
        int min = Math.min(cmp.size(), list.size());
        for (int i = 0; i < min; i++) {
            // Each chunk must be Comparable with the chunk at the same position in the other list;
            // the first unequal pair decides the order.
            int compareTo = ((Comparable) cmp.get(i)).compareTo(list.get(i));
            if (compareTo != 0) {
                return compareTo;
            }
        }
        // With all shared chunks equal, the shorter list sorts first: 2 chunks against 3 gives -1.
        int size = cmp.size() - list.size();
        if (size != 0) {
            return size;
        }
        // Same chunks: fall back to comparing the trimmed raw keys
        java.lang.String firstText = firstKey;
        if (firstText == null) {
            firstText = "";
        }
        // A null key counts as empty, and this ordinal, case-sensitive compare returns 0 only when
        // the trimmed keys are identical.
        java.lang.CharSequence trimmedFirst = StringsKt.trim(firstText);
        java.lang.String secondText = secondKey;
        if (secondText == null) {
            secondText = "";
        }
        return trimmedFirst.toString().compareTo(StringsKt.trim(secondText).toString());
    }
}
