/*
 * Builds two lookup tables at class load that turn enum ordinals into small case numbers for
 * switches. $EnumSwitchMapping$0 covers ExpensePdfReportStatus and $EnumSwitchMapping$1 covers
 * ExpensePdfReportPartKind. A switch reads table[value.ordinal()] and branches on 1 to 6 for
 * statuses or 1 to 2 for part kinds. An ordinal with no entry reads 0 and matches no numbered
 * case.
 */
package com.my.carocushion.Utils;

import com.my.carocushion.data.expense.ExpensePdfReportPartKind;
import com.my.carocushion.data.expense.ExpensePdfReportStatus;

public abstract class ExpensePdfSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized by values().length so every ordinal is a valid index; e.g. if FAILED had ordinal
        // 0, slot 0 would hold 2.
        int[] statusMap = new int[ExpensePdfReportStatus.values().length];
        // Each write sits in its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only that slot at 0 while the rest of the table still fills.
        try {
            statusMap[ExpensePdfReportStatus.CANCELLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[ExpensePdfReportStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[ExpensePdfReportStatus.EXPIRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[ExpensePdfReportStatus.READY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[ExpensePdfReportStatus.QUEUED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusMap[ExpensePdfReportStatus.PROCESSING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = statusMap;
        int[] partKindMap = new int[ExpensePdfReportPartKind.values().length];
        try {
            partKindMap[ExpensePdfReportPartKind.SUMMARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            partKindMap[ExpensePdfReportPartKind.ENTRIES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = partKindMap;
    }

}
