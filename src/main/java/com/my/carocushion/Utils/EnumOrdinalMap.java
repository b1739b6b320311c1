package com.my.carocushion.Utils;

import app.language.AppLanguage;
import kotlin.enums.EnumEntries;

/**
 * Ordinal lookup table used by when-expressions over {@link AppLanguage}.
 * Each entry reads a static field of the enum so that it is initialised.
 */
public abstract class EnumOrdinalMap {
    /**
     * The array is indexed by enum position and holds 1, 2 or 3, which when-branches switch on.
     * Zero means the entry had no mapping.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[AppLanguage.values().length];
        try {
            // Each block reads the enum's entries so a missing field raises NoSuchFieldError,
            // which is swallowed to leave that slot at zero.
            EnumEntries entries = AppLanguage.getEntries();
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = AppLanguage.getEntries();
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = AppLanguage.getEntries();
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
