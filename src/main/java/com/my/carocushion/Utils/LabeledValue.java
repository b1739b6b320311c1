package com.my.carocushion.Utils;

/**
 * Base holder for a value with an optional label. The (int, Object)
 * constructor drops the value when bit 1 of the mask is set.
 */
public abstract class LabeledValue {
    public final Object value;
    public final String label;

    /**
     * Only the lowest bit of the mask is tested; when it is set the value becomes null, and the
     * label is always null.
     */
    public LabeledValue(int defaultsMask, Object initialValue) {
        this((defaultsMask & 1) != 0 ? (Object) null : initialValue, (String) null);
    }

    public LabeledValue(Object value, String label) {
        this.value = value;
        this.label = label;
    }
}
