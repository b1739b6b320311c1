/*
 * Immutable value holding a record count and the two date strings it spans, with equals, hashCode
 * and toString covering all three fields.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

/**
 * A record count together with the date range it covers.
 */
public final class CountResult {
    public final int count;

    public final String fromDate;

    public final String toDate;

    public CountResult(int count, String fromDate, String toDate) {
        this.count = count;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.count);
        // Gives (count * 31 + fromDate hash) * 31 + toDate hash; e.g. count 2 with date hashes 5
        // and 7 gives 67 * 31 + 7 = 2084. Unlike equals, this dereferences both dates, so null
        // dates throw here.
        int hashed = (this.fromDate.hashCode() + result * 31) * 31;
        return this.toDate.hashCode() + hashed;
    }

    @Override
    public final String toString() {
        return "CountResult(count=" + this.count + ", fromDate=" + this.fromDate + ", toDate=" + this.toDate + ")";
    }

    @Override
    public final boolean equals(Object then) {
        if (this == then) {
            return true;
        }
        if (!(then instanceof CountResult)) {
            return false;
        }
        CountResult other = (CountResult) then;
        if (this.count != other.count) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fromDate, other.fromDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toDate, other.toDate)) {
            return false;
        }
        return true;
    }
}
