package app.listeners;

import app.format.NumberFormats;
import app.strings.DateFormatHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Display row of an icon resource, a label and a value; only the value is null-checked on
 * construction.
 */
public final class InfoRow {
    public final int iconRes;
    public final String label;
    public final String value;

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
        // The label is compared with equals directly, so a null label throws here rather than
        // comparing unequal.
        return this.iconRes == infoRow.iconRes && this.label.equals(infoRow.label) && Intrinsics.areEqual(this.value, infoRow.value);
    }

    @Override
    public final int hashCode() {
        // Hash folds icon, label and value with multiplier 31 to stay consistent with equals.
        return this.value.hashCode() + NumberFormats.e(this.label, Integer.hashCode(this.iconRes) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = NumberFormats.m("InfoRow(iconRes=", this.iconRes, ", label=", this.label, ", value=");
        return DateFormatHelper.j(m, this.value, ")");
    }
}
