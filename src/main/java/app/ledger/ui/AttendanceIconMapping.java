/*
 * Builds, once at class load, an array from each ExpensePdfReportStatus ordinal to a small case
 * number, which the switches use in place of the enum.
 */
package app.ledger.ui;

import com.my.carocushion.data.expense.ExpensePdfReportStatus;

/**
 * The when-mapping of ExpenseReportAdapter's status switches: the status ordinal gives the case
 * number, in the order the adapter's branches list them (1 READY, 2 EXPIRED, 3 FAILED,
 * 4 CANCELLED, 5 QUEUED, 6 PROCESSING).
 */
public final class AttendanceIconMapping {
    public static final int[] statusSwitchMap;

    static {
        // The array is sized to every status, so any ordinal indexes it. A status not set below
        // reads 0, which matches none of the cases 1 to 6.
        int[] map = new int[ExpensePdfReportStatus.values().length];
        map[ExpensePdfReportStatus.READY.ordinal()] = 1;
        map[ExpensePdfReportStatus.EXPIRED.ordinal()] = 2;
        map[ExpensePdfReportStatus.FAILED.ordinal()] = 3;
        map[ExpensePdfReportStatus.CANCELLED.ordinal()] = 4;
        map[ExpensePdfReportStatus.QUEUED.ordinal()] = 5;
        map[ExpensePdfReportStatus.PROCESSING.ordinal()] = 6;
        statusSwitchMap = map;
    }

    private AttendanceIconMapping() {
    }
}
