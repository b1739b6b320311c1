/*
 * Value object for a filter choice. Equality and hashing cover all four fields, while toString
 * returns only label, so any widget that renders items through toString shows just that text.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class FilterKey {

    public final int rank;
    public final Integer groupId;
    public final String label;
    public final String suffix;

    public FilterKey(int i, Integer num, String str, String str2) {
        this.rank = i;
        this.groupId = num;
        this.label = str;
        this.suffix = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterKey)) {
            return false;
        }
        FilterKey filterKey = (FilterKey) obj;
        if (this.rank != filterKey.rank) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupId, filterKey.groupId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, filterKey.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suffix, filterKey.suffix)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard multiply-by-31 hash over rank, groupId, label and suffix, matching the fields
        // equals checks; a null groupId or suffix contributes 0.
        int hashCode = ((Integer.hashCode(this.rank) * 31) + (groupId == null ? 0 : groupId.hashCode())) * 31;
        int combined;
        // label must be non-null here: label.hashCode() is called directly and throws
        // NullPointerException otherwise.
        combined = (hashCode + label.hashCode()) * 31;
        String str = suffix;
        return combined + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
