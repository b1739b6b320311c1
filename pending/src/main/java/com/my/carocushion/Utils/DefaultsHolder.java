package com.my.carocushion.Utils;

/**
 * Static holder whose single value is built on class load from the
 * shared initializer object.
 */
public final class DefaultsHolder {
    /**
     * Built once when the class loads and shared by every user.
     */
    public static final n7.k defaults;

    static {
        androidx.room.k roomConfig = new androidx.room.k(2);
        defaults = new n7.k(roomConfig);
    }
}
