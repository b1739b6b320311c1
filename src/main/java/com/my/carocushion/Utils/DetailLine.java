/*
 * Immutable label and value pair, both rejected when null, with value-based equality, a matching
 * hash and a readable toString.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class DetailLine {
    public final String label;
    public final String value;

    public DetailLine(String label, String value) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DetailLine)) {
            return false;
        }
        DetailLine detailLine = (DetailLine) obj;
        // Label is compared first and value second; both must match for two lines to be equal.
        if (!Intrinsics.areEqual(this.label, detailLine.label)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, detailLine.value);
    }

    @Override
    public final int hashCode() {
        // Uses 31 × label hash + value hash, so equal lines always share a hash.
        return this.value.hashCode() + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DetailLine(label=" + this.label + ", value=" + this.value + ")";
    }
}
