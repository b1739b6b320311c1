/*
 * Holds a year, a month and a display label as an immutable value, with field-by-field equality,
 * hashing and text form.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class MonthOption {
    public final int year;
    public final int month;
    public final String label;

    /**
     * The label comes first in the arguments, unlike the field order. Year and month are both
     * ints, so swapping them compiles without notice.
     */
    public MonthOption(String label, int year, int month) {
        this.year = year;
        this.month = month;
        this.label = label;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MonthOption)) return false;
        MonthOption monthOption = (MonthOption) o;
        if (year != monthOption.year) return false;
        if (month != monthOption.month) return false;
        if (!Intrinsics.areEqual(label, monthOption.label)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as (year * 31 + month) * 31 + label hash. For year 10 and month 3, the prefix
        // is (310 + 3) * 31 = 9703.
        int iHashCode = Integer.hashCode(this.year) * 31;
        return this.label.hashCode() + ((iHashCode + Integer.hashCode(this.month)) * 31);
    }

    @Override
    public final String toString() {
        int i = this.year;
        int i2 = this.month;
        String str = this.label;
        StringBuilder sbL = new StringBuilder("MonthOption(year=").append(i).append(", month=").append(i2).append(", label=");
        return sbL.append(str).append(")").toString();
    }
}
