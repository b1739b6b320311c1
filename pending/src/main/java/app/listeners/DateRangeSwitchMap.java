package app.listeners;

/**
 * Lookup table from DateRange positions to switch case numbers, starting at 1.
 */
public abstract class DateRangeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from the enum's current constant count, so it follows additions.
        int[] mapping = new int[DateRange.values().length];
        // Catching NoSuchFieldError lets class loading continue if a referenced enum constant no
        // longer exists.
        try {
            DateRange range = DateRange.LAST_7_DAYS;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DateRange range = DateRange.LAST_7_DAYS;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DateRange range = DateRange.LAST_7_DAYS;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DateRange range = DateRange.LAST_7_DAYS;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DateRange range = DateRange.LAST_7_DAYS;
            mapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DateRange range = DateRange.LAST_7_DAYS;
            mapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
