/*
 * Immutable label and value pair with value-based equality; the label may be null but the value
 * may not.
 */
package com.my.carocushion.Utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PdfField {
    public final String label;
    public final String value;
    /**
     * Only value is null-checked; a null label is stored as is.
     */
    public PdfField(String label, @NonNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
    }

    @Override
    public final boolean equals(@Nullable java.lang.Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PdfField)) {
            return false;
        }
        PdfField pdfField = (PdfField) obj;
        if (!Intrinsics.areEqual(this.label, pdfField.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, pdfField.value)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Label hash, or 0 when null, times 31 plus the value hash, so a null label gives just
        // value.hashCode(), matching equals treating two null labels as equal.
        return this.value.hashCode() + ((this.label == null ? 0 : this.label.hashCode()) * 31);
    }

    public final String toString() {
        return "Field(label=" + this.label + ", value=" + this.value + ")";
    }
}
