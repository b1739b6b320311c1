/*
 * Value type whose equality covers all four fields. quantity is the only field that can change
 * after construction.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

/**
 * One pending piece-rate line: item id, name, rate and quantity.
 */
public final class PendingPieceLine {

    /**
     * quantity is mutable but takes part in equals and hashCode. Changing it while the line is a
     * key in a hash-based map or set leaves it unfindable there.
     */
    public int quantity;
    public final double rate;
    public final int pieceRateItemId;
    public final String name;

    public PendingPieceLine(int pieceRateItemId, String name, double rate, int quantity) {
        this.pieceRateItemId = pieceRateItemId;
        this.name = name;
        this.rate = rate;
        this.quantity = quantity;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PendingPieceLine)) return false;
        PendingPieceLine o = (PendingPieceLine) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return this.pieceRateItemId == o.pieceRateItemId
                && Intrinsics.areEqual(name, o.name)
                && Double.compare(this.rate, o.rate) == 0
                && this.quantity == o.quantity;
    }

    public int hashCode() {
        int result = Integer.hashCode(pieceRateItemId);
        // name must be non-null here, although equals accepts nulls.
        result = result * 31 + name.hashCode();
        result = result * 31 + Double.hashCode(rate);
        result = result * 31 + Integer.hashCode(quantity);
        return result;
    }

    public String toString() {
        return "PendingPieceLine(pieceRateItemId=" + pieceRateItemId
                + ", name=" + name + ", rate=" + rate + ", quantity=" + quantity + ")";
    }
}
