/*
 * Result subtype built with no arguments, passing 3 and null to LabeledValue.
 */
package com.my.carocushion.Utils;

public final class TypedApiResult extends LabeledValue {
    public TypedApiResult() {
        super(3, null);
    }
}
