/*
 * Value holder that pairs a piece name with a mutable quantity; equality, hashing and text form
 * are built from both fields.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class PieceAggregate {
    public final String name;
    /**
     * This field is mutable and is part of equals and hashCode, so changing it while the object is
     * in a HashSet or is a HashMap key breaks lookups.
     */
    public double quantity;

    public PieceAggregate(String name, double quantity) {
        this.name = name;
        this.quantity = quantity;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PieceAggregate)) {
            return false;
        }
        PieceAggregate that = (PieceAggregate) other;
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return Double.compare(this.quantity, that.quantity) == 0;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null name, whereas equals compares names null-safely.
        int hash = this.name.hashCode();
        hash = hash * 31;
        return hash + Double.hashCode(this.quantity);
    }

    @Override
    public final String toString() {
        double value = this.quantity;
        // The text form is labelled PieceAgg.
        return "PieceAgg(name=" + this.name + ", quantity=" + value + ")";
    }
}
