package com.my.carocushion.Utils;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Static holder whose single value is built on class load from the
 * shared initializer object.
 */
public final class DefaultsHolder {
    /**
     * Built once when the class loads and shared by every user.
     */
    public static final Lazy defaults;

    static {
        androidx.room.k roomConfig = new androidx.room.k(2);
        defaults = LazyKt.lazy(roomConfig);
    }
}
