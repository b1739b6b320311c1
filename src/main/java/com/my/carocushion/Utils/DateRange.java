/*
 * Holds two calendar ranges, a current one (from, to) and a previous one (previousFrom,
 * previousTo), with field-wise equals, hashCode and toString.
 */
package com.my.carocushion.Utils;

import java.util.Calendar;
import kotlin.jvm.internal.Intrinsics;

public final class DateRange {
    public final Calendar from;
    public final Calendar to;
    public final Calendar previousFrom;
    public final Calendar previousTo;

    public DateRange(Calendar from, Calendar to, Calendar previousFrom, Calendar previousTo) {
        this.from = from;
        this.to = to;
        this.previousFrom = previousFrom;
        this.previousTo = previousTo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DateRange)) {
            return false;
        }
        DateRange other = (DateRange) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls Calendar.equals, which
        // also compares time zone and calendar settings, not only the instant.
        return Intrinsics.areEqual(this.from, other.from)
                && Intrinsics.areEqual(this.to, other.to)
                && Intrinsics.areEqual(this.previousFrom, other.previousFrom)
                && Intrinsics.areEqual(this.previousTo, other.previousTo);
    }

    @Override
    public int hashCode() {
        // Computes ((from*31 + to)*31 + previousFrom)*31 + previousTo and needs every field
        // non-null. Calendar is mutable, so changing a field's time after the range is stored in a
        // hash set changes this value.
        int result = this.from.hashCode() * 31;
        result = (this.to.hashCode() + result) * 31;
        result = (this.previousFrom.hashCode() + result) * 31;
        return this.previousTo.hashCode() + result;
    }

    @Override
    public String toString() {
        return "DateRange(from=" + this.from
                + ", to=" + this.to
                + ", previousFrom=" + this.previousFrom
                + ", previousTo=" + this.previousTo + ")";
    }
}
