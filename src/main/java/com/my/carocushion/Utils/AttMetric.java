/*
 * Immutable value holding one attendance metric's label, display value, colour and CalendarMode
 * icon, with value-based equals, hashCode and toString over all four fields.
 */
package com.my.carocushion.Utils;

import kotlin.jvm.internal.Intrinsics;

public final class AttMetric {
    public final String label;
    public final String value;
    public final int color;
    public final CalendarMode icon;

    public AttMetric(String label, String value, int color, CalendarMode icon) {
        this.label = label;
        this.value = value;
        this.color = color;
        this.icon = icon;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order as ((label*31 + value)*31 + color)*31 + icon; label and value
        // must be non-null here or hashCode throws, although equals tolerates nulls.
        int result = this.label.hashCode() * 31;
        result = (result + this.value.hashCode()) * 31;
        // Integer.hashCode of an int is the int itself, so a color of 5 adds exactly 5 before the
        // last multiply.
        result = (result + Integer.hashCode(this.color)) * 31;
        return this.icon.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "AttMetric(label=" + this.label + ", value=" + this.value + ", color=" + this.color + ", icon=" + this.icon + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AttMetric)) {
            return false;
        }
        AttMetric attMetric = (AttMetric) obj;
        if (!Intrinsics.areEqual(this.label, attMetric.label) || !Intrinsics.areEqual(this.value, attMetric.value)) {
            return false;
        }
        if (this.color != attMetric.color) {
            return false;
        }
        // The icon is compared by reference, which matches equals for enum constants or shared
        // instances only.
        return this.icon == attMetric.icon;
    }
}
