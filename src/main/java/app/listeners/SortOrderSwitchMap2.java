/*
 * Fills an array indexed by SaleSortOrder ordinal at class load, so a switch can map each order to
 * a fixed branch number; any slot not written keeps 0.
 */
package app.listeners;

import com.my.carocushion.Utils.SaleSortOrder;

/** Maps SaleSortOrder ordinals to the branch numbers of the sale sort popup's when over it. */
public abstract class SortOrderSwitchMap2 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // One slot per constant; each ordinal n maps to branch n + 1, so ordinal 2 maps to branch
        // 3.
        int[] mapping = new int[SaleSortOrder.values().length];
        // Each assignment has its own try, so a NoSuchFieldError skips only that entry.
        try {
            SaleSortOrder order = SaleSortOrder.LATEST_FIRST;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SaleSortOrder order = SaleSortOrder.LATEST_FIRST;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SaleSortOrder order = SaleSortOrder.LATEST_FIRST;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SaleSortOrder order = SaleSortOrder.LATEST_FIRST;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
