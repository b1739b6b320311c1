/*
 * Option made of a position, a value, a label and a direction label. It equals another option only
 * when all four match, and toString returns the label alone, so showing the object as text shows
 * its label.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class DirectionOption {
    public final String directionLabel;
    public final String label;
    public final int position;
    public final String value;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DirectionOption)) {
            return false;
        }
        DirectionOption o = (DirectionOption) other;
        // The int position is compared first, so differing positions end the comparison before any
        // string is compared.
        if (this.position != o.position) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, o.value)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, o.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.directionLabel, o.directionLabel)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines position, value, label and direction label in that order with multiplier 31.
        // All three strings must be non-null here, whereas equals tolerates nulls through
        // areEqual.
        int result = Integer.hashCode(this.position);
        int iHashCode = ((result * 31) + this.value.hashCode()) * 31;
        int result2 = this.label.hashCode();
        return ((iHashCode + result2) * 31) + this.directionLabel.hashCode();
    }

    public DirectionOption(int position, String value, String label, String directionLabel) {
        this.position = position;
        this.value = value;
        this.label = label;
        this.directionLabel = directionLabel;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
