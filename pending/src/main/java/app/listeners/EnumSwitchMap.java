/*
 * Fills, once at class initialization, a table that maps FilterType ordinals to branch numbers and
 * publishes it in $EnumSwitchMapping$0.
 */
package app.listeners;

/** Ordinal-to-branch mapping used when switching over FilterType. */
public abstract class EnumSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the count of FilterType constants; Java zero-fills int arrays, so any slot left
        // unwritten stays 0.
        int[] mapping = new int[FilterType.values().length];
        try {
            FilterType type = FilterType.ALL;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FilterType type = FilterType.ALL;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FilterType type = FilterType.ALL;
            mapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FilterType type = FilterType.ALL;
            mapping[0] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
