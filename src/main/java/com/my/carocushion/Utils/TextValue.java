/*
 * Wraps a string for ordering against other ComparableBase values, with equality and hashing on
 * that string.
 */
package com.my.carocushion.Utils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class TextValue extends ComparableBase {
    public final String value;

    public TextValue(String value) {
        this.value = value;
    }

    // Text sorts after numbers and alphabetically among other text.
    @Override
    public int compareTo(ComparableBase other) {
        Intrinsics.checkNotNullParameter(other, "other");

        if (other instanceof TextValue) {
            // String.compareTo orders by UTF-16 code units, so it is case-sensitive: "Zebra" sorts
            // before "apple".
            return this.value.compareTo(((TextValue) other).value);
        } else if (other instanceof NumberValue) {
            return 1;
        } else {
            // Any ComparableBase subclass other than TextValue or NumberValue throws here.
            throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public String toString() {
        return "Text(value=" + this.value + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextValue)) {
            return false;
        }
        TextValue other = (TextValue) o;
        return Intrinsics.areEqual(this.value, other.value);
    }

    @Override
    public int hashCode() {
        // Needs value non-null; the constructor does not check it, while equals accepts null.
        return this.value.hashCode();
    }
}
