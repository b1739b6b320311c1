/*
 * Builds a table, sized by the number of SortOrder values, that a Kotlin when over SortOrder reads
 * by ordinal to find its branch.
 */
package app.listeners;

import com.my.carocushion.Utils.SortOrder;

public abstract class SortOrderWhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    // Maps each sort order ordinal to its branch index in a when-expression
    static {
        // Slots that are never written stay 0. The written slots hold branch numbers 1 to 5 at
        // indexes 0 to 4. Each write sits in its own try, so a NoSuchFieldError leaves only that
        // one slot at 0.
        int[] mapping = new int[SortOrder.values().length];
        try {
            SortOrder order = SortOrder.LATEST_FIRST;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder order = SortOrder.LATEST_FIRST;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder order = SortOrder.LATEST_FIRST;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder order = SortOrder.LATEST_FIRST;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SortOrder order = SortOrder.LATEST_FIRST;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
