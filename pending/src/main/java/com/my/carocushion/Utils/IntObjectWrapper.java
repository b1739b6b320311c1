package com.my.carocushion.Utils;

/**
 * Adds nothing to IntObjectHolder; the tag and value go straight to its constructor.
 */
public final class IntObjectWrapper extends IntObjectHolder {
    public IntObjectWrapper(int tag, Object value) {
        super(tag, value);
    }
}
