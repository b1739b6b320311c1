/*
 * Builds two int tables once, when the class loads. One is sized by FilterType's constant count
 * and one by SortType's. Slot i is filled with i + 1, so code that holds an ordinal can look up a
 * small case number. Both tables are public static final, and nothing here writes them afterwards.
 */
package com.my.carocushion.Utils;

// Ordinal lookup tables used by switches over FilterType and SortType.
public abstract class EnumSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Each try reads an enum member before writing its slot. A NoSuchFieldError leaves that
        // slot at 0. The writes go to fixed indexes 0 to 5, so an enum with fewer than six
        // constants makes an index go out of range, and class loading fails.
        int[] filterMapping = new int[FilterType.values().length];
        try {
            FilterType filterType = FilterType.ALL;
            filterMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FilterType filterType = FilterType.ALL;
            filterMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FilterType filterType = FilterType.ALL;
            filterMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FilterType filterType = FilterType.ALL;
            filterMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FilterType filterType = FilterType.ALL;
            filterMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            FilterType filterType = FilterType.ALL;
            filterMapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = filterMapping;

        // SortType uses the same scheme: sortMapping[i] ends as i + 1, so ordinal 2 maps to 3,
        // unless the guarded read fails.
        int[] sortMapping = new int[SortType.values().length];
        try {
            SortTypeCompanion companion = SortType.Companion;
            sortMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SortTypeCompanion companion = SortType.Companion;
            sortMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SortTypeCompanion companion = SortType.Companion;
            sortMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SortTypeCompanion companion = SortType.Companion;
            sortMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SortTypeCompanion companion = SortType.Companion;
            sortMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SortTypeCompanion companion = SortType.Companion;
            sortMapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = sortMapping;
    }
}
