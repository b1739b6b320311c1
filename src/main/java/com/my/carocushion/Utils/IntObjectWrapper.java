package com.my.carocushion.Utils;

/**
 * Adds nothing to LabeledValue (R8's base of ApiResult.Success); the tag and value go straight to its
 * constructor.
 */
public final class IntObjectWrapper extends LabeledValue {
    public IntObjectWrapper(int tag, Object value) {
        super(tag, value);
    }
}
