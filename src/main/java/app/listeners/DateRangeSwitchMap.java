/*
 * Builds a table that turns a SalesPeriod position into a switch case number from 1 to 6, filled
 * once when the class first loads and then only read through its public field.
 */
package app.listeners;

import com.my.carocushion.Utils.SalesPeriod;

/**
 * Lookup table from SalesPeriod positions to switch case numbers, starting at 1: the when over the
 * period that picks a report's DateRange (SalesReportUtils).
 */
public abstract class DateRangeSwitchMap {
    /**
     * Position i holds i + 1 for positions 0 to 5; any further positions keep the default 0.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The length follows SalesPeriod.values(), so the writes to positions 0 to 5 need at least
        // six constants; a shorter array throws ArrayIndexOutOfBoundsException, which the
        // NoSuchFieldError handlers do not catch.
        int[] mapping = new int[SalesPeriod.values().length];
        try {
            SalesPeriod range = SalesPeriod.WEEK;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SalesPeriod range = SalesPeriod.WEEK;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SalesPeriod range = SalesPeriod.WEEK;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SalesPeriod range = SalesPeriod.WEEK;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SalesPeriod range = SalesPeriod.WEEK;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SalesPeriod range = SalesPeriod.WEEK;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        // The array is published only after every slot is written.
        $EnumSwitchMapping$0 = mapping;
    }
}
