/*
 * Holds one display row of an icon resource id, an optional label and a required value, with
 * value-based equality, hashing and text form.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

public final class InfoRow {
    public final int iconRes;
    public final String label;
    public final String value;

    /**
     * Only value is null-checked, so a null label is accepted and stored.
     */
    public InfoRow(int i, String str, String str2) {
        Intrinsics.checkNotNullParameter(str2, "value");
        this.iconRes = i;
        this.label = str;
        this.value = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoRow)) {
            return false;
        }
        InfoRow infoRow = (InfoRow) obj;
        // The label is compared null-safely, so a null label compares unequal to a non-null
        // one.
        return this.iconRes == infoRow.iconRes && Intrinsics.areEqual(this.label, infoRow.label) && Intrinsics.areEqual(this.value, infoRow.value);
    }

    @Override
    public final int hashCode() {
        // Computes (iconRes * 31 + label hash) * 31 + value hash, counting a null label as 0. For
        // iconRes 2 and a null label, the prefix is 1922 before the value's hash is added.
        return this.value.hashCode() + ((Integer.hashCode(this.iconRes) * 31 + (this.label == null ? 0 : this.label.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = new StringBuilder("InfoRow(iconRes=").append(this.iconRes).append(", label=").append(this.label).append(", value=");
        return m.append(this.value).append(")").toString();
    }
}
