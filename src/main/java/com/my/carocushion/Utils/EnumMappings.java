/*
 * Builds two static int tables in the static initializer when the class first loads, each indexed
 * by an enum ordinal and holding a 1-based case number. One table is sized to CalendarMode and one
 * to CurrencyHeaderMode. A slot left at 0 has no case number assigned.
 */
package com.my.carocushion.Utils;

/**
 * Ordinal lookup tables used by switches over {@link DisplayMode} and {@link HeaderKind}.
 */
public abstract class EnumMappings {
    /**
     * Indexed by CalendarMode ordinal; slot i holds i + 1, so ordinal 0 maps to 1 and ordinal 4
     * maps to 5.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Indexed by CurrencyHeaderMode ordinal; slots 0 to 14 hold 1 to 15.
     */
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized by values().length, so every slot starts at 0 before the five writes below fill
        // ordinals 0 to 4.
        int[] displayModeMapping = new int[CalendarMode.values().length];
        // Each step first reads an enum constant. If that field cannot be resolved at run time,
        // NoSuchFieldError is caught, the write is skipped and that slot stays 0, while the
        // remaining steps still run.
        try {
            CalendarMode mode = CalendarMode.CALENDAR;
            displayModeMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CalendarMode mode = CalendarMode.CALENDAR;
            displayModeMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CalendarMode mode = CalendarMode.CALENDAR;
            displayModeMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CalendarMode mode = CalendarMode.CALENDAR;
            displayModeMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CalendarMode mode = CalendarMode.CALENDAR;
            displayModeMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every write has run, so readers of the static field see the finished
        // table.
        $EnumSwitchMapping$0 = displayModeMapping;
        // The same pattern builds the second table, covering fifteen ordinals.
        int[] headerKindMapping = new int[CurrencyHeaderMode.values().length];
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            CurrencyHeaderMode kind = CurrencyHeaderMode.RUPEE_HEADER;
            headerKindMapping[14] = 15;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = headerKindMapping;
    }
}
