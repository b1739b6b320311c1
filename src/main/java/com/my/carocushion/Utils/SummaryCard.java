/*
 * Immutable holder for one summary tile (display value, label, color int and icon resource id),
 * with equality over all four fields.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class SummaryCard {
    public final String value;
    public final String label;
    public final int color;
    public final int iconRes;

    /**
     * The parameter order differs from the field order: color and icon id come first, then value
     * and label.
     */
    public SummaryCard(int color, int iconRes, String value, String label) {
        super();
        this.label = label;
        this.value = value;
        this.iconRes = iconRes;
        this.color = color;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SummaryCard) {
                SummaryCard otherCard = (SummaryCard) other;
                return Intrinsics.areEqual(this.value, otherCard.value) &&
                        this.label.equals(otherCard.label) &&
                        this.color == otherCard.color &&
                        this.iconRes == otherCard.iconRes;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Computes ((value*31 + label)*31 + color)*31 + iconRes over the same fields that equals
        // compares, so equal cards hash alike; value and label must be non-null here.
        int result = this.value.hashCode() * 31;
        result = (result + this.label.hashCode()) * 31;
        result = (result + Integer.hashCode(this.color)) * 31;
        return Integer.hashCode(this.iconRes) + result;
    }

    @Override
    public String toString() {
        return "SummaryCard(value=" + this.value + ", label=" + this.label + ", color=" + this.color + ", iconRes=" + this.iconRes + ")";
    }
}
