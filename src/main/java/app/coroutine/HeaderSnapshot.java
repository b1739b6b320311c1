/*
 * Holds a header's name, subtitle, optional in-stock quantity and in-stock and out-of-stock counts
 * as an immutable value. equals, hashCode and toString all cover the five fields, so two snapshots
 * built from the same values compare equal and hash alike.
 */
package app.coroutine;

import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderSnapshot {

    public final String name;
    public final String subtitle;
    /**
     * May be null; equals compares it null-safely and hashCode counts a null as 0.
     */
    @Nullable
    public final Integer inStockQty;
    public final int inStockCount;
    public final int outOfStockCount;

    public HeaderSnapshot(String name, String subtitle, @Nullable Integer inStockQty, int inStockCount, int outOfStockCount) {
        this.name = name;
        this.subtitle = subtitle;
        this.inStockQty = inStockQty;
        this.inStockCount = inStockCount;
        this.outOfStockCount = outOfStockCount;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HeaderSnapshot)) return false;
        HeaderSnapshot that = (HeaderSnapshot) o;
        // areEqual checks for null before comparing, so two null references in the same field
        // count as equal.
        return Intrinsics.areEqual(name, that.name)
            && Intrinsics.areEqual(subtitle, that.subtitle)
            && Intrinsics.areEqual(inStockQty, that.inStockQty)
            && inStockCount == that.inStockCount
            && outOfStockCount == that.outOfStockCount;
    }

    @Override public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, matching the fields equals
        // compares, so equal snapshots always give equal hashes.
        int result = name.hashCode();
        result = 31 * result + subtitle.hashCode();
        result = 31 * result + (inStockQty == null ? 0 : inStockQty.hashCode());
        result = 31 * result + Integer.hashCode(inStockCount);
        result = 31 * result + Integer.hashCode(outOfStockCount);
        return result;
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("HeaderSnapshot(name=");
        sb.append(name);
        sb.append(", subtitle=");
        sb.append(subtitle);
        sb.append(", inStockQty=");
        sb.append(inStockQty);
        sb.append(", inStockCount=");
        sb.append(inStockCount);
        sb.append(", outOfStockCount=");
        sb.append(outOfStockCount);
        sb.append(")");
        return sb.toString();
    }
}
