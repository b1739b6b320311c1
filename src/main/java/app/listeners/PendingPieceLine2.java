/*
 * Holds one piece-rate line waiting to be entered: an item id, a name, a rate and a mutable
 * quantity, with value equality, hashing and a readable string form over all four fields.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class PendingPieceLine2 {
    public final int pieceRateItemId;

    public final String name;

    public final double rate;
    public int quantity;

    public PendingPieceLine2(int pieceRateItemId, String name, double rate, int quantity) {
        // A null name throws here, so name is never null and hashCode can call name.hashCode()
        // without a check.
        Intrinsics.checkNotNullParameter(name, "name");
        this.pieceRateItemId = pieceRateItemId;
        this.name = name;
        this.rate = rate;
        this.quantity = quantity;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingPieceLine2)) {
            return false;
        }
        PendingPieceLine2 pendingPieceLine2 = (PendingPieceLine2) obj;
        if (this.pieceRateItemId != pendingPieceLine2.pieceRateItemId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, pendingPieceLine2.name)) {
            return false;
        }
        // Double.compare, unlike ==, makes NaN equal to NaN and keeps 0.0 and -0.0 apart, which
        // matches Double.hashCode.
        if (Double.compare(this.rate, pendingPieceLine2.rate) != 0) {
            return false;
        }
        return this.quantity == pendingPieceLine2.quantity;
    }

    @Override
    public final int hashCode() {
        // Same as ((id * 31 + name hash) * 31 + rate hash) * 31 + quantity; changing quantity
        // changes the hash, so an instance used in a hash set or as a map key must not be changed.
        return Integer.hashCode(this.quantity) + ((Double.hashCode(this.rate) + ((Integer.hashCode(this.pieceRateItemId) * 31 + this.name.hashCode()) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PendingPieceLine(pieceRateItemId=").append(this.pieceRateItemId).append(", name=").append(this.name).append(", rate=");
        builder.append(this.rate);
        builder.append(", quantity=");
        builder.append(this.quantity);
        builder.append(")");
        return builder.toString();
    }
}
