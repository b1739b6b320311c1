/*
 * Holds two lookup tables, indexed by enum ordinal, that give the branch number a switch over each
 * sort enum should take. An ordinal with no entry keeps 0.
 */
package app.listeners;

import com.my.carocushion.Utils.SortOption;

/** Ordinal-to-branch tables for switches over the sort enums. */
public abstract class SortWhenMappings {

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized from values() so every ordinal has a slot. Example: ordinal 0 maps to branch 1 and
        // ordinal 1 to branch 2.
        int[] listOrderMapping = new int[ListSortOrder.values().length];
        // Each entry is written inside a try, so a constant missing at run time throws
        // NoSuchFieldError, which is swallowed and leaves that slot at 0.
        try {
            ListSortOrder order = ListSortOrder.NAME_ASC;
            listOrderMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ListSortOrder order = ListSortOrder.NAME_ASC;
            listOrderMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = listOrderMapping;
        int[] sortOptionMapping = new int[SortOption.values().length];
        // This table is the other way round: ordinal 1 maps to branch 1 and ordinal 0 to branch 2.
        try {
            SortOption option = SortOption.NAME_ASC;
            sortOptionMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SortOption option = SortOption.NAME_ASC;
            sortOptionMapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = sortOptionMapping;
    }
}
