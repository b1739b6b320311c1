/*
 * Wraps a raw numeric string so it can be ordered against other ComparableBase values, with
 * equality and hashing on the exact raw text.
 */
package com.my.carocushion.Utils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NumberValue extends ComparableBase {
    public final String raw;

    public NumberValue(String raw) {
        this.raw = raw;
    }

    // Numbers sort before text; numbers compare by value with leading zeros ignored,
    // ties are broken by the raw length.
    @Override
    public int compareTo(ComparableBase other) {
        Intrinsics.checkNotNullParameter(other, "other");

        if (other instanceof TextValue) {
            return -1;
        }

        String otherRaw;
        if (other instanceof NumberValue) {
            otherRaw = ((NumberValue) other).raw;
        } else {
            // Any ComparableBase subclass other than TextValue or NumberValue throws here.
            throw new NoWhenBranchMatchedException();
        }

        // An empty or all-zero raw becomes "0". With digits only, a longer stripped string is
        // larger: "010" against "9" gives 2 - 1 = 1. Equal stripped text falls back to raw length,
        // so "007" sorts after "7". The result is 0 only for identical raws, which matches equals.
        String a = StringsKt.trimStart(this.raw, '0');
        if (a.length() == 0) a = "0";

        String b = StringsKt.trimStart(otherRaw, '0');
        if (b.length() == 0) b = "0";

        if (a.length() != b.length()) {
            return a.length() - b.length();
        }

        int lexical = a.compareTo(b);
        if (lexical != 0) return lexical;

        return this.raw.length() - otherRaw.length();
    }

    @Override
    public String toString() {
        return "Number(raw=" + this.raw + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NumberValue)) {
            return false;
        }
        NumberValue other = (NumberValue) o;
        return Intrinsics.areEqual(this.raw, other.raw);
    }

    @Override
    public int hashCode() {
        return this.raw.hashCode();
    }
}
