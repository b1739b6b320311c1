/*
 * Builds a lookup array indexed by FilterMode ordinal once, at class load, whose entries are
 * branch numbers starting at 1; any index left unset stays 0.
 */
package app.listeners;

/** Maps FilterMode ordinals to the branch numbers used by switches over it. */
public abstract class FilterModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array has one slot per current FilterMode constant.
        int[] mapping = new int[FilterMode.values().length];
        try {
            FilterMode mode = FilterMode.ALL;
            // Ordinals 1, 2 and 3 map to branches 1, 2 and 3. Each assignment has its own try, so
            // a NoSuchFieldError skips only that entry.
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FilterMode mode = FilterMode.ALL;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FilterMode mode = FilterMode.ALL;
            mapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FilterMode mode = FilterMode.ALL;
            // Ordinal 0 is placed last, as branch 4.
            mapping[0] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
