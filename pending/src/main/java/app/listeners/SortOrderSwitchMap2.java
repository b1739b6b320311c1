package app.listeners;

import com.my.carocushion.Utils.SortOrder;

/** Maps SortOrder ordinals to the branch numbers used by switches over it. */
public abstract class SortOrderSwitchMap2 {
    /**
     * Ordinal-to-branch table for SortOrder: ordinal n maps to branch n+1, and 0 means no branch.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[SortOrder.values().length];
        // Each slot is guarded separately so one missing constant leaves the others filled.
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
        $EnumSwitchMapping$0 = mapping;
    }
}
